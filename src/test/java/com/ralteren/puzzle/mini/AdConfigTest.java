/*
 * Checks through the shared AdManager that a config with no usable placement shows nothing. It
 * also checks that disabling ads stops banners and interstitials while rewarded video still plays
 * and reports success.
 */
package com.ralteren.puzzle.mini;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.core.AdManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    @Test
    public void unconfiguredAndDisabledAdsShowNothing() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child count before any ad call, so the later comparison proves that no banner view was
        // added to the content.
        int views = content.getChildCount();
        AdManager ads = AdManager.getInstance();
        // Follows the same order as the other ad tests: loadAll, then init, then idle.
        AppActivity.loadAll();

        // Admob has no entry, Vungle has empty placements
        ads.init(activity, "{\"Vungle\": {\"appId\": \"app\", \"bannerPlacement\": \"\", \"interPlacement\": \"\","
                + " \"nativePlacement\": \"\", \"rewardPlacement\": \"\"}}");
        // Runs work posted to the main looper, where the loads started by init finish.
        shadowOf(Looper.getMainLooper()).idle();
        GameCallback game = new GameCallback();
        ads.showBanner(game);
        ads.showInter(game);
        ads.showVideo(game);
        ads.showSplash(game);
        ads.showNative(new FrameLayout(activity), game);
        // An empty list means no callback was made at all, not even a close.
        assertEquals(List.of(), game.events);
        assertEquals(views, content.getChildCount());

        // disabled: no banner or interstitial, rewarded video still plays
        ads.setAdsDisabled(true);
        // Re-initialises the same singleton, and the disabled flag set just before stays in force.
        ads.init(activity, "{\"Admob\": {\"bannerPlacement\": \"banner\", \"interPlacement\": \"inter\","
                + " \"rewardPlacement\": \"reward\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        ads.showBanner(game);
        ads.showInter(game);
        assertEquals(List.of(), game.events);
        ads.showVideo(game);
        // The video still reports show, then close with Status true.
        assertEquals(List.of("show {}", "close {\"Status\":true}"), game.events);
    }
}
