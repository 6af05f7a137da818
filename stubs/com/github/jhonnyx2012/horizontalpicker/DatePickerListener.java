// Stand-in for the HorizontalPicker library's DatePickerListener (the library is not served by the
// registry), written from the app's calls.
package com.github.jhonnyx2012.horizontalpicker;

import org.joda.time.DateTime;

public interface DatePickerListener {
    void onDateSelected(DateTime dateSelected);
}
