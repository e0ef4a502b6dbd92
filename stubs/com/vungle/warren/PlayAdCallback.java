// Stand-in for the Vungle SDK: the play callback.
package com.vungle.warren;

public interface PlayAdCallback {
    void onAdStart(String placementId);
    void onAdRewarded(String placementId);
    void onAdEnd(String placementId);
    void onError(String placementId, VungleException exception);
}
