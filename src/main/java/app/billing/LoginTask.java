package app.billing;

class LoginTask implements Runnable {
    final BaseSdk sdk;

    LoginTask(BaseSdk b)
    {
        this.sdk=b;
    }

    @Override
    public void run() {
        this.sdk.login();
    }
}
