/*
 * Holds one resource bin path and writes it, along with a "prof" entry, into a JSONObject in
 * toJson; clone hands off to cloneConfig of BaseConfig.
 */
package com.quavador.k;

import android.text.TextUtils;

import com.quavador.common.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResBinConfig extends BaseConfig {
    private String resBinPath;

    public final void setResBinPath(String resBinPath) {
        this.resBinPath = resBinPath;
    }

    @Override
    public final JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("prof", Log.parseDuiliteLog());
            // With a null or empty path the object carries only the "prof" entry.
            if (!TextUtils.isEmpty(resBinPath)) {
                object.put("resBinPath", resBinPath);
            }

        } catch (JSONException e) {
            // A failed put leaves the object partly filled, and it is returned anyway.
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.cloneConfig();
    }
}
