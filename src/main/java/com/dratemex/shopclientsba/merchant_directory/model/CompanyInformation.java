package com.dratemex.shopclientsba.merchant_directory.model;

/**
 * Company section of a business record: its display name and the owner's sc_id.
 */
public class CompanyInformation {

    private String partnerName;
    private long sc_id;

    public String getPartnerName() {
        return partnerName;
    }

    public long getSc_id() {
        return sc_id;
    }
}
