package com.dratemex.shopclientsba.merchant_directory.model;

/**
 * Address section of a business record. No field of it is read yet.
 */
public class AddressDetails {
}
