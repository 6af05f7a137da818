/*
 * Wires a StaticsViewHolder's four view fields to the views with matching ids inside the item
 * layout, and releases them again. The constructor fills the fields once. unbind clears them and
 * works only once per binding, because the first call drops the target reference.
 */
package com.dratemex.shopclientsba.statics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

public class HomeTilesAdapter$StaticsViewHolder_ViewBinding implements Unbinder {
  private HomeTilesAdapter.StaticsViewHolder target;

  @UiThread
  public HomeTilesAdapter$StaticsViewHolder_ViewBinding(HomeTilesAdapter.StaticsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has a different type, so the item layout and these fields must stay in step.
    target.txt_static_info = Utils.findRequiredViewAsType(source, R.id.txt_static_info, "field 'txt_static_info'", TextView.class);
    target.txt_statics_lable = Utils.findRequiredViewAsType(source, R.id.txt_statics_lable, "field 'txt_statics_lable'", TextView.class);
    target.img_statics_icon = Utils.findRequiredViewAsType(source, R.id.img_statics_icon, "field 'img_statics_icon'", ImageView.class);
    target.main_container = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'main_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTilesAdapter.StaticsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_static_info = null;
    target.txt_statics_lable = null;
    target.img_statics_icon = null;
    target.main_container = null;
  }
}
