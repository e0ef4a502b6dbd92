/*
 * An empty public class with no fields and no methods.
 */
package app.sdk.network.impl;

public class HttpLogger {
}
