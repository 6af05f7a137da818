/*
 * Shows and edits the user's profile: a header photo plus a tabbed pager of four form pages, with
 * an industry-allocation page added once the profile arrives. On creation it loads the profile
 * from the server and copies values into the forms by matching each text field's tag to a key in
 * the response. It also builds the industry page from the ids in that response. getProfileObject
 * walks the same tagged fields the other way to build the map to send back. The photo path and id
 * are held both here and in App, and picking or removing a photo updates both and asks the hosting
 * MyProfileActivity to update the profile.
 */
package com.dratemex.shopclientsba.my_profile.profile_details;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ceylonlabs.imageviewpopup.ImagePopup;
import com.google.gson.internal.LinkedTreeMap;
import com.dratemex.shopclientsba.App;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.file_tracker.FileTrackerActivity;
import com.dratemex.shopclientsba.my_profile.MyProfileActivity;
import com.dratemex.shopclientsba.need_selection.industry_selection.IndustrySelectionFragment;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.Dialogs;
import com.dratemex.shopclientsba.utils.common.adapter.ViewPagerAdapter;
import com.dratemex.shopclientsba.utils.common.api.CoreResponse;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.dratemex.shopclientsba.utils.common.fragment.BaseFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Handles taps on the photo and on its label itself; both open the same photo options dialog.
 */
