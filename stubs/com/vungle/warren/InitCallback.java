// Stand-in for the Vungle SDK: the init callback.
package com.vungle.warren;

public interface InitCallback {
    void onSuccess();
    void onError(VungleException exception);
}
