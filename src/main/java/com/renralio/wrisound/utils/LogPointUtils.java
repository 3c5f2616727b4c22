/*
 * Reports usage events by posting small JSON records to the /watch/log/upload endpoint through
 * OkGo. Each record carries logModule, a log label, startTime and persistTime, and each request
 * sends an encrypted device serial in the X-Device-Code header. Requests run asynchronously, and
 * their replies are only logged. The speech pair runs in order: uploadstartSpeechEngine stamps and
 * returns a start time, and the caller passes that value to uploadPressStopRecord, which converts
 * the elapsed time to whole seconds and clears the shared startSpeechTime field. The settings and
 * common-phrase methods each send one event with persistTime 0.
 */
package com.renralio.wrisound.utils;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.renralio.wrisound.app.AppApplication;
import com.renralio.wrisound.app.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class LogPointUtils {
    public static final String TAG = "LogPointUtils";
    /**
     * Set by uploadstartSpeechEngine and reset to 0 by uploadPressStopRecord. The stop method
     * calculates from its argument, not from this field.
     */
    private static long startSpeechTime = 0L;

    /**
     * The time is recorded before the request is built, so the returned value matches the
     * startTime that is sent. The method returns right away, before the server replies.
     */
    public static long uploadstartSpeechEngine() {
        startSpeechTime = TimeUtils.getReallyCurrentTimeMillis();

        // logModule has the same translate value in every event here, so the server tells events
        // apart by the log label.
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("logModule", "translate");
            jsonParams.put("log", "思必驰.实时短语音识别");
            // Speech events send startTime as raw milliseconds. The settings events send it
            // formatted through TimeUtils.defaultDateFormat, so the server receives two different
            // shapes for this field.
            jsonParams.put("startTime", startSpeechTime);
            jsonParams.put("persistTime", 0);
        } catch (JSONException e) {
            // Any JSONException is rethrown as an unchecked RuntimeException with no message or
            // cause, and no request is sent.
            throw new RuntimeException();
        }

        // NO_CACHE sends each event to the network instead of answering it from OkGo's cache. The
        // device code header is computed on every call from the device serial through
        // AesUtils.encrypt.
        OkGo.<String>post(AppConfig.getHttpsUrl() + "/watch/log/upload")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Content-Type", "application/json")
                .headers("X-Device-Code", AesUtils.encrypt(DeviceUtils.getDeviceSerialNumber(AppApplication.getGlobalContext())))
                .upJson(jsonParams)
                .execute(new StringCallback() {
                    // The callbacks only log: a successful body goes to the debug log, and errors
                    // fall through to the default StringCallback handling, so a failed event is
                    // not retried here.
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        Log.d(TAG, response.body());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                    }
                });

        return startSpeechTime;
    }

    public static void uploadPressStopRecord(long startTime) {
        // A startTime of 0 means no start was recorded, which is also the value the field holds
        // after a reset, so nothing is sent.
        if (startTime == 0L) {
            return;
        }

        long duration = TimeUtils.getReallyCurrentTimeMillis() - startTime;
        // Integer division truncates to whole seconds. A start at 10000 ms and a stop at 13750 ms
        // give a duration of 3750 and a persistTime of 3; anything under one second reports 0.
        long persistTime = duration / 1000;

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("logModule", "translate");
            jsonParams.put("log", "翻译");
            // startTime here is the caller's value in raw milliseconds, so the start and stop
            // records of one session carry the same startTime.
            jsonParams.put("startTime", startTime);
            jsonParams.put("persistTime", persistTime);
        } catch (JSONException e) {
            throw new RuntimeException();
        }

        // The field is cleared before the request is sent, so it is already 0 even if the upload
        // later fails.
        startSpeechTime = 0L;
        OkGo.<String>post(AppConfig.getHttpsUrl() + "/watch/log/upload")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Content-Type", "application/json")
                .headers("X-Device-Code", AesUtils.encrypt(DeviceUtils.getDeviceSerialNumber(AppApplication.getGlobalContext())))
                .upJson(jsonParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        Log.d(TAG, response.body());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Each settings method follows one pattern. The label is a fixed prefix joined to the value
     * with a dot, startTime is the current time formatted by TimeUtils.defaultDateFormat, and
     * persistTime is 0 because the event has no duration. A text size of 18 gives a label ending
     * in .18.
     */
    public static void uploadSetTextSize(int textSize) {
        long currentTime = TimeUtils.getReallyCurrentTimeMillis();
        String operation = "设置.字号." + textSize;

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("logModule", "translate");
            jsonParams.put("log", operation);
            jsonParams.put("startTime", TimeUtils.defaultDateFormat(0, currentTime));
            jsonParams.put("persistTime", 0);
        } catch (JSONException e) {
            throw new RuntimeException();
        }

        OkGo.<String>post(AppConfig.getHttpsUrl() + "/watch/log/upload")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Content-Type", "application/json")
                .headers("X-Device-Code", AesUtils.encrypt(DeviceUtils.getDeviceSerialNumber(AppApplication.getGlobalContext())))
                .upJson(jsonParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        Log.d(TAG, response.body());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * The color string is appended as given; by string concatenation, a null argument becomes the
     * text null in the label.
     */
    public static void uploadSetfontColor(String fontColor) {
        long currentTime = TimeUtils.getReallyCurrentTimeMillis();
        String operation = "设置.字体色." + fontColor;

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("logModule", "translate");
            jsonParams.put("log", operation);
            jsonParams.put("startTime", TimeUtils.defaultDateFormat(0, currentTime));
            jsonParams.put("persistTime", 0);
        } catch (JSONException e) {
            throw new RuntimeException();
        }

        OkGo.<String>post(AppConfig.getHttpsUrl() + "/watch/log/upload")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Content-Type", "application/json")
                .headers("X-Device-Code", AesUtils.encrypt(DeviceUtils.getDeviceSerialNumber(AppApplication.getGlobalContext())))
                .upJson(jsonParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        Log.d(TAG, response.body());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Same shape as the font-color event with a different prefix. The color value is sent without
     * validation or normalization.
     */
    public static void uploadSetMsgBgColor(String bgColor) {
        long currentTime = TimeUtils.getReallyCurrentTimeMillis();
        String operation = "设置.背景色." + bgColor;

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("logModule", "translate");
            jsonParams.put("log", operation);
            jsonParams.put("startTime", TimeUtils.defaultDateFormat(0, currentTime));
            jsonParams.put("persistTime", 0);
        } catch (JSONException e) {
            throw new RuntimeException();
        }

        OkGo.<String>post(AppConfig.getHttpsUrl() + "/watch/log/upload")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Content-Type", "application/json")
                .headers("X-Device-Code", AesUtils.encrypt(DeviceUtils.getDeviceSerialNumber(AppApplication.getGlobalContext())))
                .upJson(jsonParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        Log.d(TAG, response.body());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * The language argument is sent as passed, so the label holds whatever code or name the caller
     * supplies.
     */
    public static void uploadSetLang(String language) {
        long currentTime = TimeUtils.getReallyCurrentTimeMillis();
        String operation = "设置.语言." + language;

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("logModule", "translate");
            jsonParams.put("log", operation);
            jsonParams.put("startTime", TimeUtils.defaultDateFormat(0, currentTime));
            jsonParams.put("persistTime", 0);
        } catch (JSONException e) {
            throw new RuntimeException();
        }

        OkGo.<String>post(AppConfig.getHttpsUrl() + "/watch/log/upload")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Content-Type", "application/json")
                .headers("X-Device-Code", AesUtils.encrypt(DeviceUtils.getDeviceSerialNumber(AppApplication.getGlobalContext())))
                .upJson(jsonParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        Log.d(TAG, response.body());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * The line-spacing int becomes text through concatenation, so a value of 4 gives a label
     * ending in .4.
     */
    public static void uploadSetLineSpace(int lineSpace) {
        long currentTime = TimeUtils.getReallyCurrentTimeMillis();
        String operation = "设置.行距." + lineSpace;

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("logModule", "translate");
            jsonParams.put("log", operation);
            jsonParams.put("startTime", TimeUtils.defaultDateFormat(0, currentTime));
            jsonParams.put("persistTime", 0);
        } catch (JSONException e) {
            throw new RuntimeException();
        }

        OkGo.<String>post(AppConfig.getHttpsUrl() + "/watch/log/upload")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Content-Type", "application/json")
                .headers("X-Device-Code", AesUtils.encrypt(DeviceUtils.getDeviceSerialNumber(AppApplication.getGlobalContext())))
                .upJson(jsonParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        Log.d(TAG, response.body());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    public static void uploadSelectCommon(String word) {
        long currentTime = TimeUtils.getReallyCurrentTimeMillis();
        String operation = "常用语." + word;

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("logModule", "translate");
            // The label is capped at 200 chars, and the four-char prefix counts toward that cap. A
            // 250-char word makes a 254-char label, which is cut to 200, so 196 chars of the word
            // remain. Lengths count UTF-16 chars, not bytes.
            jsonParams.put("log", operation.substring(0, operation.length() > 200 ? 200 : operation.length()));
            jsonParams.put("startTime", TimeUtils.defaultDateFormat(0, currentTime));
            jsonParams.put("persistTime", 0);
        } catch (JSONException e) {
            throw new RuntimeException();
        }

        OkGo.<String>post(AppConfig.getHttpsUrl() + "/watch/log/upload")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Content-Type", "application/json")
                .headers("X-Device-Code", AesUtils.encrypt(DeviceUtils.getDeviceSerialNumber(AppApplication.getGlobalContext())))
                .upJson(jsonParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        Log.d(TAG, response.body());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                    }
                });
    }
}
