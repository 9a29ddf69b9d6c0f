/*
 * Shows a legal-aid application read-only and lets the user accept it. The VO must be handed over
 * through setAidVO before onCreateView, which injects the views and calls initData to fill them
 * once. Pressing submit opens a confirm dialog. When the status is 2, OK sends the
 * URL_DOWN_LEGAL_AID request with the application id and this fragment as callback. onSuccess
 * posts message 100 to the handler, which sets the shared VO's status to 3 and relabels the
 * button, so any later dialog only reports that the application is already accepted.
 */
package com.ixrofen.legalaid.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.aid.DownLegalAidParam;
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

public class ApplyDetailFragment extends AiFabaseFragment {
	@ViewInject(R.id.text_top)
	private TextView text_top;

	@ViewInject(R.id.modification_personal_info)
	private LinearLayout personalInfoButton;// 申请人基本信息

	@ViewInject(R.id.modification_base_info)
	private LinearLayout baseInfoButton;// 申请人法律援助基本情况

	@ViewInject(R.id.modification_id_card_image)
	private LinearLayout idCardButton;// 申请人身份证等

	@ViewInject(R.id.submit)
	private Button submit;// 提交

	private LegalAidVO aidVO;

	@ViewInject(R.id.aid_center)
	private TextView aid_center;

	@ViewInject(R.id.name)
	private TextView name;

	@ViewInject(R.id.id_card_num)
	private TextView id_card_num;

	@ViewInject(R.id.gender)
	private TextView gender;

	@ViewInject(R.id.nation)
	private TextView nation;

	@ViewInject(R.id.huji_address)
	private TextView huji_address;

	@ViewInject(R.id.almost_address)
	private TextView almost_address;

	@ViewInject(R.id.contact_phone)
	private TextView contact_phone;

	@ViewInject(R.id.peoply_type)
	private TextView peoply_type;

	@ViewInject(R.id.peoply_type_img)
	private ImageView peoply_type_img;

	@ViewInject(R.id.help_type)
	private TextView help_type;

	@ViewInject(R.id.beigao_name_text)
	private TextView beigao_name_desc;// 被告名字说明是否：被告姓名

	@ViewInject(R.id.beigao_neme)
	private TextView beigao_neme;// 被告名字

	@ViewInject(R.id.beigao_rela)
	private RelativeLayout beigao_rela;

	@ViewInject(R.id.case_desc)
	private TextView case_desc;

	@ViewInject(R.id.id_card_up_image)
	private ImageView id_card_up_image;// 身份证正面图片

	@ViewInject(R.id.id_card_down_image)
	private ImageView id_card_down_image;// 身份证背面图片

