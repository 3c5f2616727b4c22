/*
 * Stores the do-not-disturb settings, an int enabled flag plus start and end hour and minute, in a
 * private SharedPreferences file behind a lazily built singleton. init(Context) must run before
 * getInstance, which throws until then. The first construction seeds the stored defaults once,
 * guarded by the first-use flag, and each getter falls back to the same defaults when its key is
 * missing. destroyInstance only drops the reference; stored values survive, and a later init reads
 * them back.
 */
package com.renralio.wrisound.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class NotDisturbConfig {
    private static final String PREF_NAME = "not_disturb_config";
    private static final String KEY_IS_ENABLED = "is_enabled";
    private static final String KEY_START_HOUR = "start_hour";
    private static final String KEY_START_MINUTE = "start_minute";
    private static final String KEY_END_HOUR = "end_hour";
    private static final String KEY_END_MINUTE = "end_minute";

    // 默认值
    private static final int DEFAULT_IS_ENABLED = 1;  // 默认开启
    private static final int DEFAULT_START_HOUR = 21; // 默认21点
    private static final int DEFAULT_START_MINUTE = 0; // 默认0分
    private static final int DEFAULT_END_HOUR = 8;    // 默认8点
    private static final int DEFAULT_END_MINUTE = 30; // 默认30分

    private static final String KEY_FIRST_USE = "first_use"; // 判断是否第一次使用

    private final SharedPreferences preferences;
    /**
     * volatile, so the double-checked init publishes a fully constructed instance to other
     * threads.
     */
    private static volatile NotDisturbConfig instance;

    /**
     * The application context is kept instead of the caller's, so the singleton does not hold on
     * to an Activity.
     */
    private Context applicationContext;

    /**
     * 初始化方法，必须在使用getInstance()前调用
     * @param context 上下文
     * @return NotDisturbConfig实例
     */
    public static NotDisturbConfig init(Context context) {
        // The unlocked check skips synchronization once the instance exists, and the second check
        // inside the lock stops two racing threads from each building one. Later calls ignore
        // their context argument.
        if (instance == null) {
            synchronized (NotDisturbConfig.class) {
                if (instance == null) {
                    instance = new NotDisturbConfig(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取已初始化的实例
     * @return NotDisturbConfig实例
     * @throws IllegalStateException 如果实例未初始化
     */
    public static NotDisturbConfig getInstance() {
        if (instance == null) {
            throw new IllegalStateException("NotDisturbConfig must be initialized first with getInstance(Context)");
        }
        return instance;
    }

    private NotDisturbConfig(Context context) {
        this.applicationContext = context.getApplicationContext();
        this.preferences = applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        initDefaultConfig();
    }

    /**
     * 初始化默认配置
     */
    private void initDefaultConfig() {
        // 检查是否是第一次使用
        boolean isFirstUse = preferences.getBoolean(KEY_FIRST_USE, true);
        // A fresh install has no first_use key, so the default true applies and the defaults are
        // written: enabled 1, start 21:00 and end 8:30. The flag is then stored as false, so later
        // constructions skip this block and keep saved settings.
        if (isFirstUse) {
            SharedPreferences.Editor editor = preferences.edit();
            // 设置默认值
            editor.putInt(KEY_IS_ENABLED, DEFAULT_IS_ENABLED);
            editor.putInt(KEY_START_HOUR, DEFAULT_START_HOUR);
            editor.putInt(KEY_START_MINUTE, DEFAULT_START_MINUTE);
            editor.putInt(KEY_END_HOUR, DEFAULT_END_HOUR);
            editor.putInt(KEY_END_MINUTE, DEFAULT_END_MINUTE);
            // 标记已经不是第一次使用
            editor.putBoolean(KEY_FIRST_USE, false);
            editor.apply();
        }
    }

    /**
     * 保存免打扰设置
     * @param isEnabled 是否启用
     * @param startHour 开始时间小时
     * @param startMinute 开始时间分钟
     * @param endHour 结束时间小时
     * @param endMinute 结束时间分钟
     */
    public void saveConfig(int isEnabled, int startHour, int startMinute, int endHour, int endMinute) {
        // Values are stored as given, with no range check on hours or minutes. All five go in one
        // apply, which updates memory at once and writes to disk in the background.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_IS_ENABLED, isEnabled);
        editor.putInt(KEY_START_HOUR, startHour);
        editor.putInt(KEY_START_MINUTE, startMinute);
        editor.putInt(KEY_END_HOUR, endHour);
        editor.putInt(KEY_END_MINUTE, endMinute);
        editor.apply();
    }

    /**
     * 获取是否启用免打扰
     * @return 默认开启(1)
     */
    public int getIsEnabled() {
        return preferences.getInt(KEY_IS_ENABLED, DEFAULT_IS_ENABLED);
    }

    /**
     * 获取开始时间小时
     * @return 默认21点
     */
    public int getStartHour() {
        return preferences.getInt(KEY_START_HOUR, DEFAULT_START_HOUR);
    }

    /**
     * 获取开始时间分钟
     * @return 默认0分
     */
    public int getStartMinute() {
        return preferences.getInt(KEY_START_MINUTE, DEFAULT_START_MINUTE);
    }

    /**
     * 获取结束时间小时
     * @return 默认8点
     */
    public int getEndHour() {
        return preferences.getInt(KEY_END_HOUR, DEFAULT_END_HOUR);
    }

    /**
     * 获取结束时间分钟
     * @return 默认30分
     */
    public int getEndMinute() {
        return preferences.getInt(KEY_END_MINUTE, DEFAULT_END_MINUTE);
    }

    /**
     * 清除所有配置，恢复默认值
     */
    public void clearConfig() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        // The first-use flag is put back as false after clear, so the initDefaultConfig call below
        // writes nothing. The getters then return the defaults through their fallback values.
        editor.putBoolean(KEY_FIRST_USE, false);
        editor.apply();

        initDefaultConfig();
    }

    /**
     * 销毁实例
     */
    public static void destroyInstance() {
        // Not synchronized. The next init builds a fresh object over the same preferences file,
        // whose values persist.
        instance = null;
    }
}
