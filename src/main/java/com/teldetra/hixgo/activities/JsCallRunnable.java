package com.teldetra.hixgo.activities;

/**
 * Holds the title string until run(). The setTitleText call then happens on whichever thread runs
 * it.
 */
final class JsCallRunnable implements Runnable {
  private final HixgoWebViewActivity.InJavaScriptLocalObj parameter;
  private final String script;

  private JsCallRunnable(HixgoWebViewActivity.InJavaScriptLocalObj parameter, String script) {
    this.parameter = parameter;
    this.script = script;
  }

  @Override public void run() {
    parameter.setTitleText(script);
  }

  public static Runnable create(HixgoWebViewActivity.InJavaScriptLocalObj parameter, String script) {
    return new JsCallRunnable(parameter, script);
  }
}
