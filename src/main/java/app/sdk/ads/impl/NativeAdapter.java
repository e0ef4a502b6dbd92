/*
 * An empty public class with no fields and no methods.
 */
package app.sdk.ads.impl;

public class NativeAdapter {
}
