/*
 * Runnable that calls requestReview on the given sdk.
 */
package app.billing;

class ReviewTask implements Runnable {
    final BaseSdk sdk;

    ReviewTask(BaseSdk sdk)
    {
        this.sdk=sdk;
    }

    @Override
    public void run() {
        this.sdk.requestReview();
    }
}
