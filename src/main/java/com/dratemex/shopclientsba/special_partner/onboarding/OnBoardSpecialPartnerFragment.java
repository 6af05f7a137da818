/*
 * Gathers a special partner's details and submits them to the server. The form covers text fields,
 * supply, demand and promising needs, the cities and locations the partner is present in, and a
 * client photo. Taps on the labels open selection screens through startActivityForResult, each
 * with its own request code. onActivityResult stores the returned sets in the fields, and
 * refreshNeeds redraws the tag containers from them. Cities are fetched through RestClient and
 * picked in a multi-choice dialog. saveSP builds a SpecialPartner with makeSpObject and posts it;
 * a response with a positive sc_id opens UpdateLocation and finishes the host activity.
 */
package com.dratemex.shopclientsba.special_partner.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ceylonlabs.imageviewpopup.ImagePopup;
import com.google.gson.Gson;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.dratemex.shopclientsba.App;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.activity.UpdateLocation;
import com.dratemex.shopclientsba.city_selection.LocationSelectionActivity;
import com.dratemex.shopclientsba.file_tracker.FileTrackerActivity;
import com.dratemex.shopclientsba.need_selection.NeedSelectionActivity;
import com.dratemex.shopclientsba.special_partner.model.SpecialPartner;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.Dialogs;
import com.dratemex.shopclientsba.utils.common.api.CoreResponse;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.dratemex.shopclientsba.utils.common.fragment.BaseFragment;
import com.dratemex.shopclientsba.utils.common.interfaces.LoadData;

