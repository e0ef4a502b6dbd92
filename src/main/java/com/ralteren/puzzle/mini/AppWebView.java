/*
 * Empty BaseWebView subclass, kept by @Keep, inheriting all its behavior unchanged.
 */
package com.ralteren.puzzle.mini;

import app.sdk.BaseWebView;

import androidx.annotation.Keep;

@Keep
public class AppWebView extends BaseWebView
{

}
