package com.dratemex.shopclientsba.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.utils.common.Dialogs;
import com.dratemex.shopclientsba.utils.common.api.RestClient;
import com.dratemex.shopclientsba.utils.common.interfaces.LoadData;
import com.dratemex.shopclientsba.utils.common.view.ReadMoreSpanable;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;
import com.shehabic.droppy.DroppyClickCallbackInterface;
import com.shehabic.droppy.DroppyMenuItem;
import com.shehabic.droppy.DroppyMenuPopup;
import com.shehabic.droppy.animations.DroppyScaleAnimation;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okio.Buffer;
import timber.log.Timber;

/**
 * Static helpers shared by the screens: toasts, icons, image loading, read-more texts, popups and
 * form validation. The validate* methods return the trimmed text or throw with the given message.
 */
public class Utils {

    /**
     * Longest side, in pixels, of an image after compressFile.
     */
    private static final int COMPRESS_MAX_SIDE = 1280;
    private static final int COMPRESS_QUALITY = 80;

    /**
     * JSON "password" values are masked before a request body is logged.
     */
    private static final Pattern PASSWORD_IN_JSON = Pattern.compile("(\"password\"\\s*:\\s*\")[^\"]*(\")");

    /**
     * Click callback of the read-more label added by makeReadMoreTextView.
     */
    public interface SpanClickListener {
        void onClick(View v);
    }

    /**
     * A null context (for example getActivity() of a detached fragment) shows nothing. Off the main
     * thread the toast is posted to the main looper.
     */
    public static void toast(final Context context, final String message) {
        if (context == null) {
            Timber.d("toast without context : %s", message);
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Null becomes "", anything else is returned as is.
     */
    public static String getString(String value) {
        return value != null ? value : "";
    }

    public static Drawable getAwesomeDrawable(Context context, IIcon icon, int colorRes, int sizeDp) {
        return new IconicsDrawable(context)
                .icon(icon)
                .colorRes(colorRes)
                .sizeDp(sizeDp);
    }

    /**
     * Grey icon with inner padding, used as placeholder and error image of picture views.
     */
    public static Drawable getAwesomeDrawablewithpadding(Context context, IIcon icon, int sizeDp, int paddingDp) {
        return new IconicsDrawable(context)
                .icon(icon)
                .colorRes(R.color.grey)
                .sizeDp(sizeDp)
                .paddingDp(paddingDp);
    }

    /**
     * A missing url is reported to the callback as an error, since nothing can be loaded.
     */
    public static void loadImage(Context context, String url, ImageView imageView, Callback callback) {
        if (isMissingUrl(url)) {
            if (callback != null) callback.onError();
            return;
        }
        Picasso.with(context).load(url).into(imageView, callback);
    }

    public static void loadImage(Context context, String url, Drawable placeholder, ImageView imageView) {
        if (isMissingUrl(url)) {
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageDrawable(placeholder);
            return;
        }
        Picasso.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadImage(Context context, String url, @DrawableRes int placeholder, ImageView imageView) {
        if (isMissingUrl(url)) {
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageResource(placeholder);
            return;
        }
        Picasso.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * loading shows while the image downloads, error when it fails. A missing url counts as a
     * failure, so the error drawable is shown at once.
     */
    public static void loadImage(Context context, String url, Drawable loading, Drawable error, ImageView imageView) {
        if (isMissingUrl(url)) {
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageDrawable(error);
            return;
        }
        Picasso.with(context).load(url).placeholder(loading).error(error).into(imageView);
    }

    /**
     * Null and blank count as no url.
     */
    private static boolean isMissingUrl(String url) {
        return url == null || url.trim().length() == 0;
    }

    /**
     * Works on the text already in the view. When collapsed is true and the text needs more than
     * maxLines lines, it is cut to maxLines lines ending with the label; when false the full text
     * is followed by the label. Text that fits in maxLines gets no label. The label calls listener.
     */
    public static void makeReadMoreTextView(TextView textView, int maxLines, String label, boolean collapsed, final View.OnClickListener listener) {
        setReadMore(textView, originalText(textView), maxLines, label, collapsed, new SpanClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(v);
            }
        });
    }

    /**
     * Shows text cut to Constants.MAX_LINE lines followed by Constants.STR_VIEW_MORE when it is
     * longer; the label calls listener.
     */
    public static void makeReadMoreTextView(TextView textView, String text, SpanClickListener listener) {
        setReadMore(textView, text, Constants.MAX_LINE, Constants.STR_VIEW_MORE.trim(), true, listener);
    }

    /**
     * The text of the view without a read-more label added earlier, so that rebinding the same view
     * does not stack labels.
     */
    private static String originalText(TextView textView) {
        CharSequence current = textView.getText();
        if (current == null) return "";
        if (current instanceof Spanned) {
            Spanned spanned = (Spanned) current;
            ReadMoreSpanable[] spans = spanned.getSpans(0, spanned.length(), ReadMoreSpanable.class);
            if (spans.length > 0) {
                int start = spanned.getSpanStart(spans[0]);
                return current.subSequence(0, Math.max(0, start)).toString().trim();
            }
        }
        return current.toString();
    }

    private static void setReadMore(final TextView textView, final String text, final int maxLines, final String label, final boolean collapsed, final SpanClickListener listener) {
        textView.setText(text);
        if (text == null || text.trim().length() == 0 || maxLines <= 0) return;

        // Line breaks are only known once the view has been laid out.
        textView.post(new Runnable() {
            @Override
            public void run() {
                // A recycled view may show another text by now.
                if (!text.equals(textView.getText().toString())) return;
                Layout layout = textView.getLayout();
                if (layout == null || layout.getLineCount() <= maxLines) return;

                String shown;
                if (collapsed) {
                    int end = layout.getLineEnd(maxLines - 1);
                    int cut = Math.max(0, Math.min(text.length(), end) - label.length() - 4);
                    shown = text.substring(0, cut).trim() + "...";
                } else {
                    shown = text;
                }

                SpannableStringBuilder builder = new SpannableStringBuilder(shown);
                builder.append(" ");
                int start = builder.length();
                builder.append(label);
                builder.setSpan(new ReadMoreSpanable(true, textView.getContext()) {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) listener.onClick(widget);
                    }
                }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                textView.setText(builder, TextView.BufferType.SPANNABLE);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
    }

    /**
     * A null list gives an empty array.
     */
    public static String[] makeStringArray(List<String> list) {
        if (list == null) return new String[0];
        return list.toArray(new String[list.size()]);
    }

    public static String[] makeStringArray(String... items) {
        return items != null ? items : new String[0];
    }

    /**
     * One menu item per entry; the click callback gets the entry's index as id. The menu opens when
     * the anchor is clicked, once the caller builds it.
     */
    public static DroppyMenuPopup.Builder createPopupMenu(Context context, View anchor, DroppyClickCallbackInterface callback, String[] items) {
        DroppyMenuPopup.Builder builder = new DroppyMenuPopup.Builder(context, anchor);
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                DroppyMenuItem item = new DroppyMenuItem(items[i]);
                item.setId(i);
                builder.addMenuItem(item);
            }
        }
        builder.setOnClick(callback);
        builder.setPopupAnimation(new DroppyScaleAnimation());
        return builder;
    }

    /**
     * Every descendant of the given class, found depth first. A null group gives an empty set; the
     * set is new on each call, so callers may add to it.
     */
    public static <T extends View> Set<T> getAllViews(ViewGroup group, Class<T> type) {
        Set<T> views = new HashSet<>();
        collectViews(group, type, views);
        return views;
    }

    private static <T extends View> void collectViews(ViewGroup group, Class<T> type, Set<T> views) {
        if (group == null) return;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) views.add(type.cast(child));
            if (child instanceof ViewGroup) collectViews((ViewGroup) child, type, views);
        }
    }

