/*
 * Shows the details of one lead as a list of labelled rows. onCreate reads either a numeric need
 * id or a LeadObject stored as JSON from the arguments. onCreateView then either builds an empty
 * timeline list or calls loadLeadDetails. Without a LeadObject, the details are fetched by need id
 * over the network and the lead button is hidden. With a LeadObject, the rows are built locally,
 * including a referrer row for admins only, and the button opens lead submission for the lead's
 * match. Each path builds a new LeadInfoAdapter from an ordered map, so rows appear in the order
 * of the puts.
 */
package com.dratemex.shopclientsba.lead;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dratemex.shopclientsba.App;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.lead.model.LeadModel;
import com.dratemex.shopclientsba.lead.model.LeadObject;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.dratemex.shopclientsba.utils.common.fragment.BaseFragment;
import com.dratemex.shopclientsba.utils.common.interfaces.AdapterClicks;
import com.dratemex.shopclientsba.utils.common.interfaces.OnFragmentInteractionListener;
import com.dratemex.shopclientsba.utils.common.model.SCImageModel;

import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeadInfoFragment extends BaseFragment implements AdapterClicks, View.OnClickListener {

    final String TAG = LeadInfoFragment.class.getSimpleName();
    /**
     * This holds 0 when the arguments carry no need id.
     */
    long need_id;
    @BindView(R.id.rv_statics)
    RecyclerView rv_statics;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.btn_lead)
    Button btn_lead;
    /**
     * The lead's geo coordinates are appended to this prefix to form the map link.
     */
    String locatinLink = "https://www.google.com/maps/?q=";
    LeadObject leadObject;
    LeadInfoAdapter staticsAdapter;
    OnFragmentInteractionListener mListener;

    public LeadInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Only the need id is stored here, so leadObject stays null and loadLeadDetails fetches the
     * lead from the network.
     */
    public static LeadInfoFragment newInstance(long need_id) {
        LeadInfoFragment fragment = new LeadInfoFragment();
        Bundle args = new Bundle();
        args.putLong("need_id", need_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The lead is passed as Gson JSON text and parsed back in onCreate, so the fragment works on
     * its own parsed object rather than the caller's instance.
     */
    public static LeadInfoFragment newInstance(LeadObject leadObject) {
        LeadInfoFragment fragment = new LeadInfoFragment();
        Bundle args = new Bundle();
        args.putString("leadObject", new Gson().toJson(leadObject));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When isTimeLine is true, onCreateView calls loadTimeLine instead of loadLeadDetails.
     */
    public static LeadInfoFragment newInstance(LeadObject leadObject, boolean isTimeLine) {
        LeadInfoFragment fragment = new LeadInfoFragment();
        Bundle args = new Bundle();
        args.putString("leadObject", new Gson().toJson(leadObject));
        args.putBoolean("isTimeLine", isTimeLine);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            need_id = getArguments().getLong("need_id", 0);
            if (getArguments().containsKey("leadObject"))

                leadObject = new Gson().fromJson(getArguments().getString("leadObject"), LeadObject.class);
            else
                leadObject = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_statics, container, false);
        ButterKnife.bind(this, v);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_statics.setLayoutManager(layoutManager);
        // The arguments must exist, as every newInstance method sets them; otherwise this call
        // throws.
        if (getArguments().getBoolean("isTimeLine", false))
            loadTimeLine();
        else {
            // Only synchronous failures are caught here. Errors in the network callback are
            // handled inside loadLeadDetails.
            try {
                loadLeadDetails();
            } catch (Exception e) {
                e.printStackTrace();
                hideProgressDialog();
            }
        }
        // Pull-to-refresh is switched off, so the list is loaded only once, when the view is
        // created.
        swipeRefreshLayout.setEnabled(false);
        return v;
    }

    /**
     * When a lead is present, this shows an adapter over an empty map, which means zero rows. When
     * no lead is present, nothing is set.
     */
    private void loadTimeLine() {
        if (leadObject != null) {

            showProgressDialog();
            LinkedHashMap<String, Object> staticsMap = new LinkedHashMap<>();


            staticsAdapter = new LeadInfoAdapter(staticsMap, LeadInfoFragment.this);
            rv_statics.setAdapter(staticsAdapter);
            staticsAdapter.notifyDataSetChanged();
            hideProgressDialog();
        }
    }

    /**
     * The whole text is made bold. With exclusive-exclusive flags, text inserted later at either
     * end does not become bold. An empty string gets an empty span.
     */
    public SpannableStringBuilder makeBold(String text) {
        SpannableStringBuilder bold = new SpannableStringBuilder(text);
        bold.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return bold;
    }

    public void loadLeadDetails() {
        showProgressDialog();


        if (leadObject == null) {
            // The request is asynchronous. The adapter is replaced only when onResponse runs with
            // a lead; an error status or onFailure leaves the list as it was.
            RestClient.makeAPI().getLeadInfo(need_id).enqueue(new Callback<LeadModel>() {
                @Override
                public void onResponse(Call<LeadModel> call, Response<LeadModel> response) {

                    LeadModel leadModel = response.body();
                    // A null body covers both a non-success status and an empty response. In
                    // either case the method shows a toast and returns, and the old list stays.
                    if (leadModel == null) {
                        Utils.toast(LeadInfoFragment.this.getActivity(), "Error Occured!!");
                        hideProgressDialog();
                        return;
                    }

                    LinkedHashMap<String, Object> staticsMap = new LinkedHashMap<String, Object>();
                    // The need sector must be non-null, since trim is called on it.
                    staticsMap.put("Need Name", leadModel.getNeedSector().trim());
                    staticsMap.put("Expected Commission", "Expected Commission :" + Constants.RUPEES_SIGN + leadModel.getExpectedCommission());
                    staticsMap.put("Need Description", leadModel.getNeedDescription());
                    staticsMap.put("Company Profile", leadModel.getCompanyProfile());

                    String stringPoints = null;
                    if (leadModel != null && leadModel.getPointOfContact() != null) {
                        // The contacts are joined with NEW_LINE separators. For example,
                        // ["A","B","C"] gives "A"+NL+"B"+NL+"C". A null or empty list leaves
                        // stringPoints null, which becomes "NA" below.
                        for (int i = 0; i < leadModel.getPointOfContact().size(); i++) {

                            if (stringPoints == null)
                                stringPoints = leadModel.getPointOfContact().get(i);
                            else
                                stringPoints += Constants.NEW_LINE + leadModel.getPointOfContact().get(i);
                        }
                    }
                    if (stringPoints == null)
                        stringPoints = "NA";
                    staticsMap.put("Point of Contact", stringPoints);


                    staticsAdapter = new LeadInfoAdapter(staticsMap, LeadInfoFragment.this);
                    rv_statics.setAdapter(staticsAdapter);
                    staticsAdapter.notifyDataSetChanged();
                    hideProgressDialog();
                }

                @Override
                public void onFailure(Call<LeadModel> call, Throwable t) {
                    Utils.toast(LeadInfoFragment.this.getActivity(), "Error Occured!!");
                    t.printStackTrace();
                    hideProgressDialog();

                }
            });
            // The button is hidden as soon as the request is queued, before any response arrives.
            btn_lead.setVisibility(View.GONE);
        } else {
            LinkedHashMap<String, Object> staticsMap = new LinkedHashMap<String, Object>();

            try {
                // Only the admin login type gets a referrer row.
                if (App.getType() == Constants.LOGIN_TYPE_ADMIN) {
                    if (leadObject.getReferrerInfo() != null) {

                        StringBuilder sb = new StringBuilder();
                        for (String key : leadObject.getReferrerInfo().keySet()) {


                            Object o = leadObject.getReferrerInfo().get(key);


                            // Gson reads untyped JSON numbers as Double. For example, 42.0 becomes
                            // the text "42.0", then the long 42, then "<b>key</b> :  42 <br>".
                            if (o instanceof Double) {
                                long number = Double.valueOf(new Gson().toJson(o)).longValue();
                                String s = String.format("<b>%s</b> :  %s <br>", key, number);


                                sb.append(s);
                            } else {
                                // Non-number values are turned into plain text. For example, "a:b"
                                // becomes JSON "\"a:b\"", loses its outer quotes and then its
                                // colon, giving "ab". A list ["x","y"] has its "," separators
                                // replaced by " , ", and the next line strips the brackets and
                                // quotes, giving "x , y".
                                String text = new Gson().toJson(o).replaceAll("^\"|\"$", "").replace(":", "").replaceAll("\\\",\\\"", " , ");
                                String s = String.format("<b>%s</b> :  %s <br>", key, text).replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\\"", "");

                                sb.append(s);

                            }
                        }
                        // The combined text holds tags, so the adapter renders this row as HTML.
                        staticsMap.put("Referrer Info", sb.toString());
                    } else {
                        // Without referrer info, this row shows the employee id instead. If that
                        // value is not a String, the adapter leaves the row's text empty.
                        staticsMap.put("Referrer Info", leadObject.getEmployeeID());

                    }

                }
            } catch (Throwable t) {
                // The referrer row is put only after it is fully built, so a failure while
                // building it drops just that row and the other rows still show.
                t.printStackTrace();
            }


            // The sector must be non-null, since trim is called on it.
            staticsMap.put("Lead Details", "Need Name :" + " " + leadObject.getSector().trim() +
                    Constants.NEW_LINE +
                    "Commission Applicable :" + " " + Constants.RUPEES_SIGN +
                    leadObject.getCommission() +
                    Constants.NEW_LINE +
                    "Submitted On :" + " " + leadObject.getClientIntroducedOn());
            String loations = TextUtils.join(",", leadObject.getLocationPresentIn());


            // An empty location list joins to an empty string, which is replaced here with "No
            // Location".
            if (loations == null || loations.trim().length() <= 0) {

                loations = "No Location";
            }
            // For example, locations "Pune,Delhi" and headquarters city "Mumbai" give "Location :
            // Pune,Delhi, Mumbai". The client name and headquarters city must be non-null, since
            // trim is called on them.
            staticsMap.put("Client Details", "Name :" + " " + leadObject.getMatchingClientName().trim() +
                    Constants.NEW_LINE +
                    "Contact :" + " " + leadObject.getContactPersonName() + " " +
                    "(" + leadObject.getContactNumber() + ")" +
                    Constants.NEW_LINE +
                    "Location :" + " " + loations.trim() + ", " +
                    leadObject.getMatchingPartnerHeadquarterCity().trim() +
                    Constants.NEW_LINE +
                    "Already Pitched :" + (leadObject.isAlreadyPitched() ? "Yes" : "No").trim()
            );
            // This is the only SCImageModel value, so this row alone uses the image layout: it
            // shows the comments as text and the lead's picture.
            staticsMap.put("Your Comments",
                    new SCImageModel(leadObject.getImageId(), leadObject.getImagePath(), leadObject.getComments()));


            staticsMap.put("Need Description", leadObject.getNeedDescription());
            if (leadObject.getGeoCoordinates() != null) {
                // The coordinates are appended to the locatinLink prefix as the maps query. The row
                // shows the link as text.
                staticsMap.put("Locate On Map", locatinLink + leadObject.getGeoCoordinates());
            } else {
                staticsMap.put("Locate On Map", "Location Not updated!");

            }


            staticsAdapter = new LeadInfoAdapter(staticsMap, LeadInfoFragment.this);
            rv_statics.setAdapter(staticsAdapter);
            staticsAdapter.notifyDataSetChanged();
            hideProgressDialog();
            // The button is shown and given its click listener only on this path, so onClick
            // always runs with a non-null leadObject.
            btn_lead.setVisibility(View.VISIBLE);
            btn_lead.setOnClickListener(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener, or attaching the
        // fragment throws.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onItemClick(long leadId) {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_lead:
                // This opens the submit screen for the lead's match id and then finishes the host
                // activity, so Back from the new screen does not return here.
                startActivity(SubmitLeadActivity.makeIntent(getActivity(), true, leadObject.getMatchID()));
                getActivity().finish();
                break;
            default:
                break;

        }
    }
}
