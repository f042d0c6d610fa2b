/*
 * Caches the views of one knowledge row; KnowledgeListAdapter.getView fills them and stores the
 * holder in the row's tag.
 */
package com.teldetra.hixgo.views.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public class KnowledgeViewHolder {
  ImageView image;
  TextView title;
  TextView subtitle;
  TextView actionButton;

  final KnowledgeListAdapter adapter;

  public KnowledgeViewHolder(KnowledgeListAdapter adapter) {
    this.adapter = adapter;
  }
}
