/*
 * Turns a click on any view into a call to CartFragment.updateEditTitle, through a listener whose
 * only state is the fragment it was made for. The same fragment can have several of these
 * listeners, one per view that uses create.
 */
package com.teldetra.hixgo.fragments;

import android.view.View;

/**
 * The Class CartTitleEditClickListener.
 */
final class CartTitleEditClickListener implements View.OnClickListener {
  
  /** The fragment. */
  private final CartFragment fragment;

  /**
   * Instantiates a new cart title edit click listener.
   *
   * @param fragment the fragment
   */
  private CartTitleEditClickListener(CartFragment fragment) {
    // Stored without a null check, so the fragment must be non-null before any click reaches
    // onClick. A view that holds this listener keeps the fragment reachable.
    this.fragment = fragment;
  }

  /**
   * Creates the listener.
   *
   * @param fragment the fragment
   * @return the on click listener
   */
  public static View.OnClickListener create(CartFragment fragment) {
    // Each call builds a new listener bound to the given fragment; the constructor is private, so
    // this is the only way to get one.
    return new CartTitleEditClickListener(fragment);
  }

  /* (non-Javadoc)
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(final View view) {
    // Every click goes to the fragment's updateEditTitle, with the clicked view passed on unchanged.
    fragment.updateEditTitle(view);
  }
}
