/*
 * Builds MaterialDialogs dialogs used across the app: progress dialogs (indeterminate,
 * custom-animated and determinate), multi-choice and single-choice lists, a text input dialog and
 * a two-button alert. The progress builders only build and return their dialog, so the caller must
 * call show() and later dismiss it. The list, input and alert helpers show at once and reach the
 * caller only through the callbacks passed in. Most are built non-cancelable, so the user can
 * leave them only by a button.
 */
package com.dratemex.shopclientsba.utils.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dratemex.shopclientsba.R;
import com.wang.avi.AVLoadingIndicatorView;

public class Dialogs {

    /**
     * Built but not shown: the caller must call show() on the result. progress(true, 0) gives an
     * indeterminate spinner. cancelable(false) means back presses and outside taps do not close
     * it, so the caller has to dismiss it.
     */
    public static MaterialDialog showProgressDialog(Context mcontext, String tittle) {
        MaterialDialog progressDialog = new MaterialDialog.Builder(mcontext)
                .title(tittle)
                .cancelable(false)
                .progress(true, 0)
                .build();
        return progressDialog;
    }

    public static MaterialDialog showProgressDialogCustom(Context mcontext, String tittle) {
        // Parsed as #AARRGGBB, the alpha byte 00 makes the dialog background fully transparent, so
        // only the custom layout's content shows.
        String color = "#00000001";
        final String[] str = new String[]{"BallPulseIndicator",
                "BallGridPulseIndicator",
                "BallClipRotateIndicator",
                "BallClipRotatePulseIndicator",
                "SquareSpinIndicator",
                "BallClipRotateMultipleIndicator",
                "BallPulseRiseIndicator",
                "BallRotateIndicator",
                "CubeTransitionIndicator",
                "BallZigZagIndicator",
                "BallZigZagDeflectIndicator",
                "BallTrianglePathIndicator",
                "BallScaleIndicator",
                "LineScaleIndicator",
                "LineScalePartyIndicator",
                "BallScaleMultipleIndicator",
                "BallPulseSyncIndicator",
                "BallBeatIndicator",
                "LineScalePulseOutIndicator",
                "LineScalePulseOutRapidIndicator",
                "BallScaleRippleIndicator",
                "BallScaleRippleMultipleIndicator",
                "BallSpinFadeLoaderIndicator",
                "LineSpinFadeLoaderIndicator",
                "TriangleSkewSpinIndicator",
                "PacmanIndicator",
                "BallGridBeatIndicator",
                "SemiCircleSpinIndicator"};
        // The dialog_loading layout must contain views with the ids avi and lable, since both are
        // looked up by id below. The false argument keeps the custom view out of a scroll wrapper.
        MaterialDialog progressDialog = new MaterialDialog.Builder(mcontext)
                .customView(R.layout.dialog_loading, false)
                .backgroundColor(Color.parseColor(color))
                .cancelable(false)
                .build();

        AVLoadingIndicatorView avi = (AVLoadingIndicatorView) progressDialog.getView().findViewById(R.id.avi);
        // If the layout lacks the lable id, this returns null and setText below throws
        // NullPointerException.
        TextView tvLable = (TextView) progressDialog.getView().findViewById(R.id.lable);
        // No builder title is set, so the title text goes into the layout's own text view.
        tvLable.setText(tittle);
        return progressDialog;
    }


    /**
     * progress(false, 100, true) gives a determinate bar running from 0 to 100. The caller shows
     * the dialog and moves the bar through the dialog's progress setters.
     */
    public static MaterialDialog makeDeterminateProgressDialog(Context mcontext, String tittle) {
        MaterialDialog mMaterialDialog = new MaterialDialog.Builder(mcontext)
                .title(tittle)
                .progress(false, 100, true)
                .build();

        return mMaterialDialog;
    }

    /**
     * An instance method, unlike the others, so it needs a Dialogs object. It returns an unshown
     * spinner ProgressDialog with no title or message.
     */
    public ProgressDialog progressDialog(Context c) {
        ProgressDialog result = new ProgressDialog(c);
        result.setIndeterminate(true);
        result.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        return result;
    }

