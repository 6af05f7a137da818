/*
 * Robolectric tests for the needs tab of the home screen, the filter screen with its pickers, and
 * the place-need screen, each run after a login through Host. The static helpers act as a user
 * would: pick opens a picker from the filter form, searches it, ticks a row and returns the result
 * to the form; filter sets the date, city, location and sector; apply confirms the form and hands
 * its result back to home. The needs tab title, as in Needs(5), carries the count of loaded needs,
 * so many waits poll it through tab.
 */
package com.dratemex.shopclientsba;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dratemex.shopclientsba.city_selection.LocationSelectionActivity;
import com.dratemex.shopclientsba.filters.FilterActivity;
import com.dratemex.shopclientsba.lead.SubmitLeadActivity;
import com.dratemex.shopclientsba.need_selection.NeedSelectionActivity;
import com.dratemex.shopclientsba.needs.NeedsFragment;
import com.dratemex.shopclientsba.needs.PlaceNeedActivity;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10 and 11: the shared needs (pages, refresh, filters) and placing a need. */
@RunWith(AppTestRunner.class)
public class NeedsTest {

    /**
     * Reads the title of the tab at index; index 1 is the needs tab, whose title holds the count
     * of loaded needs.
     */
    static String tab(Activity home, int index) {
        return String.valueOf(((TabLayout) home.findViewById(R.id.tabs)).getTabAt(index).getText());
    }

