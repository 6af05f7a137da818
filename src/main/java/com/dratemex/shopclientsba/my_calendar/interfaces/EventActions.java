/*
 * Single callback reporting an updated event together with its list position.
 */
package com.dratemex.shopclientsba.my_calendar.interfaces;

import com.dratemex.shopclientsba.my_calendar.model.Event;

public interface EventActions {
    void onEventUpdated(Event event, int position);
}