    /**
     * Shown at once with no item checked, because the initial selection is null. No positive
     * handler is set, so the caller learns the checked indices and items only through click.
     */
    public static void showMultiChoiceDialog(String tittle, Context context, String ok, String neg, String[] items, MaterialDialog.ListCallbackMultiChoice click, MaterialDialog.SingleButtonCallback negclick) {
        new MaterialDialog.Builder(context)
                .title(tittle)
                .cancelable(false)
                .negativeText(neg)
                .choiceWidgetColor(ContextCompat.getColorStateList(context, R.color.dialog_checkbox_colorstate))
                .onNegative(negclick)
                .items(items)
                .itemsCallbackMultiChoice(null, click)
                .positiveText(ok).show();
    }


    /**
     * Same as the overload above, except that preSelcted gives the indices checked when the dialog
     * opens; passing null behaves like the other overload.
     */
    public static void showMultiChoiceDialog(String tittle, Context context, String ok, String neg, String[] items, Integer[] preSelcted, MaterialDialog.ListCallbackMultiChoice click, MaterialDialog.SingleButtonCallback negclick) {
        new MaterialDialog.Builder(context)
                .title(tittle)
                .cancelable(false)
                .negativeText(neg)
                .choiceWidgetColor(ContextCompat.getColorStateList(context, R.color.dialog_checkbox_colorstate))
                .onNegative(negclick)
                .items(items)
                .itemsCallbackMultiChoice(preSelcted, click)
                .positiveText(ok).show();
    }

    /**
     * Index -1 means no option is preselected. The selection reaches the caller through
     * singleChoice, and the negative button runs the caller's negativeClick.
     */
    public static void singleChoiceDialog(String tittle, Context context, String negativeText, String Positve, String[] options, MaterialDialog.ListCallbackSingleChoice singleChoice, MaterialDialog.SingleButtonCallback negativeClick) {
        new MaterialDialog.Builder(context)
                .title(tittle)
                .items(options)
                .cancelable(false)
                .itemsCallbackSingleChoice(-1, singleChoice)
                .positiveText(Positve)
                .negativeText(negativeText)
                .onNegative(negativeClick)
                .choiceWidgetColor(ContextCompat.getColorStateList(context, R.color.dialog_checkbox_colorstate))
                .show();
    }

    /**
     * The negative button is fixed to "Dismiss"; it only closes the dialog and never calls
     * singleChoice.
     */
    public static void singleChoiceDialog(Context context, String tittle, String Positve, String[] options, MaterialDialog.ListCallbackSingleChoice singleChoice) {
        new MaterialDialog.Builder(context)
                .title(tittle)
                .items(options)
                .cancelable(false)
                .negativeText("Dismiss")
                .choiceWidgetColor(ContextCompat.getColorStateList(context, R.color.dialog_checkbox_colorstate))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .itemsCallbackSingleChoice(-1, singleChoice)
                .positiveText(Positve).show();
    }

    /**
     * Cancelable and built without buttons, so a back press or an outside tap closes it.
     */
    public static void singleChoiceDialog(Context context, String tittle, String[] options, MaterialDialog.ListCallbackSingleChoice singleChoice) {
        new MaterialDialog.Builder(context)
                .title(tittle)
                .items(options)
                .cancelable(true)
                .choiceWidgetColor(ContextCompat.getColorStateList(context, R.color.dialog_checkbox_colorstate))
                .itemsCallbackSingleChoice(-1, singleChoice)
                .show();
    }

    /**
     * inputType takes android.text.InputType flags. prefillDaa is placed in the field, and
     * hintText shows while the field is empty. The "Dismiss" button closes the dialog without
     * calling inputCallback.
     */
    public static void showInputDialog(Context context, String okButtonText, String title, String Content, int inputType, String hintText, String prefillDaa, MaterialDialog.InputCallback inputCallback) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(Content)
                .cancelable(false)
                .inputType(inputType)
                .negativeText("Dismiss")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .input(hintText, prefillDaa, inputCallback)
                .show();
    }

    /**
     * Non-cancelable, so the user must press one of the two buttons to leave. Each button runs its
     * matching caller callback.
     */
    public static void alertDialog(Context context, String Tittle, String Content, String OkButtonTExt, String CancleButtonText, MaterialDialog.SingleButtonCallback onOkClick, MaterialDialog.SingleButtonCallback onCancleClick) {
        new MaterialDialog.Builder(context)
                .title(Tittle)
                .content(Content)
                .cancelable(false)
                .positiveText(OkButtonTExt)
                .negativeText(CancleButtonText)
                .onPositive(onOkClick)
                .onNegative(onCancleClick)
                .show();
    }
}
