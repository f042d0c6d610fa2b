/*
 * Runnable that calls SplashActivity.proceedAfterSplash when run; it is obtained only through
 * create.
 */
package com.teldetra.hixgo.activities;

final class SplashStartRunnable implements Runnable {
  private final SplashActivity activity;

  private SplashStartRunnable(SplashActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(SplashActivity activity) {
    return new SplashStartRunnable(activity);
  }

  @Override public void run() {
    activity.proceedAfterSplash();
  }
}