public class ProfileFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.img_profile_photo)
    CircleImageView img_profile_photo;
    @BindView(R.id.txt_img_lable)
    TextView txt_img_lable;

    /**
     * The four form pages are created once in setupViewPager and read through getView(), so their
     * views must exist whenever the profile is filled or collected.
     */
    FormBankDetailsFragment bankDetailsFragment;
    FormPersonalInfoFragment personalInfoFragment;
    FormAddressDetailsFragment addressDetailsFragment;
    FormEmergencyInfoFragment emergencyInfoFragment;
    /**
     * Null until displayProfile runs after a successful load; getProfileObject uses it without a
     * check, so it must only be called after the profile has loaded.
     */
    public IndustrySelectionFragment industrySelectionFragment;
    ViewPagerAdapter adapter;
    /**
     * The server's profile as parsed by Gson: personal and emergency fields at the top level, bank
     * and address fields in nested maps, plus the image and industry entries.
     */
    HashMap<String, Object> profileMap;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabLayout;

    MaterialDialog progressDialog;
    /**
     * Current photo path and image id; the path is null and the id 0 when there is no photo.
     */
    String imagePath;
    long imageId;
    /**
     * Request code for the photo picker, matched again in onActivityResult.
     */
    final int RESULT_UPLOAD_PIC = 543;

    /**
     * Packs the two values into the arguments bundle under "sc_id" and "canEdit".
     */
    public static ProfileFragment getInstance(long sc_id, boolean canEdit) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle b = new Bundle();
        b.putLong("sc_id", sc_id);
        b.putBoolean("canEdit", canEdit);
        fragment.setArguments(b);
        return fragment;
    }

    ImagePopup imagePopup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_profile, container, false);
        // Binding comes first because showPhoto and the click setup use the bound views. The
        // adapter must be set before the tab strip is linked to the pager, and the profile is
        // loaded last, after the form pages are created.
        ButterKnife.bind(this, view);
        showPhoto();
        imagePopup = new ImagePopup(getActivity());

        setCLicks(img_profile_photo, txt_img_lable);
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        loadProfile();
        return view;
    }


    /**
     * Fetches the profile asynchronously behind a progress dialog. A response with a body and a
     * response object fills the forms. Any other response shows a toast and closes the activity,
     * while a network failure only shows a toast and leaves the empty forms open. The dialog is
     * hidden on every path.
     */
    private void loadProfile() {
        showProgressDialog();
        RestClient.makeAPI().getProfile().enqueue(new Callback<CoreResponse<HashMap<String, Object>>>() {
            @Override
            public void onResponse(Call<CoreResponse<HashMap<String, Object>>> call, Response<CoreResponse<HashMap<String, Object>>> response) {
                RestClient.printCall(call, response, "getProfile");
                if (response != null && response.body() != null && response.body().getResponseObject() != null) {
                    profileMap = response.body().getResponseObject();
                    displayProfile();
                } else {
                    Utils.toast(getActivity(), "Unexpected response!!");
                    getActivity().finish();
                }
                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<CoreResponse<HashMap<String, Object>>> call, Throwable t) {
                t.printStackTrace();
                Utils.toast(getActivity(), "Failed to get profile!!");
                hideProgressDialog();
            }
        });
    }

    /**
     * Builds the map to send back. Bank and address fields go in as nested maps from
     * generateProfileData, and the selected sectors and industries come from the industry page's
     * adapter. Personal and emergency fields are added at the top level under their own tags.
     */
    public HashMap<String, Object> getProfileObject() {
        HashMap<String, Object> profileObject = new HashMap<>();
        profileObject.put("bankDetails", generateProfileData(bankDetailsFragment));
        profileObject.put("addressDetails", generateProfileData(addressDetailsFragment));
        profileObject.put("addressDetails", generateProfileData(addressDetailsFragment));
        profileObject.put("assignedSector", industrySelectionFragment.getIndustrySelectionAdapter().getSelectedSectors());
        profileObject.put("assignedIndustry", industrySelectionFragment.getIndustrySelectionAdapter().getSelectedIndustries());
        Timber.d("imagePath imagePath imagePath : " + imagePath);
        // With no photo, the path is sent as "" instead of being left out. imageId is the loaded
        // profile's, or the picked image's once one is picked.
        if (imagePath == null) {
            profileObject.put("imagePath", "");
        } else {
            profileObject.put("imagePath", imagePath);
        }
        profileObject.put("imageId", imageId);
        // Emergency and personal fields are merged into one set so a single loop writes them; if
        // the emergency lookup gives null, the personal set is used alone.
        Set<EditText> editTexts = Utils.getAllViews((ViewGroup) emergencyInfoFragment.getView(), EditText.class);
        if (editTexts != null) {
            editTexts.addAll(Utils.getAllViews((ViewGroup) personalInfoFragment.getView(), EditText.class));
        } else {
            editTexts = Utils.getAllViews((ViewGroup) personalInfoFragment.getView(), EditText.class);
        }

        if (editTexts != null) {
            for (EditText editText : editTexts) {
                // Untagged fields are skipped; a tag equal to a key already in the map replaces
                // that entry.
                if (editText != null && editText.getTag() != null)
                    profileObject.put((String) editText.getTag(), editText.getText().toString());
            }
        }

        return profileObject;
    }

    /**
     * Maps each tagged text field in the fragment's view to its current text. For example, a field
     * tagged "city" holding "Leeds" becomes the entry "city" to "Leeds". Fields without a tag are
     * left out. The fragment must already have a view, since its root is cast to ViewGroup and
     * searched.
     */
    public HashMap<String, Object> generateProfileData(Fragment fragment) {
        HashMap<String, Object> objectHashMap = new HashMap<>();
        Set<EditText> editTexts = Utils.getAllViews((ViewGroup) fragment.getView(), EditText.class);
        for (EditText editText : editTexts) {
            if (editText != null && editText.getTag() != null)
                objectHashMap.put((String) editText.getTag(), editText.getText().toString());
        }
        return objectHashMap;
    }

    /**
     * Copies the loaded profile into the pages by tag: bank and address fields read from their
     * nested maps, and personal and emergency fields from the top level. A field whose tag is
     * absent keeps its text. It then appends the industry page with the saved selections, and
     * finally takes the photo path and id.
     */
    private void displayProfile() {

        if (profileMap != null) {

            if (profileMap.containsKey("bankDetails")) {
                // Gson parses a nested JSON object inside an untyped map as a LinkedTreeMap, hence
                // this cast; each value is then cast to String when written into a field.
                LinkedTreeMap<String, Object> bankDetails = (LinkedTreeMap<String, Object>) profileMap.get("bankDetails");
                Set<EditText> editTexts = Utils.getAllViews((ViewGroup) bankDetailsFragment.getView(), EditText.class);
                for (EditText editText : editTexts
                        ) {
                    if (editText != null)
                        if (editText.getTag() != null)
                            if (bankDetails.containsKey((String) editText.getTag()))
                                editText.setText((String) bankDetails.get((String) editText.getTag()));
                }
            }
            if (profileMap.containsKey("addressDetails")) {
                LinkedTreeMap<String, Object> addressDetails = (LinkedTreeMap<String, Object>) profileMap.get("addressDetails");
                Set<EditText> editTexts = Utils.getAllViews((ViewGroup) addressDetailsFragment.getView(), EditText.class);
                for (EditText editText : editTexts) {
                    if (editText != null)
                        if (editText.getTag() != null)
                            if (addressDetails.containsKey((String) editText.getTag()))
                                editText.setText((String) addressDetails.get((String) editText.getTag()));
                }
            }

            Set<EditText> editTexts = Utils.getAllViews((ViewGroup) emergencyInfoFragment.getView(), EditText.class);
            if (editTexts != null) {
                editTexts.addAll(Utils.getAllViews((ViewGroup) personalInfoFragment.getView(), EditText.class));
            } else {
                editTexts = Utils.getAllViews((ViewGroup) personalInfoFragment.getView(), EditText.class);
            }
            if (editTexts != null && editTexts.size() > 0) {
                for (EditText editText : editTexts) {
                    if (editText != null && editText.getTag() != null)
                        if (profileMap.containsKey((String) editText.getTag()))
                            editText.setText((String) profileMap.get((String) editText.getTag()));
                }
            }

            Set<Long> selectedIndustries = new HashSet<>();
            // Gson reads untyped JSON numbers as Double, so ids come in as Double and are narrowed
            // to long: 12.0 becomes 12. Duplicate ids collapse in the set. A profile without the
            // list starts with none selected.
            if (profileMap.get("assignedIndustry") != null) {
                for (Double l : new HashSet<Double>((ArrayList<Double>) profileMap.get("assignedIndustry"))) {
                    selectedIndustries.add(l.longValue());
                }
            }
            // A new industry page is created and appended on each call, taking index 4 after the
            // four form pages, which is the position onPageSelected watches.
            industrySelectionFragment = IndustrySelectionFragment.getInstance(selectedIndustries);
            adapter.addFragment(industrySelectionFragment, "Allocation Details");
            adapter.notifyDataSetChanged();

        }

        // The path is also stored in App because showPhoto reads the photo from there.
        if (profileMap.containsKey("imagePath")) {
            imagePath = (String) profileMap.get("imagePath");
            App.setPhoto(imagePath);
            showPhoto();
        }
        if (profileMap.get("imageId") != null) {
            // Gson gives the id as a Double, so 57.0 becomes 57 here.
            imageId = ((Double) profileMap.get("imageId")).longValue();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_profile_photo:
                profileImgClick();
                break;
            case R.id.txt_img_lable:
                profileImgClick();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the drawable currently in the circle view full screen on a black background.
     */
    public void enlargeImage() {
        imagePopup.setBackgroundColor(Color.BLACK);
        imagePopup.setFullScreen(true);
        imagePopup.initiatePopup(img_profile_photo.getDrawable());
        imagePopup.viewPopup();
    }

    /**
     * Offers three actions by index: 0 enlarges the photo, 1 opens the file picker with the
     * RESULT_UPLOAD_PIC request code, and 2 removes the photo.
     */
    public void profileImgClick() {
        Dialogs.singleChoiceDialog(getActivity(), "Select option", new String[]{
                        "Enlarge Photo",
                        "Change photo",
                        "Remove Photo",},
                new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        switch (which) {
                            case 0:
                                enlargeImage();
                                break;
                            case 1:
                                startActivityForResult(FileTrackerActivity.makeIntent(getActivity(), "Profile_Pic", FileTrackerActivity.SOURCE_ALL, Constants.PERMISSION_MESSAGE), RESULT_UPLOAD_PIC);
                                break;

                            case 2:
                                // Removal clears the photo here and in App, so getProfileObject
                                // afterwards sends an empty path and id 0, before the host
                                // activity is asked to update the profile.
                                App.setPhoto(null);
                                imagePath = null;
                                imageId = 0;
                                if (getActivity() instanceof MyProfileActivity) {
                                    ((MyProfileActivity) getActivity()).updateProfile();
                                }
                                showPhoto();
                                break;

                            default:
                                break;
                        }
                        return false;
                    }
                });
    }

    private void loadImage() {
        EasyImage.openChooserWithGallery(this, "Prick photo from", 0);
    }

    /**
     * Creates the four form pages and adds them in tab order personal, address, bank, emergency,
     * at indices 0 to 3.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getFragmentManager());
        addressDetailsFragment = FormAddressDetailsFragment.newInstance();
        emergencyInfoFragment = FormEmergencyInfoFragment.newInstance();
        bankDetailsFragment = FormBankDetailsFragment.newInstance();
        personalInfoFragment = FormPersonalInfoFragment.newInstance();
        adapter.addFragment(personalInfoFragment, "Personal Details");
        adapter.addFragment(addressDetailsFragment, "Address Details");
        adapter.addFragment(bankDetailsFragment, "Bank Details");
        adapter.addFragment(emergencyInfoFragment, "Emergency Details");
        viewPager.setAdapter(adapter);
        // A limit of 4 keeps up to four pages alive on either side of the current one, which
        // covers all five pages, so every form's view stays created for the getView() lookups.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Index 4 is the industry page appended by displayProfile, and it is the only page
                // that shows the search button. Leaving it hides the button, closes an open search
                // and, if the industry page exists, passes it an empty query. These casts require
                // the host to be MyProfileActivity.
                if (position == 4) {
                    ((MyProfileActivity) getContext()).fab_search.show();
                } else {
                    if (((MyProfileActivity) getContext()).fab_search.getVisibility() == View.VISIBLE) {
                        ((MyProfileActivity) getContext()).fab_search.hide();
                    }
                    if (((MyProfileActivity) getContext()).search_view.getVisibility() == View.VISIBLE) {
                        ((MyProfileActivity) getContext()).search_view.closeSearch();
                        if (industrySelectionFragment != null) {
                            industrySelectionFragment.search("");
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying an intent are handled. For the photo request, the returned path
        // and id (0 when absent) replace the current ones and go to App and the header, and then
        // the host activity is asked to update the profile.
        if (data != null) {
            switch (requestCode) {
                case RESULT_UPLOAD_PIC:
                    imagePath = data.getStringExtra("imagePath");
                    imageId = data.getLongExtra("imageId", 0);
                    Timber.d("2imageId : " + imageId);
                    Timber.d("2imagePath : " + imagePath);
                    App.setPhoto(imagePath);
                    showPhoto();
                    if (getActivity() instanceof MyProfileActivity) {
                        ((MyProfileActivity) getActivity()).updateProfile();
                    }
                    break;
            }
        }
    }

    /**
     * Loads the path held in App rather than imagePath, with profile_icon passed as the default
     * image; that is why every path change is first written to App.
     */
    private void showPhoto() {
        Utils.loadImage(getActivity(), App.getPhoto(), R.drawable.profile_icon, img_profile_photo);
    }
}
