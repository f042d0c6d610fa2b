/*
 * A WebView subclass that adds no behaviour; each constructor passes its arguments straight to the
 * matching WebView constructor.
 */
package com.teldetra.hixgo.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class HixgoWebView extends WebView {
  public HixgoWebView(Context context) {
    super(context);
  }

  public HixgoWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HixgoWebView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
}
