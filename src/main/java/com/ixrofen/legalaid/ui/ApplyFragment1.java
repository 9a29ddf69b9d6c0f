/*
 * Collects the first page of a legal-aid application: the chosen aid centre, the applicant's
 * identity details, the registered and lived-in areas with their streets, and a phone number. The
 * host ApplyAidFragment shares aidVO, aid_id and fromPage with this page. When aidVO is set, the
 * form is prefilled from it; otherwise typing an ID number fills in region, sex and an age check.
 * Picker screens return "&"-joined area strings through onActivityResult, which keeps the
 * province, city and county fields in step with the labels. The Next button checks every field in
 * order, submits the form, and the handler then hands the saved record back to the host and moves
 * the pager on.
 */
package com.ixrofen.legalaid.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrofen.base.vo.aid.AddLegalAidParam;
import com.ixrofen.base.vo.aid.AddLegalAidResult;
import com.ixrofen.base.vo.aid.LegalAidVO;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;
import com.ixrofen.legalaid.constant.AppData;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.dao.VPJumpCallBack;
import com.ixrofen.legalaid.utils.StrUtil;
import com.ixrofen.legalaid.utils.UtilGsonTransform;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class ApplyFragment1 extends AiFabaseFragment{

	/**
	 * Host fragment whose aidVO, aid_id and fromPage this page reads and writes; the no-argument
	 * constructor leaves it null, and most methods then dereference it.
	 */
	private ApplyAidFragment fragment;
	@ViewInject(R.id.area_text)
	private TextView area_text;
	@ViewInject(R.id.name_text)
	private EditText name;
	@ViewInject(R.id.id_num_text)
	private EditText id_num;
	@ViewInject(R.id.gender_text)
	private TextView gender;
	@ViewInject(R.id.nation_text)
	private TextView nation;
	@ViewInject(R.id.huji_text)
	private TextView huji;
	@ViewInject(R.id.jiedao_text)
	private EditText jiedao;
	@ViewInject(R.id.live_area_text)
	private TextView live_area;
	@ViewInject(R.id.live_jiedao_text)
	private TextView live_jiedao;
	@ViewInject(R.id.phone_text)
	private EditText phone;
	@ViewInject(R.id.next1)
	private Button next1;
	/**
	 * Split parts of the three area labels; next() sends only the non-empty ones, so a two-level
	 * selection sends no county. The registered-residence parts start as "" while the others start
	 * as null.
	 */
	private String aidProvince,aidCity,aidArea,hujiProvince="",hujiCity="",
			hujiArea="",liveProvince,liveCity,liveArea;
	/**
	 * Id of the saved application, copied from each successful save and mirrored into
	 * fragment.aid_id.
	 */
	private int aid_id = -1;
	/**
	 * Maps six-digit ID region prefixes to "&"-joined province, city and county names, loaded from
	 * AppData.idCardJson in initData.
	 */
	private HashMap<String, String> hujiMap;

	public ApplyFragment1(){
	}

	public ApplyFragment1(ApplyAidFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated, injected and filled only once; later calls reuse the cached view
		// so typed input survives pager page changes.
		if(fragmentView == null){
			fragmentView = inflater.inflate(R.layout.aid_applyfragment_layout, container, false);
			ViewUtils.inject(this, fragmentView);
			initData();
			if(getUserVisibleHint()){
				parseData();
			}
		}
		// A reused view may still be attached to its old container, and it must be detached before
		// the system can add it again.
		ViewGroup parent = (ViewGroup) fragmentView.getParent();  
	    if (parent != null){  
	        parent.removeView(fragmentView);
	    }
		return fragmentView;
	}

	/**
	 * Prefills every field from the host's record, but only when that record names a justice
	 * province. A null county picks the two-part label and leaves the matching county field
	 * unchanged.
	 */
	private void parseData() {
		if(fragment.aidVO != null){
			if(StrUtil.isEmpty(fragment.aidVO.getJustice_province())){
				return;
			}else{
				LegalAidVO vo = fragment.aidVO;
				if(vo.getJustice_county() != null){
					area_text.setText(vo.getJustice_province()+vo.getJustice_city()+vo.getJustice_county());
					aidProvince = vo.getJustice_province();
					aidCity = vo.getJustice_city();
					aidArea = vo.getJustice_county();
				}else{
					area_text.setText(vo.getJustice_province()+vo.getJustice_city());
					aidProvince = vo.getJustice_province();
					aidCity = vo.getJustice_city();
				}
				name.setText(vo.getReal_name());
				id_num.setText(vo.getId_card_number());
				gender.setText(vo.getSex());
				nation.setText(vo.getNation());
				if(vo.getRegister_county() != null){
					huji.setText(vo.getRegister_province()+vo.getRegister_city()+vo.getRegister_county());
					jiedao.setText(vo.getRegister_street());
					hujiProvince = vo.getRegister_province();
					hujiCity = vo.getRegister_city();
					hujiArea = vo.getRegister_county();
				}else{
					huji.setText(vo.getRegister_province()+vo.getRegister_city());
					jiedao.setText(vo.getRegister_street());
					hujiProvince = vo.getRegister_province();
					hujiCity = vo.getRegister_city();
				}
				if(vo.getResidence_county() != null){
					live_area.setText(vo.getResidence_province()+vo.getResidence_city()+vo.getResidence_county());
					live_jiedao.setText(vo.getResidence_street());
					liveProvince = vo.getResidence_province();
					liveCity = vo.getResidence_city();
					liveArea = vo.getResidence_county();
				}else{
					live_area.setText(vo.getResidence_province()+vo.getResidence_city());
					live_jiedao.setText(vo.getResidence_street());
					liveProvince = vo.getResidence_province();
					liveCity = vo.getResidence_city();
				}
				phone.setText(vo.getPhone());
			}
			
		}else{
			return;
		}
	}

	/**
	 * Puts the logged-in user's phone into the form, or opens login when there is no user info,
	 * then loads the region map and watches the ID field.
	 */
	private void initData() {
		if(StaticConstant.getInstance().getUserInfoResult() != null){
			if(StaticConstant.getInstance().getUserInfoResult().getApplyUserInfo() != null){
				UserVO vo = StaticConstant.getInstance().getUserInfoResult().getApplyUserInfo().getUserInfo();
				phone.setText(vo.getPhone());
			}else{
				toLogin(LoginActivity.class);
			}
		}else{
			toLogin(LoginActivity.class);
		}
		try {
			hujiMap = new HashMap<String, String>();
			// A failed parse is only printed, which leaves hujiMap as the empty map created just
			// above.
			hujiMap = (HashMap<String, String>) UtilGsonTransform.jsonToObject(AppData.idCardJson);
		} catch (Exception e) {
			e.printStackTrace();
		}
		id_num.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				System.out.println(s+":"+start+":"+before+""+count);
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				System.out.println(""+s+start+count+after);
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Auto-fill runs only for a new application; when a stored record exists, its
				// values are not overwritten. Six characters are enough for the region prefix, and
				// seventeen are needed before the sex digit at index 16 exists.
				if(fragment.aidVO == null){
					if(!StrUtil.isEmpty(id_num.getText().toString()) && id_num.getText().toString().length() == 6){
						judgeHuji();
					}else if(!StrUtil.isEmpty(id_num.getText().toString()) && id_num.getText().toString().length() >= 17){
						String idNumber = id_num.getText().toString();
						judgeSex(idNumber);
						judgeOldYear(idNumber);
					}
				}
			}
		});
	}

	// Broadcasts when the birth date in the ID number makes the applicant 60 or older
	protected void judgeOldYear(String idNumber) {
		// Birth date digits: year at indexes 6 to 9, month at 10 to 11, day at 12 to 13.
		int oldyears = Integer.parseInt(idNumber.substring(6, 10));
		int oldmonth = Integer.parseInt(idNumber.substring(10, 12));
		int oldday = Integer.parseInt(idNumber.substring(12, 14));
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// Today's date is formatted and split again so that its year, month and day can be
		// compared as integers.
		String data = format.format(new Date());
		String[] split = data.split("-");
		int cullYear = Integer.parseInt(split[0]);
		int cullMonth = Integer.parseInt(split[1]);
		int cullDay = Integer.parseInt(split[2]);
		// A year gap over 60 is always old enough. At exactly 60, a later month qualifies, and so
		// does the same month with a day difference of 0 or more. For example, birth month 5 and
		// day 10 against today's month 5 and day 10 gives 0 >= 0, so the broadcast fires on the
		// 60th birthday itself.
		if((cullYear-oldyears)>60){
			Intent intent = new Intent("old.year.broad");
			getActivity().sendBroadcast(intent);
		}else if((cullYear-oldyears) == 60){
			if((cullMonth-oldmonth) > 0){
				Intent intent = new Intent("old.year.broad");
				getActivity().sendBroadcast(intent);
			}else if((cullMonth-oldmonth) ==0){
				if((cullDay-oldday)>=0){
					Intent intent = new Intent("old.year.broad");
					getActivity().sendBroadcast(intent);
				}
			}
		}
	}

	// The 17th digit of the ID number is odd for men, even for women
	protected void judgeSex(String idNumber) {
		// substring(16, 17) is the seventeenth character. For example, a digit of 3 gives 3 % 2 =
		// 1, which shows 男 (male), and a digit of 4 shows 女 (female).
		int sexDigit = Integer.parseInt(idNumber.substring(16, 17));
		if(sexDigit%2!=0){
			gender.setText("男");
		}else{
			gender.setText("女");
		}
	}

	// Fills the registered residence from the region code in the first six ID digits
	protected void judgeHuji() {
		// The first six ID characters form the region code looked up in hujiMap.
		String id = id_num.getText().toString().substring(0, 6);
		if(hujiMap.containsKey(id)){
			String[] split = hujiMap.get(id).split("&");
			// The label is filled only while empty, so a region already picked or prefilled is
			// kept. The parts are reset first so a two-part value leaves no stale county.
			if(StrUtil.isEmpty(huji.getText().toString())){
				hujiProvince = ""; hujiCity = ""; hujiArea = "";
				for (int i = 0; i < split.length; i++) {
					if(i==0){
						hujiProvince = split[i];
					}else if(i==1){
						hujiCity = split[i];
					}else if(i==2){
						hujiArea = split[i];
					}
				}
				huji.setText(hujiProvince+hujiCity+hujiArea);
			}
		}
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// When fromPage is not -1, the page was opened to edit from another page, and the button
		// reads 保存修改 (save changes). onSuccess compares this text against 下一步 (next step).
		if(getUserVisibleHint()){
			if(fragment.fromPage != -1){
				next1.setText("保存修改");
			}
		}
	}
	@OnClick(R.id.area_text)
	private void areaText(View v){
		Intent intent = new Intent(getActivity(), SelecteAreaActivity.class);
		intent.putExtra("type","aid_center");
		// Request code 1 marks an aid-centre pick for onActivityResult; codes 2, 3 and 4 below
		// mark nation, registered area and lived-in area.
		startActivityForResult(intent,1);
		getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
	}
	
	@OnClick(R.id.gender_text)
	private void gender(View v){
		dialogSelectSex();
	}
	private void dialogSelectSex() {
		// The dialog must be shown before its window content is replaced, or the custom layout's
		// views are not there for findViewById.
		final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_select_sex_layout);
		TextView man = (TextView) window.findViewById(R.id.man);
		TextView woman = (TextView) window.findViewById(R.id.woman);
		man.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gender.setText("男");
				dialog.dismiss();
			}
		});
		woman.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gender.setText("女");
				dialog.dismiss();
			}
		});
	}
	@OnClick(R.id.nation_text)
	private void nation(View v){
		Intent intent = new Intent(getActivity(), SelecteAreaActivity.class);
		intent.putExtra("type","nation");
		startActivityForResult(intent,2);
		getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
	}
	@OnClick(R.id.huji_text)
	private void huji(View v){
		Intent intent = new Intent(getActivity(), SelecteAreaActivity.class);
		intent.putExtra("type","huji");
		startActivityForResult(intent,3);
		getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
	}
	@OnClick(R.id.live_area_text)
	private void liveArea(View v){
		Intent intent = new Intent(getActivity(), SelecteAreaActivity.class);
		intent.putExtra("type","area");
		startActivityForResult(intent,4);
		getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
	}
	
	@OnClick(R.id.next1)
	private void next(View v){
		AddLegalAidParam param = new AddLegalAidParam();
		// Passing the existing id sends it with the save, so a second press after a successful
		// save carries the same legal_aid_id.
		if(fragment.aid_id != -1){
			param.setLegal_aid_id(fragment.aid_id);
		}
		// Fields are checked in screen order, and the first empty or badly formed one shows its
		// toast and stops the submit.
		if(!StrUtil.isEmpty(area_text.getText().toString())){
			if(!StrUtil.isEmpty(aidProvince)){
				param.setJustice_province(aidProvince);
			}
			if(!StrUtil.isEmpty(aidCity)){
				param.setJustice_city(aidCity);
			}
			if(!StrUtil.isEmpty(aidArea)){
				param.setJustice_county(aidArea);
			}
		}else{
			showToast("请选择法律援助中心");
			return;
		}
		if(!StrUtil.isEmpty(name.getText().toString())){
			param.setReal_name(name.getText().toString());
		}else{
			showToast("请输入姓名");
			return;
		}
		if(!StrUtil.isEmpty(id_num.getText().toString())){
			// An ID number is accepted only at 18 or more characters, although the watcher already
			// reacts at 17.
			if(id_num.getText().toString().length() < 18){
				showToast("请输入正确的身份证号");
				return;
			}
			param.setId_card_number(id_num.getText().toString());
		}else{
			showToast("请输入身份证号");
			return;
		}
		if(!StrUtil.isEmpty(gender.getText().toString())){
			param.setSex(gender.getText().toString());
		}else{
			showToast("请选择性别");
			return;
		}
		if(!StrUtil.isEmpty(nation.getText().toString())){
			param.setNation(nation.getText().toString());
		}else{
			showToast("请选择民族");
			return;
		}
		if(!StrUtil.isEmpty(huji.getText().toString())){
			if(!StrUtil.isEmpty(hujiProvince)){
				param.setRegister_province(hujiProvince);
			}
			if(!StrUtil.isEmpty(hujiCity)){
				param.setRegister_city(hujiCity);
			}
			if(!StrUtil.isEmpty(hujiArea)){
				param.setRegister_county(hujiArea);
			}
		}else{
			showToast("请选择户籍所在地");
			return;
		}
		if(!StrUtil.isEmpty(jiedao.getText().toString())){
			param.setRegister_street(jiedao.getText().toString());
		}else{
			showToast("请填写户籍所在地街道信息");
			return;
		}
		if(!StrUtil.isEmpty(live_area.getText().toString())){
			if(!StrUtil.isEmpty(liveProvince)){
				param.setResidence_province(liveProvince);
			}
			if(!StrUtil.isEmpty(liveCity)){
				param.setResidence_city(liveCity);
			}
			if(!StrUtil.isEmpty(liveArea)){
				param.setResidence_county(liveArea);
			}
		}else{
			showToast("请选择经常居住地");
			return;
		}
		if(!StrUtil.isEmpty(live_jiedao.getText().toString())){
			param.setResidence_street(live_jiedao.getText().toString());
		}else{
			showToast("请填写居住地街道信息");
			return;
		}
		if(!StrUtil.isEmpty(phone.getText().toString())){
			if(!StrUtil.isMobileNo(phone.getText().toString())){
				showToast("手机号码格式不正确");
				return;
			}
			param.setPhone(phone.getText().toString());
		}else{
			showToast("请填写联系电话");
			return;
		}
		
		// The result arrives in onSuccess or onFailure and is passed to the handler with code 100
		// or 200.
		this.requestData("URL_INSERT_LEGAL_AID",
				param, AddLegalAidResult.class,
				this, true);
	}
	@Override
	public void onSuccess(BaseResult resultData) {
		super.onSuccess(resultData);
		if(resultData != null){
			// The UI work goes through the handler rather than running in this callback.
			this.sendHandler(handler, resultData, 100);
			// The "auto save succeeded" toast shows only in the normal next-step flow, not when
			// the button reads save changes.
			if("下一步".equals(next1.getText().toString())){
				showToastInThread("自动保存成功");
			}
		}
	}
	@Override
	public void onFailure(BaseResult error) {
		super.onFailure(error);
		if(error != null){
			this.sendHandler(handler, error, 200);
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 1 && resultCode == getActivity().RESULT_OK){
			if(data != null){
				if(!StrUtil.isEmpty(data.getStringExtra("result"))){
					// The parts are cleared before the split so that a shorter result cannot keep
					// an old city or county. For example, A&B&C sets all three parts and shows ABC
					// followed by 法律援助中心 (legal aid centre).
					aidProvince = ""; aidCity = ""; aidArea = "";
					String result = data.getStringExtra("result");
					String[] split = result.split("&");
					String areaStr = "";
					for (int i = 0; i < split.length; i++) {
						areaStr += split[i];
						if(i==0){
							aidProvince = split[i];
						}else if(i==1){
							aidCity = split[i];
						}else if(i==2){
							aidArea = split[i];
						}
					}
					area_text.setText(areaStr+"法律援助中心");
				}
			}
		}
		if(requestCode == 2 && resultCode == getActivity().RESULT_OK){
			if(data != null){
				if(!StrUtil.isEmpty(data.getStringExtra("result"))){
					nation.setText(data.getStringExtra("result"));
				}
			}
		}
		if(requestCode == 3 && resultCode == getActivity().RESULT_OK){
			if(data != null){
				if(!StrUtil.isEmpty(data.getStringExtra("result"))){
					// A registered-area pick also copies its parts and label into the lived-in
					// area as a default. The lived-in street field is left as it was.
					hujiProvince = ""; hujiCity = ""; hujiArea = "";
					String result = data.getStringExtra("result");
					String[] split = result.split("&");
					String areaStr = "";
					for (int i = 0; i < split.length; i++) {
						areaStr += split[i];
						if(i==0){
							hujiProvince = split[i];
						}else if(i==1){
							hujiCity = split[i];
						}else if(i==2){
							hujiArea = split[i];
						}
					}
					huji.setText(areaStr);
					liveProvince = hujiProvince;
					liveCity = hujiCity;
					liveArea = hujiArea;
					live_area.setText(areaStr);
				}
			}
		}
		if(requestCode == 4 && resultCode == getActivity().RESULT_OK){
			if(data != null){
				if(!StrUtil.isEmpty(data.getStringExtra("result"))){
					// Same split as code 1, but the label shows only the joined names.
					liveProvince = ""; liveCity = ""; liveArea = "";
					String result = data.getStringExtra("result");
					String[] split = result.split("&");
					String areaStr = "";
					for (int i = 0; i < split.length; i++) {
						areaStr += split[i];
						if(i==0){
							liveProvince = split[i];
						}else if(i==1){
							liveCity = split[i];
						}else if(i==2){
							liveArea = split[i];
						}
					}
					live_area.setText(areaStr);
				}
			}
		}
	}
	
	/**
	 * Moves server results onto the handler's thread before touching views or the host.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			switch (msg.what) {
			case 100:
				AddLegalAidResult result = (AddLegalAidResult) bundle.getSerializable("data");
				// The new id is stored both here and on the host so that later pages and resubmits
				// update this record.
				aid_id = result.getLegalAid().getLegal_aid_id();
				fragment.aid_id = aid_id;
				VPJumpCallBack jump = fragment;
				// In edit mode the pager returns to the page that asked for the edit, and fromPage
				// is reset to -1 so the next save goes forward normally. Otherwise it moves to
				// page 1, the next page.
				if(fragment.fromPage != -1){
					fragment.aidVO = result.getLegalAid();
					jump.jumpPage(fragment.fromPage);
					fragment.fromPage = -1;
				}else{
					fragment.aidVO = result.getLegalAid();
					jump.jumpPage(1);
				}
				break;
			case 200:
				BaseResult baseResult = (BaseResult) bundle.getSerializable("data");
				// A failure shows the server's status text as a toast and leaves the page where it
				// is.
				showToast(baseResult.getStatusCodeInfo());
				break;

			default:
				break;
			}
		}
	};
	

}
