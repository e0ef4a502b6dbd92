/*
 * Empty FileProvider subclass, kept by @Keep, inheriting all its behavior unchanged.
 */
package com.ralteren.puzzle.mini;

import androidx.annotation.Keep;
import androidx.core.content.FileProvider;

@Keep
public class AppFileProvider extends FileProvider
{

}
