/*
 * Shows a category list and the products of the selected category, plus a search field that opens
 * SearchProductActivity. initData and onRetry request the categories with a VirtualListSubscriber,
 * which fills both adapters and attaches CategoryItemClickListener for later taps. The category
 * list, its adapter and the product adapter are package-visible because those helper classes
 * update them directly.
 */
package com.teldetra.hixgo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.SearchProductActivity;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.views.adapters.CategoryAdapter;
import com.teldetra.hixgo.views.adapters.VirtualListAdapter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * Fragment that lists the categories and opens the product search.
 */
public class SearchFragment extends BaseStateFragment {
  private EditText searchInput;
  RecyclerView categoryList;
  /**
   * categoryList is drawn by categoryAdapter (a VirtualListAdapter), and productList is drawn by
   * productAdapter (a CategoryAdapter).
   */
  CategoryAdapter productAdapter;
  private RecyclerView productList;
  private LinearLayoutManager productLayoutManager;
  VirtualListAdapter categoryAdapter;

  private void loadCategories() {
    ApiClient.getInstance().listVirtualCategories(new VirtualListSubscriber(this, this));
  }

  /**
   * The Void argument comes from the click stream and is ignored.
   */
  void openSearchActivity(final Void aVoid) {
    startActivity(new Intent(getActivity(), SearchProductActivity.class));
  }

  /**
   * Init views from layout.
   */
  @Override
  protected void initViews() {
    // set layout
    searchInput = (EditText) rootView.findViewById(R.id.edit_search_input);
    categoryList = (RecyclerView) rootView.findViewById(R.id.category_list);
    productList = (RecyclerView) rootView.findViewById(R.id.product_list);
    productLayoutManager = new LinearLayoutManager(getContext());
    productList.setLayoutManager(productLayoutManager);
    categoryList.setLayoutManager(new LinearLayoutManager(getContext()));
    productAdapter = new CategoryAdapter(getActivity());
    categoryAdapter = new VirtualListAdapter();
    categoryList.setAdapter(categoryAdapter);
    productList.setAdapter(productAdapter);
  }

  /**
   * Init all the data needed for the 1st load.
   */
  @Override
  protected void initData() {
    super.initData();
    loadCategories();
  }

  /**
   * bind listeners for UI.
   */
  @Override
  protected void setListeners() {
    super.setListeners();
    // throttleFirst passes the first click and drops any others within the next 500 ms, so a quick
    // double tap opens the search screen only once.
    RxView.clicks(searchInput).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(SearchOpenAction.create(this));
  }

  @Override
  protected void onRetry() {
    super.onRetry();
    // Repeats the request that initData makes; the subscriber rebinds the adapters to whatever
    // comes back.
    loadCategories();
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    final View customView = inflater.inflate(R.layout.fragment_search, null);
    setCustomView(customView);
    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
  }

}
