/*
 * Shows the about layout and fills its version text from AppConfig.
 */
package com.renralio.wrisound.ui.activity;

import androidx.appcompat.widget.AppCompatTextView;

import com.renralio.wrisound.R;
import com.renralio.wrisound.app.AppActivity;
import com.renralio.wrisound.app.AppConfig;

/**
 *  关于我们页: the app's name (in the layout) and version.
 */
public final class AboutActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        AppCompatTextView version = findViewById(R.id.tv_update_name);
        // Prefixes the version name, so 2.3 shows as v2.3.
        version.setText("v" + AppConfig.getVersionName());
    }

    @Override
    protected void initData() {
    }
}
