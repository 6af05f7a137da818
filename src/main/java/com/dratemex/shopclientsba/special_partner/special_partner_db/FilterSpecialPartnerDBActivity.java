/*
 * Lets the user build a set of filters for the special-partner list and hands them back to the
 * calling screen. Tapping a label opens a picker: NeedSelectionActivity for supply, demand and
 * promising needs, LocationSelectionActivity for locations, and a multi-choice dialog filled from
 * RestClient.getCities for cities. Each result arrives in onActivityResult or in the dialog
 * callback and updates the id and name sets kept as fields; refreshTags then redraws the five tag
 * rows from the name sets. The done menu item runs setDataAndExit, which packs the row count, the
 * text fields and the non-empty sets into a HashMap and finishes with RESULT_CODE.
 */
package com.dratemex.shopclientsba.special_partner.special_partner_db;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.city_selection.LocationSelectionActivity;
import com.dratemex.shopclientsba.launcher.SplashScreen;
import com.dratemex.shopclientsba.login.CheckLogin;
import com.dratemex.shopclientsba.login.model.LoginDetails;
import com.dratemex.shopclientsba.need_selection.NeedSelectionActivity;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.Dialogs;
import com.dratemex.shopclientsba.utils.common.activity.BaseActivity;
import com.dratemex.shopclientsba.utils.common.api.CoreResponse;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.dratemex.shopclientsba.utils.common.interfaces.LoadData;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

public class FilterSpecialPartnerDBActivity extends BaseActivity implements CheckLogin {
    /**
     * Selected need ids for each kind, which are sent as filters; the matching *Names sets only
     * feed the tag rows. A picker result replaces a set as a whole rather than adding to it.
     */
    private Set<Long> supplyNeed = new HashSet<>();
    private Set<Long> demandNeed = new HashSet<>();
    private Set<Long> promissingNeed = new HashSet<>();
    private Set<String> supplyNeedNames = new HashSet<>();
    private Set<String> demandNeedNames = new HashSet<>();
    private Set<String> promissingNeedNames = new HashSet<>();
    /**
     * City and location names are both shown as tags and sent as filters. cityNames becomes null
     * when the city dialog is cleared, so every reader checks for null.
     */
    private Set<String> locationsNames = new HashSet<>();
    private Set<String> cityNames = new HashSet<>();

    /**
     * The screen reports back through setResult, so callers should start this intent for a result
     * and compare the result code with RESULT_CODE.
     */
    public static Intent makeIntent(Context context) {
        return new Intent(context, FilterSpecialPartnerDBActivity.class);
    }

