/*
 * Lists the user's orders under five status tabs, with pull-to-refresh and paged loading. The
 * starting tab comes from the "curritem" extra. refreshOrders asks for page 1 of a status and
 * binds the pull-to-refresh handler to that same status. Tab clicks clear the adapter, refresh,
 * recolor the tab row and update statusId. A load-more event bumps pageIndex and requests the next
 * page of the current statusId. Tapping a row opens OrderDetailActivity, its result can trigger a
 * refresh, and every finish returns result code 100.
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.app.ResultHolder;
import com.teldetra.hixgo.views.adapters.OrderListAdapter;
import com.teldetra.hixgo.views.widgets.loadmore.LoadMoreEvent;
import com.teldetra.hixgo.views.widgets.loadmore.LoadMoreListViewContainer;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import de.greenrobot.event.EventBus;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.concurrent.TimeUnit;

public class OrderList extends BaseTitleBarActivity implements View.OnClickListener {

    ListView listView;


    PtrClassicFrameLayout refreshLayout;      //刷新层

    /**
     * Footer container that raises load-more events; initViews gives it the default footer and a
     * loading indicator for the first page.
     */
    LoadMoreListViewContainer loadMoreContainer;

     private RelativeLayout allTab,unpaidTab,shippedTab,receivedTab,completedTab;

    /**
     * Holds the rows; tab clicks clear it before the new status is requested.
     */
    OrderListAdapter adapter;

    private TextView allIndicator,unpaidIndicator,shippedIndicator,
            receivedIndicator,completedIndicator;
    private TextView allText,unpaidText,shippedText,
            receivedText,completedText;
    private Button backButton;

    RelativeLayout emptyView;

    com.teldetra.hixgo.models.OrderList orderList;

    /**
     * Tab code read from the "curritem" extra in onCreate: 1 to 4 pick a status tab, and -99 picks
     * the all tab.
     */
    private int currentTab;
    /**
     * Page number used by the next load-more request. It starts at 1, the page that refreshOrders
     * always fetches.
     */
    int pageIndex = 1;
    /**
     * Status string sent with load-more and retry requests. "0" means no status was given, and
     * both of those skip their request while it holds.
     */
    private String statusId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        setTitle("我的订单");

        hideRightButton();
        //订单列表
        currentTab = this.getIntent().getExtras().getInt("curritem");
        // With curritem -99, statusId becomes "-99" and the all tab is highlighted. With curritem
        // 0, statusId becomes "0", which showIndicator ignores, leaving on the all indicator that
        // initViews set.
        statusId = String.valueOf(currentTab);
        //当前的tab对应相应订单类别
        //1是待支付  2 待发货 3 待签收 4交易成功
       // -99 代表全部 0 是未传状态时候
        adapter = new OrderListAdapter(this);

        //设置当前选中tab 字体颜色与下划线
        showIndicator(currentTab);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The first page is requested as soon as the screen is created, using the same tab code as
        // a string.
        refreshOrders(Integer.toString(currentTab), true);

        // throttleFirst lets one item click through per 500 ms window, so a fast double tap opens
        // one detail screen.
        RxAdapterView.itemClickEvents(listView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(OrderListItemClickAction.create(this));
    }
    /**
     * Tab positions 0 to 4 map to all, unpaid, shipped, received and completed. The chosen tab's
     * text turns red, the others turn black, and only its indicator stays visible. Any other value
     * changes nothing. Unlike showIndicator, position 0 here is the all tab.
     */
    public void selectTab(int tabItem) {
        switch (tabItem) {
            case 0:
                allText.setTextColor(Color.RED);
                unpaidText.setTextColor(Color.BLACK);
                shippedText.setTextColor(Color.BLACK);
                receivedText.setTextColor(Color.BLACK);
                completedText.setTextColor(Color.BLACK);
                allIndicator.setVisibility(View.VISIBLE);
                unpaidIndicator.setVisibility(View.GONE);
                shippedIndicator.setVisibility(View.GONE);
                completedIndicator.setVisibility(View.GONE);
                receivedIndicator.setVisibility(View.GONE);
                break;
            case 1:
                allText.setTextColor(Color.BLACK);
                unpaidText.setTextColor(Color.RED);
                shippedText.setTextColor(Color.BLACK);
                receivedText.setTextColor(Color.BLACK);
                completedText.setTextColor(Color.BLACK);
                unpaidIndicator.setVisibility(View.VISIBLE);
                allIndicator.setVisibility(View.GONE);
                shippedIndicator.setVisibility(View.GONE);
                completedIndicator.setVisibility(View.GONE);
                receivedIndicator.setVisibility(View.GONE);
                break;
            case 2:
                allText.setTextColor(Color.BLACK);
                unpaidText.setTextColor(Color.BLACK);
                shippedText.setTextColor(Color.RED);
                receivedText.setTextColor(Color.BLACK);
                completedText.setTextColor(Color.BLACK);
                allIndicator.setVisibility(View.GONE);
                unpaidIndicator.setVisibility(View.GONE);
                shippedIndicator.setVisibility(View.VISIBLE);
                completedIndicator.setVisibility(View.GONE);
                receivedIndicator.setVisibility(View.GONE);
                break;
            case 3:
                receivedText.setTextColor(Color.RED);
                allText.setTextColor(Color.BLACK);
                unpaidText.setTextColor(Color.BLACK);
                shippedText.setTextColor(Color.BLACK);
                receivedText.setTextColor(Color.RED);
                completedText.setTextColor(Color.BLACK);
                allIndicator.setVisibility(View.GONE);
                unpaidIndicator.setVisibility(View.GONE);
                shippedIndicator.setVisibility(View.GONE);
                completedIndicator.setVisibility(View.GONE);
                receivedIndicator.setVisibility(View.VISIBLE);
                break;
            case 4:
                allText.setTextColor(Color.BLACK);
                unpaidText.setTextColor(Color.BLACK);
                shippedText.setTextColor(Color.BLACK);
                receivedText.setTextColor(Color.BLACK);
                completedText.setTextColor(Color.RED);
                allIndicator.setVisibility(View.GONE);
                unpaidIndicator.setVisibility(View.GONE);
                shippedIndicator.setVisibility(View.GONE);
                completedIndicator.setVisibility(View.VISIBLE);
                receivedIndicator.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The clicked position indexes into the adapter's orders. The order number and the current
     * statusId are passed on to the detail screen.
     */
    void onItemClicked(AdapterViewItemClickEvent event) {
        String orderId = adapter.getOrder(event.position()).number;

        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("status_id", statusId);

        // Started with request code 12312; onActivityResult checks for the same number as the
        // result code.
        startActivityForResult(intent, 12312);
    }

    /**
     * Always fetches page 1 with 10 rows. The pull-to-refresh handler is replaced on each call, so
     * pulling down reloads whichever status was requested last.
     */
    public void refreshOrders(String orderStatus, final boolean shouldFirstlyScrollTop) {

        //1是待支付  2 待发货 3 待签收 4交易成功

        ApiClient.getInstance().listOrders(orderStatus, 1, 10, new OrderListRefreshCallback(this, orderStatus, shouldFirstlyScrollTop));

            refreshLayout.setPtrHandler(new OrderListPtrHandler(this, orderStatus));
    }

    /**
     * Used at start-up, so it only turns the chosen tab red and sets indicator visibility; it does
     * not recolor the other tabs. Codes 1 to 4 and -99 (all) are handled; 0 and any other value
     * fall through to default and change nothing.
     */
    public void showIndicator(int currentTab) {

        switch (currentTab){
            case 1:
                unpaidText.setTextColor(Color.RED);
                unpaidIndicator.setVisibility(View.VISIBLE);
                allIndicator.setVisibility(View.GONE);
                shippedIndicator.setVisibility(View.GONE);
                completedIndicator.setVisibility(View.GONE);
                receivedIndicator.setVisibility(View.GONE);
                break;
            case 2:
                shippedText.setTextColor(Color.RED);
                allIndicator.setVisibility(View.GONE);
                unpaidIndicator.setVisibility(View.GONE);
                shippedIndicator.setVisibility(View.VISIBLE);
                completedIndicator.setVisibility(View.GONE);
                receivedIndicator.setVisibility(View.GONE);
                break;
            case 3:
                receivedText.setTextColor(Color.RED);
                allIndicator.setVisibility(View.GONE);
                unpaidIndicator.setVisibility(View.GONE);
                shippedIndicator.setVisibility(View.GONE);
                completedIndicator.setVisibility(View.GONE);
                receivedIndicator.setVisibility(View.VISIBLE);
                break;
            case 4:
                completedText.setTextColor(Color.RED);
                allIndicator.setVisibility(View.GONE);
                unpaidIndicator.setVisibility(View.GONE);
                shippedIndicator.setVisibility(View.GONE);
                completedIndicator.setVisibility(View.VISIBLE);
                receivedIndicator.setVisibility(View.GONE);
                break;
            case -99:
                allText.setTextColor(Color.RED);
                allIndicator.setVisibility(View.VISIBLE);
                unpaidIndicator.setVisibility(View.GONE);
                shippedIndicator.setVisibility(View.GONE);
                completedIndicator.setVisibility(View.GONE);
                receivedIndicator.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    @Override
    public void initViews() {
        super.initViews();

        refreshLayout = (PtrClassicFrameLayout) this.findViewById(R.id.list_view_frame);

        listView = (ListView)findViewById(R.id.order_list_content);
        allText = (TextView) findViewById(R.id.all_title_txt);
        receivedText = (TextView) findViewById(R.id.received_title_txt);
        completedText = (TextView) findViewById(R.id.completed_title_txt);
        unpaidText = (TextView) findViewById(R.id.unpaid_title_txt);
        shippedText = (TextView) findViewById(R.id.shipped_title_txt);

        emptyView = (RelativeLayout) findViewById(R.id.empty_order_list_text);
        backButton = (Button)findViewById(R.id.backreturn);

        allTab = (RelativeLayout) findViewById(R.id.all_order_list);
        unpaidTab = (RelativeLayout) findViewById(R.id.unpaid_order_list);
        shippedTab = (RelativeLayout) findViewById(R.id.shipped_order_list);
        receivedTab = (RelativeLayout) findViewById(R.id.received_order_list);
        completedTab = (RelativeLayout) findViewById(R.id.completed_order_list);

        allIndicator = (TextView) findViewById(R.id.all_title_choose);
        unpaidIndicator = (TextView) findViewById(R.id.unpaid_title_choose);
        shippedIndicator = (TextView) findViewById(R.id.shipped_title_choose);
        completedIndicator = (TextView) findViewById(R.id.completed_title_choose);
        receivedIndicator = (TextView) findViewById(R.id.received_title_choose);

        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
        loadMoreContainer.useDefaultFooter();

        loadMoreContainer.setShowLoadingForFirstPage(true);

        // The all indicator starts visible and stays that way when the incoming tab code matches
        // no case in showIndicator.
        allIndicator.setVisibility(View.VISIBLE);
        unpaidIndicator.setVisibility(View.GONE);
        shippedIndicator.setVisibility(View.GONE);
        completedIndicator.setVisibility(View.GONE);
        receivedIndicator.setVisibility(View.GONE);

        backButton.setOnClickListener(this);
        allTab.setOnClickListener(this);
        unpaidTab.setOnClickListener(this);
        shippedTab.setOnClickListener(this);
        receivedTab.setOnClickListener(this);
        completedTab.setOnClickListener(this);

        // The ListView shows emptyView by itself whenever its adapter reports no rows.
        listView.setEmptyView(emptyView);

    }
    @Override
    public void initData() {
        super.initData();

        // Registered in initData, so load-more events reach onLoadMore only after this step.
        loadMoreContainer.setLoadMoreHandler(OrderListLoadMoreListener.create(this));

    }
    /**
     * After the first page, pageIndex is 1, so the first load-more requests page 2 of the current
     * statusId with 10 rows.
     */
    void onLoadMore(LoadMoreEvent event) {
        pageIndex ++;

        if (!statusId.equals("0")) {
            requestPage(statusId);
        }
    }
    @Override
    public void onRetry() {
        super.onRetry();

        // A retry reloads from page 1 of the current status, and is again skipped while statusId
        // is "0".
        if (!statusId.equals("0")) {
            refreshOrders(statusId, true);
        }

    }

    /**
     * Goes straight to the service observable with the same page size as refreshOrders;
     * OrderListLoadCallback receives the page.
     */
    private void requestPage(String orderStatus) {
        ApiClient.getInstance().getService().getOrderList(orderStatus, pageIndex, 10)
                .subscribe(new OrderListLoadCallback(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs when the returning screen sets result code 12312. The data must then be non-null
        // and carry extras, and a missing "status_id" skips the refresh.
        if (resultCode == 12312) {
            Bundle extras = data.getExtras();
            String statusId;
            statusId = extras.getString("status_id");
            if (statusId != null) {
                // Reloads page 1 of the status the detail screen reported.
                refreshOrders(statusId, true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.backreturn:

                // Posts ResultHolder code 30001 on the default EventBus, so subscribers receive it
                // before this screen closes.
                EventBus.getDefault().post(new ResultHolder(30001));

                finish();

                break;

            case R.id.all_order_list:
                // Each tab clears the old rows first, so orders from the previous status do not
                // linger while the new page loads. statusId is set last, for later load-more and
                // retry calls.
                adapter.clearOrders();
                refreshOrders("-99",true);
                selectTab(0);
                statusId = "-99";
                break;
            case R.id.unpaid_order_list:
                adapter.clearOrders();
                refreshOrders("1",true);
                selectTab(1);
                statusId = "1";
                break;
            case R.id.shipped_order_list:
                adapter.clearOrders();
                refreshOrders("2",true);
                selectTab(2);
                statusId = "2";
                break;
            case R.id.received_order_list:
                adapter.clearOrders();
                refreshOrders("3",true);
                selectTab(3);
                statusId = "3";
                break;
            case R.id.completed_order_list:
                adapter.clearOrders();
                refreshOrders("4",true);
                selectTab(4);
                statusId = "4";
                break;

            default:
                break;
        }
    }

    @Override
    public void finish() {
        // Setting the result here covers the back button and every other path that calls finish,
        // so the caller always gets 100.
        setResult(100);
        super.finish();
    }

}
