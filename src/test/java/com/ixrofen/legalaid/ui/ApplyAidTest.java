/*
 * Drives the legal-aid application screens under Robolectric against the test backend: from an
 * applicant's main screen through the four form steps to submission, plus the region picker, the
 * camera, leaving and resuming, recreating, and failed uploads. Most tests log in through
 * applicantHome, which first reloads the app settings that the application screen reads for its
 * reminder dialog. The static helpers act as a user would: they tap or type, then idle the main
 * looper so posted work runs. Robolectric only records the screens a screen starts, so the helpers
 * open each child screen from its recorded intent and hand its result back to the starter by hand.
 * Pictures come either from a wrapped camera listener or a media-store row, always pass through
 * the crop screen, and count as done when the upload's toast appears.
 */
package com.ixrofen.legalaid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrofen.base.vo.aid.LegalAidVO;
import com.ixrofen.legalaid.AppTestBase;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.utils.clipImage.ClipImageActivity;
import com.ixrofen.legalaid.view.MySurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** The four-step application with its rules; pictures by camera or gallery, cropped and uploaded. */
public class ApplyAidTest extends AppTestBase {

	@Before
	public void mountStorage() {
		// Robolectric starts with external storage removed; the picture code needs it mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void wholeApplicationThroughFourSteps() throws Exception {
		Activity main = applicantHome();
		main.findViewById(R.id.btn_1).performClick();
		// next gives the screen that main started last; the apply screen opens with the settings'
		// reminder dialog, which is closed first, as in newApplication.
		ApplyAidActivity apply = (ApplyAidActivity) next(main);
		dialog(StaticConstant.getInstance().aidAppSetResult.getBefore_apply_remind()).findViewById(R.id.ok).performClick();

		// 1: personal data, checked in form order
		View p1 = page(apply, 0);
		// Every field is still empty, so the first check to fail is the aid centre; the toasts
		// that follow show the order in which the form checks its fields.
		click(p1, R.id.next1);
		assertEquals("请选择法律援助中心", toast());
		click(p1, R.id.area_text);
		// The centre picker takes three levels, and the chosen centre shows as the joined names
		// plus the centre suffix.
		pick(apply, "广东省", "广州市", "天河区");
		assertEquals("广东省广州市天河区法律援助中心", text(p1, R.id.area_text));
		type(p1, R.id.name_text, "张三");
		click(p1, R.id.huji_text);
		pick(apply, "广东省", "广州市", "越秀区");
		// Picking the household region also fills the residence area with the same region; the
		// residence is changed on its own later.
		assertEquals("广东省广州市越秀区", text(p1, R.id.live_area_text));
		type(p1, R.id.id_num_text, "440106"); // the ID's region does not replace a picked one
		// A 17-digit number leaves the picked household region in place, and the next tap refuses
		// it.
		type(p1, R.id.id_num_text, "44010619500101203");
		assertEquals("广东省广州市越秀区", text(p1, R.id.huji_text));
		click(p1, R.id.next1);
		assertEquals("请输入正确的身份证号", toast());
		// By the national ID layout, the odd 17th digit 3 gives 男, and the birth date 1950-01-01
		// is what puts 老年人 on page two.
		type(p1, R.id.id_num_text, "440106195001012035");
		assertEquals("男", text(p1, R.id.gender_text));
		click(p1, R.id.nation_text);
		pick(apply, "汉族");
		type(p1, R.id.jiedao_text, "天河路1号");
		click(p1, R.id.live_area_text);
		pick(apply, "广东省", "广州市", "天河区");
		type(p1, R.id.live_jiedao_text, "中山路2号");
		// The phone field comes filled, so its value is kept and put back once the short number
		// has been refused.
		String phone = text(p1, R.id.phone_text);
		type(p1, R.id.phone_text, "1390000");
		click(p1, R.id.next1);
		assertEquals("手机号码格式不正确", toast());
		type(p1, R.id.phone_text, phone);
		click(p1, R.id.next1);
		// Moving on saves the draft on the server, so the wait needs both the second step's title
		// and the auto-save toast.
		waitUntil(() -> "基本信息".equals(title(apply)) && "自动保存成功".equals(toast()));

		// 2: categories (老年人 came from the birth date), aid type, defendant, description, proof
		View p2 = page(apply, 1);
		assertEquals("老年人", text(p2, R.id.people_type1_text));
		// add_people_type opens the picker for a second category.
		click(p2, R.id.add_people_type);
		pick(apply, "残疾人");
		click(p2, R.id.help_type_rela);
		// Choosing 其他 makes a free-text type required; left empty, next2 stops on it.
		pick(apply, "其他");
		click(p2, R.id.next2);
		assertEquals("请输入其他援助类型", toast());
		click(p2, R.id.help_type_rela);
		pick(apply, "劳动争议");
		// A listed type hides the free-text field again, and a labour dispute then requires the
		// employer name in beigao_text.
		assertEquals(View.GONE, p2.findViewById(R.id.other_type_rela).getVisibility());
		click(p2, R.id.next2);
		assertEquals("请输入用人单位名称", toast());
		type(p2, R.id.beigao_text, "某某公司");
		click(p2, R.id.next2);
		assertEquals("请输入案情描述和申请理由", toast());
		type(p2, R.id.apply_reason, "公司拖欠三个月工资");
		// The proof comes from the gallery; picture returns only after the success toast.
		picture(apply, p2.findViewById(R.id.uploading_img), false);
		click(p2, R.id.next2);
		waitUntil(() -> "上传身份证".equals(title(apply)));

		// 3: both sides of the ID card
		View p3 = page(apply, 2);
		click(p3, R.id.next3);
		assertEquals("请上传身份证正面", toast());
		// The front side goes through the camera path and the back side through the gallery path.
		picture(apply, p3.findViewById(R.id.uploading_up), true);
		click(p3, R.id.next3);
		assertEquals("请上传身份证反面", toast());
		picture(apply, p3.findViewById(R.id.uploading_down), false);
		click(p3, R.id.next3);
		waitUntil(() -> "预览".equals(title(apply)));

		// 4: preview, an edit link there and back, submit
		View p4 = page(apply, 3);
		// The preview drops the centre suffix seen on page one and shows each address as its
		// region followed by the typed street.
		assertEquals("广东省广州市天河区", text(p4, R.id.aid_center));
		assertEquals("广东省广州市越秀区天河路1号", text(p4, R.id.huji_address));
		assertEquals("广东省广州市天河区中山路2号", text(p4, R.id.almost_address));
		// Categories are joined by a comma in the order they were added.
		assertEquals("老年人,残疾人", text(p4, R.id.peoply_type));
		assertEquals("某某公司", text(p4, R.id.beigao_neme));
		// The edit link goes back to page one in edit mode; there next1 saves and returns straight
		// to the preview rather than to page two.
		click(p4, R.id.modification_personal_info);
		assertEquals("保存修改", text(p1, R.id.next1));
		type(p1, R.id.name_text, "李四");
		click(p1, R.id.next1);
		waitUntil(() -> "预览".equals(title(apply)) && "李四".equals(text(p4, R.id.name)));
		click(p4, R.id.submit);
		// Submitting finishes the apply screen and starts the success screen.
		waitUntil(apply::isFinishing);
		Activity done = next(apply);
		assertEquals("提交成功", title(done));
		assertTrue(text(done.findViewById(R.id.desc)).contains("已提交"));
	}

