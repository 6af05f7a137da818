/*
 * Wires the six view fields of NotificationAdapter.NotificationViewHolder to the views with
 * matching ids inside a row, and releases them again in unbind.
 */
package com.dratemex.shopclientsba.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

public class NotificationAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.NotificationViewHolder target;

  @UiThread
  public NotificationAdapter$NotificationViewHolder_ViewBinding(NotificationAdapter.NotificationViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // named type; the quoted field name goes into that error message.
    target.txt_tittle = Utils.findRequiredViewAsType(source, R.id.txt_tittle, "field 'txt_tittle'", AppCompatTextView.class);
    target.txt_sent_on = Utils.findRequiredViewAsType(source, R.id.txt_sent_on, "field 'txt_sent_on'", AppCompatTextView.class);
    target.txt_message = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txt_message'", AppCompatTextView.class);
    target.btn_action = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btn_action'", Button.class);
    target.img_noti_icon = Utils.findRequiredViewAsType(source, R.id.img_noti_icon, "field 'img_noti_icon'", ImageView.class);
    target.frame_container = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'frame_container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before nulling the fields means that a second unbind call finds null and
    // throws IllegalStateException rather than running twice.
    NotificationAdapter.NotificationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_tittle = null;
    target.txt_sent_on = null;
    target.txt_message = null;
    target.btn_action = null;
    target.img_noti_icon = null;
    target.frame_container = null;
  }
}
