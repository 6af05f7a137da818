/*
 * One callback per login outcome; only isOther carries an error message.
 */
package com.dratemex.shopclientsba.utils.common.interfaces;

public interface LoginType {
    void isBa();

    void isEmployee();

    void isPartner();

    void isSpecailPartner();

    void isAdmin();

    void isOther(String errorMsg);

    void isInvalid();

}
