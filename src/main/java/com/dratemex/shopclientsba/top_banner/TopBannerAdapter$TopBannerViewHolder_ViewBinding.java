/*
 * Looks up the seven views of a top-banner row, stores them in the holder's fields, and clears
 * those fields on unbind. Each lookup throws if its id is missing from the inflated layout. The
 * overlay is fetched as a plain View, with no type check. Unbind nulls the target first, so a
 * second unbind throws.
 */
package com.dratemex.shopclientsba.top_banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;
import com.wang.avi.AVLoadingIndicatorView;

public class TopBannerAdapter$TopBannerViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private TopBannerAdapter.TopBannerViewHolder target;

  @UiThread
  public TopBannerAdapter$TopBannerViewHolder_ViewBinding(TopBannerAdapter.TopBannerViewHolder target,
      View source) {
    this.target = target;

    target.messageTittle = Utils.findRequiredViewAsType(source, R.id.messageTittle, "field 'messageTittle'", TextView.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.messageText, "field 'messageText'", TextView.class);
    target.bannerTittle = Utils.findRequiredViewAsType(source, R.id.bannerTittle, "field 'bannerTittle'", TextView.class);
    target.avi_new = Utils.findRequiredViewAsType(source, R.id.avi_new, "field 'avi_new'", AVLoadingIndicatorView.class);
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    target.img_play_button = Utils.findRequiredViewAsType(source, R.id.img_play_button, "field 'img_play_button'", ImageView.class);
    // findRequiredView returns an untyped View, which matches the field's declared type.
    target.viewOverlay = Utils.findRequiredView(source, R.id.viewOverlay, "field 'viewOverlay'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TopBannerAdapter.TopBannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTittle = null;
    target.messageText = null;
    target.bannerTittle = null;
    target.avi_new = null;
    target.img_bg = null;
    target.img_play_button = null;
    target.viewOverlay = null;
  }
}
