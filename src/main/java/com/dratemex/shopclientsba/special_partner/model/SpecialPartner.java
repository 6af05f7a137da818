/*
 * Holds one partner record as a mutable bean with no logic of its own: each field is read and
 * written only through its matching getter and setter, with no validation or derivation. Four
 * categories are each kept twice, as a set of numeric IDs and as a set of names, and the
 * onboarding time is kept both as a long and as a string. Nothing here keeps those pairs in step,
 * so whoever fills one must fill the other. Reference-typed fields stay null until set, and long
 * fields start at zero.
 */
package com.dratemex.shopclientsba.special_partner.model;

import java.util.Set;

public class SpecialPartner {

    private String partnerName;
    private String contactPersonName;
    private String contactNumber;
    private String address;
    private String landmark;
    private String emailId;
    private String website;
    /**
     * Starts false, so a newly built object reads as not onboarded until setOnboarded(true) is
     * called. The accessor pair isOnboarded/setOnboarded exposes it as the bean property
     * onboarded, not isOnboarded.
     */
    private boolean isOnboarded=false;

    /**
     * Each of these four sets holds numeric IDs. Being sets, they drop repeated IDs, and each one
     * is null, not empty, until its setter runs.
     */
    private Set<Long> assignedIndustry;
    private Set<Long> supplyNeed;
    private Set<Long> demandNeed;
    private Set<Long> promissingNeed;

    /**
     * These name sets match the ID sets above by category but are set separately. Their sizes or
     * contents need not line up with the IDs, and being sets, they lose any order.
     */
    private Set<String> assignedIndustryNames;
    private Set<String> supplyNeedNames;
    private Set<String> demandNeedNames;
    private Set<String> promissingNeedNames;

    /**
     * Like the other set fields, these are null until set, so readers must handle null as well as
     * empty.
     */
    private Set<String> citysPresentIn;
    private Set<String> locationPresentIn;

    private String comments;
    private String occupationType;
    private String geoCoordinates;
    private String geoAddress;
    /**
     * onboardedBy, onBoardedOn and sc_id are primitive longs. An unset value reads as 0 rather
     * than null and can't be told apart from an explicit zero.
     */
    private long onboardedBy;
    private long onBoardedOn;
    private long sc_id;

    /**
     * Text form of the onboarding time, stored on its own. Setting onBoardedOn doesn't update it,
     * and setting it doesn't change onBoardedOn.
     */
    private String onBoardedOn_String;

    private String imagePath;
    /**
     * imageId and referredBy also read 0 when never set. imageId is kept apart from imagePath, and
     * neither updates the other.
     */
    private long imageId;
    private long referredBy;

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public boolean isOnboarded() {
        return isOnboarded;
    }

    public void setOnboarded(boolean onboarded) {
        isOnboarded = onboarded;
    }

    /**
     * Returns the stored set itself rather than a copy, so adding to or removing from the result
     * changes this object.
     */
    public Set<Long> getAssignedIndustry() {
        return assignedIndustry;
    }

    /**
     * Keeps the caller's set by reference: later changes the caller makes to that set show up
     * here, and passing null clears the field.
     */
    public void setAssignedIndustry(Set<Long> assignedIndustry) {
        this.assignedIndustry = assignedIndustry;
    }

    public Set<Long> getSupplyNeed() {
        return supplyNeed;
    }

    public void setSupplyNeed(Set<Long> supplyNeed) {
        this.supplyNeed = supplyNeed;
    }

    public Set<Long> getDemandNeed() {
        return demandNeed;
    }

    public void setDemandNeed(Set<Long> demandNeed) {
        this.demandNeed = demandNeed;
    }

    public Set<Long> getPromissingNeed() {
        return promissingNeed;
    }

    public void setPromissingNeed(Set<Long> promissingNeed) {
        this.promissingNeed = promissingNeed;
    }

    /**
     * Returns the live name set. It may be null, or out of step with getAssignedIndustry if only
     * one was filled.
     */
    public Set<String> getAssignedIndustryNames() {
        return assignedIndustryNames;
    }

    public void setAssignedIndustryNames(Set<String> assignedIndustryNames) {
        this.assignedIndustryNames = assignedIndustryNames;
    }

    public Set<String> getSupplyNeedNames() {
        return supplyNeedNames;
    }

    public void setSupplyNeedNames(Set<String> supplyNeedNames) {
        this.supplyNeedNames = supplyNeedNames;
    }

    public Set<String> getDemandNeedNames() {
        return demandNeedNames;
    }

    public void setDemandNeedNames(Set<String> demandNeedNames) {
        this.demandNeedNames = demandNeedNames;
    }

    public Set<String> getPromissingNeedNames() {
        return promissingNeedNames;
    }

    public void setPromissingNeedNames(Set<String> promissingNeedNames) {
        this.promissingNeedNames = promissingNeedNames;
    }

    /**
     * Shares the stored set with the caller, the same way the other set getters do.
     */
    public Set<String> getCitysPresentIn() {
        return citysPresentIn;
    }

    public void setCitysPresentIn(Set<String> citysPresentIn) {
        this.citysPresentIn = citysPresentIn;
    }

    public Set<String> getLocationPresentIn() {
        return locationPresentIn;
    }

    public void setLocationPresentIn(Set<String> locationPresentIn) {
        this.locationPresentIn = locationPresentIn;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getOccupationType() {
        return occupationType;
    }

    public void setOccupationType(String occupationType) {
        this.occupationType = occupationType;
    }

    public String getGeoCoordinates() {
        return geoCoordinates;
    }

    public void setGeoCoordinates(String geoCoordinates) {
        this.geoCoordinates = geoCoordinates;
    }

    public String getGeoAddress() {
        return geoAddress;
    }

    public void setGeoAddress(String geoAddress) {
        this.geoAddress = geoAddress;
    }

    public long getOnboardedBy() {
        return onboardedBy;
    }

    public void setOnboardedBy(long onboardedBy) {
        this.onboardedBy = onboardedBy;
    }

    public long getOnBoardedOn() {
        return onBoardedOn;
    }

    public void setOnBoardedOn(long onBoardedOn) {
        this.onBoardedOn = onBoardedOn;
    }

    public long getSc_id() {
        return sc_id;
    }

    public void setSc_id(long sc_id) {
        this.sc_id = sc_id;
    }

    /**
     * Returns only what was last passed to setOnBoardedOn_String. It isn't built from
     * getOnBoardedOn, so it may be null while the long is set.
     */
    public String getOnBoardedOn_String() {
        return onBoardedOn_String;
    }

    public void setOnBoardedOn_String(String onBoardedOn_String) {
        this.onBoardedOn_String = onBoardedOn_String;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public long getImageId() {
        return imageId;
    }

    public void setImageId(long imageId) {
        this.imageId = imageId;
    }

    public long getReferredBy() {
        return referredBy;
    }

    /**
     * Stores the value as given. No check is made that it is non-zero or that it names an existing
     * record.
     */
    public void setReferredBy(long referredBy) {
        this.referredBy = referredBy;
    }
}
