/*
 * Collects a sales lead from a form and either creates it or edits an existing one on the server,
 * working as a fragment whose arguments decide the mode. A need id and, when editing, a lead model
 * serialized as JSON arrive through the arguments; onCreate decodes them and onCreateView binds
 * the views and fills the fields. Taps on fields go through onClick to a city picker, a location
 * picker activity and a photo flow; their results land in the shared state citiesPresentIn,
 * selectedLocations, imageId and imagePath, and refreshData redraws from it. Proceed and Save call
 * submitLead, which builds a model from the form with getLeadObjet and sends a create or an update
 * request. On success it may delete the old lead, open UpdateLocation and finish the activity.
 * Cities must be chosen before locations, because the location picker refuses to open without
 * them.
 */
package com.dratemex.shopclientsba.lead;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.dratemex.shopclientsba.lead.model.SubmitLeadModel;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.Dialogs;
import com.dratemex.shopclientsba.utils.common.api.CoreResponse;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.dratemex.shopclientsba.utils.common.fragment.BaseFragment;
import com.dratemex.shopclientsba.utils.common.interfaces.AdapterClicks;
import com.dratemex.shopclientsba.utils.common.interfaces.LoadData;

import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onClick is the single handler for every view registered in onCreateView and routes by view id;
 * onItemClick from AdapterClicks does nothing.
 */
public class LeadSubmitFormFragment extends BaseFragment implements AdapterClicks, View.OnClickListener {

    final String TAG = LeadInfoFragment.class.getSimpleName();
    @BindView(R.id.edt_merchant_name)
    EditText edt_merchant_name;
    @BindView(R.id.edt_hq_city)
    EditText edt_hq_city;
    @BindView(R.id.edt_city_present_in)
    EditText edt_city_present_in;
    @BindView(R.id.edt_address)
    EditText edt_address;
    @BindView(R.id.edt_contact_person_name)
    EditText edt_contact_person_name;
    @BindView(R.id.edt_contact_person_number)
    EditText edt_contact_person_number;
    @BindView(R.id.edt_contact_email)
    EditText edt_contact_email;
    @BindView(R.id.edt_comments)
    EditText edt_comments;

    @BindView(R.id.btn_proceed)
    CircularProgressButton btn_proceed;
    @BindView(R.id.btn_save)
    CircularProgressButton btn_save;
    @BindView(R.id.edt_location_present_in)
    EditText edt_location_present_in;
    ImagePopup imagePopup;
    @BindView(R.id.img_client_pic)
    ImageView img_client_pic;
    SubmitLeadModel submitLeadModel;
    @BindView(R.id.switch_alreadyPitched)
    Switch switch_alreadyPitched;
    /**
     * Read from the arguments, with 0 when the key is absent, and written as the shared need id on
     * every model that getLeadObjet builds.
     */
    long need_id;
    /**
     * leads presentIn
     */
    Set<String> selectedLocations;
    /**
     * cities presentIn
     */
    Set<String> citiesPresentIn;
    /**
     * hq cities
     */
    String hqCity;

