// Stand-in for the material-intro-screen library's MaterialIntroActivity (the library is not served
// by the registry), written from the app's calls: an AppCompatActivity that shows the slides its
// subclass adds, one at a time, above a bar with Back, the slide's message button (when it has one)
// and Next / Finish. Finish on the last slide finishes the activity.
package agency.tango.materialintroscreen;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MaterialIntroActivity extends AppCompatActivity {

    /** Id of the slide container; a framework id, so it cannot clash with the app's ids. */
    private static final int SLIDE_CONTAINER_ID = android.R.id.tabcontent;

    private final List<SlideFragment> slides = new ArrayList<>();
    private final List<MessageButtonBehaviour> messageButtons = new ArrayList<>();
    private int current = -1;
    private LinearLayout buttonBar;
    private Button backButton;
    private Button messageButton;
    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        FrameLayout container = new FrameLayout(this);
        container.setId(SLIDE_CONTAINER_ID);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        buttonBar = new LinearLayout(this);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        backButton = makeButton("Back");
        messageButton = makeButton("");
        nextButton = makeButton("Next");
        buttonBar.addView(backButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttonBar.addView(messageButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttonBar.addView(nextButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttonBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current > 0) {
                    showSlide(current - 1);
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current < slides.size() - 1) {
                    showSlide(current + 1);
                } else {
                    finish();
                }
            }
        });
        messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageButtonBehaviour behaviour = current >= 0 ? messageButtons.get(current) : null;
                if (behaviour != null && behaviour.getClickListener() != null) {
                    behaviour.getClickListener().onClick(v);
                }
            }
        });
        setContentView(root);
        updateButtons();
    }

    private Button makeButton(String text) {
        Button button = new Button(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    public void addSlide(SlideFragment slideFragment) {
        addSlide(slideFragment, null);
    }

    public void addSlide(SlideFragment slideFragment, MessageButtonBehaviour messageButtonBehaviour) {
        slides.add(slideFragment);
        messageButtons.add(messageButtonBehaviour);
        if (current < 0) {
            showSlide(0);
        } else {
            updateButtons();
        }
    }

    @Override
    public void onBackPressed() {
        if (current > 0) {
            showSlide(current - 1);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Slides here change only through the bar's buttons and the back key, with each slide swapped
     * in by a fragment replace. Unlike the library, there is no paging view, so swiping between
     * slides does nothing.
     */
    private void showSlide(int index) {
        current = index;
        getSupportFragmentManager().beginTransaction()
                .replace(SLIDE_CONTAINER_ID, slides.get(index))
                .commitAllowingStateLoss();
        updateButtons();
    }

    private void updateButtons() {
        if (buttonBar == null) {
            return;
        }
        boolean hasSlide = current >= 0 && current < slides.size();
        backButton.setVisibility(current > 0 ? View.VISIBLE : View.INVISIBLE);
        nextButton.setText(hasSlide && current == slides.size() - 1 ? "Finish" : "Next");
        MessageButtonBehaviour behaviour = hasSlide ? messageButtons.get(current) : null;
        if (behaviour != null) {
            messageButton.setText(behaviour.getMessageButtonText());
            messageButton.setVisibility(View.VISIBLE);
        } else {
            messageButton.setVisibility(View.INVISIBLE);
        }
        int buttonsColor = hasSlide ? slides.get(current).buttonsColor() : 0;
        buttonBar.setBackgroundColor(buttonsColor != 0 ? ContextCompat.getColor(this, buttonsColor) : Color.DKGRAY);
    }
}
