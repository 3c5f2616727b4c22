/*
 * Shows the user agreement as one image in the shared long-image layout: it sets the title bar
 * text and loads a bundled drawable. Both views are null-checked, so the page still opens if the
 * layout lacks either one.
 */
package com.renralio.wrisound.ui.activity;

import androidx.appcompat.widget.AppCompatImageView;

import com.hjq.bar.TitleBar;
import com.renralio.wrisound.R;
import com.renralio.wrisound.app.AppActivity;

/**
 *  用户使用协议页
 */
public class AgreementActivity extends AppActivity{


    @Override
    protected int getLayoutId() {
        return R.layout.activity_long_image;
    }

    @Override
    protected void initView() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        if (titleBar != null) {
            titleBar.setTitle("用户使用协议");
        }

        // 设置长图
        AppCompatImageView ivImage = findViewById(R.id.iv_image_view);
        if (ivImage != null) {
            // 使用本地drawable资源
            ivImage.setImageResource(R.drawable.agreement);
        }

    }

    @Override
    protected void initData() {

    }
}
