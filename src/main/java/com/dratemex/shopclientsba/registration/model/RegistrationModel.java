package com.dratemex.shopclientsba.registration.model;

/**
 * Registration form sent to the server. referrerId is 0 when no referrer was resolved.
 */
public class RegistrationModel {

    private long referrerId;
    private String name;
    private String contactNumber;
    private String emailId;
    private String city;
    private String comments;
    private String password;

    public RegistrationModel() {
    }

    public void setReferrerId(long referrerId) {
        this.referrerId = referrerId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
