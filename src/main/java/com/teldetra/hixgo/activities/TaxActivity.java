/*
 * Shows the tax passed in the Intent, whether it is exempt, and the applicable ratio. A tap on the
 * close button finishes the screen.
 */
package com.teldetra.hixgo.activities;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.util.NumberFormatUtil;

public class TaxActivity extends BaseActivity implements View.OnClickListener {

    ImageButton closeButton;

    TextView taxAmountView;
    TextView exemptionView;
    TextView ratioView;

    @Override
    public void initViews() {
        super.initViews();

        taxAmountView = (TextView) findViewById(R.id.text_tax_amount);
        exemptionView = (TextView) findViewById(R.id.text_tax_exemption);
        ratioView = (TextView) findViewById(R.id.text_tax_ratio);
        closeButton = (ImageButton) findViewById(R.id.button_back_tax);

        closeButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Without a tax extra, the three text views keep their layout text.
        if (getIntent() != null && getIntent().hasExtra("tax")) {
            double tax = getIntent().getDoubleExtra("tax", 0);
            double taxRatio = getIntent().getDoubleExtra("tax_ratio", 0);
            taxAmountView.setText(NumberFormatUtil.format(tax));
            // A tax of 50 or less, such as 50.00, shows the exemption note and strikes through the
            // amount; 50.01 hides the note. The ratio text states the same 50 limit.
            if (tax <= 50) {
                exemptionView.setVisibility(View.VISIBLE);
                // setFlags replaces all paint flags, so anti-aliasing is passed again alongside
                // strike-through.
                taxAmountView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                exemptionView.setVisibility(View.GONE);
            }
            ratioView.setText("本商品适用税率为"+NumberFormatUtil.format(taxRatio)+"%，若订单总税额<=50元免征");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax);
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
