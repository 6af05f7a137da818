/*
 * Edits a set of search filters: cities, locations, need sectors, a date range and a commission
 * range. The results are kept in package-private fields that FilterActivity reads when the user
 * confirms. Cities come from a dialog opened through Utils.loadCities. Locations and sectors come
 * back from LocationSelectionActivity and NeedSelectionActivity through onActivityResult, and
 * after each change refreshTags redraws the three tag rows from those fields. The two dates are
 * set in onCreateView and changed by a date picker whose fragment tag tells onDateSet which end to
 * update. Views named in filtersToHide are hidden once the view hierarchy exists.
 */
package com.dratemex.shopclientsba.filters;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;

import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.city_selection.LocationSelectionActivity;
import com.dratemex.shopclientsba.need_selection.NeedSelectionActivity;
import com.dratemex.shopclientsba.utils.DateUtils;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.fragment.BaseFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import me.bendik.simplerangeview.SimpleRangeView;

import timber.log.Timber;

public class FilterFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener, View.OnClickListener, SimpleRangeView.OnChangeRangeListener, SimpleRangeView.OnRangeLabelsListener {
    /**
     * Request codes that onActivityResult uses to tell a sector result from a location result.
     */
    static final int RESULT_SECTOR = 872;
    static final int RESULT_LOCATION = 8762;
    /**
     * Values are view ids to hide; keys are used only for the null check and in the log message.
     */
    HashMap<String, Integer> filtersToHide;
    @BindView(R.id.tag_city_present_in)
    TagContainerLayout tag_city_present_in;
    @BindView(R.id.txt_label_city_present_in)
    TextView txt_label_city_present_in;
    @BindView(R.id.txt_label_location_present_in)
    TextView txt_label_location_present_in;
    @BindView(R.id.tag_location_present_in)
    TagContainerLayout tag_location_present_in;
    @BindView(R.id.txt_label_date_from)
    TextView txt_label_date_from;
    @BindView(R.id.txt_label_date_till)
    TextView txt_label_date_till;
    @BindView(R.id.edt_need_description)
    EditText edt_need_description;
    @BindView(R.id.txt_date_from)
    TextView txt_date_from;
    @BindView(R.id.txt_date_till)
    TextView txt_date_till;
    @BindView(R.id.txt_label_need_sector)
    TextView txt_label_need_sector;
    @BindView(R.id.tag_need_sector)
    TagContainerLayout tag_need_sector;
    @BindView(R.id.commissionRangeSelector)
    SimpleRangeView commissionRangeSelector;
    /**
     * Null until the user makes a choice; each new choice replaces the whole set.
     */
    Set<String> selectedCities, selectedLocations;
    Date selectedDateFrom, selectedDateTill;
    Set<Long> sectorIds, industryIds;
    Set<String> sectorNames, industryNames;
    /**
     * Both stay 0 until the slider moves, and FilterActivity sends the bounds only when both are
     * above 0.
     */
    int minCommission;
    int maxCommission;

    public static FilterFragment getInstance(HashMap<String, Integer> filtersToHide) {
        FilterFragment filterFragment = new FilterFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("filtersToHide", filtersToHide);
        filterFragment.setArguments(bundle);
        return filterFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        ButterKnife.bind(this, view);
        commissionRangeSelector.setOnChangeRangeListener(this);
        commissionRangeSelector.setOnRangeLabelsListener(this);
        // onClick dispatches on the ids of these seven views, so a view added here also needs a
        // case there.
        setCLicks(txt_label_date_till, txt_label_date_from, txt_date_from, txt_date_till, txt_label_need_sector,
                txt_label_city_present_in, txt_label_location_present_in);
        // Both dates must be set before refreshDates, which formats each of them.
        selectedDateFrom = DateUtils.getDateOfMonth(1);
        selectedDateTill = new Date();
        refreshDates();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setFilters();
    }

    private void setFilters() {
        // Runs from onViewCreated because getView() must already be non-null for findViewById.
        // Null keys are skipped, and an id with no matching view only prints a stack trace instead
        // of throwing.
        filtersToHide = (HashMap<String, Integer>) getArguments().getSerializable("filtersToHide");
        if (filtersToHide != null) {
            for (String key : filtersToHide.keySet()) {
                if (key != null) {
                    View view = getView().findViewById(filtersToHide.get(key));
                    if (view != null) view.setVisibility(View.GONE);
                    else
                        new Throwable("Null object refrence for key : " + key + " with value : " + String.valueOf(filtersToHide.get(key))).printStackTrace();
                }
            }
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_label_date_from:
                showDatePicker("from");
                break;
            case R.id.txt_label_date_till:
                showDatePicker("till");
                break;
            case R.id.txt_label_need_sector:
                loadSectors();
                break;
            case R.id.txt_date_from:
                showDatePicker("from");
                break;
            case R.id.txt_date_till:
                showDatePicker("till");
                break;
            case R.id.txt_label_city_present_in:
                loadCitiesPresentIn();
                break;
            case R.id.txt_label_location_present_in:
                loadLocationsPresentIn();
                break;
        }
    }

