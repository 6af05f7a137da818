// Stand-in for the expandable-check-recyclerview library's OnChildCheckChangedListener (the library is
// not served by the registry): how a child view holder tells its adapter that its row was toggled.
package com.thoughtbot.expandablecheckrecyclerview.listeners;

import android.view.View;

public interface OnChildCheckChangedListener {
    void onChildCheckChanged(View view, boolean checked, int flatPos);
}