	@Test
	public void idNumberGivesRegionSexAndOldAge() throws Exception {
		ApplyAidActivity apply = newApplication(applicantHome());
		// Both pages are built at once, so the birth date typed on page one sets the category on
		// page two without moving there.
		View p1 = page(apply, 0), p2 = page(apply, 1);
		// The first six digits alone fill the household region.
		type(p1, R.id.id_num_text, "440104");
		assertEquals("广东省广州市越秀区", text(p1, R.id.huji_text));
		DateTimeFormatter ymd = DateTimeFormatter.ofPattern("yyyyMMdd");
		// 6 region digits, 8 birth-date digits and 002 make 17 digits; the sex comes from the
		// 17th, here an even 2.
		type(p1, R.id.id_num_text, "440104" + LocalDate.now().minusYears(60).plusDays(1).format(ymd) + "002");
		assertEquals("女", text(p1, R.id.gender_text));
		assertEquals("", text(p2, R.id.people_type1_text)); // 60 only tomorrow
		// With all 18 digits the 17th is 1, which is odd.
		type(p1, R.id.id_num_text, "440104" + LocalDate.now().minusYears(60).format(ymd) + "0013");
		assertEquals("男", text(p1, R.id.gender_text));
		assertEquals("老年人", text(p2, R.id.people_type1_text)); // 60 today
	}

