/*
 * Provides banner, interstitial, native and rewarded ads through the Vungle SDK. A static
 * initializer registers one instance with AdManager when the class loads, and init starts the SDK
 * only if an app id is configured. Each load method returns early unless initialized and not
 * already loading, and when no placement id is set. Otherwise it marks the format loading and
 * hands the request a callback object that receives the result. Each show method first stores the
 * caller's callback, then either displays a ready ad or starts a load instead.
 */
package app.ads;

import app.billing.HttpUtil;

import app.core.AdManager;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.VungleNativeAd;

import org.json.JSONObject;

public class VungleAdapter extends AdAdapterBase {

    private static final String NETWORK_NAME = "Vungle";

    /**
     * No method here assigns a non-null value; hideBanner destroys the view and sets it to null.
     */
    VungleBanner bannerView;
    /**
     * Only read and cleared here: showNative renders it when non-null, and hideNative finishes and
     * drops it.
     */
    VungleNativeAd nativeAd;

    /**
     * Created once, lazily, by loadBanner and kept hidden; showBanner adds it to the activity on
     * each show.
     */
    FrameLayout bannerContainer;
    /**
     * The caller's container, stored by showNative and released by hideNative.
     */
    ViewGroup nativeContainer;

    static {
        // Runs once when the class is loaded, so AdManager holds this adapter only after something
        // loads VungleAdapter.
        AdManager.getInstance().registerAdapter(new VungleAdapter());
    }

    @Override
    public void init(Activity activity) {

        super.init(activity);

        if (debug) Log.i(LOG_TAG, "[Vungle] Init Ad - " + config.toString());

        // With no app id the SDK is never started here.
        if (null == config.appId || config.appId.isEmpty()) {
            return;
        }

        Vungle.init(config.appId, activity.getApplicationContext(), new VungleInitCallback(this));
    }

    @Override
    public void loadBanner() {
        // adsDisabled stops banner and interstitial loads only; loadNative and loadReward do not
        // check it.
        if (!initialized || bannerLoading || adsDisabled) {
            return;
        }

        if (debug) Log.i(LOG_TAG, "[Vungle] loadBannerAds");

        if (null == config.bannerPlacement || config.bannerPlacement.isEmpty()) {
            return;
        }

        // The container starts hidden; showBanner makes it visible.
        if (null == bannerContainer) {
            bannerContainer = new FrameLayout(activity);
            bannerContainer.setVisibility(View.GONE);
        }

        // Flags are set before the asynchronous request, so calls made while it is pending stop at
        // the guard above.
        bannerReady = false;
        bannerLoading = true;

        AdConfig.AdSize size = AdConfig.AdSize.BANNER;
        // The callback gets the same size that is used for the request.
        Banners.loadBanner(config.bannerPlacement, size, new VungleBannerLoadCallback(this, size));
    }

    @Override
    public void loadInter() {

        if (!initialized || interLoading || adsDisabled) {
            return;
        }

        if (debug) Log.i(LOG_TAG, "[Vungle] loadInterAds");

        if (null == config.interPlacement || config.interPlacement.isEmpty()) {
            return;
        }

        interReady = false;
        interLoading = true;
        Vungle.loadAd(config.interPlacement, new VungleInterLoadCallback(this));
    }

    @Override
    public void loadNative() {

        if (!initialized || nativeLoading) {
            return;
        }

        if (debug) Log.i(LOG_TAG, "[Vungle] loadNativeAds");

        if (null == config.nativePlacement || config.nativePlacement.isEmpty()) {
            return;
        }

        nativeReady = false;
        nativeLoading = true;
        Vungle.loadAd(config.nativePlacement, new VungleNativeLoadCallback(this));
    }

    @Override
    public void loadReward() {

        if (!initialized || rewardLoading) {
            return;
        }

        if (debug) Log.i(LOG_TAG, "[Vungle] loadRewardAds");

        if (null == config.rewardPlacement || config.rewardPlacement.isEmpty()) {
            return;
        }

        rewardReady = false;
        rewardLoading = true;
        Vungle.loadAd(config.rewardPlacement, new VungleRewardLoadCallback(this));
    }

    @Override
    public boolean isRewardReady() {

        if (debug) Log.i(LOG_TAG, "[Vungle] isVideoReady:" + rewardReady);

        // Adds a loading check before calling loadReward, which returns early during a load
        // anyway; the debug log still runs on every call.
        if (!rewardReady && !rewardLoading) {
            loadReward();
        }

        return rewardReady;
    }

    @Override
    public boolean isNativeSupported() {
        return true;
    }

    @Override
    public void destroyBanner() {

        if (null != bannerView) {
            bannerView.destroyAd();
        }
    }

