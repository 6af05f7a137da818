// Stand-in for the TimelineView library (not served by the registry), written from the app's calls:
// a vertical timeline cell that draws a marker with a line above and below it; the first and last rows
// of a list leave out the line that would run past the end.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {

    public static final int NORMAL = 0;
    public static final int START = 1;
    public static final int END = 2;
    public static final int ONLYONE = 3;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable marker;
    private boolean showStartLine = true;
    private boolean showEndLine = true;
    private int markerSize;

    public TimelineView(Context context) {
        super(context);
        init();
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimelineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        markerSize = (int) (20 * density);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(2 * density);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.GRAY);
        marker = dot;
    }

    /** The row type for a list row: ONLYONE, START (first row), END (last row) or NORMAL. */
    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) {
            return ONLYONE;
        } else if (position == 0) {
            return START;
        } else if (position == totalSize - 1) {
            return END;
        } else {
            return NORMAL;
        }
    }

    /** Hides the line above the marker for the first row and the line below it for the last row. */
    public void initLine(int viewType) {
        showStartLine = viewType != START && viewType != ONLYONE;
        showEndLine = viewType != END && viewType != ONLYONE;
        invalidate();
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = markerSize + getPaddingLeft() + getPaddingRight();
        int wantedHeight = markerSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int size = Math.min(markerSize, Math.min(contentWidth, getHeight()));
        int cx = getPaddingLeft() + contentWidth / 2;
        int cy = getHeight() / 2;
        int top = cy - size / 2;
        int bottom = top + size;
        if (showStartLine) {
            canvas.drawLine(cx, 0, cx, top, linePaint);
        }
        if (showEndLine) {
            canvas.drawLine(cx, bottom, cx, getHeight(), linePaint);
        }
        if (marker != null) {
            marker.setBounds(cx - size / 2, top, cx - size / 2 + size, bottom);
            marker.draw(canvas);
        }
    }
}
