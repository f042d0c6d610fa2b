/*
 * Handles one page of search results for SearchActivity. Products go into the activity's
 * productAdapter. loadMoreContainer is told whether the list is empty and whether another page may
 * exist. The activity's page counter steps back by one whenever nothing new arrived or the request
 * failed. The adapter, container and counter all belong to the activity, so this subscriber only
 * changes shared state.
 */
package com.teldetra.hixgo.activities;

import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.Search;
import com.teldetra.hixgo.api.ResultSubscriber;

class SearchNextPageSubscriber extends ResultSubscriber {
  final SearchActivity activity;

  SearchNextPageSubscriber(SearchActivity owner) {
    // Uses the no-argument base constructor, so no ProgressListener is given to ResultSubscriber.
    super();
    this.activity = owner;
  }

  @Override
  public void handleResult(BaseEntity entity) {
    // handleResult and onNext both cast to Search and share one handling path.
    handleSearchResult((Search) entity);
  }

  @Override
  public boolean isAttached() {
    // Always false for this subscriber; what that changes is decided in ResultSubscriber.
    return false;
  }

  @Override
  public void onNext(Object o) {
    handleSearchResult((Search) o);
  }

  /**
   * Appends to the adapter when it already holds items, and replaces its content when it is empty.
   */
  public void handleSearchResult(Search search) {
    if (search.isOKCode()) {
      // Example: a first page of 15 goes into an empty adapter through setProducts, leaving 15
      // items, and loadMoreFinish gets (false, true). A later page of 7 is appended, giving 22
      // items, and it gets (false, false).
      if (activity.productAdapter.getCount() > 0) {
        activity.productAdapter.appendProducts(search.data.product);
      } else {
        activity.productAdapter.setProducts(search.data.product);
      }
      // a full page of 15 items means more may follow
      activity.loadMoreContainer.loadMoreFinish(activity.productAdapter.getCount() <= 0,
          (search.data.product != null
              && search.data.product.size() == 15));
      // A null list and an empty list both step page back by one, as a failed result does.
      if (search.data.product == null || search.data.product.size() <= 0) {
        // Example: page 3 returning no products sets page back to 2.
        activity.page--;
      }
    } else {
      activity.page--;
      // After a failure no further page is offered. The first argument reports whether the list is
      // still empty.
      activity.loadMoreContainer.loadMoreFinish(activity.productAdapter.getCount() <= 0, false);
    }
  }
}
