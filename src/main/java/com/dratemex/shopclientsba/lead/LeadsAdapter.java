/*
 * Shows leads as RecyclerView rows and lets the user delete, expand, dial or act on them.
 * onBindViewHolder fills each row from the shared leadModels list. Taps on the button and on the
 * description toggle are passed by row position to the AdapterClicks listener. A delete tap asks
 * for confirmation, then sends a delete request by lead id; on success it removes the row from
 * leadModels and from the screen. addLeads appends more leads to the same list, and isOngoing,
 * fixed at construction, picks the button label for type-0 leads.
 */
package com.dratemex.shopclientsba.lead;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.robinhood.ticker.TickerView;
import com.dratemex.shopclientsba.App;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.lead.model.LeadObject;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.Utils;
import com.dratemex.shopclientsba.utils.common.Dialogs;
import com.dratemex.shopclientsba.utils.common.api.CoreResponse;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.dratemex.shopclientsba.utils.common.interfaces.AdapterClicks;
import com.dratemex.shopclientsba.utils.common.model.ChangesTracker;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeadsAdapter extends RecyclerView.Adapter<LeadsAdapter.LeadsViewHolder> {

    /**
     * The list passed in is changed in place by deletes and by addLeads. It may be null until
     * addLeads supplies one.
     */
    List<LeadObject> leadModels;
    Context context;
    AdapterClicks adapterClicks;
    /**
     * Only consulted for leads of type 0, to choose between a status label and a details label.
     */
    boolean isOngoing;

    public LeadsAdapter(List<LeadObject> leadModels, AdapterClicks adapterClicks,
                        Context context, boolean isOngoing) {
        this.leadModels = leadModels;
        this.context = context;
        this.adapterClicks = adapterClicks;
        this.isOngoing = isOngoing;
    }

    @Override
    public LeadsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new LeadsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_need, parent, false), viewType);
    }

    /**
     * Only asks for confirmation; nothing is sent until the Yes button runs performDelete. The
     * position is the one read when the trash icon was tapped.
     */
    public void delete(final long leadID, final int position) {
        Dialogs.alertDialog(context,
                context.getString(R.string.tittle_confirm_delete),
                "Are you sure you want to delete?",
                "Yes", "No",
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        performDelete(true, leadID, position);
                    }
                },
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Utils.toast(context, "No data will be Deleted!!");
                    }
                });

    }

    /**
     * The row is removed only when notify is true, and delete always passes true. A failed call or
     * an error status leaves the row in place and shows an error toast.
     */
    private void performDelete(boolean notify, long leadID, final int position) {

        // The request runs asynchronously. Success is judged by the HTTP status alone, and the
        // CoreResponse body is not read.
        RestClient.makeAPI()
                .deleteLeadByID(leadID)
                .enqueue(new Callback<CoreResponse<String>>() {
                    @Override
                    public void onResponse(Call<CoreResponse<String>> call, Response<CoreResponse<String>> response) {
                        if (!response.isSuccessful()) {
                            Utils.toast(context,
                                    "Error occured!");
                        } else if (notify) {
                            Utils.toast(context,
                                    "Deleted");
                            // The list and the adapter are updated together, so the row animates
                            // out and the rows after it shift up by one.
                            leadModels.remove(position);
                            notifyItemRemoved(position);
                        }
                    }

                    @Override
                    public void onFailure(Call<CoreResponse<String>> call, Throwable t) {
                        Utils.toast(context,
                                "Error occured!");
                        t.printStackTrace();
                    }
                });

    }

    @Override
    public void onBindViewHolder(LeadsViewHolder holder, final int position) {
        final LeadObject leadObject = leadModels.get(position);

        try {


            // The first timeline entry, in the collection's own order, is shown as the last
            // update. A null timeline throws a NullPointerException and an empty one an index
            // error; in both cases the catch hides the status line.
            ChangesTracker timelineEvent = (ChangesTracker) leadObject.getTimeline().toArray()[0];


            holder.txt_last_status.setText("-Last Update : " + timelineEvent.getChangeOnDate() + Constants.NEW_LINE + timelineEvent.getMessage());
            holder.txt_last_status.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            holder.txt_last_status.setVisibility(View.GONE);
        }


        // Only leads with a positive type can be deleted. The else branch hides the icon because
        // recycled rows may still show it from an earlier lead.
        if (leadObject.getLeadType() > 0) {

            holder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rows below a removed one are not bound again, so the position is read at
                    // tap time.
                    delete(leadObject.getLeadID(), holder.getAdapterPosition());

                }
            });

            holder.img_delete.setVisibility(View.VISIBLE);
        } else {
            holder.img_delete.setVisibility(View.GONE);

        }


        holder.txt_need_date.setText(Utils.getString(leadObject.getClientIntroducedOn()));


        // The label and the expanded state both come from isViewMore. The click sends the row's
        // current position to adapterClicks to toggle it.
        Utils.makeReadMoreTextView(holder.txt_need_description, Constants.MAX_LINE,
                leadModels.get(position).isViewMore()
                        ? "View More..."
                        : "View Less",
                leadModels.get(position).isViewMore(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adapterClicks.onItemClick(holder.getAdapterPosition());

                    }
                });

        // The trimmed sector goes into the view bound as txt_need_name, and the client name goes
        // into txt_client_name below.
        holder.txt_need_name.setText(String.format("%s", leadObject.getSector().trim()));


        holder.txt_client_name.setText(Utils.getString(leadObject.getMatchingClientName()));


        holder.txt_need_leadCount.setVisibility(View.GONE);

        // Calls the same onItemClick as the description toggle, so the listener receives only the
        // position, not which control was tapped.
        holder.btn_lead.setOnClickListener(v -> adapterClicks.onItemClick(holder.getAdapterPosition()));


        // Type 0 gives "Check Status (n)" in the ongoing list, with n the timeline size or 0 when
        // it is null, and "See Details" otherwise. A positive type gives "Edit/Submit". A negative
        // type sets no label, so the button keeps whatever text the recycled row already had.
        if (leadObject.getLeadType() == 0) {
            if (isOngoing) {
                holder.btn_lead.setText(String.format("Check Status (%s)", leadObject.getTimeline() != null ? leadObject.getTimeline().size() : 0));

            } else {

                holder.btn_lead.setText("See Details");
            }

        } else if (leadObject.getLeadType() > 0) {
            holder.btn_lead.setText("Edit/Submit");

        }


        // tags and tagColors are parallel lists: each tag gets one three-colour array at the same
        // index, so both must grow together. Index 0 holds the contact name, index 1 the number
        // and index 2 the optional rejection text.
        List<String> tags = new ArrayList<>();
        List<int[]> tagColors = new ArrayList<>();
        tags.add(leadObject.getContactPersonName());
        tags.add(leadObject.getContactNumber());

        tagColors.add(new int[]{Color.parseColor("#2E2E41"),
                Color.parseColor("#330000ff"), Color.parseColor("#ffa500")});
        tagColors.add(new int[]{Color.parseColor("#2E2E41"),
                Color.parseColor("#330000ff"), Color.parseColor("#ffa500")});


        if (leadObject.getRejectTionStatus() > 0) {
            // The statement may contain HTML, which is reduced to plain text for the tag.
            tags.add(Html.fromHtml(leadObject.getRejectionStatusStatement()).toString());
            tagColors.add(new int[]{Color.parseColor("#ff0000"),
                    Color.parseColor("#FFC05C"), Color.parseColor("#FFFFFF")});
        }

        holder.tag_containter.setTags(tags, tagColors);

        holder.tag_containter.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // the second tag holds the contact number
                if (position == 1) {
                    try {
                        // ACTION_DIAL opens the dialer with the number filled in and places no
                        // call. A null text fails here on trim, and the catch then skips copying.
                        // For any other failure, such as no dialer app, the number is copied to
                        // the clipboard instead.
                        Uri call = Uri.parse("tel:" + text.trim());
                        Intent surf = new Intent(Intent.ACTION_DIAL, call);
                        context.startActivity(surf);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (text != null) {
                            Utils.copyText(App.getInstance(), text.trim());
                            Utils.toast(App.getInstance(), "Number copied!");
                        }
                    }
                }

            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });


    }


    @Override
    public int getItemCount() {
        return leadModels != null ? leadModels.size() : 0;
    }

    public void addLeads(List<LeadObject> moreLeads) {
        if (leadModels != null) {
            leadModels.addAll(moreLeads);

        } else {
            leadModels = moreLeads;
        }
        // The new rows are the last moreLeads.size() entries. With 10 rows and 5 added, the size
        // is 15 and insertion starts at 10; when the list was null, it starts at 0.
        notifyItemRangeInserted(leadModels.size() - moreLeads.size(), moreLeads.size());
    }

    public static class LeadsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_need_partnerName)
        TextView txt_need_name;
        @BindView(R.id.txt_need_description)
        TextView txt_need_description;
        @BindView(R.id.txt_need_date)
        TextView txt_need_date;
        @BindView(R.id.btn_lead)
        Button btn_lead;
        @BindView(R.id.txt_need_name)
        TextView txt_client_name;
        @BindView(R.id.txt_need_leadCount)
        TickerView txt_need_leadCount;
        @BindView(R.id.tag_containter)
        TagContainerLayout tag_containter;
        @BindView(R.id.txt_last_status)
        TextView txt_last_status;
        @BindView(R.id.img_delete)
        ImageView img_delete;

        public LeadsViewHolder(View itemView, int viewType) {
            super(itemView);
            // The binding must run first, because every field used below is null until it has run.
            ButterKnife.bind(this, itemView);
            tag_containter.setVisibility(View.VISIBLE);
            txt_need_date.setTextColor(itemView.getResources().getColor(R.color.awesome_blue));
            // Hidden by default; a bind for a positive-type lead shows the icon again.
            img_delete.setVisibility(View.GONE);
            img_delete.setImageDrawable(Utils.getAwesomeDrawable(
                    img_delete.getContext(), FontAwesome.Icon.faw_trash, R.color.grey, 30));


        }
    }
}
