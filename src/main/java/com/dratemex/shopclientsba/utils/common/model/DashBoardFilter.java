package com.dratemex.shopclientsba.utils.common.model;

import java.util.Set;

/**
 * Filter body of the shared-needs and leads lists. Every field is boxed, so a filter that was
 * never set stays null and is left out of the JSON.
 */
public class DashBoardFilter {

    private Set<String> city;
    private Set<String> location;
    /**
     * Epoch milliseconds.
     */
    private Long from;
    private Long till;
    private Set<Long> sector;
    /**
     * The commission range, in rupees.
     */
    private Integer minAmt;
    private Integer maxAmt;
    private Integer dbType;
    private Long entityId;
    private Integer currentPage;
    private Integer pageLimit;

    public DashBoardFilter() {
    }

    public void setCity(Set<String> city) {
        this.city = city;
    }

    public void setLocation(Set<String> location) {
        this.location = location;
    }

    public void setFrom(Long from) {
        this.from = from;
    }

    public void setTill(Long till) {
        this.till = till;
    }

    public void setSector(Set<Long> sector) {
        this.sector = sector;
    }

    public void setMinAmt(Integer minAmt) {
        this.minAmt = minAmt;
    }

    public void setMaxAmt(Integer maxAmt) {
        this.maxAmt = maxAmt;
    }

    public void setDbType(int dbType) {
        this.dbType = dbType;
    }

    public void setEntityId(long entityId) {
        this.entityId = entityId;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageLimit(int pageLimit) {
        this.pageLimit = pageLimit;
    }
}
