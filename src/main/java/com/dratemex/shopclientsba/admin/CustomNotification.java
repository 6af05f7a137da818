package com.dratemex.shopclientsba.admin;

import java.util.Date;

/**
 * Plain data holder for a notification composed in NotificationSenderFragment. Gson serializes it
 * for the debug log, so the field names become the JSON keys.
 */
public class CustomNotification {
    private String tittle;
    private String message;
    private String deliverTo;
    private String callToAction;
    private Date createdOn;
    private long createdBy;
    /**
     * The fragment sets this only when the extra-data field is visible. Otherwise it stays null.
     */
    private String callToActionData;
    private boolean testNotification;

    public CustomNotification() {
    }

    /**
     * This constructor leaves testNotification false. Only setTestNotification changes it.
     */
    public CustomNotification(String tittle, String message, String deliverTo, String callToAction, Date createdOn, long createdBy, String callToActionData) {
        this.tittle = tittle;
        this.message = message;
        this.deliverTo = deliverTo;
        this.callToAction = callToAction;
        this.createdOn = createdOn;
        this.createdBy = createdBy;
        this.callToActionData = callToActionData;
    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDeliverTo() {
        return deliverTo;
    }

    public void setDeliverTo(String deliverTo) {
        this.deliverTo = deliverTo;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public String getCallToActionData() {
        return callToActionData;
    }

    public void setCallToActionData(String callToActionData) {
        this.callToActionData = callToActionData;
    }

    public boolean isTestNotification() {
        return testNotification;
    }

    public void setTestNotification(boolean testNotification) {
        this.testNotification = testNotification;
    }
}
