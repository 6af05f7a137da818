/*
 * Tests the profile screen of a freshly registered user: edits made across several pages, an
 * industry picked through the search filter, and a photo that is set, removed, or changed on the
 * server while the app holds none. Each test opens the screen through the same intent the banner
 * uses and waits until the name field has loaded. It saves through the done menu item or the photo
 * options, then checks the result either on the screen that reopens or by reading the profile back
 * from the server.
 */
package com.dratemex.shopclientsba;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.dratemex.shopclientsba.file_tracker.FileTrackerActivity;
import com.dratemex.shopclientsba.file_tracker.FilesTracker;
import com.dratemex.shopclientsba.my_profile.MyProfileActivity;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.api.RestClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job 22: the profile's pages, their edits, the industries search and the photo. */
@RunWith(AppTestRunner.class)
public class ProfileTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** The form field for a profile key (each EditText's tag is its key). */
    private static EditText field(Activity screen, String key) {
        // The search covers the whole window and returns the first view carrying that tag. A key
        // with no field gives null, and callers then fail on getText().
        return screen.getWindow().getDecorView().findViewWithTag(key);
    }

    /** Opens the profile as the "screen_profile" banner does, and waits for it to fill. */
    private Activity open(String name) {
        // The intent carries the logged-in user's own id, taken from App, so the screen loads the
        // current session's profile.
        Activity screen = Host.launch(MyProfileActivity.makeIntent(app, App.getSC_ID(), true));
        Host.await("profile", () -> name.equals(field(screen, "name").getText().toString()));
        return screen;
    }

    /** Picks an option of the photo's option list. */
    private static void choose(String option) {
        // The option list opens asynchronously, so the test waits for the option's text to show
        // before clicking it.
        Host.await(option, () -> Host.dialogText().contains(option));
        Host.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option);
    }

    /** The industries that the industries page lists (or only those ticked), by name. */
    private static String industries(Activity screen, boolean tickedOnly) {
        // A TreeSet both sorts and removes duplicates, so the joined result is stable. For
        // example, a single visible box gives just "IT Services".
        Set<String> names = new TreeSet<>();
        for (CheckBox box : Utils.getAllViews((ViewGroup) screen.getWindow().getDecorView(), CheckBox.class))
            if (box.getVisibility() == View.VISIBLE && (box.isChecked() || !tickedOnly)) names.add(box.getText().toString());
        return String.join(",", names);
    }

    @Test
    public void editsOnEachPageAndAnIndustryFoundBySearchComeBackOnTheNextLoad() {
        Host.register("Paro Profile", "paro.profile@shopclient.test", "9822070901", "profile1");
        Host.login("paro.profile@shopclient.test", "profile1");
        Activity screen = open("Paro Profile");
        assertEquals("paro.profile@shopclient.test", field(screen, "emailId").getText().toString());
        assertEquals("9822070901", field(screen, "contactNumber").getText().toString());
        field(screen, "gender").setText("Female");
        field(screen, "addressLine1").setText("12 MG Road");
        field(screen, "bankName").setText("State Bank");
        field(screen, "emergencyContactName").setText("Raj");

        MyProfileActivity profile = (MyProfileActivity) screen;
        // The search button is hidden on the first page and is expected to appear only once
        // "Allocation Details" is open.
        assertFalse(profile.fab_search.isShown());
        Host.await("industries page", () -> industries(screen, false).contains("IT Services"));
        Host.clickText(screen.getWindow().getDecorView(), "Allocation Details");
        Host.await("search button", () -> profile.fab_search.isShown());
        profile.fab_search.performClick();
        // The query "it" must narrow the visible industries to exactly one, which the
        // exact-equality wait checks.
        profile.search_view.setQuery("it", false);
        Host.await("filtered", () -> industries(screen, false).equals("IT Services"));
        Host.clickText(screen.getWindow().getDecorView(), "IT Services");
        // Done saves the profile, and the screen is then started again. runUntil picks up that new
        // instance, which must show the saved values.
        shadowOf(screen).clickMenuItem(R.id.action_done);

        Activity again = Host.runUntil(MyProfileActivity.class);
        Host.await("reloaded", () -> "Female".equals(field(again, "gender").getText().toString()));
        assertEquals("12 MG Road", field(again, "addressLine1").getText().toString());
        assertEquals("State Bank", field(again, "bankName").getText().toString());
        assertEquals("Raj", field(again, "emergencyContactName").getText().toString());
        Host.await("industries page", () -> industries(again, false).contains("IT Services"));
        assertEquals("IT Services", industries(again, true));
    }

    @Test
    public void aPhotoFromTheFileTrackerIsSavedWithTheProfileAndCanBeRemoved() throws Exception {
        Host.register("Pavi Photo", "pavi.photo@shopclient.test", "9822070902", "profile2");
        Host.login("pavi.photo@shopclient.test", "profile2");
        Activity screen = open("Pavi Photo");
        screen.findViewById(R.id.img_profile_photo).performClick();
        choose("Change photo");
        Intent pick = Host.nextStarted();
        assertEquals(FileTrackerActivity.class.getName(), pick.getComponent().getClassName());
        // What FileTrackerActivity returns once it has uploaded the picked photo.
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "me.png",
                RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3}));
        // The upload uses the image type that the profile put into the pick intent. This matches
        // what the file tracker would send.
        FilesTracker uploaded = RestClient.makeAPI().uploadFile(file, pick.getStringExtra("imageType")).execute().body().getResponseObject();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("imagePath", uploaded.getUrl()).putExtra("imageId", uploaded.getFileID()));

        Activity again = Host.runUntil(MyProfileActivity.class);
        Map<String, Object> saved = RestClient.makeAPI().getProfile().execute().body().getResponseObject();
        assertEquals(uploaded.getUrl(), saved.get("imagePath"));
        // Numbers in the untyped profile map come back as doubles, so the file id is widened
        // before it is compared.
        assertEquals((double) uploaded.getFileID(), saved.get("imageId"));
        Host.await("reloaded", () -> "Pavi Photo".equals(field(again, "name").getText().toString()));
        // The reload also stores the photo's URL in App for other screens to use.
        assertEquals(uploaded.getUrl(), App.getPhoto());

        // The label under the photo opens the same option list as the photo itself.
        again.findViewById(R.id.txt_img_lable).performClick();
        choose("Remove Photo");
        Host.runUntil(MyProfileActivity.class);
        saved = RestClient.makeAPI().getProfile().execute().body().getResponseObject();
        assertEquals("", saved.get("imagePath"));
        // Removing the photo is expected to clear the path to an empty string and reset the id to
        // zero on the server.
        assertEquals(0.0, saved.get("imageId"));
    }

    @Test
    public void aPhotoChangedElsewhereShowsOnceTheProfileLoadsAndStaysWithTheNextSave() throws Exception {
        Host.register("Pia Picture", "pia.picture@shopclient.test", "9822070903", "profile3");
        Host.login("pia.picture@shopclient.test", "profile3");
        // Changed from another device: the app still holds no photo.
        FilesTracker photo = Host.upload("Profile_Pic");
        Map<String, Object> change = new HashMap<>();
        change.put("imagePath", photo.getUrl());
        change.put("imageId", photo.getFileID());
        // The photo is set directly through the API before the screen opens. This mimics a change
        // made on another device while the app holds no photo.
        RestClient.makeAPI().updateProfile(change).execute();
        Activity screen = open("Pia Picture");
        ImageView view = screen.findViewById(R.id.img_profile_photo);
        // The image counts as loaded once its drawable is no longer the profile_icon placeholder.
        Host.await("photo", () -> shadowOf(view.getDrawable()).getCreatedFromResId() != R.drawable.profile_icon);

        field(screen, "gender").setText("Female");
        Host.await("industries page", () -> industries(screen, false).contains("IT Services"));
        shadowOf(screen).clickMenuItem(R.id.action_done);
        Host.runUntil(MyProfileActivity.class);
        Map<String, Object> saved = RestClient.makeAPI().getProfile().execute().body().getResponseObject();
        assertEquals("Female", saved.get("gender"));
        // Saving only a gender change must keep the photo the server already holds, rather than
        // overwriting it with the empty photo the app started with.
        assertEquals(photo.getUrl(), saved.get("imagePath"));
        assertEquals((double) photo.getFileID(), saved.get("imageId"));
    }
}
