/*
 * Records a type string for one scId together with two long values, onBoardedOn and onBoardedBy,
 * each behind a plain getter and setter.
 */
package com.dratemex.shopclientsba.merchant_directory.model;

public class DrateMexProfile {

    private long scId;
    private String type;
    /**
     * Unset longs read as 0, so a stored 0 cannot be told apart from a value that was never set.
     */
    private long onBoardedOn;
    private long onBoardedBy;

    public long getScId() {
        return scId;
    }

    public void setScId(long scId) {
        this.scId = scId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getOnBoardedOn() {
        return onBoardedOn;
    }

    public void setOnBoardedOn(long onBoardedOn) {
        this.onBoardedOn = onBoardedOn;
    }

    public long getOnBoardedBy() {
        return onBoardedBy;
    }

    public void setOnBoardedBy(long onBoardedBy) {
        this.onBoardedBy = onBoardedBy;
    }
}
