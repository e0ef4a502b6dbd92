/*
 * Marks the adapter initialized when the Mobile Ads SDK reports initialization complete, then
 * posts message 111 to the adapter's handler so the ad loads start from there.
 */
package app.ads;

import android.os.Message;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class InitCallback implements OnInitializationCompleteListener {

    final AdmobAdapter adapter;

    InitCallback(AdmobAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {

        if (adapter.debug) Log.i(AdAdapterBase.LOG_TAG, "[Admob - Init] onInitializationComplete");

        // Set before the message is posted, so the loads it triggers already see the adapter as
        // initialized.
        adapter.initialized = true;

        // 111 tells MessageHandler to start loading all ad types
        Message msg = Message.obtain();
        msg.what = 111;
        adapter.handler.sendMessage(msg);
    }
}
