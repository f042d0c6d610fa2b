/*
 * Shows a centered dialog where the user types a code and exchanges it for a coupon through
 * ApiClient.addCoupon, which reports back to a CashCouponSubscriber. The cancel button just closes
 * the screen.
 */
package com.teldetra.hixgo.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ApiClient;

public class CashCouponActivity extends BaseActivity implements View.OnClickListener {

    private Button backButton;
    private EditText codeEditText;
    private Button exchangeButton;
    public final int couponType = 1;

    /**
     * The only check made before this call is that the code is non-empty; the server's answer goes
     * to the subscriber.
     */
    private void exchangeCoupon(String couponCode) {
        ApiClient.getInstance().addCoupon(couponCode, new CashCouponSubscriber(this, this));
    }

    @Override
    public void initViews() {
        super.initViews();
        backButton = (Button) findViewById(R.id.cancel_button);
        exchangeButton = (Button) findViewById(R.id.exchange_button);
        codeEditText = (EditText) findViewById(R.id.code_edittext);

        backButton.setOnClickListener(this);
        exchangeButton.setOnClickListener(this);

        // Fake bold draws bold text on the button's paint without needing a bold typeface.
        backButton.getPaint().setFakeBoldText(true);
        exchangeButton.getPaint().setFakeBoldText(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_coupon);
        // Centering the window keeps this dialog-style screen in the middle of the display.
        this.getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                finish();
                break;
            case R.id.exchange_button:
                String code = codeEditText.getText().toString();
                // An empty code never reaches the server; the user gets a centered toast instead.
                if (!TextUtils.isEmpty(code)) {
                    exchangeCoupon(code);
                } else {
                    Toast toast = Toast.makeText(this, "兑换码不正确", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
        }
    }
}
