/*
 * Lets the user create a calendar event or edit an existing one, and sends it to the server
 * through RestClient. When the arguments carry a positive event_id, setupEventDetails loads that
 * event into the form and keeps it in eventOld; otherwise the form is filled from whatever title,
 * message, type code and date the arguments hold. A seven-item popup on the type field sets
 * eventType, and a date picker followed by a time picker sets eventDate. saveEvent posts a new
 * Event from getEventObject, updateEvent sends a field map for eventOld's id, and each finishes
 * the host activity on success.
 */
package com.dratemex.shopclientsba.my_calendar.model;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shehabic.droppy.DroppyMenuItem;
import com.shehabic.droppy.DroppyMenuPopup;
import com.shehabic.droppy.animations.DroppyScaleAnimation;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.DateUtils;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.api.CoreResponse;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.dratemex.shopclientsba.utils.common.fragment.BaseFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateEventFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * The four EditText fields are filled by CreateEventFragment_ViewBinding during onCreateView
     * and are null after unbinding.
     */
    @BindView(R.id.edt_tittle)
    EditText edt_tittle;
    @BindView(R.id.edt_message)
    EditText edt_message;
    @BindView(R.id.edt_date)
    EditText edt_date;
    @BindView(R.id.edt_event_type)
    EditText edt_event_type;
    /**
     * Text of the picked day as d/M/year, written by onDateSet and reused by onTimeSet as the
     * start of the shown text; it stays null when the date was loaded or passed in.
     */
    String date;

    /**
     * Set only when the edit-mode load succeeds; updateEvent reads its id.
     */
    Event eventOld;
    /**
     * Code sent as eventType on save and update, taken from the arguments, the popup choice or the
     * loaded event, whichever came last.
     */
    int eventType;
    /**
     * Prefills a new event; a null title or message shows as "NA", since Bundle.getString with a
     * default returns the default for a null value, and a null date leaves the date field empty.
     */
    public static CreateEventFragment getInstance(int eventType, String tittle, String message, String extraData, Date date, boolean hideTittle) {
        CreateEventFragment eventFragment = new CreateEventFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("eventType", eventType);
        bundle.putString("message", message);
        bundle.putString("extraData", extraData);
        bundle.putString("tittle", tittle);
        bundle.putSerializable("date", date);
        bundle.putSerializable("hideTittle", hideTittle);
        eventFragment.setArguments(bundle);
        return eventFragment;
    }

    /**
     * Edit mode: setupEventDetails loads the event only when event_id is above 0; with 0 or less
     * it takes the prefill branch, which finds none of its keys.
     */
    public static CreateEventFragment getInstance(long event_id, boolean hideTittle) {
        CreateEventFragment eventFragment = new CreateEventFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("event_id", event_id);
        bundle.putSerializable("hideTittle", hideTittle);
        eventFragment.setArguments(bundle);
        return eventFragment;
    }

    /**
     * Carries only hideTittle, so the prefill branch shows "NA" for title and message and reads
     * eventType as 0.
     */
    public static CreateEventFragment getInstance(boolean hideTittle) {
        CreateEventFragment eventFragment = new CreateEventFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("hideTittle", hideTittle);
        eventFragment.setArguments(bundle);
        return eventFragment;
    }

    /**
     * Strings stored with putSerializable are still read back by getString; no eventType or date
     * is stored, so the type code is 0 and the date starts empty.
     */
    public static CreateEventFragment getInstance(boolean hideTittle,String message,String tittle,String extraData) {
        CreateEventFragment eventFragment = new CreateEventFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("hideTittle", hideTittle);
        bundle.putSerializable("message", message);
        bundle.putSerializable("tittle", tittle);
        bundle.putSerializable("extraData", extraData);
        eventFragment.setArguments(bundle);
        return eventFragment;
    }

    /**
     * Null until a date is picked, loaded or passed in, and set back to null when the time picker
     * is cancelled; saving hands it to validateCalendar.
     */
    Calendar eventDate;

    public CreateEventFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_event, container, false);
        // Binding comes first, as the popup anchor and setupEventDetails both use the bound
        // fields.
        ButterKnife.bind(this, view);
        DroppyMenuPopup.Builder builder = dropDownBuilder();

        // Positions follow the order of the addMenuItem calls in dropDownBuilder, so position 2 is
        // the third item added, the email option; the two must be reordered together. Each case
        // sets the numeric code and writes the same label the menu shows.
        builder.setOnClick((v, position) ->
        {
            switch (position) {
                case 0:
                    eventType = Constants.EVENT_FACE_TO_FACE;
                    edt_event_type.setText(Constants.EVENT_FACE_TO_FACE_NAME);
                    break;
                case 1:
                    eventType = Constants.EVENT_CALL;
                    edt_event_type.setText(Constants.EVENT_CALL_NAME);
                    break;
                case 2:
                    eventType = Constants.EVENT_EMAIL;
                    edt_event_type.setText(Constants.EVENT_EMAIL_NAME);
                    break;
                case 3:
                    eventType = Constants.EVENT_DOCUMENT_COLLECTION;
                    edt_event_type.setText(Constants.EVENT_DOCUMENT_COLLECTION_NAME);
                    break;
                case 4:
                    eventType = Constants.EVENT_PAYMENT_COLLECTION;
                    edt_event_type.setText(Constants.EVENT_PAYMENT_COLLECTION_NAME);
                    break;
                case 5:
                    eventType = Constants.EVENT_CLIENT_QUERIES;
                    edt_event_type.setText(Constants.EVENT_CLIENT_QUERIES_NAME);
                    break;
                case 6:
                    eventType = Constants.EVENT_OTHER;
                    edt_event_type.setText(Constants.EVENT_OTHER_NAME);
                    break;
                default:
                    break;
            }
        });
        builder.build();
        setupEventDetails();
        // edt_date is handed to setCLicks, and its id is the one case onClick handles.
        setCLicks(edt_date);

        return view;
    }

    /**
     * Anchors the popup on edt_event_type with seven items, each labelled with an EVENT_ name
     * constant and given the matching EVENT_ icon in the primary colour at size 20.
     */
    public DroppyMenuPopup.Builder dropDownBuilder() {

        DroppyMenuPopup.Builder droppyBuilder = new DroppyMenuPopup.Builder(getActivity(), edt_event_type);
        DroppyMenuItem optionFacetoface = new DroppyMenuItem(Constants.EVENT_FACE_TO_FACE_NAME);
        optionFacetoface.setIcon(Utils.getAwesomeDrawable(getActivity(), Constants.EVENT_FACE_TO_FACE_ICON, R.color.colorPrimary, 20));
        DroppyMenuItem optionFollowCall = new DroppyMenuItem(Constants.EVENT_CALL_NAME);
        optionFollowCall.setIcon(Utils.getAwesomeDrawable(getActivity(), Constants.EVENT_CALL_ICON, R.color.colorPrimary, 20));
        DroppyMenuItem optionEmailFollowUP = new DroppyMenuItem(Constants.EVENT_EMAIL_NAME);
        optionEmailFollowUP.setIcon(Utils.getAwesomeDrawable(getActivity(), Constants.EVENT_EMAIL_ICON, R.color.colorPrimary, 20));
        DroppyMenuItem optionDocumentCollection = new DroppyMenuItem(Constants.EVENT_DOCUMENT_COLLECTION_NAME);
        optionDocumentCollection.setIcon(Utils.getAwesomeDrawable(getActivity(), Constants.EVENT_DOCUMENT_COLLECTION_ICON, R.color.colorPrimary, 20));
        DroppyMenuItem optionPaymentCollection = new DroppyMenuItem(Constants.EVENT_PAYMENT_COLLECTION_NAME);
        optionPaymentCollection.setIcon(Utils.getAwesomeDrawable(getActivity(), Constants.EVENT_PAYMENT_COLLECTION_ICON, R.color.colorPrimary, 20));
        DroppyMenuItem optionClientQueries = new DroppyMenuItem(Constants.EVENT_CLIENT_QUERIES_NAME);
        optionClientQueries.setIcon(Utils.getAwesomeDrawable(getActivity(), Constants.EVENT_CLIENT_QUERIES_ICON, R.color.colorPrimary, 20));
        DroppyMenuItem optionOther = new DroppyMenuItem(Constants.EVENT_OTHER_NAME);
        optionOther.setIcon(Utils.getAwesomeDrawable(getActivity(), Constants.EVENT_OTHER_ICON, R.color.colorPrimary, 20));

        droppyBuilder.addMenuItem(optionFacetoface);
        droppyBuilder.addMenuItem(optionFollowCall);
        droppyBuilder.addMenuItem(optionEmailFollowUP);
        droppyBuilder.addMenuItem(optionDocumentCollection);
        droppyBuilder.addMenuItem(optionPaymentCollection);
        droppyBuilder.addMenuItem(optionClientQueries);
        droppyBuilder.addMenuItem(optionOther);
        droppyBuilder.setPopupAnimation(new DroppyScaleAnimation());
        return droppyBuilder;
    }

    /**
     * Only taps on edt_date open the date picker; other ids do nothing here beyond the super call.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.edt_date:
                Calendar now = Calendar.getInstance();
                // The picker opens on today's year, month and day, and setMinDate(now) blocks
                // earlier days, so every picked day is today or later.
                DatePickerDialog dpd = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                dpd.setMinDate(now);
                dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
                break;
        }
    }

    private void setupEventDetails() {

        // Without arguments the form stays empty, eventType stays 0 and the title stays visible.
        if (getArguments() != null) {
            if (getArguments().getLong("event_id", 0) > 0) {

                // The dialog is hidden first in both callbacks, so it closes even when the
                // response is rejected.
                showProgressDialog();
                RestClient.makeAPI().getEventByID(getArguments().getLong("event_id", 0)).enqueue(new Callback<CoreResponse<Event>>() {
                    @Override
                    public void onResponse(Call<CoreResponse<Event>> call, Response<CoreResponse<Event>> response) {
                        hideProgressDialog();
                        // A response counts only when the body and its response object are both
                        // present; anything else keeps the activity open with the form unfilled.
                        if (response != null && response.body() != null && response.body().getResponseObject() != null) {
                            eventOld = response.body().getResponseObject();
                            edt_tittle.setText(Utils.getString(eventOld.getTittle()));
                            edt_message.setText(Utils.getString(eventOld.getMessage()));
                            edt_event_type.setText(Utils.getString(eventOld.getType()));
                            // The form shows the due moment as formatted text, while eventDate is
                            // rebuilt from the same milliseconds so an unchanged date is saved as
                            // loaded.
                            edt_date.setText(DateUtils.getBeautifulDateFull(new Date(eventOld.getDue())));
                            eventDate = Calendar.getInstance();
                            eventDate.setTimeInMillis(eventOld.getDue());
                            eventType = eventOld.getEventType();
                        } else {
                            Utils.toast(getActivity(), "Invalid response!");
                        }
                    }

                    @Override
                    public void onFailure(Call<CoreResponse<Event>> call, Throwable t) {
                        hideProgressDialog();
                        t.printStackTrace();
                        Utils.toast(getActivity(), "Failed to get event details");
                        // A network failure closes the host activity rather than leaving an empty
                        // edit form.
                        getActivity().finish();
                    }
                });
            } else {
                // Bundle.getString gives "NA" when the key is missing or holds null.
                edt_tittle.setText(Utils.getString(getArguments().getString("tittle", "NA")));
                edt_message.setText(Utils.getString(getArguments().getString("message", "NA")));
                // The type comes as its int code: it is kept for the save and shown by its name.
                eventType = getArguments().getInt("eventType", 0);
                edt_event_type.setText(eventTypeName(eventType));
                // A prefilled due date is kept as the event's date until the user picks another.
                if (getArguments().getSerializable("date") != null) {
                    eventDate = Calendar.getInstance();
                    eventDate.setTime((Date) getArguments().getSerializable("date"));
                    edt_date.setText(DateUtils.getBeautifulDateFull(eventDate.getTime()));
                }

            }
            // A hidden title is also left out of validation and of the data sent by
            // getEventObject and updateEvent, in edit mode too.
            if (getArguments().getBoolean("hideTittle", false))
                edt_tittle.setVisibility(View.GONE);
        }


    }

    /**
     * Turns a type code into the label the popup uses for it; a code matching none of the seven
     * constants gives "NA".
     */
    private static String eventTypeName(int eventType) {
        switch (eventType) {
            case Constants.EVENT_FACE_TO_FACE:
                return Constants.EVENT_FACE_TO_FACE_NAME;
            case Constants.EVENT_CALL:
                return Constants.EVENT_CALL_NAME;
            case Constants.EVENT_EMAIL:
                return Constants.EVENT_EMAIL_NAME;
            case Constants.EVENT_DOCUMENT_COLLECTION:
                return Constants.EVENT_DOCUMENT_COLLECTION_NAME;
            case Constants.EVENT_PAYMENT_COLLECTION:
                return Constants.EVENT_PAYMENT_COLLECTION_NAME;
            case Constants.EVENT_CLIENT_QUERIES:
                return Constants.EVENT_CLIENT_QUERIES_NAME;
            case Constants.EVENT_OTHER:
                return Constants.EVENT_OTHER_NAME;
            default:
                return "NA";
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // set(year, month, day) keeps the hour, minute, second and millisecond of the moment the
        // dialog returned; onTimeSet later replaces hour and minute only.
        eventDate = Calendar.getInstance();
        eventDate.set(year, monthOfYear, dayOfMonth);

        // monthOfYear is zero-based
        date = String.format("%s/%s/%s", dayOfMonth, monthOfYear + 1, year);
        // For dayOfMonth 5 and monthOfYear 2 the field shows 5/3/ followed by the year, with no
        // zero padding.
        edt_date.setText(date);

        TimePickerDialog tpd = TimePickerDialog.newInstance(this, false);
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        int second = now.get(Calendar.SECOND);

        // for a date before tomorrow, times earlier than now cannot be picked
        if (DateUtils.removeTime(eventDate.getTime()).getTime() < DateUtils.removeTime(DateUtils.getxDaysinFuture(1)).getTime()) {
            // Seconds count too: at 14:30:20 the earliest time offered is 14:30:20, while a later
            // day has no limit.
            tpd.setMinTime(new Timepoint(hour, minute, second));
        }
        // Cancelling the time picker throws away the picked day as well, so a day is kept only
        // together with a chosen time.
        tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                edt_date.setText("");
                eventDate = null;
            }
        });
        tpd.show(getActivity().getFragmentManager(), "Timepickerdialog");
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // eventDate is non-null here because this dialog is opened only from onDateSet. Seconds
        // and milliseconds are not reset, so the due value keeps those of the moment onDateSet
        // ran.
        eventDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
        eventDate.set(Calendar.MINUTE, minute);
        // Hour 9 and minute 5 give the date text followed by 9:5, since hourOfDay is 24-hour and
        // nothing is zero-padded.
        edt_date.setText(String.format("%s %s:%s", date, hourOfDay, minute));
    }

    /**
     * Sends the form for eventOld's id as a map of field values rather than an Event; the progress
     * dialog opens before validation so the catch below can close it.
     */
    public void updateEvent() {
        showProgressDialog();

        HashMap<String, Object> data = new HashMap<>();
        try {
            if (edt_tittle.getVisibility() == View.VISIBLE)
                data.put("tittle", Utils.validateText(edt_tittle, true, "Invalid tittle", getActivity()));
            data.put("message", Utils.validateText(edt_message, true, "Invalid message", getActivity()));
            // type carries the label text and eventType the numeric code, so both go in the map.
            data.put("type", Utils.validateText(edt_event_type, true, "Invalid event type", getActivity()));
            // due is the picked moment in milliseconds since the epoch.
            data.put("due", Utils.validateCalendar(eventDate, true, "Invalid date-time", getActivity()).getTime().getTime());
            data.put("eventType", eventType);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.toast(getActivity(),"Error occured");
            hideProgressDialog();
            return;
        }


        RestClient.makeAPI().updateEvent(eventOld.getEventID(), data).enqueue(new Callback<CoreResponse<Event>>() {
            @Override
            public void onResponse(Call<CoreResponse<Event>> call, Response<CoreResponse<Event>> response) {
                RestClient.printCall(call,response,"updateEvent");
                hideProgressDialog();
                // Success closes the host activity; a rejected response leaves the form open so
                // the user can retry.
                if (response != null && response.body() != null && response.body().getResponseObject() != null)
                {
                    Utils.toast(getActivity(), "Event Updated!!");
                    getActivity().finish();
                }
                else
                {
                    Utils.toast(getActivity(), "Invalid response");
                }
            }

            @Override
            public void onFailure(Call<CoreResponse<Event>> call, Throwable t) {
                hideProgressDialog();
                t.printStackTrace();
                Utils.toast(getActivity(), "Failed to update");
            }
        });

    }

    /**
     * Posts a new Event. The dialog is shown before getEventObject runs, so when validation
     * throws, the catch hides it again and no request is sent.
     */
    public void saveEvent() {
        try {
            showProgressDialog();
            RestClient.makeAPI().saveEvent(getEventObject()).enqueue(new Callback<CoreResponse<Event>>() {
                @Override
                public void onResponse(Call<CoreResponse<Event>> call, Response<CoreResponse<Event>> response) {
                    hideProgressDialog();
                    if (response != null && response.body() != null && response.body().getResponseObject() != null) {
                        Utils.toast(getActivity(), "Event Saved!!");
                        getActivity().finish();
                    } else {
                        Utils.toast(getActivity(), "UnExpected Response!!");
                    }
                }

                @Override
                public void onFailure(Call<CoreResponse<Event>> call, Throwable t) {
                    hideProgressDialog();
                    t.printStackTrace();
                    Utils.toast(getActivity(), t.getMessage());
                }
            });
        } catch (Exception e) {
            hideProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Builds a new Event from the form, validating title (when visible), message, type and due in
     * that order and throwing at the first failure; eventID is never set, so it stays 0.
     */
    public Event getEventObject() throws Exception {
        Event event = new Event();
        if (edt_tittle.getVisibility() == View.VISIBLE)
            event.setTittle(Utils.validateText(edt_tittle, true, "Invalid tittle", getActivity()));
        event.setMessage(Utils.validateText(edt_message, true, "Invalid message", getActivity()));
        event.setType(Utils.validateText(edt_event_type, true, "Invalid event type", getActivity()));
        event.setDue(Utils.validateCalendar(eventDate, true, "Invalid date-time", getActivity()).getTime().getTime());
        event.setEventType(eventType);
        // extraData is set only when the arguments hold that key, and "Client" stands in when its
        // stored value is null.
        if (getArguments() != null && getArguments().containsKey("extraData"))
            event.setExtraData(getArguments().getString("extraData", "Client"));
        return event;
    }
}
