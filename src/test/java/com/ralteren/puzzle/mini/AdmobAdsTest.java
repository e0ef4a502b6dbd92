/*
 * AdMob run of the shared ad checks, plus splash ads and shows made after the activity has
 * finished.
 */
package com.ralteren.puzzle.mini;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdmobAdsTest extends AdNetworkChecks {

    @Override
    String config() {
        // Only AdMob is configured, with a splash placement so that splash can be shown.
        return "{\"Admob\": {\"bannerPlacement\": \"banner\", \"interPlacement\": \"inter\","
                + " \"rewardPlacement\": \"reward\", \"splashPlacement\": \"splash\"}}";
    }

    @Test
    public void splashShowsAndCloses() {
        GameCallback game = new GameCallback();
        ads.showSplash(game);
        assertEquals(List.of("show {}", "close {}"), game.events);
    }

    @Test
    public void failedShowsStillClose() {
        // With the activity finishing, each ad reports close without show, and the video's Status
        // is false.
        activity.finish();
        GameCallback inter = new GameCallback(), video = new GameCallback(), splash = new GameCallback();
        ads.showInter(inter);
        ads.showVideo(video);
        ads.showSplash(splash);
        assertEquals(List.of("close {}"), inter.events);
        assertEquals(List.of("close {\"Status\":false}"), video.events);
        assertEquals(List.of("close {}"), splash.events);
    }
}
