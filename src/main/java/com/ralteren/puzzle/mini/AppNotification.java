/*
 * Empty BaseNotification subclass, kept by @Keep, inheriting all its behavior unchanged.
 */
package com.ralteren.puzzle.mini;

import app.sdk.BaseNotification;

import androidx.annotation.Keep;

@Keep
public class AppNotification extends BaseNotification
{

}
