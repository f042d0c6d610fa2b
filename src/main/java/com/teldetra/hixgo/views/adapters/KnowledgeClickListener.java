/*
 * Handles a tap on a knowledge row's action button: it asks the adapter to delete the entry bound
 * to that row, then closes the swiped row at the position captured when it was bound.
 */
package com.teldetra.hixgo.views.adapters;

import android.view.View;

import com.teldetra.hixgo.models.KnowledgeList;

class KnowledgeClickListener implements View.OnClickListener {

  final KnowledgeListAdapter adapter;
  final KnowledgeList.KnowledgeListdata listData;
  final int position;

  KnowledgeClickListener(KnowledgeListAdapter adapter, KnowledgeList.KnowledgeListdata listdata,
                         int position) {
    this.adapter = adapter;
    this.listData = listdata;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    adapter.deleteKnowledge(listData);
    adapter.closeItem(position);
  }

}
