/*
 * A frame holding a column of inbox rows and a fragment container. Expanding a row slides the rows
 * with translationY animations and shows that row's fragment, and collapsing slides them back and
 * removes the fragment. onFinishInflate finds both containers and attaches click listeners.
 * expandItem and collapseItem run the 200 ms animations and add or remove the fragment through the
 * activity's support fragment manager, guarded by expanded. The back key collapses selectedIndex.
 * Fragments come from setFragments and are matched to rows by counting pinned rows.
 */
package com.teldetra.hixgo.views.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.fragments.BaseStateFragment;

import java.util.ArrayList;

public class HixgoInboxLayout extends FrameLayout {
  FrameLayout fragmentContainer;
  private LinearLayout innerContainer;
  private ArrayList<BaseStateFragment> fragments;
  boolean expanded = false;
  boolean animating = false;
  int selectedIndex = -1;
  BaseStateFragment currentFragment;

  public HixgoInboxLayout(Context context) {
    super(context);
  }

  public HixgoInboxLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HixgoInboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private void collapseItem(int position) {
    if (expanded) {
      AnimatorSet set = new AnimatorSet();
      View child = innerContainer.getChildAt(position);

      // The chosen row returns to its laid-out position by animating its translation back to 0.
      AnimatorSet.Builder builder =
          set.play(ObjectAnimator.ofFloat(child, "translationY", child.getTranslationY(), 0));

      int count = innerContainer.getChildCount();
      for (int i = 0; i < count; i++) {
        // Only marked rows are reset. Unmarked rows keep whatever translation they have.
        if ((i != position)) {
          View v = innerContainer.getChildAt(i);
          if (isExpandableView(v)) {
            builder.with(ObjectAnimator.ofFloat(innerContainer.getChildAt(i), "translationY",
                innerContainer.getChildAt(i).getTranslationY(), 0));
          }
        }
      }

      set.addListener(new CollapseListener(this, child));
      set.setDuration(200).start();
      // The fragment container is hidden at once, while the rows are still animating.
      fragmentContainer.setVisibility(View.GONE);
      if (currentFragment != null) {
        // getContext() must be a FragmentActivity, or this cast throws ClassCastException.
        FragmentActivity activity = (FragmentActivity) getContext();
        activity.getSupportFragmentManager()
            .beginTransaction()
            .remove(currentFragment)
            .commit();
        currentFragment = null;
      }
      // expanded is cleared when the animation starts, not when it ends.
      expanded = false;
    }
  }

  private boolean isExpandableView(View v) {
    if (v instanceof HixgoInboxInnerLayout) {
      HixgoInboxInnerLayout layout = (HixgoInboxInnerLayout) v;
      if (layout.isMarked()) {
        return true;
      }
    }
    return false;
  }

  final void expandItem(int position) {
    if (!expanded) {
      AnimatorSet set = new AnimatorSet();
      View child = innerContainer.getChildAt(position);

      // Moves the chosen row up by its top so it reaches the container's top edge. For example,
      // top 300 and translation 0 animate from 0 to -300.
      AnimatorSet.Builder builder = set.play(ObjectAnimator.ofFloat(child, "translationY",
          child.getTranslationY(), child.getTranslationY() - child.getTop()));
      int count = innerContainer.getChildCount();

      for (int i = 0; i < count; i++) {
        if ((i != position)) {
          View v = innerContainer.getChildAt(i);
          if (isExpandableView(v)) {
            // Marked rows above the chosen one rise by the same distance and stay stacked above
            // it. Marked rows below drop by the whole layout height, out of view.
            if (i < position) {
              builder.with(ObjectAnimator.ofFloat(innerContainer.getChildAt(i), "translationY",
                  innerContainer.getChildAt(i).getTranslationY(),
                  innerContainer.getChildAt(i).getTranslationY() - child.getTop()));
            } else {
              builder.with(ObjectAnimator.ofFloat(innerContainer.getChildAt(i), "translationY",
                  innerContainer.getChildAt(i).getTranslationY(),
                  innerContainer.getChildAt(i).getTranslationY() + getHeight()));
            }
          }
        }
      }

      // The fragment container fades in over the same 200 ms as the rows move.
      builder.with(ObjectAnimator.ofFloat(fragmentContainer, "alpha", 0, 1));
      set.setDuration(200);
      set.addListener(new ExpandListener(this, position, child));
      set.start();

      BaseStateFragment fragment = getFragmentAt(position);
      FragmentActivity activity = (FragmentActivity) getContext();
      activity.getSupportFragmentManager()
          .beginTransaction()
          .add(R.id.container, fragment)
          .commit();
      currentFragment = fragment;
    }
  }

  private BaseStateFragment getFragmentAt(int position) {
    int count = 0;
    int offset = -1;
    // Counts the pinned rows among children 0 through position and uses that count minus one as
    // the list index. So fragments holds one entry per pinned row, in row order. For example, with
    // rows 0 and 2 pinned, position 2 gives index 1. With no pinned row in range the index stays
    // -1, and ArrayList.get throws IndexOutOfBoundsException.
    while (count < position + 1) {
      View v = innerContainer.getChildAt(count);
      if (v instanceof HixgoInboxInnerLayout) {
        HixgoInboxInnerLayout l = (HixgoInboxInnerLayout) v;
        if (l.isPinned()) {
          offset++;
        }
      }
      count++;
    }
    return fragments.get(offset);
  }

  public void collapseSelected() {
    // Does nothing while selectedIndex keeps its initial -1.
    if (selectedIndex > -1) {
      collapseItem(selectedIndex);
    }
  }

  @Override public boolean dispatchKeyEvent(KeyEvent event) {
    return super.dispatchKeyEvent(event);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    fragmentContainer = (FrameLayout) findViewById(R.id.container);
    innerContainer = (LinearLayout) findViewById(R.id.innerContainer);

    if (innerContainer != null) {
      int count = innerContainer.getChildCount();
      for (int i = 0; i < count; i++) {
        View child = innerContainer.getChildAt(i);
        if (child instanceof HixgoInboxInnerLayout) {
          HixgoInboxInnerLayout view = (HixgoInboxInnerLayout) child;
          if (view.isUnlocked()) {
            // Each listener receives the child's index inside innerContainer, the same position
            // that expandItem and getFragmentAt use. Rows whose isUnlocked is false get no
            // listener.
            child.setOnClickListener(new InboxItemClickListener(this, i));
          }
        }
      }
    }
  }

  //Collapse HixgoInboxInnerLayout when user press back btn
  @Override public boolean onKeyUp(int keyCode, KeyEvent event) {
    // The back key is consumed only while expanded. Otherwise it goes to the superclass.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (expanded) {
        collapseItem(selectedIndex);
        return true;
      }
    }
    return super.onKeyUp(keyCode, event);
  }

  public void setFragments(ArrayList<BaseStateFragment> fragments) throws Exception {
    // Keeps the given list as it is. Its order must follow the pinned rows from top to bottom,
    // because getFragmentAt indexes it that way.
    this.fragments = fragments;
  }
}