import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Fragment for onboarding a special partner.
 * Use the {@link OnBoardSpecialPartnerFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OnBoardSpecialPartnerFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The framework recreates fragments through this public no-argument constructor, so it must
     * stay public and take no parameters.
     */
    public OnBoardSpecialPartnerFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment OnBoardSpecialPartnerFragment.
     */

    public static OnBoardSpecialPartnerFragment newInstance() {
        OnBoardSpecialPartnerFragment fragment = new OnBoardSpecialPartnerFragment();
        // The arguments Bundle is empty but set, so getArguments() returns non-null for instances
        // made here.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @BindView(R.id.edt_landmark)
    EditText edt_landmark;
    @BindView(R.id.edt_address)
    EditText edt_address;
    @BindView(R.id.edt_website)
    EditText edt_website;
    @BindView(R.id.edt_email_id)
    EditText edt_email_id;
    @BindView(R.id.edt_comments)
    EditText edt_comments;
    @BindView(R.id.edt_referrer_id)
    EditText edt_referrer_id;
    @BindView(R.id.btn_proceed)
    CircularProgressButton btn_proceed;
    @BindView(R.id.btn_proceed_2)
    CircularProgressButton btn_proceed_2;
    @BindView(R.id.edt_partner_name)
    EditText edt_partner_name;
    @BindView(R.id.edt_org_type)
    EditText edt_org_type;
    @BindView(R.id.edt_contact_name)
    EditText edt_contact_name;
    @BindView(R.id.edt_contact_no)
    EditText edt_contact_no;
    @BindView(R.id.txt_label_demand)
    TextView txt_label_demand;
    @BindView(R.id.txt_label_supply)
    TextView txt_label_supply;
    @BindView(R.id.txt_label_promissing)
    TextView txt_label_promissing;
    @BindView(R.id.txt_label_city)
    TextView txt_label_city;
    @BindView(R.id.txt_label_locations)
    TextView txt_label_locations;
    @BindView(R.id.tag_sectors_demand)
    TagContainerLayout tag_sectors_demand;
    @BindView(R.id.tag_sectors_supply)
    TagContainerLayout tag_sectors_supply;
    @BindView(R.id.tag_sectors_promissing)
    TagContainerLayout tag_sectors_promising;
    @BindView(R.id.tag_city)
    TagContainerLayout tag_city;
    @BindView(R.id.tag_locations)
    TagContainerLayout tag_locations;
    @BindView(R.id.img_client_pic)
    ImageView img_client_pic;

    /**
     * Request codes that tell onActivityResult which screen answered. They must stay distinct from
     * each other, from requestCode_location (4) and from RESULT_PIC, because the result branches
     * compare requestCode only.
     */
    int requestCode_suppy = 1, requestCode_demand = 2, requestCode_promissing = 3;

    /**
     * Each id set has a parallel name set below it. onActivityResult replaces these sets wholesale
     * rather than merging into them, and a missing extra leaves a field null.
     */
    private Set<Long> assignedIndustryDemand = new HashSet<>();
    private Set<Long> assignedIndustrySupply = new HashSet<>();
    private Set<Long> supplyNeed = new HashSet<>();
    private Set<Long> demandNeed = new HashSet<>();
    private Set<Long> promissingNeed = new HashSet<>();
    private Set<String> assignedIndustryNamesDemand = new HashSet<>();
    private Set<String> assignedIndustryNamesSupply = new HashSet<>();
    private Set<String> supplyNeedNames = new HashSet<>();
    private Set<String> demandNeedNames = new HashSet<>();
    private Set<String> promissingNeedNames = new HashSet<>();
    /**
     * resetCities and resetLocation set these two sets to null, so readers must null-check them.
     */
    private Set<String> citysPresentIn = new HashSet<>();
    private Set<String> locationPresentIn = new HashSet<>();

    ImagePopup imagePopup;
    /**
     * Despite the name, this is passed as a request code when launching the photo screen, and
     * onActivityResult matches it against requestCode.
     */
    static final int RESULT_PIC = 2398;
    private long imageId;
    /**
     * A null imagePath means no photo is attached; takeClientPic uses this to decide between
     * launching the camera and showing the photo options.
     */
    private String imagePath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_on_board_special_partner, container, false);
        // Binding must happen before any bound view is touched below, or those fields are still
        // null.
        ButterKnife.bind(this, view);
        imagePopup = new ImagePopup(getActivity());
        btn_proceed_2.setVisibility(View.GONE);
        // All seven views share this fragment as their click listener, and onClick dispatches on
        // the view id.
        setClickListerner(txt_label_city, txt_label_locations, txt_label_demand, txt_label_supply, txt_label_promissing, btn_proceed, img_client_pic);


        // While a finger is on the supply tag container, the parent is told not to intercept
        // touches, so the container gets the gesture; ACTION_UP hands interception back. Returning
        // false lets the container handle the event itself.
        tag_sectors_supply.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.tag_sectors_supply) {
                    // Disallow the touch request for parent scroll on touch of child view
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

        return view;
    }

    public void setClickListerner(View... views) {
        for (View v : views) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_label_demand:
                getNeeds(false);
                break;
            case R.id.txt_label_supply:
                getNeeds(true);
                break;
            case R.id.txt_label_promissing:
                getPromissingNeeds();
                break;
            case R.id.txt_label_city:
                selectCities();
                break;
            case R.id.txt_label_locations:
                selectLocation();
                break;
            case R.id.btn_proceed:
                saveSP();
                break;
            case R.id.img_client_pic:
                takeClientPic();
                break;
            default:
                break;
        }
    }

    private void getPromissingNeeds() {
        // Promising needs are chosen only from needs already picked as supply or demand, so at
        // least one of those sets must be non-empty. The null checks cover a result that carried
        // no sectorIds extra.
        if ((supplyNeed != null && supplyNeed.size() > 0) || (demandNeed != null && demandNeed.size() > 0)) {
            // The choices offered are the union of both sets, for example supply {1,2} and demand
            // {2,5} give {1,2,5}. The current promissingNeed is passed along with them.
            Set<Long> promissingNeedss = new HashSet<>();
            if (supplyNeed != null)
                promissingNeedss.addAll(supplyNeed);
            if (demandNeed != null)
                promissingNeedss.addAll(demandNeed);

            startActivityForResult(NeedSelectionActivity.makeIntentPromissing(getActivity(), "Select Promising Need", promissingNeedss, promissingNeed), requestCode_promissing);
        } else
            Utils.toast(getActivity(), "No supply/demand needs selected");
    }

    private void getNeeds(boolean isSupply) {
        // The flag selects the title, the set being edited, the opposite side's set and the
        // request code: supply uses 1 and demand uses 2, so onActivityResult knows which fields to
        // overwrite.
        startActivityForResult(NeedSelectionActivity.makeIntent(getActivity(), isSupply ? "Select Supply Need" : "Select Demand Need", isSupply ? supplyNeed : demandNeed, (isSupply ? demandNeed : supplyNeed)), (isSupply ? requestCode_suppy : requestCode_demand));
    }

    int requestCode_location = 4;


    private void selectLocation() {
        // citysPresentIn is null after resetCities and empty after a Done with nothing ticked.
        // Either way the city dialog opens instead of the location screen, because locations are
        // chosen within the selected cities.
        if (citysPresentIn == null) {
            Utils.toast(getActivity(), "Please select cities first!");
            selectCities();
        } else if (citysPresentIn.size() == 0) {
            Utils.toast(getActivity(), "Please select cities first!");
            selectCities();
        } else
            startActivityForResult(LocationSelectionActivity.makeIntent(getActivity(), "Select Locations", locationPresentIn, citysPresentIn), requestCode_location);
    }

    public void resetCities() {
        // The field is set to null rather than emptied; selectCities and selectLocation both
        // handle the null case.
        citysPresentIn = null;
        tag_city.removeAllTags();
    }

    public void resetLocation() {
        locationPresentIn = null;
        tag_locations.removeAllTags();
    }

    public void selectCities() {

        // The progress dialog stays up until the city dialog's Done or Clear button runs, or until
        // the fetch fails; each of those paths hides it.
        showProgressDialog();
        RestClient.getCities(new LoadData<String[]>() {
            @Override
            public void onload(String[] cities) {

                // The set is recreated here after a reset, so it is non-null from this point on.
                if (citysPresentIn == null) {
                    citysPresentIn = new HashSet<>();
                }
                // Builds the preselected indices by scanning the fetched list for cities already
                // chosen. For example, cities ["A","B","C"] with {"C","A"} selected gives [0, 2].
                Integer[] selection = new Integer[citysPresentIn.size()];
                int j = 0;
                if (citysPresentIn != null) {
                    for (int i = 0; i < cities.length; i++) {
                        if (citysPresentIn.contains(cities[i])) {
                            selection[j] = i;
                            j++;
                        }
                    }
                }


                // Done rebuilds the city set from the ticked items, and Clear wipes both cities
                // and locations.
                Dialogs.showMultiChoiceDialog("Select cities presentIn", getActivity(), "Done", "Clear", cities, selection, new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                        // The tags and the set are rebuilt from scratch, so unticking a city
                        // removes it from both. Each index in which maps back into the fetched
                        // cities array.
                        tag_city.removeAllTags();

                        if (citysPresentIn == null)
                            citysPresentIn = new HashSet<>();
                        citysPresentIn.clear();

                        for (int i = 0; i < which.length; i++) {
                            citysPresentIn.add(cities[which[i]]);
                            tag_city.addTag(cities[which[i]]);
                        }
                        hideProgressDialog();
                        return false;
                    }
                }, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        hideProgressDialog();
                        // Locations are reset along with cities because they depend on the city
                        // selection.
                        resetCities();
                        resetLocation();
                    }
                });


            }

            @Override
            public void onfail(Throwable t) {
                // On failure both selections are reset, so the user starts again from an empty
                // state.
                t.printStackTrace();
                Utils.toast(getActivity(), "Error occured!");
                hideProgressDialog();
                resetCities();
                resetLocation();
            }
        });

    }


    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Results without an Intent are ignored entirely, and then the tags are not redrawn
        // either.
        if (data != null) {
            // The need screen returns four extras, and the request code decides which fields they
            // overwrite. A promising-need result keeps only the sector ids and names; its industry
            // extras are dropped.
            if (resultCode == NeedSelectionActivity.RESULT_CODE) {
                Set<Long> sectorIds = (HashSet<Long>) data.getSerializableExtra("sectorIds");
                Set<String> sectorNames = (HashSet<String>) data.getSerializableExtra("sectorNames");
                Set<Long> industryIds = (HashSet<Long>) data.getSerializableExtra("industryIds");
                Set<String> industryNames = (HashSet<String>) data.getSerializableExtra("industryNames");
                // Logs each set as JSON for debugging.
                Timber.d("sectorIds : %s\nsectorNames : %s\nindustryIds : %s\nindustryNames : %s", new Gson().toJson(sectorIds), new Gson().toJson(sectorNames), new Gson().toJson(industryIds), new Gson().toJson(industryNames));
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
                // Only the location set is updated here; the cities are left as they were.
                if (requestCode == requestCode_location) {
                    locationPresentIn = (HashSet<String>) data.getSerializableExtra("selectedLocations");
                }
            }
            // Matched on the request code alone, whatever the result code. imageId falls back to 0
            // when the extra is absent.
            if (requestCode == RESULT_PIC) {
                imagePath = data.getStringExtra("imagePath");
                imageId = data.getLongExtra("imageId", 0);

                loadClientImage();

            }
            // Redraws all five tag containers after any result that carried data, whichever screen
            // it came from.
            refreshNeeds();
        }


    }

    public void refreshNeeds() {
        setTagData(tag_sectors_promising, promissingNeedNames);
        setTagData(tag_sectors_demand, demandNeedNames);
        setTagData(tag_sectors_supply, supplyNeedNames);
        // The city tags are redrawn from the set here too, so they stay consistent with the
        // selectCities dialog.
        setTagData(tag_city, citysPresentIn);
        setTagData(tag_locations, locationPresentIn);
    }

    public void setTagData(TagContainerLayout tagContainerLayout, Set<String> labels) {
        // A null or empty set clears the container instead of leaving stale tags.
        if (labels != null && labels.size() > 0)
            tagContainerLayout.setTags(labels.toArray(new String[0]));
        else
            tagContainerLayout.removeAllTags();
    }


    public void saveSP() {
        SpecialPartner specialPartner;
        // If building the object throws, the save stops before the progress dialog is shown and
        // before any request is sent.
        try {
            specialPartner = makeSpObject();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        showProgressDialog();
        RestClient.makeAPI().onBoardSpecialPartner(specialPartner).enqueue(new Callback<CoreResponse<SpecialPartner>>() {
            @Override
            public void onResponse(Call<CoreResponse<SpecialPartner>> call, Response<CoreResponse<SpecialPartner>> response) {
                RestClient.printCall(call, response, "onBoardSpecialPartner");
                // Success requires a body, a response object and a server-assigned sc_id above 0.
                // Any other response shows the generic error and keeps the user on the form.
                if (response != null && response.body() != null && response.body().getResponseObject() != null && response.body().getResponseObject().getSc_id() > 0) {
                    Utils.toast(getActivity(), "Sp onboarded successfully");
                    startActivity(UpdateLocation.makeIntent(getActivity(), response.body().getResponseObject().getSc_id(), false));
                    // The host activity is finished, so back navigation does not return to a form
                    // that was already submitted.
                    getActivity().finish();
                } else
                    Utils.toast(getActivity(), "Unknown error occured!!");
                // The dialog is hidden on both branches; after a success this happens after the
                // activity has been told to finish.
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<CoreResponse<SpecialPartner>> call, Throwable t) {
                t.printStackTrace();
                Utils.toast(getActivity(), "Unknown error occured!!");
                hideProgressDialog();
            }
        });

    }

    public SpecialPartner makeSpObject() throws Exception {
        SpecialPartner specialPartner = new SpecialPartner();
        // The boolean argument is true only for partner name, contact person name and contact
        // number, and false for the other fields.
        specialPartner.setPartnerName(Utils.validateText(edt_partner_name, true, "Invalid Partner Name", getActivity()));
        specialPartner.setOccupationType(Utils.validateText(edt_org_type, false, "Invalid occupation", getActivity()));
        specialPartner.setContactPersonName(Utils.validateText(edt_contact_name, true, "Invalid Contact person name", getActivity()));
        specialPartner.setContactNumber(Utils.validateText(edt_contact_no, true, "Invalid contact number", getActivity()));
        specialPartner.setEmailId(Utils.validateEmail(edt_email_id, false, "Invalid email-id", getActivity()));
        specialPartner.setWebsite(Utils.validateText(edt_website, false, "Invalid website", getActivity()));
        specialPartner.setAddress(Utils.validateText(edt_address, false, "Invalid address", getActivity()));
        specialPartner.setLandmark(Utils.validateText(edt_landmark, false, "Invalid landmark", getActivity()));
        specialPartner.setComments(Utils.validateText(edt_comments, false, "Invalid comments", getActivity()));
        // The onboarding user's id comes from App rather than from the form.
        specialPartner.setOnboardedBy(App.getSC_ID());
        try {
            // The referrer id is optional. Empty or non-numeric input, such as "" or "12a", throws
            // inside the try and is caught, leaving referredBy unset, while "42" sets it to 42.
            specialPartner.setReferredBy(Long.valueOf(edt_referrer_id.getText().toString()));

        } catch (Exception e) {
            e.printStackTrace();

        }

        specialPartner.setDemandNeed(Utils.validateSet(demandNeed, false, "Invaid Demand Needs", getActivity()));
        specialPartner.setDemandNeedNames(demandNeedNames);
        specialPartner.setSupplyNeed(Utils.validateSet(supplyNeed, false, "Invaid Demand supplyNeed", getActivity()));
        specialPartner.setSupplyNeedNames(supplyNeedNames);
        // Assigned industries are the union of the demand and supply selections, for both ids and
        // names. An industry chosen on both sides appears once, because these are sets.
        Set<Long> assignedIndus = new HashSet<>();
        Set<String> assignedIndusNames = new HashSet<>();
        assignedIndus.addAll(assignedIndustryDemand);
        assignedIndus.addAll(assignedIndustrySupply);
        assignedIndusNames.addAll(assignedIndustryNamesDemand);
        assignedIndusNames.addAll(assignedIndustryNamesSupply);
        specialPartner.setAssignedIndustry(assignedIndus);
        specialPartner.setAssignedIndustryNames(assignedIndusNames);
        // Promising needs are sent separately and are not merged into the assigned industries.
        specialPartner.setPromissingNeed(Utils.validateSet(promissingNeed, false, "Invaid promissing Needs", getActivity()));
        specialPartner.setPromissingNeedNames(promissingNeedNames);
        specialPartner.setCitysPresentIn(Utils.validateSet(citysPresentIn, false, "Invaid cities!", getActivity()));
        specialPartner.setLocationPresentIn(Utils.validateSet(locationPresentIn, false, "Invaid locations!", getActivity()));
        // When no photo was taken or it was removed, imageId 0 and a null imagePath are sent.
        specialPartner.setImageId(imageId);
        specialPartner.setImagePath(imagePath);

        return specialPartner;
    }

    public void takeClientPic() {
        // Without a photo the camera screen opens directly; with one, a menu offers to enlarge,
        // replace or remove it.
        if (imagePath == null) {
            startActivityForResult(FileTrackerActivity.makeIntent(getActivity(), "SP_Client_PIC", FileTrackerActivity.SOURCE_CAMERA, Constants.PERMISSION_MESSAGE), RESULT_PIC);
        } else {
            Dialogs.singleChoiceDialog(getActivity(), "Select option", new String[]{"Enlarge Photo", "Change photo", "Remove Photo"}, new MaterialDialog.ListCallbackSingleChoice() {
                @Override
                public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                    // The indices follow the order of the three option strings above.
                    switch (which) {
                        case 0:
                            enlargeImage();
                            break;
                        case 1:
                            startActivityForResult(FileTrackerActivity.makeIntent(getActivity(), "SP_Client_PIC", FileTrackerActivity.SOURCE_CAMERA, Constants.PERMISSION_MESSAGE), RESULT_PIC);
                            break;
                        case 2:
                            // Clearing the path and id, then reloading the view, removes the photo
                            // both from the form and from what the save will send.
                            imagePath = null;
                            imageId = 0;
                            loadClientImage();
                            break;
                        default:
                            break;
                    }
                    return false;
                }

            });
        }
    }

    /**
     * The popup shows whatever drawable the image view currently holds, full screen on a black
     * background.
     */
    public void enlargeImage() {
        /** Initiate Popup view **/
        imagePopup.setBackgroundColor(0xFF000000);
        imagePopup.setFullScreen(true);
        imagePopup.initiatePopup(img_client_pic.getDrawable());
        imagePopup.viewPopup();
    }

    public void loadClientImage() {
        // Loads imagePath into the client picture view, passing a spinner icon and a camera icon,
        // each built with size 60 and padding 15.
        Utils.loadImage(getActivity(), imagePath, Utils.getAwesomeDrawablewithpadding(getActivity(), FontAwesome.Icon.faw_spinner, 60, 15), Utils.getAwesomeDrawablewithpadding(getActivity(), FontAwesome.Icon.faw_camera, 60, 15), img_client_pic);
    }


}
