/*
 * Binds the two views of a business row holder. The constructor looks both views up in the row and
 * assigns them to the holder's fields, failing with an error that names the field if either is
 * missing or of another type. unbind then clears both fields.
 */
package com.dratemex.shopclientsba.utils.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.dratemex.shopclientsba.R;

public class EntityDirectoryAdapter$BusinessViewHolder_ViewBinding implements Unbinder {
    private EntityDirectoryAdapter.BusinessViewHolder target;

    @UiThread
    public EntityDirectoryAdapter$BusinessViewHolder_ViewBinding(
            EntityDirectoryAdapter.BusinessViewHolder target, View source) {
        this.target = target;

        target.txt_business_name = Utils.findRequiredViewAsType(source, R.id.txt_business_name,
                "field 'txt_business_name'", TextView.class);
        target.tag_industries = Utils.findRequiredViewAsType(source, R.id.tag_industries,
                "field 'tag_industries'", TagContainerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EntityDirectoryAdapter.BusinessViewHolder target = this.target;
        // A second unbind call throws, since target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_business_name = null;
        target.tag_industries = null;
    }
}
