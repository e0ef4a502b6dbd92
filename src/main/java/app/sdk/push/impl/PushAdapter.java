/*
 * An empty public class with no fields and no methods.
 */
package app.sdk.push.impl;

public class PushAdapter {
}
