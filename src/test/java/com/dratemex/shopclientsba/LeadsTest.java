/*
 * Covers submitting leads, the leads and deals tabs, the pipeline list with deletes, edits and
 * paging, location updates and photo uploads. The static helpers create a fresh partner, save
 * leads through the API, and end a session by resetting its password. They also read lists, wait
 * for every HTTP call to finish, and play the camera or the picker. Tests mix API calls with UI
 * taps, then read the server back through RestClient to check what was saved. settle must run
 * before checking server state after an app call, because the app's requests are asynchronous.
 */
package com.dratemex.shopclientsba;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dratemex.shopclientsba.activity.UpdateLocation;
import com.dratemex.shopclientsba.city_selection.LocationSelectionActivity;
import com.dratemex.shopclientsba.file_tracker.FileTrackerActivity;
import com.dratemex.shopclientsba.lead.LeadsFragment;
import com.dratemex.shopclientsba.lead.SubmitLeadActivity;
import com.dratemex.shopclientsba.lead.model.SubmitLeadModel;
import com.dratemex.shopclientsba.my_pipeline.MyPipeLineActivity;
import com.dratemex.shopclientsba.registration.model.RegistrationModel;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import server.TestServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12 to 15: submitting a lead, leads and deals, the pipeline, locations and photos. */
@RunWith(AppTestRunner.class)
public class LeadsTest {

    /** Registers a new partner (its own leads, nobody else's) and logs in as it. */
    static Activity newPartner(String name, String number) throws IOException {
        // A fresh account per test keeps each test's leads apart. The email is built from the
        // number, so endSession can target the same account later.
        RegistrationModel account = new RegistrationModel();
        account.setName(name);
        account.setContactNumber(number);
        account.setEmailId(number + "@shopclient.test");
        account.setCity("Pune");
        account.setPassword("lead12");
        // Fails at once if the server refuses the registration, instead of failing later at login.
        assertNotNull(RestClient.makeAPI().saveRegistration(account).execute().body().getResponseObject());
        return Host.login(number + "@shopclient.test", "lead12");
    }

    /** Saves a lead of the logged-in user through the API; returns its id. */
    static long saveLead(long needId, String client, String city, String location, String number, int leadType) throws IOException {
        SubmitLeadModel lead = new SubmitLeadModel();
        lead.setSharedNeedID(needId);
        lead.setClientName(client);
        lead.setHeadQuarterCity(city);
        // Cities and locations are single-element HashSets built from the given city and location,
        // so the lead appears under exactly those.
        lead.setCitysPresentIn(new HashSet<>(Collections.singleton(city)));
        lead.setLocationPresentIn(new HashSet<>(Collections.singleton(location)));
        lead.setAddress("1 Main Road");
        lead.setContactPersonName("Ria Shah");
        lead.setContactNumber(number);
        lead.setLeadType(leadType);
        String answer = (String) RestClient.makeAPI().submitLead(lead).execute().body().getResponseObject();
        // The id is whatever follows the first colon of the server's answer. For example, an
        // answer "saved:42" yields 42. The answer must contain a colon, and the second part must
        // be a number.
        return Long.parseLong(answer.split(":")[1]);
    }

    static RecyclerView list(Activity activity, int page) {
        // A negative page means the list lives in the activity itself, as in the pipeline.
        // Otherwise it is the list inside that pager page's fragment.
        RecyclerView list = page < 0 ? activity.findViewById(R.id.rv_statics)
                : Host.page(activity, page).getView().findViewById(R.id.rv_statics);
        // Rows are bound only after the server answers, so the helper waits for at least one
        // attached child.
        Host.await("rows", () -> list.getChildCount() > 0);
        return list;
    }