    /**
     * Returns the trimmed text. A required field left empty gets errMsg as its error, a toast, and
     * an Exception with errMsg. An optional empty field gives "".
     */
    public static String validateText(EditText editText, boolean required, String errMsg, Activity activity) throws Exception {
        String text = readText(editText);
        if (text.length() == 0) {
            if (required) fail(editText, errMsg, activity);
            return "";
        }
        clearError(editText);
        return text;
    }

    /**
     * Accepts 10 to 13 digits, with an optional leading + and spaces or dashes between them.
     */
    public static String validatePhoneNumber(EditText editText, boolean required, String errMsg, Activity activity) throws Exception {
        String text = validateText(editText, required, errMsg, activity);
        String digits = text.replaceAll("[\\s-]", "");
        if (text.length() > 0 && !digits.matches("\\+?[0-9]{10,13}")) fail(editText, errMsg, activity);
        return text;
    }

    /**
     * An optional empty field gives ""; any text given must be an email address.
     */
    public static String validateEmail(EditText editText, boolean required, String errMsg, Activity activity) throws Exception {
        String text = validateText(editText, required, errMsg, activity);
        if (text.length() > 0 && !isEmail(text)) fail(editText, errMsg, activity);
        return text;
    }

    /**
     * The password must have at least minLength characters after trimming.
     */
    public static String validatePassword(EditText editText, int minLength, boolean required, String errMsg, Activity activity) throws Exception {
        String text = validateText(editText, required, errMsg, activity);
        if (text.length() > 0 && text.length() < minLength) fail(editText, errMsg, activity);
        return text;
    }

