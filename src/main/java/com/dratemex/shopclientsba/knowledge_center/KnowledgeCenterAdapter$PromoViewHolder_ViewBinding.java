/*
 * Fills the eight view fields of a KnowledgeCenterAdapter.PromoViewHolder from its item view and
 * clears them again on unbind. Each lookup goes through findRequiredViewAsType, which throws if
 * the ID is absent from the layout or the view is not of the expected class. Every one of these
 * views must therefore exist in the inflated item layout.
 */
package com.dratemex.shopclientsba.knowledge_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;
import com.wang.avi.AVLoadingIndicatorView;

public class KnowledgeCenterAdapter$PromoViewHolder_ViewBinding implements Unbinder {
  private KnowledgeCenterAdapter.PromoViewHolder target;

  @UiThread
  public KnowledgeCenterAdapter$PromoViewHolder_ViewBinding(KnowledgeCenterAdapter.PromoViewHolder target,
      View source) {
    this.target = target;

    target.txt_promo_tittle = Utils.findRequiredViewAsType(source, R.id.txt_promo_tittle, "field 'txt_promo_tittle'", TextView.class);
    target.txt_promo_message = Utils.findRequiredViewAsType(source, R.id.txt_promo_message, "field 'txt_promo_message'", TextView.class);
    target.txt_promo_date = Utils.findRequiredViewAsType(source, R.id.txt_promo_date, "field 'txt_promo_date'", TextView.class);
    target.img_promo_big = Utils.findRequiredViewAsType(source, R.id.img_promo_big, "field 'img_promo_big'", ImageView.class);
    // The call-to-action control is bound as a TextView, so the layout view with this ID must be a
    // TextView or one of its subclasses.
    target.btn_call_to_action = Utils.findRequiredViewAsType(source, R.id.btn_call_to_action, "field 'btn_call_to_action'", TextView.class);
    target.wrapper_call_to_Action = Utils.findRequiredViewAsType(source, R.id.wrapper_call_to_Action, "field 'wrapper_call_to_Action'", RelativeLayout.class);
    target.avi_new = Utils.findRequiredViewAsType(source, R.id.avi_new, "field 'avi_new'", AVLoadingIndicatorView.class);
    target.img_play_button = Utils.findRequiredViewAsType(source, R.id.img_play_button, "field 'img_play_button'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeCenterAdapter.PromoViewHolder target = this.target;
    // unbind works once per binding; after target is nulled, a repeat call throws
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_promo_tittle = null;
    target.txt_promo_message = null;
    target.txt_promo_date = null;
    target.img_promo_big = null;
    target.btn_call_to_action = null;
    target.wrapper_call_to_Action = null;
    target.avi_new = null;
    target.img_play_button = null;
  }
}
