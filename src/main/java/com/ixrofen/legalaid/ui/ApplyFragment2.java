/*
 * Second step of a legal-aid application form: the user fills up to three population-category
 * slots, picks an aid type (with a free-text variant for "其他" and a defendant field whose label
 * comes from the aid-type map), writes a case description and can upload a proof photo. Picker
 * screens report back through onActivityResult, keyed by request codes 1 to 5. The field type
 * records which category slot the next pick fills; showStatus, parseData and the OldYearBroad
 * receiver set it. next2 validates the form and sends it with requestData, and the callbacks pass
 * results through mHandler, which stores the returned record on the parent ApplyAidFragment and
 * switches pages. A chosen photo goes through the crop screen into setPicToView, which saves it as
 * a JPEG and posts message 50 so uploadFile runs on a worker thread.
 */
package com.ixrofen.legalaid.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixrofen.auth.Configure;
import com.ixrofen.auth.CryptoUitl;
import com.ixrofen.auth.RandomStringGenerator;
import com.ixrofen.auth.Signature;
import com.ixrofen.base.vo.aid.AddLegalAidParam;
import com.ixrofen.base.vo.aid.AddLegalAidResult;
import com.ixrofen.base.vo.aid.LegalAidVO;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;
import com.ixrofen.legalaid.base.LegalAidApplication;
import com.ixrofen.legalaid.constant.AppData;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.dao.VPJumpCallBack;
import com.ixrofen.legalaid.utils.StrUtil;
import com.ixrofen.legalaid.utils.UtilGsonTransform;
import com.ixrofen.legalaid.utils.clipImage.ClipImageActivity;
import com.ixrofen.legalaid.view.dialog.SelectCameraDialog;
import com.ixrofen.legalaid.view.dialog.ShowBigPicDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * @Description 法律援助 申请 2页面, 人群类别，援助类型，被告，案情描述。
 * 
 */
public class ApplyFragment2 extends AiFabaseFragment implements SelectCameraDialog.SelectLisetener
{
	@ViewInject(R.id.rela_pepoly_type1)
	private RelativeLayout rela_pepoly_type1;

	@ViewInject(R.id.rela_pepoly_type2)
	private RelativeLayout rela_pepoly_type2;

	@ViewInject(R.id.rela_pepoly_type3)
	private RelativeLayout rela_pepoly_type3;

	@ViewInject(R.id.people_type1_text)
	private TextView peopleType1;

	@ViewInject(R.id.people_type2_text)
	private TextView peopleType2;

	@ViewInject(R.id.people_type3_text)
	private TextView peopleType3;

	@ViewInject(R.id.add_people_type)
	private ImageView add_people_type;

	@ViewInject(R.id.people_type1_reduce)
	private ImageView people_type1_reduce;

	@ViewInject(R.id.people_type1_img)
	private ImageView people_type1_img;

	@ViewInject(R.id.uploading_img)
	private ImageView uploading_img;

	@ViewInject(R.id.help_type_text)
	private TextView help_type;

	@ViewInject(R.id.linea_beigao)
	private LinearLayout beigao_linea;

	@ViewInject(R.id.beigao_text)
	private EditText beigao_text;

	@ViewInject(R.id.beigao_desc)
	private TextView beigao_desc;

	@ViewInject(R.id.reason_text_length)
	private TextView reason_text_length; // 申请理由剩余字数

	@ViewInject(R.id.apply_reason)
	private EditText apply_reason;

	@ViewInject(R.id.next2)
	private Button next2;

	@ViewInject(R.id.scroll)
	private ScrollView scroll;

	@ViewInject(R.id.other_type_rela)
	private RelativeLayout other_type_rela; // 其他类型出现

	@ViewInject(R.id.other_type_text)
	private EditText other_type; // 其他类型

	/**
	 * Slot (1 to 3) that the next category returned with request code 1 is written into. 0 means
	 * nothing has been picked, loaded or broadcast yet, and OldYearBroad checks for that value.
	 */
	private int type = 0;
	private BitmapUtils bitmapUtils;
	/**
	 * Decoded copy of the saved image: shown in uploading_img and enlarged by watchPic.
	 */
	private Bitmap bitmap;
	/**
	 * Sent as the "type" part of the upload. uploadingImg sets it to "categories_img", and
	 * setPicToView skips the preview only for "certificate".
	 */
	private String picType = "";
	/**
	 * Raw bytes of the cropped image, read in setPicToView before it is decoded.
	 */
	private byte[] mContent;
	/**
	 * Becomes true only after the server answers an upload with status code "success". It enables
	 * the enlarge option in the dialog and in watchPic.
	 */
	private boolean isuploadPic = false;

