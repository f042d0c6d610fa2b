/*
 * Holds the views of one search result row; SearchResultAdapter.getView fills it once and stores
 * it in the row's tag.
 */
package com.teldetra.hixgo.views.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class SearchItemViewHolder {

  public ImageView productImage;
  public TextView title;
  public TextView price;
  public TextView bondedBadge;
  public TextView countryName;
  public ImageView countryFlag;
  public ImageView statusBadge;
  public TextView privilegeText;
}
