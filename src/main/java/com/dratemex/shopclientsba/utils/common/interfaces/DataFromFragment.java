/*
 * Generic callback that delivers a value of type T from a fragment.
 */
package com.dratemex.shopclientsba.utils.common.interfaces;

public interface DataFromFragment<T> {
    void recivedFromFragment(T t);
}
