/*
 * Butter Knife view binding for SubmitLeadActivity: the constructor looks up the toolbar, tab
 * layout and view pager by id and stores them in the activity's fields, and unbind() clears those
 * fields again.
 */
package com.dratemex.shopclientsba.lead;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

public class SubmitLeadActivity_ViewBinding implements Unbinder {
  private SubmitLeadActivity target;

  @UiThread
  public SubmitLeadActivity_ViewBinding(SubmitLeadActivity target) {
    // The decor view is the root of the whole window, so the lookups cover everything the activity
    // has inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitLeadActivity_ViewBinding(SubmitLeadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitLeadActivity target = this.target;
    // A second unbind() throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
