// Stand-in for the HTextView library's HTextView (the library is not served by the registry), written
// from the app's calls: a TextView that animates in new text and reports the end of each animation.
package com.hanks.htextview.base;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public abstract class HTextView extends AppCompatTextView {

    protected AnimationListener animationListener;

    public HTextView(Context context) {
        super(context);
    }

    public HTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the text with this view's animation; the listener hears when it ends. */
    public abstract void animateText(CharSequence text);

    /** Read when an animation ends, so it may be set after animateText. */
    public void setAnimationListener(AnimationListener listener) {
        this.animationListener = listener;
    }
}
