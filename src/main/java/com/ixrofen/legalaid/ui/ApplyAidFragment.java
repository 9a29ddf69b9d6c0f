/*
 * Runs the application form as a pager with swiping turned off, so pages change only from code.
 * initDate builds all four step pages for a new application or for an existing one with status 1
 * or 4, and only the fourth page for any other status. Each page selection is forwarded to the
 * host activity, which sets the title and pageNum. Pages can jump through VPJumpCallBack, and
 * jumpPageFrom records a page that the activity's back handling returns to once.
 */
package com.ixrofen.legalaid.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.aid.LegalAidVO;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;
import com.ixrofen.legalaid.dao.VPJumpCallBack;
import com.ixrofen.legalaid.view.NoScrollViewPage;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class ApplyAidFragment extends AiFabaseFragment implements ViewPager.OnPageChangeListener, VPJumpCallBack {

	@ViewInject(R.id.viewpage)
	private NoScrollViewPage viewPage;
	private int currentPage = 0;							// 当前页面标签值
	private ApplyFragment1 fragment1;
	private ApplyFragment2 fragment2;
	private ApplyFragment3 fragment3;
	private ApplyFragment4 fragment4;
	public ArrayList<Fragment> fragmentList;
	/**
	 * A value of -1 means there is no pending return page; jumpPageFrom sets it, and the
	 * activity's back handling consumes it and resets it to -1.
	 */
	public int fromPage = -1;
	public LegalAidVO aidVO;
	/**
	 * Stays -1 unless an existing application with status 1 or 4 is loaded.
	 */
	protected int aid_id = -1;
	private ApplyAidActivity activity;
	
	public ApplyAidFragment() {
	}

	public ApplyAidFragment(ApplyAidActivity activity) {
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aid_applyaid_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		viewPage.setIsCanScroll(false);
		initDate();
		return fragmentView;
	}

	private void initDate() {
		fragmentList = new ArrayList<Fragment>();
		if (aidVO != null) {

			// With any other status the pager holds only fragment4, at position 0, so page numbers
			// in the back handling refer to that single page.
			if (aidVO.getStatus() == 1 || aidVO.getStatus() == 4) {

				fragment1 = new ApplyFragment1(this);
				fragment2 = new ApplyFragment2(this);
				fragment3 = new ApplyFragment3(this);
				fragment4 = new ApplyFragment4(this);
				fragmentList.add(fragment1);
				fragmentList.add(fragment2);
				fragmentList.add(fragment3);
				fragmentList.add(fragment4);

				if (aidVO != null) {
					aid_id = aidVO.getLegal_aid_id();
				}
			} else {
				fragment4 = new ApplyFragment4(this);
				fragmentList.add(fragment4);
			}
		} else {
			fragment1 = new ApplyFragment1(this);
			fragment2 = new ApplyFragment2(this);
			fragment3 = new ApplyFragment3(this);
			fragment4 = new ApplyFragment4(this);
			fragmentList.add(fragment1);
			fragmentList.add(fragment2);
			fragmentList.add(fragment3);
			fragmentList.add(fragment4);

			if (aidVO != null) {
				aid_id = aidVO.getLegal_aid_id();
			}
		}
		// The adapter returns the same fragment instances from fragmentList by position.
		VpAdapter adapter = new VpAdapter(getActivity().getSupportFragmentManager(), fragmentList);
		viewPage.setAdapter(adapter);
		// The listener is registered before the initial setCurrentItem(0), so that selection can
		// reach it.
		viewPage.setOnPageChangeListener(this);
		viewPage.setCurrentItem(0);
	}

	class VpAdapter extends FragmentPagerAdapter {

		private ArrayList<Fragment> fragList;

		public VpAdapter(FragmentManager fm, ArrayList<Fragment> arrayList) {
			super(fm);
			fragList = arrayList;
		}

		@Override
		public Fragment getItem(int position) {
			return fragList.get(position);
		}

		@Override
		public int getCount() {
			return fragList.size();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

		// Positions 0 to 3 are all forwarded to the activity; any other position only updates
		// currentPage.
		currentPage = position;
		switch (position) {
		case 0:
			activity.settitleText(position);
			break;
		case 1:
			activity.settitleText(position);			
			break;
		case 2:
			activity.settitleText(position);
			break;
		case 3:
			activity.settitleText(position);
			break;

		default:
			break;
		}
	}

	public void setPage(int page) {
		viewPage.setCurrentItem(page);
	}

	@Override
	public void jumpPage(int page) {
		viewPage.setCurrentItem(page);
	}

	@Override
	public void jumpPageFrom(int page, int from) {
		// The origin page is stored before moving, so back returns to it.
		fromPage = from;
		viewPage.setCurrentItem(page);

	}
	
	public void setAidVO(LegalAidVO aidVO) {
		this.aidVO = aidVO;
	}
}
