/*
 * Mutable bean of descriptive attributes for a need, filled through setters after the implicit
 * no-argument constructor, with no validation or derived values; NeedModel holds one of these as
 * its dynamicProperties.
 */
package com.dratemex.shopclientsba.needs.model;

import java.util.List;

public class DynamicProperties {

    private String partnerName;
    /**
     * Boxed Boolean, so it stays null until set, and unboxing that null into a boolean throws
     * NullPointerException.
     */
    private Boolean isNeedActive;
    private String needIndustry;
    private String needSector;
    private String needType;
    /**
     * Primitive, so it reads 0 until set.
     */
    private long scId;
    /**
     * Starts null, not empty; the setter keeps the caller's list reference and the getter returns
     * that same reference, so later edits to the list show up here.
     */
    private List<String> citysPresentIn = null;
    private String headquarterCity;

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public Boolean getIsNeedActive() {
        return isNeedActive;
    }

    public void setIsNeedActive(Boolean isNeedActive) {
        this.isNeedActive = isNeedActive;
    }

    public String getNeedIndustry() {
        return needIndustry;
    }

    public void setNeedIndustry(String needIndustry) {
        this.needIndustry = needIndustry;
    }

    public String getNeedSector() {
        return needSector;
    }

    public void setNeedSector(String needSector) {
        this.needSector = needSector;
    }

    public String getNeedType() {
        return needType;
    }

    public void setNeedType(String needType) {
        this.needType = needType;
    }

    public long getScId() {
        return scId;
    }

    public void setScId(long scId) {
        this.scId = scId;
    }

    public List<String> getCitysPresentIn() {
        return citysPresentIn;
    }

    public void setCitysPresentIn(List<String> citysPresentIn) {
        this.citysPresentIn = citysPresentIn;
    }

    public String getHeadquarterCity() {
        return headquarterCity;
    }

    public void setHeadquarterCity(String headquarterCity) {
        this.headquarterCity = headquarterCity;
    }
}
