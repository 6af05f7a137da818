/*
 * Wires MyProfileActivity's toolbar, search button and search view to the inflated layout, and
 * clears all three on unbind. The activity's onCreate relies on them being set before it hides the
 * button and configures the search view.
 */
package com.dratemex.shopclientsba.my_profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class MyProfileActivity_ViewBinding implements Unbinder {
  private MyProfileActivity target;

  @UiThread
  public MyProfileActivity_ViewBinding(MyProfileActivity target) {
    // Searches from the window's decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProfileActivity_ViewBinding(MyProfileActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // All three lookups must succeed; a missing or mistyped view throws before the remaining
    // fields are set.
    target.fab_search = Utils.findRequiredViewAsType(source, R.id.fab_search, "field 'fab_search'", FloatingActionButton.class);
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", MaterialSearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.fab_search = null;
    target.search_view = null;
  }
}
