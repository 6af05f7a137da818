/*
 * Groups analysis fields for the company identified by scId. These are companyProfile and
 * noNameCompanyProfile text, a ticket size and a product or service description stored as strings,
 * two untyped lists of assigned industry and sector entries, and three untyped Object fields. The
 * accessors pass values straight through with no copying or checks.
 */
package com.dratemex.shopclientsba.merchant_directory.model;

import java.util.List;

public class CompanyAnalysis {

    private long scId;
    private String companyProfile;
    private String noNameCompanyProfile;
    /**
     * Held as a String, so any numeric comparison needs parsing outside this class.
     */
    private String ticketSize;
    private String procuctServiceDescription;
    /**
     * Both assigned lists start as null, not empty. Each getter returns null until its setter
     * runs, and afterwards returns the very list that was set, so edits made through it change
     * this object.
     */
    private List<Object> assignedIndustryBusiness = null;
    private List<Object> assignedSectorBusiness = null;
    /**
     * supplyNeeds, demandNeeds and offrings are typed Object, unlike the List<BusinessNeed> in
     * BusinessModel, so readers must inspect the runtime type before use.
     */
    private Object supplyNeeds;
    private Object demandNeeds;
    private Object offrings;

    public long getScId() {
        return scId;
    }

    public void setScId(long scId) {
        this.scId = scId;
    }

    public String getCompanyProfile() {
        return companyProfile;
    }

    public void setCompanyProfile(String companyProfile) {
        this.companyProfile = companyProfile;
    }

    public String getNoNameCompanyProfile() {
        return noNameCompanyProfile;
    }

    public void setNoNameCompanyProfile(String noNameCompanyProfile) {
        this.noNameCompanyProfile = noNameCompanyProfile;
    }

    public String getTicketSize() {
        return ticketSize;
    }

    public void setTicketSize(String ticketSize) {
        this.ticketSize = ticketSize;
    }

    public String getProcuctServiceDescription() {
        return procuctServiceDescription;
    }

    public void setProcuctServiceDescription(String procuctServiceDescription) {
        this.procuctServiceDescription = procuctServiceDescription;
    }

    public List<Object> getAssignedIndustryBusiness() {
        return assignedIndustryBusiness;
    }

    public void setAssignedIndustryBusiness(List<Object> assignedIndustryBusiness) {
        this.assignedIndustryBusiness = assignedIndustryBusiness;
    }

    public List<Object> getAssignedSectorBusiness() {
        return assignedSectorBusiness;
    }

    public void setAssignedSectorBusiness(List<Object> assignedSectorBusiness) {
        this.assignedSectorBusiness = assignedSectorBusiness;
    }

    public Object getSupplyNeeds() {
        return supplyNeeds;
    }

    public void setSupplyNeeds(Object supplyNeeds) {
        this.supplyNeeds = supplyNeeds;
    }

    public Object getDemandNeeds() {
        return demandNeeds;
    }

    public void setDemandNeeds(Object demandNeeds) {
        this.demandNeeds = demandNeeds;
    }

    public Object getOffrings() {
        return offrings;
    }

    public void setOffrings(Object offrings) {
        this.offrings = offrings;
    }
}
