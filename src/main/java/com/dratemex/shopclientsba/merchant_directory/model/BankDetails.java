package com.dratemex.shopclientsba.merchant_directory.model;

/**
 * Bank section of a business record. No field of it is read yet.
 */
public class BankDetails {
}
