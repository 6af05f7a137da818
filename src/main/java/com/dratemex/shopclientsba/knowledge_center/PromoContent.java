/*
 * Holds one knowledge-center item as seven plain string fields, each with a getter and setter;
 * KnowledgeCenterFragment receives a list of these from the server response and hands it to
 * KnowledgeCenterAdapter. No field is validated, so any of them may be null.
 */
package com.dratemex.shopclientsba.knowledge_center;

public class PromoContent {
    /**
     * Leaves every field null; values arrive only through the setters.
     */
    public PromoContent() {

    }

    /**
     * Copies the seven arguments into fields in the order given; swapping two strings here still
     * compiles but puts values in the wrong fields.
     */
    public PromoContent(String filter, String data_link, String message, String type, String tittle, String post_link, String post_date) {
        this.filter = filter;
        this.data_link = data_link;
        this.message = message;
        this.type = type;
        this.tittle = tittle;
        this.post_link = post_link;
        this.post_date = post_date;
    }


    private String post_date;

    public String getPost_date() {
        return post_date;
    }

    public void setPost_date(String post_date) {
        this.post_date = post_date;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    private String filter;

    public String getData_link() {
        return data_link;
    }

    public void setData_link(String data_link) {
        this.data_link = data_link;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public String getPost_link() {
        return post_link;
    }

    public void setPost_link(String post_link) {
        this.post_link = post_link;
    }

    private String data_link;
    private String message;
    private String type;
    private String tittle;
    private String post_link;
}
