package com.dratemex.shopclientsba.utils.common.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Colours, and optionally underlines, a target phrase in CustomSpannableEditText. onClick is
 * empty, so taps on the phrase do nothing.
 */
public class CustomSpannable extends ClickableSpan {

    private boolean isUnderline;
    private int color;

    public CustomSpannable(boolean isUnderline, int color) {
        this.isUnderline = isUnderline;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(isUnderline);
        ds.setColor(color);
    }
}
