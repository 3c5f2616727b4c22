package com.quavador.common;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in of the speech SDK's result reader: the stand-in engines write {"var": partial} or {"text": final}. */
public class JSONResultParser {
    private JSONObject json = new JSONObject();

    public JSONResultParser(String text) {
        try {
            json = new JSONObject(text);
        } catch (JSONException ignored) {
        }
    }

    public String getAllText() {
        return json.optString("text");
    }

    public String getVar() {
        return json.optString("var");
    }
}
