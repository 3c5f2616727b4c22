package com.quavador.k;

import org.json.JSONObject;

/** Stand-in of the speech SDK's base of resource configs. */
public abstract class BaseConfig implements Cloneable {
    public abstract JSONObject toJson();

    protected Object cloneConfig() throws CloneNotSupportedException {
        return super.clone();
    }
}
