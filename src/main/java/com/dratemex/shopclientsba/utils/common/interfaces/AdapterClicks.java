/*
 * Callback that reports a clicked adapter item by its long id.
 */
package com.dratemex.shopclientsba.utils.common.interfaces;

public interface AdapterClicks {
    void onItemClick(long id);
}
