/*
 * Plain mutable holder for one need record. Each private field has a getter and a setter, with no
 * validation, conversion or logic between them. Reference fields stay null and numeric fields stay
 * zero until a setter fills them.
 */
package com.dratemex.shopclientsba.lead.model;

import java.util.List;

public class LeadModel {

    /**
     * needId and scId are bare longs with no check, so an unset id reads as 0.
     */
    private long needId;
    private String needType;
    private String needDescription;
    private String companyProfile;
    private String needSector;
    private String needIndustry;
    /**
     * Both lists start null, so a caller must check for null before iterating when no setter has
     * run.
     */
    private List<String> citiesPresentIn = null;
    private List<String> pointOfContact = null;
    /**
     * Kept as raw text; nothing here parses or checks its format.
     */
    private String needSharedOn;
    /**
     * No unit is attached or enforced; an unset value reads as 0.
     */
    private long tat;
    private float expectedCommission;
    /**
     * Boolean getters use the "is" prefix, so the accessor pair is isNeedStatus/setNeedStatus.
     */
    private boolean needStatus;
    private long scId;

    public long getScId() {
        return scId;
    }

    public void setScId(long scId) {
        this.scId = scId;
    }

    public boolean isNeedStatus() {
        return needStatus;
    }

    public void setNeedStatus(boolean needStatus) {
        this.needStatus = needStatus;
    }

    public List<String> getCitiesPresentIn() {
        return citiesPresentIn;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through
     * getCitiesPresentIn.
     */
    public void setCitiesPresentIn(List<String> citiesPresentIn) {
        this.citiesPresentIn = citiesPresentIn;
    }

    public long getNeedId() {
        return needId;
    }

    public void setNeedId(long needId) {
        this.needId = needId;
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

    public String getCompanyProfile() {
        return companyProfile;
    }

    public void setCompanyProfile(String companyProfile) {
        this.companyProfile = companyProfile;
    }

    public String getNeedSector() {
        return needSector;
    }

    public void setNeedSector(String needSector) {
        this.needSector = needSector;
    }

    public String getNeedIndustry() {
        return needIndustry;
    }

    public void setNeedIndustry(String needIndustry) {
        this.needIndustry = needIndustry;
    }

    public List<String> getPointOfContact() {
        return pointOfContact;
    }

    /**
     * Like the other list setter, this keeps the given reference rather than a copy.
     */
    public void setPointOfContact(List<String> pointOfContact) {
        this.pointOfContact = pointOfContact;
    }

    public String getNeedSharedOn() {
        return needSharedOn;
    }

    public void setNeedSharedOn(String needSharedOn) {
        this.needSharedOn = needSharedOn;
    }

    public long getTat() {
        return tat;
    }

    public void setTat(long tat) {
        this.tat = tat;
    }

    public float getExpectedCommission() {
        return expectedCommission;
    }

    public void setExpectedCommission(float expectedCommission) {
        this.expectedCommission = expectedCommission;
    }
}
