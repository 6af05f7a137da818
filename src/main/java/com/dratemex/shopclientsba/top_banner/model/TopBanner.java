package com.dratemex.shopclientsba.top_banner.model;

/**
 * One home-screen banner. type is one of Constants.TOP_BANNER_* ("text", "video", "image", "gif"),
 * content is the text or the media URL, and callToAction a URL, a screen key or "NA".
 */
public class TopBanner {

    private String type;
    private String content;
    private String callToAction;
    /**
     * Audience filter typed in the banner manager; free text.
     */
    private String filter;
    /**
     * Ordering among banners, as typed in the banner manager.
     */
    private int priority;

    public TopBanner() {
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
