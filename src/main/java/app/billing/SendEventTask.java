/*
 * Runnable that calls sendEvent on the given sdk, passing the stored event name.
 */
package app.billing;

class SendEventTask implements Runnable {
    final BaseSdk sdk;
    final String eventName;

    SendEventTask(BaseSdk sdk, String eventName)
    {
        this.sdk=sdk;
        this.eventName=eventName;
    }

    @Override
    public void run() {
        this.sdk.sendEvent(this.eventName);
    }
}
