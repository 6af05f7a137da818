/*
 * ButterKnife binding for DemosActivity: the constructors assign the RecyclerView and Toolbar
 * fields from the layout, and unbind clears them. ButterKnife.bind(this) in DemosActivity.onCreate
 * reaches it through the one-argument constructor, which searches the window's decor view.
 */
package com.dratemex.shopclientsba.demo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratemex.shopclientsba.R;

public class DemosActivity_ViewBinding implements Unbinder {
    private DemosActivity target;

    @UiThread
    public DemosActivity_ViewBinding(DemosActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DemosActivity_ViewBinding(DemosActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing or the view is of another type.
        target.rv_tutorials = Utils.findRequiredViewAsType(source, R.id.rv_tutorials, "field 'rv_tutorials'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DemosActivity target = this.target;
        // A second unbind is rejected, since target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_tutorials = null;
        target.toolbar = null;
    }
}
