/*
 * Drives the AdMob SDK's banner, interstitial, rewarded and app-open ads on behalf of AdManager.
 * init hands off to MobileAds.initialize, and no load runs until initialized is set. Each load
 * records its state in the Ready and Loading flags inherited from AdAdapterBase, and the SDK
 * callback objects then update those flags. A show either presents the loaded ad, attaching a
 * full-screen content callback first, or starts a load when nothing is ready. The AdCallback given
 * to a show is kept in a field so that the listener classes can report onShow and onClose later.
 */
package app.ads;

import app.billing.HttpUtil;

import app.core.AdManager;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.json.JSONObject;

/**
 * Adapter for the AdMob SDK. Each load method sets its Loading flag before calling the SDK, so
 * repeat calls return early until the load callback clears it. The splash is an app-open ad.
 */
public class AdmobAdapter extends AdAdapterBase {

    /**
     * AdManager.init looks up this adapter's entry in the config JSON under this name, which
     * getName returns.
     */
    private static final String NETWORK_NAME = "Admob";

    final MessageHandler handler = new MessageHandler(this);

    /**
     * Last loaded ad of each type; the show methods use it only when the matching Ready flag is
     * set.
     */
    AdView adView;
    InterstitialAd interstitialAd;
    RewardedAd rewardedAd;
    AppOpenAd appOpenAd;

    static {
        // Runs once, when the class is initialized, so the adapter is registered only if something
        // loads this class.
        AdManager.getInstance().registerAdapter(new AdmobAdapter());
    }

    @Override
    public void init(Activity activity) {

        super.init(activity);

        // AdManager.init assigns config before it calls init, so config already holds this
        // network's ids when it is logged here.
        if (debug) Log.i(LOG_TAG, "[Admob] Init Ad - " + config.toString());

        // InitCallback sets initialized and has MessageHandler start the loads.
        MobileAds.initialize(activity, new InitCallback(this));
    }

    /**
     * A fresh default request is built for every load, with no targeting or extras.
     */
    private AdRequest newRequest() {
        return new AdRequest.Builder().build();
    }

    @Override
    public void loadBanner() {

        // Calls made before the SDK is up, or while a load is in flight, return without touching
        // any state. adsDisabled also blocks the banner.
        if (!initialized || bannerLoading || adsDisabled) {
            return;
        }

        if (debug) Log.i(LOG_TAG, "[Admob] loadBannerAds");

        // AdManager.init fills placements with optString, which gives "" for a missing key. This
        // isEmpty check is therefore what turns off an ad type that has no configured placement.
        if (null == config.bannerPlacement || config.bannerPlacement.isEmpty()) {
            return;
        }

        // Created once and reused across loads. It starts hidden because hideBanner treats a
        // non-visible banner as nothing to remove.
        if (null == adView) {
            adView = new AdView(activity);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(config.bannerPlacement);
            adView.setAdListener(new BannerAdListener(this));
            adView.setVisibility(View.GONE);
        }

        // Ready is cleared before the load, so a showBanner made during loading takes the load
        // path instead of attaching the banner that is being replaced.
        bannerReady = false;
        bannerLoading = true;
        adView.loadAd(newRequest());
    }

    @Override
    public void loadInter() {

        if (!initialized || interLoading || adsDisabled) {
            return;
        }

        if (debug) Log.i(LOG_TAG, "[Admob] loadInterAds");

        if (null == config.interPlacement || config.interPlacement.isEmpty()) {
            return;
        }

        // Cleared first so that showInter does not use the previous interstitialAd while the new
        // one is loading.
        interReady = false;
        interLoading = true;
        InterstitialAd.load(activity, config.interPlacement, newRequest(), new InterLoadCallback(this));
    }

    @Override
    public void loadReward() {

        // Only initialized and the loading flag gate this load.
        if (!initialized || rewardLoading) {
            return;
        }

        if (debug) Log.i(LOG_TAG, "[Admob] loadRewardAds");

        if (null == config.rewardPlacement || config.rewardPlacement.isEmpty()) {
            return;
        }

        rewardReady = false;
        rewardLoading = true;
        RewardedAd.load(activity, config.rewardPlacement, newRequest(), new RewardLoadCallback(this));
    }

