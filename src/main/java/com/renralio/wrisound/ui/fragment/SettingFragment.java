/*
 * Placeholder page that shows nothing: it builds an empty View and does no setup and loads no
 * data.
 */
package com.renralio.wrisound.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renralio.wrisound.app.AppActivity;
import com.renralio.wrisound.app.AppFragment;

/**
 * Page 2 of the home pager, which nothing shows: an empty view.
 */
public final class SettingFragment extends AppFragment<AppActivity> {

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns a new empty View from the inflater's context without calling super, so this
        // method never uses layout id 0.
        return new View(inflater.getContext());
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