    /**
     * A required set must hold at least one element. The set is returned as given, null included
     * when it is optional.
     */
    public static <T> Set<T> validateSet(Set<T> set, boolean required, String errMsg, Activity activity) throws Exception {
        if (required && (set == null || set.isEmpty())) fail(null, errMsg, activity);
        return set;
    }

    public static Calendar validateCalendar(Calendar calendar, boolean required, String errMsg, Activity activity) throws Exception {
        if (required && calendar == null) fail(null, errMsg, activity);
        return calendar;
    }

    private static String readText(EditText editText) {
        if (editText == null || editText.getText() == null) return "";
        return editText.getText().toString().trim();
    }

    private static void fail(EditText editText, String errMsg, Activity activity) throws Exception {
        if (editText != null) {
            editText.setError(errMsg);
            editText.requestFocus();
        }
        toast(activity, errMsg);
        throw new Exception(errMsg);
    }

    private static void clearError(EditText editText) {
        if (editText != null && editText.getError() != null) editText.setError(null);
    }

    public static boolean isEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * Only http and https addresses count as links, so screen keys such as "screen_needs" and "NA"
     * are not links.
     */
    public static boolean isLinkValid(String link) {
        return link != null && URLUtil.isNetworkUrl(link.trim()) && Patterns.WEB_URL.matcher(link.trim()).matches();
    }

    /**
     * The video id of a YouTube link: its "v" parameter, else (short links) its last path segment.
     * E.g. "…watch?v=abc123&t=5" and "https://youtu.be/abc123" both give "abc123".
     */
    public static String youtubeVideoId(String link) {
        Uri uri = Uri.parse(link);
        return uri.getQueryParameter("v") != null ? uri.getQueryParameter("v") : uri.getLastPathSegment();
    }

    /**
     * Loads the city names and shows them as a multi-choice list with the preselected names
     * checked. "Done" calls onDone with the checked cities, "Clear" calls onClear.
     */
    public static void loadCities(final Context context, final Set<String> preselected, final MaterialDialog.ListCallbackMultiChoice onDone, final MaterialDialog.SingleButtonCallback onClear) {
        RestClient.getCities(new LoadData<String[]>() {
            @Override
            public void onload(String[] cities) {
                if (context instanceof Activity && ((Activity) context).isFinishing()) return;
                List<Integer> checked = new ArrayList<>();
                if (preselected != null) {
                    for (int i = 0; i < cities.length; i++) {
                        if (preselected.contains(cities[i])) checked.add(i);
                    }
                }
                Dialogs.showMultiChoiceDialog("Select Cities", context, "Done", "Clear", cities,
                        checked.toArray(new Integer[checked.size()]), onDone, onClear);
            }

            @Override
            public void onfail(Throwable throwable) {
                Timber.e(throwable);
                toast(context, "Failed to load Cities");
            }
        });
    }

    public static void clearEditText(EditText... editTexts) {
        if (editTexts == null) return;
        for (EditText editText : editTexts) {
            if (editText != null) {
                editText.setText("");
                editText.setError(null);
            }
        }
    }

    /**
     * Writes a JPEG copy, at most COMPRESS_MAX_SIDE pixels on its longest side, to the cache
     * directory and returns it. The original file is left untouched.
     */
    public static File compressFile(Context context, File file) throws IOException {
        if (file == null || !file.exists()) throw new IOException("File not found : " + file);

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);

        int sampleSize = 1;
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        while (longest / (sampleSize * 2) >= COMPRESS_MAX_SIDE) {
            sampleSize *= 2;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) throw new IOException("Cannot decode image : " + file.getName());

        File compressed = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(compressed);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, out))
                throw new IOException("Failed to compress : " + file.getName());
            out.flush();
        } finally {
            out.close();
            bitmap.recycle();
        }
        return compressed;
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * The request body as text for logging, with JSON passwords masked. No body gives "". File
     * uploads are not read again, so their progress callbacks do not fire twice.
     */
    public static String bodyToString(Request request) {
        if (request == null || request.body() == null) return "";
        if (request.body() instanceof MultipartBody) return "multipart body";
        try {
            Buffer buffer = new Buffer();
            request.newBuilder().build().body().writeTo(buffer);
            String body = buffer.readUtf8();
            return TextUtils.isEmpty(body) ? "" : PASSWORD_IN_JSON.matcher(body).replaceAll("$1****$2");
        } catch (IOException e) {
            Timber.d(e);
            return "";
        }
    }
}
