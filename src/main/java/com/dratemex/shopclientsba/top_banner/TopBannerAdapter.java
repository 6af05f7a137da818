/*
 * Renders promotional banner rows and routes taps on them. With a null list it shows three fixed
 * placeholder text rows. Otherwise the banner's type chooses the layout and the loader: plain
 * text, a YouTube video shown through its thumbnail, a static image through Picasso, or an
 * animated GIF through Glide. A click listener on the overlay view then opens the video, runs the
 * banner's call-to-action, or shows the loaded image full screen. The branches set view visibility
 * explicitly, since a recycled holder keeps whatever the previous row left.
 */
package com.dratemex.shopclientsba.top_banner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ceylonlabs.imageviewpopup.ImagePopup;
import com.google.android.youtube.player.YouTubeIntents;
import com.dratemex.shopclientsba.App;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.activity.ActivityHome;
import com.dratemex.shopclientsba.knowledge_center.KnowledgeCenterActivity;
import com.dratemex.shopclientsba.my_profile.MyProfileActivity;
import com.dratemex.shopclientsba.top_banner.model.TopBanner;
import com.dratemex.shopclientsba.utils.Constants;
import com.dratemex.shopclientsba.utils.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class TopBannerAdapter extends RecyclerView.Adapter<TopBannerAdapter.TopBannerViewHolder> {

    /**
     * Used to start activities and for the Picasso and Glide requests; the needs call-to-action
     * casts it to ActivityHome to switch tabs.
     */
    Context context;
    /**
     * Null means placeholder mode, in which getItemCount reports three rows.
     */
    List<TopBanner> topBanners;

    public TopBannerAdapter(Context context, List<TopBanner> topBanners) {
        this.context = context;
        this.topBanners = topBanners;
    }


    @Override
    public TopBannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopBannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_banner, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(final TopBannerViewHolder holder, int position) {
        // Hidden up front so that on a reused holder only the video branch, which turns it back
        // on, shows the play icon.
        holder.img_play_button.setVisibility(View.GONE);
        // Placeholder mode: positions 0 to 2 each get a fixed text, matching the count of three
        // from getItemCount; no click listener is set.
        if (topBanners == null) {
            holder.avi_new.setVisibility(View.GONE);
            holder.messageTittle.setVisibility(View.GONE);
            switch (position) {
                case 0:
                    holder.messageText.setText("Arjun Mehta ₹ 10K+");
                    break;
                case 1:
                    holder.messageText.setText("Kiran Rao ₹ 7K+");
                    break;
                case 2:
                    holder.messageText.setText("Vikram Shah ₹14K+");
                    break;
                default:
                    break;
            }
        } else {
            final TopBanner topBanner = topBanners.get(position);
            // An unmatched type falls to default and leaves the views as the recycled holder had
            // them, though the click listener below is still attached.
            switch (topBanner.getType()) {
                case Constants.TOP_BANNER_TEXT:
                    holder.messageTittle.setVisibility(View.GONE);
                    holder.messageText.setVisibility(View.VISIBLE);

                    holder.bannerTittle.setVisibility(View.GONE);
                    holder.img_play_button.setVisibility(View.GONE);
                    holder.img_bg.setVisibility(View.GONE);
                    holder.avi_new.setVisibility(View.GONE);
                    holder.messageText.setText(topBanner.getContent());
                    break;
                case Constants.TOP_BANNER_VIDEO:
                    holder.img_play_button.setVisibility(View.VISIBLE);
                    holder.messageTittle.setVisibility(View.VISIBLE);
                    holder.messageText.setVisibility(View.GONE);
                    holder.bannerTittle.setVisibility(View.VISIBLE);
                    holder.img_bg.setVisibility(View.VISIBLE);
                    // E.g. "…watch?v=abc123&t=5" and "https://youtu.be/abc123" both give "abc123".
                    String videoId = Utils.youtubeVideoId(topBanner.getContent());
                    // The thumbnail URL is built from the extracted video id. On success the image
                    // replaces the loading indicator; on error both are hidden, leaving the titles
                    // and the play icon.
                    Utils.loadImage(holder.img_bg.getContext(), "https://img.youtube.com/vi/" + videoId + "/maxresdefault.jpg", holder.img_bg, new Callback() {
                        @Override
                        public void onSuccess() {
                            holder.avi_new.setVisibility(View.GONE);
                            holder.img_bg.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {
                            holder.img_bg.setVisibility(View.GONE);
                            holder.avi_new.setVisibility(View.GONE);
                        }
                    });
                    break;
                case Constants.TOP_BANNER_IMAGE:
                    holder.messageTittle.setVisibility(View.GONE);
                    holder.messageText.setVisibility(View.GONE);
                    holder.bannerTittle.setVisibility(View.GONE);
                    holder.img_bg.setVisibility(View.VISIBLE);
                    // fit() sizes the request to img_bg's measured bounds and centerInside keeps
                    // the whole picture visible; both callbacks only hide the indicator, so a
                    // failed load leaves img_bg visible but blank.
                    Picasso.with(context).load(topBanner.getContent()).fit().centerInside().into(holder.img_bg, new Callback() {
                        @Override
                        public void onSuccess() {
                            holder.avi_new.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            holder.avi_new.setVisibility(View.GONE);
                        }
                    });
                    break;
                case Constants.TOP_BANNER_GIF:
                    holder.messageTittle.setVisibility(View.GONE);
                    holder.messageText.setVisibility(View.GONE);
                    holder.bannerTittle.setVisibility(View.GONE);
                    holder.img_bg.setVisibility(View.VISIBLE);
                    // FIT_CENTER scales the whole GIF frame to fit inside the view.
                    holder.img_bg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    Glide.with(context)
                            .asGif()
                            .load(topBanner.getContent())
                            .listener(new RequestListener<GifDrawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                    holder.avi_new.setVisibility(View.GONE);
                                    // Returning false lets Glide continue its normal handling, so
                                    // the target still receives the failure or the resource.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                    holder.avi_new.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .into(holder.img_bg);
                    break;
                default:
                    break;
            }
            // Created on each bind and capturing topBanner and holder, so a recycled overlay
            // always acts on the row last bound to it.
            View.OnClickListener mainElementClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (topBanner.getType().equals(Constants.TOP_BANNER_VIDEO)) {
                        // Prefers the YouTube app when it can resolve the play intent; otherwise
                        // it opens the raw content URL with ACTION_VIEW.
                        if (YouTubeIntents.canResolvePlayVideoIntent(context)) {
                            context.startActivity(YouTubeIntents.createPlayVideoIntent(context, Utils.youtubeVideoId(topBanner.getContent())));
                        } else {
                            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(topBanner.getContent()));
                            context.startActivity(browser);
                        }
                    } else {
                        // "NA" counts as no call-to-action, the same as null; in that case the tap
                        // shows whatever img_bg currently holds, full screen on black.
                        if (topBanner.getCallToAction() != null && !topBanner.getCallToAction().equals("NA")) {
                            executeCalltoAction(topBanner);
                        } else {
                            ImagePopup imagePopup = new ImagePopup(context);
                            imagePopup.initiatePopup(holder.img_bg.getDrawable());
                            imagePopup.setFullScreen(true);
                            imagePopup.setBackgroundColor(Color.BLACK);
                            imagePopup.viewPopup();
                        }
                    }
                }
            };
            holder.viewOverlay.setOnClickListener(mainElementClick);
        }
    }

    /**
     * Tries the value as a link first, and only when isLinkValid rejects it is it matched against
     * the named in-app targets. An unmatched value does nothing, and the needs target acts only
     * when context is the home activity, which it switches to tab 1.
     */
    private void executeCalltoAction(TopBanner topBanner) {
        if (Utils.isLinkValid(topBanner.getCallToAction())) {
            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(topBanner.getCallToAction()));
            context.startActivity(browser);
        } else {
            switch (topBanner.getCallToAction()) {
                case Constants.TOP_BANNER_CALL_TO_ACTION_KNOWLEDGE_CENTER:
                    context.startActivity(KnowledgeCenterActivity.makeIntent(context));
                    break;
                case Constants.TOP_BANNER_CALL_TO_ACTION_NEEDS:
                    if (context instanceof ActivityHome) {
                        ActivityHome home = (ActivityHome) context;
                        home.switchTab(1);
                    }
                    break;
                case Constants.TOP_BANNER_CALL_TO_ACTION_PROFILE:
                    context.startActivity(MyProfileActivity.makeIntent(context, App.getSC_ID(), true));
                    break;
                default:
                    break;
            }
        }


    }


    @Override
    public int getItemCount() {
        // Three when there is no list, matching the three placeholder cases in onBindViewHolder.
        return topBanners != null ? topBanners.size() : 3;
    }

    public static class TopBannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.messageTittle)
        TextView messageTittle;
        @BindView(R.id.messageText)
        TextView messageText;
        @BindView(R.id.bannerTittle)
        TextView bannerTittle;
        @BindView(R.id.avi_new)
        AVLoadingIndicatorView avi_new;
        @BindView(R.id.img_bg)
        ImageView img_bg;
        @BindView(R.id.img_play_button)
        ImageView img_play_button;
        @BindView(R.id.viewOverlay)
        View viewOverlay;

        public TopBannerViewHolder(View itemView, int viewType) {
            super(itemView);
            // Fills every @BindView field through the generated binding before the adapter touches
            // them.
            ButterKnife.bind(this, itemView);
        }
    }

}
