/*
 * Load callback: onload receives the result, and onfail receives the error.
 */
package com.dratemex.shopclientsba.utils.common.interfaces;

public interface LoadData<T> {
        void onload(T t);
        void onfail(Throwable throwable);
    }
