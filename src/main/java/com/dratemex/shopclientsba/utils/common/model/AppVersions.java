/*
 * Mutable data holder for one app version record, filled whole through the constructor and then
 * read or changed field by field through its getters and setters.
 */
package com.dratemex.shopclientsba.utils.common.model;

public class AppVersions {
    private long versionID;
    private String versionName;
    private String whatsNew;
    private long releaseDate;
    /**
     * Stored as a double, unlike the long versionID, so it can hold a fractional value.
     */
    private double versionCode;
    /**
     * Kept as a plain int; the class gives no meaning to any particular value.
     */
    private int activeStatus;

    /**
     * There is no no-argument constructor, so every instance must be built with all six values.
     */
    public AppVersions(long versionID, String versionName, String whatsNew, long releaseDate, double versionCode, int activeStatus) {
        this.versionID = versionID;
        this.versionName = versionName;
        this.whatsNew = whatsNew;
        this.releaseDate = releaseDate;
        this.versionCode = versionCode;
        this.activeStatus = activeStatus;
    }

    public long getVersionID() {
        return versionID;
    }

    public void setVersionID(long versionID) {
        this.versionID = versionID;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getWhatsNew() {
        return whatsNew;
    }

    public void setWhatsNew(String whatsNew) {
        this.whatsNew = whatsNew;
    }

    public long getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(long releaseDate) {
        this.releaseDate = releaseDate;
    }

    public double getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(double versionCode) {
        this.versionCode = versionCode;
    }

    public int getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }
}
