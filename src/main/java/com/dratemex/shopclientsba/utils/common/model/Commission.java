/*
 * Mutable data holder for one commission entry: amounts and a percentage, the owning ids, a table
 * name with an entity id, free-form extra data, a string-keyed details map and two sets of
 * ChangesTracker records. It only stores values; nothing here computes one field from another, so
 * changing one amount or the percentage leaves the others as they were set.
 */
package com.dratemex.shopclientsba.utils.common.model;

import java.util.HashMap;
import java.util.Set;

public class Commission {
    /**
     * Defaults to false and is not a constructor argument, so it stays false until setPaid is
     * called.
     */
    private boolean paid = false;
    private long commissionId;
    private long sc_id;
    /**
     * A boxed Long, unlike the other ids, so it can be null when no value was given.
     */
    private Long nthTransaction;
    private double amount_calculated;
    private double amount_full;
    private double commissionPercentage;
    private String tableName;
    private long entityId;
    /**
     * Also false by default, but the full constructor overwrites it with the passed value.
     */
    private boolean applicable = false;
    private String extraData;
    private String comment;
    /**
     * moreDetails and allotedOnDate have package access, so code in this package can reach them
     * directly.
     */
    HashMap<String, Object> moreDetails;
    String allotedOnDate;
    /**
     * Both sets are stored as given, not copied, and the getters return that same set, so edits
     * through a caller's reference change this object.
     */
    private Set<ChangesTracker> issuesRaised;
    private Set<ChangesTracker> changesDetails;

    /**
     * Leaves paid and applicable false, the numbers at 0, and every reference, including
     * nthTransaction and both sets, null.
     */
    public Commission() {
    }

    /**
     * Takes every field except paid; extraData comes before applicable in the argument order,
     * which differs from the field order.
     */
    public Commission(long commissionId, long sc_id, Long nthTransaction, double amount_calculated, double amount_full, double commissionPercentage, String tableName, long entityId, String extraData, boolean applicable, String comment, HashMap<String, Object> moreDetails, String allotedOnDate, Set<ChangesTracker> issuesRaised, Set<ChangesTracker> changesDetails) {
        this.commissionId = commissionId;
        this.sc_id = sc_id;
        this.nthTransaction = nthTransaction;
        this.amount_calculated = amount_calculated;
        this.amount_full = amount_full;
        this.commissionPercentage = commissionPercentage;
        this.tableName = tableName;
        this.entityId = entityId;
        this.extraData = extraData;
        this.applicable = applicable;
        this.comment = comment;
        this.moreDetails = moreDetails;
        this.allotedOnDate = allotedOnDate;
        this.issuesRaised = issuesRaised;
        this.changesDetails = changesDetails;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public long getCommissionId() {
        return commissionId;
    }

    public void setCommissionId(long commissionId) {
        this.commissionId = commissionId;
    }


    public long getSc_id() {
        return sc_id;
    }

    public void setSc_id(long sc_id) {
        this.sc_id = sc_id;
    }

    public Long getNthTransaction() {
        return nthTransaction;
    }

    public void setNthTransaction(Long nthTransaction) {
        this.nthTransaction = nthTransaction;
    }

    public double getAmount_calculated() {
        return amount_calculated;
    }

    public void setAmount_calculated(double amount_calculated) {
        this.amount_calculated = amount_calculated;
    }

    public double getAmount_full() {
        return amount_full;
    }

    public void setAmount_full(double amount_full) {
        this.amount_full = amount_full;
    }

    public double getCommissionPercentage() {
        return commissionPercentage;
    }

    public void setCommissionPercentage(double commissionPercentage) {
        this.commissionPercentage = commissionPercentage;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public long getEntityId() {
        return entityId;
    }

    public void setEntityId(long entityId) {
        this.entityId = entityId;
    }

    public boolean isApplicable() {
        return applicable;
    }

    public void setApplicable(boolean applicable) {
        this.applicable = applicable;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Returns the live map, so callers that put entries into it change this commission's details.
     */
    public HashMap<String, Object> getMoreDetails() {
        return moreDetails;
    }

    public void setMoreDetails(HashMap<String, Object> moreDetails) {
        this.moreDetails = moreDetails;
    }

    public String getAllotedOnDate() {
        return allotedOnDate;
    }

    public void setAllotedOnDate(String allotedOnDate) {
        this.allotedOnDate = allotedOnDate;
    }

    public Set<ChangesTracker> getIssuesRaised() {
        return issuesRaised;
    }

    public void setIssuesRaised(Set<ChangesTracker> issuesRaised) {
        this.issuesRaised = issuesRaised;
    }

    public Set<ChangesTracker> getChangesDetails() {
        return changesDetails;
    }

    public void setChangesDetails(Set<ChangesTracker> changesDetails) {
        this.changesDetails = changesDetails;
    }
}
