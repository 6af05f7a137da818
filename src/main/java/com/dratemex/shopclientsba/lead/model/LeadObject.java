/*
 * Mutable holder for one lead as the client sees it. It groups identifiers, base-partner and
 * matching-partner details, need details, contact, location and image data, commission data, a
 * change timeline and rejection details. Two constructors exist: the empty one leaves every field
 * at its default, and the full one sets every field from arguments. Neither constructor nor any
 * setter validates, copies or derives anything. Every collection and map is stored and returned by
 * reference, so callers share the same instances.
 */
package com.dratemex.shopclientsba.lead.model;

import com.dratemex.shopclientsba.utils.common.model.ChangesTracker;
import com.dratemex.shopclientsba.utils.common.model.Commission;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class LeadObject {
    /**
     * Identifier fields are plain longs, so an id never set reads as 0 instead of null.
     */
    private long matchID;
    private long leadID;
    private long needID;
    private long employeeID;
    private long basePartnerID;
    private String basePartnerName;
    private String basePartnerHeadquarterCity;
    private String needType;
    private String needDescription;
    private String sector;
    private String industry;
    private String comments;
    private String matchingClientName;
    private String matchingPartnerHeadquarterCity;
    /**
     * The city and location collections are Sets, unlike the sector and industry Lists below.
     * Duplicate handling and iteration order depend on whichever Set implementation the caller
     * supplies.
     */
    private Set<String> matchingPartnerCities;
    private Set<String> locationPresentIn;
    /**
     * The explicit null matches the implicit default; both lists stay null unless assigned.
     */
    private List<String> matchingSector = null;
    private List<String> matchingIndustry = null;
    /**
     * These dates are held as text and nothing here parses them.
     */
    private String needPlacedOn;
    private String clientIntroducedOn;
    private String onboardedOn;
    private String scCommissionStatus;
    /**
     * This list is independent of the single commission value further down. Setting one never
     * changes the other.
     */
    private List<Commission> commissions;
    /**
     * The order of timeline entries depends on the Set implementation passed in. No sorting
     * happens here.
     */
    private Set<ChangesTracker> timeline;
    private boolean onboarded;

    /**
     * The meaning of each status value is not defined here; an unset status reads as 0.
     */
    private int rejectTionStatus;
    /**
     * The rejection time exists in two forms, a long and the rejectedOnDate text. Each is set
     * separately and nothing keeps them in step.
     */
    private long rejectedOn;
    private String rejectionStatusStatement;
    private String rejectedOnDate;


    private String contactPersonName;
    private String contactNumber;
    private boolean alreadyPitched;

    private String geoCoordinates;
    private String geoAddress;
    private String imagePath;
    private long imageId;

    /**
     * Only the empty constructor leaves this true. The full constructor always overwrites it with
     * its first argument.
     */
    private boolean viewMore = true;
    /**
     * Its values are not defined here; an unset type reads as 0.
     */
    private int leadType;

    /**
     * A single numeric commission, kept apart from the commissions list.
     */
    private double commission;

    /**
     * Having no access modifier, this field is package-private: code in the same package can
     * replace it without the setter. Values are typed Object, so readers must cast them.
     */
    HashMap<String, Object> referrerInfo;


    /**
     * Yields an instance with null references, zero numbers, false flags and viewMore true, ready
     * to be filled through setters.
     */
    public LeadObject() {
    }

    /**
     * The parameter order differs from the field declaration order, starting with viewMore,
     * employeeID and referrerInfo. Many neighbouring parameters share a type, such as matchID and
     * leadID, so swapped arguments still compile and are stored without complaint.
     */
    public LeadObject(boolean viewMore, long employeeID, HashMap<String, Object> referrerInfo, long matchID, long leadID, double commission, long basePartnerID, String basePartnerName, String basePartnerHeadquarterCity, long needID, String needType, String needDescription, String sector, String industry, String comments, String contactPersonName, String contactNumber, boolean alreadyPitched, int leadType, String matchingClientName, String matchingPartnerHeadquarterCity, Set<String> matchingPartnerCities, Set<String> locationPresentIn, List<String> matchingSector, List<String> matchingIndustry, String needPlacedOn, String clientIntroducedOn, String onboardedOn, String scCommissionStatus, String geoCoordinates, String geoAddress, String imagePath, long imageId, List<Commission> commissions, Set<ChangesTracker> timeline, boolean onboarded, int rejectTionStatus, long rejectedOn, String rejectionStatusStatement, String rejectedOnDate) {
        this.viewMore = viewMore;
        this.employeeID = employeeID;
        // The map is stored as passed, so the caller and this object share it.
        this.referrerInfo = referrerInfo;
        this.matchID = matchID;
        this.leadID = leadID;
        this.commission = commission;
        this.basePartnerID = basePartnerID;
        this.basePartnerName = basePartnerName;
        this.basePartnerHeadquarterCity = basePartnerHeadquarterCity;
        this.needID = needID;
        this.needType = needType;
        this.needDescription = needDescription;
        this.sector = sector;
        this.industry = industry;
        this.comments = comments;
        this.contactPersonName = contactPersonName;
        this.contactNumber = contactNumber;
        this.alreadyPitched = alreadyPitched;
        this.leadType = leadType;
        this.matchingClientName = matchingClientName;
        this.matchingPartnerHeadquarterCity = matchingPartnerHeadquarterCity;
        // Both sets are kept by reference; neither is copied.
        this.matchingPartnerCities = matchingPartnerCities;
        this.locationPresentIn = locationPresentIn;
        this.matchingSector = matchingSector;
        this.matchingIndustry = matchingIndustry;
        this.needPlacedOn = needPlacedOn;
        this.clientIntroducedOn = clientIntroducedOn;
        this.onboardedOn = onboardedOn;
        this.scCommissionStatus = scCommissionStatus;
        this.geoCoordinates = geoCoordinates;
        this.geoAddress = geoAddress;
        this.imagePath = imagePath;
        this.imageId = imageId;
        // The commissions list and the timeline set are shared with the caller in the same way.
        this.commissions = commissions;
        this.timeline = timeline;
        this.onboarded = onboarded;
        // The rejection fields are assigned last, mirroring their place at the end of the
        // parameter list.
        this.rejectTionStatus = rejectTionStatus;
        this.rejectedOn = rejectedOn;
        this.rejectionStatusStatement = rejectionStatusStatement;
        this.rejectedOnDate = rejectedOnDate;
    }

    public long getMatchID() {
        return matchID;
    }

    public void setMatchID(long matchID) {
        this.matchID = matchID;
    }

    public long getLeadID() {
        return leadID;
    }

    public void setLeadID(long leadID) {
        this.leadID = leadID;
    }

    public long getBasePartnerID() {
        return basePartnerID;
    }

    public void setBasePartnerID(long basePartnerID) {
        this.basePartnerID = basePartnerID;
    }

    public String getBasePartnerName() {
        return basePartnerName;
    }

    public void setBasePartnerName(String basePartnerName) {
        this.basePartnerName = basePartnerName;
    }

    public String getBasePartnerHeadquarterCity() {
        return basePartnerHeadquarterCity;
    }

    public void setBasePartnerHeadquarterCity(String basePartnerHeadquarterCity) {
        this.basePartnerHeadquarterCity = basePartnerHeadquarterCity;
    }

    public long getNeedID() {
        return needID;
    }

    public void setNeedID(long needID) {
        this.needID = needID;
    }

    public String getNeedType() {
        return needType;
    }

    public void setNeedType(String needType) {
        this.needType = needType;
    }

    public String getNeedDescription() {
        return needDescription;
    }

    public void setNeedDescription(String needDescription) {
        this.needDescription = needDescription;
    }

    public String getSector() {
        return sector;
    }

    public void setSector(String sector) {
        this.sector = sector;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getMatchingClientName() {
        return matchingClientName;
    }

    public void setMatchingClientName(String matchingClientName) {
        this.matchingClientName = matchingClientName;
    }

    public String getMatchingPartnerHeadquarterCity() {
        return matchingPartnerHeadquarterCity;
    }

    public void setMatchingPartnerHeadquarterCity(String matchingPartnerHeadquarterCity) {
        this.matchingPartnerHeadquarterCity = matchingPartnerHeadquarterCity;
    }

    public Set<String> getMatchingPartnerCities() {
        return matchingPartnerCities;
    }

    public void setMatchingPartnerCities(Set<String> matchingPartnerCities) {
        this.matchingPartnerCities = matchingPartnerCities;
    }

    public List<String> getMatchingSector() {
        return matchingSector;
    }

    public void setMatchingSector(List<String> matchingSector) {
        this.matchingSector = matchingSector;
    }

    public List<String> getMatchingIndustry() {
        return matchingIndustry;
    }

    public void setMatchingIndustry(List<String> matchingIndustry) {
        this.matchingIndustry = matchingIndustry;
    }

    public String getNeedPlacedOn() {
        return needPlacedOn;
    }

    public void setNeedPlacedOn(String needPlacedOn) {
        this.needPlacedOn = needPlacedOn;
    }

    public String getClientIntroducedOn() {
        return clientIntroducedOn;
    }

    public void setClientIntroducedOn(String clientIntroducedOn) {
        this.clientIntroducedOn = clientIntroducedOn;
    }

    public String getOnboardedOn() {
        return onboardedOn;
    }

    public void setOnboardedOn(String onboardedOn) {
        this.onboardedOn = onboardedOn;
    }

    public String getScCommissionStatus() {
        return scCommissionStatus;
    }

    public void setScCommissionStatus(String scCommissionStatus) {
        this.scCommissionStatus = scCommissionStatus;
    }

    /**
     * Returns the live list, so edits through it change this object's state.
     */
    public List<Commission> getCommissions() {
        return commissions;
    }

    public void setCommissions(List<Commission> commissions) {
        this.commissions = commissions;
    }

    /**
     * Returns the stored set itself; it may be null if nothing was assigned.
     */
    public Set<ChangesTracker> getTimeline() {
        return timeline;
    }

    public void setTimeline(Set<ChangesTracker> timeline) {
        this.timeline = timeline;
    }

    public boolean isOnboarded() {
        return onboarded;
    }

    public void setOnboarded(boolean onboarded) {
        this.onboarded = onboarded;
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

    public boolean isAlreadyPitched() {
        return alreadyPitched;
    }

    public void setAlreadyPitched(boolean alreadyPitched) {
        this.alreadyPitched = alreadyPitched;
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

    public Set<String> getLocationPresentIn() {
        return locationPresentIn;
    }

    public void setLocationPresentIn(Set<String> locationPresentIn) {
        this.locationPresentIn = locationPresentIn;
    }

    public int getLeadType() {
        return leadType;
    }

    public void setLeadType(int leadType) {
        this.leadType = leadType;
    }

    public long getEmployeeID() {
        return employeeID;
    }

    public void setEmployeeID(long employeeID) {
        this.employeeID = employeeID;
    }

    /**
     * The declared return type is the concrete HashMap, so any replacement passed to the setter
     * must be a HashMap too.
     */
    public HashMap<String, Object> getReferrerInfo() {
        return referrerInfo;
    }

    public void setReferrerInfo(HashMap<String, Object> referrerInfo) {
        this.referrerInfo = referrerInfo;
    }

    /**
     * The accessor names follow the field's spelling exactly.
     */
    public int getRejectTionStatus() {
        return rejectTionStatus;
    }

    public void setRejectTionStatus(int rejectTionStatus) {
        this.rejectTionStatus = rejectTionStatus;
    }

    public long getRejectedOn() {
        return rejectedOn;
    }

    public void setRejectedOn(long rejectedOn) {
        this.rejectedOn = rejectedOn;
    }

    public String getRejectionStatusStatement() {
        return rejectionStatusStatement;
    }

    public void setRejectionStatusStatement(String rejectionStatusStatement) {
        this.rejectionStatusStatement = rejectionStatusStatement;
    }

    public String getRejectedOnDate() {
        return rejectedOnDate;
    }

    public void setRejectedOnDate(String rejectedOnDate) {
        this.rejectedOnDate = rejectedOnDate;
    }

    /**
     * Reads the flag that is true by default on the empty constructor.
     */
    public boolean isViewMore() {
        return viewMore;
    }

    public void setViewMore(boolean viewMore) {
        this.viewMore = viewMore;
    }

    /**
     * getCommission returns the single double, not the list returned by getCommissions.
     */
    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }
}
