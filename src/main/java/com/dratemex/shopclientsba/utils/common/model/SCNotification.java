/*
 * Mutable holder for one notification: an id, an int type, title and message text, image URLs, a
 * channel, an entity id, a payload, extra data, a long send time and a separate send-date string.
 * The full constructor fills every field except sentOnDate, which only its setter sets.
 */
package com.dratemex.shopclientsba.utils.common.model;

public class SCNotification {

    private long notificationID;
    /**
     * Plain int; this class gives no meaning to any particular value.
     */
    private int type;
    /**
     * Spelled tittle in the field and its accessors, so any code that maps fields by name must use
     * that spelling.
     */
    private String tittle;
    private String message;
    private long sc_id;
    /**
     * A numeric send time kept beside sentOnDate; nothing here keeps the two in step.
     */
    private long sentOn;
    /**
     * False by default; the full constructor overwrites it with its argument.
     */
    private boolean clicked = false;
    private String smallImageUrl;
    private String bigImageUrl;
    private String channel;
    private long entityID;
    /**
     * payload and extraData are opaque strings here, and this class does no parsing of them.
     */
    private String payload;
    private String extraData;
    /**
     * Not a constructor argument, so it stays null until setSentOnDate is called.
     */
    private String sentOnDate;

    /**
     * Leaves the numbers at 0, clicked false and every string null.
     */
    public SCNotification() {

    }

    /**
     * The four long ids and times, notificationID, sc_id, sentOn and entityID, share one type, so
     * passing them in the wrong order gives no compile error.
     */
    public SCNotification(long notificationID, int type, String tittle, String message, long sc_id, long sentOn, boolean clicked, String smallImageUrl, String bigImageUrl, String channel, long entityID, String payload, String extraData) {
        this.notificationID = notificationID;
        this.type = type;
        this.tittle = tittle;
        this.message = message;
        this.sc_id = sc_id;
        this.sentOn = sentOn;
        this.clicked = clicked;
        this.smallImageUrl = smallImageUrl;
        this.bigImageUrl = bigImageUrl;
        this.channel = channel;
        this.entityID = entityID;
        this.payload = payload;
        this.extraData = extraData;
    }

    public long getNotificationID() {
        return notificationID;
    }

    public void setNotificationID(long notificationID) {
        this.notificationID = notificationID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public long getSc_id() {
        return sc_id;
    }

    public void setSc_id(long sc_id) {
        this.sc_id = sc_id;
    }

    public long getSentOn() {
        return sentOn;
    }

    public void setSentOn(long sentOn) {
        this.sentOn = sentOn;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public long getEntityID() {
        return entityID;
    }

    public void setEntityID(long entityID) {
        this.entityID = entityID;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getSentOnDate() {
        return sentOnDate;
    }

    public void setSentOnDate(String sentOnDate) {
        this.sentOnDate = sentOnDate;
    }
}
