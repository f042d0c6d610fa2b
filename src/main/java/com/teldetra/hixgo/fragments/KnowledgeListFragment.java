/*
 * Shows a paged list of knowledge entries with pull-to-refresh, load-more and tap-to-open.
 * onCreateView binds the views, requests the first page, then wires load-more and item clicks.
 * KnowledgeFirstPageSubscriber and KnowledgeMoreSubscriber apply the responses by writing the
 * package-visible fields here. The page counter is shared: onLoadMore raises it before fetching,
 * and the more-subscriber lowers it again when a fetch fails or returns nothing. A tapped entry
 * opens in a web view, and returning from it reloads the first page.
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

import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.HixgoWebViewActivity;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.app.ResultHolder;
import com.teldetra.hixgo.models.KnowledgeList;
import com.teldetra.hixgo.views.adapters.KnowledgeListAdapter;
import com.teldetra.hixgo.views.widgets.loadmore.LoadMoreEvent;
import com.teldetra.hixgo.views.widgets.loadmore.LoadMoreListViewContainer;
import com.teldetra.hixgo.views.widgets.loadmore.LoadMoreListener;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class KnowledgeListFragment extends Fragment implements View.OnClickListener {


    ListView listView;
    private Button backButton;
    RelativeLayout emptyView;
    PtrClassicFrameLayout refreshLayout;
    KnowledgeListAdapter knowledgeAdapter;
    KnowledgeList knowledgeList;
    LoadMoreListViewContainer loadMoreContainer;

    ArrayList<String> items = new ArrayList<>();
    /**
     * Number of the last page loaded, starting at 1; the first-page subscriber sets it back to 1.
     */
    int page = 1;

    private void onItemClicked(AdapterViewItemClickEvent event) {
        // The position is looked up in knowledgeList.data, the list the first-page subscriber
        // stored.
        String url = knowledgeList.data.get(event.position()).knowledgeUrl;
        Intent intent = new Intent(getActivity(), HixgoWebViewActivity.class);
        intent.putExtra("web_url", url);
        // Request code 300124 is what onActivityResult matches to reload the list.
        startActivityForResult(intent, 300124);
    }

    private void onLoadMore(LoadMoreEvent event) {
        // Raised before the request; on failure or an empty page KnowledgeMoreSubscriber lowers
        // it, so a failed fetch of page 2 leaves page at 1 and the next load-more asks for page 2
        // again.
        page++;
        loadNextPage();
    }

    void loadPage(boolean refresh) {
        // Always page 1 with size 10; both subscribers compare the returned count with 10 to
        // decide whether more pages exist.
        ApiClient.getInstance().listKnowledge(1, 10, new KnowledgeFirstPageSubscriber(this, refresh));
        // The handler's onRefreshBegin calls loadPage(false), so a pull-down re-requests the first
        // page with refresh false.
        refreshLayout.setPtrHandler(new KnowledgeRefreshHandler(this));
        refreshLayout.autoRefresh(true);
    }

    private void loadNextPage() {
        // Fetches the page number already raised by onLoadMore, with the same size of 10.
        ApiClient.getInstance().getService().getKnowledgeList(page, 10)
                .subscribe(new KnowledgeMoreSubscriber(this));
    }


    private void setupLoadMore() {
        loadMoreContainer.setLoadMoreHandler(new LoadMoreListener() {
            @Override
            public void onLoadMore(LoadMoreEvent event) {
                KnowledgeListFragment.this.onLoadMore(event);
            }
        });
    }

    public void setupItemClicks() {
        // throttleFirst lets only the first click in each 500 ms window through, so a double tap
        // opens one web view.
        RxAdapterView.itemClickEvents(listView)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<AdapterViewItemClickEvent>() {
                    @Override
                    public void call(AdapterViewItemClickEvent event) {
                        onItemClicked(event);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the web view started from an item click matches; its result code is not checked.
        if (requestCode == 300124) {
            loadPage(true);
            knowledgeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_knowledge_list, container, false);
        emptyView = (RelativeLayout) view.findViewById(R.id.no_data_view);
        listView = (ListView) view.findViewById(R.id.knowledge_list_view);
        // The ListView shows emptyView by itself whenever its adapter is empty.
        listView.setEmptyView(emptyView);
        backButton = (Button) view.findViewById(R.id.knowledge_more_detail);
        loadMoreContainer = (LoadMoreListViewContainer) view.findViewById(R.id.loadmore_list_container);
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setShowLoadingForFirstPage(true);
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.knowledge_list_refresh);
        backButton.setOnClickListener(this);
        // Views must be bound first, because loadPage uses refreshLayout and the subscribers use
        // the list and containers.
        loadPage(true);
        setupLoadMore();
        setupItemClicks();
        return view;
    }

    @Override
    public void onClick(View v) {
        // Posts an event with code 30001 on the default EventBus before finishing the host
        // activity.
        EventBus.getDefault().post(new ResultHolder(30001));
        getActivity().finish();
    }
}
