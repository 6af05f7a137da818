/*
 * Mutable data holder for one need together with its match and sharing figures, built with the
 * implicit no-argument constructor and filled field by field through setters. Nothing here derives
 * one field from another or checks ranges, so each value is exactly what the last setter stored,
 * and numeric fields read 0 until set. Nested descriptive data lives in a separate
 * DynamicProperties object that stays null until setDynamicProperties is called.
 */
package com.dratemex.shopclientsba.needs.model;

import java.util.List;

public class NeedModel {

    private long needID;
    private long industryID;
    private long sectorID;
    private long sharedBySCID;
    private long matchID;
    private String needDescription;
    /**
     * A single long kept apart from needEmailSharedWith below; nothing in this class keeps the two
     * in step.
     */
    private long emailShareWith;
    /**
     * Stored as float, which keeps about seven significant digits, so a commission of 12345678.9
     * is held as 12345679.
     */
    private float expectedCommission;

    /**
     * Starts null rather than empty, and the setter stores the list reference it is given, so
     * callers must allow for null and share any mutations with whoever passed the list in.
     */
    private List<Long> needEmailSharedWith = null;

    /**
     * No access modifier, so code in the same package can read or write it directly as well as
     * through getExpandstate and setExpandstate; it starts at 0.
     */
    int expandstate;

    private long matchDateTime;
    private String matchCriteria;
    private long status;
    private long tat;
    private long numOfLeadsShared;
    /**
     * A float like expectedCommission; the class does not compute it from numOfLeadsShared or any
     * other field, so it is only as current as its last setter call.
     */
    private float strikeRatePercentage;
    private DynamicProperties dynamicProperties;

    private long partnerID;

    public long getMatchID() {
        return matchID;
    }

    public void setMatchID(long matchID) {
        this.matchID = matchID;
    }

    public long getMatchDateTime() {
        return matchDateTime;
    }

    public void setMatchDateTime(long matchDateTime) {
        this.matchDateTime = matchDateTime;
    }

    public String getMatchCriteria() {
        return matchCriteria;
    }

    public void setMatchCriteria(String matchCriteria) {
        this.matchCriteria = matchCriteria;
    }

    public long getSharedBySCID() {
        return sharedBySCID;
    }

    public void setSharedBySCID(long sharedBySCID) {
        this.sharedBySCID = sharedBySCID;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public long getTat() {
        return tat;
    }

    public void setTat(long tat) {
        this.tat = tat;
    }

    public long getNumOfLeadsShared() {
        return numOfLeadsShared;
    }

    public void setNumOfLeadsShared(long numOfLeadsShared) {
        this.numOfLeadsShared = numOfLeadsShared;
    }

    public float getStrikeRatePercentage() {
        return strikeRatePercentage;
    }

    public void setStrikeRatePercentage(float strikeRatePercentage) {
        this.strikeRatePercentage = strikeRatePercentage;
    }

    public long getEmailShareWith() {
        return emailShareWith;
    }

    public void setEmailShareWith(long emailShareWith) {
        this.emailShareWith = emailShareWith;
    }

    public List<Long> getNeedEmailSharedWith() {
        return needEmailSharedWith;
    }

    public void setNeedEmailSharedWith(List<Long> needEmailSharedWith) {
        this.needEmailSharedWith = needEmailSharedWith;
    }

    public long getPartnerID() {
        return partnerID;
    }

    public void setPartnerID(long partnerID) {
        this.partnerID = partnerID;
    }

    public long getNeedID() {
        return needID;
    }

    public void setNeedID(long needID) {
        this.needID = needID;
    }

    public String getNeedDescription() {
        return needDescription;
    }

    public void setNeedDescription(String needDescription) {
        this.needDescription = needDescription;
    }

    public float getExpectedCommission() {
        return expectedCommission;
    }

    public void setExpectedCommission(float expectedCommission) {
        this.expectedCommission = expectedCommission;
    }

    public long getIndustryID() {
        return industryID;
    }

    public void setIndustryID(long industryID) {
        this.industryID = industryID;
    }

    public long getSectorID() {
        return sectorID;
    }

    public void setSectorID(long sectorID) {
        this.sectorID = sectorID;
    }

    public DynamicProperties getDynamicProperties() {
        return dynamicProperties;
    }

    public void setDynamicProperties(DynamicProperties dynamicProperties) {
        this.dynamicProperties = dynamicProperties;
    }

    public int getExpandstate() {
        return expandstate;
    }

    public void setExpandstate(int expandstate) {
        this.expandstate = expandstate;
    }
}
