package com.dratemex.shopclientsba.admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

/**
 * ButterKnife binding for the toolbar. The one-argument constructor looks the view up in the
 * window's decor view.
 */
public class NotificationSenderActivity_ViewBinding implements Unbinder {
  private NotificationSenderActivity target;

  @UiThread
  public NotificationSenderActivity_ViewBinding(NotificationSenderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationSenderActivity_ViewBinding(NotificationSenderActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationSenderActivity target = this.target;
    // Unbinding works only once. A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
