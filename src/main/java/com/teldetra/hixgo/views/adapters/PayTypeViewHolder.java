/*
 * Looks up the icon, name and check-mark views once for each pay-type item view, so that
 * SettleCartAdapter.bindPayType can fill them on every bind without searching the layout again.
 */
package com.teldetra.hixgo.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldetra.hixgo.R;

public class PayTypeViewHolder extends RecyclerView.ViewHolder {

  public ImageView icon;
  public TextView name;
  public TextView checkMark;

  public PayTypeViewHolder(View itemView) {
    super(itemView);

    icon = (ImageView) itemView.findViewById(R.id.iv_paytype);
    name = (TextView) itemView.findViewById(R.id.tv_paytype_name);
    checkMark = (TextView) itemView.findViewById(R.id.tv_paytype_checkmark);
  }
}