    private void loadLocationsPresentIn() {
        // Passes the current locations and cities, either of which may still be null; the result
        // comes back under RESULT_LOCATION.
        startActivityForResult(LocationSelectionActivity.makeIntent(getActivity(), "Select Locations", selectedLocations, selectedCities), RESULT_LOCATION);

    }

    private void loadCitiesPresentIn() {
        // Choosing cities replaces the set with the selected items; the second callback clears it
        // to an empty set. Both then redraw the tags.
        Utils.loadCities(getActivity(), selectedCities, (dialog, which, cities) -> {
            selectedCities = new HashSet<>();
            for (CharSequence city : cities) {
                selectedCities.add(city.toString());
            }
            refreshTags();
            return false;
        }, (dialog, which) -> {
            selectedCities = new HashSet<>();
            showSnackbar(getView(), "Cities cleared", null, null);
            refreshTags();
        });
    }

    private void loadSectors() {
        // Passes the current sectorIds; the four result sets come back under RESULT_SECTOR.
        startActivityForResult(NeedSelectionActivity.makeIntent(getActivity(), "Select Needs", sectorIds, null), RESULT_SECTOR);
    }

    /**
     * The picker always opens on today's date, not on the current selection. The tag "from" or
     * "till" is what onDateSet later switches on.
     */
    private void showDatePicker(String tag) {
        Calendar now = Calendar.getInstance();
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );

        dpd.show(getActivity().getFragmentManager(), tag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data leaves every field as it was, but refreshTags still runs. A sector result
        // overwrites all four sector and industry sets, and any of them may be null.
        if (data != null)
            switch (requestCode) {
                case RESULT_SECTOR:
                    sectorIds = (HashSet<Long>) data.getSerializableExtra("sectorIds");
                    sectorNames = (HashSet<String>) data.getSerializableExtra("sectorNames");
                    industryIds = (HashSet<Long>) data.getSerializableExtra("industryIds");
                    industryNames = (HashSet<String>) data.getSerializableExtra("industryNames");
                    break;
                case RESULT_LOCATION:
                    selectedLocations = (HashSet<String>) data.getSerializableExtra("selectedLocations");
                    break;
            }
        refreshTags();

    }

    public void refreshDates() {
        txt_date_from.setText(DateUtils.getBeautifulDateShort(selectedDateFrom));
        txt_date_till.setText(DateUtils.getBeautifulDateShort(selectedDateTill));
    }

    /**
     * Clears all three rows before adding tags again from the sets, so repeated calls never
     * duplicate tags.
     */
    private void refreshTags() {
        tag_need_sector.removeAllTags();
        tag_city_present_in.removeAllTags();
        tag_location_present_in.removeAllTags();
        if (sectorNames != null)
            for (String sector : sectorNames) {
                tag_need_sector.addTag(sector);
            }
        if (selectedCities != null)
            for (String city : selectedCities) {
                tag_city_present_in.addTag(city);
            }
        if (selectedLocations != null)
            for (String location : selectedLocations) {
                tag_location_present_in.addTag(location);

            }

    }

    @Override
    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Every showDatePicker call sets one of these two tags, so exactly one end of the range is
        // updated.
        switch (view.getTag()) {

            case "from":
                selectedDateFrom = DateUtils.makeDate(year, monthOfYear, dayOfMonth);
                break;
            case "till":
                selectedDateTill = DateUtils.makeDate(year, monthOfYear, dayOfMonth);
                break;
        }

        refreshDates();
    }

    @Override
    public void onRangeChanged(SimpleRangeView simpleRangeView, int start, int end) {
        // Slider positions are scaled by 1000; for example, a range of 3 to 7 gives 3000 and 7000.
        minCommission = start * 1000;
        maxCommission = end * 1000;
        Timber.d("minCommission : %s , maxCommission : %s", minCommission, maxCommission);
    }

    @Override
    public String getLabelTextForPosition(SimpleRangeView simpleRangeView, int pos, SimpleRangeView.State state) {

        // Labels use the same scale as onRangeChanged, so position 3 shows "3K", which stands for
        // 3000.
        return String.valueOf(pos + "K");
    }
}
