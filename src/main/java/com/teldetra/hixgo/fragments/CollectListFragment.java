/*
 * Lists collected products in a pull-to-refresh ListView. It is built on the platform Fragment
 * rather than BaseStateFragment, so it does no EventBus registration of its own. onCreateView
 * wires the views and calls loadCollects, which starts the API request through a
 * CollectListSubscriber and sets up the refresh layout; the subscriber later installs the adapter.
 * Tapping a product opens ProductDetailActivity for a result, and returning from it reloads the
 * list. The back button posts code 30001 and closes the host activity.
 */
package com.teldetra.hixgo.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.ProductDetailActivity;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.app.ResultHolder;
import com.teldetra.hixgo.models.CollectList;
import com.teldetra.hixgo.views.adapters.CollectListAdapter;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import de.greenrobot.event.EventBus;

public class CollectListFragment extends Fragment
        implements View.OnClickListener {

    CollectListAdapter adapter;
    CollectList collectList;

    PtrClassicFrameLayout refreshLayout;
    ListView listView;
    private Button backButton;
    private RelativeLayout emptyView;

    private void onItemClick(AdapterViewItemClickEvent event) {
        int position = event.position();
        Object item = adapter.getItem(position);
        // Rows that are not product entries are ignored.
        if (item instanceof CollectList.CollectListData.products) {
            CollectList.CollectListData.products product
                    = (CollectList.CollectListData.products) item;

            Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
            intent.putExtra("product_id", product.productId);
            // onActivityResult checks this same request code to trigger a reload, whatever
            // resultCode the detail screen returns.
            startActivityForResult(intent, 300123);
        }
    }

    public void loadCollects(boolean loading) {
        ApiClient.getInstance().listCollectedProducts(new CollectListSubscriber(this, loading));
        refreshLayout.setPtrHandler(new CollectRefreshHandler(this));
        refreshLayout.autoRefresh(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 300123) {
            loadCollects(true);
            // Redraws the current adapter right away. The reload replaces the adapter when its
            // result arrives.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        ResultHolder result = new ResultHolder(30001);
        EventBus.getDefault().post(result);

        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.v4_user_drawer_coupon, container, false);

        emptyView = (RelativeLayout) rootView.findViewById(R.id.collect_empty_layout);
        listView = (ListView) rootView.findViewById(R.id.collect_list);
        backButton = (Button) rootView.findViewById(R.id.cancel_button);
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.refresh_layout);

        backButton.setOnClickListener(this);

        emptyView.setVisibility(View.GONE);
        loadCollects(true);
        // With no adapter yet, the ListView counts as empty and shows emptyView until the
        // subscriber sets an adapter with rows.
        listView.setEmptyView(emptyView);

        RxAdapterView.itemClickEvents(listView)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object event) {
                        CollectListFragment.this.onItemClick((AdapterViewItemClickEvent) event);
                    }
                });
        return rootView;
    }
}
