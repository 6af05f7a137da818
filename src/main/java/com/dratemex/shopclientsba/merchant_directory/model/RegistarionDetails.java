package com.dratemex.shopclientsba.merchant_directory.model;

/**
 * Registration section of a business record. No field of it is read yet.
 */
public class RegistarionDetails {
}