    @Override
    public void loadSplash() {

        if (!initialized || splashLoading) {
            return;
        }

        if (debug) Log.i(LOG_TAG, "[Admob] loadSplashAds");

        if (null == config.splashPlacement || config.splashPlacement.isEmpty()) {
            return;
        }

        // The splash follows the same pattern, with the app-open ad stored by its load callback.
        splashReady = false;
        splashLoading = true;
        AppOpenAd.load(activity, config.splashPlacement, newRequest(), new AppOpenLoadCallback(this));
    }

    @Override
    public void hideBanner() {

        if (debug) Log.i(LOG_TAG, "[Admob] hideBanner");

        // Cleared before the visibility check, so bannerShowing is false after every hideBanner,
        // including the early return below.
        bannerShowing = false;

        // A banner that was never shown returns here, and no onClose is sent.
        if (null == adView || adView.getVisibility() != View.VISIBLE) {
            return;
        }

        // The banner is detached from the content view before it is hidden; showBanner adds it
        // again on the next show.
        HttpUtil.removeFromParent(adView);
        adView.setVisibility(View.GONE);

        // The callback is dropped after onClose, so a second hideBanner sends no second onClose.
        if (bannerCallback != null) {
            bannerCallback.onClose(new JSONObject());
            bannerCallback = null;
        }

        // Fetches a new banner for the next show. loadBanner clears bannerReady, so a showBanner
        // made before that load finishes waits for it.
        loadBanner();
    }

    @Override
    public void showBanner(AdManager.AdCallback callback) {

        if (debug) Log.i(LOG_TAG, "[Admob] showBanner");

        // Set before the ready check, so a show that has to wait for a load still leaves its
        // request and callback in place.
        bannerShowing = true;
        bannerCallback = callback;

        // Without a loaded banner a load starts instead; BannerAdListener shows it when it loads.
        if (null != adView && bannerReady) {

            // An Android view can have only one parent, so the banner is detached from any earlier
            // container before addContentView.
            HttpUtil.removeFromParent(adView);

            // Full width and its own height, pinned to the bottom centre over the game's content.
            FrameLayout.LayoutParams rootParam = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            rootParam.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;

            activity.addContentView(adView, rootParam);
            adView.setVisibility(View.VISIBLE);

            if (bannerCallback != null) {
                bannerCallback.onShow(new JSONObject());
            }

        } else {
            loadBanner();
        }
    }

    @Override
    public void showInter(AdManager.AdCallback callback) {

        if (debug) Log.i(LOG_TAG, "[Admob] showInter");

        // Replaces any earlier callback, whether or not an ad is shown by this call.
        interCallback = callback;

        // interReady is the only check here, so interstitialAd must be non-null whenever it is
        // true. The content callback is attached before show so that the SDK reports this show's
        // events to it.
        if (interReady) {
            interstitialAd.setFullScreenContentCallback(new InterFullScreenCallback(this));
            interstitialAd.show(activity);

        } else {
            loadInter();
        }
    }

    @Override
    public void showVideo(AdManager.AdCallback callback) {

        if (debug) Log.i(LOG_TAG, "[Admob] showVideo");

        videoCallback = callback;

        if (rewardReady) {
            rewardedAd.setFullScreenContentCallback(new RewardFullScreenCallback(this));
            // RewardListener receives the earned reward, separately from the content callback,
            // which reports dismissal.
            rewardedAd.show(activity, new RewardListener(this));

        } else {
            loadReward();
        }
    }

    @Override
    public void showSplash(AdManager.AdCallback callback) {

        if (debug) Log.i(LOG_TAG, "[Admob] showSplash");

        splashCallback = callback;

        if (splashReady) {
            appOpenAd.setFullScreenContentCallback(new SplashFullScreenCallback(this));
            appOpenAd.show(activity);

        } else {
            loadSplash();
        }
    }

    @Override
    public String getName() {
        return NETWORK_NAME;
    }

}
