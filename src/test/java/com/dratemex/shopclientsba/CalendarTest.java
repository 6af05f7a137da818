/*
 * Drives the calendar screens end to end: each test logs in a user, creates events through the
 * create form or directly through RestClient, then reads the events list as joined row text and
 * taps its Done, Edit and Cancel actions. The private helpers wrap the repeated gestures: typing
 * into a field, tapping a day cell, pressing a button on a picker dialog once its fragment exists,
 * and answering a MaterialDialog once its title shows. The form's date comes from a date dialog
 * followed by a time dialog, so the tests always handle those two dialogs in that order. Rows are
 * matched by substring, so the newline after each field is part of every expected text.
 */
package com.dratemex.shopclientsba;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dratemex.shopclientsba.my_calendar.CreateEventActivity;
import com.dratemex.shopclientsba.my_calendar.MyCalendarActivity;
import com.dratemex.shopclientsba.my_calendar.model.Event;
import com.dratemex.shopclientsba.utils.common.api.RestClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: the calendar's events of a day, marking them done or cancelled, creating and editing them. */
@RunWith(AppTestRunner.class)
public class CalendarTest {

    /**
     * Application context used to build intents through the screens' makeIntent factories.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Replaces the whole text of the field. The id must name an EditText in this activity, or the
     * cast fails.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a day on the horizontal picker (the stand-in's row starts 30 days before today). */
    private static void pickDay(Activity calendar, int fromToday) {
        // The picker's second child holds a group whose children are the day cells, and index 30
        // is today. For example, fromToday 0 taps cell 30 and fromToday 1 taps cell 31. An offset
        // below -30 gives a negative index and no cell to click.
        ViewGroup picker = calendar.findViewById(R.id.datePicker);
        ((ViewGroup) ((ViewGroup) picker.getChildAt(1)).getChildAt(0)).getChildAt(30 + fromToday).performClick();
    }

    /** Presses OK on the date or time picker dialog that the form shows under this tag. */
    private static void pickerOk(Activity form, String tag) {
        // The button id comes from the picker library's own resources, because the dialog belongs
        // to that library's fragment.
        pickerButton(form, tag, com.wdullaer.materialdatetimepicker.R.id.mdtp_ok);
    }