    @Override
    public void hideBanner() {

        if (debug) Log.i(LOG_TAG, "[Vungle] hideBanner");

        // Cleared before the early return, so a hide request takes effect even when nothing is on
        // screen.
        bannerShowing = false;

        // Returns when there is no container or it is not visible, so onClose and the reload run
        // only for a banner that was displayed.
        if (null == bannerContainer || bannerContainer.getVisibility() != View.VISIBLE) {
            return;
        }

        // Teardown order: empty and detach the container, hide it, destroy the ad, notify the
        // caller, then load a replacement for the next showBanner.
        bannerContainer.removeAllViews();
        HttpUtil.removeFromParent(bannerContainer);

        bannerContainer.setVisibility(View.GONE);

        bannerView.destroyAd();
        bannerView = null;

        if (bannerCallback != null) {
            bannerCallback.onClose(new JSONObject());
            bannerCallback = null;
        }

        loadBanner();
    }

    @Override
    public void hideNative() {

        if (debug) Log.i(LOG_TAG, "[Vungle] hideNative");

        if (null == nativeContainer) {
            return;
        }

        nativeContainer.setVisibility(View.GONE);
        nativeContainer.removeAllViews();

        HttpUtil.removeFromParent(nativeContainer);

        // The container is released before the ad is finished, so the next showNative must supply
        // a new one.
        nativeContainer = null;
        // the container may be set while the native ad is still loading
        if (nativeAd != null) {
            nativeAd.finishDisplayingAd();
        }
        nativeAd = null;

        if (nativeCallback != null) {
            nativeCallback.onClose(new JSONObject());
            nativeCallback = null;
        }

        // A replacement native ad is requested as soon as the old one is hidden.
        loadNative();
    }

    @Override
    public void showBanner(AdManager.AdCallback callback) {

        if (debug) Log.i(LOG_TAG, "[Vungle] showBanner");

        // Both are set before the check, so they stay in place even when the else branch only
        // starts a load.
        bannerShowing = true;
        bannerCallback = callback;

        if (null != bannerContainer && null != bannerView) {

            // Both detached first because Android throws when a view that already has a parent is
            // added again.
            HttpUtil.removeFromParent(bannerContainer);
            HttpUtil.removeFromParent(bannerView);

            // The container fills the width and sits at the bottom centre over the activity's
            // content.
            FrameLayout.LayoutParams rootParam = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            rootParam.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;

            activity.addContentView(bannerContainer, rootParam);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);

            bannerContainer.addView(bannerView, layoutParams);
            // The ad is rendered before the container becomes visible, and onShow fires right
            // after.
            bannerView.renderAd();
            bannerContainer.setVisibility(View.VISIBLE);

            if (bannerCallback != null) {
                bannerCallback.onShow(new JSONObject());
            }

        } else {
            // No banner to show yet, so a load starts; bannerShowing stays true.
            loadBanner();
        }
    }

    @Override
    public void showInter(AdManager.AdCallback callback) {

        if (debug) Log.i(LOG_TAG, "[Vungle] showInter");

        interCallback = callback;

        // If the SDK cannot play the placement, a load is started and interCallback stays stored;
        // nothing is reported to it here.
        if (Vungle.canPlayAd(config.interPlacement)) {
            Vungle.playAd(config.interPlacement, new AdConfig(), new VungleInterPlayCallback(this));

        } else {
            loadInter();
        }
    }

    @Override
    public void showVideo(AdManager.AdCallback callback) {

        if (debug) Log.i(LOG_TAG, "[Vungle] showVideo");

        videoCallback = callback;

        // Same pattern as showInter: without a playable placement a load is started and
        // videoCallback is left stored.
        if (Vungle.canPlayAd(config.rewardPlacement)) {
            Vungle.playAd(config.rewardPlacement, new AdConfig(), new VungleRewardPlayCallback(this));

        } else {
            loadReward();
        }
    }

    @Override
    public void showNative(ViewGroup container, AdManager.AdCallback callback) {

        if (debug) Log.i(LOG_TAG, "[Vungle] showNative");

        // Container and callback are stored before the null check, so hideNative can still clear
        // them when no ad has loaded.
        nativeContainer = container;
        nativeCallback = callback;

        if (null == nativeAd) {
            loadNative();
            return;
        }

        // The rendered native view is wrapped in a RelativeLayout and added to the caller's
        // container, which is then made visible.
        RelativeLayout relativeLayout = new RelativeLayout(activity);

        View view = nativeAd.renderNativeView();

        relativeLayout.addView(view);
        nativeContainer.addView(relativeLayout);

        nativeContainer.setVisibility(View.VISIBLE);

        if (nativeCallback != null) {
            nativeCallback.onShow(new JSONObject());
        }
    }

    @Override
    public String getName() {
        return NETWORK_NAME;
    }

}
