/*
 * Handler bound to the looper of the thread that creates it; on message 111 from InitCallback it
 * asks the adapter to load six ad formats in turn.
 */
package app.ads;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {

    final AdmobAdapter adapter;

    MessageHandler(AdmobAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        // sent by InitCallback once the SDK is initialized
        if (msg.what == 111) {
            adapter.loadBanner();
            adapter.loadInter();
            adapter.loadNative();
            adapter.loadReward();
            adapter.loadAppOpen();
            adapter.loadSplash();
        }
    }
}