	@Test
	public void areaPickerGoesByLevelsAndJoinsWithAmpersand() throws Exception {
		// Only the settings are loaded; no user is logged in for the picker.
		loadSettings();
		// Type huji takes province, city and district, and the result joins the three names with
		// &.
		SelecteAreaActivity picker = open(SelecteAreaActivity.class, new Intent().putExtra("type", "huji"));
		ListView list = view(picker, R.id.listview);
		tap(list, "广东省");
		// rows leaves out the header row and the last row, so only the cities are listed.
		assertEquals("[广州市, 深圳市]", rows(list));
		tap(list, "深圳市");
		assertEquals("[福田区, 南山区]", rows(list));
		tap(list, "南山区");
		picker.findViewById(R.id.city_text).performClick(); // back to the province's cities
		// Going back to the city level hides the aera view.
		assertEquals(View.GONE, picker.findViewById(R.id.aera).getVisibility());
		assertEquals("[广州市, 深圳市]", rows(list));
		tap(list, "广州市");
		tap(list, "越秀区");
		picker.findViewById(R.id.ensure).performClick();
		assertEquals("广东省&广州市&越秀区", shadowOf(picker).getResultIntent().getStringExtra("result"));

		// Type area accepts a single name such as 北京市 as the whole result.
		SelecteAreaActivity partly = open(SelecteAreaActivity.class, new Intent().putExtra("type", "area"));
		tap(view(partly, R.id.listview), "北京市");
		partly.findViewById(R.id.ensure).performClick();
		assertEquals("北京市", shadowOf(partly).getResultIntent().getStringExtra("result"));
	}

