/*
 * Lists installed non-system apps, each with a switch that turns message notifications for that
 * app on or off. initData first checks the app-list permission: if it is held, the list loads at
 * once; if not, it requests the permission with code 1003 and shows a toast.
 * onRequestPermissionsResult then loads the list on a grant, opens app settings on a permanent
 * denial, or asks again. Each switch flips the flag on the adapter's AppInfo object in place and
 * saves it under that app's package name.
 */
package com.renralio.wrisound.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.base.BaseAdapter;
import com.renralio.wrisound.R;
import com.renralio.wrisound.app.AppActivity;
import com.renralio.wrisound.ui.adapter.MessageAdapter;
import com.renralio.wrisound.utils.AppListUtils;
import com.renralio.wrisound.utils.PermissionUtils;

import java.util.List;

public class MessageActivity extends AppActivity implements BaseAdapter.OnItemClickListener {

    private TitleBar mTitleBar;
    private RecyclerView mRvApp;
    private MessageAdapter mAdapter;
    /**
     * Request code that links the permission request to its result in onRequestPermissionsResult.
     */
    private static final int APP_LIST_PERMISSION_REQUEST_CODE = 1003;
    List<AppListUtils.AppInfo> mAppList;
    private String TAG =  "MessageActivity";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        mTitleBar = findViewById(R.id.title_bar);
        mRvApp = findViewById(R.id.rv_app);
        mAdapter = new MessageAdapter(this);
        mAdapter.setOnItemClickListener(this);
        // Only clicks on switch_button reach this listener, and the id check repeats that filter.
        // The item's flag is changed in place, so the adapter and mAppList share the new value
        // without a reload.
        mAdapter.setOnChildClickListener(R.id.switch_button, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View view, int position) {
                // 处理开关按钮点击事件
                if (view.getId() == R.id.switch_button) {
                    AppListUtils.AppInfo item = mAdapter.getItem(position);
                    if (item != null) {
                        // 切换开关状态
                        item.isNotificationEnabled = !item.isNotificationEnabled;

                        // 更新持久化存储中的状态
                        AppListUtils.saveNotificationStatus(getContext(), item.packageName, item.isNotificationEnabled);
                    }
                }
            }
        });
        mRvApp.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // 检查并请求权限
        checkAndRequestPermission();
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
    }

    /**
     * 检查并请求应用列表权限
     */
    private void checkAndRequestPermission() {
        // Loads the list only when the permission is already held. Otherwise it requests it, and
        // the load is deferred until the result arrives.
        if (PermissionUtils.checkAppListPermission(this)) {
            // 已有权限，直接获取应用列表
            getAppList();
        } else {
            // 请求权限
            PermissionUtils.requestAppListPermission(this, APP_LIST_PERMISSION_REQUEST_CODE);
            // 显示权限说明
            showPermissionExplanation();
        }
    }

    /**
     * 显示权限说明
     */
    private void showPermissionExplanation() {
        Toast.makeText(this, "需要权限来获取应用列表，以便您管理各应用的消息通知", Toast.LENGTH_LONG).show();
    }

    /**
     * 获取应用列表
     */
    private void getAppList() {
        // 清空现有数据
        mAdapter.clearData();

        // 获取应用列表 - 不包含系统应用
        mAppList = AppListUtils.getInstalledApps(this, false);

        // 检查是否获取到应用列表
        if(mAppList.size() <= 1){
            // A list of zero or one apps is treated as a failure to get access. The adapter was
            // already cleared above, so the screen stays empty; for example, a one-entry result
            // shows this toast and nothing is added.
            Toast.makeText(this, "没有权限获取到应用列表", Toast.LENGTH_SHORT).show();
            return;
        }

        // Past the size check, the list has at least two entries, so the branch below always adds
        // data.
        Log.d(TAG, "获取到 " + mAppList.size() + " 个应用");

        // 检查应用列表是否为空
        if (mAppList != null && !mAppList.isEmpty()) {
            // 添加数据到适配器
            mAdapter.addData(mAppList);

            // 显示获取到的应用数量
            Toast.makeText(this, "已获取 " + mAppList.size() + " 个应用", Toast.LENGTH_SHORT).show();
        } else {
            // 显示无应用提示
            Toast.makeText(this, "未获取到应用列表", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 处理权限请求回调
        if (requestCode == APP_LIST_PERMISSION_REQUEST_CODE) {
            // 检查权限结果
            if (PermissionUtils.checkPermissionResult(requestCode, grantResults)) {
                // 权限授予成功
                Toast.makeText(this, "权限已授予，正在加载应用列表...", Toast.LENGTH_SHORT).show();
                // 获取应用列表
                getAppList();
            } else {
                // When the permission was refused and no rationale should be shown, the denial is
                // treated as final ("don't ask again"), and the user is sent to app settings.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, permissions)) {
                    // 用户选择了"不再询问"
                    Toast.makeText(this, "权限被拒绝，无法获取应用列表。请在设置中手动开启权限。", Toast.LENGTH_LONG).show();
                    // 引导用户去设置页面开启权限
                    PermissionUtils.openAppSettings(this);
                } else {
                    // 用户拒绝了权限请求，但未选择"不再询问"
                    Toast.makeText(this, "需要权限才能获取应用列表，请允许权限请求。", Toast.LENGTH_LONG).show();
                    // Asks again straight away. Each denial without "don't ask again" repeats this
                    // toast-and-request cycle.
                    checkAndRequestPermission();
                }
            }
        }
    }
}