    @Test
    public void needsTabPagesRefreshesAndOpensANeed() {
        Activity home = Host.login("ba@shopclient.test", "partner1");
        // The first page holds five needs, so the title reads Needs(5) once it has loaded.
        Host.await("first page", () -> tab(home, 1).equals("Needs(5)"));
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
        NeedsFragment needs = (NeedsFragment) Host.page(home, 1);
        RecyclerView list = needs.getView().findViewById(R.id.rv_statics);
        List<String> inserted = new ArrayList<>();
        // Records each insert as start+count, so the test can tell that the second page was added
        // as new rows; a full reload would not call onItemRangeInserted.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + "+" + count);
            }
        });

        // Scrolling far past the end asks for the next page, and its two needs bring the count
        // from 5 to 7.
        list.scrollBy(0, 100_000);
        Host.await("second page", () -> tab(home, 1).equals("Needs(7)"));
        // Five rows were there before, so the two new ones are inserted at position 5, giving 5+2.
        assertEquals("the second page's rows are told to the list as new rows", "[5+2]", inserted.toString());
        // A second scroll past the end finds no further page, so the count stays at 7 and the
        // end-of-list toast shows.
        list.scrollBy(0, 100_000);
        Host.await("seventh row", () -> Host.texts(list).contains("7 : Packaged Foods"));
        Host.await("end of the list", () -> "No More Data to show!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Needs(7)", tab(home, 1));

        ((SwipeRefreshLayout.OnRefreshListener) needs).onRefresh();
        // Refresh reloads from the first page, so the count goes back from 7 to 5.
        Host.await("refreshed", () -> tab(home, 1).equals("Needs(5)"));
        // Scrolling to the top makes the first need's row the first child, whose lead button is
        // then clicked.
        list.scrollToPosition(0);
        Host.await("rows", () -> list.getChildCount() > 0);
        assertTrue(Host.texts(list.getChildAt(0)).contains("Bakery"));
        list.getChildAt(0).findViewById(R.id.btn_lead).performClick();
        Intent lead = Host.nextStarted();
        assertEquals(SubmitLeadActivity.class.getName(), lead.getComponent().getClassName());
        // The row's button opens the lead form with the same need id the lead deep link uses, plus
        // the isSubmit flag.
        assertEquals(501L, lead.getLongExtra("need_id", 0));
        assertTrue(lead.getBooleanExtra("isSubmit", false));
    }

    /**
     * Clicks a button on the dialog shown most recently, which must be a MaterialDialog or the
     * cast fails.
     */
    static void click(DialogAction action) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).performClick();
    }

    /** Opens a picker from the filter form, searches it and checks the row with that text. */
    static void pick(Activity filter, int label, Class<? extends Activity> picker, String query, String row) {
        // The label opens the picker activity, and Host.runUntil hands that activity back once it
        // runs.
        filter.findViewById(label).performClick();
        Activity screen = Host.runUntil(picker);
        Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
        // The toolbar menu is filled after the activity starts, so the search item is waited for
        // before it is used.
        Host.await("menu", () -> menu.findItem(R.id.action_search) != null);
        menu.performIdentifierAction(R.id.action_search, 0);
        ((MaterialSearchView) screen.findViewById(R.id.search_view)).setQuery(query, false);
        // Only the first three letters are typed, so several rows may show; a row is clicked only
        // when its text equals row followed by a newline, not when it merely contains it.
        RecyclerView list = screen.findViewById(R.id.rv_statics);
        Host.await(row, () -> Host.texts(list).contains(row + "\n"));
        for (int i = 0; i < list.getChildCount(); i++)
            if (Host.texts(list.getChildAt(i)).equals(row + "\n")) list.getChildAt(i).performClick();
        // Done on the picker ends it, and its result is then passed back to the filter form.
        shadowOf(screen).clickMenuItem(R.id.action_done);
        Host.returnResult(filter, screen);
    }

    /** Fills the filter screen that home opened: from a date, a city, a location and a sector. */
    static Activity filter(Activity home, int daysAgo, int city, String location, String sector) {
        // The filter screen is the activity that home started; daysAgo moves the from date back by
        // that many days.
        Activity filter = Host.runUntil(FilterActivity.class);
        filter.findViewById(R.id.txt_date_from).performClick();
        // The date picker is a fragment tagged from that is added after the click, so the test
        // waits for it.
        Host.await("date picker", () -> filter.getFragmentManager().findFragmentByTag("from") != null);
        DatePickerDialog picker = (DatePickerDialog) filter.getFragmentManager().findFragmentByTag("from");
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_YEAR, -daysAgo);
        // Calendar months count from 0, and that zero-based month is what onDayOfMonthSelected
        // receives here.
        picker.onDayOfMonthSelected(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();

        filter.findViewById(R.id.txt_label_city_present_in).performClick();
        // city is an index into the city list dialog, set as a one-entry index array and confirmed
        // with the positive button.
        Host.await("cities", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).setSelectedIndices(new Integer[]{city});
        click(DialogAction.POSITIVE);
        // A null location or sector skips that picker; substring(0, 3) needs at least three
        // characters.
        if (location != null)
            pick(filter, R.id.txt_label_location_present_in, LocationSelectionActivity.class, location.substring(0, 3), location);
        if (sector != null)
            pick(filter, R.id.txt_label_need_sector, NeedSelectionActivity.class, sector.substring(0, 3), sector);
        return filter;
    }

    /**
     * Done on the filter ends it, and its result goes back to home, after which the needs tab
     * reloads with the new count.
     */
    static void apply(Activity home, Activity filter) {
        shadowOf(filter).clickMenuItem(R.id.action_done);
        Host.returnResult(home, filter);
    }

    @Test
    public void filterNarrowsTheNeedsAndClearingBringsAllBack() {
        Activity home = Host.login("employee@shopclient.test", "employee1");
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
        Host.await("first page", () -> tab(home, 1).equals("Needs(5)"));
        RecyclerView list = Host.page(home, 1).getView().findViewById(R.id.rv_statics);

        shadowOf(home).clickMenuItem(R.id.action_filter);
        // From 100 days ago, with city index 0 and location Baner, two of the five needs remain,
        // shown in order 1 then 2.
        apply(home, filter(home, 100, 0, "Baner", null));
        Host.await("two needs", () -> tab(home, 1).equals("Needs(2)"));
        assertTrue(Host.texts(Host.item(list, 0)).contains("1 : Bakery") && Host.texts(Host.item(list, 1)).contains("2 : Packaged Foods"));

        shadowOf(home).clickMenuItem(R.id.action_filter);
        // Opening the filter again first shows a dialog; its positive button leads on to the
        // filter form.
        click(DialogAction.POSITIVE);
        // City index 2 with sector Bakery matches no need, so the count drops to 0 and the
        // end-of-list toast shows.
        apply(home, filter(home, 100, 2, null, "Bakery"));
        Host.await("no need", () -> tab(home, 1).equals("Needs(0)"));
        assertEquals("No More Data to show!", ShadowToast.getTextOfLatestToast());

        shadowOf(home).clickMenuItem(R.id.action_filter);
        // The negative button of the same dialog clears the filter, and the first page of five
        // loads again.
        click(DialogAction.NEGATIVE);
        Host.await("all needs", () -> tab(home, 1).equals("Needs(5)"));
    }

    @Test
    public void leavingTheNeedPickerBeforeItsNeedsArriveDoesNotCrash() throws InterruptedException {
        // On a device an exception on any thread ends the app.
        Throwable[] crash = new Throwable[1];
        // The default handler is replaced by one that records the exception, and restored in
        // finally so later tests get the old one back.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            Activity home = Host.login("employee@shopclient.test", "employee1");
            ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
            shadowOf(home).clickMenuItem(R.id.action_filter);
            Activity filter = Host.runUntil(FilterActivity.class);
            filter.findViewById(R.id.txt_label_need_sector).performClick();
            // The picker shows and is left at once, with no turn of the main loop between, as on
            // a slow network.
            ActivityController<NeedSelectionActivity> picker = Robolectric.buildActivity(NeedSelectionActivity.class, Host.nextStarted()).create().start();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue("the needs are still loading", loading.isShowing());
            // Back, then stop and destroy, tear the picker down while its request is still
            // pending.
            picker.get().onBackPressed();
            picker.stop().destroy();

            // The loading dialog closing marks the answer's arrival; the loop then gives the
            // list-building thread up to 25 × 20 ms, about half a second, to fail.
            Host.await("needs answered", () -> !loading.isShowing());
            // The answer builds the list on a thread of its own.
            for (int i = 0; i < 25 && crash[0] == null; i++)
                Thread.sleep(20);
            // Any uncaught exception from that thread would have been stored in crash[0] by the
            // handler set above.
            assertNull(crash[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void placingANeedShowsItsTokenAndAnEmptyOneIsRefused() {
        Activity home = Host.login("ba@shopclient.test", "partner1");
        Host.tile(home, "Place My Need");
        Activity place = Host.runUntil(PlaceNeedActivity.class);
        EditText text = place.findViewById(R.id.edt_custom_message);
        // Done with an empty message sets the field error and shows a toast with the same text.
        shadowOf(place).clickMenuItem(R.id.action_done);
        assertEquals("Invalid Message", String.valueOf(text.getError()));
        assertEquals("Invalid Message", ShadowToast.getTextOfLatestToast());

        text.setText("Caterers for a 300-guest wedding in Pune");
        shadowOf(place).clickMenuItem(R.id.action_done);
        // The token dialog must hold Token : SCT_ followed by digits; (?s) lets .* match across
        // line breaks in the dialog text.
        Host.await("token", () -> Host.dialogText().matches("(?s).*Token : SCT_\\d+.*"));
        // Confirming the token dialog finishes the place-need screen.
        click(DialogAction.POSITIVE);
        assertTrue(place.isFinishing());
    }
}
