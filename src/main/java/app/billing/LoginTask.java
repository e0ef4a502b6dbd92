/*
 * Runnable that calls login on the given sdk.
 */
package app.billing;

class LoginTask implements Runnable {
    final BaseSdk sdk;

    LoginTask(BaseSdk sdk)
    {
        this.sdk=sdk;
    }

    @Override
    public void run() {
        this.sdk.login();
    }
}
