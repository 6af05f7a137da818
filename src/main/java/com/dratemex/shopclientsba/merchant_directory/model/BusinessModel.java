/*
 * Gathers the sections of one record into a single mutable object: profile, referral, company,
 * registration, bank, arrangement, analysis and address details, an untyped update history and a
 * list of business needs. Each field has one getter and one setter, and no setter validates or
 * copies its argument. Nothing here checks that the outer scId matches the scId carried by nested
 * sections such as ArrangementDetails, DrateMexProfile or ReferrDetails.
 */
package com.dratemex.shopclientsba.merchant_directory.model;

import java.util.List;

public class BusinessModel {

    /**
     * Reads as 0 until setScId is called.
     */
    private long scId;
    private DrateMexProfile drateMexProfile;
    private ReferrDetails referrDetails;
    private CompanyInformation companyInformation;
    private RegistarionDetails registarionDetails;
    private BankDetails bankDetails;
    private ArrangementDetails arrangementDetails;
    private CompanyAnalysis companyAnalysis;
    private AddressDetails addressDetails;
    /**
     * Typed Object, so its shape is whatever the setter last received, and readers must inspect or
     * cast it.
     */
    private Object updateHistory;
    /**
     * The explicit null matches the default, so getBusinessNeeds returns null rather than an empty
     * list until setBusinessNeeds runs.
     */
    private List<BusinessNeed> businessNeeds = null;

    public long getScId() {
        return scId;
    }

    public void setScId(long scId) {
        this.scId = scId;
    }

    public DrateMexProfile getDrateMexProfile() {
        return drateMexProfile;
    }

    public void setDrateMexProfile(DrateMexProfile drateMexProfile) {
        this.drateMexProfile = drateMexProfile;
    }

    public ReferrDetails getReferrDetails() {
        return referrDetails;
    }

    public void setReferrDetails(ReferrDetails referrDetails) {
        this.referrDetails = referrDetails;
    }

    public CompanyInformation getCompanyInformation() {
        return companyInformation;
    }

    public void setCompanyInformation(CompanyInformation companyInformation) {
        this.companyInformation = companyInformation;
    }

    public RegistarionDetails getRegistarionDetails() {
        return registarionDetails;
    }

    public void setRegistarionDetails(RegistarionDetails registarionDetails) {
        this.registarionDetails = registarionDetails;
    }

    public BankDetails getBankDetails() {
        return bankDetails;
    }

    public void setBankDetails(BankDetails bankDetails) {
        this.bankDetails = bankDetails;
    }

    public ArrangementDetails getArrangementDetails() {
        return arrangementDetails;
    }

    public void setArrangementDetails(ArrangementDetails arrangementDetails) {
        this.arrangementDetails = arrangementDetails;
    }

    public CompanyAnalysis getCompanyAnalysis() {
        return companyAnalysis;
    }

    public void setCompanyAnalysis(CompanyAnalysis companyAnalysis) {
        this.companyAnalysis = companyAnalysis;
    }

    public AddressDetails getAddressDetails() {
        return addressDetails;
    }

    public void setAddressDetails(AddressDetails addressDetails) {
        this.addressDetails = addressDetails;
    }

    public Object getUpdateHistory() {
        return updateHistory;
    }

    public void setUpdateHistory(Object updateHistory) {
        this.updateHistory = updateHistory;
    }

    public List<BusinessNeed> getBusinessNeeds() {
        return businessNeeds;
    }

    public void setBusinessNeeds(List<BusinessNeed> businessNeeds) {
        this.businessNeeds = businessNeeds;
    }
}
