package com.dratemex.shopclientsba.utils.common.api;

/**
 * Envelope of the server's replies: the payload sits under "responseObject" and is null when the
 * server sent none.
 */
public class CoreResponse<T> {

    private T responseObject;

    public CoreResponse() {
    }

    public T getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(T responseObject) {
        this.responseObject = responseObject;
    }
}
