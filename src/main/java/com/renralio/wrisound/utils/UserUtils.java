/*
 * Keeps the signed-in user's state and settings in static fields, backed by
 * SharedPreferencesUtils. Display and playback settings live in one UserConfig object that
 * initConfig builds from stored values, with defaults from DataSourceList. Every config getter and
 * setter dereferences userConfig, so initConfig must run before any of them or they throw
 * NullPointerException. Each setter updates the in-memory copy and the stored value together, and
 * several also send a log event. One-time flags are stored as timestamps, and only whether a
 * timestamp is present is read back.
 */
package com.renralio.wrisound.utils;

import android.graphics.Bitmap;

import com.renralio.wrisound.other.DataSourceList;

import java.io.File;

public class UserUtils {
    private static final String VOICTRAIN_DATABASE_SUBFIX = "_voicebook.db";
    private static final String PEOPLE_DATABASE_SUBFIX = "_people.db";


    /**
     * Written to the global store rather than the user-info store, so clearLocalUserInfo does not
     * remove it.
     */
    public static void setGlobalPwd(String pwd) {
        SharedPreferencesUtils.setGlobalString("password", pwd);
    }

    private static volatile String uid;
    private static volatile String token;
    private static Bitmap mask;
    private static volatile UserConfig userConfig;

    /**
     * Starts at -1, which is not a valid array index, until setSelectedMaskIndex is called.
     */
    private static int selectedMaskIndex = -1;

    public static int getSelectedMaskIndex() {
        return selectedMaskIndex;
    }

    public static void setSelectedMaskIndex(int selectedMaskIndex) {
        UserUtils.selectedMaskIndex = selectedMaskIndex;
    }

    /**
     * True while getUserInfoString returns null for first_login. setNotFirstLoginAtThisDevice
     * stores the current epoch milliseconds, but the time itself is never read, only its presence.
     */
    public static boolean isFirstLoginAtThisDevice() {
        String firstStartStr = SharedPreferencesUtils.getUserInfoString("first_login");
        return firstStartStr == null;
    }

    public static void setNotFirstLoginAtThisDevice() {
        SharedPreferencesUtils.setUserInfoString("first_login", System.currentTimeMillis() + "");
    }


    /**
     * Same presence check as isFirstLoginAtThisDevice, for the key first_create_house.
     */
    public static boolean isFirstCreateHouse() {
        String firstCreateHouseStr = SharedPreferencesUtils.getUserInfoString("first_create_house");
        return firstCreateHouseStr == null;
    }

    public static void setNotFirstCreateHouse() {
        SharedPreferencesUtils.setUserInfoString("first_create_house", System.currentTimeMillis() + "");
    }

    /**
     * Same presence check, for the key first_enter_house.
     */
    public static boolean isFirstEnterHouse() {
        String firstEnterHouseStr = SharedPreferencesUtils.getUserInfoString("first_enter_house");
        return firstEnterHouseStr == null;
    }

    public static void setNotFirstEnterHouse() {
        SharedPreferencesUtils.setUserInfoString("first_enter_house", System.currentTimeMillis() + "");
    }

    /**
     * Same presence check, for the key first_caption_first_remember.
     */
    public static boolean isFirstCaptionFastRemember() {
        String firstRememberVoiceAtCaptionFragment = SharedPreferencesUtils.getUserInfoString("first_caption_first_remember");
        return firstRememberVoiceAtCaptionFragment == null;
    }

    public static void setNotFirstCaptionFastRemember() {
        SharedPreferencesUtils.setUserInfoString("first_caption_first_remember", System.currentTimeMillis() + "");
    }




    /**
     * Removes only the profile keys listed here. The first-time flags stay in place, so a later
     * login on the same device is not treated as a first login.
     */
    public static void clearLocalUserInfo() {
        SharedPreferencesUtils.removeUserInfo("token");

        SharedPreferencesUtils.removeUserInfo("phonenumber");
        SharedPreferencesUtils.removeUserInfo("avatar");
        SharedPreferencesUtils.removeUserInfo("nick");

        SharedPreferencesUtils.removeUserInfo("job");
        SharedPreferencesUtils.removeUserInfo("birth");
        SharedPreferencesUtils.removeUserInfo("sex");
        SharedPreferencesUtils.removeUserInfo("identity");
        SharedPreferencesUtils.removeUserInfo("is_web_login");
        SharedPreferencesUtils.removeUserInfo("is_locked");
        SharedPreferencesUtils.removeUserInfo("vip_account");

    }

