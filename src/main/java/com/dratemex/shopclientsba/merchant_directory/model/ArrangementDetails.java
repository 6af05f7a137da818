/*
 * Holds one record's arrangement terms as plain text fields plus a numeric scId. Each field is
 * read and written through a matching getter and setter, with no checks or conversion. Until a
 * setter runs, scId is 0 and every String field is null, so callers must handle null values.
 */
package com.dratemex.shopclientsba.merchant_directory.model;

public class ArrangementDetails {

    private long scId;
    private String subscription;
    private String typeOfArrangement;
    private String tenure;
    /**
     * tenure and payoutPeriod are free text, and nothing here parses them as numbers or durations.
     */
    private String payoutPeriod;
    private String paymentMode;

    public long getScId() {
        return scId;
    }

    public void setScId(long scId) {
        this.scId = scId;
    }

    public String getTypeOfArrangement() {
        return typeOfArrangement;
    }

    public void setTypeOfArrangement(String typeOfArrangement) {
        this.typeOfArrangement = typeOfArrangement;
    }

    public String getTenure() {
        return tenure;
    }

    public void setTenure(String tenure) {
        this.tenure = tenure;
    }

    public String getPayoutPeriod() {
        return payoutPeriod;
    }

    public void setPayoutPeriod(String payoutPeriod) {
        this.payoutPeriod = payoutPeriod;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getSubscription() {
        return subscription;
    }

    public void setSubscription(String subscription) {
        this.subscription = subscription;
    }
}