	private BitmapUtils bitmapUtils;// 图片加载类

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aid_applyfragment4_layout,
				container, false);
		// Injection must come before initData, because the annotated view fields are null until it
		// runs.
		ViewUtils.inject(this, fragmentView);
		bitmapUtils = LegalAidApplication.getInstance().getBitmapUtils();// 获得图片加载类
		initData();
		return fragmentView;
	}

	private void initData() {
		// The top text and the three section entry rows are hidden for every application.
		text_top.setVisibility(View.GONE);
		personalInfoButton.setVisibility(View.GONE);
		baseInfoButton.setVisibility(View.GONE);
		idCardButton.setVisibility(View.GONE);
		// With no VO set, every field keeps its layout default, and the submit button, which would
		// have no application to act on, is hidden.
		if (aidVO == null) {
			submit.setVisibility(View.GONE);
			return;
		} else {
			// A null county is left out rather than joined as the text "null"; e.g. province "A",
			// city "B", county null shows "AB".
			if (aidVO.getJustice_county() != null) {
				aid_center.setText(aidVO.getJustice_province()
						+ aidVO.getJustice_city() + aidVO.getJustice_county());
			} else {
				aid_center.setText(aidVO.getJustice_province()
						+ aidVO.getJustice_city());
			}
			name.setText(aidVO.getReal_name());
			id_card_num.setText(aidVO.getId_card_number());
			gender.setText(aidVO.getSex());
			nation.setText(aidVO.getNation());

			// The same county rule applies here, and the street is always appended.
			if (aidVO.getRegister_county() != null) {
				huji_address.setText(aidVO.getRegister_province()
						+ aidVO.getRegister_city() + aidVO.getRegister_county()
						+ aidVO.getRegister_street());
			} else {
				huji_address.setText(aidVO.getRegister_province()
						+ aidVO.getRegister_city() + aidVO.getRegister_street());
			}

			if (aidVO.getResidence_county() != null) {
				almost_address.setText(aidVO.getResidence_province()
						+ aidVO.getResidence_city()
						+ aidVO.getResidence_county()
						+ aidVO.getResidence_street());
			} else {
				almost_address.setText(aidVO.getResidence_province()
						+ aidVO.getResidence_city()
						+ aidVO.getResidence_street());
			}
			contact_phone.setText(aidVO.getPhone());
			// Only one leading comma is removed, e.g. ",A,B" shows as "A,B". Empty or missing
			// categories show nothing.
			String substring = StrUtil.isEmpty(aidVO.getCategories()) ? "" : aidVO.getCategories().substring(0, 1);
			if (",".equals(substring)) {
				substring = aidVO.getCategories().substring(1);
				peoply_type.setText(substring);
			} else {
				peoply_type.setText(aidVO.getCategories());
			}

			help_type.setText(aidVO.getAid_type());
			// When the settings result has not been loaded, the defendant row keeps its layout
			// default and no defendant name is set.
			if (StaticConstant.getInstance().aidAppSetResult != null) {
				// 设置初始化数据信息
				LinkedHashMap<String, String> aidTypeMap = StaticConstant
						.getInstance().aidAppSetResult.getAidTypeMap();
				String value = aidTypeMap.get(aidVO.getAid_type());
				// A missing or empty label for this aid type hides the defendant row; otherwise
				// the label is shown with the defendant's name beside it.
				if (StrUtil.isEmpty(value)) {
					beigao_name_desc.setText("");
					beigao_rela.setVisibility(View.GONE);
				} else {
					beigao_name_desc.setText(value);
					beigao_rela.setVisibility(View.VISIBLE);
					beigao_neme.setText(aidVO.getDefendant());
				}
			}
			case_desc.setText(aidVO.getCase_describe());
			// Each image is fetched only when its URL is non-empty; otherwise the view keeps its
			// layout image.
			if (!StrUtil.isEmpty(aidVO.getCategories_img())) {
				bitmapUtils.display(peoply_type_img, aidVO.getCategories_img());
			}
			if (!StrUtil.isEmpty(aidVO.getId_card_img())) {
				bitmapUtils.display(id_card_up_image, aidVO.getId_card_img());
			}
			if (!StrUtil.isEmpty(aidVO.getId_card_reverse_img())) {
				bitmapUtils.display(id_card_down_image,
						aidVO.getId_card_reverse_img());
			}
		}
		// This is reached only with a non-null VO because of the early return. Statuses other than
		// 2 and 3 keep the button's layout text.
		if (aidVO.getStatus() == 2) {
			submit.setText("受理");
		} else if (aidVO.getStatus() == 3) {// 已受理
			submit.setText("已受理");
		}
	}

	@OnClick(R.id.submit)
	private void submit(View v) {
		showDialog(this);
	}

	/**
	 * The fragment is passed in so the inner listener can give it to requestData as the result
	 * callback.
	 */
	private void showDialog(final ApplyDetailFragment fragment) {
		final AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.create();
		// The custom layout is set after show(), since AlertDialog builds its own content when
		// first shown; the views are then looked up on that window.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_ok_cancle_layout);
		TextView show_text = (TextView) window.findViewById(R.id.show_text);
		TextView ok = (TextView) window.findViewById(R.id.ok);
		TextView cancle = (TextView) window.findViewById(R.id.cancle);
		// For an accepted application only OK remains, and pressing it just closes the dialog.
		if (aidVO.getStatus() == 2) {
			show_text.setText(getResources().getText(R.string.aid_accetp));
		} else if (aidVO.getStatus() == 3) {// 已受理
			show_text.setText(getResources().getText(
					R.string.aid_already_accetp));
			cancle.setVisibility(View.GONE);
		}
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Only a pending application (status 2) sends the request; for any other status OK
				// simply dismisses.
				if (aidVO.getStatus() == 2) {
					DownLegalAidParam param = new DownLegalAidParam();
					param.setLegal_aid_id(aidVO.getLegal_aid_id());
					requestData("URL_DOWN_LEGAL_AID", param,
							BaseResult.class, fragment, true);
				}
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	@Override
	public void onSuccess(BaseResult resultData) {
		super.onSuccess(resultData);
		showToastInThread(resultData.getStatusCodeInfo());
		// The status change and relabel happen in handleMessage, on the handler's looper, instead
		// of in this callback.
		sendHandler(handler, resultData, 100);
	}

	@Override
	public void onFailure(BaseResult error) {
		super.onFailure(error);
		// On failure the status and button stay unchanged, so the user can press submit again.
		showToastInThread(error.getStatusCodeInfo());
	}

	/**
	 * A Handler built with no arguments binds to the looper of the thread that creates the
	 * fragment.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 100:
				// Updating the shared VO makes later taps on submit show the already-accepted text
				// and skip the request.
				aidVO.setStatus(3);// 设置状态为已受理
				submit.setText("已受理");
				break;
			}
		};
	};

	/**
	 * This has to be called before onCreateView. Views are filled only once in initData, so a
	 * later call does not refresh them.
	 */
	public void setAidVO(LegalAidVO aidVO) {
		this.aidVO = aidVO;
	}

}
