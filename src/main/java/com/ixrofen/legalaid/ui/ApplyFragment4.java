/*
 * Shows a read-only summary of a legal-aid application taken from the parent ApplyAidFragment's
 * aidVO, and lets the user jump back to earlier steps or submit. The view is inflated once and
 * reused. When the parent's fragmentList has one entry, the header, edit links, separators and
 * submit button are hidden and the fields are filled at creation; otherwise the fields are filled
 * each time setUserVisibleHint reports the page visible. Submitting sends the application id with
 * status 2. A success is passed to the handler as message 100, which may open
 * SubmitSuccessActivity and always finishes the host activity.
 */
package com.ixrofen.legalaid.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.aid.AddLegalAidParam;
import com.ixrofen.base.vo.aid.AddLegalAidResult;
import com.ixrofen.base.vo.aid.LegalAidVO;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;
import com.ixrofen.legalaid.base.LegalAidApplication;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.utils.StrUtil;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.LinkedHashMap;

/**
 * 申请信息内容
 */
public class ApplyFragment4 extends AiFabaseFragment {
	@ViewInject(R.id.text_top)
	private TextView text_top;
	@ViewInject(R.id.line3)
	private View line3;
	@ViewInject(R.id.line2)
	private View line2;
	@ViewInject(R.id.line1)
	private View line1;
	@ViewInject(R.id.modification_personal_info)
	private LinearLayout personalInfoButton;
	@ViewInject(R.id.modification_id_card_image)
	private LinearLayout idCardButton;
	@ViewInject(R.id.modification_base_info)
	private LinearLayout baseInfoButton;
	@ViewInject(R.id.aid_center)
	private TextView aid_center;

	@ViewInject(R.id.help_type)
	private TextView help_type;
	@ViewInject(R.id.almost_address)
	private TextView almost_address;
	@ViewInject(R.id.huji_address)
	private TextView huji_address;
	@ViewInject(R.id.nation)
	private TextView nation;
	@ViewInject(R.id.gender)
	private TextView gender;
	@ViewInject(R.id.id_card_num)
	private TextView id_card_num;
	@ViewInject(R.id.name)
	private TextView name;
	@ViewInject(R.id.peoply_type)
	private TextView peoply_type;
	@ViewInject(R.id.contact_phone)
	private TextView contact_phone;

	@ViewInject(R.id.beigao_name_text)
	private TextView beigao_name_desc;
	@ViewInject(R.id.beigao_neme)
	private TextView beigao_neme;
	@ViewInject(R.id.beigao_rela)
	private RelativeLayout beigao_rela;
	@ViewInject(R.id.case_desc)
	private TextView case_desc;

	@ViewInject(R.id.peoply_type_img)
	private ImageView peoply_type_img;
	@ViewInject(R.id.id_card_up_image)
	private ImageView id_card_up_image;
	@ViewInject(R.id.id_card_down_image)
	private ImageView id_card_down_image;
	@ViewInject(R.id.submit)
	private Button submit;
	private BitmapUtils bitmapUtils;

	/**
	 * Parent that holds fragmentList, aidVO and aid_id. It is set only by the one-argument
	 * constructor, and every method below reads it.
	 */
	private ApplyAidFragment fragment;

	public ApplyFragment4() {
	}

