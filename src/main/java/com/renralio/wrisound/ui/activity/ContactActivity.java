/*
 * Static contact page: the layout supplies all the content, so neither view setup nor data loading
 * does any work.
 */
package com.renralio.wrisound.ui.activity;

import com.renralio.wrisound.R;
import com.renralio.wrisound.app.AppActivity;

/**
 *  联系我们页
 */
public class ContactActivity extends AppActivity{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
