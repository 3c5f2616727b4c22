/*
 * Wraps three Android SharedPreferences files behind static getters and setters: a global file
 * opened once per process, plus a user-info file and a config file whose names are built from a
 * user ID. initGlobalPreference must run first, because it stores the Application that
 * initUserPreference later uses to open the per-user files. Calling initUserPreference again with
 * another ID repoints both per-user fields, so later reads and writes go to that user's files.
 * Every write goes through apply(), which updates the in-memory values at once and saves to disk
 * in the background; missing keys come back as null, false or -1 unless a default is passed.
 */
package com.renralio.wrisound.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    public static final String GLOBAL_KEY_RECRUIT_GUIDE = "recruit_guide";

    public static final String AICALL_CALL_GUIDE = "aicall_call_guide";

    public static final String AICALL_SETTING_PROLOGUE = "aicall_setting_prologue";

    public static final String AICALL_SETTING_COMMON = "aicall_setting_common";

    public static final String AICALL_OPEN_TEST_CALL_SUCCESSFUL = "aicall_open_test_call_successful";

    public static final String AICALL_CALL_OPEN_CHECK_FAILURE = "aicall_call_open_check_failure";

    public static final String GLOBAL_KEY_RECRUIT_SEARCH_GUIDE = "search_guide";

    public static final String GLOBAL_KEY_MAIN_GUIDE = "main_guide";
    public static final String GLOBAL_KEY_FAR_GUIDE = "far_guide";
    public static final String GLOBAL_KEY_SLV_GUIDE = "slv_guide";

    public static final String GLOBAL_KEY_WALLET_GUIDE = "wallet_guide";
    public static final String GLOBAL_KEY_PAINT_GUIDE = "paint_guide";
    public static final String GLOBAL_KEY_CALL_GUIDE = "call_guide";
    public static final String GLOBAL_KEY_HAS_SHOWN_GUIDE = "has_shown_guide";

    public static final String GLOBAL_KEY_LOCATION = "location";
    public static final String GLOBAL_KEY_PASSWORD = "password";
    public static final String GLOBAL_KEY_PHONE_NUMBER = "phone_number";

    /** 是否检验全局的账号 */
    public static final String IS_CHECK_ACCOUNT = "isAppleTest";

    /** 是否为最新版本的AI耳聆APk */
    public static final String IS_NEWEST_APK = "is_newest_apk";

    public static final String TINKER_PATCH_VERSION = "tinker_patch_version";

    // SP文件名字
    private static final String GLOBAL_PREFERENCE = "wrisound_pref";
    /**
     * Appended to the user ID to name the user-info file: uid "42" opens "42_info_pref", and a
     * null uid opens "null_info_pref", because Java string concatenation prints null as "null".
     */
    private static final String USERINFO_PREFERENCE = "_info_pref";
    /**
     * Built onto the uid the same way as the user-info suffix, so each ID gets its own pair of
     * files that never share keys.
     */
    private static final String CONFIG_PREFERENCE = "_config_pref";

    /**
     * Holds the Application from initGlobalPreference so that initUserPreference can open files
     * without a Context argument; it stays null until then, so initUserPreference throws
     * NullPointerException if called first.
     */
    private static Application mApplication;

    // 全局preference
    private static SharedPreferences mGlobalPreference;
    // 用户详情preference
    private static SharedPreferences mUserInfoPreference;
    // 低频访问preference
    private static SharedPreferences mConfigPreference;

    /** 标记是否需要清除老的个人信息 */
    public static boolean needClearOldUserData;
    /**
     * Read in initGlobalPreference with a default of true, so on a fresh install with no stored
     * value needClearOldUserData starts out true until some caller stores false.
     */
    public static final String GLOBAL_KEY_NEED_CLEAR_OLD_DATA = "need_clear_old_data";

    /**
     * The clear-old-data read must come after mGlobalPreference is assigned, because
     * getGlobalBoolean returns its default while that field is still null.
     */
    public static void initGlobalPreference(Application context) {
        mApplication = context;
        mGlobalPreference = context.getSharedPreferences(GLOBAL_PREFERENCE, Context.MODE_PRIVATE);
        needClearOldUserData = getGlobalBoolean(GLOBAL_KEY_NEED_CLEAR_OLD_DATA, true);
    }

    /**
     * Opens the user-info and config files for one user ID and replaces any files opened for an
     * earlier ID; values written to the old files stay in them and are not copied across.
     */
    public static void initUserPreference(String uid) {
        initUserInfoPreference(uid);
        initConfigPreference(uid);
    }

    private static void initUserInfoPreference(String uid) {
        String key = uid + USERINFO_PREFERENCE;
        mUserInfoPreference = mApplication.getSharedPreferences(key, Context.MODE_PRIVATE);

        getUserInfoString(USERINFO_KEY_MASK);
    }

    private static void initConfigPreference(String uid) {
        String key = uid + CONFIG_PREFERENCE;
        mConfigPreference = mApplication.getSharedPreferences(key, Context.MODE_PRIVATE);
    }

    /**
     * Has no null check, unlike getGlobalBoolean, so it throws NullPointerException before
     * initGlobalPreference has run; it returns null when the key is absent.
     */
    public static String getGlobalString(String key) {
        return mGlobalPreference.getString(key, null);
    }

    /**
     * Also needs initGlobalPreference first; a null value makes putString act like remove for that
     * key.
     */
    public static void setGlobalString(String key, String value) {
        SharedPreferences.Editor editor = mGlobalPreference.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static boolean getGlobalBoolean(String key) {
        return getGlobalBoolean(key, false);
    }

    /**
     * Silently drops the write when the global file is not open yet, rather than throwing.
     */
    public static void setGlobalBoolean(String key, boolean isTrue) {
        if (mGlobalPreference == null) {
            return;
        }
        SharedPreferences.Editor editor = mGlobalPreference.edit();
        editor.putBoolean(key, isTrue);
        editor.apply();
    }

    /**
     * Returns defValue both when the key is missing and when the global file is not open yet, so
     * callers cannot tell those two cases apart.
     */
    public static boolean getGlobalBoolean(String key, boolean defValue) {
        if (mGlobalPreference == null) {
            return defValue;
        }
        return mGlobalPreference.getBoolean(key, defValue);
    }

    public static void removeGlobal(String key) {
        if (mGlobalPreference == null) {
            return;
        }
        SharedPreferences.Editor editor = mGlobalPreference.edit();
        editor.remove(key);
        editor.apply();
    }

    //-------------------------- 用户信息的一些 key --------------------------------------

    public static final String USERINFO_KEY_FIRST_FAR_BANNER_GUIDE = "first_far_banner_guide";
    public static final String USERINFO_KEY_FIRST_FLOAT_BANNER_GUIDE = "first_float_banner_guide";

    /** 用户掩码 Mask */
    public static final String USERINFO_KEY_MASK = "mask";
    /** 用户token */
    public static final String USERINFO_KEY_TOKEN = "token";
    /** 用户ID */
    public static final String GLOBAL_KEY_UID = "uid";
    /** 用户昵称 */
    public static final String USERINFO_KEY_NICK = "nick";
    /** 用户职业 */
    public static final String USERINFO_KEY_JOB = "job";
    /** 用户性别 */
    public static final String USERINFO_KEY_SEX = "sex";
    /** 用户生日 */
    public static final String USERINFO_KEY_BIRTH = "birth";
    /** 用户头像地址 */
    public static final String USERINFO_KEY_AVATAR = "avatar";
    /** 身份 */
    public static final String USERINFO_KEY_IDENTITY = "identity";
    /** 手机号 */
    public static final String USERINFO_KEY_PHONENUMBER = "phonenumber";
    /** 账号是否被锁定 */
    public static final String USERINFO_KEY_IS_LOCKED = "is_locked";
    /** 远场授权状态 */
    public static final String USERINFO_KEY_FAR_AUTH = "far_auth";
    /** 远场磁贴增加次数 */
    public static final String USERINFO_KEY_FLOAT_COUNT = "float_count";
    /** 远场介绍次数 */
    public static final String USERINFO_KEY_FIND_INTRO_COUNT = "find_intro_count";
    public static final String USERINFO_KEY_NEW_INTRO_COUNT = "new_intro_count";
    /** 标记是否是VIP账号 */
    public static final String USERINFO_KEY_VIP_ACCOUNT = "vip_account";
    /** 标记是否第一次登录 */
    public static final String USERINFO_KEY_FIRST_LOGIN = "first_login";
    /** 字幕首次转字引导 */
    public static final String USERINFO_KEY_CAPTION_FAST_REMEMBER =
            "first_caption_first_remember";
    /** 标记远场是否第一次显示消费明细界面 */
    public static final String USERINFO_KEY_FIRST_ENTER_FAR_CONSUMPTION_DETAIL =
            "first_enter_far_consumption_detail";
    /** 标记是否第一次进入远场 */
    public static final String USERINFO_KEY_FIRST_ENTER_FAR = "first_enter_far";
    /** 标记是否第一次创建房间 */
    public static final String USERINFO_KEY_FIRST_CREATE_HOUSE = "first_create_house";
    /** 标记是否第一次进入远场房间 */
    public static final String USERINFO_KEY_FIRST_ENTER_HOUSE = "first_enter_house";
    /** 音视频通话用户签名 */
    public static final String USERINFO_KEY_AV_CHAT_USER_SIG = "user_sig";
    /** 首页通知数量 */
    public static final String USERINFO_KEY_NOTICE_MAIN_NUMBER = "main_number";
    /** 首页通知ID */
    public static final String USERINFO_KEY_NOTICE_N_ID = "n_id";
    /** ai耳聆测试引导 */
    public static final String USERINFO_KEY_FIRST_AI_EAR_TEST_GUIDE = "first_ai_ear_test_guide";
    /** ai耳聆点击助听入口引导 */
    public static final String USERINFO_KEY_FIRST_AI_EAR_AID_GUIDE = "first_ai_ear_aid_guide";
    /** ai耳聆测试报告引导 */
    public static final String USERINFO_KEY_FIRST_AI_EAR_TEST_REPORT_GUIDE =
            "first_ai_ear_test_report_guide";

    /**
     * 用户网页登录的标记
     */
    public static final String USERINFO_KEY_IS_WEB_LOGIN = "is_web_login";
    public static final String USERINFO_KEY_VOLTE_TIPS_COUNT = "volte_tips_count";

    //-------------------------- 基本的一些SP操作方法 --------------------------------------

    public static String getUserInfoString(String key) {
        // Unlike the other user-info accessors, this returns null instead of throwing before
        // initUserPreference has run, so it can be called before any user file is set.
        if (mUserInfoPreference == null) {
            return null;
        }
        return mUserInfoPreference.getString(key, null);
    }

    public static void setUserInfoString(String key, String value) {
        // Throws NullPointerException if no user file is open yet; the value goes to the file of
        // the most recent initUserPreference ID.
        SharedPreferences.Editor editor = mUserInfoPreference.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * An absent key gives -1, so a stored -1 cannot be told from a missing one; the int is
     * autoboxed into the Integer result.
     */
    public static Integer getUserInfoInt(String key) {
        return mUserInfoPreference.getInt(key, -1);
    }

    /**
     * The Integer is unboxed for putInt, so a null value throws NullPointerException here.
     */
    public static void setUserInfoInt(String key, Integer value) {
        SharedPreferences.Editor editor = mUserInfoPreference.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * An absent key gives false, and the result is boxed from a primitive, so it is never null.
     */
    public static Boolean getUserInfoBoolean(String key) {
        return mUserInfoPreference.getBoolean(key, false);
    }

    /**
     * A null Boolean throws NullPointerException when it is unboxed for putBoolean.
     */
    public static void setUserInfoBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = mUserInfoPreference.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void removeUserInfo(String key) {
        // Like getUserInfoString, this does nothing when no user file is open, so it can run
        // before initUserPreference.
        if (mUserInfoPreference == null) {
            return;
        }
        SharedPreferences.Editor editor = mUserInfoPreference.edit();
        editor.remove(key);
        editor.apply();
    }

    public static final String CONFIG_KEY_FULLSCREEN = "fullscreen";
    public static final String CONFIG_KEY_LANGUAGE = "language";
    public static final String CONFIG_KEY_VIBRATE = "vibrate";
    public static final String CONFIG_KEY_VOICER = "voicer";
    public static final String CONFIG_KEY_LINE_SPACE = "line_space";

    /**
     * 字体大小
     */
    public static final String CONFIG_KEY_TEXT_SIZE = "text_size";

    /**
     * 字体颜色
     */
    public static final String CONFIG_KEY_FONT_COLOR = "font_color";

    /**
     * msg消息背景颜色
     */
    public static final String CONFIG_KEY_MSG_BG_COLOR = "msg_bg_color";

    /**
     * 画笔进度条模式
     */
    public static final String CONFIG_KEY_iS_PAINT_PROGRESS_BAR_MODE = "is_paint_progress_bar_mode";

    /**
     * 画笔大小
     */
    public static final String CONFIG_KEY_PAINT_SIZE = "paint_size";

    /**
     * 画笔历史轨迹数量
     */
    public static final String CONFIG_KEY_PAINT_COUNT = "paint_count";

    /**
     * 聚合提示语
     */
    public static final String CONFIG_KEY_TIP_SENTENCE = "tip_sentence";
    /**
     * 聚合消息提示条
     */
    public static final String CONFIG_KEY_TIP_SWITCH = "tip_switch";

    /** 自动播放的标识 */
    public static final String CONFIG_AUTO_PLAY = "auto_play";

    public static final String CONFIG_KEY_TRAIN_SPEED = "train_speed";

    public static final String CONFIG_KEY_TRAIN_VOICER = "train_voicer";

    /**
     * 获取配置的值，默认为null
     */
    public static String getConfigString(String key) {
        // The config accessors have no null check, so this throws NullPointerException before
        // initUserPreference; an absent key gives null.
        return mConfigPreference.getString(key, null);
    }

    /**
     * defValue is used only when the key is absent; a key stored under another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static String getConfigString(String key, String defValue) {
        return mConfigPreference.getString(key, defValue);
    }

    public static void setConfigString(String key, String value) {
        SharedPreferences.Editor editor = mConfigPreference.edit();
        editor.putString(key, value);
        editor.apply();
    }
    /**
     * 获取配置的值，默认为false
     */
    public static boolean getConfigBoolean(String key) {
        return mConfigPreference.getBoolean(key, false);
    }

    public static boolean getConfigBoolean(String key, boolean defValue) {
        return mConfigPreference.getBoolean(key, defValue);
    }

    public static int getConfigInt(String key) {
        // An absent key gives -1; use the overload that takes a default when -1 is a real stored
        // value.
        return mConfigPreference.getInt(key, -1);
    }

    public static int getConfigInt(String key, int defValue) {
        return mConfigPreference.getInt(key, defValue);
    }

    /**
     * Writes to the config file of the user last passed to initUserPreference.
     */
    public static void setConfigInt(String key, int value) {
        SharedPreferences.Editor editor = mConfigPreference.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void setConfigBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = mConfigPreference.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
}
