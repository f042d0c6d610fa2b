/*
 * Shows the shopping cart in a ListView with an empty-state layout, hosted in either MainActivity
 * or CartActivity. Each load goes through ApiClient.listCart with a CartListSubscriber.
 * postCartCount sums item counts and posts a ResultHolder with code 40000, and this fragment's own
 * onEventMainThread receives it to show or hide the edit button. The edit button and the host's
 * right-hand title text both flip the adapter's edit mode. The cart loads in initData and again on
 * each onResume, refresh and retry.
 */
package com.teldetra.hixgo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.CartActivity;
import com.teldetra.hixgo.activities.MainActivity;
import com.teldetra.hixgo.activities.TitleBarActivity;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.app.ResultHolder;
import com.teldetra.hixgo.models.CartList;
import com.teldetra.hixgo.views.adapters.CartAdapter;

import de.greenrobot.event.EventBus;

public class CartFragment extends BaseStateFragment {

    TitleBarActivity host;

    ListView listView;

    LinearLayout emptyLayout;

    CartAdapter adapter;

    ImageView backIcon;

    TextView titleText;

    Button editButton;

    Button shopButton;

    private void loadCart() {
        ApiClient.getInstance().listCart(new CartListSubscriber(this, this));
    }

    /**
     * Posts code 30001 for any subscriber. Only when hosted in CartActivity does it also go back
     * to MainActivity. CLEAR_TOP with SINGLE_TOP brings an existing MainActivity instance forward
     * and closes the activities above it.
     */
    void onShopClick(View view) {
        ResultHolder result = new ResultHolder(30001);
        EventBus.getDefault().post(result);

        if (getActivity() instanceof CartActivity) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getActivity().startActivity(intent);
        }
    }

    void postCartCount(final CartList result) {
        // Posts nothing for a null, failed or data-less result, so the edit button keeps its
        // previous visibility.
        if (result != null && result.isOKCode() && result.data != null) {
            int count = 0;
            // Sums count across every cart in every group. For example, one group holding counts 2
            // and 1 and another holding 3 give a total of 6.
            for (CartList.CartListData data : result.data) {
                for (CartList.CartListData.Cart cart : data.carts) {
                    count += cart.count;
                }
            }
            ResultHolder cartResult = new ResultHolder(40000);
            cartResult.count = count;
            EventBus.getDefault().post(cartResult);
        }
    }

    void onEditClick(View view) {
        // The label is chosen from the mode before it flips. In edit mode the label becomes 编辑 and
        // edit mode turns off.
        if (adapter.isEditMode()) {
            editButton.setText("编辑");
        } else {
            editButton.setText("完成");
        }
        adapter.setEditMode(!adapter.isEditMode());
    }

    void onBackClick(View view) {
        host.finish();
    }

    void updateEditTitle(View view) {
        if (adapter.isEditMode()) {
            host.setRightText("编辑");
        } else {
            host.setRightText("完成");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        backIcon = (ImageView) rootView.findViewById(R.id.back_icon);
        titleText = (TextView) rootView.findViewById(R.id.title_text);
        titleText.setText("购物车");

        editButton = (Button) rootView.findViewById(R.id.more_button);
        editButton.setText("编辑");
        // Stays hidden until a count event with a positive total arrives.
        editButton.setVisibility(View.GONE);

        listView = (ListView) rootView.findViewById(R.id.cart_list);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_layout);
        shopButton = (Button) emptyLayout.findViewById(R.id.start_shop_button);

        // The ListView itself shows emptyLayout whenever the adapter has no rows, so no code here
        // toggles it.
        listView.setEmptyView(emptyLayout);
    }

    @Override
    protected void initData() {
        super.initData();

        adapter = new CartAdapter(this, listView);
        listView.setAdapter(adapter);

        loadCart();
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        backIcon.setOnClickListener(CartBackClickListener.create(this));
        editButton.setOnClickListener(CartEditClickListener.create(this));
        shopButton.setOnClickListener(CartShopClickListener.create(this));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        loadCart();
    }

    @Override
    protected void onRetry() {
        super.onRetry();

        loadCart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setCustomView(inflater.inflate(R.layout.ui_list_view_layout, null));
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Whenever this page becomes visible, sets the host's right-hand title text from the
            // adapter's current edit mode and routes that text's taps to this fragment.
            if (adapter.isEditMode()) {
                host.setRightText("完成");
            } else {
                host.setRightText("编辑");
            }
            host.setRightClickListener(CartTitleEditClickListener.create(this));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host must be a TitleBarActivity. Inside MainActivity the fragment's own back icon is
        // hidden. Elsewhere the host's title bar is hidden and the fragment's own title row is
        // used.
        host = (TitleBarActivity) getActivity();
        if (host instanceof MainActivity) {
            backIcon.setVisibility(View.GONE);
        } else {
            host.titleBarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cart every time onResume() runs, in addition to the load in initData.
        loadCart();
    }

    @Override
    public void onEventMainThread(ResultHolder result) {
        super.onEventMainThread(result);
        switch (result.code) {
            case 40000:
                // A total of zero or less hides the edit button, and any positive total shows it.
                if (result.count <= 0) {
                    editButton.setVisibility(View.GONE);
                } else {
                    editButton.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