	public ApplyFragment2()
	{
	}

	/**
	 * Almost every method reads fragment (aidVO, aid_id, fromPage, jumpPage), so the instance must
	 * be built with this constructor before its view is created.
	 */
	public ApplyFragment2(ApplyAidFragment applyAidFragment)
	{
		this.fragment = applyAidFragment;
	}

	private OldYearBroad oldYearBroad;

	private ApplyAidFragment fragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The view is inflated, injected and wired up only once. Later calls reuse the cached
		// fragmentView, so parseData and the receiver registration run only on first creation.
		if (fragmentView == null) {
			fragmentView = inflater.inflate(R.layout.aid_applyfragment2_layout, container, false);
			// Fills the @ViewInject fields and binds the @OnClick methods. It must come before any
			// field use below.
			ViewUtils.inject(this, fragmentView);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("old.year.broad");
			oldYearBroad = new OldYearBroad();
			// Registered on the host activity. onDestroy unregisters it.
			getActivity().registerReceiver(oldYearBroad, intentFilter);
			bitmapUtils = LegalAidApplication.getInstance().getBitmapUtils();
			apply_reason.setOnTouchListener(new View.OnTouchListener()
			{

				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					// Stops the enclosing ScrollView from taking over drags, so the multi-line
					// reason box can scroll its own text. Returning false still lets the EditText
					// handle the touch.
					apply_reason.getParent().requestDisallowInterceptTouchEvent(true);
					return false;
				}
			});
			apply_reason.addTextChangedListener(new TextWatcher()
			{

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{
				}

				@Override
				public void afterTextChanged(Editable s)
				{
					if (apply_reason.getText().toString() != null)
					{
						// Shows how many characters remain of 500. For example, 120 typed
						// characters display "380".
						reason_text_length.setText((500 - apply_reason.getText().toString().length()) + "");
					}
				}
			});
			parseData();
		}
		// A cached view can still be attached to the previous container. Android throws
		// IllegalStateException when a view that has a parent is added again, so it is detached
		// first.
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null) {
			parent.removeView(fragmentView);
		}
		return fragmentView;
	}

	/**
	 * @Description:已有援助信息时，显示已保存的人群类别、援助类型、被告和案情描述
	 */
	private void parseData()
	{
		// Runs only when the parent already holds a record with non-empty categories. Categories
		// are stored comma-joined: "A,B" fills slots 1 and 2, and any entries after the third are
		// ignored.
		if (fragment.aidVO != null && !(StrUtil.isEmpty(fragment.aidVO.getCategories())))
		{
			LegalAidVO legalAidVO = fragment.aidVO;
			add_people_type.setVisibility(View.VISIBLE);
			String[] peoplys = legalAidVO.getCategories().split(",");
			for (int j = 0; j < peoplys.length; j++)
			{
				if (j == 0)
				{
					peopleType1.setText(peoplys[j]);
					people_type1_reduce.setVisibility(View.VISIBLE);
					people_type1_img.setVisibility(View.GONE);
					rela_pepoly_type1.setVisibility(View.VISIBLE);
					// Slot 1 is taken, so the elderly broadcast leaves it alone (see OldYearBroad).
					type = 2;
				} else if (j == 1)
				{
					rela_pepoly_type2.setVisibility(View.VISIBLE);
					peopleType2.setText(peoplys[j]);
				} else if (j == 2)
				{
					rela_pepoly_type3.setVisibility(View.VISIBLE);
					peopleType3.setText(peoplys[j]);
				}
			}
			help_type.setText(legalAidVO.getAid_type());
			// The aid-type map links each aid type to its defendant label, and an empty label
			// hides the defendant row. If the settings result is null, the row keeps its layout
			// state.
			if (StaticConstant.getInstance().aidAppSetResult != null)
			{
				LinkedHashMap<String, String> typeMap = StaticConstant.getInstance().aidAppSetResult.getAidTypeMap();
				String defendantLabel = typeMap.get(legalAidVO.getAid_type());
				if (StrUtil.isEmpty(defendantLabel))
				{
					beigao_desc.setText("");
					beigao_linea.setVisibility(View.GONE);
				} else
				{
					beigao_desc.setText(defendantLabel);
					beigao_linea.setVisibility(View.VISIBLE);
					beigao_text.setText(legalAidVO.getDefendant());
				}
			}
			apply_reason.setText(legalAidVO.getCase_describe());
			// The stored image is shown through the shared BitmapUtils instance.
			if (bitmapUtils != null && !StrUtil.isEmpty(legalAidVO.getCategories_img()))
			{
				bitmapUtils.display(uploading_img, legalAidVO.getCategories_img());
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		// When the page becomes visible while fromPage is not -1 (an edit opened from another
		// page), the button reads "保存修改". onSuccess checks this label to decide whether to show
		// the auto-save toast.
		if (getUserVisibleHint())
		{
			if (fragment.fromPage != -1)
			{
				next2.setText("保存修改");
			}
		}
	}

	/**
	 * @Description:增加申请援助的人群类别
	 * @param: @param view
	 */
	@OnClick(R.id.add_people_type)
	private void addType(View view)
	{
		// showStatus picks the lowest empty slot before the picker opens. The picker (request code
		// 1) opens only while at least one slot row is hidden.
		showStatus();
		if (rela_pepoly_type1.getVisibility() == View.GONE || rela_pepoly_type2.getVisibility() == View.GONE || rela_pepoly_type3.getVisibility() == View.GONE)
		{
			Intent areaTypeIntent = new Intent(getActivity(), SelecteAreaActivity.class);
			areaTypeIntent.putExtra("type", "peoply_type");
			startActivityForResult(areaTypeIntent, 1);
			getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
		}
	}

	/**
	 * @Description:选择人群类别1
	 * @param: @param view
	 */
	@OnClick(R.id.people_type1_img)
	private void peopleType1(View view)
	{
		// Only reacts while the add button is hidden, that is, before any category has filled slot
		// 1.
		if (add_people_type.getVisibility() == View.GONE)
		{
			showStatus();
			Intent areaTypeIntent = new Intent(getActivity(), SelecteAreaActivity.class);
			areaTypeIntent.putExtra("type", "peoply_type");
			startActivityForResult(areaTypeIntent, 1);
			getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
		}
	}

	/**
	 * @Description:删除人群类别1
	 * @param: @param view
	 */
	@OnClick(R.id.people_type1_reduce)
	private void reduceType1(View view)
	{
		// A slot can be removed only while another slot row is visible, so at least one category
		// always stays. Clearing the text lets showStatus treat the slot as free and makes next2
		// leave it out.
		if (rela_pepoly_type2.getVisibility() == View.VISIBLE || rela_pepoly_type3.getVisibility() == View.VISIBLE)
		{
			peopleType1.setText("");
			rela_pepoly_type1.setVisibility(View.GONE);
		}
	}

	/**
	 * @Description:删除人群类别2
	 * @param: @param view
	 */
	@OnClick(R.id.people_type2_reduce)
	private void reduceType2(View view)
	{
		// Same rule as reduceType1: slot 2 is removed only if slot 1 or 3 remains visible.
		if (rela_pepoly_type1.getVisibility() == View.VISIBLE || rela_pepoly_type3.getVisibility() == View.VISIBLE)
		{
			peopleType2.setText("");
			rela_pepoly_type2.setVisibility(View.GONE);
		}
	}

	/**
	 * @Description:删除人群类别3
	 * @param: @param view
	 */
	@OnClick(R.id.people_type3_reduce)
	private void reduceType3(View view)
	{
		// Same rule as reduceType1: slot 3 is removed only if slot 1 or 2 remains visible.
		if (rela_pepoly_type1.getVisibility() == View.VISIBLE || rela_pepoly_type2.getVisibility() == View.VISIBLE)
		{
			peopleType3.setText("");
			rela_pepoly_type3.setVisibility(View.GONE);
		}
	}

	/**
	 * @Description:上传证明材料
	 * @param: @param view
	 */
	@OnClick(R.id.uploading_img)
	private void uploadingImg(View view)
	{
		// Tags the image as proof of category. The dialog calls back into watchPic, selectCamera
		// or selectPic.
		picType = "categories_img";
		SelectCameraDialog selectCameraDialog = new SelectCameraDialog(this);
		if (isuploadPic)
		{
			selectCameraDialog.setShowBigPic(true);
		} else
		{
			selectCameraDialog.setShowBigPic(false);
		}
		selectCameraDialog.show(getActivity().getFragmentManager(), "");
	}

	/**
	 * @Description:援助类型
	 * @param: @param view
	 */
	@OnClick(R.id.help_type_rela)
	private void selectHelpType(View view)
	{
		Intent areaTypeIntent = new Intent(getActivity(), SelecteAreaActivity.class); // type
																						// 为援助类型
		areaTypeIntent.putExtra("type", "help_type");
		// Request code 2. onActivityResult fills help_type and updates the "other" and defendant
		// rows.
		startActivityForResult(areaTypeIntent, 2);
		getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
	}

	/**
	 * 
	 * @Description:点击添加按钮，改变标志
	 */
	private void showStatus()
	{
		// Slots are checked from 3 down to 1, so the lowest empty slot wins. For example, with
		// slot 1 filled and slots 2 and 3 empty, type becomes 3 and then 2. If every slot has
		// text, type keeps its previous value.
		if (StrUtil.isEmpty(peopleType3.getText().toString()))
		{
			type = 3;
		}
		if (StrUtil.isEmpty(peopleType2.getText().toString()))
		{
			type = 2;
		}
		if (StrUtil.isEmpty(peopleType1.getText().toString()))
		{
			type = 1;
		}
	}

	/**
	 * @Description:进入第三页
	 * @param: @param view
	 */
	@OnClick(R.id.next2)
	private void next2(View view)
	{
		// Fields are checked in order: categories, aid type, defendant, description. The first
		// missing one shows a toast and returns without sending anything.
		AddLegalAidParam aidParma = new AddLegalAidParam();
		// aid_id of -1 means a new application, so no record id is sent.
		if (fragment.aid_id != -1)
		{
			aidParma.setLegal_aid_id(fragment.aid_id);
		}
		// Non-empty slots are joined with commas and gaps are skipped. For example, "A", empty,
		// "C" gives "A,C".
		String categories = "";
		if (!StrUtil.isEmpty(peopleType1.getText().toString()))
		{ // 人群类别
			categories = categories + peopleType1.getText().toString();
		}
		if (!StrUtil.isEmpty(peopleType2.getText().toString()))
		{
			categories = categories + (categories.isEmpty() ? "" : ",") + peopleType2.getText().toString();
		}
		if (!StrUtil.isEmpty(peopleType3.getText().toString()))
		{
			categories = categories + (categories.isEmpty() ? "" : ",") + peopleType3.getText().toString();
		}
		if (!StrUtil.isEmpty(categories))
		{
			aidParma.setCategories(categories);
		} else
		{
			showToast("请选择人群类别");
			return;
		}
		if (!StrUtil.isEmpty(help_type.getText().toString()))
		{ // 援助类型
			// For "其他", the typed text in other_type is sent as the aid type instead of the label.
			if ("其他".equals(help_type.getText().toString()))
			{
				if (!StrUtil.isEmpty(other_type.getText().toString()))
				{
					aidParma.setAid_type(other_type.getText().toString());
				} else
				{
					showToast("请输入其他援助类型");
					return;
				}

			} else
			{
				aidParma.setAid_type(help_type.getText().toString());
			}

		} else
		{
			showToast("请选择援助类型");
			return;
		}
		// A defendant is required only when the chosen aid type has a defendant label.
		if (beigao_linea.getVisibility() == View.VISIBLE)
		{
			if (!StrUtil.isEmpty(beigao_text.getText().toString()))
			{
				aidParma.setDefendant(beigao_text.getText().toString());
			} else
			{
				showToast("请输入" + beigao_desc.getText().toString());
				return;
			}
		}
		if (!StrUtil.isEmpty(apply_reason.getText().toString()))
		{ // 援助理由
			aidParma.setCase_describe(apply_reason.getText().toString());
		} else
		{
			showToast("请输入案情描述和申请理由");
			return;
		}
		// The reply comes back to this fragment's onSuccess or onFailure.
		requestData("URL_INSERT_LEGAL_AID", aidParma, AddLegalAidResult.class, this, true);
	}

	/**
	 * Runs on the main thread. 50 starts the image upload, 100 handles a saved application and 200
	 * shows a server error.
	 */
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			Bundle bundle = msg.getData();
			switch (msg.what)
			{
			case 50:
				new Thread(downloadRun).start();
				break;
			case 100:
			{
				AddLegalAidResult entity = (AddLegalAidResult) bundle.getSerializable("data");
				// The returned record replaces the parent's aidVO so the other pages see the saved
				// data. During an edit the pager returns to fromPage, which is then reset to -1 so
				// later saves move forward. Otherwise it moves to page index 2.
				VPJumpCallBack callBack = fragment;
				if (fragment.fromPage != -1)
				{
					fragment.aidVO = entity.getLegalAid();
					callBack.jumpPage(fragment.fromPage);
					fragment.fromPage = -1;
				} else
				{
					fragment.aidVO = entity.getLegalAid();
					callBack.jumpPage(2);
				}
				break;
			}
			case 200:
			{
				BaseResult entity = (BaseResult) bundle.getSerializable("data");
				showToast(entity.getStatusCodeInfo());
				break;
			}
			default:
				break;
			}

		}
	};

	@Override
	public void onSuccess(BaseResult resultData)
	{
		super.onSuccess(resultData);
		// The result is passed to mHandler so the page switch runs on the main thread. The
		// auto-save toast appears only while the button still reads "下一步", not during an edit.
		if (resultData != null)
		{
			sendHandler(mHandler, resultData, 100);
			if ("下一步".equals(next2.getText().toString()))
			{
				showToastInThread("自动保存成功");
			}

		}
	}

	@Override
	public void onFailure(BaseResult error)
	{
		super.onFailure(error);
		if (error != null)
		{
			// The server's status text is shown as a toast through message 200.
			sendHandler(mHandler, error, 200);
		}
	}

	/**
	 * Runs uploadFile off the main thread, because uploadFile makes a blocking HTTP call. Any
	 * exception shows a failure toast and closes the progress dialog that setPicToView opened.
	 */
	Runnable downloadRun = new Runnable()
	{

		@Override
		public void run()
		{
			try
			{
				uploadFile();
			} catch (ClientProtocolException e)
			{
				e.printStackTrace();
				showToastInThread("图片上传失败");
				removeProgressDialog();
			} catch (Exception e)
			{
				e.printStackTrace();
				showToastInThread("图片上传失败");
				removeProgressDialog();
			}
		}
	};

	/**
	 * 监听老年人广播，添加老年人人群
	 */
	class OldYearBroad extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			// type is 0 only until showStatus, parseData or this receiver has run. So the broadcast
			// fills slot 1 only when no category has been picked or loaded. Setting type to 2 makes
			// the next pick land in slot 2.
			if (type == 0)
			{ // 没有人群 添加老年人
				type = 2;
				// Puts the slot 1 controls in the same state as the type 1 branch of
				// onActivityResult, but does not change the visibility of rela_pepoly_type1.
				add_people_type.setVisibility(View.VISIBLE);
				people_type1_reduce.setVisibility(View.VISIBLE);
				people_type1_img.setVisibility(View.GONE);
				peopleType1.setText("老年人");
			}
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (oldYearBroad != null)
		{
			// Pairs with the registration done on first view creation.
			getActivity().unregisterReceiver(oldYearBroad);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes: 1 is a category, 2 an aid type, 3 a gallery pick, 4 a crop result and 5 a
		// camera shot.
		if (requestCode == 1 && resultCode == getActivity().RESULT_OK)
		{
			if (data != null && !StrUtil.isEmpty(data.getStringExtra("result")))
			{
				String result = data.getStringExtra("result");
				// A category that is already in any slot is ignored, so no slot holds a duplicate.
				if (result.equals(peopleType1.getText().toString()) || result.equals(peopleType2.getText().toString()) || result.equals(peopleType3.getText().toString()))
					return; // 已经添加过的人群类别
				// The slot comes from type, which showStatus set before the picker opened. A type
				// of 0 places nothing.
				if (type == 1)
				{
					rela_pepoly_type1.setVisibility(View.VISIBLE);
					peopleType1.setText(result);
					add_people_type.setVisibility(View.VISIBLE);
					people_type1_reduce.setVisibility(View.VISIBLE);
					people_type1_img.setVisibility(View.GONE);
				} else if (type == 2)
				{
					rela_pepoly_type2.setVisibility(View.VISIBLE);
					peopleType2.setText(result);
				} else if (type == 3)
				{
					rela_pepoly_type3.setVisibility(View.VISIBLE);
					peopleType3.setText(result);
				}
			}
		} else if (requestCode == 2 && resultCode == getActivity().RESULT_OK)
		{
			if (data != null && !StrUtil.isEmpty(data.getStringExtra("result")))
			{
				String result = data.getStringExtra("result");
				help_type.setText(result);
				// Picking anything other than "其他" hides the free-text row and clears what was
				// typed there.
				if ("其他".equals(result))
				{
					other_type_rela.setVisibility(View.VISIBLE);  //其他类型在出现
				} else
				{
					other_type_rela.setVisibility(View.GONE);
					other_type.setText("");  // 请空其他类型的信息
				}
				if (StaticConstant.getInstance().aidAppSetResult != null)
				{
					LinkedHashMap<String, String> typeMap = StaticConstant.getInstance().aidAppSetResult.getAidTypeMap();
					String defendantLabel = typeMap.get(result);
					// With no defendant label, the row is hidden and its text cleared. next2 asks
					// for a defendant only while the row is visible.
					if (StrUtil.isEmpty(defendantLabel))
					{
						beigao_linea.setVisibility(View.GONE);
						beigao_text.setText("");
					} else
					{
						beigao_linea.setVisibility(View.VISIBLE);
						beigao_desc.setText(defendantLabel);
					}
				}
			}
		} else if (requestCode == 3)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				if (data != null && data != null)
				{
					try
					{
						Uri originalUri = data.getData(); // 获得图片的uri
						ContentResolver resolver = getActivity().getContentResolver();
						// The result is not kept. The call throws IOException for an unreadable
						// Uri, and the catch below logs it.
						MediaStore.Images.Media.getBitmap(resolver, originalUri);
						String[] proj = { MediaStore.Images.Media.DATA };
						// Looks up the file path in MediaStore's DATA column. The crop screen then
						// opens with that path under request code 4.
						Cursor cursor = getActivity().managedQuery(originalUri, proj, null, null, null);
						if (cursor != null)
						{
							int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							cursor.moveToFirst();
							String imgPath = cursor.getString(column_index);
							if (imgPath != null)
							{
								startCropImageActivity(imgPath);
							}
						}
					} catch (IOException e)
					{
						Log.e(TAG, e.toString());
					}
				}
			}
		} else if (requestCode == 4)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				if (data != null)
				{
					// This local shadows the field type. Only results tagged "type_clip_image"
					// carry a crop path.
					String type = data.getStringExtra("type");
					if (type != null && type.equals("type_clip_image"))
					{
						String crop_image = data.getStringExtra("crop_image");
						handleClipImage(crop_image);
					}
				}
			}
		} else if (requestCode == 5)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				// selectCamera passes the external storage directory as "path", and the shot is
				// expected at aifaImage.jpg in that directory.
				String imgPath = Environment.getExternalStorageDirectory() + "/aifaImage.jpg";
				startCropImageActivity(imgPath);
			}
		}
	}

	@Override
	public void watchPic()
	{
		// Enlarges only after a successful upload and once a bitmap has been decoded.
		if (isuploadPic && bitmap != null)
		{
			ShowBigPicDialog picDialog = new ShowBigPicDialog(this, bitmap);
			picDialog.show(getActivity().getFragmentManager(), "");
		}
	}

	@Override
	public void selectCamera()
	{
		Intent intent = new Intent();
		// Uses the parent fragment's activity as the context. The result arrives under request
		// code 5.
		intent.setClass(fragment.getActivity(), CameraActivity.class);
		intent.putExtra("path", Environment.getExternalStorageDirectory().getAbsolutePath());
		startActivityForResult(intent, 5);
	}

	@Override
	public void selectPic()
	{
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// Opens the gallery for images under request code 3.
		startActivityForResult(intent, 3);
	}

	private void startCropImageActivity(String imagePath)
	{
		ClipImageActivity.startActivity(this, imagePath, 4);
	}

	public void startPhotoZoom(Uri uri)
	{
		// Asks the system crop action for a square 150x150 image returned inline as "data", using
		// request code 4.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("return-data", true);
		this.startActivityForResult(intent, 4);

	}

	public void handleClipImage(String crop_image)
	{
		// Wraps the cropped file in a file Uri, so setPicToView reads it through the
		// ContentResolver path.
		Intent data = new Intent();
		Uri uri = Uri.fromFile(new File(crop_image));
		data.setData(uri);
		setPicToView(data);
	}

	private void setPicToView(Intent data)
	{
		ContentResolver resolver = getActivity().getContentResolver();
		if (data != null)
		{
			Bitmap photo = null;
			// With a Uri, the whole file is read into mContent, decoded and scaled to 500x500.
			// Without one, the bitmap comes from the inline "data" extra.
			if (data.getData() != null)
			{
				Uri originalUri = data.getData(); // 获得图片的uri
				InputStream inputStream = null;
				try
				{
					inputStream = resolver.openInputStream(Uri.parse(originalUri.toString()));
					mContent = readStream(inputStream);
				} catch (FileNotFoundException e1)
				{
					e1.printStackTrace();
				} catch (Exception e)
				{
					e.printStackTrace();
				}
				photo = getPicFromBytes(mContent, null);
				// small returns null for a null or zero-size bitmap, so a failed decode reaches
				// the null check below.
				photo = small(photo, 500, 500);
			} else
			{
				Bundle extras = data.getExtras();
				photo = (Bitmap) extras.get("data");
			}

			try
			{
				if (photo == null)
				{
					showToast("图片选择异常，请选择图库中的图片！");
					return;
				}
			} catch (Exception e)
			{
				if (photo == null)
				{
					showToast("图片选择异常，请选择图库中的图片！");
					return;
				}
			}
			String sdStatus = Environment.getExternalStorageState();
			// Without mounted external storage, the method returns before saving or uploading.
			if (!sdStatus.equals(Environment.MEDIA_MOUNTED))
			{ // 检测sd是否可用
				return;
			}
			// The old file at AppData.userImagePath is deleted and then rewritten as a JPEG at
			// quality 100.
			File imageDir = new File(AppData.userImageFile);
			imageDir.mkdirs();// 创建文件夹
			String fileName = AppData.userImagePath;
			File imageFile = new File(fileName);
			if (imageFile.exists())
			{
				imageFile.delete();
			}
			FileOutputStream out = null;
			try
			{
				out = new FileOutputStream(fileName);
				photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} catch (FileNotFoundException e)
			{
				e.printStackTrace();
			} finally
			{
				try
				{
					if (out != null)
					{
						out.flush();
						out.close();
					}
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			// In this class picType is "" or "categories_img", so the preview and progress dialog
			// are shown here.
			if (!picType.equals("certificate"))
			{
				String path = imageFile.getAbsolutePath();
				bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
				uploading_img.setImageBitmap(bitmap);
				showToast("正在上传图片");
				showProgressDialog(false);
			}
			// Message 50 is posted only after the file is written, so the upload thread reads the
			// finished image.
			mHandler.sendEmptyMessage(50);

		}
	}

	// 对原有图片进行缩放
	// 先获取原图片的宽高属性，先取得本地原有的图片bilmap
	// 计算宽高比例
	// 创建操作图片的用的Matrix对象，原有图片bilmap保存到Matrix
	private Bitmap small(Bitmap bitmap, int width, int higth)
	{
		float bili_x, bili_y;
		Matrix matrix;
		Bitmap resizeBitmap = null;
		// Each axis is scaled on its own to exactly width x height, so the aspect ratio is not
		// kept. For example, 1000x500 to 500,500 gives factors 0.5 and 1.0, and the result is
		// 500x500. A null or zero-size input gives null.
		if (bitmap != null && bitmap.getWidth() != 0 && bitmap.getHeight() != 0)
		{
			// 计算宽高zoom
			bili_x = (float) width / bitmap.getWidth();
			bili_y = (float) higth / bitmap.getHeight();
			matrix = new Matrix();
			matrix.postScale(bili_x, bili_y);
			// 创建新的图片
			resizeBitmap = bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		}
		return resizeBitmap;
	}

	/**
	 * Copies the stream in 1024-byte chunks until read returns -1, then closes both streams. Read
	 * errors reach the caller.
	 */
	public static byte[] readStream(InputStream inStream) throws Exception
	{
		byte[] buffer = new byte[1024];
		int len = -1;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		while ((len = inStream.read(buffer)) != -1)
		{
			outStream.write(buffer, 0, len);
		}
		byte[] data = outStream.toByteArray();
		outStream.close();
		inStream.close();
		return data;
	}

	public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts)
	{
		// Null bytes give null. BitmapFactory also returns null when the bytes are not a decodable
		// image.
		if (bytes != null)
			if (opts != null)
			{
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
			} else
			{
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			}
		return null;
	}

	private String uploadFile() throws ClientProtocolException, Exception
	{
		// Builds a multipart POST to the URL registered under "URL_UPLOAD_AID_IMG".
		HttpPost httpPost = new HttpPost(StaticConstant.UrlMap.get("URL_UPLOAD_AID_IMG"));
		MultipartEntity mpEntity = new MultipartEntity(); // 文件传输
		Configure.setAppSecret("YOUR_APP_SECRET");
		// The millisecond timestamp and the 32-character nonce are both signed and sent, so each
		// request carries fresh values.
		String timestamp = Long.toString(System.currentTimeMillis());
		String nonce_str = RandomStringGenerator.getRandomStringByLength(32);
		// The payload holds base device/user info and the record id when one exists. It is
		// serialized to JSON and encrypted before signing.
		AddLegalAidParam param = new AddLegalAidParam();
		param.setBaseInfo(StaticConstant.getBaseInfo(getActivity()));
		if (fragment.aid_id != -1)
		{
			param.setLegal_aid_id(fragment.aid_id);
		}
		String result = UtilGsonTransform.toJSON(param);
		result = CryptoUitl.encrypt(result);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("param", result);
		params.put("appid", "YOUR_APP_ID");
		params.put("nonce_str", nonce_str);
		params.put("timestamp", timestamp);
		// The signature covers param, appid, nonce_str and timestamp. The "type" part and the
		// signature itself are not part of the signed map.
		String sign = Signature.getSign(params);
		// 所有参数添加到mpEntity
		Map<String, String> map = new HashMap<String, String>();
		map.put("param", result);
		map.put("appid", "YOUR_APP_ID");
		map.put("nonce_str", nonce_str);
		map.put("timestamp", timestamp);
		map.put("signature", sign);
		map.put("type", picType);
		if (map != null && !map.isEmpty())
		{
			for (Map.Entry<String, String> entry : map.entrySet())
			{
				mpEntity.addPart(entry.getKey(), new StringBody(entry.getValue())); // 添加String
			}
		}
		StringBuffer strbuf = new StringBuffer();
		// The file part is added only if this file exists. Otherwise the request goes out with
		// text parts only.
		File upFile = new File(AppData.userImageFile + "touxiang.jpg");
		if (upFile != null && upFile.exists())
		{
			FileBody fileBody = new FileBody(upFile);
			mpEntity.addPart("file", fileBody);
		}
		HttpClient httpClient = new DefaultHttpClient();
		httpPost.setEntity(mpEntity); // 传递参数
		// Blocking network call, which is why it runs from downloadRun.
		HttpResponse response = httpClient.execute(httpPost);
		int stateCode = response.getStatusLine().getStatusCode();
		// The response is parsed only for HTTP 200. Anything but a "success" status code is
		// reported as a failure, and the progress dialog is removed either way.
		if (stateCode == HttpStatus.SC_OK)
		{
			HttpEntity entity = response.getEntity();
			String responseText = changeInputStream2String(entity.getContent());
			Log.v("mc", "上传图片返回值" + responseText);
			try
			{
				BaseResult uploadResult = UtilGsonTransform.getEntity(responseText, BaseResult.class);
				if (uploadResult != null && "success".equals(uploadResult.getStatusCode()))
				{
					showToastInThread("图片上传成功");
					isuploadPic = true;
				} else
				{
					showToastInThread("图片上传失败");
				}
				removeProgressDialog();
			} catch (Exception e)
			{
			}
		} else
		{
			showToastInThread("图片上传失败");
			removeProgressDialog();
		}
		// Releases the connection once the response has been handled.
		httpPost.abort();
		// strbuf is never appended to, so this returns an empty string, and downloadRun ignores
		// the return value.
		return strbuf.toString();
	}

	/**
	 * 将一个输入流转换成字符串
	 */
	private static String changeInputStream2String(InputStream inputStream)
	{
		// Reads 12 KB chunks into memory. A read error stops the loop and returns the bytes read
		// so far, decoded with the platform default charset.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try
		{
			byte[] data = new byte[1024 * 12];
			int len = 0;
			while ((len = inputStream.read(data)) != -1)
			{
				baos.write(data, 0, len);
			}
		} catch (IOException e)
		{
			e.printStackTrace();
		} finally
		{
			if (inputStream != null)
			{
				try
				{
					inputStream.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}

			}
		}
		return new String(baos.toByteArray());
	}
}
