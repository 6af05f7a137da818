/*
 * Holds the data of a submitted lead, through private fields with getters and setters and two
 * constructors. The static newInstance is a lookup, not a constructor. It sends an asynchronous
 * request for a lead by id through RestClient's API and hands the result, wrapped in a
 * CoreResponse, to the caller's Retrofit callback. Objects built locally and objects delivered by
 * that callback share this one shape.
 */
package com.dratemex.shopclientsba.lead.model;

import com.dratemex.shopclientsba.utils.common.api.CoreResponse;
import com.dratemex.shopclientsba.utils.common.api.RestClient;

import java.util.Set;

import retrofit2.Callback;

public class SubmitLeadModel {
    /**
     * Both ids are plain longs, so an unset id reads as 0.
     */
    private long leadID;
    private long sharedNeedID;
    private String clientName;
    private String address;

    private String headQuarterCity;
    private String contactPersonName;
    private String contactNumber;
    private String contactEmail;
    private boolean alreadyPitched;
    private String comments;
    private long employeeID;

    private String imagePath;
    private long imageId;
    private String geoCoordinates;

    /**
     * There are two separate city sets, citysPresentIn and locationPresentIn, each with its own
     * accessors. Nothing relates or merges them.
     */
    private Set<String> citysPresentIn;
    private Set<String> locationPresentIn;

    /**
     * The explicit 0 matches the default. Only the full constructor or setLeadType changes it.
     */
    private int leadType = 0;

    /**
     * Leaves every reference null, every number 0 and alreadyPitched false.
     */
    public SubmitLeadModel() {
    }

    /**
     * The parameter order differs from the field order: leadType sits between alreadyPitched and
     * comments. Several adjacent Strings could be swapped without a compile error.
     */
    public SubmitLeadModel(long leadID, long sharedNeedID, String clientName, String address, String headQuarterCity,
                           String contactPersonName, String contactNumber, String contactEmail, boolean alreadyPitched, int leadType,
                           String comments, long employeeID, String imagePath, long imageId, String geoCoordinates, Set<String> citysPresentIn, Set<String> locationPresentIn) {
        this.leadID = leadID;
        this.sharedNeedID = sharedNeedID;
        this.clientName = clientName;
        this.address = address;
        this.headQuarterCity = headQuarterCity;
        this.contactPersonName = contactPersonName;
        this.contactNumber = contactNumber;
        this.contactEmail = contactEmail;
        this.alreadyPitched = alreadyPitched;
        this.leadType = leadType;
        this.comments = comments;
        this.employeeID = employeeID;
        this.imagePath = imagePath;
        this.imageId = imageId;
        this.geoCoordinates = geoCoordinates;
        // Both sets are stored by reference, so the caller and this object share them.
        this.citysPresentIn = citysPresentIn;
        this.locationPresentIn = locationPresentIn;
    }

    /**
     * Despite its name, this method returns nothing and creates no instance itself. enqueue runs
     * the request in the background and returns at once. The fetched model, or the failure,
     * reaches the caller only through submitLeadModelCallback.
     */
    public static void newInstance(long leadResponsID, Callback<CoreResponse<SubmitLeadModel>> submitLeadModelCallback) {
        // A new call is built and enqueued on every invocation, so calling this twice sends two
        // requests and triggers the callback twice.
        RestClient.makeAPI().getLeadResponseObjByID(leadResponsID).enqueue(submitLeadModelCallback);
    }

    public long getSharedNeedID() {
        return sharedNeedID;
    }

    public void setSharedNeedID(long sharedNeedID) {
        this.sharedNeedID = sharedNeedID;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHeadQuarterCity() {
        return headQuarterCity;
    }

    public void setHeadQuarterCity(String headQuarterCity) {
        this.headQuarterCity = headQuarterCity;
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

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public boolean isAlreadyPitched() {
        return alreadyPitched;
    }

    public void setAlreadyPitched(boolean alreadyPitched) {
        this.alreadyPitched = alreadyPitched;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public long getEmployeeID() {
        return employeeID;
    }

    public void setEmployeeID(long employeeID) {
        this.employeeID = employeeID;
    }

    /**
     * The accessor names keep the field's "citys" spelling.
     */
    public Set<String> getCitysPresentIn() {
        return citysPresentIn;
    }

    public void setCitysPresentIn(Set<String> citysPresentIn) {
        this.citysPresentIn = citysPresentIn;
    }

    public long getLeadID() {
        return leadID;
    }

    public void setLeadID(long leadID) {
        this.leadID = leadID;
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

    public String getGeoCoordinates() {
        return geoCoordinates;
    }

    public void setGeoCoordinates(String geoCoordinates) {
        this.geoCoordinates = geoCoordinates;
    }

    /**
     * Returns the live set; changes through it affect this object.
     */
    public Set<String> getLocationPresentIn() {
        return locationPresentIn;
    }

    public void setLocationPresentIn(Set<String> locationPresentIn) {
        this.locationPresentIn = locationPresentIn;
    }

    public int getLeadType() {
        return leadType;
    }

    /**
     * Stores any int without range checks.
     */
    public void setLeadType(int leadType) {
        this.leadType = leadType;
    }
}
