/*
 * Keeps a ShareActivity reference and implements b_2 with onComplete, onError and onCancel
 * handlers whose bodies are empty.
 */
package com.teldetra.hixgo.activities;

import com.tencent.tauth.b_2;
import com.tencent.tauth.UiError;

class ShareTencentCallback implements b_2 {
  final ShareActivity activity;

  ShareTencentCallback(ShareActivity owner) {
    this.activity = owner;
  }

  @Override public void onComplete(Object o) {
  }

  @Override public void onError(UiError uiError) {
  }

  @Override public void onCancel() {
  }
}
