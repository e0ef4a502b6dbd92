/*
 * Holds the state and default behaviour shared by each ad-network adapter: one callback per ad
 * format, ready, loading and showing flags, a debug switch, an ads-disabled switch and an
 * AdUnitConfig. Every lifecycle, load, show and hide method here does nothing, so a subclass
 * overrides only the formats its network supports. Each isXReady query calls the matching load
 * method while its ready flag is false and then returns the flag, so polling for readiness also
 * retries loading. The fields are protected, which in Java also gives package access, so the
 * callback classes in app.ads read and write them directly.
 */
package app.ads;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;

import app.core.AdManager;
import app.core.config.AdUnitConfig;

public class AdAdapterBase {

    protected static final String LOG_TAG = "AdManager";

    protected Activity activity;

    /**
     * Each callback is the caller's listener for one format; the callback classes clear a
     * full-screen one after calling onClose.
     */
    protected AdManager.AdCallback bannerCallback;
    protected AdManager.AdCallback interCallback;
    protected AdManager.AdCallback videoCallback;
    protected AdManager.AdCallback nativeCallback;
    protected AdManager.AdCallback fullScreenCallback;
    protected AdManager.AdCallback appOpenCallback;
    protected AdManager.AdCallback splashCallback;

    /**
     * Ready flags are set by load callbacks and cleared on failure, dismissal or hide.
     */
    protected boolean bannerReady = false;
    protected boolean interReady = false;
    protected boolean rewardReady = false;
    protected boolean nativeReady = false;
    protected boolean appOpenReady = false;
    protected boolean appOpenLoading = false;
    protected boolean splashReady = false;

    /**
     * Loading flags mark an outstanding request; the load methods return early while one is set.
     */
    protected boolean bannerLoading = false;
    protected boolean interLoading = false;
    protected boolean rewardLoading = false;
    protected boolean nativeLoading = false;
    protected boolean nativeShowing = false;
    protected boolean interShowing = false;
    protected boolean splashLoading = false;

    /**
     * Marks that a banner show was requested and not yet hidden, even if no banner has loaded yet.
     */
    protected boolean bannerShowing = false;

    /**
     * Cleared when a rewarded ad shows and set when the reward is granted, then reported on close.
     */
    protected boolean rewardEarned = false;
    protected boolean initialized = false;

    protected boolean debug = false;
    /**
     * Stored here only; in the Vungle adapter it stops banner and interstitial loads but not
     * native or rewarded ones.
     */
    protected boolean adsDisabled = false;

    public AdUnitConfig config = new AdUnitConfig();

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void setDebug(boolean value) {
        debug = value;
    }
    public void setAdsDisabled(boolean value) {
        adsDisabled = value;
    }

    public String getName() {
        return "Base";
    }

    public void onResume() {}
    public void onPause() {}
    public void onStop() {}
    public void onDestroy() {}
    public void loadBanner() {}
    public void loadInter() {}
    public void loadNative() {}
    public void loadReward() {}
    public void loadAppOpenAd() {}
    public void loadAppOpen() {}
    public void loadSplash() {}
    /**
     * Returns the flag as it stands after starting a load, so the first call usually answers false
     * and a later one true once the load callback has run.
     */
    public boolean isBannerReady() {

        if (!bannerReady) {
            loadBanner();
        }

        return bannerReady;
    }
    public boolean isAppOpenReady() {
        if (!appOpenReady) {
            loadAppOpen();
        }

        return appOpenReady;
    }
    /**
     * Unlike the other queries, this calls loadAppOpenAd and returns the loading flag, so it can
     * report true on the same call if the load sets the flag synchronously.
     */
    public boolean isAppOpenLoading() {
        if (!appOpenLoading) {
            loadAppOpenAd();
        }

        return appOpenLoading;
    }
    public boolean isInterReady() {

        if (!interReady) {
            loadInter();
        }

        return interReady;
    }
    /**
     * Defaults to false; the Vungle adapter returns true.
     */
    public boolean isNativeSupported() {
        return false;
    }

    public boolean isNativeReady() {
        if (!nativeReady) {
            loadNative();
        }

        return nativeReady;
    }
    public boolean isSplashReady() {
        if (!splashReady) {
            loadSplash();
        }

        return splashReady;
    }

    public boolean isRewardReady() {
        if (!rewardReady) {
            loadReward();
        }

        return rewardReady;
    }
    public void destroyBanner() {}
    public void hideNative() {}
    public void hideBanner() {}
    public void showBanner(AdManager.AdCallback callback) {}
    public void showInter(AdManager.AdCallback callback) {}
    public void showVideo(AdManager.AdCallback callback) {}
    public void showNative(ViewGroup container, AdManager.AdCallback callback) {}
    public void showNativeView(ViewGroup container, AdManager.AdCallback callback) {}
    public void showNativeInline(ViewGroup container, AdManager.AdCallback callback) {}
    public void showSplash(AdManager.AdCallback callback) {}

    /**
     * Returning false leaves the key event unconsumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

}
