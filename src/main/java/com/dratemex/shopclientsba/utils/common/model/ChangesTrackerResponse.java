/*
 * Mutable holder for one reply record, with a no-argument constructor and a full one: the message,
 * who replied, the change id, a date as text and an email text.
 */
package com.dratemex.shopclientsba.utils.common.model;

public class ChangesTrackerResponse {
    /**
     * These fields are package-private, so classes in this package can read and write them without
     * the accessors.
     */
    long responseID;
    String replyMsg;
    long repliedBy;
    long changeID;
    /**
     * Kept as text, not a number; no parsing or validation is done here.
     */
    String repliedOnDate;
    String emailText;

    /**
     * Leaves the ids at 0 and all strings null until the setters run.
     */
    public ChangesTrackerResponse() {
    }

    public ChangesTrackerResponse(long responseID, String replyMsg, long repliedBy, long changeID, String repliedOnDate, String emailText) {
        this.responseID = responseID;
        this.replyMsg = replyMsg;
        this.repliedBy = repliedBy;
        this.changeID = changeID;
        this.repliedOnDate = repliedOnDate;
        this.emailText = emailText;
    }

    public long getResponseID() {
        return responseID;
    }

    public void setResponseID(long responseID) {
        this.responseID = responseID;
    }

    public String getReplyMsg() {
        return replyMsg;
    }

    public void setReplyMsg(String replyMsg) {
        this.replyMsg = replyMsg;
    }

    public long getRepliedBy() {
        return repliedBy;
    }

    public void setRepliedBy(long repliedBy) {
        this.repliedBy = repliedBy;
    }

    public long getChangeID() {
        return changeID;
    }

    public void setChangeID(long changeID) {
        this.changeID = changeID;
    }

    public String getRepliedOnDate() {
        return repliedOnDate;
    }

    public void setRepliedOnDate(String repliedOnDate) {
        this.repliedOnDate = repliedOnDate;
    }

    public String getEmailText() {
        return emailText;
    }

    public void setEmailText(String emailText) {
        this.emailText = emailText;
    }
}
