// Stand-in for Play review: the request completes at once; launching the flow starts the store's
// review screen.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {

    public static final String ACTION_REVIEW = "com.google.android.play.core.review.REVIEW";

    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        activity.startActivity(new Intent(ACTION_REVIEW));
        return new Task<>(null);
    }
}
