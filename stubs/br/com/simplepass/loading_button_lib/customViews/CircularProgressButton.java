// Stand-in for the loading-button library's CircularProgressButton (the library is not served by the
// registry), written from the app's calls: a Button that shows a spinning arc instead of its text
// while busy, and reverts.
package br.com.simplepass.loading_button_lib.customViews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import br.com.simplepass.loading_button_lib.interfaces.OnAnimationEndListener;

public class CircularProgressButton extends AppCompatButton {

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private ValueAnimator spinner;
    private float sweepStart;
    private boolean inProgress;
    private CharSequence savedText;

    public CircularProgressButton(Context context) {
        super(context);
        init();
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /** Hides the text, disables the button and spins a progress arc until reverted. */
    public void startAnimation() {
        if (inProgress) {
            return;
        }
        inProgress = true;
        savedText = getText();
        setText("");
        setEnabled(false);
        spinner = ValueAnimator.ofFloat(0f, 360f);
        spinner.setDuration(1000);
        spinner.setRepeatCount(ValueAnimator.INFINITE);
        spinner.setInterpolator(new LinearInterpolator());
        spinner.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepStart = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        spinner.start();
        invalidate();
    }

    /** Stops the progress arc and restores the text and the enabled state. */
    public void revertAnimation() {
        if (!inProgress) {
            return;
        }
        inProgress = false;
        if (spinner != null) {
            spinner.cancel();
            spinner = null;
        }
        setText(savedText);
        setEnabled(true);
        invalidate();
    }

    /** Reverts, then calls the listener on the main thread once the button is back. */
    public void revertAnimation(final OnAnimationEndListener onAnimationEndListener) {
        revertAnimation();
        if (onAnimationEndListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onAnimationEndListener.onAnimationEnd();
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (spinner != null) {
            spinner.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (inProgress) {
            float size = Math.min(getWidth(), getHeight()) * 0.5f;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            arcBounds.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
            progressPaint.setColor(getCurrentTextColor());
            canvas.drawArc(arcBounds, sweepStart, 270f, false, progressPaint);
        }
    }
}
