/*
 * Dialog listener for UserSetting that clears the cache through CacheUtils and shows a short toast
 * on the activity, whichever dialog button triggers it.
 */
package com.teldetra.hixgo.activities;

import android.content.DialogInterface;
import android.widget.Toast;

import com.teldetra.hixgo.util.CacheUtils;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
  final UserSetting activity;
  ClearCacheConfirmListener(UserSetting owner) {
    this.activity = owner;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    CacheUtils.clearCache();
    Toast.makeText(activity, "清理成功", Toast.LENGTH_SHORT).show();
  }
}
