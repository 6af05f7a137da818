/*
 * Binds ProfileFragment's photo, its label, the view pager and the tab strip from a view the
 * caller passes, and nulls them on unbind. Only the two-argument constructor exists, so the root
 * is always supplied by the caller.
 */
package com.dratemex.shopclientsba.my_profile.profile_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    target.img_profile_photo = Utils.findRequiredViewAsType(source, R.id.img_profile_photo, "field 'img_profile_photo'", CircleImageView.class);
    target.txt_img_lable = Utils.findRequiredViewAsType(source, R.id.txt_img_lable, "field 'txt_img_lable'", TextView.class);
    // MyProfileActivity reads this pager to find the current page, and checks it for null because
    // unbind clears it.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // Rejects a second unbind; the target is dropped next so any repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_profile_photo = null;
    target.txt_img_lable = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
