package com.dratemex.shopclientsba.merchant_directory.model;

/**
 * Bank section of a business record. The app reads none of its fields.
 */
public class BankDetails {
}
