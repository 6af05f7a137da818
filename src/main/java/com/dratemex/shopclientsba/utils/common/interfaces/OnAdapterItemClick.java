/*
 * Adapter click callback that passes a string-keyed map of item parameters.
 */
package com.dratemex.shopclientsba.utils.common.interfaces;

import java.util.HashMap;

public interface OnAdapterItemClick {
    void onItemClick(HashMap<String, Object> params);
}
