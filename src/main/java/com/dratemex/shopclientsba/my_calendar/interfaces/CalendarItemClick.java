/*
 * Callbacks named edit, done and cancel, each taking an event, its list position and an
 * EventActions to report back through.
 */
package com.dratemex.shopclientsba.my_calendar.interfaces;

import com.dratemex.shopclientsba.my_calendar.model.Event;

public interface CalendarItemClick {
    void edit(Event event, int position, EventActions actions);
    void done(Event event, int position, EventActions actions);
    void cancel(Event event, int position, EventActions actions);
}
