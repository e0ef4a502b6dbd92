// Stand-in for the Vungle SDK: init answers at once, a load of a non-empty placement answers
// loaded, a play answers start, rewarded, then end.
package com.vungle.warren;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class Vungle {

    static Context context;
    static final Set<String> loaded = new HashSet<>();

    public static void init(String appId, Context context, InitCallback callback) {
        Vungle.context = context;
        callback.onSuccess();
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        if (placementId == null || placementId.isEmpty()) {
            callback.onError(placementId, new VungleException("empty placement"));
            return;
        }
        loaded.add(placementId);
        callback.onAdLoad(placementId);
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        if (!loaded.remove(placementId)) {
            callback.onError(placementId, new VungleException("no ad loaded"));
            return;
        }
        callback.onAdStart(placementId);
        callback.onAdRewarded(placementId);
        callback.onAdEnd(placementId);
    }

    public static VungleNativeAd getNativeAd(String placementId, AdConfig config, PlayAdCallback callback) {
        return loaded.remove(placementId) ? new VungleNativeAd(context) : null;
    }
}
