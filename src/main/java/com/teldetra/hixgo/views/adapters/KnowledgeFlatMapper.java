package com.teldetra.hixgo.views.adapters;

import com.teldetra.hixgo.api.ApiService;
import com.teldetra.hixgo.models.BaseMessageEntity;

import rx.functions.Func1;

/**
 * Adapts reloadAfterDelete to a Func1 for flatMap. It assumes the delete call emits a
 * BaseMessageEntity.
 */
final class KnowledgeFlatMapper implements Func1 {

  private final KnowledgeListAdapter adapter;

  private final ApiService api;

  private KnowledgeFlatMapper(KnowledgeListAdapter adapter, ApiService api) {
    this.adapter = adapter;
    this.api = api;
  }

  public static Func1 create(KnowledgeListAdapter adapter, ApiService api) {
    return new KnowledgeFlatMapper(adapter, api);
  }

  @Override
  public Object call(Object o) {
    return adapter.reloadAfterDelete(api, (BaseMessageEntity) o);
  }
}
