/*
 * Binds and clears the fragment's single RecyclerView field; the constructor fails if the
 * rv_statics view is missing or not a RecyclerView, and unbind nulls the field.
 */
package com.dratemex.shopclientsba.merchant_directory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

public class BusinessDirectoryFragment_ViewBinding implements Unbinder {
  private BusinessDirectoryFragment target;

  @UiThread
  public BusinessDirectoryFragment_ViewBinding(BusinessDirectoryFragment target, View source) {
    this.target = target;

    target.rv_businessdirectory = Utils.findRequiredViewAsType(source, R.id.rv_statics, "field 'rv_businessdirectory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessDirectoryFragment target = this.target;
    // unbind works only once; a second call throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_businessdirectory = null;
  }
}
