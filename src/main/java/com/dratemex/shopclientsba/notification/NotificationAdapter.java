/*
 * Shows SCNotification entries as cards in a RecyclerView and passes button clicks back to an
 * OnAdapterItemClick listener as maps. getItemViewType returns each notification's type, and
 * onCreateViewHolder hands that type to NotificationViewHolder, which fixes the card's accent
 * color, icon and button visibility once, when the holder is made. onBindViewHolder then fills the
 * title, message, relative sent time, button label and click handler for the row. The constructor
 * sets the static icons that holders read, so an adapter has to exist before any holder does.
 */
package com.dratemex.shopclientsba.notification;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.DateUtils;
import com.dratemex.shopclientsba.utils.common.interfaces.OnAdapterItemClick;
import com.dratemex.shopclientsba.utils.common.model.SCNotification;

import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {


    /**
     * The icons are static, so every adapter instance overwrites them. Clicks go to this adapter's
     * own listener.
     */
    OnAdapterItemClick onAdapterItemClick;
    /**
     * Held by reference, not copied; addNotification appends into it. Null is allowed and counts
     * as zero rows.
     */
    List<SCNotification> scNotifications;
    Context context;
    static Drawable drawableLead, drawableNeed, drawableCommission, drawableOther;

    public NotificationAdapter(Context context, List<SCNotification> scNotifications, OnAdapterItemClick onAdapterItemClick) {
        this.scNotifications = scNotifications;
        this.onAdapterItemClick = onAdapterItemClick;
        this.context = context;

        // All four icons share the grey tint and the 15dp size, so only the glyph tells them
        // apart; the card's accent color comes from the holder instead.
        drawableCommission = new IconicsDrawable(context).icon(GoogleMaterial.Icon.gmd_monetization_on).color(context.getResources().getColor(R.color.grey)).sizeDp(15);
        drawableLead = new IconicsDrawable(context).icon(GoogleMaterial.Icon.gmd_update).color(context.getResources().getColor(R.color.grey)).sizeDp(15);
        drawableNeed = new IconicsDrawable(context).icon(GoogleMaterial.Icon.gmd_assignment).color(context.getResources().getColor(R.color.grey)).sizeDp(15);
        drawableOther = new IconicsDrawable(context).icon(GoogleMaterial.Icon.gmd_new_releases).color(context.getResources().getColor(R.color.grey)).sizeDp(15);


    }


    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The viewType is forwarded because styling happens in the holder constructor;
        // RecyclerView only reuses a holder for the same view type, so that styling stays correct
        // after recycling.
        return new NotificationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notificaiton, parent, false), viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // A null list, an out-of-range position or a null entry falls back to the base class
        // default of 0, which the holder's switch then treats like any other type value.
        if (scNotifications != null && scNotifications.size() > position) {
            SCNotification scNotification = scNotifications.get(position);
            if (scNotification != null) {
                return scNotification.getType();
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {

        // Expects a non-null entry with a non-null message and title, since replace is called on
        // them directly.
        SCNotification scNotification = scNotifications.get(position);

        // Every "?!" becomes U+20B9, the Indian rupee sign, before HTML parsing, so "Paid ?!500"
        // shows as "Paid ₹500", with any tags rendered as styling.
        holder.txt_message.setText(Html.fromHtml(scNotification.getMessage().replace("?!", "\u20b9")));
        holder.txt_tittle.setText(Html.fromHtml(scNotification.getTittle().replace("?!", "\u20b9")));
        holder.txt_sent_on.setText(DateUtils.getRelativeDate(scNotification.getSentOn()));

        // Types other than these three get no label here; since holders are only reused within one
        // view type, such a row never carries a label set for another type.
        if (scNotification.getType() == Constants.NOTIFICATION_LEAD_TIME_LINE_UPDATES) {
            holder.btn_action.setText("View Lead Timeline");
        } else if (scNotification.getType() == Constants.NOTIFICATION_NEED_SHARE) {
            holder.btn_action.setText("View Need");
        } else if (scNotification.getType() == Constants.NOTIFICATION_CALENDAR_UPDATES) {
            holder.btn_action.setText("View Tasks");
        }

        // NotificationFragment.onItemClick reads these two keys and unboxes them as int and long,
        // so the values must stay Integer and Long. Any other type sends only its type.
        holder.btn_action.setOnClickListener(view -> {
            // The lambda captures this row's entry and holder; rebinding the holder to another
            // position replaces the listener, so a click always reports the entry last bound to
            // it.
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("type", scNotification.getType());
            if (scNotification.getType() == Constants.NOTIFICATION_LEAD_TIME_LINE_UPDATES) {
                map.put("scNotificationEntityId", scNotification.getEntityID());
                holder.btn_action.setText("View Lead Timeline");
            } else if (scNotification.getType() == Constants.NOTIFICATION_NEED_SHARE) {
                map.put("scNotificationEntityId", scNotification.getEntityID());
                holder.btn_action.setText("View Need");
            } else if (scNotification.getType() == Constants.NOTIFICATION_CALENDAR_UPDATES) {
                map.put("scNotificationEntityId", scNotification.getEntityID());
                holder.btn_action.setText("View Tasks");
            }
            // Called on every click, so for a type outside the three branches the map holds only
            // "type".
            onAdapterItemClick.onItemClick(map);
        });


    }

    @Override
    public int getItemCount() {
        return scNotifications != null ? scNotifications.size() : 0;
    }


    public static class NotificationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_tittle)
        AppCompatTextView txt_tittle;
        @BindView(R.id.txt_sent_on)
        AppCompatTextView txt_sent_on;
        @BindView(R.id.txt_message)
        AppCompatTextView txt_message;
        @BindView(R.id.btn_action)
        Button btn_action;
        @BindView(R.id.img_noti_icon)
        ImageView img_noti_icon;
        @BindView(R.id.frame_container)
        FrameLayout frame_container;

        public NotificationViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            Timber.d("NotificationViewHolder : %s", viewType);
            int color;
            // Commission sharing gets light green with the button hidden, need share gets blue and
            // lead timeline gets pink, both with the button shown. Any type without a case uses
            // light green with the need icon and leaves the button's visibility as inflated.
            switch (viewType) {
                case Constants.NOTIFICATION_COMMISSION_SHARING:
                    color = itemView.getResources().getColor(R.color.light_green);
                    img_noti_icon.setImageDrawable(drawableCommission);
                    btn_action.setVisibility(View.GONE);
                    break;
                case Constants.NOTIFICATION_NEED_SHARE:
                    color = itemView.getResources().getColor(R.color.awesome_blue);
                    img_noti_icon.setImageDrawable(drawableNeed);
                    btn_action.setVisibility(View.VISIBLE);
                    break;
                case Constants.NOTIFICATION_LEAD_TIME_LINE_UPDATES:
                    color = itemView.getResources().getColor(R.color.pink);
                    img_noti_icon.setImageDrawable(drawableLead);
                    btn_action.setVisibility(View.VISIBLE);
                    break;

                default:
                    color = itemView.getResources().getColor(R.color.light_green);
                    img_noti_icon.setImageDrawable(drawableNeed);
                    break;
            }

            txt_sent_on.setTextColor(color);
            frame_container.setBackgroundColor(color);


        }
    }

    public void addNotification(List<SCNotification> scNotifications) {
        // A null or empty page changes nothing; when no list is held yet, the caller's list itself
        // is adopted rather than copied.
        if (scNotifications != null && scNotifications.size() > 0) {
            if (this.scNotifications == null)
                this.scNotifications = scNotifications;
            else
                this.scNotifications.addAll(scNotifications);

            // The start index is taken after appending, so the new size minus the added count is
            // the old size: 10 held and 5 added gives notifyItemRangeInserted(10, 5), and an
            // adopted list of 5 gives (0, 5).
            notifyItemRangeInserted(this.scNotifications.size() - scNotifications.size(), scNotifications.size());
        }
    }

}
