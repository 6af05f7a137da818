// Stand-in for the expandable-check-recyclerview library's MultiCheckExpandableGroup (the library is
// not served by the registry), written from the app's calls: any number of children may be checked.
package com.thoughtbot.expandablecheckrecyclerview.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MultiCheckExpandableGroup<T extends Parcelable> extends CheckedExpandableGroup<T> {

    public MultiCheckExpandableGroup(String title, List<T> items) {
        super(title, items);
    }

    protected MultiCheckExpandableGroup(Parcel in) {
        super(in);
    }

    @Override
    public void onChildClicked(int childIndex, boolean checked) {
        if (checked) {
            checkChild(childIndex);
        } else {
            unCheckChild(childIndex);
        }
    }
}