	@Test
	public void leavingAsksFirstThenContinueOrRestart() throws Exception {
		Activity main = applicantHome();
		ApplyAidActivity apply = newApplication(main);
		View p1 = page(apply, 0);
		click(p1, R.id.area_text);
		pick(apply, "北京市", "北京市", "东城区");
		type(p1, R.id.name_text, "王五");
		// The live area is never picked here; it follows the household region picked below, and
		// the phone comes filled.
		type(p1, R.id.id_num_text, "110101198001010016");
		click(p1, R.id.nation_text);
		pick(apply, "回族");
		click(p1, R.id.huji_text);
		pick(apply, "北京市", "北京市", "东城区");
		type(p1, R.id.jiedao_text, "东四大街1号");
		type(p1, R.id.live_jiedao_text, "东四大街1号");
		click(p1, R.id.next1);
		// next1 passes only with page one valid, and passing saves the draft that the later resume
		// relies on.
		waitUntil(() -> "基本信息".equals(title(apply)));
		View back = apply.findViewById(R.id.aifa_title_left);
		// From page two, back steps to page one without a dialog.
		back.performClick();
		assertEquals("申请法律援助", title(apply));
		// On page one, back asks first, and cancelling keeps the screen open.
		back.performClick();
		dialog("此操作可能导致所填信息丢失").findViewById(R.id.cancle).performClick();
		assertFalse(apply.isFinishing());
		back.performClick();
		dialog("此操作可能导致所填信息丢失").findViewById(R.id.ok).performClick();
		assertTrue(apply.isFinishing());
		// Once the result is handed back, the main screen refreshes the user info until its
		// unsubmitted count is 1.
		giveBack(main, apply);
		waitUntil(() -> StaticConstant.getUserInfoResult().getApplyUserInfo().getUserInfo().getUnsubmit_aid_num() == 1);

		// continue: the saved application comes back
		main.findViewById(R.id.btn_1).performClick();
		// With an unsubmitted application on record, the apply button asks whether to continue it.
		dialog("您有一份未提交的申请，是否继续填写？").findViewById(R.id.ok).performClick();
		Activity again = next(main);
		// The continued form is filled from the saved draft.
		assertEquals("王五", text(page(again, 0), R.id.name_text));

		// restart: the server drops it and a blank form opens
		main.findViewById(R.id.btn_1).performClick();
		// Refusing to continue brings a second question before the draft is cleared.
		dialog("您有一份未提交的申请，是否继续填写？").findViewById(R.id.cancle).performClick();
		dialog("重新填写将清除未提交的申请，是否继续？").findViewById(R.id.ok).performClick();
		// Clearing is a server call, so the test waits until the blank form has been started.
		waitUntil(() -> ".ui.ApplyAidActivity".equals(nextName(main)));
		assertEquals("", text(page(next(main), 0), R.id.name_text));
		main.findViewById(R.id.btn_1).performClick();
		assertEquals(".ui.ApplyAidActivity", nextName(main)); // no unsubmitted application is left
		assertEquals(0, StaticConstant.getUserInfoResult().getApplyUserInfo().getUserInfo().getUnsubmit_aid_num());
	}

	@Test
	public void cameraFlashSwitchZoomShootAndConfirm() throws Exception {
		// Two camera infos give the switch button a second camera to turn to.
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
		// The photo is written as aifaImage.jpg inside the directory passed as path.
		File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shots");
		CameraActivity shot = open(CameraActivity.class, new Intent().putExtra("path", dir.getPath()));
		MySurfaceView surface = (MySurfaceView) ((ViewGroup) shot.findViewById(R.id.camera_surface_view)).getChildAt(0);
		// The open camera is read from the surface view's private field.
		Camera camera = ReflectionHelpers.getField(surface, "camera");
		String modes = "";
		// Each tap moves the flash one mode on; three taps from the starting mode give on, off and
		// auto.
		for (int i = 0; i < 3; i++) {
			shot.findViewById(R.id.camera_flash).performClick();
			modes += camera.getParameters().getFlashMode() + " ";
		}
		assertEquals("on off auto ", modes);

		// Zoom is switched on with a maximum of 2, so the volume keys can change it.
		Camera.Parameters zoomable = camera.getParameters();
		zoomable.set("zoom-supported", "true");
		zoomable.set("max-zoom", "2");
		camera.setParameters(zoomable);
		// Three volume-up presses reach the maximum 2 and stay there, and one volume-down leaves
		// 1.
		for (int i = 0; i < 3; i++) {
			shot.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		}
		shot.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(1, camera.getParameters().getZoom());

		// Switching opens camera 1 and releases the one held before; camera still refers to that
		// released one.
		shot.findViewById(R.id.camera_side_change).performClick();
		assertEquals(1, surface.getCameraID());
		assertTrue(shadowOf(camera).isReleased());

		// Replaces the empty shot with a 40×30 JPEG that arrives on a later turn of the main
		// looper.
		feedJpeg(shot);
		View screen = shot.getWindow().getDecorView();
		// The first shot hides the side switch while the photo waits to be confirmed.
		click(screen, R.id.camera_shot);
		assertEquals(View.GONE, shot.findViewById(R.id.camera_side_change).getVisibility());
		click(screen, R.id.camera_shot); // take it again
		assertEquals(View.VISIBLE, shot.findViewById(R.id.camera_side_change).getVisibility());
		click(screen, R.id.camera_shot);
		shot.findViewById(R.id.camera_flash).performClick(); // confirm
		assertEquals(Activity.RESULT_OK, shadowOf(shot).getResultCode());
		// The 40×30 picture fed in is saved as 30×40, with width and height swapped.
		Bitmap photo = BitmapFactory.decodeFile(new File(dir, "aifaImage.jpg").getPath());
		assertEquals(30 + "x" + 40, photo.getWidth() + "x" + photo.getHeight()); // turned upright
	}

