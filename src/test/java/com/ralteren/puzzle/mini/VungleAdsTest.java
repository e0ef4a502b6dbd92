/*
 * Vungle run of the shared ad checks, plus a native ad shown in a container that the test
 * provides.
 */
package com.ralteren.puzzle.mini;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VungleAdsTest extends AdNetworkChecks {

    @Override
    String config() {
        return "{\"Vungle\": {\"appId\": \"app\", \"bannerPlacement\": \"banner\", \"interPlacement\": \"inter\","
                + " \"nativePlacement\": \"native\", \"rewardPlacement\": \"reward\"}}";
    }

    @Test
    public void nativeShowsInContainerAndHides() {
        FrameLayout container = new FrameLayout(activity);
        GameCallback game = new GameCallback();
        ads.showNative(container, game);
        // Showing adds exactly one view to the container and makes the container visible.
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());

        ads.hideNative();
        assertEquals(0, container.getChildCount());
        // Hiding removes that view and sets the container to GONE, and the callback got show, then
        // close.
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(List.of("show {}", "close {}"), game.events);
    }
}
