package com.dratemex.shopclientsba.utils.common.model;

/**
 * Home video settings: a title, an optional message, and data holding a YouTube URL.
 */
public class FirebaseEssentials {

    private String tittle;
    private String message;
    private String data;

    public String getTittle() {
        return tittle;
    }

    /**
     * Null when there is no message to show.
     */
    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
