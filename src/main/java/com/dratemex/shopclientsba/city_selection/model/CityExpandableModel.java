package com.dratemex.shopclientsba.city_selection.model;

import com.dratemex.shopclientsba.utils.common.model.Location;
import com.thoughtbot.expandablecheckrecyclerview.models.MultiCheckExpandableGroup;

import java.util.ArrayList;
import java.util.Set;

/**
 * Expandable group whose title is the city name and whose checkable children are its locations.
 * The selected set is not set here and stays null until assigned.
 */
public class CityExpandableModel extends MultiCheckExpandableGroup
{
    public long cityId;
    public int position;
    public Set<String> selected;

    /**
     * A null location set gives a group without children.
     */
    public CityExpandableModel(int position, long cityId, String cityName, Set<Location> locations) {
        super(cityName, locations != null ? new ArrayList<Location>(locations) : new ArrayList<Location>());
        this.cityId = cityId;
        this.position = position;
    }
}
