/*
 * Binds and unbinds the toolbar field of KnowledgeCenterActivity. The one-argument constructor
 * looks the view up in the activity's window decor view, and unbind clears the field so the
 * activity no longer holds the view.
 */
package com.dratemex.shopclientsba.knowledge_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

public class KnowledgeCenterActivity_ViewBinding implements Unbinder {
  private KnowledgeCenterActivity target;

  @UiThread
  public KnowledgeCenterActivity_ViewBinding(KnowledgeCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeCenterActivity_ViewBinding(KnowledgeCenterActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeCenterActivity target = this.target;
    // A second unbind call fails, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
