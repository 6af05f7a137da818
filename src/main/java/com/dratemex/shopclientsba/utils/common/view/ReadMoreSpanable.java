/*
 * A ClickableSpan whose click handler does nothing; it only restyles the text as bold, optionally
 * underlined, in a given colour or the app's awesome_blue resource colour.
 */
package com.dratemex.shopclientsba.utils.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dratemex.shopclientsba.R;

public class ReadMoreSpanable extends ClickableSpan {

    private boolean isUnderline = true;
    /**
     * A colour string for Color.parseColor; it stays null when the two-argument constructor is
     * used.
     */
    private String color;
    /**
     * Used only to look up the fallback colour resource.
     */
    private Context context;

    public ReadMoreSpanable(boolean isUnderline, Context context) {
        this.isUnderline = isUnderline;
        this.context = context;
    }

    public ReadMoreSpanable(boolean isUnderline, String color, Context context) {
        this.isUnderline = isUnderline;
        this.color = color;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(isUnderline);
        ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        // A colour string that Color.parseColor cannot read makes it throw
        // IllegalArgumentException.
        if(color!=null)
        ds.setColor(Color.parseColor(color));
        else
            ds.setColor(context.getResources().getColor(R.color.awesome_blue));
    }
}
