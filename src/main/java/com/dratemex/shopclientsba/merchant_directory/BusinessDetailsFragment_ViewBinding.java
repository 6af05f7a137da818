/*
 * Connects BusinessDetailsFragment's three view fields to views in an inflated layout and clears
 * them again. The constructor looks up each id in the source view and casts it, failing if a view
 * is missing or of another type; unbind nulls the fields and may be called only once.
 */
package com.dratemex.shopclientsba.merchant_directory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.dratemex.shopclientsba.R;

public class BusinessDetailsFragment_ViewBinding implements Unbinder {
  private BusinessDetailsFragment target;

  @UiThread
  public BusinessDetailsFragment_ViewBinding(BusinessDetailsFragment target, View source) {
    this.target = target;

    target.txt_business_name = Utils.findRequiredViewAsType(source, R.id.txt_business_name, "field 'txt_business_name'", TextView.class);
    target.txt_company_profile = Utils.findRequiredViewAsType(source, R.id.txt_company_profile, "field 'txt_company_profile'", TextView.class);
    target.tag_sectors = Utils.findRequiredViewAsType(source, R.id.tag_sectors, "field 'tag_sectors'", TagContainerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessDetailsFragment target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_business_name = null;
    target.txt_company_profile = null;
    target.tag_sectors = null;
  }
}
