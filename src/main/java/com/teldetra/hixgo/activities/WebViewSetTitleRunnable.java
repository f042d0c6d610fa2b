/*
 * Packages a title for InJavaScriptLocalObj.setTitleText as a Runnable. The call can then be
 * handed to anything that runs Runnables and applied later.
 */
package com.teldetra.hixgo.activities;

/**
 * Holds the title string until run(). The setTitleText call then happens on whichever thread runs
 * it.
 */
final class WebViewSetTitleRunnable implements Runnable {
  private final HixgoWebViewActivity.InJavaScriptLocalObj jsObject;
  private final String title;

  private WebViewSetTitleRunnable(HixgoWebViewActivity.InJavaScriptLocalObj jsObject, String title) {
    this.jsObject = jsObject;
    this.title = title;
  }

  @Override public void run() {
    jsObject.setTitleText(title);
  }

  /**
   * Both values are captured now, so running the task more than once sets the same text each time.
   */
  public static Runnable create(HixgoWebViewActivity.InJavaScriptLocalObj jsObject, String title) {
    return new WebViewSetTitleRunnable(jsObject, title);
  }
}
