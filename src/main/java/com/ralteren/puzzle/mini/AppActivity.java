/*
 * Activity whose static helpers forward value lookups to BaseSdk and force the SDK's ad, network,
 * analytics and push classes to initialize early. Nothing shown here calls loadAll, so whoever
 * needs the classes ready must call it.
 */
package com.ralteren.puzzle.mini;

import app.ads.AdAdapterBase;
import app.ads.AdmobAdapter;
import app.sdk.ads.impl.AppOpenAdapter;
import app.sdk.ads.impl.InterAdapter;
import app.sdk.ads.impl.NativeAdapter;
import app.sdk.ads.impl.RewardAdapter;
import app.ads.VungleAdapter;
import app.sdk.analytics.impl.AnalyticsAdapter;
import app.sdk.analytics.impl.AnalyticsLogger;
import app.sdk.analytics.impl.AnalyticsTracker;
import app.sdk.BaseActivity;
import app.billing.BaseSdk;
import app.sdk.network.impl.HttpCache;
import app.sdk.network.impl.HttpClient;
import app.sdk.network.impl.HttpLogger;
import app.sdk.push.impl.PushAdapter;
import app.sdk.push.impl.PushService;

import androidx.annotation.Keep;

// Load key classes
@Keep
public class AppActivity extends BaseActivity
{
    /**
     * Passes n unchanged to BaseSdk.getV; valid indexes are whatever BaseSdk accepts.
     */
    public static String getV(int n)
    {
        return BaseSdk.getV(n);
    }

    /**
     * Class.forName with one argument initializes the class, running its static initializers; a
     * missing class is ignored so the remaining loads still run.
     */
    private static void load(Class<?> clazz)
    {
        try
        {
            Class.forName(clazz.getName());
        }
        catch (ClassNotFoundException ignored) {}
    }

    /**
     * BaseSdk is initialized first, then each group in listed order.
     */
    public static void loadAll()
    {
        load(BaseSdk.class);

        load(AdAdapterBase.class);
        load(AdmobAdapter.class);
        load(RewardAdapter.class);
        load(NativeAdapter.class);
        load(AppOpenAdapter.class);
        load(InterAdapter.class);
        load(VungleAdapter.class);

        load(HttpClient.class);
        load(HttpCache.class);
        load(HttpLogger.class);

        load(AnalyticsAdapter.class);
        load(AnalyticsTracker.class);
        load(AnalyticsLogger.class);

        load(PushAdapter.class);
        load(PushService.class);
    }
}