    /**
     * Clamps the stored index into the list's bounds. For example, with 5 colors a stored 7
     * returns 4, and a stored -2 returns 0.
     */
    public static int getConfigFontColor() {
        int index = userConfig.fontColor;
        if (index > DataSourceList.textColorConfigList.length() - 1) {
            index = DataSourceList.textColorConfigList.length() - 1;
        } else if (index < 0) {
            index = 0;
        }
        return index;
    }

    /**
     * The raw index is stored unclamped; clamping happens only when it is read back through
     * getConfigFontColor. The log call looks up the entry at this same index.
     */
    public static void setConfigFontColor(int fontColor) {
        UserUtils.userConfig.fontColor = fontColor;
        SharedPreferencesUtils.setConfigInt("font_color", fontColor);
        LogPointUtils.uploadSetfontColor(DataSourceList.textColorConfigList.getString(fontColor));
    }

    /**
     * Same clamping as getConfigFontColor, against BgColorConfigList.
     */
    public static int getConfigMsgBgColor() {
        int index = userConfig.msgBgColor;
        if (index > DataSourceList.BgColorConfigList.length() - 1) {
            index = DataSourceList.BgColorConfigList.length() - 1;
        } else if (index < 0) {
            index = 0;
        }
        return index;
    }

    public static void setConfigMsgBgColor(int color) {
        UserUtils.userConfig.msgBgColor = color;
        SharedPreferencesUtils.setConfigInt("msg_bg_color", color);
        LogPointUtils.uploadSetMsgBgColor(DataSourceList.BgColorConfigList.getString(color));
    }

    /**
     * Clamps a size value rather than an index. For example, with a minimum of 12 and a maximum of
     * 30, a stored 40 returns 30 and a stored 8 returns 12.
     */
    public static int getConfigTextSize() {
        int size = userConfig.textSize;
        if (size > DataSourceList.textMaxValue) {
            size = DataSourceList.textMaxValue;
        } else if (size < DataSourceList.textMinValue) {
            size = DataSourceList.textMinValue;
        }
        return size;
    }

    public static void setConfigTextSize(int textSize) {
        UserUtils.userConfig.textSize = textSize;
        SharedPreferencesUtils.setConfigInt("text_size", textSize);
        LogPointUtils.uploadSetTextSize(textSize);
    }

    /**
     * lineSpaceConfigList is an array, so its bound comes from the length field; out-of-range
     * indexes are clamped as for the colors.
     */
    public static int getConfigLineSpace() {
        int index = userConfig.lineSpace;
        if (index > DataSourceList.lineSpaceConfigList.length - 1) {
            index = DataSourceList.lineSpaceConfigList.length - 1;
        } else if (index < 0) {
            index = 0;
        }
        return index;
    }

    public static void setConfigLineSpace(int lineSpace) {
        UserUtils.userConfig.lineSpace = lineSpace;
        SharedPreferencesUtils.setConfigInt("line_space", lineSpace);
        LogPointUtils.uploadSetLineSpace(lineSpace);
    }

    /**
     * Finds the position by building a ConfigItemEntity from the stored text. indexOf gives -1
     * when no entry matches, for example a language no longer in the list, and the method then
     * falls back to the first entry.
     */
    public static int getConfigLanguage() {
        int selectedIndex = DataSourceList.languageConfigList.indexOf(new DataSourceList.ConfigItemEntity(userConfig.language));
        if (selectedIndex < 0) {
            selectedIndex = 0;
        }
        return selectedIndex;
    }

    public static void setConfigLanguage(String language) {
        UserUtils.userConfig.language = language;
        SharedPreferencesUtils.setConfigString("language", language);
        LogPointUtils.uploadSetLang(language);
    }

    /**
     * Same lookup as getConfigLanguage, against voicerConfigList.
     */
    public static int getConfigVoicer() {
        int selectedIndex = DataSourceList.voicerConfigList.indexOf(new DataSourceList.ConfigItemEntity(userConfig.voicer));
        if (selectedIndex < 0) {
            selectedIndex = 0;
        }
        return selectedIndex;
    }