    /**
     * Create mode: no model key is stored, so onCreate leaves submitLeadModel null and the form
     * starts empty.
     */
    public static LeadSubmitFormFragment newInstance(long need_id) {

        LeadSubmitFormFragment fragment = new LeadSubmitFormFragment();
        Bundle args = new Bundle();
        args.putLong("need_id", need_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Edit mode: the model is stored as a Gson JSON string, and need_id is taken from its shared
     * need id, so onCreate fills need_id the same way in both modes.
     */
    public static LeadSubmitFormFragment newInstance(SubmitLeadModel submitLeadModel) {
        LeadSubmitFormFragment fragment = new LeadSubmitFormFragment();
        Bundle args = new Bundle();
        args.putString("submitLeadModel", new Gson().toJson(submitLeadModel));
        args.putLong("need_id", submitLeadModel.getSharedNeedID());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            need_id = getArguments().getLong("need_id", 0);
            // Edit mode depends only on this key being present; onCreateView, onClick and
            // submitLead all test submitLeadModel against null to choose their behaviour.
            if (getArguments().containsKey("submitLeadModel")) {
                submitLeadModel = new Gson().fromJson(getArguments().getString("submitLeadModel"), SubmitLeadModel.class);
            } else {
                submitLeadModel = null;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_lead_submit_form, container, false);
        // Every @BindView field stays null until this bind, so no field may be touched before it.
        ButterKnife.bind(this, view);

        imagePopup = new ImagePopup(getActivity());
        // In create mode imagePath is still null here, so the view gets the camera icon drawable
        // passed in loadClientImage.
        loadClientImage();
        // The city, HQ city and location fields are registered here too, so tapping them opens
        // pickers.
        setClickListerner(edt_city_present_in, edt_hq_city, btn_proceed, btn_save, edt_location_present_in, img_client_pic);
        if (submitLeadModel != null) {
            edt_merchant_name.setText(Utils.getString(submitLeadModel.getClientName()));
            edt_hq_city.setText(Utils.getString(submitLeadModel.getHeadQuarterCity()));
            edt_address.setText(Utils.getString(submitLeadModel.getAddress()));
            selectedLocations = submitLeadModel.getLocationPresentIn();
            citiesPresentIn = submitLeadModel.getCitysPresentIn();
            // The set may be null when the saved lead had no cities, and joining a null set would
            // fail, so the field is then left empty.
            if (citiesPresentIn != null)
                edt_city_present_in.setText(TextUtils.join(", ", citiesPresentIn));
            edt_contact_email.setText(Utils.getString(submitLeadModel.getContactEmail()));
            edt_contact_person_name.setText(Utils.getString(submitLeadModel.getContactPersonName()));
            edt_contact_person_number.setText(Utils.getString(submitLeadModel.getContactNumber()));
            edt_comments.setText(Utils.getString(submitLeadModel.getComments()));

            switch_alreadyPitched.setChecked(submitLeadModel.isAlreadyPitched());

            // Image id and path are restored before refreshData so that one call fills the
            // locations field and reloads the saved photo.
            imageId = submitLeadModel.getImageId();
            imagePath = submitLeadModel.getImagePath();
            refreshData();
            // In edit mode Save sends an update of the existing lead by its id.
            btn_save.setText("Save");
        }
        return view;
    }

    /**
     * Shows the photo at imagePath with a camera icon drawable as the alternative image; it runs
     * on view creation and on every refreshData, so the picture follows imagePath.
     */
    public void loadClientImage() {
        Utils.loadImage(getActivity(), imagePath, Utils.getAwesomeDrawablewithpadding(getActivity(), FontAwesome.Icon.faw_camera, 60, 15), img_client_pic);
    }

    /**
     * All views share this fragment as listener; routing happens by id in onClick.
     */
    public void setClickListerner(View... views) {
        for (View v : views) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void onItemClick(long position) {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_proceed:
                // Both buttons are disabled before the dialog appears and come back only on No, or
                // when submitLead ends in its response, failure or catch path.
                disable(btn_proceed, btn_save);
                Dialogs.alertDialog(getActivity(), "Submit Lead", "Are you sure you want to submit?", "Yes", "No", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Proceed always creates a new lead with type 0. When editing, submitLead
                        // deletes the existing lead once the new one is created.
                        submitLead(0, false);
                    }
                }, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        enable(btn_proceed, btn_save);
                    }
                });
                break;
            // Save sends lead type 1 with no confirmation dialog.
            case R.id.btn_save:
                if (submitLeadModel != null) {//editing mode
                    submitLead(1, true);
                } else {
                    submitLead(1, false);
                }
                break;
            case R.id.edt_city_present_in:
                // true asks for the multi-choice dialog for cities present in, false for the
                // single-choice HQ city dialog.
                showCitySelector(true);
                break;
            case R.id.edt_hq_city:
                showCitySelector(false);
                break;
            case R.id.edt_location_present_in:
                // The location picker opens only after at least one city is in citiesPresentIn.
                loadLocationsPresentIn();
                break;
            case R.id.img_client_pic:
                takeClientPic();
                break;
            default:
                break;
        }
    }

    /**
     * delete selected lead
     * <p>
     * if notify is true : show success message
     *
     * @param notify
     */
    private void performDelete(boolean notify) {
        // Uses submitLeadModel's lead id, so this is only reached in edit mode. An error status
        // counts as a failure. The failure toast shows even when notify is false.
        RestClient.makeAPI().deleteLeadByID(submitLeadModel.getLeadID()).enqueue(new Callback<CoreResponse<String>>() {
            @Override
            public void onResponse(Call<CoreResponse<String>> call, Response<CoreResponse<String>> response) {
                if (!response.isSuccessful()) {
                    Utils.toast(getActivity(), "Error occured!");
                } else if (notify) {
                    Utils.toast(getActivity(), "Deleted");
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<CoreResponse<String>> call, Throwable t) {
                Utils.toast(getActivity(), "Error occured!");
                t.printStackTrace();
            }
        });
    }

    /**
     * delete current lead
     * <p>
     * if validate is true : show confirmation dialog
     * else : delete current lead
     *
     * @param validate
     */
    private void deleteLead(boolean validate) {
        // submitLead passes false after an edited lead is resubmitted as new, so the old lead is
        // removed with no dialog and no success toast.
        if (!validate) {
            performDelete(false);
        } else {
            Dialogs.alertDialog(getActivity(), "Confirm delete", "Are you sure you want to delete?", "Yes", "No", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    performDelete(true);
                }
            }, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    Utils.toast(getActivity(), "No data will be Deleted!!");
                }
            });
        }


    }

    private void loadLocationsPresentIn() {
        if (citiesPresentIn != null && citiesPresentIn.size() > 0) {
            // Passes the current selectedLocations, which may be null, together with the chosen
            // cities; the picked set comes back in onActivityResult under RESULT_LOCATION.
            startActivityForResult(LocationSelectionActivity.makeIntent(getActivity(), "Select Locations", selectedLocations, citiesPresentIn), RESULT_LOCATION);
        } else {
            Utils.toast(getActivity(), "Please select city first!");
        }
    }

    /**
     * submit/update lead from form
     *
     * @param leadType
     * @param updateLead
     */
    public void submitLead(int leadType, boolean updateLead) {
        // The progress dialog is hidden again on each exit: onResponse, onFailure and the catch
        // below.
        showProgressDialog();
        try {

            // If building the model throws, the catch below shows a failure toast, re-enables the
            // buttons and no request is sent.
            SubmitLeadModel submitLeadModelNew = getLeadObjet(leadType);

            // In edit mode the new model carries the old lead id and shared need id; an update
            // uses that lead id in its path, and a new submission sends it in the body.
            if (submitLeadModel != null) {
                submitLeadModelNew.setSharedNeedID(submitLeadModel.getSharedNeedID());
                submitLeadModelNew.setLeadID(submitLeadModel.getLeadID());
            }

            Call<CoreResponse<Object>> call;

            if (updateLead) {//update existing one!!
                call = RestClient.makeAPI().updateLead(submitLeadModelNew.getLeadID(), submitLeadModelNew);
            } else {// create new one
                call = RestClient.makeAPI().submitLead(submitLeadModelNew);
            }

            // The request runs asynchronously, so submitLead returns before either callback runs.
            call.enqueue(new Callback<CoreResponse<Object>>() {


                @Override
                public void onResponse(Call<CoreResponse<Object>> call, Response<CoreResponse<Object>> response) {
                    // Progress and buttons are reset first so the form is usable again whether or
                    // not the body holds a result.
                    hideProgressDialog();
                    RestClient.printCall(call, response, String.valueOf(updateLead));
                    enable(btn_proceed, btn_save);

                    // Success means a body with a non-null response object; anything else keeps
                    // the form open with an "Unexpected response" toast.
                    if (response != null && response.body() != null && response.body().getResponseObject() != null) {

                        // An edited lead resubmitted as new replaces the existing one only now.
                        if (submitLeadModel != null && !updateLead) {
                            deleteLead(false);
                        }

                        if (updateLead) {
                            Utils.toast(getActivity(), "Lead updated successfully!!! : " + response.body().getResponseObject());
                        } else {
                            Utils.toast(getActivity(), "Lead submitted successfully!!! : " + response.body().getResponseObject());
                        }

                        // The response object is cast to a String and split on ':'; for a reply
                        // such as "x:42" the second part gives leadID 42, while a reply with no
                        // colon has one part and ends with the "Cannot update location" toast.
                        String tempdata[] = ((String) response.body().getResponseObject()).split(":");


                        if (tempdata.length > 1) {
                            //show update location alert to user!!!

                            long leadID = Long.parseLong(tempdata[1]);

                            // Only new leads open UpdateLocation; the message lists contact name,
                            // number and locations joined with ',', or "NA" when none were picked.
                            if (!updateLead) {//for new lead
                                String str_locations = (submitLeadModelNew.getLocationPresentIn() != null && submitLeadModelNew.getLocationPresentIn().size() > 0) ? TextUtils.join(",", submitLeadModelNew.getLocationPresentIn()) : "NA";
                                String message = String.format("Contact Name : %s, Contact Number : %s, Locations : %s\n\n\n", Utils.getString(submitLeadModelNew.getContactPersonName()), Utils.getString(submitLeadModelNew.getContactNumber()), str_locations);
                                getActivity().startActivity(UpdateLocation.makeIntent(getActivity(), message, submitLeadModelNew.getClientName(), leadID, true));
                            }


                        } else {
                            Utils.toast(getActivity(), "Cannot update location!!");
                        }

                        // Every success path closes the host activity, so UpdateLocation, when
                        // started, replaces the form.
                        getActivity().finish();
                    } else {
                        Utils.toast(getActivity(), "Unexpected response!!!");
                    }
                }

                @Override
                public void onFailure(Call<CoreResponse<Object>> call, Throwable t) {
                    // Network or conversion failure: the form stays open with the throwable's
                    // message and the buttons re-enabled.
                    t.printStackTrace();
                    hideProgressDialog();
                    Utils.toast(getActivity(), "Error occured : " + t.getMessage());
                    enable(btn_proceed, btn_save);
                }
            });
        } catch (Exception e) {
            // Reached only by exceptions thrown while building the model or the call, not by
            // anything thrown inside the callbacks, which run later.
            hideProgressDialog();
            enable(btn_proceed, btn_save);
            if (updateLead) {
                Utils.toast(getActivity(), "Failed to update lead!!!");
            } else {
                Utils.toast(getActivity(), "Failed to submit lead!!!");
            }
            e.printStackTrace();
        }

    }

    /**
     * Reads the fields in form order through the Utils validators; an exception from any of them
     * stops the build at that field, and submitLead catches it. Merchant name, HQ city, address,
     * contact name and number pass true as the flag, while the sets, email and comments pass
     * false.
     */
    public SubmitLeadModel getLeadObjet(int leadType) throws Exception {

        SubmitLeadModel leadModel = new SubmitLeadModel();
        leadModel.setClientName(Utils.validateText(edt_merchant_name, true, "Invalid Merchant Name", getActivity()));
        leadModel.setHeadQuarterCity(Utils.validateText(edt_hq_city, true, "Invalid HQ City", getActivity()));
        // Cities and locations come from the sets kept by the pickers and onActivityResult, not
        // from the text shown in their fields.
        leadModel.setCitysPresentIn(Utils.validateSet(citiesPresentIn, false, "Invalid Cities presentIn", getActivity()));
        leadModel.setLocationPresentIn(Utils.validateSet(selectedLocations, false, "Invalid Locations presentIn", getActivity()));
        leadModel.setAddress(Utils.validateText(edt_address, true, "Invalid Address", getActivity()));
        leadModel.setContactPersonName(Utils.validateText(edt_contact_person_name, true, "Invalid Contact Name", getActivity()));
        leadModel.setContactNumber(Utils.validatePhoneNumber(edt_contact_person_number, true, "Invalid Contact Number", getActivity()));

        // Email is validated only when it has non-blank text; a blank email leaves the model's
        // contact email unset.
        if (edt_contact_email != null && edt_contact_email.getText() != null && edt_contact_email.getText().toString().trim().length() > 0) {
            leadModel.setContactEmail(Utils.validateEmail(edt_contact_email, false, "Invalid Email", getActivity()));
        }

        leadModel.setComments(Utils.validateText(edt_comments, false, "Invalid Comment", getActivity()));
        // The remaining values come from the arguments, the App employee id, the photo state and
        // the caller's lead type, not from text fields.
        leadModel.setSharedNeedID(need_id);
        leadModel.setEmployeeID(App.getSC_ID());
        leadModel.setImageId(imageId);
        leadModel.setImagePath(imagePath);
        leadModel.setLeadType(leadType);

        //set already pitch boolean val
        leadModel.setAlreadyPitched(switch_alreadyPitched.isChecked());


        return leadModel;
    }

    /**
     * load cities
     *
     * @param isMulti
     */
    public void showCitySelector(boolean isMulti) {
        // Shown while the cities load; each dialog button callback and onfail hide it again.
        showProgressDialog();
        RestClient.getCities(new LoadData<String[]>() {
            @Override
            public void onload(String[] cities) {
                if (isMulti) {
                    Dialogs.showMultiChoiceDialog("Select cities presentIn", getActivity(), "Done", "Clear", cities, new MaterialDialog.ListCallbackMultiChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                            hideProgressDialog();
                            String selected_cities = null;
                            // Done replaces citiesPresentIn with a new set of exactly the ticked
                            // cities, so an HQ city added earlier is dropped unless ticked again.
                            // With cities A, B, C and indexes 0 and 2 ticked, the field reads "A,
                            // C" and the set is {A, C}.
                            citiesPresentIn = new HashSet<>();
                            for (int i = 0; i < which.length; i++) {
                                if (selected_cities == null) {
                                    selected_cities = cities[which[i]];
                                } else {
                                    selected_cities = selected_cities + ", " + cities[which[i]];
                                }

                                citiesPresentIn.add(cities[which[i]]);
                            }

                            edt_city_present_in.setText(selected_cities);
                            return false;
                        }
                    }, (dialog, which) -> {
                        // Clear drops the cities and the locations chosen within them; refreshData
                        // then empties the location field.
                        hideProgressDialog();
                        citiesPresentIn = null;
                        edt_city_present_in.setText("");
                        selectedLocations = null;
                        refreshData();

                    });
                } else {
                    Dialogs.singleChoiceDialog("Select Headquarter City", getActivity(), "cancel", "Done", cities, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            hideProgressDialog();
                            // Picking an HQ city adds it to citiesPresentIn, keeping any earlier
                            // multi-choice selection, and the cities-present-in field shows them.
                            hqCity = cities[which];
                            edt_hq_city.setText(cities[which]);
                            if (citiesPresentIn == null)
                                citiesPresentIn = new HashSet<>();
                            citiesPresentIn.add(cities[which]);
                            edt_city_present_in.setText(TextUtils.join(", ", citiesPresentIn));
                            return false;
                        }
                    }, (dialog, which) -> {
                        // Cancelling clears the HQ city and the locations, but leaves
                        // citiesPresentIn as it was, including a previously added HQ city.
                        hqCity = null;
                        hideProgressDialog();
                        edt_hq_city.setText("");
                        selectedLocations = null;
                        refreshData();
                    });
                }
            }

            @Override
            public void onfail(Throwable t) {
                hideProgressDialog();
                t.printStackTrace();
                Utils.toast(getActivity(), "Failed to load Cities");
            }
        });
    }

    /**
     * handle client image operations
     * <p>
     * add new pic, replace existing pic, remove pic
     */
    public void takeClientPic() {

        // A null imagePath means no photo, so the camera opens at once; otherwise an options
        // dialog appears. Both routes return under RESULT_PIC.
        if (imagePath == null) {
            startActivityForResult(FileTrackerActivity.makeIntent(getActivity(), "LEAD_Client_PIC", FileTrackerActivity.SOURCE_CAMERA, Constants.PERMISSION_MESSAGE), RESULT_PIC);

        } else {
            String[] imgOptions = new String[]{"Enlarge Photo", "Change photo", "Remove Photo"};

            Dialogs.singleChoiceDialog(getActivity(), "Select option", imgOptions, new MaterialDialog.ListCallbackSingleChoice() {
                @Override
                public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                    switch (which) {
                        case 0:
                            enlargeImage();
                            break;
                        case 1:
                            startActivityForResult(FileTrackerActivity.makeIntent(getActivity(), "LEAD_Client_PIC", FileTrackerActivity.SOURCE_CAMERA, Constants.PERMISSION_MESSAGE), RESULT_PIC);
                            break;
                        case 2:
                            // A null path and id 0 mark the photo as removed; refreshData then
                            // calls loadClientImage with no path.
                            imagePath = null;
                            imageId = 0;
                            refreshData();
                            break;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Enlarges the drawable currently shown in the ImageView, not the file at imagePath.
     */
    public void enlargeImage() {
        imagePopup.setBackgroundColor(Color.BLACK);
        imagePopup.setFullScreen(true);
        imagePopup.initiatePopup(img_client_pic.getDrawable());
        imagePopup.viewPopup();
    }


    /**
     * Photo state, filled from the edited model, from a RESULT_PIC result or cleared by Remove
     * Photo, and copied into every model that getLeadObjet builds.
     */
    private long imageId;
    private String imagePath;


    /**
     * Request codes that tell onActivityResult which launched activity returned.
     */
    static final int RESULT_PIC = 2398;
    static final int RESULT_LOCATION = 8762;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the launched activity returns no Intent, the state stays unchanged, but refreshData
        // still runs.
        if (data != null) {
            switch (requestCode) {
                case RESULT_PIC:
                    imagePath = data.getStringExtra("imagePath");
                    // A result without an imageId extra gives id 0.
                    imageId = data.getLongExtra("imageId", 0);
                    break;
                case RESULT_LOCATION:
                    // The extra must be a HashSet for this cast to succeed.
                    selectedLocations = (HashSet<String>) data.getSerializableExtra("selectedLocations");
                    break;
            }
        }
        refreshData();
    }

    /**
     * Locations are joined with ',' and no space, unlike the ", " used for cities; a null or empty
     * set clears the field. The photo is reloaded on every call.
     */
    public void refreshData() {
        if (selectedLocations != null && selectedLocations.size() > 0) {
            edt_location_present_in.setText(TextUtils.join(",", selectedLocations));
        } else {
            edt_location_present_in.setText("");
        }

        loadClientImage();
    }
}
