package app.billing;

class ReviewTask implements Runnable {
    final BaseSdk sdk;

    ReviewTask(BaseSdk b)
    {
        this.sdk=b;
    }

    @Override
    public void run() {
        this.sdk.requestReview();
    }
}
