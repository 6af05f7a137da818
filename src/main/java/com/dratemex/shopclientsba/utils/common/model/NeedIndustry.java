/*
 * Holds one need industry with its id, name, type and set of NeedSector entries, and renders
 * itself as JSON.
 */
package com.dratemex.shopclientsba.utils.common.model;

import com.google.gson.Gson;

import java.util.Set;

public class NeedIndustry {
    private long need_id;
    private String needIndustry;
    private String needType;
    private Set<NeedSector> needSectors;

    /**
     * The only constructor takes all four values, and the sector set is stored by reference.
     */
    public NeedIndustry(long need_id, String needIndustry, String needType, Set<NeedSector> needSectors) {
        this.need_id = need_id;
        this.needIndustry = needIndustry;
        this.needType = needType;
        this.needSectors = needSectors;
    }

    public long getNeed_id() {
        return need_id;
    }

    public void setNeed_id(long need_id) {
        this.need_id = need_id;
    }

    public String getNeedIndustry() {
        return needIndustry;
    }

    public void setNeedIndustry(String needIndustry) {
        this.needIndustry = needIndustry;
    }

    public String getNeedType() {
        return needType;
    }

    public void setNeedType(String needType) {
        this.needType = needType;
    }

    public Set<NeedSector> getNeedSectors() {
        return needSectors;
    }

    public void setNeedSectors(Set<NeedSector> needSectors) {
        this.needSectors = needSectors;
    }

    @Override
    public String toString() {
        // Builds a new Gson on each call and serializes every field, including each sector in
        // needSectors, into a JSON string.
        return new Gson().toJson(this);
    }
}
