package app.billing;

class InitTask implements Runnable {
    final BaseSdk sdk;

    InitTask(BaseSdk b)
    {
        this.sdk=b;
    }

    @Override
    public void run() {
        this.sdk.initialize();
    }
}
