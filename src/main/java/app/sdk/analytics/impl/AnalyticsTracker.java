/*
 * An empty public class with no fields and no methods.
 */
package app.sdk.analytics.impl;

public class AnalyticsTracker {
}
