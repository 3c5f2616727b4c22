/*
 * Checks the server for a newer app build and offers it on the top screen. checkIsNeedUpgradeApp
 * sends a VersionApi request with the serial and this build's version code. On success, the
 * reply's versionCode is compared with AppConfig's, and a MessageDialog on ActivityManager's top
 * activity opens the download link on confirm. The one-argument form passes manual as false, so it
 * shows no toast when there is nothing to offer or the request fails.
 */
package com.renralio.wrisound.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;
import com.renralio.wrisound.R;
import com.renralio.wrisound.app.AppConfig;
import com.renralio.wrisound.http.model.HttpData;
import com.renralio.wrisound.ui.dialog.MessageDialog;

/**
 * Asks the app's server for its newest version; when it is newer than AppConfig's, a dialog on
 * the top screen offers it and opens its download link. Only a manual check says when there is
 * none, or when the server could not be asked.
 */
public final class AppVersionManager {
    private static final AppVersionManager INSTANCE = new AppVersionManager();

    public static AppVersionManager getInstance() {
        return INSTANCE;
    }

    /** GET watch/app/version?sn=..&versionCode=.. */
    public static final class VersionApi implements IRequestApi {
        private final String sn;
        /**
         * Read once, when the request object is built.
         */
        private final int versionCode = AppConfig.getVersionCode();

        VersionApi(String sn) {
            this.sn = sn;
        }

        @Override
        public String getApi() {
            return "watch/app/version";
        }
    }

    /** The server's newest version. */
    public static final class VersionInfo {
        public int versionCode;
        public String versionName;
        public String downloadUrl;
    }

    public void checkIsNeedUpgradeApp(String sn) {
        checkIsNeedUpgradeApp(sn, false);
    }

    public void checkIsNeedUpgradeApp(String sn, boolean manual) {
        EasyHttp.get(null).api(new VersionApi(sn)).request(new OnHttpListener<HttpData<VersionInfo>>() {
            @Override
            public void onSucceed(HttpData<VersionInfo> result) {
                VersionInfo info = result.getData();
                Activity activity = ActivityManager.getInstance().getTopActivity();
                // Only a strictly higher code counts: server 12 against local 12 is no update.
                // With no top screen the offer is dropped, and a manual check reports it as no
                // update.
                if (info == null || info.versionCode <= AppConfig.getVersionCode() || activity == null) {
                    if (manual) ToastUtils.show(R.string.update_no_update);
                    return;
                }
                new MessageDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.update_title) + " " + info.versionName)
                        .setMessage(activity.getString(R.string.update_content))
                        .setConfirm(R.string.update_yes)
                        .setCancel(R.string.update_no)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // Cancel needs no handler here: the dialog closes itself on either
                                // button, and onCancel's default does nothing.
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.downloadUrl)));
                            }
                        })
                        .show();
            }

            @Override
            public void onFail(Exception e) {
                // An automatic check fails silently; a manual one shows the exception's message.
                if (manual) ToastUtils.show(e.getMessage());
            }
        });
    }
}
