/*
 * Shows each tutorial as a row with its title, description and a play icon. Tapping the icon
 * starts AppDemoActivity with that tutorial's images and text and the row's position. The icon
 * drawable is built once in the constructor and set on every row.
 */
package com.dratemex.shopclientsba.demo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.utils.Utils;

import java.util.List;

public class TutorialsAdapter extends RecyclerView.Adapter<TutorialsAdapter.TutorialsViewHolder> {

    /**
     * Row i must hold catalogue index i from DemosActivity.getTutorials, because the position
     * passed on tap drives AppDemoActivity's "Next" lookup.
     */
    List<Tutorials> tutorials;
    Context context;
    Drawable drawable;

    public TutorialsAdapter(List<Tutorials> tutorials, Context context) {
        this.tutorials = tutorials;
        this.context = context;
        // Created once here and shared by all rows, rather than rebuilt on every bind.
        this.drawable = Utils.getAwesomeDrawable(context, FontAwesome.Icon.faw_play_circle_o, R.color.awesome_blue, 30);
    }

    @Override
    public TutorialsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tutorial, parent, false);
        return new TutorialsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TutorialsViewHolder holder, final int position) {
        holder.img_play.setImageDrawable(drawable);

        final Tutorials tutorial = tutorials.get(position);
        holder.tv_tittle.setText(tutorial.getTittle());
        holder.tv_description.setText(tutorial.getDescription());

        // The listener is set again on each bind, so a recycled row always opens the tutorial it
        // now shows, using the position given at bind time.
        holder.img_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(AppDemoActivity.makeIntent(context, tutorial.getDrawables(), tutorial.getTittle(), tutorial.getDescription(), position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return tutorials != null ? tutorials.size() : 0;
    }

    public static class TutorialsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_tittle)
        TextView tv_tittle;

        @BindView(R.id.tv_description)
        TextView tv_description;

        @BindView(R.id.img_play)
        ImageView img_play;

        public TutorialsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
