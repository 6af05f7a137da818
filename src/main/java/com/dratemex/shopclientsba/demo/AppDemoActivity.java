/*
 * Shows one tutorial as a series of intro slides, one per image resource passed in the intent, and
 * every slide carries the same title and description. The last slide gets a "Next" button unless
 * the position is 6. That button looks up the following tutorial through
 * DemosActivity.getTutorials and restarts this activity with it, so tutorials chain from the
 * chosen index through to the last one.
 */
package com.dratemex.shopclientsba.demo;

import agency.tango.materialintroscreen.MaterialIntroActivity;
import agency.tango.materialintroscreen.MessageButtonBehaviour;
import agency.tango.materialintroscreen.SlideFragmentBuilder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dratemex.shopclientsba.App;
import com.dratemex.shopclientsba.R;
import com.dratemex.shopclientsba.utils.Constants;

import java.util.Random;

public class AppDemoActivity extends MaterialIntroActivity {

    /**
     * Packs the slide images, the text and the tutorial's index into extras under the keys that
     * onCreate reads back; the index drives the "Next" chaining.
     */
    public static Intent makeIntent(Context context, int[] drawables, String tittle, String description, int position) {
        Intent intent = new Intent(context, AppDemoActivity.class);
        intent.putExtra("drawables", drawables);
        intent.putExtra("position", position);
        intent.putExtra("description", description);
        intent.putExtra("tittle", tittle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passes the tutorial title to App.logEvent under the tutorial event constant.
        App.logEvent(Constants.FIREBBASE_EVENT_TUTORIAL, getIntent().getStringExtra("tittle"));

        // Wrapped in a one-element final array so the anonymous click listener below can clear the
        // reference.
        final int[][] drawables = {getIntent().getIntArrayExtra("drawables")};
        Random random = new Random();
        for (int i = 0; i < drawables[0].length; i++) {
            int color = random.nextInt(2);

            // Position 6 is the last case in DemosActivity.getTutorials, so it gets no "Next"
            // button. For example, Next from position 5 opens index 6, whose last slide is plain.
            // A missing position extra reads as 0.
            if (i == drawables[0].length - 1 && getIntent().getIntExtra("position", 0) != 6) {
                addSlide(new SlideFragmentBuilder()
                                .backgroundColor(R.color.light_green)
                                .buttonsColor(R.color.blue_gray)
                                .image(drawables[0][i])
                                .description(getIntent().getStringExtra("description"))
                                .title(getIntent().getStringExtra("tittle"))
                                .build(),
                        new MessageButtonBehaviour(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                drawables[0] = null;
                                int position = getIntent().getIntExtra("position", 0) + 1;
                                Tutorials tutorials = DemosActivity.getTutorials(position);
                                startActivity(makeIntent(AppDemoActivity.this, tutorials.getDrawables(), tutorials.getTittle(), tutorials.getDescription(), position));
                                // Finishing here keeps only one tutorial screen on the back stack
                                // while chaining, so Back returns to whatever launched the first
                                // one.
                                finish();
                            }
                        }, "Next")
                );
            } else {
                addSlide(new SlideFragmentBuilder()
                        .backgroundColor(R.color.light_green)
                        .buttonsColor(R.color.blue_gray)
                        .image(drawables[0][i])
                        .description(getIntent().getStringExtra("description"))
                        .title(getIntent().getStringExtra("tittle"))
                        .build());
            }
        }
    }
}
