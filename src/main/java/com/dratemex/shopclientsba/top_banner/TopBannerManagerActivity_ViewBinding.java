/*
 * Fills TopBannerManagerActivity's view fields from its layout and clears them again, under Butter
 * Knife's Unbinder contract. The one-argument constructor passes the window's decor view to the
 * two-argument one as the root to search. unbind clears the same six fields the constructor set,
 * and it may be called at most once per binding.
 */
package com.dratemex.shopclientsba.top_banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

public class TopBannerManagerActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fields; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private TopBannerManagerActivity target;

  @UiThread
  public TopBannerManagerActivity_ViewBinding(TopBannerManagerActivity target) {
    // The decor view is the root of the whole window, so every view id in the activity's content
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopBannerManagerActivity_ViewBinding(TopBannerManagerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has another type, so a
    // layout missing any of these six views fails here rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.img_banner_content = Utils.findRequiredViewAsType(source, R.id.img_banner_content, "field 'img_banner_content'", ImageView.class);
    target.edt_priority = Utils.findRequiredViewAsType(source, R.id.edt_priority, "field 'edt_priority'", EditText.class);
    target.edt_filter = Utils.findRequiredViewAsType(source, R.id.edt_filter, "field 'edt_filter'", EditText.class);
    target.btn_proceed = Utils.findRequiredViewAsType(source, R.id.btn_proceed, "field 'btn_proceed'", CircularProgressButton.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", CircularProgressButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopBannerManagerActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.toolbar = null;
    target.img_banner_content = null;
    target.edt_priority = null;
    target.edt_filter = null;
    target.btn_proceed = null;
    target.btn_cancel = null;
  }
}