    /**
     * Request codes tell onActivityResult which picker answered, because all three need pickers
     * return the same NeedSelectionActivity.RESULT_CODE.
     */
    int requestCode_suppy = 1;
    int requestCode_demand = 2;
    int requestCode_promissing = 3;
    int requestCode_location = 4;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tag_sectors_supply)
    TagContainerLayout tag_sectors_supply;
    @BindView(R.id.tag_sectors_demand)
    TagContainerLayout tag_sectors_demand;
    @BindView(R.id.tag_sectors_promissing)
    TagContainerLayout tag_sectors_promissing;
    @BindView(R.id.tag_sectors_city_present_in)
    TagContainerLayout tag_city_present_in;
    @BindView(R.id.tag_sectors_location_present_in)
    TagContainerLayout tag_location_present_in;
    @BindView(R.id.txt_label_row_count)
    TextView txt_label_row_count;
    @BindView(R.id.txt_label_row_count_val)
    EditText edt_row_count_val;
    @BindView(R.id.edt_partner_name)
    EditText edt_partner_name;
    @BindView(R.id.edt_contact_person_name)
    EditText edt_contact_person_name;
    @BindView(R.id.edt_contact_person_number)
    EditText edt_contact_person_number;
    @BindView(R.id.edt_referrer_id)
    EditText edt_referrer_id;
    @BindView(R.id.txt_label_supply)
    TextView txt_label_supply;
    @BindView(R.id.txt_label_demand)
    TextView txt_label_demand;
    @BindView(R.id.txt_label_promissing)
    TextView txt_label_promissing;
    @BindView(R.id.txt_label_location_present_in)
    TextView txt_label_location_present_in;
    @BindView(R.id.txt_label_city_present_in)
    TextView txt_label_city_present_in;

    /**
     * This code is used instead of the platform's RESULT_OK, so a caller that checks only
     * RESULT_OK will never see the filters.
     */
    public static int RESULT_CODE = 4532;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must come before setClickListerner, because the label fields are null
        // until they are bound. checkSession receives this activity as the CheckLogin listener,
        // and its currentSession or errorOccured methods handle the answer.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_special_partner);
        ButterKnife.bind(this);
        setClickListerner(txt_label_demand, txt_label_supply, txt_label_promissing, txt_label_city_present_in, txt_label_location_present_in);
        basicSetup(toolbar, "Select Filters");
        checkSession(this);

    }

    private void getNeeds(boolean isSupply) {
        // The single flag chooses the dialog title, the request code and the sets: the chosen side's
        // set is pre-selected and the opposite side's set is hidden.
        startActivityForResult(NeedSelectionActivity.makeIntent(this, isSupply ? "Select Supply Need" : "Select Demand Need", isSupply ? supplyNeed : demandNeed, isSupply ? demandNeed : supplyNeed), isSupply ? requestCode_suppy : requestCode_demand);

    }

    @Override
    public void onClick(View view) {
        // Promising needs have no opposite side, so an empty set is passed as the hidden set. The
        // location picker receives both the current location names and cityNames.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.txt_label_demand:
                getNeeds(false);
                break;
            case R.id.txt_label_promissing:
                startActivityForResult(NeedSelectionActivity.makeIntent(this, "Select Promissing Need", promissingNeed, new HashSet<Long>()), requestCode_promissing);
                break;
            case R.id.txt_label_supply:
                getNeeds(true);
                break;
            case R.id.txt_label_city_present_in:
                selectCities();
                break;
            case R.id.txt_label_location_present_in:
                startActivityForResult(LocationSelectionActivity.makeIntent(this, "Select Locations", locationsNames, cityNames), requestCode_location);
                break;
        }
    }


    /**
     * A progress dialog covers the network fetch. The Done, Clear and failure paths each hide it
     * and redraw the tags.
     */
    public void selectCities() {
        showProgressDialog();
        RestClient.getCities(new LoadData<String[]>() {
            @Override
            public void onload(final String[] cities) {

                // arrIndex counts the matches written so far. Example: cities = [Pune, Goa, Delhi]
                // with cityNames = {Delhi} gives selection = [2], so Delhi starts ticked.
                int arrIndex = 0;

                // Preselect the indices of the cities already chosen
                Integer[] selection = new Integer[cityNames == null ? 0 : cityNames.size()];

                if (cityNames != null)
                    for (int i = 0; i < cities.length; i++) {
                        if (cityNames.contains(cities[i])) {
                            selection[arrIndex] = i;
                            arrIndex++;
                        }
                    }
                // The multi-choice callback receives the indices of the ticked rows, and those
                // indices are mapped back to names through the same cities array that filled the
                // dialog.
                Dialogs.showMultiChoiceDialog("Select cities presentIn", FilterSpecialPartnerDBActivity.this, "Done", "Clear", cities, selection, new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                        if (cityNames == null)
                            cityNames = new HashSet<>();
                        // The ticked cities replace the set, so a city unticked here leaves it.
                        cityNames.clear();
                        for (int i = 0; i < which.length; i++) {
                            cityNames.add(cities[which[i]]);
                        }
                        hideProgressDialog();
                        refreshTags();
                        return false;
                    }
                }, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        hideProgressDialog();
                        // Clear sets the set to null rather than empty. setDataAndExit and
                        // setTagData both treat null like an empty selection, and the next
                        // confirmation creates a new set.
                        cityNames = null;
                        refreshTags();

                    }

                });

            }

            @Override
            public void onfail(Throwable t) {
                // On failure the existing city selection is left as it was, and only the tags are
                // redrawn.
                hideProgressDialog();
                t.printStackTrace();
                Utils.toast(FilterSpecialPartnerDBActivity.this, "Error occured!");
                refreshTags();
            }

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The shared menu_main layout is reused, with its search item hidden on this screen.
        menu.findItem(R.id.action_search).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Done builds and returns the filters, while the home arrow finishes without setting a
            // result. Both cases still pass the item on to the superclass.
            case R.id.action_done:
                setDataAndExit();
                break;
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Accepts a field only when its trimmed text has more than two characters, yet returns the
     * untrimmed text: ' ab ' throws, while 'abc ' returns 'abc '. Callers catch the exception to
     * leave that filter out.
     */
    public String valiDate(EditText editText) throws Exception {
        if (editText.getText().toString() != null && editText.getText().toString().trim().length() > 2) {
            return editText.getText().toString();
        } else
            throw new Exception("Empty text");
    }

    private void setDataAndExit() {

        // Row count is the only required filter. Each other entry is added only when its input
        // passes, so the map holds just the filters the user actually set.
        HashMap<String, Object> filters = new HashMap<>();

        try {
            // A non-numeric or empty value makes Integer.valueOf throw, which leaves the key out
            // of the map.
            filters.put(Constants.FILTER_ROW_COUNT, Integer.valueOf(edt_row_count_val.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // If the key is missing, get returns null and unboxing it to int throws; that lands in
            // the catch below, which reports an invalid row count. A parsed value under 15 also
            // stops here: 14 stops, 15 passes.
            if (((int) filters.get(Constants.FILTER_ROW_COUNT)) < 15) {
                Utils.toast(this, "Row count should be greater than 15!");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.toast(this, "invalid row count");
            return;
        }

        try {
            filters.put(Constants.FILTER_PARTNER_NAME, valiDate(edt_partner_name));
        } catch (Exception e) {
            e.printStackTrace();

        }
        try {
            filters.put(Constants.FILTER_CONTACT_PERSON_NAME, valiDate(edt_contact_person_name));
        } catch (Exception e) {
            e.printStackTrace();

        }
        try {
            // The referrer id must have at least three characters and parse as a long. Otherwise
            // the valiDate exception or a NumberFormatException drops it from the map.
            filters.put(Constants.FILTER_REFERRER_ID, Long.valueOf(valiDate(edt_referrer_id)));
        } catch (Exception e) {
            e.printStackTrace();

        }
        try {
            filters.put(Constants.FILTER_CONTACT_PERSON_NO, valiDate(edt_contact_person_number));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each set is put in by reference and only when non-empty, so an empty selection and a
        // null one are both left out.
        if (supplyNeed != null && supplyNeed.size() > 0) {
            filters.put(Constants.FILTER_SUPPLY_NEEDS, supplyNeed);
        }

        if (demandNeed != null && demandNeed.size() > 0) {
            filters.put(Constants.FILTER_DEMAND_NEEDS, demandNeed);
        }

        if (promissingNeed != null && promissingNeed.size() > 0) {
            filters.put(Constants.FILTER_PROMISSING_NEEDS, promissingNeed);
        }

        if (cityNames != null && cityNames.size() > 0) {
            filters.put(Constants.FILTER_CITY, cityNames);
        }


        if (locationsNames != null && locationsNames.size() > 0) {
            filters.put(Constants.FILTER_LOCATION, locationsNames);
        }

        Intent intent = new Intent();
        // HashMap is Serializable, so putExtra stores the map, sets included, under the key
        // "filters" for the caller to read back.
        intent.putExtra("filters", filters);
        setResult(RESULT_CODE, intent);
        finish();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches are chosen first by result code, then by request code. A result with any other
        // code skips both branches and only redraws the tags.
        if (resultCode == NeedSelectionActivity.RESULT_CODE) {
            Set<Long> sectorIds = (HashSet<Long>) data.getSerializableExtra("sectorIds");
            Set<String> sectorNames = (HashSet<String>) data.getSerializableExtra("sectorNames");
            Set<Long> industryIds = (HashSet<Long>) data.getSerializableExtra("industryIds");
            Set<String> industryNames = (HashSet<String>) data.getSerializableExtra("industryNames");
            Timber.d("sectorIds : %s\nsectorNames : %s\nindustryIds : %s\nindustryNames : %s", new Gson().toJson(sectorIds), new Gson().toJson(sectorNames), new Gson().toJson(industryIds), new Gson().toJson(industryNames));
            // Supply and demand picks also store the returned industry ids and names in the
            // assignedIndustry fields; the promising pick stores only sector ids and names.
            if (requestCode == requestCode_demand) {
                demandNeed = sectorIds;
                demandNeedNames = sectorNames;
                assignedIndustryDemand = industryIds;
                assignedIndustryNamesDemand = industryNames;

            }
            if (requestCode == requestCode_suppy) {
                supplyNeed = sectorIds;
                supplyNeedNames = sectorNames;
                assignedIndustrySupply = industryIds;
                assignedIndustryNamesSupply = industryNames;

            }
            if (requestCode == requestCode_promissing) {
                promissingNeed = sectorIds;
                promissingNeedNames = sectorNames;
            }
        }

        if (resultCode == LocationSelectionActivity.RESULT_CODE) {
            Set<String> locations = (HashSet<String>) data.getSerializableExtra("selectedLocations");
            if (requestCode == requestCode_location) {
                // The returned set replaces the old one. If the extra is absent the set becomes
                // null, which setTagData and setDataAndExit both handle.
                locationsNames = locations;
            }
        }
        refreshTags();
    }



    /**
     * Industry ids and names from the last demand and supply picks; they are written in
     * onActivityResult.
     */
    private Set<Long> assignedIndustryDemand = new HashSet<>();
    private Set<Long> assignedIndustrySupply = new HashSet<>();
    private Set<String> assignedIndustryNamesDemand = new HashSet<>();
    private Set<String> assignedIndustryNamesSupply = new HashSet<>();


    /**
     * setTags replaces whatever the container showed with the labels in the set's iteration order,
     * which for a HashSet is not sorted. A null or empty set clears the container.
     */
    public void setTagData(TagContainerLayout tagContainerLayout, Set<String> labels) {

        if (labels != null && labels.size() > 0) {
            tagContainerLayout.setTags(labels.toArray(new String[0]));
        }
        else {
            tagContainerLayout.removeAllTags();
        }

    }

    /**
     * Runs after every picker result and every city dialog outcome so that the five tag rows match
     * the name sets; the id sets are never displayed.
     */
    public void refreshTags() {
        setTagData(tag_sectors_supply, supplyNeedNames);
        setTagData(tag_sectors_demand, demandNeedNames);
        setTagData(tag_sectors_promissing, promissingNeedNames);
        setTagData(tag_city_present_in, cityNames);
        setTagData(tag_location_present_in, locationsNames);
    }


    /**
     * The login type is compared with == against the two constants. Any other type hides the field
     * with GONE, which also removes it from the layout.
     */
    @Override
    public void currentSession(CoreResponse<LoginDetails> detailsCoreResponse) {
        // Referrer filter is shown only to admins and employees
        if (detailsCoreResponse.getResponseObject().getType() == Constants.LOGIN_TYPE_ADMIN || detailsCoreResponse.getResponseObject().getType() == Constants.LOGIN_TYPE_EMPLOYEE)
            edt_referrer_id.setVisibility(View.VISIBLE);
        else edt_referrer_id.setVisibility(View.GONE);

    }

    @Override
    public void errorOccured(int errorCode, String message) {
        // A failed session check sends the user to the splash screen and closes this screen
        // without setting a result.
        Utils.toast(this, "Please login and retry!");
        startActivity(SplashScreen.makeIntent(this));
        finish();
    }


}
