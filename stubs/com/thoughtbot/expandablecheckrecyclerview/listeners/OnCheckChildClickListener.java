// Stand-in for the expandable-check-recyclerview library's OnCheckChildClickListener (the library is
// not served by the registry), written from the app's calls: hears a user's click on a checkable child.
package com.thoughtbot.expandablecheckrecyclerview.listeners;

import android.view.View;

import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;

public interface OnCheckChildClickListener {
    void onCheckChildCLick(View v, boolean checked, CheckedExpandableGroup group, int childIndex);
}
