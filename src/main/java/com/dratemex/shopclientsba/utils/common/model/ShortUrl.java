package com.dratemex.shopclientsba.utils.common.model;

/**
 * Reply of general/shorten: the original url and its short form. Nothing reads it yet.
 */
public class ShortUrl {

    private String url;
    private String shortUrl;
}
