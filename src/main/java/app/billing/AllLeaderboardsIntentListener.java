/*
 * It adds no code, so its result also arrives with request code REQUEST_LEADERBOARD.
 */
package app.billing;

/**
 * Starts the screen of all leaderboards, the same way as one leaderboard.
 */
class AllLeaderboardsIntentListener extends LeaderboardIntentListener {

    AllLeaderboardsIntentListener(GooglePlayPayment owner)
    {
        super(owner);
    }
}
