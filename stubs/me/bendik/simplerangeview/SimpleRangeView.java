// Stand-in for the SimpleRangeView library (not served by the registry), written from the app's calls:
// a row of `count` positions with two draggable thumbs marking a range [start, end]; each position gets
// a label from the labels listener, and the change listener hears every move of the range.
// The layout may give the attributes count, start and end (integers); otherwise 10 positions 0..9.
package me.bendik.simplerangeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colors, line width, thumb size and label text size are fixed here, and only the count, start and
 * end attributes are read, matched by bare name in any namespace; the library takes its styling
 * from its own declared attributes.
 */
public class SimpleRangeView extends View {

    /** Whether a position lies inside the selected range. */
    public enum State {
        NORMAL,
        SELECTED
    }

    public interface OnChangeRangeListener {
        void onRangeChanged(SimpleRangeView simpleRangeView, int start, int end);
    }

    public interface OnRangeLabelsListener {
        String getLabelTextForPosition(SimpleRangeView simpleRangeView, int pos, State state);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count = 10;
    private int start = 0;
    private int end = 9;
    private float thumbRadius;
    private boolean draggingStart;
    private OnChangeRangeListener onChangeRangeListener;
    private OnRangeLabelsListener onRangeLabelsListener;

    public SimpleRangeView(Context context) {
        super(context);
        init(null);
    }

    public SimpleRangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SimpleRangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("count".equals(name)) {
                    count = attrs.getAttributeIntValue(i, count);
                } else if ("start".equals(name)) {
                    start = attrs.getAttributeIntValue(i, start);
                } else if ("end".equals(name)) {
                    end = attrs.getAttributeIntValue(i, end);
                }
            }
        }
        count = Math.max(2, count);
        end = Math.max(0, Math.min(end, count - 1));
        start = Math.max(0, Math.min(start, end));

        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(3 * density);
        activePaint.setColor(Color.parseColor("#ffa500"));
        activePaint.setStrokeWidth(3 * density);
        labelPaint.setColor(Color.GRAY);
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnChangeRangeListener(OnChangeRangeListener listener) {
        this.onChangeRangeListener = listener;
    }

    public void setOnRangeLabelsListener(OnRangeLabelsListener listener) {
        this.onRangeLabelsListener = listener;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedHeight = (int) (thumbRadius * 2 + labelPaint.getTextSize() * 2) + getPaddingTop() + getPaddingBottom();
        int wantedWidth = (int) (count * thumbRadius * 3) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float step() {
        return (getWidth() - getPaddingRight() - thumbRadius - left()) / (count - 1);
    }

    private float xOf(int position) {
        return left() + position * step();
    }

    private int positionAt(float x) {
        int position = Math.round((x - left()) / step());
        return Math.max(0, Math.min(count - 1, position));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float lineY = getPaddingTop() + thumbRadius;
        canvas.drawLine(xOf(0), lineY, xOf(count - 1), lineY, linePaint);
        canvas.drawLine(xOf(start), lineY, xOf(end), lineY, activePaint);
        for (int pos = 0; pos < count; pos++) {
            State state = pos >= start && pos <= end ? State.SELECTED : State.NORMAL;
            canvas.drawCircle(xOf(pos), lineY, thumbRadius / 4, state == State.SELECTED ? activePaint : linePaint);
            String label = onRangeLabelsListener != null
                    ? onRangeLabelsListener.getLabelTextForPosition(this, pos, state)
                    : String.valueOf(pos);
            if (label != null) {
                canvas.drawText(label, xOf(pos), lineY + thumbRadius + labelPaint.getTextSize() * 1.2f, labelPaint);
            }
        }
        canvas.drawCircle(xOf(start), lineY, thumbRadius, activePaint);
        canvas.drawCircle(xOf(end), lineY, thumbRadius, activePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int position = positionAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The nearer thumb follows the finger; on a tie the side of the touch decides.
                int toStart = Math.abs(position - start);
                int toEnd = Math.abs(position - end);
                draggingStart = toStart < toEnd || (toStart == toEnd && position <= start);
                moveThumb(position);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(position);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(int position) {
        int newStart = start;
        int newEnd = end;
        if (draggingStart) {
            newStart = Math.min(position, end);
        } else {
            newEnd = Math.max(position, start);
        }
        if (newStart != start || newEnd != end) {
            start = newStart;
            end = newEnd;
            invalidate();
            if (onChangeRangeListener != null) {
                onChangeRangeListener.onRangeChanged(this, start, end);
            }
        }
    }
}
