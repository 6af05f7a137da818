/*
 * Exercises client onboarding, the My Clients list with its filter, paging and pull-to-refresh,
 * and the business directory. Most tests first place their own clients on the server through
 * RestClient. Multi-level need and location pickers are driven by pick, which waits for the picker
 * activity, taps each label in turn, presses done and hands the picker's result back to the
 * calling screen. The clients helper reads back what the server stored under a name, so assertions
 * check the stored record and not only the screen. The onboard helper creates a client through the
 * API, optionally gives it coordinates, and returns the stored copy.
 */
package com.dratemex.shopclientsba;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import co.lujun.androidtagview.TagContainerLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dratemex.shopclientsba.activity.UpdateLocation;
import com.dratemex.shopclientsba.city_selection.LocationSelectionActivity;
import com.dratemex.shopclientsba.file_tracker.FileTrackerActivity;
import com.dratemex.shopclientsba.file_tracker.FilesTracker;
import com.dratemex.shopclientsba.merchant_directory.BusinessDirectoryActivity;
import com.dratemex.shopclientsba.merchant_directory.model.BasicBusinessObject;
import com.dratemex.shopclientsba.my_calendar.CreateEventActivity;
import com.dratemex.shopclientsba.need_selection.NeedSelectionActivity;
import com.dratemex.shopclientsba.special_partner.model.SpecialPartner;
import com.dratemex.shopclientsba.special_partner.onboarding.OnBoardSpecialPartnerAcitvity;
import com.dratemex.shopclientsba.special_partner.special_partner_db.FilterSpecialPartnerDBActivity;
import com.dratemex.shopclientsba.special_partner.special_partner_db.SpecailParnerDBFragment;
import com.dratemex.shopclientsba.special_partner.special_partner_db.SpecialPartnerDBActivity;
import com.dratemex.shopclientsba.special_partner.special_partner_db.adapter.SpecialPartnerDBAdapter;
import com.dratemex.shopclientsba.utils.common.activity.BaseActivity;
import com.dratemex.shopclientsba.utils.common.adapter.EntityDirectoryAdapter;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 23 to 25: onboarding a client, my clients, the business directory. */
@RunWith(AppTestRunner.class)
public class ClientsTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Lets the picker that caller started open, checks each item (group then entry) and returns. */
    private static void pick(Activity caller, Class<? extends Activity> pickerClass, String... groupsAndItems) {
        // Every label is waited for before it is tapped, because tapping a group is what reveals
        // its entries. Labels must therefore be given as a group followed by entries of that
        // group.
        Activity picker = Host.runUntil(pickerClass);
        View list = picker.findViewById(R.id.rv_statics);
        for (String text : groupsAndItems) {
            Host.await(text, () -> Host.texts(list).contains(text));
            Host.clickText(list, text);
        }
        Host.menu(picker, R.id.action_done);
        // The picker's result is passed to the caller by Host.returnResult, after done has been
        // pressed.
        Host.returnResult(caller, picker);
    }

    /**
     * The name goes under the filter key "mn". The server's list is returned as is, so it can be
     * empty, as in the refused onboarding test.
     */
    private static List<SpecialPartner> clients(String name) throws Exception {
        Map<String, Object> filter = new HashMap<>();
        filter.put("mn", name);
        return RestClient.makeAPI().getSpecialPartnerDB(filter).execute().body().getResponseObject();
    }

    /**
     * Fills every part of the form from the Onboard Client tile. It then checks that proceeding
     * replaces the form with UpdateLocation for the new client's id, and that the stored client
     * holds exactly what was picked.
     */
    @Test
    public void onboardingFromTheTileStoresTheClientAndOpensUpdateLocation() throws Exception {
        Activity home = Host.login("employee@shopclient.test", "employee1");
        Host.tile(home, "Onboard Client");
        Activity form = Host.runUntil(OnBoardSpecialPartnerAcitvity.class);
        type(form, R.id.edt_partner_name, "Crumb Corner");
        type(form, R.id.edt_contact_name, "Lata Kale");
        type(form, R.id.edt_contact_no, "9833300011");

        form.findViewById(R.id.txt_label_supply).performClick();
        // Supply, demand and promising needs each open the same need picker. Promising needs are
        // chosen only after supply and demand, since the next test shows they are refused while
        // both are empty.
        pick(form, NeedSelectionActivity.class, "Food & Beverages", "Bakery");
        form.findViewById(R.id.txt_label_demand).performClick();
        pick(form, NeedSelectionActivity.class, "Retail", "Grocery Stores");
        form.findViewById(R.id.txt_label_promissing).performClick();
        pick(form, NeedSelectionActivity.class, "Food & Beverages", "Bakery");

        form.findViewById(R.id.txt_label_city).performClick();
        // The city list loads into a dialog, so the test waits until a known city appears before
        // ticking one.
        Host.await("cities", () -> Host.dialogText().contains("Bengaluru"));
        MaterialDialog cities = (MaterialDialog) ShadowDialog.getLatestDialog();
        Host.clickText(cities.getWindow().getDecorView(), "Pune");
        cities.getActionButton(DialogAction.POSITIVE).performClick();
        form.findViewById(R.id.txt_label_locations).performClick();
        // Locations are picked after the city, because the location picker needs cities chosen
        // first.
        pick(form, LocationSelectionActivity.class, "Pune", "Baner");

        form.findViewById(R.id.img_client_pic).performClick();
        // The photo tap starts FileTrackerActivity, but that screen is not run. A file is uploaded
        // through Host.upload instead, and its URL and id are fed back as that screen's result
        // under request code 234.
        Intent photo = Host.nextStarted();
        assertEquals(FileTrackerActivity.class.getName(), photo.getComponent().getClassName());
        FilesTracker file = Host.upload("SP_Client_PIC");
        shadowOf(form).receiveResult(photo, 234, new Intent().putExtra("imagePath", file.getUrl()).putExtra("imageId", file.getFileID()));

        form.findViewById(R.id.btn_proceed).performClick();
        Activity update = Host.runUntil(UpdateLocation.class);
        assertTrue(form.isFinishing());
        // Each need set must hold exactly the single item picked for it.
        SpecialPartner client = clients("Crumb Corner").get(0);
        assertEquals(client.getSc_id(), update.getIntent().getLongExtra("id", 0));
        assertEquals(Collections.singleton("Bakery"), client.getSupplyNeedNames());
        assertEquals(Collections.singleton("Grocery Stores"), client.getDemandNeedNames());
        assertEquals(Collections.singleton("Bakery"), client.getPromissingNeedNames());
        assertEquals(Collections.singleton("Pune"), client.getCitysPresentIn());
        assertEquals(Collections.singleton("Baner"), client.getLocationPresentIn());
        assertEquals(file.getFileID(), client.getImageId());
        assertEquals(1001, client.getOnboardedBy());
    }

    @Test
    public void theOnboardingFormRefusesMissingFieldsAndAnUnknownReferrer() throws Exception {
        Host.login("employee@shopclient.test", "employee1");
        Activity form = Host.launch(new Intent(RuntimeEnvironment.getApplication(), OnBoardSpecialPartnerAcitvity.class));
        // The invalid address is typed before the loop. When the loop reaches the e-mail field it
        // still has an error, even though the field is not empty.
        type(form, R.id.edt_email_id, "not-an-email");
        int[] fields = {R.id.edt_partner_name, R.id.edt_contact_name, R.id.edt_contact_no, R.id.edt_email_id};
        String[] values = {"Pebble Paints", "Om Rane", "9833300022", "om@pebble.test"};
        // Each pass presses proceed, expects an error on field i, then fills it. The errors must
        // therefore appear in field order, with earlier fields already valid.
        for (int i = 0; i < fields.length; i++) {
            form.findViewById(R.id.btn_proceed).performClick();
            assertNotNull(((EditText) form.findViewById(fields[i])).getError());
            type(form, fields[i], values[i]);
        }

        // Promising needs with no supply or demand chosen only give a toast.
        form.findViewById(R.id.txt_label_promissing).performClick();
        assertEquals("No supply/demand needs selected", ShadowToast.getTextOfLatestToast());
        // Locations with no cities give a toast and then open the cities dialog. The dialog is
        // closed with its negative button, and no activity may start.
        form.findViewById(R.id.txt_label_locations).performClick();
        assertEquals("Please select cities first!", ShadowToast.getTextOfLatestToast());
        Host.await("cities", () -> Host.dialogText().contains("Select cities presentIn"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertNull(Host.nextStarted());

        // An unknown referrer id makes the server refuse the client. The form shows the generic
        // error, starts nothing and stores nothing.
        type(form, R.id.edt_referrer_id, "99999");
        form.findViewById(R.id.btn_proceed).performClick();
        Host.await("refusal", () -> "Unknown error occured!!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Host.nextStarted());
        assertTrue(clients("Pebble Paints").isEmpty());
    }

    /**
     * Creates a client with one supply need id through the API. When coordinates are given, they
     * are set with the city "Pune" and later make up the map link in the details. The stored copy
     * is fetched back by name.
     */
    private static SpecialPartner onboard(String name, long supply, String coordinates) throws Exception {
        SpecialPartner client = new SpecialPartner();
        client.setPartnerName(name);
        client.setContactPersonName("Contact of " + name);
        client.setContactNumber("9844400000");
        client.setSupplyNeed(Collections.singleton(supply));
        long id = RestClient.makeAPI().onBoardSpecialPartner(client).execute().body().getResponseObject().getSc_id();
        if (coordinates != null) RestClient.makeAPI().updateLocationDetilsForBusiness(id, coordinates, "Pune").execute();
        return clients(name).get(0);
    }

    /**
     * saveSpecailPartner is a separate endpoint from onBoardSpecialPartner, and its returned id
     * must match the client found by name.
     */
    @Test
    public void theSpecialPartnerSaveStoresTheClient() throws Exception {
        Host.login("employee@shopclient.test", "employee1");
        SpecialPartner client = new SpecialPartner();
        client.setPartnerName("Saffron Stores");
        client.setContactPersonName("Sana Shah");
        client.setContactNumber("9844400001");
        long id = RestClient.makeAPI().saveSpecailPartner(client).execute().body().getResponseObject().getSc_id();
        assertEquals(id, clients("Saffron Stores").get(0).getSc_id());
    }

    /**
     * Two clients that differ only in supply id are listed. A filter on name and the Apparel
     * supply must keep only the first one. Its details must show the name with its id in a locked
     * field, link to the map and prefill a reminder, and back must return to the list.
     */
    @Test
    public void myClientsFiltersBySupplyAndOpensDetailsWithMapAndReminder() throws Exception {
        Activity home = Host.login("employee@shopclient.test", "employee1");
        SpecialPartner tailors = onboard("Tulip Tailors", 22, "18.52,73.85");
        onboard("Tulip Traders", 21, null);
        Host.tile(home, "My Clients");
        Activity list = Host.runUntil(SpecialPartnerDBActivity.class);
        Host.await("clients", () -> Host.texts(list.findViewById(R.id.rv_statics)).contains("Tulip Traders"));

        Host.menu(list, R.id.action_filter);
        Activity filter = Host.runUntil(FilterSpecialPartnerDBActivity.class);
        // A row count of 15 is the lowest the filter accepts, since 14 is refused in the next
        // test.
        type(filter, R.id.txt_label_row_count_val, "15");
        type(filter, R.id.edt_partner_name, "Tulip");
        filter.findViewById(R.id.txt_label_supply).performClick();
        pick(filter, NeedSelectionActivity.class, "Retail", "Apparel");
        Host.menu(filter, R.id.action_done);
        Host.returnResult(list, filter);
        View rows = list.findViewById(R.id.rv_statics);
        Host.await("filtered", () -> !Host.texts(rows).contains("Tulip Traders"));
        // A list row shows the name, a space and the id in brackets.
        assertTrue(Host.texts(rows).contains("Tulip Tailors (" + tailors.getSc_id() + ")"));

        Host.clickText(rows, "Tulip Tailors");
        // The details replace the list inside the same activity's fragment container, so the test
        // waits for a need name there.
        Host.await("details", () -> Host.texts(list.findViewById(R.id.fragment)).contains("Apparel"));
        // Unlike the row, the details field has no space before the bracketed id, and it is
        // disabled.
        assertEquals("Tulip Tailors(" + tailors.getSc_id() + ")", ((EditText) list.findViewById(R.id.edt_partner_name)).getText().toString());
        assertFalse(list.findViewById(R.id.edt_partner_name).isEnabled());
        Host.clickText(list.findViewById(R.id.fragment), "Locate on Map");
        // The link is built from the coordinates passed to onboard.
        assertEquals("https://www.google.com/maps/?q=18.52,73.85", Host.nextStarted().getDataString());
        Host.clickText(list.findViewById(R.id.fragment), "Add Reminder");
        Activity reminder = Host.follow("reminder");
        assertTrue(reminder instanceof CreateEventActivity);
        // The reminder message starts with the contact name and number stored by onboard.
        assertTrue(((EditText) reminder.findViewById(R.id.edt_message)).getText().toString()
                .startsWith("Contact Name : Contact of Tulip Tailors, Contact Number : 9844400000"));
        list.onBackPressed();
        // Back leaves the details, and the rows come back in the same container.
        Host.await("list again", () -> Host.texts(list.findViewById(R.id.rv_statics)).contains("Tulip Tailors ("));
    }

    /**
     * Checks three things: a picker's choice lands in the filter's tags, the demand picker does
     * not offer the supply choice Apparel, and reopening supply and only tapping Retail keeps
     * Apparel as the single tag. It then checks the row count rules.
     */
    @Test
    public void theFilterPickersGetTheChoicesAndTheRowCountIsChecked() throws Exception {
        Host.login("employee@shopclient.test", "employee1");
        Activity filter = Host.launch(FilterSpecialPartnerDBActivity.makeIntent(RuntimeEnvironment.getApplication()));
        filter.findViewById(R.id.txt_label_supply).performClick();
        pick(filter, NeedSelectionActivity.class, "Retail", "Apparel");
        filter.findViewById(R.id.txt_label_demand).performClick();
        // The demand picker is driven by hand, because done is pressed without ticking anything.
        Activity demand = Host.runUntil(NeedSelectionActivity.class);
        View needs = demand.findViewById(R.id.rv_statics);
        Host.await("needs", () -> Host.texts(needs).contains("Retail"));
        Host.clickText(needs, "Retail");
        Host.await("sectors", () -> Host.texts(needs).contains("Grocery Stores"));
        assertFalse(Host.texts(needs).contains("Apparel"));
        Host.menu(demand, R.id.action_done);
        Host.returnResult(filter, demand);
        filter.findViewById(R.id.txt_label_supply).performClick();
        // Only the group is tapped, so the earlier Apparel choice must survive the round trip
        // unchanged.
        pick(filter, NeedSelectionActivity.class, "Retail");
        assertEquals(Collections.singletonList("Apparel"), ((TagContainerLayout) filter.findViewById(R.id.tag_sectors_supply)).getTags());

        // An empty count gives "invalid row count" and 14 gives the minimum message. Either way
        // the filter stays open.
        for (String[] c : new String[][]{{"", "invalid row count"}, {"14", "Row count should be greater than 15!"}}) {
            type(filter, R.id.txt_label_row_count_val, c[0]);
            Host.menu(filter, R.id.action_done);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertFalse(filter.isFinishing());
        }
    }

    /**
     * Sixteen clients exceed the 15-row page. The first load must stop at 15, and scrolling to row
     * 14, the last one, must append the rest starting at position 15.
     */
    @Test
    public void myClientsLoadsTheNextPageAtTheEndOfTheList() throws Exception {
        Host.login("employee@shopclient.test", "employee1");
        for (int i = 0; i < 16; i++) onboard("Paged Client " + i, 11, null);
        Activity list = Host.launch(new Intent(RuntimeEnvironment.getApplication(), SpecialPartnerDBActivity.class));
        RecyclerView rows = list.findViewById(R.id.rv_statics);
        Host.await("first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 15);
        int[] inserted = new int[2];
        // The observer records the last inserted range, so the test can check where the next page
        // landed and how long it was.
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
                inserted[1] = count;
            }
        });
        rows.scrollToPosition(14);
        Host.await("second page", () -> rows.getAdapter().getItemCount() > 15);
        // After the second page the title shows the count of loaded rows.
        assertEquals("My Clients (" + rows.getAdapter().getItemCount() + ")", ((AppCompatActivity) list).getSupportActionBar().getTitle());
        assertEquals(15, inserted[0]);
        assertEquals(rows.getAdapter().getItemCount() - 15, inserted[1]);
    }

    /**
     * A client added after the first load must appear on top after a pull. The count grows by one
     * but is capped at the page size of 15, so min(shown + 1, 15).
     */
    @Test
    public void pullingMyClientsDownReloadsTheFirstPage() throws Exception {
        Host.login("employee@shopclient.test", "employee1");
        onboard("Refresh Client A", 11, null);
        Activity list = Host.launch(new Intent(RuntimeEnvironment.getApplication(), SpecialPartnerDBActivity.class));
        RecyclerView rows = list.findViewById(R.id.rv_statics);
        Host.await("first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        int shown = rows.getAdapter().getItemCount();
        onboard("Refresh Client B", 11, null);
        SwipeRefreshLayout pull = list.findViewById(R.id.swipe_refresh_layout);
        Host.pullDown(pull);
        // The refresh indicator turning off marks the end of the reload.
        Host.await("reload", () -> !pull.isRefreshing());
        assertEquals(Math.min(shown + 1, 15), rows.getAdapter().getItemCount());
        assertTrue(Host.texts(Host.item(rows, 0)).startsWith("Refresh Client B ("));
    }

    @Test
    public void leavingMyClientsBeforeTheListArrivesIsHarmless() {
        Host.login("employee@shopclient.test", "employee1");
        SpecailParnerDBFragment fragment;
        // The server answers only once the screen is gone.
        synchronized (TestServer.get()) {
            ActivityController<SpecialPartnerDBActivity> screen = Robolectric.buildActivity(SpecialPartnerDBActivity.class).setup();
            // The fragment is kept so that its progress dialog can still be checked after the
            // screen is destroyed.
            fragment = Host.fragment(screen.get(), SpecailParnerDBFragment.class);
            screen.pause().stop().destroy();
        }
        // The test passes when the late answer only closes the progress dialog and raises nothing.
        Host.await("answer", () -> !fragment.getProgressDialog().isShowing());
    }

    @Test
    public void theFilterCitiesDropAnUntickedCityAndAFailedFetchLeavesNoSpinner() throws Exception {
        Host.login("employee@shopclient.test", "employee1");
        Activity filter = Host.launch(FilterSpecialPartnerDBActivity.makeIntent(RuntimeEnvironment.getApplication()));
        // The first round ticks Pune and Mumbai. The second round taps Pune again and unticks it,
        // so only Mumbai must remain as a tag.
        for (String[] taps : new String[][]{{"Pune", "Mumbai"}, {"Pune"}}) {
            filter.findViewById(R.id.txt_label_city_present_in).performClick();
            Host.await("cities", () -> Host.dialogText().contains("Bengaluru"));
            MaterialDialog cities = (MaterialDialog) ShadowDialog.getLatestDialog();
            for (String city : taps) Host.clickText(cities.getWindow().getDecorView(), city);
            cities.getActionButton(DialogAction.POSITIVE).performClick();
        }
        assertEquals(Collections.singletonList("Mumbai"), ((TagContainerLayout) filter.findViewById(R.id.tag_sectors_city_present_in)).getTags());

        // Without a network the city list cannot be fetched.
        Host.offline(() -> {
            filter.findViewById(R.id.txt_label_city_present_in).performClick();
            Host.await("failure", () -> "Error occured!".equals(ShadowToast.getTextOfLatestToast()));
        });
        // After the failed fetch the progress dialog must be closed.
        assertFalse(((BaseActivity) filter).getProgressDialog().isShowing());
    }

    /**
     * The real adapter is swapped for adapters holding hand-built records read by Gson. The first
     * partner has a number but no contact name, and the second has a contact name but no number. A
     * business has needs but no company. Only a tap on the number tag dials, and only one tap in
     * all reaches the open callback, with the value 1.
     */
    @Test
    public void directoryRowsDialOnlyTheNumberTagAndRowsWithoutCompanyIgnoreTaps() {
        Host.login("employee@shopclient.test", "employee1");
        Activity screen = Host.launch(new Intent(RuntimeEnvironment.getApplication(), SpecialPartnerDBActivity.class));
        RecyclerView rows = screen.findViewById(R.id.rv_statics);
        Host.await("clients", () -> rows.getAdapter() != null);
        Gson gson = new Gson();
        List<SpecialPartner> partners = Arrays.asList(
                gson.fromJson("{'partnerName':'Nameless','contactNumber':'9844411111','locationPresentIn':['Baner']}", SpecialPartner.class),
                gson.fromJson("{'partnerName':'Numberless','contactPersonName':'Asha Rao','locationPresentIn':['Kothrud']}", SpecialPartner.class));
        List<Long> opened = new ArrayList<>();
        // Values passed to the open callback are collected in opened through a method reference.
        rows.setAdapter(new SpecialPartnerDBAdapter(partners, opened::add));
        Host.clickText(Host.item(rows, 0), "9844411111");
        assertEquals("tel:9844411111", Host.nextStarted().getDataString());
        Host.clickText(Host.item(rows, 1), "Kothrud");
        // A tap on the second row's location starts no activity.
        assertNull(Host.nextStarted());
        assertEquals(Collections.singletonList(1L), opened);

        BasicBusinessObject business = gson.fromJson("{'businessNeeds':[{'needType':'Demand-need','industryName':'Retail'}]}", BasicBusinessObject.class);
        rows.setAdapter(new EntityDirectoryAdapter(Collections.singletonList(business), opened::add));
        Host.clickText(Host.item(rows, 0), "Retail");
        // The business row without a company ignores the tap, so opened still holds only the
        // earlier value.
        assertEquals(Collections.singletonList(1L), opened);
    }

    /**
     * Searches the directory through the search menu item and the keyboard search action. It then
     * opens one partner's details, whose sectors must list both needs, and goes back to the full
     * list.
     */
    @Test
    public void theDirectorySearchesPartnersAndShowsOnesDetails() {
        Activity home = Host.login("ba@shopclient.test", "partner1");
        Host.menu(home, R.id.action_business_directory);
        Activity directory = Host.runUntil(BusinessDirectoryActivity.class);
        View page = directory.findViewById(R.id.fragment);
        Host.await("partners", () -> Host.texts(page).contains("ByteWorks"));
        Host.menu(directory, R.id.action_search);
        // The search field is reached through the focus the search view takes once the menu item
        // is pressed.
        EditText query = (EditText) directory.findViewById(R.id.search_view).findFocus();
        query.setText("grocery");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.await("results", () -> !Host.texts(page).contains("ByteWorks"));
        assertTrue(Host.texts(page).contains("FreshMart"));

        Host.clickText(page, "FreshMart");
        Host.await("details", () -> Host.texts(page).contains("neighbourhood grocery stores"));
        String details = Host.texts(page);
        assertTrue(details, details.contains("Grocery Stores") && details.contains("Apparel"));
        directory.onBackPressed();
        Host.await("list again", () -> Host.texts(page).contains("ByteWorks"));
    }
}
