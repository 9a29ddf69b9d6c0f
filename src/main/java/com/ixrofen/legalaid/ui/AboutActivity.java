/*
 * Shows the About screen by setting the title bar text and hosting AboutFragment as its content.
 */
package com.ixrofen.legalaid.ui;

import android.os.Bundle;

import com.ixrofen.legalaid.base.AiFaBaseActivity;

public class AboutActivity extends AiFaBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("关于");
        setFragmentView(new AboutFragment());
    }

}
