package com.dratemex.shopclientsba.merchant_directory.model;

/**
 * Registration section of a business record. The app reads none of its fields.
 */
public class RegistarionDetails {
}
