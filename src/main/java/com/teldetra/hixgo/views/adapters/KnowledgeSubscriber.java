/*
 * Receives the final result of the knowledge delete chain. Every result goes to the base handler,
 * and only a successful KnowledgeList replaces the adapter's rows; a delete result that was passed
 * through is not applied.
 */
package com.teldetra.hixgo.views.adapters;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.KnowledgeList;

class KnowledgeSubscriber extends ResultSubscriber {
  final KnowledgeListAdapter adapter;

  KnowledgeSubscriber(KnowledgeListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void handleResult(BaseEntity result) {
    super.handleResult(result);
    if (result.isOKCode() && result instanceof KnowledgeList) {
      adapter.setData((KnowledgeList) result);
    }
  }

  @Override
  public void onNext(Object o) {
    this.handleResult((BaseEntity) o);
  }

}
