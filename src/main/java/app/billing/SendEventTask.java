package app.billing;

class SendEventTask implements Runnable {
    final BaseSdk sdk;
    final String eventName;

    SendEventTask(BaseSdk b, String eName)
    {
        this.sdk=b;
        this.eventName=eName;
    }

    @Override
    public void run() {
        this.sdk.sendEvent(this.eventName);
    }
}
