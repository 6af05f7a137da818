// Stand-in for the androidtagview library's TagView (the library is not served by the registry),
// written from the app's calls: one rounded, bordered tag label inside a TagContainerLayout.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.Gravity;

public class TagView extends AppCompatTextView {

    /** Receives clicks on the tags of a TagContainerLayout; position is the tag's index. */
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }

    public TagView(Context context, String text) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setText(text);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setPadding((int) (10 * density), (int) (4 * density), (int) (10 * density), (int) (4 * density));
    }

    /** colors: {background, border, text}. */
    public void setTagColors(int[] colors) {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(12 * density);
        background.setColor(colors[0]);
        background.setStroke(Math.max(1, (int) density), colors[1]);
        setBackground(background);
        setTextColor(colors[2]);
    }
}
