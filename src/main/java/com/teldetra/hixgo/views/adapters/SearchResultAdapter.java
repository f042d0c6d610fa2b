/*
 * Shows search results as list rows built from SearchProduct data. The product list starts out
 * null and is created by the first setProducts call; clear, setProducts and appendProducts then
 * change it in place and redraw. getView reuses the holder kept in a recycled row's tag, fills the
 * text and price, loads the images with Picasso, and sets badge and privilege visibility on every
 * bind, so recycled rows keep no leftovers.
 */
package com.teldetra.hixgo.views.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.models.Search.SearchData.SearchProduct;
import com.teldetra.hixgo.util.NumberFormatUtil;
import com.teldetra.hixgo.util.ViewUtils;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseAdapter {

  ArrayList<SearchProduct> products;

  Context context;

  /**
   * The list stays null here, so getCount returns 0 until setProducts is called.
   */
  public SearchResultAdapter(Context context) {
    this.context = context;
  }

  public SearchProduct getProduct(int position) {
    return products == null ? null : products.get(position);
  }

  public void clear() {
    // A null list is left as it is, with no redraw.
    if (products == null) return;
    this.products.clear();
    this.notifyDataSetChanged();
  }

  /**
   * The first call copies the argument; later calls clear and refill the existing list.
   */
  public void setProducts(ArrayList<SearchProduct> products) {
    if (this.products == null) {
      this.products = new ArrayList<SearchProduct>(products);
    } else {
      this.products.clear();
      this.products.addAll(products);

    }
    this.notifyDataSetChanged();
  }

  /**
   * Needs setProducts to have run first, because the list is null before that.
   */
  public void appendProducts(ArrayList<SearchProduct> products) {
    this.products.addAll(products);
    this.notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return products == null ? 0 : products.size();
  }

  @Override
  public Object getItem(int position) {
    return this.getProduct(position);
  }

  @Override
  public long getItemId(int position) {
    // The row id is its position.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    SearchItemViewHolder holder;
    // A view with no holder tag is treated like a missing view and replaced by a fresh inflation.
    if (convertView != null && convertView.getTag() != null) {
      holder = (SearchItemViewHolder) convertView.getTag();
    } else {
      holder = new SearchItemViewHolder();
      convertView = LayoutInflater.from(context).inflate(R.layout.item_search_result, null);
      holder.title = (TextView) convertView.findViewById(R.id.tv_title);
      holder.productImage = (ImageView) convertView.findViewById(R.id.iv_product_image);
      holder.price = (TextView) convertView.findViewById(R.id.tv_product_price);
      holder.bondedBadge = (TextView) convertView.findViewById(R.id.tv_product_bonded_badge);
      holder.countryName = (TextView) convertView.findViewById(R.id.tv_product_country);
      holder.countryFlag = (ImageView) convertView.findViewById(R.id.iv_product_country_logo);
      holder.statusBadge = (ImageView) convertView.findViewById(R.id.iv_product_status);
      holder.privilegeText = (TextView) convertView.findViewById(R.id.tv_product_privilege_desc);
      convertView.setTag(holder);
    } // end holder

    SearchProduct product = products.get(position);

    // The title comes from ViewUtils.setHighlightedText, given the selling point and the product
    // name.
    ViewUtils.setHighlightedText(holder.title, product.sellingPoint, product.productName);


    holder.price.setText(NumberFormatUtil.format(product.price));

    Picasso.with(context).load(product.productLogo).placeholder(R.drawable.default_product)
            .resizeDimen(R.dimen.product_list_logo_width, R.dimen.product_list_logo_height)
            .into(holder.productImage);

    // A bonded value of 1 shows the badge; any other value hides it.
    if (product.bonded == 1) {
      holder.bondedBadge.setVisibility(View.VISIBLE);
    } else {
      holder.bondedBadge.setVisibility(View.GONE);
    }

    holder.countryName.setText(product.country);
    // The country flag is center-cropped to 20 by 20 pixels, uses the launcher icon as its
    // placeholder, and loads without a fade.
    Picasso.with(context).load(product.countryLogo).placeholder(R.mipmap.ic_launcher)
            .noFade().centerCrop()
            .resize(20, 20).into(holder.countryFlag);

    // Statuses 2 and 3 each show their own badge image; every other status hides the badge.
    if (product.status == 2) {
      holder.statusBadge.setVisibility(View.VISIBLE);
      holder.statusBadge.setImageResource(R.drawable.search_status_sold);
    } else if (product.status == 3) {
      holder.statusBadge.setVisibility(View.VISIBLE);
      holder.statusBadge.setImageResource(R.drawable.product_status_unshelve);
    } else {
      holder.statusBadge.setVisibility(View.GONE);
    }

    // The privilege text appears only when both parts are non-empty, on two lines. For example, up
    // "A" and down "B" show "A" on one line and "B" below it.
    if (!TextUtils.isEmpty(product.privilegeUp) && !TextUtils.isEmpty(product.privilegeDown)) {
      holder.privilegeText.setVisibility(View.VISIBLE);
      holder.privilegeText.setText(product.privilegeUp + '\n' + product.privilegeDown);
    } else {
      holder.privilegeText.setVisibility(View.GONE);
    }

    return convertView;
  }
}
