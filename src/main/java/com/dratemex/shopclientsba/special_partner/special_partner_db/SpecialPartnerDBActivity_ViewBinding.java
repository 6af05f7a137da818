/*
 * Attaches the activity's toolbar field and releases it. The one-argument constructor uses the
 * window's decor view as the root, so the lookup searches the whole activity layout. unbind nulls
 * the field and forgets the target.
 */
package com.dratemex.shopclientsba.special_partner.special_partner_db;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

public class SpecialPartnerDBActivity_ViewBinding implements Unbinder {
  private SpecialPartnerDBActivity target;

  @UiThread
  public SpecialPartnerDBActivity_ViewBinding(SpecialPartnerDBActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialPartnerDBActivity_ViewBinding(SpecialPartnerDBActivity target, View source) {
    this.target = target;

    // Throws if the layout has no toolbar view of this type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialPartnerDBActivity target = this.target;
    // Only one unbind is allowed; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