	@Test
	public void applyScreenIsBuiltAnewWhenRecreated() throws Exception {
		Activity main = applicantHome();
		main.findViewById(R.id.btn_1).performClick();
		// The screen is built through a controller so that the same screen can be recreated.
		ActivityController<ApplyAidActivity> screen = Robolectric.buildActivity(ApplyAidActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		click(page(screen.get(), 1), R.id.uploading_img); // the picture dialog is up
		screen.recreate(); // as on turning the phone
		ApplyAidActivity again = screen.get();
		// The picture dialog does not come back with the new screen.
		assertNull(again.getFragmentManager().findFragmentByTag(""));
		// The new screen starts with an empty page one, so its first check fails again.
		click(page(again, 0), R.id.next1);
		assertEquals("请选择法律援助中心", toast());
	}

	@Test
	public void loadedCategoriesKeepSlotOneAndARemovedSlotOneLeavesNoGap() throws Exception {
		applicantHome();
		// A saved application with two categories and with its type and description filled, passed
		// to the screen as aidVO.
		LegalAidVO aid = new LegalAidVO();
		aid.setStatus(1);
		aid.setCategories("农民工,残疾人");
		aid.setAid_type("刑事辩护");
		aid.setCase_describe("案情");
		ApplyAidActivity apply = open(ApplyAidActivity.class, new Intent().putExtra("aidVO", aid));
		View p2 = page(apply, 1);
		apply.sendBroadcast(new Intent("old.year.broad")); // an ID number of someone 60 or older
		// Idling lets the receiver handle the broadcast.
		shadowOf(Looper.getMainLooper()).idle();
		// The old-age broadcast does not replace the loaded first category.
		assertEquals("农民工", text(p2, R.id.people_type1_text));
		// After slot one is removed, the categories sent on must hold only 残疾人, with no empty
		// entry before it.
		click(p2, R.id.people_type1_reduce);
		click(p2, R.id.next2);
		waitUntil(() -> "上传身份证".equals(title(apply)));
		assertEquals("残疾人", ((ApplyAidFragment) fragment(apply)).aidVO.getCategories());
	}

	@Test
	public void failedUploadsCloseTheDialogAndSaySo() throws Exception {
		ApplyAidActivity apply = newApplication(applicantHome());
		ApplyAidFragment pager = (ApplyAidFragment) fragment(apply);
		pager.setPage(1); // the ID card page is built beside it
		shadowOf(Looper.getMainLooper()).idle();
		String upload = StaticConstant.UrlMap.get("URL_UPLOAD_AID_IMG");
		// The server root is everything before /api/ in the upload address; /none under it answers
		// with an HTTP error.
		String server = upload.substring(0, upload.indexOf("/api/"));
		try {
			// no connection, an HTTP error
			for (String url : new String[] { "http://127.0.0.1:1/", server + "/none" }) {
				StaticConstant.UrlMap.put("URL_UPLOAD_AID_IMG", url);
				for (int i = 1; i <= 2; i++) {
					// i = 1 uploads the proof on step two and i = 2 the ID front on step three,
					// both from the gallery, and each must end with the failure toast.
					picture(apply, page(apply, i).findViewById(i == 1 ? R.id.uploading_img : R.id.uploading_up), false, "图片上传失败");
					AiFabaseFragment step = (AiFabaseFragment) pager.fragmentList.get(i);
					// The progress dialog of that step must close after the failure.
					waitUntil(() -> !step.mProgressDialog.isShowing());
				}
			}
		} finally {
			// UrlMap is static and shared across tests, so the upload address is restored however
			// the loop ends.
			StaticConstant.UrlMap.put("URL_UPLOAD_AID_IMG", upload);
		}
	}

	@Test
	public void cameraReportsAPhotoItCouldNotWriteAsCancelled() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plain-file");
		file.createNewFile();
		// The path lies under a plain file, so no directory can be made there and the photo cannot
		// be written.
		CameraActivity shot = open(CameraActivity.class, new Intent().putExtra("path", new File(file, "shots").getPath()));
		feedJpeg(shot);
		click(shot.getWindow().getDecorView(), R.id.camera_shot);
		shot.findViewById(R.id.camera_flash).performClick(); // confirm
		assertEquals(Activity.RESULT_CANCELED, shadowOf(shot).getResultCode());
	}

