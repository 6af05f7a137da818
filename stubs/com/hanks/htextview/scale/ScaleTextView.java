// Stand-in for the HTextView library's ScaleTextView (the library is not served by the registry),
// written from the app's calls: the new text scales and fades in over a short animation.
package com.hanks.htextview.scale;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.hanks.htextview.base.HTextView;

public class ScaleTextView extends HTextView {

    private static final long DURATION_MS = 400;
    private ValueAnimator animator;

    public ScaleTextView(Context context) {
        super(context);
    }

    public ScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void animateText(CharSequence text) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        setText(text);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                setAlpha(f);
                setScaleX(0.5f + 0.5f * f);
                setScaleY(0.5f + 0.5f * f);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setAlpha(1f);
                setScaleX(1f);
                setScaleY(1f);
                if (animationListener != null) {
                    animationListener.onAnimationEnd(ScaleTextView.this);
                }
            }
        });
        animator.start();
    }
}
