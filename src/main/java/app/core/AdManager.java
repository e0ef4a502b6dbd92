/*
 * Holds one process-wide list of ad adapters. Adapters add themselves from static initializers.
 * init gives each configured adapter its AdUnitConfig and debug flag and then calls the adapter's
 * init. Show calls pick the first ready adapter, while hide and disable calls go to all of them.
 * Registration order therefore sets network priority, and an adapter that registers after init has
 * run is not initialized by it.
 */
package app.core;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import app.ads.AdAdapterBase;
import app.core.config.AdUnitConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's entry to the ads. Adapters register themselves when their class is loaded; a show
 * goes to the first registered adapter that has that ad ready.
 */
public class AdManager {

    private static final String LOG_TAG = "AdManager";

    /**
     * Created eagerly with the class, so adapters registering from their own static blocks always
     * find it.
     */
    private static final AdManager instance = new AdManager();

    /**
     * Registration order is kept and is the order in which show calls test adapters. Registering
     * the same adapter twice adds a second entry.
     */
    private final List<AdAdapterBase> adapters = new ArrayList<>();

    /**
     * Results of a show. onClose of a rewarded video carries "Status", true when the reward was
     * earned.
     */
    public interface AdCallback {
        void onShow(JSONObject data);
        void onClose(JSONObject data);
        void onOpen(JSONObject data);
    }

    public static AdManager getInstance() {
        return instance;
    }

    public void registerAdapter(AdAdapterBase adapter) {
        adapters.add(adapter);
    }

    /**
     * configJson holds an entry per network, keyed by the adapter's name, and "debug". Adapters
     * with no entry are not initialized.
     */
    public void init(Activity activity, String configJson) {
        try {
            // Only this parse can throw JSONException here, because the opt calls below return
            // defaults instead. A malformed configJson is logged, and then no adapter is
            // initialized.
            JSONObject json = new JSONObject(configJson);
            for (AdAdapterBase adapter : adapters) {
                // For example, {"Admob":{...},"debug":true} initializes only the adapter whose
                // getName is "Admob", with debug on.
                JSONObject unit = json.optJSONObject(adapter.getName());
                if (unit == null) {
                    continue;
                }
                AdUnitConfig config = new AdUnitConfig();
                // optString gives "" for a missing key, which the adapters treat as an unused ad
                // type.
                config.appId = unit.optString("appId");
                config.bannerPlacement = unit.optString("bannerPlacement");
                config.interPlacement = unit.optString("interPlacement");
                config.nativePlacement = unit.optString("nativePlacement");
                config.rewardPlacement = unit.optString("rewardPlacement");
                config.splashPlacement = unit.optString("splashPlacement");
                adapter.config = config;
                // debug is read from the top level, so one flag applies to every network.
                adapter.setDebug(json.optBoolean("debug"));
                // config and debug are set before init so that the adapter can read them during
                // its own init.
                adapter.init(activity);
            }
        } catch (JSONException e) {
            Log.e(LOG_TAG, "bad ad config", e);
        }
    }

    public void showBanner(AdCallback callback) {
        AdAdapterBase adapter = firstReady(AdAdapterBase::isBannerReady);
        // When no adapter is ready the call is dropped, and the callback receives neither onShow
        // nor onClose.
        if (adapter != null) {
            adapter.showBanner(callback);
        }
    }

    public void showInter(AdCallback callback) {
        AdAdapterBase adapter = firstReady(AdAdapterBase::isInterReady);
        if (adapter != null) {
            adapter.showInter(callback);
        }
    }

    public void showVideo(AdCallback callback) {
        AdAdapterBase adapter = firstReady(AdAdapterBase::isRewardReady);
        if (adapter != null) {
            adapter.showVideo(callback);
        }
    }

    public void showSplash(AdCallback callback) {
        AdAdapterBase adapter = firstReady(AdAdapterBase::isSplashReady);
        if (adapter != null) {
            adapter.showSplash(callback);
        }
    }

    public void showNative(ViewGroup container, AdCallback callback) {
        // isNativeSupported is tested first, so isNativeReady is never called on adapters without
        // native ads.
        AdAdapterBase adapter = firstReady(a -> a.isNativeSupported() && a.isNativeReady());
        if (adapter != null) {
            adapter.showNative(container, callback);
        }
    }

    /**
     * Adapters are asked in registration order; the is*Ready getters start a load on each one that
     * is not ready.
     */
    private AdAdapterBase firstReady(Predicate<AdAdapterBase> ready) {
        // Stops at the first match, so adapters after it are not tested and do not have a load
        // started by their getter.
        for (AdAdapterBase adapter : adapters) {
            if (ready.test(adapter)) {
                return adapter;
            }
        }
        return null;
    }

    public void hideBanner() {
        // Every adapter is told to hide, since this class does not track which one showed.
        for (AdAdapterBase adapter : adapters) {
            adapter.hideBanner();
        }
    }

    public void hideNative() {
        for (AdAdapterBase adapter : adapters) {
            adapter.hideNative();
        }
    }

    public void setAdsDisabled(boolean value) {
        for (AdAdapterBase adapter : adapters) {
            adapter.setAdsDisabled(value);
        }
    }
}