    /** The shown row of the list that holds the text. */
    static View row(RecyclerView list, String text) {
        // Only attached children are searched, so the row must be laid out on screen; rows
        // scrolled away are not found.
        for (int i = 0; i < list.getChildCount(); i++)
            if (Host.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    /** Waits until every call that the app made has its answer, and lets the app take it. */
    static void settle() {
        // Reaches the OkHttp dispatcher behind RestClient's call factory, so the count covers
        // every call the app has in flight.
        Dispatcher calls = ((OkHttpClient) RestClient.getClient().callFactory()).dispatcher();
        Host.await("answers", () -> calls.runningCallsCount() == 0);
        // Idling after the calls end runs the callbacks they posted to the main looper. Without
        // it, the app would not yet have applied the answers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ends the account's session, as a password changed elsewhere does. */
    static void endSession(String email) throws IOException {
        Map<String, Object> reset = new HashMap<>();
        reset.put("email", email);
        // Asks for a reset OTP, reads it back from the test server, and sets a new password. The
        // app's stored session for this email is then refused.
        RestClient.makeAPI().requestResetOtp(reset).execute();
        reset.put("otp", TestServer.get().lastOtp(email));
        reset.put("password", "other12");
        RestClient.makeAPI().resetPassword(reset).execute();
    }

    static String title(AppCompatActivity activity) {
        // String.valueOf turns a missing title into "null", so comparisons never throw.
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(DialogAction action) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).performClick();
    }

    /** Waits for the app to start an activity for that action. */
    static Intent awaitStarted(String action) {
        Intent[] found = new Intent[1];
        Host.await(action, () -> {
            // Each poll removes one started intent. Intents with another action are dropped and
            // are not seen by later Host.nextStarted calls.
            Intent next = Host.nextStarted();
            if (next != null && action.equals(next.getAction())) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    /** Plays the camera: writes a photo where the capture request asks and returns it. */
    static void takePhoto(Activity tracker) throws IOException {
        Intent capture = awaitStarted(MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture request names the output file in EXTRA_OUTPUT. The fake photo is written to
        // that path as a 64 by 48 JPEG at quality 90.
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returns RESULT_OK with an empty intent, as a camera does after writing to the requested
        // file.
        shadowOf(tracker).receiveResult(capture, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void aLeadSubmittedFromANeedGoesOnToUpdateLocation() throws Exception {
        // Storage and camera permissions are granted up front, so the photo step reaches the
        // capture request with no permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity home = newPartner("Lena Lead", "9705000001");
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView needs = Host.page(home, 1).getView().findViewById(R.id.rv_statics);
        Host.await("needs", () -> needs.getChildCount() > 0);
        // Tapping the lead button of the first need opens the lead form for that need. The saved
        // lead is later checked to carry need 501.
        needs.getChildAt(0).findViewById(R.id.btn_lead).performClick();

        Activity lead = Host.runUntil(SubmitLeadActivity.class);
        ViewPager pager = lead.findViewById(R.id.viewpager);
        // The first tab shows the need's details. Waiting for the need's text ensures it loaded
        // before the form tab is used.
        Host.await("need info", () -> Host.texts(pager).contains("Looking for bakeries"));
        ((TabLayout) lead.findViewById(R.id.tabs)).getTabAt(1).select();
        type(lead, R.id.edt_merchant_name, "Crumbs & Co");
        lead.findViewById(R.id.edt_hq_city).performClick();
        Host.await("cities", () -> Host.dialogText().contains("Select Headquarter City"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).setSelectedIndex(0);
        click(DialogAction.POSITIVE);
        NeedsTest.pick(lead, R.id.edt_location_present_in, LocationSelectionActivity.class, "Kot", "Kothrud");

        Host.page(lead, 1).getView().findViewById(R.id.img_client_pic).performClick();
        Activity tracker = Host.runUntil(FileTrackerActivity.class);
        takePhoto(tracker);
        // The tracker finishes only after the upload completes. Only then is its result handed
        // back to the lead form, which sets the picture.
        Host.await("upload", tracker::isFinishing);
        Host.returnResult(lead, tracker);

        type(lead, R.id.edt_address, "7 Karve Road");
        type(lead, R.id.edt_contact_person_name, "Omar Baker");
        type(lead, R.id.edt_contact_person_number, "9822233344");
        lead.findViewById(R.id.btn_proceed).performClick();
        // Submitting asks for confirmation; pressing positive sends the lead.
        click(DialogAction.POSITIVE);
        Host.await("submitted", lead::isFinishing);
        Intent update = Host.nextStarted();
        assertEquals(UpdateLocation.class.getName(), update.getComponent().getClassName());
        // The form finishes and opens UpdateLocation for the new lead. The intent carries the lead
        // flag, the client name and the lead id read below.
        assertTrue(update.getBooleanExtra("isLead", false));
        assertEquals("Crumbs & Co", update.getStringExtra("clientName"));

        SubmitLeadModel saved = RestClient.makeAPI().getLeadResponseObjByID(update.getLongExtra("id", 0)).execute().body().getResponseObject();
        assertEquals(501, saved.getSharedNeedID());
        assertEquals("Pune", saved.getHeadQuarterCity());
        assertTrue(saved.getLocationPresentIn().contains("Kothrud"));
        // The saved image path points at the server's file endpoint, which shows that the uploaded
        // photo's path was stored with the lead.
        assertTrue(saved.getImagePath().contains("/api/data/file/"));
    }

    @Test
    public void eachMissingOrBadFieldOfTheLeadFormShowsItsError() {
        Activity lead = Host.launch(SubmitLeadActivity.makeIntent(RuntimeEnvironment.getApplication(), true, 503));
        ((TabLayout) lead.findViewById(R.id.tabs)).getTabAt(1).select();
        type(lead, R.id.edt_contact_email, "vik@");
        // The fields are checked in this order, and each submit reports only the first invalid
        // one. The contact number field appears twice: typing 12345 is still invalid, and only
        // 9833344455 passes. The email "vik@" is caught last.
        int[] fields = {R.id.edt_merchant_name, R.id.edt_hq_city, R.id.edt_address, R.id.edt_contact_person_name,
                R.id.edt_contact_person_number, R.id.edt_contact_person_number, R.id.edt_contact_email};
        String[] errors = {"Invalid Merchant Name", "Invalid HQ City", "Invalid Address", "Invalid Contact Name",
                "Invalid Contact Number", "Invalid Contact Number", "Invalid Email"};
        String[] typed = {"Mart One", "Mumbai", "2 Hill Road", "Vik Rao", "12345", "9833344455", ""};
        for (int i = 0; i < fields.length; i++) {
            lead.findViewById(R.id.btn_proceed).performClick();
            click(DialogAction.POSITIVE);
            assertEquals(errors[i], String.valueOf(((EditText) lead.findViewById(fields[i])).getError()));
            assertEquals("Failed to submit lead!!!", ShadowToast.getTextOfLatestToast());
            // Typing a valid value into the field just reported moves the next submit on to the
            // following field.
            type(lead, fields[i], typed[i]);
        }
        // After seven failed submits the form is still open; nothing was sent.
        assertFalse(lead.isFinishing());
    }

    @Test
    public void theLeadFormOfANeedThatIsGoneSaysSo() {
        // Need 599 is not on the server. The form shows an error toast and closes its progress
        // dialog instead of leaving it up.
        Host.launch(SubmitLeadActivity.makeIntent(RuntimeEnvironment.getApplication(), true, 599));
        Host.await("error", () -> "Error Occured!!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Host.dialogText().contains("Please wait"));
    }

    @Test
    public void anEditedLeadSubmittedAsNewReplacesTheOldOnlyOnceItIsInAndKeepsItsCities() throws Exception {
        newPartner("Edi Edit", "9705000006");
        // The lead is saved with lead type 1, as the pipeline tests also use, and its full record
        // is read back to open the edit form.
        long old = saveLead(502, "Mint Market", "Pune", "Baner", "9844400041", 1);
        SubmitLeadModel saved = RestClient.makeAPI().getLeadResponseObjByID(old).execute().body().getResponseObject();
        // The edit intent's flag makes this edit submit as a new lead, replacing the one it came
        // from.
        Activity edit = Host.launch(SubmitLeadActivity.makeEditIntent(RuntimeEnvironment.getApplication(), saved, true));
        ((TabLayout) edit.findViewById(R.id.tabs)).getTabAt(1).select();
        // An invalid field stops the submit; the lead being edited stays.
        type(edit, R.id.edt_merchant_name, "");
        edit.findViewById(R.id.btn_proceed).performClick();
        click(DialogAction.POSITIVE);
        assertEquals("Failed to submit lead!!!", ShadowToast.getTextOfLatestToast());
        settle();
        // A submit stopped by validation must not delete the old lead. settle makes sure any call
        // the app made has ended before checking.
        assertTrue(RestClient.makeAPI().getLeadResponseObjByID(old).execute().isSuccessful());

        // Cities present in, then the headquarter city: all three are kept.
        edit.findViewById(R.id.edt_city_present_in).performClick();
        Host.await("cities", () -> Host.dialogText().contains("Select cities presentIn"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).setSelectedIndices(new Integer[]{1, 2});
        click(DialogAction.POSITIVE);
        edit.findViewById(R.id.edt_hq_city).performClick();
        Host.await("headquarter", () -> Host.dialogText().contains("Select Headquarter City"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).setSelectedIndex(0);
        click(DialogAction.POSITIVE);
        type(edit, R.id.edt_merchant_name, "Mint Mart");
        edit.findViewById(R.id.btn_proceed).performClick();
        click(DialogAction.POSITIVE);
        Host.await("submitted", edit::isFinishing);
        // The id of the new lead comes from the UpdateLocation intent started after the submit.
        long id = Host.nextStarted().getLongExtra("id", 0);
        settle();
        // After settle, fetching the old id fails: the old lead is deleted once the new one is
        // saved.
        assertFalse(RestClient.makeAPI().getLeadResponseObjByID(old).execute().isSuccessful());
        SubmitLeadModel lead = RestClient.makeAPI().getLeadResponseObjByID(id).execute().body().getResponseObject();
        assertEquals("Mint Mart", lead.getClientName());
        // HashSet equality ignores order, so only which cities were kept matters.
        assertEquals(new HashSet<>(Arrays.asList("Mumbai", "Bengaluru", "Pune")), lead.getCitysPresentIn());
    }

    @Test
    public void pipelineDeletesTheRowTappedAndKeepsARowTheServerRefuses() throws Exception {
        newPartner("Dov Delete", "9705000007");
        // The pipeline lists the newest first: Gulf Grill, Fig Foods, Echo Eats.
        saveLead(502, "Echo Eats", "Pune", "Baner", "9844400006", 1);
        long second = saveLead(502, "Fig Foods", "Pune", "Baner", "9844400007", 1);
        saveLead(502, "Gulf Grill", "Pune", "Baner", "9844400008", 1);
        RecyclerView list = list(Host.launch(MyPipeLineActivity.makeIntent(RuntimeEnvironment.getApplication())), -1);
        row(list, "Gulf Grill").findViewById(R.id.img_delete).performClick();
        click(DialogAction.POSITIVE);
        // The first delete removes the top row; Fig Foods then moves into that position.
        Host.await("first deleted", () -> !Host.texts(list).contains("Gulf Grill"));
        // The row below the deleted one is not bound again.
        row(list, "Fig Foods").findViewById(R.id.img_delete).performClick();
        click(DialogAction.POSITIVE);
        Host.await("second deleted", () -> !Host.texts(list).contains("Fig Foods"));
        assertTrue(Host.texts(list).contains("Echo Eats"));
        // The server no longer has the second lead, so the tap deleted the right one.
        assertFalse(RestClient.makeAPI().getLeadResponseObjByID(second).execute().isSuccessful());

        // The server refuses the delete: the row stays.
        endSession("9705000007@shopclient.test");
        row(list, "Echo Eats").findViewById(R.id.img_delete).performClick();
        click(DialogAction.POSITIVE);
        // With the session ended the delete is refused. An error toast is shown, and the row stays
        // in the list.
        Host.await("refused", () -> "Error occured!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Host.texts(list).contains("Echo Eats"));
    }

    @Test
    public void aPipelineRowOpensItsOwnLeadAfterAnEarlierRowIsDeleted() throws Exception {
        newPartner("Oda Open", "9705000008");
        // All four leads use the same number. With the newest first, Kiwi Kitchen is on top.
        for (String client : new String[]{"Haze Cafe", "Iris Inn", "Jade Juice", "Kiwi Kitchen"})
            saveLead(502, client, "Pune", "Baner", "9844400009", 1);
        RecyclerView list = list(Host.launch(MyPipeLineActivity.makeIntent(RuntimeEnvironment.getApplication())), -1);
        row(list, "Kiwi Kitchen").findViewById(R.id.img_delete).performClick();
        click(DialogAction.POSITIVE);
        Host.await("deleted", () -> !Host.texts(list).contains("Kiwi Kitchen"));
        // The last row comes into view after the delete.
        Host.clickText(Host.item(list, 2), "Edit/Submit");
        Activity edit = Host.runUntil(SubmitLeadActivity.class);
        ((TabLayout) edit.findViewById(R.id.tabs)).getTabAt(1).select();
        assertEquals("Haze Cafe", ((EditText) edit.findViewById(R.id.edt_merchant_name)).getText().toString());
    }

    @Test
    public void pipelinePagesOnAfterAFailedPageAndAfterItsSessionEnds() throws Exception {
        newPartner("Pam Pages", "9705000009");
        // Eleven leads with numbers from 9844400021 to 9844400031. Pages of five give three pages:
        // 11–7, 6–2 and 1.
        for (int i = 1; i <= 11; i++) saveLead(502, "Page Lead " + i, "Pune", "Baner", "98444000" + (20 + i), 1);
        AppCompatActivity pipeline = (AppCompatActivity) Host.launch(MyPipeLineActivity.makeIntent(RuntimeEnvironment.getApplication()));
        RecyclerView list = list(pipeline, -1);
        // The title counts the rows loaded so far, so 5 means only the first page is in.
        assertEquals("My Pipeline (5)", title(pipeline));
        // The server is out of reach while the second page is asked for.
        Host.offline(() -> {
            // Scrolling to position 4, the last row of page one, asks for the next page while the
            // server is down. settle lets that failure be handled before the server comes back.
            Host.item(list, 4);
            settle();
        });
        Host.item(list, 0);
        // Scrolling away and back to the last row asks for the second page again, now with the
        // server up.
        Host.item(list, 4);
        Host.await("second page", () -> title(pipeline).equals("My Pipeline (10)"));
        // With the newest first, position 5 holds the first row of page two: Page Lead 6.
        assertTrue(Host.texts(Host.item(list, 5)).contains("Page Lead 6"));

        // The third page is refused: the rows stay.
        endSession("9705000009@shopclient.test");
        Host.item(list, 9);
        settle();
        // The third page is refused after the session ends. The count stays at 10, and the loaded
        // rows are kept.
        assertEquals("My Pipeline (10)", title(pipeline));
    }

    @Test
    public void thePipelineShowsItsRowsInANewViewAndLetsTheUserLeaveBeforeALeadArrives() throws Exception {
        newPartner("Vic View", "9705000010");
        saveLead(502, "Lime Lounge", "Pune", "Baner", "9844400031", 1);
        // The controller is kept so the activity can be paused, stopped and destroyed later in the
        // test.
        ActivityController<MyPipeLineActivity> controller = Robolectric.buildActivity(MyPipeLineActivity.class).setup();
        MyPipeLineActivity pipeline = controller.get();
        list(pipeline, -1);
        // The fragment's view is made anew, as on return from the back stack.
        FragmentManager fragments = pipeline.getSupportFragmentManager();
        LeadsFragment leads = Host.fragment(pipeline, LeadsFragment.class);
        fragments.beginTransaction().detach(leads).commitNow();
        // Detaching and attaching again makes the fragment build a new view. commitNow runs each
        // step at once, so the new list can be read right after.
        fragments.beginTransaction().attach(leads).commitNow();
        RecyclerView list = list(pipeline, -1);
        assertTrue(Host.texts(list).contains("Lime Lounge"));

        // The user leaves before the lead to edit arrives.
        Host.clickText(list, "Edit/Submit");
        // The activity is torn down while the lead fetch started by Edit/Submit is still running.
        // settle lets the answer arrive, and no edit screen may open.
        controller.pause().stop().destroy();
        settle();
        assertNull(Host.nextStarted());
    }

    /** Drags the range's thumb from one position (of ten) to another, as a finger would. */
    static void drag(View range, int from, int to) {
        // The thumb is taken as 10dp wide. left is the centre of position 0, and step splits the
        // track into nine gaps for positions 0 to 9. For example, at density 1 with width 400 and
        // no padding, left is 10, step is 380/9 ≈ 42.2, and position 2 is at about 94.4.
        float thumb = 10 * range.getResources().getDisplayMetrics().density;
        float left = range.getPaddingLeft() + thumb;
        float step = (range.getWidth() - range.getPaddingRight() - thumb - left) / 9;
        // All three events have event time 0 and y 5; only x positions the thumb.
        range.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, left + from * step, 5, 0));
        range.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, left + to * step, 5, 0));
        range.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, left + to * step, 5, 0));
    }

    @Test
    public void leadsTabCountsShowsStatusDialsTheNumberAndFilters() throws Exception {
        Activity home = newPartner("Leo Leads", "9705000002");
        // Three leads of type 0 go to the Leads tab, across needs 501 to 503 and two cities.
        saveLead(502, "Alpha Foods", "Pune", "Hinjewadi", "9844400001", 0);
        saveLead(503, "Beta Mart", "Mumbai", "Bandra", "9844400002", 0);
        saveLead(501, "Crust Corner", "Pune", "Kothrud", "9844400003", 0);
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(2).select();
        ((LeadsFragment) Host.page(home, 2)).onRefresh();
        Host.await("three leads", () -> NeedsTest.tab(home, 2).equals("Leads(3)"));
        assertEquals("Deals(0)", NeedsTest.tab(home, 3));

        // The newest lead, Crust Corner, is the first row.
        View row = list(home, 2).getChildAt(0);
        assertTrue(Host.texts(row).contains("Crust Corner"));
        // Tapping the shown number starts a dial intent with a tel: URI; it does not place a call.
        Host.clickText(row, "9844400003");
        assertEquals("tel:9844400003", awaitStarted(Intent.ACTION_DIAL).getDataString());
        // The status button shows the number of status entries, here 1, and opens the lead in
        // SubmitLeadActivity.
        Host.clickText(row, "Check Status (1)");
        Activity status = Host.runUntil(SubmitLeadActivity.class);
        Host.await("lead info", () -> Host.texts(list(status, 0)).contains("Name : Crust Corner"));
        ((TabLayout) status.findViewById(R.id.tabs)).getTabAt(1).select();
        assertEquals("Lead Status (1)", NeedsTest.tab(status, 1));
        assertTrue(Host.texts(list(status, 1)).contains("Lead submitted by Leo Leads"));

        shadowOf(home).clickMenuItem(R.id.action_filter);
        Activity filter = NeedsTest.filter(home, 5, 0, null, null);
        // The range starts at 0 to 9. The lower thumb goes 0 to 1 and the upper 9 to 2, so the
        // commission range becomes positions 1 to 2.
        drag(filter.findViewById(R.id.commissionRangeSelector), 0, 1);
        drag(filter.findViewById(R.id.commissionRangeSelector), 9, 2);
        NeedsTest.apply(home, filter);
        // With the location filter and the narrowed range applied, only Crust Corner remains in
        // the tab.
        Host.await("Pune's lead under 2K", () -> NeedsTest.tab(home, 2).equals("Leads(1)"));
        assertTrue(Host.texts(list(home, 2)).contains("Crust Corner"));
        shadowOf(home).clickMenuItem(R.id.action_filter);
        // Pressing negative in the filter dialog clears the filter, and all three leads come back.
        click(DialogAction.NEGATIVE);
        Host.await("all leads", () -> NeedsTest.tab(home, 2).equals("Leads(3)"));
    }

    @Test
    public void dealsTabShowsCompletedThenPaidLeads() {
        Activity home = Host.login("ba@shopclient.test", "partner1");
        // The seeded BA account starts with one completed deal.
        Host.await("deals", () -> NeedsTest.tab(home, 3).equals("Deals(1)"));
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(3).select();
        assertTrue(Host.texts(list(home, 3)).contains("Spice Route Kitchen"));
        ((TabLayout) Host.page(home, 3).getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        Host.await("paid deal", () -> Host.texts(list(home, 3)).contains("Golden Crust Bakery"));
    }

    @Test
    public void pipelineDeletesAfterConfirmingAndEditsSavedLeads() throws Exception {
        Activity home = newPartner("Pia Pipeline", "9705000003");
        // Both leads are type 1, so they appear in the pipeline. Delta Diner, saved last, is
        // listed first.
        long kept = saveLead(502, "Gamma Bakes", "Pune", "Hinjewadi", "9844400003", 1);
        long dropped = saveLead(502, "Delta Diner", "Pune", "Baner", "9844400004", 1);
        // The pipeline is reached through its home tile; runUntil follows any screens started on
        // the way.
        Host.tile(home, "My Pipeline");
        AppCompatActivity pipeline = (AppCompatActivity) Host.runUntil(MyPipeLineActivity.class);
        Host.await("count", () -> "My Pipeline (2)".equals(String.valueOf(pipeline.getSupportActionBar().getTitle())));

        RecyclerView list = list(pipeline, -1);
        assertTrue(Host.texts(list.getChildAt(0)).contains("Delta Diner"));
        list.getChildAt(0).findViewById(R.id.img_delete).performClick();
        click(DialogAction.POSITIVE);
        Host.await("deleted", () -> !Host.texts(list).contains("Delta Diner"));
        // The server no longer returns the deleted lead.
        assertFalse(RestClient.makeAPI().getLeadResponseObjByID(dropped).execute().isSuccessful());

        // After the delete, the first Edit/Submit shown belongs to Gamma Bakes, the only lead
        // left.
        Host.clickText(list, "Edit/Submit");
        Activity edit = Host.runUntil(SubmitLeadActivity.class);
        ((TabLayout) edit.findViewById(R.id.tabs)).getTabAt(1).select();
        assertEquals("Gamma Bakes", ((EditText) edit.findViewById(R.id.edt_merchant_name)).getText().toString());
        type(edit, R.id.edt_contact_person_name, "Ravi Naik");
        // Save updates the lead in place under its own id, unlike Submit, which the tests above
        // use to create a new lead.
        Host.page(edit, 1).getView().findViewById(R.id.btn_save).performClick();
        Host.await("updated", edit::isFinishing);
        // The toast carries the server's answer with the lead id. For example, id 42 gives "Lead
        // updated successfully!!! : Lead updated:42".
        assertEquals("Lead updated successfully!!! : Lead updated:" + kept, ShadowToast.getTextOfLatestToast());
        SubmitLeadModel saved = RestClient.makeAPI().getLeadResponseObjByID(kept).execute().body().getResponseObject();
        assertEquals("Ravi Naik", saved.getContactPersonName());
    }

    @Test
    public void updateLocationSendsTheDevicesLocationForTheNewLead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        newPartner("Uma Update", "9705000004");
        long id = saveLead(506, "Cloud Kitchen", "Pune", "Hinjewadi", "9844400005", 0);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.5913);
        here.setLongitude(73.7389);
        here.setTime(System.currentTimeMillis());
        // A GPS last-known location, stamped with the current time, is what UpdateLocation reads
        // for the device's position.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        Activity update = Host.launch(UpdateLocation.makeIntent(app, "Contact Name : Ria Shah\n", "Cloud Kitchen", id, true));
        View button = update.findViewById(R.id.btn_update_location);
        // The update button becomes enabled only once a location is available.
        Host.await("location", button::isEnabled);
        // The message says the location is for the lead, set by the lead flag passed to
        // makeIntent.
        assertTrue(Host.texts(update.findViewById(R.id.txt_location_message)).contains("lead's location"));
        button.performClick();
        Host.await("sent", update::isFinishing);
        assertEquals("Location updated!!", ShadowToast.getTextOfLatestToast());
        // The server stores the coordinates as one "latitude,longitude" string.
        assertEquals("18.5913,73.7389", RestClient.makeAPI().getLeadResponseObjByID(id).execute().body().getResponseObject().getGeoCoordinates());
    }

    @Test
    public void updateLocationFromTheHomeTileSaysWhatItNeeds() {
        Activity home = Host.login("employee@shopclient.test", "employee1");
        Host.tile(home, "Update Client's Location");
        Activity update = Host.runUntil(UpdateLocation.class);
        // Opened from the tile with no lead or client, the screen only explains what it needs and
        // hides the update button.
        assertEquals("Open this from a lead or a client to update its location.\n", Host.texts(update.findViewById(R.id.txt_location_message)));
        assertFalse(update.findViewById(R.id.btn_update_location).isShown());
    }

    /** Picks the photo in the chooser that FileTrackerActivity opens (as from the profile); returns the tracker. */
    static Activity pickPhoto(Application app, File photo, Callable<?> meanwhile) throws Exception {
        // The tracker is opened for a profile picture, with SOURCE_ALL and no refusal message, and
        // it starts a chooser intent.
        Activity tracker = Host.launch(FileTrackerActivity.makeIntent(app, "Profile_Pic", FileTrackerActivity.SOURCE_ALL, null));
        Intent chooser = awaitStarted(Intent.ACTION_CHOOSER);
        // meanwhile runs after the chooser opens and before a photo is returned. This lets a test
        // change server state while the user is still picking.
        meanwhile.call();
        // The picked photo comes back as a file URI in the result's data, as a picker returns it.
        shadowOf(tracker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return tracker;
    }

    @Test
    public void photoUploadEndsOnRefusalReturnsThePickedPhotoOrEndsWithTheFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        newPartner("Fay Photo", "9705000005");
        // Camera-only source with a refusal message. The tracker first asks for permissions
        // through Dexter's own activity.
        Activity refused = Host.launch(FileTrackerActivity.makeIntent(app, "LEAD_Client_PIC", FileTrackerActivity.SOURCE_CAMERA, "Camera needed"));
        Activity dexter = Host.runUntil(DexterActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        // Both requested permissions are denied, which makes the tracker show the given message.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Host.await("refusal", () -> Host.dialogText().contains("Camera needed"));
        ShadowDialog.getLatestDialog().dismiss();
        // Dismissing the refusal dialog makes the tracker finish without a photo.
        Host.await("refused", refused::isFinishing);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File photo = new File(app.getCacheDir(), "shop-front.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 300 by 200 JPEG is written to the cache directory as the photo to pick.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Activity tracker = pickPhoto(app, photo, () -> null);
        Host.await("uploaded", tracker::isFinishing);
        int progress = -1;
        // Every dialog shown is scanned, because the upload's progress dialog may no longer be the
        // latest one.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (Host.texts(dialog.getWindow().getDecorView()).startsWith("Uploading"))
                progress = ((MaterialDialog) dialog).getCurrentProgress();
        // The upload's progress dialog ended at 100.
        assertEquals(100, progress);
        assertEquals(234, shadowOf(tracker).getResultCode());
        Intent result = shadowOf(tracker).getResultIntent();
        assertTrue(result.getLongExtra("imageId", 0) > 0);
        // The returned path names a compressed copy, not the picked file itself.
        assertTrue(result.getStringExtra("imagePath").contains("/compressed_"));
        try (InputStream in = new URL(result.getStringExtra("imagePath")).openStream()) {
            assertEquals(0xFF, in.read());
            // The file served at that path starts with 0xFF 0xD8, the JPEG start-of-image marker.
            assertEquals(0xD8, in.read());
        }

        // The session ends (the password is changed elsewhere) while the photo is being picked.
        Activity late = pickPhoto(app, photo, () -> {
            endSession("9705000005@shopclient.test");
            return null;
        });
        // The upload made after the session ended fails, and the tracker shows its retry message.
        Host.await("failure", () -> Host.dialogText().contains("Failed to upload please retry in some time."));
        ShadowDialog.getLatestDialog().dismiss();
        // Dismissing the failure dialog makes the tracker finish.
        Host.await("ended", late::isFinishing);
    }
}
