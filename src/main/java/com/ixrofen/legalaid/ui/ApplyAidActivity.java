/*
 * Hosts ApplyAidFragment's multi-step pager and owns the title bar and back navigation for it. The
 * fragment calls settitleText whenever a page is selected, which keeps pageNum in step with the
 * visible page. An "aidVO" intent extra loads an existing application; without it, a reminder
 * dialog may be shown first. Both the title-bar back arrow and the hardware back key apply the
 * same three-way rule: return to a recorded origin page, leave from the first page, or step back
 * one page.
 */
package com.ixrofen.legalaid.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixrofen.base.vo.aid.LegalAidVO;
import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFaBaseActivity;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.utils.StrUtil;

public class ApplyAidActivity extends AiFaBaseActivity {

    private ApplyAidFragment fragment;
    private LegalAidVO aidVO;
    /**
     * Mirrors the fragment's current page and is updated only through settitleText.
     */
    private int pageNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screen is built anew from the intent below, so the fragments of an earlier instance
        // are not restored: its pages and picture dialogs would come back without their parent.
        super.onCreate(null);
        getTitleBar().setTitleBarText("申请法律援助");
        // The fragment must exist before parseIntent, which hands it the aidVO. Its initDate later
        // chooses which pages to build from that object.
        fragment = new ApplyAidFragment(this);
        parseIntent();
        initBack();
        setFragmentView(fragment);
    }

    /**
     * A single-button reminder dialog: the cancel button is hidden, and both OK and a tap outside
     * close it.
     */
    private void showDialog(Activity activity) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_ok_cancle_layout);
        TextView show_text = (TextView) window.findViewById(R.id.show_text);
        TextView ok = (TextView) window.findViewById(R.id.ok);
        TextView cancle = (TextView) window.findViewById(R.id.cancle);

        show_text.setText(StaticConstant.getInstance().aidAppSetResult.getBefore_apply_remind());
        ok.setText("确定");
        cancle.setVisibility(View.GONE);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void parseIntent() {
        if (getIntent() != null && getIntent().getSerializableExtra("aidVO") != null) {
            aidVO = (LegalAidVO) getIntent().getSerializableExtra("aidVO");
            // The replacement title matters later: back on page 0 asks for confirmation only while
            // the title is still the page-0 text from settitleText(0). For status 2 or 3, back
            // closes the screen directly.
            if (aidVO.getStatus() == 2 || aidVO.getStatus() == 3) {
                getTitleBar().setTitleBarText("申请详情");
            }
            fragment.setAidVO(aidVO);
        } else {
            // The reminder is shown only for a new application and only when the configured text
            // is non-empty.
            if (StaticConstant.getInstance().aidAppSetResult != null && !StrUtil.isEmpty(StaticConstant.getInstance().aidAppSetResult.getBefore_apply_remind())) {
                showDialog(this);
            }
        }
    }

    private void initBack() {
        getTitleBar().getLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fromPage takes priority and is reset to -1, so the return happens once. For
                // example, if the fragment ran jumpPageFrom(1, 3), the first back shows page 3 and
                // the next back shows page 2.
                if (fragment.fromPage != -1) {
                    fragment.setPage(fragment.fromPage);
                    fragment.fromPage = -1;
                } else if (pageNum == 0) {
                    // The title tells apart a new application, which may lose entered data, from a
                    // read-only detail view.
                    String title = getTitleBar().getTitleText().getText().toString();
                    if ("申请法律援助".equals(title)) {
                        DialogShow();
                    } else {
                        finish();
                    }
                } else {
                    fragment.setPage(pageNum - 1);
                }
            }
        });


    }

    /**
     * Asks before leaving the form. OK sets RESULT_OK with an empty intent and then finishes, so a
     * caller that started this screen for a result sees OK; cancel only closes the dialog.
     */
    protected void DialogShow() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_ok_cancle_layout);
        TextView show_text = (TextView) window.findViewById(R.id.show_text);
        TextView ok = (TextView) window.findViewById(R.id.ok);
        TextView cancle = (TextView) window.findViewById(R.id.cancle);

        show_text.setText("此操作可能导致所填信息丢失");
        ok.setText("确定");
        cancle.setText("取消");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here and follows the same order as the title-bar arrow
        // in initBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int before = fragment.fromPage;
            if (fragment.fromPage != -1) {
                fragment.setPage(fragment.fromPage);
                fragment.fromPage = -1;
            } else if (pageNum == 0) {
                String title = getTitleBar().getTitleText().getText().toString();
                if ("申请法律援助".equals(title)) {
                    DialogShow();
                } else {
                    finish();
                }
            } else {
                fragment.setPage(pageNum - 1);
            }
            return true;
        } else
            return super.onKeyDown(keyCode, event);

    }

    /**
     * Pages 0 to 3 each get their own title. Any other number only updates pageNum and leaves the
     * title as it was.
     */
    public void settitleText(int num) {
        pageNum = num;
        switch (num) {
            case 0:
                getTitleBar().setTitleBarText("申请法律援助");
                break;

            case 1:
                getTitleBar().setTitleBarText("基本信息");
                break;

            case 2:
                getTitleBar().setTitleBarText("上传身份证");
                break;
            case 3:
                getTitleBar().setTitleBarText("预览");
                break;

            default:
                break;
        }
    }

}
