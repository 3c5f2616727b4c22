/*
 * Help menu that turns each of eight text rows into navigation: seven open a dedicated page, and
 * the last runs an app update check. All rows are registered with setOnClickListener in initView.
 * onClick identifies the tapped row by comparing view references against the stored fields.
 */
package com.renralio.wrisound.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.renralio.wrisound.R;
import com.renralio.wrisound.app.AppActivity;
import com.renralio.wrisound.manager.AppVersionManager;
import com.renralio.wrisound.utils.DeviceUtils;

/**
 *  帮助与反馈页
 */
public class HelpActivity extends AppActivity{

    /**
     * Each row field below is followed by a comment naming the entry it shows, numbered in menu
     * order.
     */
    private AppCompatTextView tvVideoTutorial;
    // 1、视频教程

    private AppCompatTextView tvPermissionSet;
    // 2、权限设置

    private AppCompatTextView tvQuestions;
    // 3、常见问题

    private AppCompatTextView tvContact;
    // 4、联系我们

    private AppCompatTextView tvAbout;
    // 5、关于我们

    private AppCompatTextView tvAgreement;
    // 6、用户使用协议

    private AppCompatTextView tvPrivacy;
    // 7、隐私策略

    private AppCompatTextView tvUpdate;
    // 8、版本检测

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initView() {

        tvVideoTutorial = findViewById(R.id.tv_video_tutorial);
        tvPermissionSet = findViewById(R.id.tv_permission_set);
        tvQuestions = findViewById(R.id.tv_questions);
        tvContact = findViewById(R.id.tv_contact);
        tvAbout = findViewById(R.id.tv_about);
        tvAgreement = findViewById(R.id.tv_agreement);
        tvPrivacy = findViewById(R.id.tv_privacy);
        tvUpdate = findViewById(R.id.tv_update);

        setOnClickListener(tvVideoTutorial, tvPermissionSet, tvQuestions, tvContact, tvAbout, tvAgreement, tvPrivacy, tvUpdate);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {

        // Reference comparison works because each field holds the exact view found in initView; a
        // view not among the eight falls through and nothing happens.
        if (view == tvVideoTutorial) {

            startActivity(VideoTutorialActivity.class);

        }
        else if (view == tvPermissionSet) {

            startActivity(PermissionActivity.class);

        }
        else if (view == tvQuestions) {

            startActivity(QuestionsActivity.class);

        }
        else if (view == tvContact) {

            startActivity(ContactActivity.class);

        }
        else if (view == tvAbout) {

            startActivity(AboutActivity.class);

        }
        else if (view == tvAgreement) {

            startActivity(AgreementActivity.class);

        }
        else if (view == tvPrivacy) {

            startActivity(PrivacyActivity.class);

        }
        else if (view == tvUpdate) {

            // 检查升级
            String serialNumber = DeviceUtils.getDeviceSerialNumber(this);
            // The version check is keyed on this device's serial number from DeviceUtils. The true
            // flag is passed as is, and its effect is decided inside AppVersionManager.
            AppVersionManager.getInstance().checkIsNeedUpgradeApp(serialNumber, true);

        }

    }
}
