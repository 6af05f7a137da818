/*
 * An EditText that, after every edit, rebuilds its own text so that spans cover each match of one
 * target phrase or of a list of phrases. The XML attributes set the target, colour, underline and
 * multiple-match flag, and the enableSpanTracking overloads can replace the target later.
 * startTracking installs a watcher whose afterTextChanged calls textChanges. textChanges detaches
 * that watcher, reapplies the spans to a fresh copy of the text, writes it back with the cursor
 * kept in place, and then reattaches the watcher. Once targetTexts is set it takes precedence over
 * targetText.
 */
package com.dratemex.shopclientsba.utils.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import com.dratemex.shopclientsba.R;

public class CustomSpannableEditText extends AppCompatEditText {
    /*This code adds span on a phrase in edit text
 * and even give user ability to add it on number of phrases*/

    //this is target text in string in which you want to add span.

    private String targetText;
    private TextWatcher textWatcher;
    private boolean enableUnderline;

    //multiple target phrases; used instead of targetText when set
    private String[] targetTexts;
    private int textColor;
    /**
     * When true, every occurrence of a target gets a span; when false, only the first occurrence
     * does.
     */
    private boolean enableMultipleTargets = true;
    /**
     * Counts the spans added during the latest pass of textChanges and is reset at the start of
     * each pass.
     */
    private int wordCounter = 0;
    private int underlineColor;

    public CustomSpannableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads the custom attributes from XML; the colours fall back to the app's awesome_blue
        // resource.
        TypedArray customAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.customSpanEditAttributes, 0, 0);
        // The target phrase stays null when the attribute is absent, and
        // startTracking then throws unless a target is supplied in code.
        targetText = customAttributes.getString(R.styleable.customSpanEditAttributes_span_targetText);
        textColor = customAttributes.getInt(R.styleable.customSpanEditAttributes_span_textColor, context.getResources().getColor(R.color.awesome_blue));
        enableUnderline = customAttributes.getBoolean(R.styleable.customSpanEditAttributes_span_enableUnderline, true);
        underlineColor = customAttributes.getInt(R.styleable.customSpanEditAttributes_span_underlineColor, context.getResources().getColor(R.color.awesome_blue));
        enableMultipleTargets = customAttributes.getBoolean(R.styleable.customSpanEditAttributes_span_enableMultipleTargets, true);
        customAttributes.recycle();
    }

    /* use this method to set a target and choose whether every occurrence of it gets a span*/
    public void enableSpanTracking(String targetText, boolean enableMultipleTargets) {
        this.targetText = targetText;
        this.enableMultipleTargets = enableMultipleTargets;
        startTracking();

    }

    public void enableSpanTracking() {
        startTracking();
    }

    /*Use this method if you have multiple target strings*/
    public void enableSpanTracking(String... targetTexts) {
        this.targetTexts = targetTexts;
        startTracking();

    }

    /**
     * Keeps the current multiple-target setting and changes only the phrase.
     */
    public void enableSpanTracking(String targetText) {
        this.targetText = targetText;
        this.enableMultipleTargets = enableMultipleTargets;
        startTracking();

    }

    private void startTracking() {
        if (targetText == null && targetTexts == null)
            throw new NullPointerException("targetText cannot be null!!");

        // Drops the watcher from an earlier call, so repeated enableSpanTracking calls do not
        // stack watchers that each rebuild the text.
        removeTextChangedListener(textWatcher);

        textWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                textChanges();
            }
        };

        // Lets any ClickableSpan in the text receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());


        addTextChangedListener(textWatcher);

    }

    private void textChanges() {

        // The watcher must be detached because the setText below would otherwise fire
        // afterTextChanged again and re-enter this method without end.
        removeTextChangedListener(textWatcher);

        wordCounter = 0;

        // Starts from the plain string, so spans from earlier passes that no longer match the
        // edited text are dropped.
        Spannable content = new SpannableString(getText().toString());

        if (targetTexts != null) {
            for (String target : targetTexts) {
                // An empty target is skipped, since searching for it would match at every
                // position.
                if (!target.isEmpty() && getText().toString().contains(target)) {

                    if (enableMultipleTargets) {
                        int indexOfword = 0;

                        // Each search resumes one character after the last hit, so overlapping
                        // matches also get spans. For example, "aaa" with target "aa" gets spans
                        // at 0..2 and 1..3.
                        while ((indexOfword = getText().toString().indexOf(target, indexOfword)) >= 0) {

                            wordCounter++;
                            content.setSpan(new CustomSpannable(enableUnderline, textColor), indexOfword, (indexOfword + target.length()), 0);

                            indexOfword++;

                        }

                    } else {

                        // Only the first occurrence is spanned.
                        content.setSpan(new CustomSpannable(enableUnderline, textColor), getText().toString().indexOf(target), getText().toString().indexOf(target) + target.length(), 0);
                    }
                }

            }

        } else {

            if (!targetText.isEmpty() && getText().toString().contains(targetText)) {

                if (enableMultipleTargets) {
                    int indexOfword = 0;

                    // For "a cat, a cat" with target "cat", the search finds 2 and spans 2..5,
                    // then searches from 3 and finds 9, spanning 9..12. Searching from 10 returns
                    // -1, which ends the loop.
                    while ((indexOfword = getText().toString().indexOf(targetText, indexOfword)) >= 0) {
                        wordCounter++;
                        content.setSpan(new CustomSpannable(enableUnderline, textColor), indexOfword, (indexOfword + targetText.length()), 0);

                        indexOfword++;

                    }

                } else {

                    content.setSpan(new CustomSpannable(enableUnderline, textColor), getText().toString().indexOf(targetText), getText().toString().indexOf(targetText) + targetText.length(), 0);
                }
            }

        }

        // setText resets the cursor, so the old position is saved first; it stays valid because
        // the text length is unchanged.
        int selection = getSelectionStart();
        setText(content);
        setSelection(selection);

        addTextChangedListener(textWatcher);
    }


}
