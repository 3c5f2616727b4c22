package com.quavador;

/** Stand-in of the speech SDK's result: type 0 carries a JSON text. */
public class AIResult {
    private final int resultType;
    private final Object resultObject;
    private final boolean last;

    public AIResult(int resultType, Object resultObject, boolean last) {
        this.resultType = resultType;
        this.resultObject = resultObject;
        this.last = last;
    }

    public int getResultType() {
        return resultType;
    }

    public Object getResultObject() {
        return resultObject;
    }

    public boolean isLast() {
        return last;
    }
}
