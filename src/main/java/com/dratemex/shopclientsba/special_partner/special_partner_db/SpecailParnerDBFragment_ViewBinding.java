/*
 * Attaches the list fragment's two view fields to its inflated layout and releases them. The
 * constructor looks up the RecyclerView and SwipeRefreshLayout by id under the given root and
 * assigns them into the target. unbind nulls both fields and forgets the target.
 */
package com.dratemex.shopclientsba.special_partner.special_partner_db;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

public class SpecailParnerDBFragment_ViewBinding implements Unbinder {
  private SpecailParnerDBFragment target;

  @UiThread
  public SpecailParnerDBFragment_ViewBinding(SpecailParnerDBFragment target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it has the wrong type; the quoted field name
    // appears in that error.
    target.rv_spDirecory = Utils.findRequiredViewAsType(source, R.id.rv_statics, "field 'rv_spDirecory'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecailParnerDBFragment target = this.target;
    // Only one unbind is allowed; a second call throws because the target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_spDirecory = null;
    target.swipeRefreshLayout = null;
  }
}
