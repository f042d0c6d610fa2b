/*
 * A RelativeLayout row whose behaviour comes from an integer flags attribute. After inflation it
 * finds an arrow image and the first TextView in its title container, so collapse and expand can
 * turn the arrow between 0 and 180 degrees and hide or show the title. HixgoInboxLayout reads the
 * three flag tests to choose which rows take clicks, which rows move during its animations and
 * which rows count toward fragment lookup.
 */
package com.teldetra.hixgo.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.teldetra.hixgo.R;

public class HixgoInboxInnerLayout extends RelativeLayout {
  int flags;

  ImageView arrowView;
  TextView titleView;

  public HixgoInboxInnerLayout(Context c) {
    super(c);
  }

  public HixgoInboxInnerLayout(Context c, AttributeSet attrs) {
    super(c, attrs);
    TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.HixgoInboxInnerLayout);
    // A missing attribute gives -1, with every bit set, so isMarked and isPinned return true and
    // isUnlocked returns false. The other constructors leave flags at 0.
    flags = a.getInteger(R.styleable.HixgoInboxInnerLayout_inboxFlags, -1);
    a.recycle();
  }

  public HixgoInboxInnerLayout(Context c, AttributeSet attrs, int defStyleAttr) {
    super(c, attrs, defStyleAttr);
  }

  public void collapse() {
    // The arrow turns only from exactly 0 degrees. Any other angle is left as it is, and expand
    // likewise turns it back only from exactly 180.
    if (arrowView != null && arrowView.getRotation() == 0) {
      ViewHelper.setRotation(arrowView, 180.0f);
    }
    if (titleView != null) {
      titleView.setVisibility(INVISIBLE);
    }
  }

  public void expand() {
    if (arrowView != null && arrowView.getRotation() == 180) {
      ViewHelper.setRotation(arrowView, 0.0f);
    }
    if (titleView != null) {
      titleView.setVisibility(VISIBLE);
    }
  }

  public boolean isMarked() {
    return (flags & 0x01) == 1;
  }

  public boolean isUnlocked() {
    // True when bit 0x02 is clear. For example, flags 5 gives true and flags 2 gives false.
    return (flags & 0x02) != 2;
  }

  public boolean isPinned() {
    return (flags & 0x04) == 4;
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();

    arrowView = (ImageView) findViewById(R.id.arrow);
    ViewGroup titleContainer = (ViewGroup) findViewById(R.id.titleContainer);

    if (titleContainer != null) {
      View firstChild = titleContainer.getChildAt(0);
      // Only a TextView in the first slot is used. Otherwise titleView stays null and collapse and
      // expand skip the title.
      if (firstChild != null && firstChild instanceof TextView) {
        titleView = (TextView) firstChild;
      }
    }
  }
}
