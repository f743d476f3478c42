/*
 * Passes an untyped inject call on to inject(DaggerApplication) by casting the argument, so any
 * other argument type throws ClassCastException.
 */
package com.evvarel.android.core.inject;

import dagger.android.support.DaggerApplication;

public final class AppComponent$_CC
{
  public static void $default$inject(final AppComponent $instance, final Object arg0)
  {
    $instance.inject((DaggerApplication)arg0);
  }
}
