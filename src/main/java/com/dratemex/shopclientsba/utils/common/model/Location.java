package com.dratemex.shopclientsba.utils.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A location inside a city. Two locations are equal when their names are, so a set keeps one
 * location per name. Parcelable because it is a child of an expandable group.
 */
public class Location implements Parcelable {

    private String locationName;

    public Location() {
    }

    protected Location(Parcel in) {
        locationName = in.readString();
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    public String getLocationName() {
        return locationName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Location)) return false;
        Location other = (Location) o;
        return locationName != null ? locationName.equals(other.locationName) : other.locationName == null;
    }

    @Override
    public int hashCode() {
        return locationName != null ? locationName.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(locationName);
    }
}
