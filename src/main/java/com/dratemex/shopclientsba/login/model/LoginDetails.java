package com.dratemex.shopclientsba.login.model;

import com.dratemex.shopclientsba.utils.Constants;

/**
 * Session of the logged-in user as the server sends it. The role checks are derived from type
 * (Constants.LOGIN_TYPE_*), so each user has exactly one role.
 */
public class LoginDetails {

    private long sc_id;
    private String hash;
    private String uniqueReferalCode;
    private int type;
    private String pic;
    private String name;

    public long getSc_id() {
        return sc_id;
    }

    public String getHash() {
        return hash;
    }

    public String getUniqueReferalCode() {
        return uniqueReferalCode;
    }

    public int getType() {
        return type;
    }

    /**
     * Photo URL; null when the user has none.
     */
    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public boolean isAdmin() {
        return type == Constants.LOGIN_TYPE_ADMIN;
    }

    public boolean isEmployee() {
        return type == Constants.LOGIN_TYPE_EMPLOYEE;
    }

    public boolean isBA() {
        return type == Constants.LOGIN_TYPE_BA;
    }
}
