/*
 * Assigns and later clears MyPipeLineActivity's toolbar field; unbinding a second time throws
 * IllegalStateException.
 */
package com.dratemex.shopclientsba.my_pipeline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

public class MyPipeLineActivity_ViewBinding implements Unbinder {
  private MyPipeLineActivity target;

  @UiThread
  public MyPipeLineActivity_ViewBinding(MyPipeLineActivity target) {
    // The decor view is the root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPipeLineActivity_ViewBinding(MyPipeLineActivity target, View source) {
    this.target = target;

    // Fails with IllegalStateException when no Toolbar has id toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPipeLineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind call hit the check above.
    this.target = null;

    target.toolbar = null;
  }
}
