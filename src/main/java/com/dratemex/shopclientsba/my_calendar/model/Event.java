/*
 * Holds one calendar event as CreateEventFragment loads, saves and sends it through RestClient.
 * Fields are set only through the all-fields constructor or the setters, and nothing is checked or
 * derived, so each value reads back as written. The shown code uses title, message, type,
 * eventType, due, extraData and eventID; due is milliseconds since the epoch, turned into a Date
 * or Calendar when read.
 */
package com.dratemex.shopclientsba.my_calendar.model;

public class Event {
    /**
     * Identifier passed to updateEvent; left at 0 on events built by getEventObject.
     */
    private long eventID;
    private long sc_id;
    /**
     * Display label of the event type, as written in the form's type field; the matching numeric
     * code is eventType.
     */
    private String type;
    /**
     * Numeric type code taken from the Constants EVENT_ values by the form.
     */
    private int eventType;
    private String tittle;
    private String message;
    private long createdOn;
    /**
     * Due moment in milliseconds since the epoch, as given by Calendar.getTime().getTime() in the
     * form.
     */
    private long due;
    private String createdOnDate;
    private String dueDate;
    private long eventTime;
    private long entityID;
    private long createdBy;
    private String entityTypeName;
    private int entityType;
    /**
     * Optional text copied from the form's extraData argument, left null when the argument is
     * absent.
     */
    private String extraData;
    private int status;
    private long updatedOn;

    /**
     * Used by getEventObject; numbers start at 0 and strings at null until setters run.
     */
    public Event() {
    }

    /**
     * Copies each of the eighteen arguments into the field of the same name with no checks.
     */
    public Event(long eventID, long sc_id, String type, int eventType, String tittle, String message, long createdOn, long due, String createdOnDate, String dueDate, long eventTime, long entityID, long createdBy, String entityTypeName, int entityType, String extraData, int status, long updatedOn) {
        this.eventID = eventID;
        this.sc_id = sc_id;
        this.type = type;
        this.eventType = eventType;
        this.tittle = tittle;
        this.message = message;
        this.createdOn = createdOn;
        this.due = due;
        this.createdOnDate = createdOnDate;
        this.dueDate = dueDate;
        this.eventTime = eventTime;
        this.entityID = entityID;
        this.createdBy = createdBy;
        this.entityTypeName = entityTypeName;
        this.entityType = entityType;
        this.extraData = extraData;
        this.status = status;
        this.updatedOn = updatedOn;
    }

    public long getEventID() {
        return eventID;
    }

    public void setEventID(long eventID) {
        this.eventID = eventID;
    }

    public long getSc_id() {
        return sc_id;
    }

    public void setSc_id(long sc_id) {
        this.sc_id = sc_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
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

    public long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public long getDue() {
        return due;
    }

    public void setDue(long due) {
        this.due = due;
    }

    public String getCreatedOnDate() {
        return createdOnDate;
    }

    public void setCreatedOnDate(String createdOnDate) {
        this.createdOnDate = createdOnDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public long getEntityID() {
        return entityID;
    }

    public void setEntityID(long entityID) {
        this.entityID = entityID;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public String getEntityTypeName() {
        return entityTypeName;
    }

    public void setEntityTypeName(String entityTypeName) {
        this.entityTypeName = entityTypeName;
    }

    public int getEntityType() {
        return entityType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(long updatedOn) {
        this.updatedOn = updatedOn;
    }
}
