/*
 * Shows the frequently asked questions as one long image in the shared long-image layout, titled
 * 常见问题.
 */
package com.renralio.wrisound.ui.activity;

import androidx.appcompat.widget.AppCompatImageView;

import com.hjq.bar.TitleBar;
import com.renralio.wrisound.R;
import com.renralio.wrisound.app.AppActivity;

/**
 * 常见问题长图片页面
 */
public class QuestionsActivity extends AppActivity {

    @Override
    protected void initView() {
        // Each view is set only if the layout provides it; a missing id returns null and that step
        // is skipped.
        TitleBar titleBar = findViewById(R.id.title_bar);
        if (titleBar != null) {
            titleBar.setTitle("常见问题");
        }
        AppCompatImageView imageView = findViewById(R.id.iv_image_view);
        if (imageView != null) {
            imageView.setImageResource(R.drawable.questions);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_long_image;
    }
}
