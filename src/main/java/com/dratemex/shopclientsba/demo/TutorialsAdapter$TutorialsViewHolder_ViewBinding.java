/*
 * ButterKnife binding for one tutorial row. The TutorialsViewHolder constructor's
 * ButterKnife.bind(this, itemView) lands here, filling the title, description and play views from
 * the row view, and unbind nulls them again. Only the row passed as source is searched, so the ids
 * must exist in item_tutorial.
 */
package com.dratemex.shopclientsba.demo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

public class TutorialsAdapter$TutorialsViewHolder_ViewBinding implements Unbinder {
    private TutorialsAdapter.TutorialsViewHolder target;

    @UiThread
    public TutorialsAdapter$TutorialsViewHolder_ViewBinding(TutorialsAdapter.TutorialsViewHolder target, View source) {
        this.target = target;

        // Throws if an id is absent or the view is of a different class, so a layout mismatch
        // surfaces when the row is created.
        target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
        target.img_play = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'img_play'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TutorialsAdapter.TutorialsViewHolder target = this.target;
        // Only one unbind is allowed per binding instance.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_tittle = null;
        target.tv_description = null;
        target.img_play = null;
    }
}
