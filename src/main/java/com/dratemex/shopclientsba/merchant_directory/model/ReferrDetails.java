/*
 * Stores referral data for one scId: a referrerType string, a referrerId and a referrerBonus, each
 * exposed through an unchecked getter and setter.
 */
package com.dratemex.shopclientsba.merchant_directory.model;

public class ReferrDetails {

    private long scId;
    private String referrerType;
    private long referrerId;
    /**
     * A whole-number long with no bounds, so negative or zero values are kept as given.
     */
    private long referrerBonus;

    public long getScId() {
        return scId;
    }

    public void setScId(long scId) {
        this.scId = scId;
    }

    public String getReferrerType() {
        return referrerType;
    }

    public void setReferrerType(String referrerType) {
        this.referrerType = referrerType;
    }

    public long getReferrerId() {
        return referrerId;
    }

    public void setReferrerId(long referrerId) {
        this.referrerId = referrerId;
    }

    public long getReferrerBonus() {
        return referrerBonus;
    }

    public void setReferrerBonus(long referrerBonus) {
        this.referrerBonus = referrerBonus;
    }
}