	public ApplyFragment4(ApplyAidFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// fragmentView survives repeated onCreateView calls, so inflation, injection and the
		// single-page setup run only the first time.
		if (fragmentView == null) {
			fragmentView = inflater.inflate(R.layout.aid_applyfragment4_layout,
					container, false);
			ViewUtils.inject(this, fragmentView);
			bitmapUtils = LegalAidApplication.getInstance().getBitmapUtils();

			// With a single page in the parent, nothing here is editable, so all editing and
			// submit controls are hidden and the data is filled at once. In the multi-page case,
			// filling waits for setUserVisibleHint.
			if (fragment.fragmentList.size() == 1) {
				text_top.setVisibility(View.GONE);
				personalInfoButton.setVisibility(View.GONE);
				baseInfoButton.setVisibility(View.GONE);
				idCardButton.setVisibility(View.GONE);
				submit.setVisibility(View.GONE);
				line1.setVisibility(View.GONE);
				line2.setVisibility(View.GONE);
				line3.setVisibility(View.GONE);
				initData();
			}
		}
		// A reused view may still be attached to its previous container, and a view with a parent
		// cannot be returned again. Only this view is detached; the parent's other children stay.
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null) {
			parent.removeView(fragmentView);
		}
		return fragmentView;
	}

	/**
	 * Fills every field from fragment.aidVO and does nothing while it is null. Addresses are
	 * joined with no separator, and the county is left out when it is null. For example, province
	 * "A", city "B" and street "C" give "ABC"; with county "X" they give "ABXC".
	 */
	private void initData() {
		if (fragment.aidVO != null) {
			final LegalAidVO legalAidVO = fragment.aidVO;
			// The aid centre text has no street part; it is only province, city and, when present,
			// county.
			if (legalAidVO.getJustice_county() != null) {
				aid_center.setText(legalAidVO.getJustice_province()
						+ legalAidVO.getJustice_city()
						+ legalAidVO.getJustice_county());
			} else {
				aid_center.setText(legalAidVO.getJustice_province()
						+ legalAidVO.getJustice_city());
			}
			name.setText(legalAidVO.getReal_name());
			id_card_num.setText(legalAidVO.getId_card_number());
			gender.setText(legalAidVO.getSex());
			nation.setText(legalAidVO.getNation());
			if (legalAidVO.getRegister_county() != null) {
				huji_address.setText(legalAidVO.getRegister_province()
						+ legalAidVO.getRegister_city()
						+ legalAidVO.getRegister_county()
						+ legalAidVO.getRegister_street());
			} else {
				huji_address.setText(legalAidVO.getRegister_province()
						+ legalAidVO.getRegister_city()
						+ legalAidVO.getRegister_street());
			}
			if (legalAidVO.getResidence_county() != null) {
				almost_address
						.setText(legalAidVO.getResidence_province()
								+ legalAidVO.getResidence_city()
								+ legalAidVO.getResidence_county()
								+ legalAidVO.getResidence_street());
			} else {
				almost_address.setText(legalAidVO.getResidence_province()
						+ legalAidVO.getResidence_city()
						+ legalAidVO.getResidence_street());
			}
			contact_phone.setText(legalAidVO.getPhone());

			String categories;
			// One leading comma is stripped, so ",A,B" shows as "A,B". Empty or missing categories
			// show nothing.
			String firstChar = StrUtil.isEmpty(legalAidVO.getCategories()) ? "" : legalAidVO.getCategories().substring(0, 1);
			if (",".equals(firstChar)) {
				categories = legalAidVO.getCategories().substring(1);
				peoply_type.setText(categories);
			} else {
				peoply_type.setText(legalAidVO.getCategories());
			}
			// 求助类型
			help_type.setText(legalAidVO.getAid_type());
			// 被告人信息判断
			if (StaticConstant.getInstance().aidAppSetResult != null) {
				LinkedHashMap<String, String> map = StaticConstant
						.getInstance().aidAppSetResult.getAidTypeMap();
				String defendantLabel = map.get(legalAidVO.getAid_type());
				if (StrUtil.isEmpty(defendantLabel)) {
					beigao_name_desc.setText("");
					beigao_rela.setVisibility(View.GONE);
				} else {
					beigao_name_desc.setText(defendantLabel);
					beigao_rela.setVisibility(View.VISIBLE);
					beigao_neme.setText(legalAidVO.getDefendant());
				}
			}
			// 案件描述
			case_desc.setText(legalAidVO.getCase_describe());
			// Each image is loaded only for a non-empty path. With an empty path, the ImageView
			// keeps what it already showed.
			if (!StrUtil.isEmpty(legalAidVO.getCategories_img()))
				bitmapUtils.display(peoply_type_img, legalAidVO
						.getCategories_img());
			if (!StrUtil.isEmpty(legalAidVO.getId_card_img()))
				bitmapUtils.display(id_card_up_image, legalAidVO.getId_card_img());
			if (!StrUtil.isEmpty(legalAidVO.getId_card_reverse_img()))
				bitmapUtils.display(id_card_down_image, legalAidVO.getId_card_reverse_img());
		}
	}

	/**
	 * A visibility hint that arrives before onCreateView has built the view is ignored, because
	 * fragmentView is still null. Each later hint that makes the page visible fills the fields
	 * again from the current aidVO.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getUserVisibleHint()) {
			if (fragmentView != null) {
				initData();
			}
		}
	}

	// 跳转到个人信息界面
	@OnClick(R.id.modification_personal_info)
	private void personalInfo(View v) {
		// Moves the parent to step 0. The second argument, 3, is the same for all three edit
		// links.
		fragment.jumpPageFrom(0, 3);
	}

	// 跳转到基本信息界面
	@OnClick(R.id.modification_base_info)
	private void baseInfo(View v) {
		fragment.jumpPageFrom(1, 3);
	}

	// 跳转到身份证证件照界面
	@OnClick(R.id.modification_id_card_image)
	private void idCardInfo(View v) {
		fragment.jumpPageFrom(2, 3);
	}

	/**
	 * 提交申请
	 */
	@OnClick(R.id.submit)
	private void submit(View v) {

		// Only the application id and status 2 are sent; the field contents are not resent from
		// here. The answer is parsed as AddLegalAidResult.
		AddLegalAidParam param = new AddLegalAidParam();
		param.setLegal_aid_id(fragment.aid_id);
		param.setStatus(2);
		requestData("URL_INSERT_LEGAL_AID", param, AddLegalAidResult.class,
				this, true);
	}

	@Override
	public void onSuccess(BaseResult resultData) {
		super.onSuccess(resultData);
		// Passes the result to the handler as message 100, then refreshes the stored applicant
		// info.
		sendHandler(handler, resultData, 100);
		StaticConstant.getInstance().updateApplierUserInfo();
	}

	@Override
	public void onFailure(BaseResult error) {
		super.onFailure(error);
		// Only the status text is shown; nothing is retried and the submit button stays usable.
		showToastInThread(error.getStatusCodeInfo());
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle bundle = msg.getData();
			switch (msg.what) {
			case 100:// 提交成功
				// The success screen opens only in the four-page flow, when a bundle is present
				// and the result has a non-empty message. The host activity is finished on every
				// message 100.
				if (fragment.fragmentList.size() == 4 && bundle != null) {
					AddLegalAidResult result = (AddLegalAidResult) bundle
							.getSerializable("data");
					if (!StrUtil.isEmpty(result.getMessage())) {
						Bundle extras = new Bundle();
						extras.putString("message", result.getMessage());
						toOtherActivity(SubmitSuccessActivity.class, extras);
					}
				}
				fragment.getActivity().finish();
				break;
			default:
				break;
			}
		}
	};
}
