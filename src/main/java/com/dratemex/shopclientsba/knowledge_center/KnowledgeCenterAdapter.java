/*
 * Displays a list of knowledge-center promo posts in a RecyclerView. Each PromoContent supplies an
 * optional title, message, date and social link, plus a type of text, image or video; the type
 * decides whether a picture or a YouTube thumbnail is loaded. onBindViewHolder sets the visibility
 * of each view and wires a call-to-action button that opens the post link. It also makes the image
 * and play button open either the YouTube video or a full-screen image popup. The list and context
 * are held as passed to the constructor.
 */
package com.dratemex.shopclientsba.knowledge_center;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ceylonlabs.imageviewpopup.ImagePopup;
import com.google.android.youtube.player.YouTubeIntents;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.utils.Utils;
import com.squareup.picasso.Callback;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class KnowledgeCenterAdapter extends RecyclerView.Adapter<KnowledgeCenterAdapter.PromoViewHolder> {
    /**
     * Read on every bind and by getItemCount; a null list shows zero rows.
     */
    List<PromoContent> promoContents;
    /**
     * Used for colors, drawables and the startActivity calls made from click listeners.
     */
    Context context;

    public KnowledgeCenterAdapter(List<PromoContent> promoContents, Context context) {
        this.promoContents = promoContents;
        this.context = context;
    }

    /**
     * Holds the views of one promo row, which ButterKnife fills from itemView in the constructor.
     */
    public static class PromoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_promo_tittle)
        TextView txt_promo_tittle;
        @BindView(R.id.txt_promo_message)
        TextView txt_promo_message;
        @BindView(R.id.txt_promo_date)
        TextView txt_promo_date;
        @BindView(R.id.img_promo_big)
        ImageView img_promo_big;
        @BindView(R.id.btn_call_to_action)
        TextView btn_call_to_action;
        @BindView(R.id.wrapper_call_to_Action)
        RelativeLayout wrapper_call_to_Action;
        @BindView(R.id.avi_new)
        AVLoadingIndicatorView avi_new;
        @BindView(R.id.img_play_button)
        ImageView img_play_button;


        public PromoViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


    }


    /**
     * Every row inflates the same layout whatever viewType is; attachToRoot is false because
     * RecyclerView adds the view itself.
     */
    @Override
    public PromoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        //initialising the layout view
        View v =
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_promo_content_base, viewGroup, false);

        return new PromoViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(PromoViewHolder holder, final int position) {
        PromoContent promoContent = promoContents.get(position);
        // The link counts as present only when it is non-null, non-empty and not the placeholder
        // "na" in any case; otherwise the button is hidden.
        if (promoContent.getPost_link() != null && promoContent.getPost_link().toLowerCase().length() > 0 && !promoContent.getPost_link().toLowerCase().equals("na")) {
            holder.btn_call_to_action.setVisibility(View.VISIBLE);
            // Icon size passed to getAwesomeDrawable for the button's right-hand drawable.
            int drawable_size = 20;
            // Hosts are checked by substring in this order, so a link containing both facebook.com
            // and youtube.com is styled as Facebook; each branch sets the loader color,
            // background, icon and label.
            if (promoContent.getPost_link().contains("facebook.com")) {
                //facebook
                holder.avi_new.setIndicatorColor(context.getResources().getColor(R.color.awesome_blue));
                holder.wrapper_call_to_Action.setBackgroundColor(context.getResources().getColor(R.color.awesome_blue));
                holder.btn_call_to_action.setCompoundDrawables(null, null, Utils.getAwesomeDrawable(context, FontAwesome.Icon.faw_facebook_square, R.color.white, drawable_size), null);
                holder.btn_call_to_action.setText("Like it on Facebook");
            } else if (promoContent.getPost_link().contains("twitter.com")) {
                //twitter
                holder.avi_new.setIndicatorColor(context.getResources().getColor(R.color.awesome_blue));
                holder.wrapper_call_to_Action.setBackgroundColor(context.getResources().getColor(R.color.awesome_blue));
                holder.btn_call_to_action.setCompoundDrawables(null, null, Utils.getAwesomeDrawable(context, FontAwesome.Icon.faw_twitter_square, R.color.white, drawable_size), null);
                holder.btn_call_to_action.setText("Follow us on Twitter");
            } else if (promoContent.getPost_link().contains("quora.com")) {
                //quora
                holder.avi_new.setIndicatorColor(context.getResources().getColor(R.color.red));
                holder.wrapper_call_to_Action.setBackgroundColor(context.getResources().getColor(R.color.red));
                holder.btn_call_to_action.setCompoundDrawables(null, null, Utils.getAwesomeDrawable(context, FontAwesome.Icon.faw_quora, R.color.white, drawable_size), null);
                holder.btn_call_to_action.setText("Upvote on Quora");
            } else if (promoContent.getPost_link().contains("youtube.com")) {
                //youtube
                holder.avi_new.setIndicatorColor(context.getResources().getColor(R.color.red));
                holder.wrapper_call_to_Action.setBackgroundColor(context.getResources().getColor(R.color.red));
                holder.btn_call_to_action.setCompoundDrawables(null, null, Utils.getAwesomeDrawable(context, FontAwesome.Icon.faw_youtube_square, R.color.white, drawable_size), null);
                holder.btn_call_to_action.setText("Subscribe on youtube");
            } else if (promoContent.getPost_link().contains("linkedin.com")) {
                //linked in share
                holder.avi_new.setIndicatorColor(context.getResources().getColor(R.color.voilet));
                holder.wrapper_call_to_Action.setBackgroundColor(context.getResources().getColor(R.color.voilet));
                holder.btn_call_to_action.setCompoundDrawables(null, null, Utils.getAwesomeDrawable(context, FontAwesome.Icon.faw_linkedin_square, R.color.white, drawable_size), null);
                holder.btn_call_to_action.setText("Follow on Linkedin");
            } else {
                //not matching with any one of above
                holder.btn_call_to_action.setVisibility(View.GONE);
            }
            //check whither the link is started with http://  or https://
            holder.btn_call_to_action.setOnClickListener(view -> {
                String url = promoContent.getPost_link();
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://" + url;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            });
        } else {
            // Every path sets the button's visibility explicitly, so a rebound holder never keeps
            // a state left by an earlier bind.
            holder.btn_call_to_action.setVisibility(View.GONE);
        }

        // Message, date and title follow the same rule as the link: each is shown only when
        // non-null, non-empty and not "na" ignoring case, and is collapsed with GONE otherwise.
        if (promoContent.getMessage() != null && promoContent.getMessage().length() > 0 && !promoContent.getMessage().toLowerCase().equals("na")) {
            holder.txt_promo_message.setVisibility(View.VISIBLE);
            holder.txt_promo_message.setText(promoContent.getMessage());
        } else {
            holder.txt_promo_message.setVisibility(View.GONE);
        }
        if (promoContent.getPost_date() != null && promoContent.getPost_date().length() > 0 && !promoContent.getPost_date().toLowerCase().equals("na")) {
            holder.txt_promo_date.setVisibility(View.VISIBLE);
            holder.txt_promo_date.setText(promoContent.getPost_date());
        } else {
            holder.txt_promo_date.setVisibility(View.GONE);
        }
        if (promoContent.getTittle() != null && promoContent.getTittle().length() > 0 && !promoContent.getTittle().toLowerCase().equals("na")) {
            holder.txt_promo_tittle.setVisibility(View.VISIBLE);
            holder.txt_promo_tittle.setText(promoContent.getTittle());
        } else {
            holder.txt_promo_tittle.setVisibility(View.GONE);
        }
        // The play button starts hidden, and only the video case shows it.
        holder.img_play_button.setVisibility(View.GONE);
        // A type other than text, image or video leaves the image view's visibility as it was, and
        // a null type throws here because a switch on a null String does.
        switch (promoContent.getType()) {
            case "text": {
                holder.img_promo_big.setVisibility(View.GONE);
                break;
            }
            case "image": {
                holder.img_promo_big.setVisibility(View.VISIBLE);
                // The loading indicator is hidden only once Picasso reports success or failure; on
                // failure the image view is collapsed too.
                Utils.loadImage(holder.img_promo_big.getContext(), promoContent.getData_link(), holder.img_promo_big, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.avi_new.setVisibility(View.GONE);
                        holder.img_promo_big.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {
                        holder.img_promo_big.setVisibility(View.GONE);
                        holder.avi_new.setVisibility(View.GONE);
                    }
                });
                break;
            }
            case "video": {
                // Appends the suffix to the raw title; if the title check above hid the view, the
                // text is set but not shown.
                holder.txt_promo_tittle.setText(promoContent.getTittle() + " [Play in Youtube]");
                holder.img_play_button.setVisibility(View.VISIBLE);
                //for highest resolution
                String videoId = Utils.youtubeVideoId(promoContent.getData_link());
                String youtubeBigImgLink = "https://img.youtube.com/vi/" + videoId + "/maxresdefault.jpg";
                Utils.loadImage(holder.img_promo_big.getContext(), youtubeBigImgLink, holder.img_promo_big, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.avi_new.setVisibility(View.GONE);
                        holder.img_promo_big.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {
                        holder.img_promo_big.setVisibility(View.GONE);
                        holder.avi_new.setVisibility(View.GONE);
                    }
                });
                break;
            }
        }
        // Shared by the image and the play button. Video posts open in the YouTube app when it can
        // resolve a play intent and otherwise send data_link to ACTION_VIEW; any other type shows
        // the image view's current drawable full screen on black.
        View.OnClickListener mainElementClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (promoContent.getType().equals("video")) {
                    if (YouTubeIntents.canResolvePlayVideoIntent(context)) {
                        context.startActivity(YouTubeIntents.createPlayVideoIntent(context, Utils.youtubeVideoId(promoContent.getData_link())));
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(promoContent.getData_link()));
                        context.startActivity(intent);
                    }
                } else {
                    ImagePopup imagePopup = new ImagePopup(holder.img_promo_big.getContext());
                    // Uses the drawable the image view holds at click time rather than reloading
                    // data_link.
                    imagePopup.initiatePopup(holder.img_promo_big.getDrawable());
                    imagePopup.setFullScreen(true);
                    imagePopup.setBackgroundColor(Color.BLACK);
                    imagePopup.viewPopup();
                }
            }
        };
        holder.img_play_button.setOnClickListener(mainElementClick);
        holder.img_promo_big.setOnClickListener(mainElementClick);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return promoContents != null ? promoContents.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView reuses a holder
        // only for the same position; onCreateViewHolder ignores the value and inflates the same
        // layout.
        return position;
    }


}
