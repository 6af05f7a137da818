package com.dratemex.shopclientsba.need_selection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class NeedSelectionActivity_ViewBinding implements Unbinder {
  private NeedSelectionActivity target;

  @UiThread
  public NeedSelectionActivity_ViewBinding(NeedSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeedSelectionActivity_ViewBinding(NeedSelectionActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", MaterialSearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchView = null;
  }
}
