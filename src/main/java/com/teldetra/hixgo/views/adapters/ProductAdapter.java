/*
 * Shows browse-history products in a swipeable ListView, each row giving the name with an optional
 * highlighted selling point, price, country, flags and a status icon. Item clicks pass through an
 * RxBinding stream to openDetail, and each row's detail button gets a BrowseDeleteClickListener
 * for that row's product. Deleting a record chains deleteBrowse, loadFirstPageIfOk and
 * BrowseListSubscriber, which ends in applyBrowseList replacing the rows. When a product list
 * exists, setData, appendData and applyBrowseList change that same list object in place.
 */
package com.teldetra.hixgo.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.util.Attributes;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.squareup.picasso.Picasso;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.ProductDetailActivity;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.api.ApiService;
import com.teldetra.hixgo.models.BaseMessageEntity;
import com.teldetra.hixgo.models.BrowseList;
import com.teldetra.hixgo.models.BrowseList.BrowseListData;
import com.teldetra.hixgo.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class ProductAdapter extends SwipeBaseAdapter {

    private Context context;
    private ArrayList<BrowseListData> products;
    private ListView listView;

    public ProductAdapter(Context context, ArrayList<BrowseListData> products, ListView listView) {

        this.context = context;
        this.products = products;
        this.listView = listView;

        // Attributes.Mode.Single keeps at most one row's swipe layout open at a time.
        swipeManager.setMode(Attributes.Mode.Single);

        subscribeItemClicks();

        setup();
    }

    private void subscribeItemClicks() {

        // throttleFirst passes the first click and drops any others within the next 500 ms, so a
        // fast double tap opens the detail screen once.
        RxAdapterView.itemClickEvents(listView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(ProductClickAction.create(this));
    }

    void openDetail(AdapterViewItemClickEvent itemClickEvent) {

        // The click position indexes products directly, and that product's productId goes to
        // ProductDetailActivity under the key product_id.
        int productId = products.get(itemClickEvent.position()).productId;
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("product_id", productId);
        context.startActivity(intent);
    }

    void removeBrowseRecord(BrowseList.BrowseListData product) {
        ApiService apiService = ApiClient.getInstance().getService();

        // The reload runs only when the delete response has an OK code; otherwise the delete
        // message itself reaches BrowseListSubscriber, which leaves the rows alone for any result
        // that is not a BrowseList.
        apiService.deleteBrowse(product.id)
                .flatMap(LoadFirstPageFunc.create(apiService))
                .subscribe(new BrowseListSubscriber(this));
    }

    /**
     * An existing list object is cleared and refilled, so anyone holding it sees the new rows;
     * with no list yet the adapter adopts browseList.data itself.
     */
    void applyBrowseList(BrowseList browseList) {
        if (products != null) {
            products.clear();
            products.addAll(browseList.data);
        } else {
            products = browseList.data;
        }

        notifyDataSetChanged();
    }

    /**
     * On an OK code it switches to listBrowseHistory(1, 10), whose result, if a BrowseList,
     * replaces all rows including any added by appendData; otherwise the message is wrapped in a
     * one-item Observable.
     */
    static Observable loadFirstPageIfOk(ApiService apiService, BaseMessageEntity message) {
        return message.isOKCode()
                ? apiService.listBrowseHistory(1, 10)
                : Observable.just(message);
    }

    private void setup() {
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {

        // Every row uses the same swipe layout id.
        return R.id.swipe;
    }

    /**
     * Status 1 hides the icon, while 2 and 3 show their own drawables; any other value leaves the
     * icon as the recycled row had it. Case 3 is last, so it needs no break.
     */
    public void setStatusIcon(ProductViewHolder holder, int status) {

        switch (status) {

            case 1:

                holder.statusIcon.setVisibility(View.GONE);

                break;

            case 2:

                holder.statusIcon.setVisibility(View.VISIBLE);

                holder.statusIcon.setImageResource(R.drawable.browse_product_sold);

                break;

            case 3:

                holder.statusIcon.setVisibility(View.VISIBLE);

                holder.statusIcon.setImageResource(R.drawable.browse_product_unshelve);

        }

    }

    /**
     * A null list is replaced by a copy of the argument; an existing one is cleared and refilled
     * in place. Passing the adapter's own list would leave it empty, because clear runs before
     * addAll.
     */
    public void setData(ArrayList<BrowseListData> browseListData) {

        if (products == null) {

            products = new ArrayList<>(browseListData);

        } else {

            products.clear();

            products.addAll(browseListData);
        }

        notifyDataSetChanged();

    }

    public BrowseListData getProduct(int position) {

        return products.get(position);

    }

    /**
     * Requires an existing list from the constructor, setData or applyBrowseList; with products
     * null this throws NullPointerException.
     */
    public void appendData(ArrayList<BrowseListData> browseListData) {

        products.addAll(browseListData);

        notifyDataSetChanged();

    }

    @Override
    public int getCount() {

        return products != null ? products.size() : 0;
    }

    @Override
    public Object getItem(int position) {

        return getProduct(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ProductViewHolder holder;

        // New rows look up every child once and are registered with swipeManager; recycled rows
        // reuse the tagged holder and have swipeManager update the view for the new position.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.product_list_item, parent, false);

            holder = new ProductViewHolder(this);

            holder.countryText = ((TextView) convertView.findViewById(R.id.country));

            holder.nameText = ((TextView) convertView.findViewById(R.id.product_name));

            holder.priceText = ((TextView) convertView.findViewById(R.id.product_price));

            holder.countryFlag = ((ImageView) convertView.findViewById(R.id.country_flag));

            holder.bondedBadge = ((ImageView) convertView.findViewById(R.id.bonded_flag));

            holder.productImage = ((ImageView) convertView.findViewById(R.id.product_image));

            holder.statusIcon = ((ImageView) convertView.findViewById(R.id.product_status));

            holder.detailButton = ((TextView) convertView.findViewById(R.id.product_detail));

            swipeManager.initialize(convertView, position);

            convertView.setTag(holder);

        } else {

            holder = (ProductViewHolder) convertView.getTag();

            swipeManager.updateConvertView(convertView, position);
        }

        BrowseListData product = getProduct(position);

        holder.countryText.setText(product.country);

        holder.priceText.setText(NumberFormatUtil.format(product.price));

        SpannableString name;

        // Example: sellingPoint Hot and productName Tea give Hot | Tea, with only the three
        // characters of Hot in pink.
        if (!TextUtils.isEmpty(product.sellingPoint)) {

            name = new SpannableString(product.sellingPoint + " | " + product.productName);

            name.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pink)), 0,
                    product.sellingPoint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {

            name = new SpannableString(product.productName);

        }

        holder.nameText.setText(name);

        // A new listener on each bind replaces the one left from the row's previous product, so
        // the button acts on this position's product.
        holder.detailButton.setOnClickListener(new BrowseDeleteClickListener(this, product, position));

        if (holder.productImage.getDrawable() != null) {

            Picasso.with(context).load(products.get(position).productLogo).
                    placeholder(R.drawable.ic_launcher).resizeDimen(R.dimen.product_list_logo_width, R.dimen.product_list_logo_height).into(holder.productImage);
        }

        // The flag loads on every bind; the placeholder shows until Picasso finishes, and the
        // image is resized to product_list_logo_width by product_list_logo_height.
        Picasso.with(context).load(products.get(position).countryLogo).
                placeholder(R.drawable.ic_launcher).resizeDimen(R.dimen.product_list_logo_width, R.dimen.product_list_logo_height).into(holder.countryFlag);

        int bonded = products.get(position).bonded;

        int status = products.get(position).status;

        // bonded 2 hides the badge; any other value shows it.
        if (bonded == 2) {

            holder.bondedBadge.setVisibility(View.GONE);

        } else {

            holder.bondedBadge.setVisibility(View.VISIBLE);
        }

        setStatusIcon(holder, status);

        return convertView;
    }

}
