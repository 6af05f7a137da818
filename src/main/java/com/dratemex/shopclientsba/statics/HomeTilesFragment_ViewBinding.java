/*
 * Connects HomeTilesFragment's seven view fields to the views with matching ids in the fragment's
 * layout, and clears them later. Construction takes the inflated root as source and is marked for
 * the UI thread. unbind drops the fragment reference and nulls every field, so a second call
 * throws and the fragment must not use these views afterwards.
 */
package com.dratemex.shopclientsba.statics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

public class HomeTilesFragment_ViewBinding implements Unbinder {
  private HomeTilesFragment target;

  @UiThread
  public HomeTilesFragment_ViewBinding(HomeTilesFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type stops binding with an
    // exception naming the field. The layout must therefore keep all seven ids with these view
    // types.
    target.rv_statics = Utils.findRequiredViewAsType(source, R.id.rv_statics, "field 'rv_statics'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.youtube_player_view_wrapper = Utils.findRequiredViewAsType(source, R.id.youtube_player_view_wrapper, "field 'youtube_player_view_wrapper'", CardView.class);
    target.tv_knowledge_tree_tittle = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_tree_tittle, "field 'tv_knowledge_tree_tittle'", TextView.class);
    target.tv_video_tittle = Utils.findRequiredViewAsType(source, R.id.tv_video_tittle, "field 'tv_video_tittle'", TextView.class);
    target.tv_video_message = Utils.findRequiredViewAsType(source, R.id.tv_video_message, "field 'tv_video_message'", TextView.class);
    target.youtube_player_view = Utils.findRequiredViewAsType(source, R.id.youtube_player_view, "field 'youtube_player_view'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before nulling the field lets the clearing below still reach the
    // fragment.
    HomeTilesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_statics = null;
    target.swipeRefreshLayout = null;
    target.youtube_player_view_wrapper = null;
    target.tv_knowledge_tree_tittle = null;
    target.tv_video_tittle = null;
    target.tv_video_message = null;
    target.youtube_player_view = null;
  }
}
