/*
 * Shows one special partner read-only and offers map, reminder and picture actions on it.
 * newInstance stores the partner as JSON in the arguments, onCreate parses it back into
 * specialPartnerObj, and onCreateView binds the views, locks the text fields, relabels both
 * buttons and calls displaySp to fill fields and tag lists. Blank values show as "NA" and null or
 * empty lists as a single placeholder tag. onClick reads the same specialPartnerObj to open a map
 * query or copy the id, start a reminder screen, or show the picture full screen.
 */
package com.dratemex.shopclientsba.special_partner.special_partner_db;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;

import com.ceylonlabs.imageviewpopup.ImagePopup;
import com.google.gson.Gson;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.my_calendar.CreateEventActivity;
import com.dratemex.shopclientsba.special_partner.model.SpecialPartner;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.fragment.BaseFragment;

public class SpecialPartnerDetailsFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Set only in onCreate; stays null when the arguments lack the key or the JSON parses to null,
     * and then displaySp draws nothing and the map button does nothing.
     */
    SpecialPartner specialPartnerObj;

    @BindView(R.id.edt_partner_name)
    EditText edt_partner_name;
    @BindView(R.id.edt_org_type)
    EditText edt_org_type;
    @BindView(R.id.edt_contact_name)
    EditText edt_contact_name;
    @BindView(R.id.edt_email_id)
    EditText edt_email_id;
    @BindView(R.id.edt_website)
    EditText edt_website;
    @BindView(R.id.edt_address)
    EditText edt_address;
    @BindView(R.id.edt_landmark)
    EditText edt_landmark;
    @BindView(R.id.edt_onboarded_on)
    EditText edt_onboarded_on;
    @BindView(R.id.edt_referrer_id)
    EditText edt_referrer_id;

    @BindView(R.id.txt_label_supply)
    TextView txt_label_supply;
    @BindView(R.id.txt_label_demand)
    TextView txt_label_demand;
    @BindView(R.id.txt_label_promissing)
    TextView txt_label_promissing;
    @BindView(R.id.txt_label_city)
    TextView txt_label_city;
    @BindView(R.id.txt_label_locations)
    TextView txt_label_locations;


    @BindView(R.id.tag_sectors_supply)
    TagContainerLayout tag_sectors_supply;
    @BindView(R.id.tag_sectors_demand)
    TagContainerLayout tag_sectors_demand;
    /**
     * The field name and the layout id are spelled differently; the binding pairs this field with
     * the tag_sectors_promissing id.
     */
    @BindView(R.id.tag_sectors_promissing)
    TagContainerLayout tag_sectors_promising;
    @BindView(R.id.tag_city)
    TagContainerLayout tag_city;
    @BindView(R.id.tag_locations)
    TagContainerLayout tag_locations;

    @BindView(R.id.img_client_pic)
    ImageView img_client_pic;

    @BindView(R.id.edt_comments)
    EditText edt_comments;

    @BindView(R.id.edt_contact_no)
    EditText edt_contact_no;

    @BindView(R.id.txt_layout_onboarded_on)
    TextInputLayout txt_layout_onboarded_on;

    @BindView(R.id.btn_proceed)
    CircularProgressButton btn_proceed;
    @BindView(R.id.btn_proceed_2)
    CircularProgressButton btn_proceed_2;

    /**
     * Created in onCreate, before any view exists, and reused on every tap on the picture.
     */
    ImagePopup imagePopup;

    /**
     * The partner travels as a JSON string under the "specialPartner" key, so only what Gson
     * serialises reaches onCreate; a null partner is written as "null", which onCreate parses back
     * to null and reports with a toast.
     */
    public static SpecialPartnerDetailsFragment newInstance(SpecialPartner specialPartner) {
        SpecialPartnerDetailsFragment specialPartnerDetails = new SpecialPartnerDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("specialPartner", new Gson().toJson(specialPartner));
        specialPartnerDetails.setArguments(bundle);
        return specialPartnerDetails;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be created with arguments,
        // as newInstance does; without the key the partner simply stays null.
        if (getArguments().containsKey("specialPartner")) {
            specialPartnerObj = new Gson().fromJson(getArguments().getString("specialPartner"), SpecialPartner.class);
            if (specialPartnerObj == null) {
                Utils.toast(getActivity(), "Invalid Special Partner!");
            }
        }
        imagePopup = new ImagePopup(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_on_board_special_partner, container, false);
        // Binding must come before any view field is used below; until then every bound field is
        // null.
        ButterKnife.bind(this, view);
        // Forces the onboarding-date row visible whatever visibility the layout gives it.
        txt_layout_onboarded_on.setVisibility(View.VISIBLE);
        edt_onboarded_on.setVisibility(View.VISIBLE);
        disableEdt(edt_onboarded_on, edt_address, edt_comments, edt_contact_name,
                edt_contact_no, edt_partner_name, edt_email_id, edt_org_type, edt_website,
                edt_landmark, edt_referrer_id);
        // Relabels the two buttons to match onClick, where btn_proceed opens the map and
        // btn_proceed_2 adds a reminder.
        btn_proceed.setText("Locate on Map");
        btn_proceed_2.setText("Add Reminder");
        // Runs after the fields are locked; with a null partner it returns without touching any
        // view, leaving the layout's defaults.
        displaySp(specialPartnerObj);
        setCLicks(img_client_pic, btn_proceed, btn_proceed_2);
        return view;
    }

    /**
     * Null entries are skipped. A single colour for text and hint covers every state, so the
     * disabled fields stay black rather than taking the disabled look.
     */
    private void disableEdt(EditText... editText) {
        for (EditText txt : editText) {
            if (txt != null) {
                txt.setEnabled(false);
                txt.setHintTextColor(Color.BLACK);
                txt.setTextColor(Color.BLACK);
            }
        }
    }

    /**
     * Null, "" and "   " all give "NA"; any other text is returned untrimmed, so " x " stays " x
     * ".
     */
    public String validate(String s) {
        return (s == null || s.trim().length() <= 0) ? "NA" : s;
    }

    /**
     * Zero and negative values give "NA"; 42 gives "42".
     */
    public String validate(long s) {
        return (s > 0) ? s + "" : "NA";
    }

    public void displaySp(SpecialPartner specialPartner) {
        if (specialPartner == null)
            return;

        // Image loading starts first and reads specialPartnerObj, not the parameter.
        loadClientImage();

        edt_referrer_id.setText(validate(specialPartner.getReferredBy()));
        edt_address.setText(validate(specialPartner.getAddress()));
        edt_comments.setText(validate(specialPartner.getComments()));
        edt_contact_name.setText(validate(specialPartner.getContactPersonName()));
        edt_contact_no.setText(validate(specialPartner.getContactNumber()));
        // The bracketed id is never blank, so only the name part can become "NA": name "Acme" with
        // id 42 shows "Acme(42)", a blank name shows "NA(42)".
        edt_partner_name.setText(validate(specialPartner.getPartnerName()) + validate("(" + specialPartner.getSc_id() + ")"));
        edt_email_id.setText(validate(specialPartner.getEmailId()));
        edt_org_type.setText(validate(specialPartner.getOccupationType()));
        edt_website.setText(validate(specialPartner.getWebsite()));
        edt_landmark.setText(validate(specialPartner.getLandmark()));
        edt_onboarded_on.setText(validate(specialPartner.getOnBoardedOn_String()));

        // A null or empty list gets the placeholder tag, as in the four lists below.
        if (specialPartner.getDemandNeedNames() != null && specialPartner.getDemandNeedNames().size() > 0) {
            tag_sectors_demand.setTags(specialPartner.getDemandNeedNames().toArray(new String[0]));
        } else {
            tag_sectors_demand.addTag("No Data!");
        }

        if (specialPartner.getSupplyNeedNames() != null && specialPartner.getSupplyNeedNames().size() > 0) {
            tag_sectors_supply.setTags(specialPartner.getSupplyNeedNames().toArray(new String[0]));
        } else {
            tag_sectors_supply.addTag("No Data!");
        }
        if (specialPartner.getPromissingNeedNames() != null && specialPartner.getPromissingNeedNames().size() > 0) {
            tag_sectors_promising.setTags(specialPartner.getPromissingNeedNames().toArray(new String[0]));
        } else {
            tag_sectors_promising.addTag("No Data!");
        }
        if (specialPartner.getCitysPresentIn() != null && specialPartner.getCitysPresentIn().size() > 0) {
            tag_city.setTags(specialPartner.getCitysPresentIn().toArray(new String[0]));
        } else {
            tag_city.addTag("No Data!");
        }
        if (specialPartner.getLocationPresentIn() != null && specialPartner.getLocationPresentIn().size() > 0) {
            tag_locations.setTags(specialPartner.getLocationPresentIn().toArray(new String[0]));
        } else {
            tag_locations.addTag("No Data!");
        }

    }

    /**
     * onClick appends the stored coordinate string to this prefix as it is, with no encoding.
     */
    String locatinLink = "https://www.google.com/maps/?q=";

    /**
     * Handles the three views passed to setCLicks; any other id falls through the switch and does
     * nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_proceed:
                if (specialPartnerObj != null) {
                    // With coordinates, a view intent on the map URL lets the system choose a
                    // handler; without them, two toasts are shown and the partner's id is copied
                    // to the clipboard under the label "sc_id".
                    if (specialPartnerObj.getGeoCoordinates() != null) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(locatinLink + specialPartnerObj.getGeoCoordinates()));
                        startActivity(browserIntent);
                    } else {
                        Utils.toast(getActivity(), "Location is not registered!");
                        Utils.toast(getActivity(), "SC_ID copied to clipboard");
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("sc_id", specialPartnerObj.getSc_id() + "");
                        clipboard.setPrimaryClip(clip);
                    }
                }
                break;
            case R.id.btn_proceed_2:
                // Locations are comma-joined with no space, so ["A","B"] gives "A,B"; a null or
                // empty list gives "NA".
                String location = (specialPartnerObj.getLocationPresentIn() != null && specialPartnerObj.getLocationPresentIn().size() > 0) ? TextUtils.join(",", specialPartnerObj.getLocationPresentIn()) : "NA";
                // Contact name and number pass through Utils.getString, and the body ends with
                // three line breaks; it goes to CreateEventActivity.makeIntent together with the
                // partner name and true.
                String body = String.format("Contact Name : %s, Contact Number : %s, Locations : %s\n\n\n",
                        Utils.getString(specialPartnerObj.getContactPersonName()), Utils.getString(specialPartnerObj.getContactNumber()),
                        location);
                startActivity(CreateEventActivity.makeIntent(getActivity(), body, specialPartnerObj.getPartnerName(), true));
                break;
            case R.id.img_client_pic:
                enlargeImage();
                break;
        }
    }

    /**
     * Shows whatever drawable the ImageView holds at tap time, which may still be one of the icons
     * passed in loadClientImage if loading has not finished.
     */
    public void enlargeImage() {
        imagePopup.setBackgroundColor(Color.BLACK);
        imagePopup.setFullScreen(true);
        imagePopup.initiatePopup(img_client_pic.getDrawable()); // Load Image from Drawable
        imagePopup.viewPopup();
    }

    /**
     * Passes the partner's image path, a spinner drawable and a camera drawable to Utils.loadImage
     * for img_client_pic; does nothing without a partner.
     */
    public void loadClientImage() {
        if (specialPartnerObj != null) {
            Utils.loadImage(getActivity(), specialPartnerObj.getImagePath(), Utils.getAwesomeDrawablewithpadding(getActivity(), FontAwesome.Icon.faw_spinner, 60, 15), Utils.getAwesomeDrawablewithpadding(getActivity(), FontAwesome.Icon.faw_camera, 60, 15), img_client_pic);
        }
    }
}