    public static void setConfigVoicer(String voicer) {
        UserUtils.userConfig.voicer = voicer;
        SharedPreferencesUtils.setConfigString("voicer", voicer);
    }


    public static boolean getConfigAutoPlay() {
        return userConfig.autoPlay;
    }

    public static void setConfigAutoPlay(boolean autoPlay) {
        UserUtils.userConfig.autoPlay = autoPlay;
        SharedPreferencesUtils.setConfigBoolean("auto_play", autoPlay);
    }

    public static boolean getConfigVibrate() {
        return userConfig.vibrate;
    }

    public static void setConfigVibrate(boolean vibrate) {
        UserUtils.userConfig.vibrate = vibrate;
        SharedPreferencesUtils.setConfigBoolean("vibrate", vibrate);
    }

    /**
     * Replaces the whole config object. Language and voicer default to the text of the entry at
     * the default index, so getConfigLanguage and getConfigVoicer later resolve back to that
     * index.
     */
    public static void initConfig() {
        UserUtils.userConfig = new UserConfig();
        userConfig.autoPlay = SharedPreferencesUtils.getConfigBoolean("auto_play", DataSourceList.DEFAULT_AUTO_PLAY);
        userConfig.vibrate = SharedPreferencesUtils.getConfigBoolean("vibrate", DataSourceList.DEFAULT_PLAY_VIBRATE);
        userConfig.language = SharedPreferencesUtils.getConfigString("language", DataSourceList.languageConfigList.get(DataSourceList.DEFAULT_LANGUAGE_INDEX).getText());
        userConfig.voicer = SharedPreferencesUtils.getConfigString("voicer", DataSourceList.voicerConfigList.get(DataSourceList.DEFAULT_VOICER_INDEX).getText());
        userConfig.lineSpace = SharedPreferencesUtils.getConfigInt("line_space", DataSourceList.DEFAULT_LINE_SPACE_INDEX);
        userConfig.fontColor = SharedPreferencesUtils.getConfigInt("font_color", DataSourceList.DEFAULT_TEXT_COLOR_INDEX);
        userConfig.msgBgColor = SharedPreferencesUtils.getConfigInt("msg_bg_color", DataSourceList.DEFAULT_BG_COLOR_INDEX);
        userConfig.textSize = SharedPreferencesUtils.getConfigInt("text_size", DataSourceList.DEFAULT_TEXT_SIZE);

    }


    public static void initUserPreference(String uid) {
        SharedPreferencesUtils.initUserPreference(uid);
    }

    /**
     * In-memory mirror of the stored settings. fontColor, msgBgColor and lineSpace hold list
     * indexes, textSize holds a size value, and language and voicer hold entry text.
     */
    private static class UserConfig {
        public Boolean autoPlay;
        public boolean vibrate;
        public boolean fullscreen;
        public boolean isPaintProgressBarMode;
        public String language;
        public String voicer;
        public int lineSpace;
        public int fontColor;
        public int msgBgColor;
        public int textSize;
        public String tipSentence;
        public Boolean tipSwitch;
    }

    /**
     * Returns a fixed name that does not depend on the user.
     */
    public static String getVoiceDatabaseFileName() {
        return "simple_voicebook.db";
    }

    /**
     * Returns the raw stored text, unlike getConfigVoicer, which returns a list index.
     */
    public static String getVoicer() {
        return userConfig.voicer;
    }


    public static void setMask(Bitmap msk) {
        UserUtils.mask = msk;
    }


    public static boolean hasShownGuide() {
        return SharedPreferencesUtils.getGlobalBoolean("has_shown_guide", false);
    }

    public static void setHasShownGuide(boolean hasShown) {
        SharedPreferencesUtils.setGlobalBoolean("has_shown_guide", hasShown);
    }


    /**
     * Uses external storage when FileUtils reports it, otherwise internal storage, under the voi
     * folder. mkdirs also creates any missing parent folders.
     */
    public static String getUserDir() {
        String path;
        if (FileUtils.hasExternalStorage()) path = FileUtils.getExternalDir("voi");
        else path = FileUtils.getInternalStorage("voi");

        File file = new File(path);
        if (!file.exists()) file.mkdirs();

        return path;
    }
}
