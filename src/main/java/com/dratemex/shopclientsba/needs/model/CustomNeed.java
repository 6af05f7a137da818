/*
 * Plain mutable holder for one custom need: its id, its text, an sc_id and a sharedOn value. All
 * four are supplied together by the only constructor and can then be read or replaced one at a
 * time through the accessors, with no checks, so a null need text is kept as given.
 */
package com.dratemex.shopclientsba.needs.model;

public class CustomNeed {
    private long customNeedID;
    private String customNeed;
    private long sc_id;
    private long sharedOn;

    public CustomNeed(long customNeedID, String customNeed, long sc_id, long sharedOn) {
        this.customNeedID = customNeedID;
        this.customNeed = customNeed;
        this.sc_id = sc_id;
        this.sharedOn = sharedOn;
    }

    public long getCustomNeedID() {
        return customNeedID;
    }

    public void setCustomNeedID(long customNeedID) {
        this.customNeedID = customNeedID;
    }

    public String getCustomNeed() {
        return customNeed;
    }

    public void setCustomNeed(String customNeed) {
        this.customNeed = customNeed;
    }

    public long getSc_id() {
        return sc_id;
    }

    public void setSc_id(long sc_id) {
        this.sc_id = sc_id;
    }

    public long getSharedOn() {
        return sharedOn;
    }

    public void setSharedOn(long sharedOn) {
        this.sharedOn = sharedOn;
    }
}
