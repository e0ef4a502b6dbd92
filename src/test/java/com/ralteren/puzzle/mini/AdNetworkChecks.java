/*
 * Holds the checks that each per-network subclass inherits. Before each test a fresh activity is
 * built and the singleton AdManager is initialised with the subclass's config. The tests then
 * drive the banner, interstitial and video through show, close and reload.
 */
package com.ralteren.puzzle.mini;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.core.AdManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** What each ad network does, run by a test class per network, with only that one configured. */
abstract class AdNetworkChecks {

    AppActivity activity;
    /**
     * One instance for the whole process, so state such as a shown banner carries into later tests
     * unless it is hidden.
     */
    final AdManager ads = AdManager.getInstance();

    /**
     * JSON ad config that names only the network under test.
     */
    abstract String config();

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        AppActivity.loadAll();
        ads.init(activity, config());
        // Lets the loads that init queued on the main looper complete before any show.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerShowsAtBottomThenHidesAndReloads() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        GameCallback game = new GameCallback();
        ads.showBanner(game);
        // Relies on the banner being added as the content's last child.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(List.of("show {}"), game.events);

        ads.hideBanner();
        // Hiding detaches the banner view and sends close to the callback.
        assertEquals(null, banner.getParent());
        assertEquals(List.of("show {}", "close {}"), game.events);
        GameCallback next = new GameCallback();
        ads.showBanner(next);
        ads.showBanner(next);
        // Two shows in a row each give show, with no close between them.
        assertEquals(List.of("show {}", "show {}"), next.events);
        // Leaves no banner behind for the next test.
        ads.hideBanner();
    }

    @Test
    public void interAndVideoShowCloseAndReload() {
        // Two rounds: the second passes only if each ad was loaded again after closing.
        for (int i = 0; i < 2; i++) {
            GameCallback inter = new GameCallback();
            GameCallback video = new GameCallback();
            ads.showInter(inter);
            ads.showVideo(video);
            assertEquals(List.of("show {}", "close {}"), inter.events);
            assertEquals(List.of("show {}", "close {\"Status\":true}"), video.events);
        }
    }
}
