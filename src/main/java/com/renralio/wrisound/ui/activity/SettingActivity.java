/*
 * Settings screen whose message entry opens MessageActivity only after two notification
 * permissions are both held. A tap checks both through NotificationPermissionHelper and asks for
 * whichever is missing. Notification access returns through onActivityResult under code 1001, and
 * the post-notification permission through onRequestPermissionsResult under code 1002. Each
 * granted result calls checkAllPermissionsAfterRequest, which enters the page or asks again for
 * what is still missing. isWaitingForPermission blocks further taps until the page opens, a denial
 * arrives, or the activity is destroyed.
 */
package com.renralio.wrisound.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.widget.layout.SettingBar;
import com.renralio.wrisound.R;
import com.renralio.wrisound.app.AppActivity;
import com.renralio.wrisound.other.NotificationPermissionHelper;

public final class SettingActivity extends AppActivity {

    private static final String TAG = "SettingActivity";

    // 权限请求码
    private static final int NOTIFICATION_ACCESS_REQUEST_CODE = 1001;
    /**
     * The two request codes send each result to the handler for its own permission.
     */
    private static final int POST_NOTIFICATION_REQUEST_CODE = 1002;

    // UI组件
    private SettingBar mLanguageBar;
    private SettingBar mFontSizeBar;
    private SettingBar mMessageBar;

    // 防止重复处理的标志
    private boolean isWaitingForPermission = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        mLanguageBar = findViewById(R.id.sb_language);
        mFontSizeBar = findViewById(R.id.sb_font_size);
        mMessageBar = findViewById(R.id.sb_message);
        setOnClickListener(mLanguageBar, mFontSizeBar, mMessageBar);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        if (view == mLanguageBar) {
            // Only the language entry leaves this screen; the font size entry has no action in
            // this method.
            startActivity(new Intent(this, LanguageActivity.class));
        } else if (view == mFontSizeBar) {
        } else if (view == mMessageBar) {
            // While a request is pending, another tap would start a second round of requests on
            // top of the first.
            if (isWaitingForPermission) {
                return; // 防止重复点击
            }
            checkAndEnterMessageActivity();
        }
    }

    /**
     * 检查权限并决定是否进入消息页面
     */
    private void checkAndEnterMessageActivity() {
        boolean hasAllPermissions = hasAllRequiredPermissions();

        if (hasAllPermissions) {
            // 已有所有权限，直接进入
            enterMessageActivity();
        } else {
            // 缺少权限，开始请求并设置等待状态
            isWaitingForPermission = true;
            // The flag is raised before the requests go out, because their results arrive later in
            // separate callbacks.
            requestMissingPermissions();
        }
    }

    /**
     * 检查是否具备所有必需权限
     */
    private boolean hasAllRequiredPermissions() {
        // Both must hold; the helper decides what each one means on the running Android version.
        return NotificationPermissionHelper.hasNotificationAccessPermission(this) &&
                NotificationPermissionHelper.hasPostNotificationPermission(this);
    }

    /**
     * 请求缺失的权限
     */
    private void requestMissingPermissions() {
        // Both checks can fire in one pass, so the settings page and the runtime dialog may be
        // requested together.
        if (!NotificationPermissionHelper.hasNotificationAccessPermission(this)) {
            NotificationPermissionHelper.requestNotificationAccessPermission(this, NOTIFICATION_ACCESS_REQUEST_CODE);
        }

        if (!NotificationPermissionHelper.hasPostNotificationPermission(this)) {
            NotificationPermissionHelper.checkAndRequestPostNotificationPermission(this, POST_NOTIFICATION_REQUEST_CODE);
        }
    }

    /**
     * 进入消息页面
     */
    private void enterMessageActivity() {
        startActivity(new Intent(this, MessageActivity.class));
        // Clears the pending flag so the next tap on the message entry checks the permissions
        // again.
        isWaitingForPermission = false; // 重置标志
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == NOTIFICATION_ACCESS_REQUEST_CODE) {
            // 通知访问权限设置页面返回
            if (NotificationPermissionHelper.hasNotificationAccessPermission(this)) {
                Toast.makeText(this, "通知访问权限已授予", Toast.LENGTH_SHORT).show();
                // Access alone is not enough, so this goes on to check the post-notification
                // permission as well.
                checkAllPermissionsAfterRequest(); // 继续检查POST_NOTIFICATION权限
            } else {
                Toast.makeText(this, "请授予通知访问权限以使用消息功能", Toast.LENGTH_LONG).show();
                // A refusal ends the round here, and the next tap starts it again from the
                // beginning.
                isWaitingForPermission = false; // 重置标志
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == POST_NOTIFICATION_REQUEST_CODE) {
            // An empty result array, as when the request is interrupted, counts as a denial.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                Toast.makeText(this, "通知发布权限已授予", Toast.LENGTH_SHORT).show();
                // Without access, its settings page was asked for with this request and its
                // result goes on from there.
                if (NotificationPermissionHelper.hasNotificationAccessPermission(this)) {
                    checkAllPermissionsAfterRequest(); // 检查是否还需要其他权限
                }
            } else {
                Toast.makeText(this, "请授予通知发布权限以使用消息功能", Toast.LENGTH_LONG).show();
                // As with access, a refusal clears the flag so the user can tap again.
                isWaitingForPermission = false; // 重置标志
            }
        }
    }

    /**
     * 权限请求后检查所有权限状态
     */
    private void checkAllPermissionsAfterRequest() {
        // After each granted result this either opens the page or asks again, so the round ends
        // only when both are held or one is refused.
        if (hasAllRequiredPermissions()) {
            // 所有权限都已获取，进入页面
            enterMessageActivity();
        } else {
            // 还有权限未被授予，继续请求
            requestMissingPermissions();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag so no request state is left over when the page is destroyed.
        isWaitingForPermission = false; // 清理状态
    }
}
