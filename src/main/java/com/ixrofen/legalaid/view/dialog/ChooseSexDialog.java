/*
 * Lets the user pick male or female in a dialog built on a fragment's activity. Tapping a row
 * marks its radio image selected and clears the other, so the images' selected state is the only
 * record of the choice. The ensure button reports "男" or "女" to the listener given to
 * setChooseSexListener and then closes the dialog. The cancel button only closes it.
 */
package com.ixrofen.legalaid.view.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrofen.legalaid.R;
import com.ixrofen.legalaid.base.AiFabaseFragment;

public class ChooseSexDialog extends Dialog implements View.OnClickListener{

    private LinearLayout manRow, womanRow;
    private ImageView man_radio,woman_radio;
    private Button cancle, ensure;
    private AiFabaseFragment fragment;

    private OnChooseSexListener chooseSexListener;

    public interface OnChooseSexListener{
        public void onCallback(String sex);
    }

    public ChooseSexDialog(AiFabaseFragment fragment) {
        // The fragment's activity supplies the dialog context, so the fragment must be attached
        // when this constructor runs.
        super(fragment.getActivity(), R.style.DefaultDialog);
        setContentView(R.layout.aifa_dialog_choose_sex_new);
        this.setCanceledOnTouchOutside(true);
        this.fragment = fragment;
        init();
    }

    private void init() {
        // Here the ids named pic and camera belong to the male row and the female row; the cases
        // in onClick rely on this pairing.
        manRow = (LinearLayout) findViewById(R.id.mine_headimg_dialog_pic);
        womanRow = (LinearLayout) findViewById(R.id.mine_headimg_dialog_camera);
        man_radio = (ImageView) findViewById(R.id.man_radio);
        woman_radio = (ImageView) findViewById(R.id.woman_radio);
        cancle = (Button) findViewById(R.id.cancle);
        ensure = (Button) findViewById(R.id.ensure);

        cancle.setOnClickListener(this);
        ensure.setOnClickListener(this);

        manRow.setOnClickListener(this);
        womanRow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.cancle:
                this.dismiss();
                break;
            case R.id.ensure:
                // The dialog closes in three cases without a callback: no listener is set, or
                // neither row was tapped so neither image is selected.
                if(chooseSexListener != null){
                    if(man_radio.isSelected()){
                        chooseSexListener.onCallback("男");
                    }else if(woman_radio.isSelected()){
                        chooseSexListener.onCallback("女");
                    }
                }
                this.dismiss();
                break;
            // Selecting one row clears the other, so a tap never leaves both images selected.
            case R.id.mine_headimg_dialog_pic:
                man_radio.setSelected(true);
                woman_radio.setSelected(false);
                break;
            case R.id.mine_headimg_dialog_camera:
                man_radio.setSelected(false);
                woman_radio.setSelected(true);
                break;
        }
    }

    public void setChooseSexListener(OnChooseSexListener chooseSexListener) {
        this.chooseSexListener = chooseSexListener;
    }
}