	// ---- steps ----

	/** Settings loaded by the launcher, an applicant logged in: the main screen. */
	static Activity applicantHome() throws Exception {
		loadSettings();
		// next gives the main screen that the login started.
		return next(loginApplicant(newPhone()));
	}

	static void loadSettings() throws Exception {
		// Clearing the settings first makes the wait below see a fresh load, not one left by an
		// earlier test.
		StaticConstant.getInstance().aidAppSetResult = null;
		open(WelcomeActivity.class, null);
		waitUntil(() -> StaticConstant.getInstance().aidAppSetResult != null);
	}

	/** The dialog on show with this text. */
	static Dialog dialog(String text) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Searches from the newest dialog back and takes the first that is still showing and whose
		// show_text matches.
		for (int i = shown.size() - 1; i >= 0; i--) {
			View textView = shown.get(i).findViewById(R.id.show_text);
			if (shown.get(i).isShowing() && textView != null && text.equals(text(textView))) {
				return shown.get(i);
			}
		}
		// No match fails the test at once instead of returning null.
		throw new AssertionError("no dialog " + text);
	}

	/** Home "申请援助" on the main screen: the blank form, its reminder closed. */
	static ApplyAidActivity newApplication(Activity main) {
		main.findViewById(R.id.btn_1).performClick();
		ApplyAidActivity apply = (ApplyAidActivity) next(main);
		dialog(StaticConstant.getInstance().aidAppSetResult.getBefore_apply_remind()).findViewById(R.id.ok).performClick();
		return apply;
	}

	static View page(Activity apply, int i) {
		// Each step of the pager is a fragment in fragmentList: index 0 is page one and index 3
		// the preview.
		return ((ApplyAidFragment) fragment(apply)).fragmentList.get(i).getView();
	}

	static String title(Activity activity) {
		return text(activity.findViewById(R.id.aifa_title_text));
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	static String text(View parent, int id) {
		return text(parent.findViewById(id));
	}

	static void type(View parent, int id, String text) {
		((TextView) parent.findViewById(id)).setText(text);
		// Idling runs the work that the text change posted, such as filling the region, sex and
		// category from an ID number.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(View parent, int id) {
		// Earlier toasts are dropped, so toast() reports only what this click produced.
		ShadowToast.reset();
		parent.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** In the picker the screen opened: taps the names level by level, confirms, hands the result back. */
	static void pick(Activity host, String... names) {
		// The picker is opened with the intent the host started for a result, so its answer
		// carries the request the host expects.
		SelecteAreaActivity picker = open(SelecteAreaActivity.class, startedForResult(host));
		for (String name : names) {
			tap(view(picker, R.id.listview), name);
		}
		picker.findViewById(R.id.ensure).performClick();
		giveBack(host, picker);
	}

	/**
	 * The screen the host started last for a result. Robolectric keeps such a start in two lists,
	 * plain and for-result: it is taken from both, so that the plain list holds only later starts.
	 */
	static Intent startedForResult(Activity host) {
		shadowOf(host).getNextStartedActivity();
		return shadowOf(host).getNextStartedActivityForResult().intent;
	}

	/** Taps the row with this name (row 0 is the list's header). */
	static void tap(ListView list, String name) {
		// Row 0 is the header, so the search starts at 1.
		int row = 1;
		while (!name.equals(list.getAdapter().getItem(row))) {
			row++;
		}
		// The row number is passed as both position and id.
		list.performItemClick(null, row, row);
	}

	static String rows(ListView list) {
		List<Object> names = new ArrayList<>();
		// The last row is left out along with the header row.
		for (int row = 1; row < list.getAdapter().getCount() - 1; row++) {
			names.add(list.getAdapter().getItem(row));
		}
		return names.toString();
	}

	/** Hands the closed screen's result to the screen that started it. */
	static void giveBack(Activity host, Activity child) {
		// The child's own start intent goes back with its result code and data.
		shadowOf(host).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void picture(Activity apply, View image, boolean camera) throws Exception {
		picture(apply, image, camera, "图片上传成功");
	}

	/** Taps the picture, takes it with the camera or from the gallery, crops it and waits for the upload's answer. */
	static void picture(Activity apply, View image, boolean camera, String answer) throws Exception {
		// The tap opens the picture dialog, and idling lets it attach.
		image.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment dialog = (DialogFragment) apply.getFragmentManager().findFragmentByTag("");
		dialog.getView().findViewById(camera ? R.id.select_camera : R.id.select_pic).performClick();
		// Both the camera and the gallery are started for a result.
		Intent request = startedForResult(apply);
		if (camera) {
			CameraActivity shot = open(CameraActivity.class, request);
			feedJpeg(shot);
			click(shot.getWindow().getDecorView(), R.id.camera_shot);
			shot.findViewById(R.id.camera_flash).performClick(); // now the confirm button
			giveBack(apply, shot);
		} else {
			// a picture in the phone's media store
			ContentResolver resolver = apply.getContentResolver();
			ContentValues row = new ContentValues();
			row.put(MediaStore.Images.Media.DISPLAY_NAME, "card.jpg");
			// A 60×40 JPEG is written to a new media-store row, and its uri comes back as the
			// gallery's answer.
			Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
			try (OutputStream out = resolver.openOutputStream(uri)) {
				out.write(jpeg(60, 40));
			}
			shadowOf(apply).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
		}
		// The apply screen starts the crop screen after either source.
		Activity clip = open(ClipImageActivity.class, startedForResult(apply));
		clip.findViewById(R.id.clip_ensure).performClick();
		// Toasts are cleared before the upload starts, so the wait matches only the upload's
		// answer.
		ShadowToast.reset();
		giveBack(apply, clip);
		waitUntil(() -> answer.equals(toast()));
	}

	/**
	 * Robolectric's camera answers at once and with an empty picture; a real one answers later on the
	 * main looper with a JPEG, and so does this.
	 */
	static void feedJpeg(CameraActivity shot) {
		MySurfaceView surface = (MySurfaceView) ((ViewGroup) shot.findViewById(R.id.camera_surface_view)).getChildAt(0);
		// The app's own listener is kept, and the wrapper passes calls on to it.
		MySurfaceView.OnCameraStatusListener app = ReflectionHelpers.getField(surface, "listener");
		surface.setOnCameraStatusListener(new MySurfaceView.OnCameraStatusListener() {
			@Override
			public void onAutoFocus(boolean success) {
				app.onAutoFocus(success);
			}

			@Override
			public void onCameraStopped(byte[] data) {
				// The captured data is ignored; a 40×30 JPEG is posted instead, so the app
				// receives it on a later looper turn.
				new Handler(Looper.getMainLooper()).post(() -> app.onCameraStopped(jpeg(40, 30)));
			}
		});
	}

	static byte[] jpeg(int width, int height) {
		// A one-colour bitmap, compressed as JPEG at quality 90.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff336699);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}
}
