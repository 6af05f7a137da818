/*
 * Fetches the city list over REST and keeps only cities named in selectedCities. It then renders
 * them as expandable groups of checkable locations and pre-checks any location whose name is in
 * selectedLocations. Child clicks add or remove names in selectedLocations and in the clicked
 * group's own selected set, then refresh that group row so its count updates. search rebuilds the
 * list from the loaded cities with only matching locations, each group expanded. The hosting
 * activity reads selectedLocations when it exits.
 */
package com.dratemex.shopclientsba.city_selection;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.city_selection.model.CityExpandableModel;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.ObjectMapper;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.dratemex.shopclientsba.utils.common.fragment.BaseFragment;
import com.dratemex.shopclientsba.utils.common.model.City;
import com.dratemex.shopclientsba.utils.common.model.Location;
import com.thoughtbot.expandablecheckrecyclerview.listeners.OnCheckChildClickListener;
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class LocationSelectionFragment extends BaseFragment implements OnCheckChildClickListener {
    /**
     * Filtered list from the last successful load. It is null before loading and after a failure,
     * and search then does nothing.
     */
    List<City> cities;
    LocationSelectionAdapter locationSelectionAdapter;
    /**
     * Names of the checked locations, matched by name only. The hosting activity reads this field
     * to build its result.
     */
    Set<String> selectedLocations;
    @BindView(R.id.rv_statics)
    RecyclerView recyclerView;
    Set<String> selectedCities;
    Set<String> autoSelectLocations;


    /**
     * The sets are cast to HashSet to be stored as Serializable arguments. A Set of another class
     * fails the cast, and null is stored as null.
     */
    public static LocationSelectionFragment newInstance(Set<String> autoSelectLocations, Set<String> selectedCities) {
        LocationSelectionFragment fragment = new LocationSelectionFragment();
        Bundle args = new Bundle();
        args.putSerializable("autoSelectLocations", (HashSet) autoSelectLocations);
        args.putSerializable("selectedCities", (HashSet) selectedCities);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate");

        // If a key is absent its field stays null. That means no city filtering and no
        // preselection.
        if (getArguments() != null) {
            if (getArguments().containsKey("autoSelectLocations")) {
                autoSelectLocations = (HashSet) getArguments().getSerializable("autoSelectLocations");
            }
            if (getArguments().containsKey("selectedCities")) {
                selectedCities = (HashSet) getArguments().getSerializable("selectedCities");
            }
        }
    }

    /**
     * Returns only the cities whose name is in selectedCities, and skips null entries. For
     * example, {"A"} with [A, B, null] gives [A]. When selectedCities is null or empty, the input
     * list itself is returned unfiltered.
     */
    public List<City> filterLocations(List<City> cities) {
        List<City> filterCities = new ArrayList<>();
        if (selectedCities != null && selectedCities.size() != 0) {
            for (City city : cities) {
                if (city != null) {
                    if (selectedCities.contains(city.getName()))
                        filterCities.add(city);
                }
            }

            return filterCities;
        } else {
            return cities;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_statics, container, false);
        ButterKnife.bind(this, v);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);

        // Called on each view creation, so a recreated view fetches the cities again.
        loadCities();


        Timber.d("onCreateView");
        return v;
    }

    private void loadCities() {
        showProgressDialog();
        RestClient.makeAPI().getCities().enqueue(new Callback<List<City>>() {
            @Override
            public void onResponse(Call<List<City>> call, Response<List<City>> response) {
                hideProgressDialog();
                // A missing body is routed through onFailure so it gets the same toast and cleared
                // list. hideProgressDialog then runs twice.
                if (response == null || response.body() == null) {
                    onFailure(call, (new Throwable("Empty Body")));
                    return;
                }

                // This makes selectedLocations the very set object held in autoSelectLocations, so
                // later clicks change that set too. When there is nothing to preselect, any
                // existing selection is kept.
                if (autoSelectLocations != null) {
                    selectedLocations = autoSelectLocations;
                }

                cities = filterLocations(response.body());
                Timber.d("displayCities : " + response.body().size());
                displayCities(cities, false);

            }

            @Override
            public void onFailure(Call<List<City>> call, Throwable t) {
                hideProgressDialog();
                t.printStackTrace();
                cities = null;
                Utils.toast(getActivity(), t.getMessage());
            }
        });
    }


    public void search(String newText) {
        // Nothing to show while the cities are not loaded
        if (cities == null) {
            return;
        }
        // Only a query that is blank after trimming shows the full list. Matching uses the
        // untrimmed text, so a leading space must appear in the location name. The match is a
        // case-insensitive substring test: "par" matches "Paris" and "Sparta".
        if (newText.trim().length() > 0) {
            List<City> newCityList = new ArrayList<>();
            for (City city : cities) {
                if (city != null) {
                    // Matches are gathered in a HashSet, which drops duplicates by Location
                    // equality and gives no defined order.
                    Set<Location> hashSetLocation = new HashSet<>();
                    if (city.getLocations() != null) {
                        for (Location loc : city.getLocations()) {
                            if (loc.getLocationName().toLowerCase().indexOf(newText.toLowerCase()) != -1)
                                hashSetLocation.add(loc);
                        }

                        // Cities with no matching location, or with null locations, are left out.
                        // Matching cities are copied rather than changed, so the full list in
                        // cities stays intact.
                        if (hashSetLocation.size() > 0) {
                            City newCity = new City();
                            newCity.setName(city.getName());
                            newCity.setCityId(city.getCityId());
                            newCity.setCitysPresentIn(city.getCitysPresentIn());
                            newCity.setLocations(hashSetLocation);
                            newCityList.add(newCity);
                        }
                    }
                }
            }

            displayCities(newCityList, true);
        } else {
            displayCities(cities, false);
        }
    }

    /**
     * Builds a new adapter on every call, so the expand and check state of the previous adapter is
     * discarded. Check state is rebuilt from selectedLocations.
     */
    private void displayCities(List<City> cities, boolean needToExpand) {
        Timber.d("displayCities : " + cities.size());
        List<CityExpandableModel> cityExpandableModels = ObjectMapper.makeExpandableCityModel(cities);

        locationSelectionAdapter = new LocationSelectionAdapter(cityExpandableModels);
        recyclerView.setAdapter(locationSelectionAdapter);
        locationSelectionAdapter.notifyDataSetChanged();

        //Expand All View if needed
        if (needToExpand) {
            // Expands every group so that search matches are visible without tapping.
            for (int i = locationSelectionAdapter.getGroups().size() - 1; i >= 0; i--) {
                expandGroup(i);
            }
        }


        locationSelectionAdapter.setChildClickListener(this);
        // Every child whose name is in selectedLocations is checked. The same name under two
        // cities is checked in both.
        if (selectedLocations != null) {
            for (int i = 0; i < cityExpandableModels.size(); i++) {
                Timber.d("cityExpandableModels Yesss match!!!");
                for (int j = 0; j < cityExpandableModels.get(i).getItems().size(); j++) {
                    if (selectedLocations.contains(((Location) cityExpandableModels.get(i).getItems().get(j)).getLocationName())) {
                        locationSelectionAdapter.checkChild(true, i, j);
                        Timber.d("Yesss match!!!");
                    } else {
                        Timber.d("Not match!!!");
                    }
                }
            }
        } else {
            Timber.d("cityExpandableModels null match!!!");
        }
    }

    /**
     * Toggles only when collapsed, so repeated calls never collapse a group.
     */
    public void expandGroup(int gPos) {
        if (!locationSelectionAdapter.isGroupExpanded(gPos))
            locationSelectionAdapter.toggleGroup(gPos);
    }


    @Override
    public void onCheckChildCLick(View v, boolean checked, CheckedExpandableGroup group, int childIndex) {

        // Created lazily when nothing was preselected and this is the first click.
        if (selectedLocations == null)
            selectedLocations = new HashSet<>();

        CityExpandableModel cityExpandableModel = (CityExpandableModel) group;
        Location location = (Location) group.getItems().get(childIndex);
        if (checked) {
            // The group is looked up in the adapter by the model's position field. Its selected
            // set feeds the count shown on the group row.
            if (locationSelectionAdapter != null && locationSelectionAdapter.getGroups() != null && locationSelectionAdapter.getGroups().get(cityExpandableModel.position) != null) {
                if (((CityExpandableModel) locationSelectionAdapter.getGroups().get(cityExpandableModel.position)).selected == null) {
                    ((CityExpandableModel) locationSelectionAdapter.getGroups().get(cityExpandableModel.position)).selected = new HashSet<>();
                }
                ((CityExpandableModel) locationSelectionAdapter.getGroups().get(cityExpandableModel.position)).selected.add(location.getLocationName());
            }

            selectedLocations.add(location.getLocationName());
        } else {
            // Removal is by name, so unchecking one location also drops that name even if a
            // same-named location elsewhere is still checked.
            selectedLocations.remove(location.getLocationName());
            if (locationSelectionAdapter.getGroups().get(cityExpandableModel.position) != null && ((CityExpandableModel) locationSelectionAdapter.getGroups().get(cityExpandableModel.position)).selected != null)
                ((CityExpandableModel) locationSelectionAdapter.getGroups().get(cityExpandableModel.position)).selected.remove(location.getLocationName());
        }


        // The city's row sits childIndex + 1 rows above the clicked location row.
        locationSelectionAdapter.notifyItemChanged(recyclerView.getChildAdapterPosition(v) - childIndex - 1);


    }


}
