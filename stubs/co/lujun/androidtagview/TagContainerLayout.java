// Stand-in for the androidtagview library's TagContainerLayout (the library is not served by the
// registry), written from the app's calls: a ViewGroup that lays its TagViews out in wrapping rows and
// reports tag clicks to its listener.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TagContainerLayout extends ViewGroup {

    /** Default tag colors: {background, border, text}. */
    private static final int[] DEFAULT_COLORS = {Color.parseColor("#EEEEEE"), Color.parseColor("#22000000"), Color.parseColor("#555555")};

    private final List<String> tags = new ArrayList<>();
    private final List<int[]> colors = new ArrayList<>();
    private TagView.OnTagClickListener onTagClickListener;
    private int spacing;

    public TagContainerLayout(Context context) {
        super(context);
        init();
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Only the tag spacing is set up here; the library's custom XML attributes for tag and
     * container styling are not read, so each tag gets the fixed defaults unless colors are passed
     * to setTags.
     */
    private void init() {
        spacing = (int) (5 * getResources().getDisplayMetrics().density);
    }

    public void setTags(String... newTags) {
        setTags(Arrays.asList(newTags), null);
    }

    /** colorsPerTag: entry i = {background, border, text} of tag i (null or missing entries use defaults). */
    public void setTags(List<String> newTags, List<int[]> colorsPerTag) {
        tags.clear();
        colors.clear();
        for (int i = 0; i < newTags.size(); i++) {
            tags.add(newTags.get(i));
            colors.add(colorsPerTag != null && i < colorsPerTag.size() ? colorsPerTag.get(i) : null);
        }
        rebuild();
    }

    public List<String> getTags() {
        return new ArrayList<>(tags);
    }

    public void addTag(String text) {
        tags.add(text);
        colors.add(null);
        rebuild();
    }

    public void removeTag(int position) {
        tags.remove(position);
        colors.remove(position);
        rebuild();
    }

    public void removeAllTags() {
        tags.clear();
        colors.clear();
        rebuild();
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final int position = i;
            final String text = tags.get(i);
            TagView tagView = new TagView(getContext(), text);
            tagView.setTagColors(colors.get(i) != null ? colors.get(i) : DEFAULT_COLORS);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(position, text);
                    }
                }
            });
            // Only click and long click are wired; no cross is drawn, so onTagCrossClick is never
            // called here, whereas the library calls it when its cross is enabled and tapped.
            tagView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagLongClick(position, text);
                    }
                    return true;
                }
            });
            addView(tagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int childWidthSpec = widthMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth), MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childWidthSpec, childHeightSpec);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += w + spacing;
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight;
        int wantedWidth = widest + getPaddingLeft() + getPaddingRight();
        int wantedHeight = height + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
