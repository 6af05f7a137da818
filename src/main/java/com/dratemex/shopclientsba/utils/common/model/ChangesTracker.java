package com.dratemex.shopclientsba.utils.common.model;

import java.io.Serializable;

/**
 * One change entry of a lead's or commission's history. Serializable, because sets of entries
 * travel in fragment arguments. message may hold HTML.
 */
public class ChangesTracker implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as text, not epoch millis.
     */
    private String changeOnDate;
    private String message;
    private long userId;

    public String getChangeOnDate() {
        return changeOnDate;
    }

    public String getMessage() {
        return message;
    }

    public long getUserId() {
        return userId;
    }
}
