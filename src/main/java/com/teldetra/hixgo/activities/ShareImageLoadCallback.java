/*
 * Picasso Target that loads the image to share for ShareActivity: onPrepareLoad signals the start,
 * success stores the bitmap and signals completion, and failure signals completion and then closes
 * the activity.
 */
package com.teldetra.hixgo.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class ShareImageLoadCallback implements Target {
  final ShareActivity activity;

  ShareImageLoadCallback(ShareActivity owner) {
    this.activity = owner;
  }

  @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
    // Stores an immutable ARGB_8888 copy instead of the bitmap Picasso passes in.
    activity.shareBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
    activity.onComplete();
  }

  @Override public void onBitmapFailed(Drawable errorDrawable) {
    activity.onComplete();
    activity.finish();
  }

  @Override public void onPrepareLoad(Drawable placeHolderDrawable) {
    activity.onLoadStart();
  }
}
