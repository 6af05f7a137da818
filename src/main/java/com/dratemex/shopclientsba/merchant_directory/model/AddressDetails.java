package com.dratemex.shopclientsba.merchant_directory.model;

/**
 * Address section of a business record. The app reads none of its fields.
 */
public class AddressDetails {
}
