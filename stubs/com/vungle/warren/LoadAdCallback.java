// Stand-in for the Vungle SDK: the load callback.
package com.vungle.warren;

public interface LoadAdCallback {
    void onAdLoad(String placementId);
    void onError(String placementId, VungleException exception);
}
