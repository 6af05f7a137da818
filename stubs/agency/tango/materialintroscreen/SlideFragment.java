// Stand-in for the material-intro-screen library's SlideFragment (the library is not served by the
// registry), written from the app's calls: one intro slide (background color, image, title,
// description) built in code from its arguments.
package agency.tango.materialintroscreen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;

public class SlideFragment extends Fragment {
    private static final String BACKGROUND_COLOR = "background_color";
    private static final String BUTTONS_COLOR = "buttons_color";
    private static final String IMAGE = "image";
    private static final String TITLE = "title";
    private static final String DESCRIPTION = "description";

    public static SlideFragment createInstance(SlideFragmentBuilder builder) {
        SlideFragment fragment = new SlideFragment();
        Bundle args = new Bundle();
        args.putInt(BACKGROUND_COLOR, builder.backgroundColor);
        args.putInt(BUTTONS_COLOR, builder.buttonsColor);
        args.putInt(IMAGE, builder.image);
        args.putString(TITLE, builder.title);
        args.putString(DESCRIPTION, builder.description);
        fragment.setArguments(args);
        return fragment;
    }

    /** Color resource of the slide's background (0 = none). */
    public int backgroundColor() {
        return getArguments() != null ? getArguments().getInt(BACKGROUND_COLOR) : 0;
    }

    /** Color resource of the buttons bar while this slide shows (0 = none). */
    public int buttonsColor() {
        return getArguments() != null ? getArguments().getInt(BUTTONS_COLOR) : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (24 * density);

        // The slide's views are built in code here, while the library's SlideFragment inflates
        // them from its own layout resource, so that layout's styles and view ids are not present.
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        if (args.getInt(BACKGROUND_COLOR) != 0) {
            root.setBackgroundColor(ContextCompat.getColor(getContext(), args.getInt(BACKGROUND_COLOR)));
        }

        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setAdjustViewBounds(true);
        showImage(image, args.getInt(IMAGE));
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        TextView title = new TextView(getContext());
        title.setText(args.getString(TITLE));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        title.setTypeface(null, Typeface.BOLD);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, pad / 2, 0, pad / 4);
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView description = new TextView(getContext());
        description.setText(args.getString(DESCRIPTION));
        description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        description.setGravity(Gravity.CENTER);
        root.addView(description, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /** Raw image resources are decoded from their bytes; other resources are set as drawables. */
    private void showImage(ImageView view, int resId) {
        if (resId == 0) {
            return;
        }
        Bitmap bitmap = null;
        try (InputStream in = getResources().openRawResource(resId)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception ignored) {
            // not a raw image: fall through to setImageResource
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageResource(resId);
        }
    }
}
