/*
 * Describes one business need with plain fields: numeric ids for the need, its industry, its
 * sector and its scId; a needType string; the long values needAssignedOn and needPlacedBy;
 * readable industry and sector names; two untyped Object fields; and an active flag. Every field
 * has one getter (isActive for the boolean) and one setter, with no validation. Unset fields stay
 * 0, null or false.
 */
package com.dratemex.shopclientsba.merchant_directory.model;

public class BusinessNeed {

    private long id;
    /**
     * The industry and sector ids sit beside industryName and sectorName, but nothing here keeps
     * an id and its name in step, so setting one leaves the other unchanged.
     */
    private long needIndustryID;
    private long needSectorID;
    private long scId;
    private String needType;
    private long needAssignedOn;
    private long needPlacedBy;
    private String industryName;
    private String sectorName;
    /**
     * partnerName and changes are typed Object, so this class does not fix their content, and
     * callers must check the runtime type before using them.
     */
    private Object partnerName;
    private Object changes;
    /**
     * Defaults to false, so a need built without setActive(true) reads as inactive.
     */
    private boolean active;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getNeedIndustryID() {
        return needIndustryID;
    }

    public void setNeedIndustryID(long needIndustryID) {
        this.needIndustryID = needIndustryID;
    }

    public long getNeedSectorID() {
        return needSectorID;
    }

    public void setNeedSectorID(long needSectorID) {
        this.needSectorID = needSectorID;
    }

    public long getScId() {
        return scId;
    }

    public void setScId(long scId) {
        this.scId = scId;
    }

    public String getNeedType() {
        return needType;
    }

    public void setNeedType(String needType) {
        this.needType = needType;
    }

    public long getNeedAssignedOn() {
        return needAssignedOn;
    }

    public void setNeedAssignedOn(long needAssignedOn) {
        this.needAssignedOn = needAssignedOn;
    }

    public long getNeedPlacedBy() {
        return needPlacedBy;
    }

    public void setNeedPlacedBy(long needPlacedBy) {
        this.needPlacedBy = needPlacedBy;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getSectorName() {
        return sectorName;
    }

    public void setSectorName(String sectorName) {
        this.sectorName = sectorName;
    }

    public Object getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(Object partnerName) {
        this.partnerName = partnerName;
    }

    public Object getChanges() {
        return changes;
    }

    public void setChanges(Object changes) {
        this.changes = changes;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
