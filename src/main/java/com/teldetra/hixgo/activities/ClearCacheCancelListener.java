/*
 * A dialog button listener bound to a UserSetting screen through its package-private constructor,
 * with no create factory; its onClick does nothing.
 */
package com.teldetra.hixgo.activities;

import android.content.DialogInterface;

class ClearCacheCancelListener implements DialogInterface.OnClickListener {
  final UserSetting activity;

  ClearCacheCancelListener(UserSetting owner) {
    this.activity = owner;
  }

  /**
   * Ignores both the dialog and the button. No activity state changes.
   */
  @Override public void onClick(DialogInterface dialog, int which) {
  }
}
