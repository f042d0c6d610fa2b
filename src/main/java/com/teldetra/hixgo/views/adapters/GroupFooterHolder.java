/*
 * View cache for one group footer row. It groups the name, count, state and time texts with the
 * price breakdown (products, tax, postage, total), a check hint, a buy message and two buttons.
 */
package com.teldetra.hixgo.views.adapters;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds per-row view references; it has no logic and every field starts null.
 */
class GroupFooterHolder
{
    Button actionButton;
    LinearLayout actionLayout;
    TextView countView;
    TextView detailView;
    TextView nameView;
    TextView priceView;
    TextView stateView;
    TextView timeView;
    TextView checkHintView;
    TextView productsPriceView;
    TextView taxPriceView;
    LinearLayout taxLayout;
    TextView totalPriceView;
    TextView postageView;
    TextView buyMsgView;
    Button buyButton;

    GroupFooterHolder()
    {
    }
}
