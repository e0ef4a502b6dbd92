// Stand-in for the Vungle SDK: banner loads answer like Vungle.loadAd; a loaded banner is handed
// out once.
package com.vungle.warren;

public class Banners {

    public static void loadBanner(String placementId, AdConfig.AdSize size, LoadAdCallback callback) {
        Vungle.loadAd(placementId, callback);
    }

    public static VungleBanner getBanner(String placementId, AdConfig.AdSize size, PlayAdCallback callback) {
        return Vungle.loaded.remove(placementId) ? new VungleBanner(Vungle.context) : null;
    }
}
