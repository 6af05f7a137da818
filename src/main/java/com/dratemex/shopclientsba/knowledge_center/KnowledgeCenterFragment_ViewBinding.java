/*
 * Fills and clears the three view fields of KnowledgeCenterFragment: the constructor looks each
 * one up by id in the given root view and casts it, and unbind nulls them and forgets the
 * fragment.
 */
package com.dratemex.shopclientsba.knowledge_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dratemex.shopclientsba.R;

public class KnowledgeCenterFragment_ViewBinding implements Unbinder {
  private KnowledgeCenterFragment target;

  @UiThread
  public KnowledgeCenterFragment_ViewBinding(KnowledgeCenterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // name only goes into that error message.
    target.rv_promo = Utils.findRequiredViewAsType(source, R.id.rv_statics, "field 'rv_promo'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.shimmer_view_container = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmer_view_container'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeCenterFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_promo = null;
    target.swipeRefreshLayout = null;
    target.shimmer_view_container = null;
  }
}