    /**
     * The dialog fragment may not be added yet when the triggering click returns. The helper
     * therefore waits for the tag before looking the fragment up, and then clicks the button
     * inside that fragment's dialog.
     */
    private static void pickerButton(Activity form, String tag, int button) {
        Host.await(tag, () -> form.getFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment picker = (DialogFragment) form.getFragmentManager().findFragmentByTag(tag);
        picker.getDialog().findViewById(button).performClick();
    }

    /**
     * Waiting for the title first means the button is pressed on the dialog that carries that
     * title, not on an earlier one.
     */
    private static void confirm(String title, DialogAction answer) {
        Host.await(title, () -> Host.dialogText().contains(title));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(answer).performClick();
    }

    /**
     * Covers the full path from the home tile. An empty day shows the no-data view. An event saved
     * through the form appears under today, and confirming its Done action removes the row's
     * Cancel action.
     */
    @Test
    public void anEventCreatedFromTheCalendarShowsOnItsDayAndIsMarkedDone() {
        Host.register("Cara Calendar", "cara.calendar@shopclient.test", "9822070701", "calendar1");
        Activity home = Host.login("cara.calendar@shopclient.test", "calendar1");
        Host.tile(home, "My Calendar");
        Activity calendar = Host.runUntil(MyCalendarActivity.class);
        View noData = calendar.findViewById(R.id.tv_no_data);
        // The no-data view is checked here so that its being hidden after the save (see the
        // assertFalse below) shows the list was filled.
        Host.await("no events", noData::isShown);

        shadowOf(calendar).clickMenuItem(R.id.action_create_event);
        Activity form = Host.runUntil(CreateEventActivity.class);
        // OK is pressed on both pickers without changing them, so the event keeps the pickers'
        // initial day. That is why it is looked for under today below.
        form.findViewById(R.id.edt_date).performClick();
        pickerOk(form, "Datepickerdialog");
        pickerOk(form, "Timepickerdialog");
        type(form, R.id.edt_tittle, "Meet Ravi");
        type(form, R.id.edt_message, "Bring the brochure");
        form.findViewById(R.id.edt_event_type).performClick();
        // The event type field opens a chooser, and the choice is made by its visible label.
        Host.clickText(form.getWindow().getDecorView(), "Follow Up Call");
        shadowOf(form).clickMenuItem(R.id.action_done);
        // The form finishing is taken as the sign that the save went through.
        Host.await("saved", form::isFinishing);

        // Tapping today on the day row is what brings the new event into the list here.
        pickDay(calendar, 0);
        View list = calendar.findViewById(R.id.rv_events);
        // The expected row is title, message and type, each followed by a newline as Host.texts
        // joins them.
        Host.await("event row", () -> Host.texts(list).contains("Meet Ravi\nBring the brochure\nFollow Up Call\n"));
        assertFalse(noData.isShown());
        Host.clickText(list, "Done");
        confirm("Update Event Status?", DialogAction.POSITIVE);
        // A row counts as done once its Cancel action is gone.
        Host.await("row done", () -> !Host.texts(list).contains("Cancel"));
    }

    /**
     * No date is set at first. The three cases therefore check the title message, then the message
     * error, then the date-time error once both texts are filled. The toast is read straight after
     * the menu click, so the check runs without waiting.
     */
    @Test
    public void theFormRefusesEachMissingField() {
        Activity form = Host.launch(CreateEventActivity.makeIntent(app, false));
        // Each case holds the title, the message and the expected toast. The toast strings must
        // match the app's text exactly, spelling included.
        String[][] cases = {{"", "Call back", "Invalid tittle"}, {"Call", "", "Invalid message"}, {"Call", "Call back", "Invalid date-time"}};
        for (String[] c : cases) {
            type(form, R.id.edt_tittle, c[0]);
            type(form, R.id.edt_message, c[1]);
            shadowOf(form).clickMenuItem(R.id.action_done);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // A day without a time is dropped: cancelling the time picker leaves no date.
        form.findViewById(R.id.edt_date).performClick();
        pickerOk(form, "Datepickerdialog");
        // The day is accepted but the time dialog is cancelled.
        pickerButton(form, "Timepickerdialog", com.wdullaer.materialdatetimepicker.R.id.mdtp_cancel);
        Host.await("day dropped", () -> ((EditText) form.findViewById(R.id.edt_date)).getText().length() == 0);
        shadowOf(form).clickMenuItem(R.id.action_done);
        assertEquals("Invalid date-time", ShadowToast.getTextOfLatestToast());
        // A refused save leaves the form open.
        assertFalse(form.isFinishing());
    }

    @Test
    public void aPrefilledEventKeepsItsTypeAndIsEditedThenCancelledAfterConfirming() {
        Host.register("Pia Prefill", "pia.prefill@shopclient.test", "9822070702", "calendar2");
        Host.login("pia.prefill@shopclient.test", "calendar2");
        HashMap<String, Object> prefill = new HashMap<>();
        // Numeric type 3 must come back as the label "Follow Up Call" in the type field, as
        // checked just below.
        prefill.put("eventType", 3);
        prefill.put("tittle", "Call Kiran");
        prefill.put("message", "Ask about the order");
        // The extraData value shows on the row after "with", as in "Follow Up Call with Kiran
        // Stores".
        prefill.put("extraData", "Kiran Stores");
        prefill.put("date", new Date());
        Activity form = Host.launch(CreateEventActivity.makeIntent(app, prefill, false));
        assertEquals("Follow Up Call", ((EditText) form.findViewById(R.id.edt_event_type)).getText().toString());
        form.findViewById(R.id.edt_date).performClick();
        pickerOk(form, "Datepickerdialog");
        pickerOk(form, "Timepickerdialog");
        shadowOf(form).clickMenuItem(R.id.action_done);
        Host.await("saved", form::isFinishing);

        // A new calendar screen is launched directly rather than through the home tile.
        Activity calendar = Host.launch(MyCalendarActivity.makeIntent(app));
        View list = calendar.findViewById(R.id.rv_events);
        Host.await("row", () -> Host.texts(list).contains("Ask about the order\nFollow Up Call with Kiran Stores\n"));
        Host.clickText(list, "Edit");
        Activity edit = Host.runUntil(CreateEventActivity.class);
        // The edit form fills its fields after it opens, so the test waits for the type field
        // before typing.
        Host.await("loaded", () -> "Follow Up Call".equals(((EditText) edit.findViewById(R.id.edt_event_type)).getText().toString()));
        type(edit, R.id.edt_message, "Ask about the second order");
        shadowOf(edit).clickMenuItem(R.id.action_done);
        Host.await("updated", edit::isFinishing);
        // Today is tapped again so the list shows the edited message.
        pickDay(calendar, 0);
        Host.await("edited row", () -> Host.texts(list).contains("Ask about the second order\nFollow Up Call with Kiran Stores\n"));

        Host.clickText(list, "Cancel");
        // Answering NEGATIVE leaves the event pending, which is why Cancel is still on the row.
        // The second attempt is answered POSITIVE and cancels it.
        confirm("Cancel Event?", DialogAction.NEGATIVE);
        assertTrue(Host.texts(list).contains("Cancel"));
        Host.clickText(list, "Cancel");
        confirm("Cancel Event?", DialogAction.POSITIVE);
        Host.await("row cancelled", () -> !Host.texts(list).contains("Cancel"));
    }

    /**
     * Twenty events of two kinds are put on one day. Scrolling down and back up must never let a
     * row show the type, colour or actions of the row that used its holder before.
     */
    @Test
    public void rowsScrolledThroughARecycledHolderShowTheirOwnTypeAndActions() throws Exception {
        Host.register("Sam Scroll", "sam.scroll@shopclient.test", "9822070703", "calendar3");
        Host.login("sam.scroll@shopclient.test", "calendar3");
        // Tomorrow: twenty events, the first ten e-mails already done, the rest calls still pending.
        Calendar day = Calendar.getInstance();
        // Tomorrow at 9, with the minute set to i further down. The events are due 9:00 to 9:19,
        // so each has its own time.
        day.add(Calendar.DAY_OF_MONTH, 1);
        day.set(Calendar.HOUR_OF_DAY, 9);
        for (int i = 0; i < 20; i++) {
            Event event = new Event();
            event.setMessage("Visit " + i);
            event.setType(i < 10 ? "E-Mail Follow Up" : "Follow Up Call");
            event.setEventType(i < 10 ? 4 : 3);
            day.set(Calendar.MINUTE, i);
            event.setDue(day.getTimeInMillis());
            // The returned id is what lets the first ten events be marked done through updateEvent
            // with status 1.
            long id = RestClient.makeAPI().saveEvent(event).execute().body().getResponseObject().getEventID();
            if (i < 10) RestClient.makeAPI().updateEvent(id, Collections.singletonMap("status", 1)).execute();
        }

        // The day passed in is the last event's time, which falls tomorrow.
        Activity calendar = Host.launch(MyCalendarActivity.makeIntent(app, day.getTimeInMillis()));
        RecyclerView list = calendar.findViewById(R.id.rv_events);
        // The adapter is null until the first load, so it is checked before the count.
        Host.await("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        // Down the list and back up, so rows of either kind are bound to holders of the other.
        for (int k = 0; k < 40; k++) {
            // k from 0 to 19 gives i from 0 to 19, and k from 20 to 39 gives i from 19 down to 0.
            // For example, k 25 gives i 14.
            int i = k < 20 ? k : 39 - k;
            View row = Host.item(list, i);
            String texts = Host.texts(row);
            assertTrue(texts, texts.startsWith("Visit " + i + "\n" + (i < 10 ? "E-Mail Follow Up\n" : "Follow Up Call\n")));
            // The first ten rows must use the green type colour and the rest the light green one.
            assertEquals(app.getResources().getColor(i < 10 ? R.color.green : R.color.light_green),
                    ((TextView) row.findViewById(R.id.txt_event_type)).getCurrentTextColor());
            // Only rows 10 to 19 may show Edit and Cancel. The row text is the failure message.
            assertEquals(texts, i >= 10, texts.contains("Edit\nCancel\n"));
        }
    }
}
