/*
 * Runnable that calls initialize on the given sdk.
 */
package app.billing;

class InitTask implements Runnable {
    final BaseSdk sdk;

    InitTask(BaseSdk sdk)
    {
        this.sdk=sdk;
    }

    @Override
    public void run() {
        this.sdk.initialize();
    }
}
