/*
 * Holds one city's id, name, present-in names and set of locations through plain getters and
 * setters that store and return exactly what they are given, with no checks.
 */
package com.dratemex.shopclientsba.utils.common.model;

import java.util.Set;

/**
 * A city with its locations, as listed by general/cities. locations may be null when the city has
 * none.
 */
public class City {

    private long cityId;
    private String name;
    /**
     * The getter hands back this same set, so a caller that changes it changes the city too.
     */
    private Set<String> citysPresentIn;
    private Set<Location> locations;

    public City() {
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Set<String> getCitysPresentIn() {
        return citysPresentIn;
    }

    public void setCitysPresentIn(Set<String> citysPresentIn) {
        this.citysPresentIn = citysPresentIn;
    }

    public Set<Location> getLocations() {
        return locations;
    }

    public void setLocations(Set<Location> locations) {
        this.locations = locations;
    }
}
