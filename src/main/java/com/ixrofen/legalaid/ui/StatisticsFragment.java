/*
 * Builds a two-tab statistics screen: a ViewPager of two MyApplyAidFragment pages, keyed
 * "month_apply" and "almost_apply", with a text label and a flag image for each tab. onCreateView
 * inflates the layout and injects the views before initData builds the lists, so the list entries
 * are the injected widgets. Tapping a label moves the pager. The page-change listener then
 * recolors the labels and shows only the selected flag. The label and flag lists are static so the
 * static listener class can reach them.
 */
package com.ixrofen.legalaid.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;
import com.ixrofen.legalaid.base.LegalAidApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

public class StatisticsFragment extends AiFabaseFragment{

	@ViewInject(R.id.text_month_apply)
	private TextView text_month_apply;
	@ViewInject(R.id.text_almost_apply)
	private TextView text_almost_apply;
	@ViewInject(R.id.viewPage_tongji)
	private ViewPager vp;
	@ViewInject(R.id.left_flag)
	private ImageView left_flag;
	@ViewInject(R.id.right_flag)
	private ImageView right_flag;
	
	private ArrayList<AiFabaseFragment> mfragmentList;
	/**
	 * Static and reassigned in each initData, so every listener works on the widgets of the most
	 * recently created view.
	 */
	private static ArrayList<TextView> mShowTextList;
	private static ArrayList<ImageView> mViewList;
	
	/**申请单号*/
	@ViewInject(R.id.apply_number)
	public TextView apply_number;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_tongji_layout, container, false);
		// Injection must come before initData, which reads the injected fields.
		ViewUtils.inject(this, fragmentView);
		initData();
		return fragmentView;
	}
	

	private void initData() {
		mfragmentList = new ArrayList<AiFabaseFragment>();
		// This order fixes the index mapping used everywhere: 0 is month_apply and 1 is
		// almost_apply, matching the label and flag lists and the setCurrentItem calls in the
		// click handlers.
		mfragmentList.add(new MyApplyAidFragment(this, "month_apply"));
		mfragmentList.add(new MyApplyAidFragment(this, "almost_apply"));
		mShowTextList=new ArrayList<TextView>();
		mShowTextList.add(text_month_apply);
		mShowTextList.add(text_almost_apply);
		mViewList=new ArrayList<ImageView>();
		mViewList.add(left_flag);
		mViewList.add(right_flag);

		// The activity's fragment manager is used, not this fragment's child manager.
		vp.setAdapter(new MyVpAdapter(getActivity().getSupportFragmentManager(),
				mfragmentList));
		// The listener is attached only after this call, so the starting highlight comes from the
		// layout, not from onPageSelected.
		vp.setCurrentItem(0);
		vp.setOnPageChangeListener(new MyOnpageClist(getActivity()));
	}
	
	@OnClick(R.id.text_month_apply)
	private void month_apply(View v) {
		vp.setCurrentItem(0);
	}

	@OnClick(R.id.text_almost_apply)
	private void almost_apply(View v) {
		vp.setCurrentItem(1);
	}
	public static class MyOnpageClist implements ViewPager.OnPageChangeListener {
		
		@SuppressWarnings("unused")
		private FragmentActivity fragmentActivity;
		
		public MyOnpageClist(FragmentActivity activity) {
			this.fragmentActivity=activity;
		}
		@Override
		public void onPageScrollStateChanged(int state) {
			
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}
		
		@Override
		public void onPageSelected(int position) {
			// Both labels are reset to gray and both flags hidden before the selected one is
			// highlighted. position must be 0 or 1, since each list holds two entries.
			mShowTextList.get(0)
					.setTextColor(
							LegalAidApplication.getInstance().getResources()
									.getColor(R.color.main_text_gray5));
			mShowTextList.get(1)
					.setTextColor(
							LegalAidApplication.getInstance().getResources()
									.getColor(R.color.main_text_gray5));
			mShowTextList.get(position)
			.setTextColor(
					LegalAidApplication.getInstance().getResources()
							.getColor(R.color.blue));
			
			mViewList.get(0).setVisibility(View.GONE);
			mViewList.get(1).setVisibility(View.GONE);
			mViewList.get(position).setVisibility(View.VISIBLE);
			
		}
	}

	/**
	 * Serves the prebuilt fragments by position; the count equals the list size, two here.
	 */
	public static class MyVpAdapter extends FragmentPagerAdapter {

		private ArrayList<AiFabaseFragment> mfragmentList;

		
		public MyVpAdapter(FragmentManager fm,ArrayList<AiFabaseFragment> mfragmentList) {
			super(fm);
			this.mfragmentList=mfragmentList;
			
		}

		@Override
		public Fragment getItem(int position) {
			
			return mfragmentList.get(position);
		}
		@Override
		public int getCount() {
			return mfragmentList.size();
		}
		
	}

}
