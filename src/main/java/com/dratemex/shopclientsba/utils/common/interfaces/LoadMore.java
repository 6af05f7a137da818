/*
 * Callback that asks for more data, given the current page number.
 */
package com.dratemex.shopclientsba.utils.common.interfaces;

public interface LoadMore {
    void loadMore(int currentPage);

}
