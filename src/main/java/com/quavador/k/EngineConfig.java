/*
 * Collects resource paths and engine switches through setters, then turns them into a JSONObject
 * in toJson for whoever reads the config. Path entries are written only when non-empty, while
 * "prof", optimization and lang are written on every call unless an earlier put fails. clone hands
 * off to cloneConfig of BaseConfig.
 */
package com.quavador.k;

import android.text.TextUtils;

import com.quavador.common.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class EngineConfig extends BaseConfig {

    /**
     * JSON key names shared by all instances; toJson writes the matching fields under them.
     */
    private static String frontBinPathKey = "frontBinPath";
    private static String backBinPathKey = "backBinPath";
    private static String dictPathKey = "dictPath";
    private static String optimizationKey = "optimization";
    private static String langKey = "lang";

    private String frontBinPath;
    private String backBinPath;
    private String dictPath;
    /**
     * Defaults to on, so an untouched config serializes optimization as 1.
     */
    private boolean optimization = true;
    private int lang = 0;
    /**
     * Stays null, and so absent from the JSON, until set to a non-empty string.
     */
    private String userDict = null;

    /**
     * 设置前端资源文件
     *
     * @param frontBinPath 资源文件路径
     */
    public final void setFrontBinPath(String frontBinPath) {
        this.frontBinPath = frontBinPath;
    }

    /**
     * 设置后端资源文件
     *
     * @param backBinPath 资源文件路径
     */
    public final void setBackBinPath(String backBinPath) {
        this.backBinPath = backBinPath;
    }

    /**
     * Stores into userDict, not dictPath; the two values go out under separate keys.
     */
    public final void setUserDict(String dictPath) {
        this.userDict = dictPath;
    }


    public final void setDictPath(String dictPath) {
        this.dictPath = dictPath;
    }

    public final void setOptimization(boolean optimization) {
        this.optimization = optimization;
    }

    public final void setLang(int lang) {
        this.lang = lang;
    }

    @Override
    public final JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("prof", Log.parseDuiliteLog());
            // TextUtils.isEmpty treats null and "" alike, so an unset path leaves the key out
            // instead of writing an empty value.
            if (!TextUtils.isEmpty(frontBinPath)) {
                object.put(frontBinPathKey, frontBinPath);
            }
            if (!TextUtils.isEmpty(backBinPath)) {
                object.put(backBinPathKey, backBinPath);
            }
            if (!TextUtils.isEmpty(dictPath)) {
                object.put(dictPathKey, dictPath);
            }
            // The boolean is written as an integer: true gives 1, false gives 0.
            object.put(optimizationKey, optimization ? 1 : 0);
            if (!TextUtils.isEmpty(userDict)) {
                object.put("userDict", userDict);
            }
            object.put(langKey, lang);

        } catch (JSONException e) {
            // Puts after the failing one are skipped, and the partly filled object is still
            // returned.
            e.printStackTrace();
        }

        return object;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.cloneConfig();
    }
}
