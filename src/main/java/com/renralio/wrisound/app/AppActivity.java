/*
 * Base screen that ties the title bar's left action to back and keeps one non-cancelable loading
 * dialog. showDialog and hideDialog are paired through a counter, so overlapping loads keep the
 * dialog up until the last one ends. onDestroy dismisses and drops the dialog.
 */
package com.renralio.wrisound.app;

import android.view.View;
import android.widget.ProgressBar;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.renralio.wrisound.R;
import com.renralio.wrisound.action.ToastAction;

/**
 * Activity统一处理: the screen's title_bar goes back on its left action (a screen may set its own
 * listener), and a loading dialog stays up while any showDialog has no hideDialog yet.
 */
public abstract class AppActivity extends BaseActivity implements ToastAction {
    private BaseDialog mDialog;
    private int mDialogCount;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        View titleBar = findViewById(R.id.title_bar);
        // Only a view that is a TitleBar gets this listener; a screen that sets its own listener
        // later replaces it.
        if (titleBar instanceof TitleBar) {
            ((TitleBar) titleBar).setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    public boolean isShowDialog() {
        return mDialog != null && mDialog.isShowing();
    }

    public void showDialog() {
        // Skipped, without counting, once the screen is finishing or destroyed.
        if (isFinishing() || isDestroyed()) return;
        mDialogCount++;
        if (mDialog == null) {
            mDialog = new BaseDialog(this);
            mDialog.setContentView(new ProgressBar(this));
            mDialog.setCancelable(false);
        }
        if (!mDialog.isShowing()) mDialog.show();
    }

    public void hideDialog() {
        // Never drops below zero. Two shows then three hides leave the count at 0, and only the
        // hide that reaches 0 dismisses.
        if (mDialogCount > 0) mDialogCount--;
        if (mDialogCount == 0 && isShowDialog()) mDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        if (isShowDialog()) mDialog.dismiss();
        mDialog = null;
        super.onDestroy();
    }
}
