/*
 * Tests the knowledge center and tutorial screens under Robolectric. Each test launches an
 * activity through Host, waits on the main looper until the stub server's content is bound, then
 * taps views and reads the intents and log lines the app produced. Host.nextStarted removes one
 * started intent from Robolectric's queue per call. Each assertion on it therefore checks the
 * start caused by the click just before.
 */
package com.dratemex.shopclientsba;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dratemex.shopclientsba.demo.AppDemoActivity;
import com.dratemex.shopclientsba.demo.DemosActivity;
import com.dratemex.shopclientsba.knowledge_center.KnowledgeCenterActivity;
import com.dratemex.shopclientsba.knowledge_center.KnowledgeCenterAdapter;
import com.dratemex.shopclientsba.knowledge_center.KnowledgeCenterFragment;
import com.dratemex.shopclientsba.knowledge_center.PromoContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 20 and 21: the knowledge center and the tutorials. */
@RunWith(AppTestRunner.class)
public class ContentTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void knowledgeCenterListsPromoContentReloadsAndLogsSocialClicks() {
        Activity center = Host.launch(KnowledgeCenterActivity.makeIntent(app));
        RecyclerView list = center.findViewById(R.id.rv_statics);
        // The adapter is set only after the stub server answers. Asserting at once could see no
        // adapter, so the test polls until the adapter exists and holds three promo items.
        Host.await("promo content", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertTrue(Host.texts(Host.item(list, 1)).contains("Subscribe on youtube"));
        // Item 0's call to action opens its link as intent data, so the next started intent
        // carries that URL as its data string.
        Host.item(list, 0).findViewById(R.id.btn_call_to_action).performClick();
        assertEquals("https://www.linkedin.com/company/example", Host.nextStarted().getDataString());

        Host.fragment(center, KnowledgeCenterFragment.class).onRefresh();
        // Right after onRefresh returns, the adapter is null. This shows the fragment drops the
        // old list before reloading, rather than keeping stale rows.
        assertTrue(list.getAdapter() == null);
        Host.await("reload", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Once the reload has bound three items again, the swipe spinner must have been turned
        // off.
        assertTrue(!((SwipeRefreshLayout) center.findViewById(R.id.swipe_refresh_layout)).isRefreshing());

        // The social link views are found by the URL set as their view tag, so the lookup works on
        // the whole decor view without knowing their ids.
        center.getWindow().getDecorView().findViewWithTag("https://twitter.com/").performClick();
        assertEquals("https://twitter.com/", Host.nextStarted().getDataString());
        // The click is also logged under a fixed event name. ShadowLog keeps every log line, so
        // any matching message passes.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("PROMO_SCREEN_SOCIAL_MEDIA_LINK_CLICK")));
    }

    @Test
    public void aVideoPostWithAShortLinkShowsAndOpens() {
        Activity center = Host.launch(KnowledgeCenterActivity.makeIntent(app));
        RecyclerView list = center.findViewById(R.id.rv_statics);
        // The test waits only for the server's adapter to exist, then replaces it. This keeps a
        // late server answer from overwriting the one-item list set below.
        Host.await("promo content", () -> list.getAdapter() != null);
        PromoContent video = new PromoContent("all", "https://youtu.be/dQw4w9WgXcQ", "Short link", "video", "Quick tour", "NA", "NA");
        list.setAdapter(new KnowledgeCenterAdapter(Collections.singletonList(video), center));
        Host.item(list, 0).findViewById(R.id.img_play_button).performClick();
        // A video post's title is shown with a play suffix appended, as in "Quick tour [Play in
        // Youtube]".
        assertTrue(Host.texts(Host.item(list, 0)).contains("Quick tour [Play in Youtube]"));
        assertEquals("https://youtu.be/dQw4w9WgXcQ", Host.nextStarted().getDataString());
    }

    @Test
    public void tutorialsListSevenAndTheLastSlideChainsToTheNext() {
        Activity demos = Host.launch(DemosActivity.makeIntent(app));
        RecyclerView list = demos.findViewById(R.id.rv_tutorials);
        assertEquals(7, list.getAdapter().getItemCount());
        Host.item(list, 2).findViewById(R.id.img_play).performClick();
        Intent open = Host.nextStarted();
        // The tutorial's title travels under the extra key "tittle", spelled as the app reads it.
        assertEquals(DemosActivity.getTutorials(2).getTittle(), open.getStringExtra("tittle"));

        Activity demo = Host.launch(open);
        int slides = DemosActivity.getTutorials(2).getDrawables().length;
        // Starting on slide 1, slides - 1 taps reach the last slide. For example, with 4 drawables
        // the loop taps 3 times. The single tap after it then acts on the last slide.
        for (int i = 1; i < slides; i++) Host.clickText(demo.getWindow().getDecorView(), "Next");
        Host.clickText(demo.getWindow().getDecorView(), "Next");
        assertTrue(demo.isFinishing());
        Intent next = Host.nextStarted();
        assertEquals(AppDemoActivity.class.getName(), next.getComponent().getClassName());
        // Tapping Next on the last slide of tutorial 2 finishes this demo and starts
        // AppDemoActivity for the next tutorial, position 3.
        assertEquals(3, next.getIntExtra("position", 0));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("TUTORIAL_VIEW : " + DemosActivity.getTutorials(2).getTittle())));
    }
}
