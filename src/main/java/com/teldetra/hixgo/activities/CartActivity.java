/*
 * Shows the cart by placing a CartFragment into the fl_content container under a fixed title.
 */
package com.teldetra.hixgo.activities;

import android.os.Bundle;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.fragments.CartFragment;

public class CartActivity extends BaseTitleBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        titleText.setText("购物车");
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // replace leaves a single fragment in the container, and commitAllowingStateLoss avoids
        // the exception that commit throws once state is saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new CartFragment()).commitAllowingStateLoss();
    }
}
