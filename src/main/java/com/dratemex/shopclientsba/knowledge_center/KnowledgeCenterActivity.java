/*
 * Hosts the knowledge-center screen. onCreate inflates the layout, binds the toolbar through
 * ButterKnife before basicSetup uses it with the title "Knowledge Center", then sets
 * KnowledgeCenterFragment as the content. makeIntent builds a plain intent for this screen with no
 * extras.
 */
package com.dratemex.shopclientsba.knowledge_center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.utils.common.activity.BaseActivity;

public class KnowledgeCenterActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_directory);
        ButterKnife.bind(this);
        basicSetup(toolbar,"Knowledge Center");
        setFragment(KnowledgeCenterFragment.getInstance());
    }

    public static Intent makeIntent(Context context) {
        return new Intent(context, KnowledgeCenterActivity.class);
    }
}
