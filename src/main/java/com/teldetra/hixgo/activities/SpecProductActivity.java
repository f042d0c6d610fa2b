/*
 * Lets the user pick one value of a product's first spec and add the matching product to the cart.
 * initData reads the SpecProduct from the Intent and adds one RadioButton per value to a
 * FlowLayout. A value is enabled only when some product's underscore-separated specIds contain its
 * id and that product's status is 1. The first enabled value is checked at start, and later taps
 * go through onSpecChecked. selectProduct stores the match in selectedProduct and shows its price
 * and logo, and the buy button adds that product through ApiClient.
 */
package com.teldetra.hixgo.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.models.ProductDetail;
import com.teldetra.hixgo.util.DensityUtils;
import com.teldetra.hixgo.util.NumberFormatUtil;
import com.teldetra.hixgo.views.widgets.FlowLayout;

import java.util.ArrayList;

public class SpecProductActivity extends BaseActivity {

    FlowLayout specFlowLayout;
    ImageView productImage;
    TextView priceText;
    ImageButton backButton;
    Button buyButton;

    /**
     * The one checked button. The code unchecks the previous button itself in onSpecChecked. It
     * stays null when no value is enabled.
     */
    RadioButton selectedSpecButton;

    ProductDetail.ProductDetailData.SpecProduct specProduct;
    /**
     * The product that is shown and bought; it is null until an enabled value has been selected.
     */
    ProductDetail.ProductDetailData.SpecProduct.Product selectedProduct;

    @Override
    public void initViews() {
        super.initViews();
        specFlowLayout = (FlowLayout) findViewById(R.id.spec_flow_layout);
        productImage = (ImageView) findViewById(R.id.image_product);
        priceText = (TextView) findViewById(R.id.text_price);
        backButton = (ImageButton) findViewById(R.id.button_back_product);
        buyButton = (Button) findViewById(R.id.button_product_buy);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        backButton.setOnClickListener(SpecProductBackClickListener.create(this));
        buyButton.setOnClickListener(SpecProductBuyClickListener.create(this));
    }

    @Override
    public void initData() {
        super.initData();
        specProduct = (ProductDetail.ProductDetailData.SpecProduct)
                getIntent().getSerializableExtra("product_spec");
        // With no spec data, no buttons are built and selectedProduct stays null, so the buy
        // button sends nothing.
        if (specProduct == null || specProduct.spec == null || specProduct.spec.size() <= 0) {
            return;
        }

        // Only the values of the first spec get buttons; any further specs are ignored.
        ArrayList<ProductDetail.ProductDetailData.SpecProduct.Spec.SpecValue> specList =
                specProduct.spec.get(0).specValue;
        ProductDetail.ProductDetailData.SpecProduct.Spec.SpecValue spec;
        RadioButton button;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Gives an 8dp right margin and a 6dp bottom margin, converted to pixels for this screen.
        // The same params object is reused for every button.
        params.setMargins(0, 0,
                DensityUtils.dpToPx(getApplicationContext(), 8),
                DensityUtils.dpToPx(getApplicationContext(), 6));
        ProductDetail.ProductDetailData.SpecProduct.Product product;
        boolean isEnabled;
        for (int i = 0; i < specList.size(); i++) {
            spec = specList.get(i);
            // Inflated with no parent, so the params passed to addView below decide its layout.
            button = (RadioButton) LayoutInflater.from(this).inflate(R.layout.spec_item_view, null);
            button.setText(spec.value);

            product = findProductBySpecValue(spec.id);

            // status 1 marks a product that can be chosen
            isEnabled = product != null && product.status == 1;
            // A value with no matching product is disabled as well.
            button.setEnabled(isEnabled);
            // Only the first enabled value is preselected. For example, values A (disabled), B and
            // C (enabled) leave B checked and show B's product.
            if (selectedSpecButton == null && isEnabled) {
                selectedSpecButton = button;
                selectProduct(spec.id);
                button.setChecked(true);
            }
            button.setOnClickListener(SpecValueClickListener.create(this, button, spec));

            specFlowLayout.addView(button, params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spec_product);
    }

    /**
     * Splits each product's specIds on '_' and compares each part with value as a string. For
     * example, "12_30" matches 12 and 30 but not 3. Returns the first matching product in list
     * order, or null if none matches.
     */
    private ProductDetail.ProductDetailData.SpecProduct.Product findProductBySpecValue(int value) {
        ProductDetail.ProductDetailData.SpecProduct.Product product;
        String[] specValues;
        for (int i = 0; i < specProduct.product.size(); i++) {
            product = specProduct.product.get(i);
            specValues = product.specIds.split("_");

            for (String specId : specValues) {
                if (TextUtils.equals(specId, "" + value)) {
                    return specProduct.product.get(i);
                }
            }
        }

        return null;
    }

    final void onSpecChecked(RadioButton button,
                             ProductDetail.ProductDetailData.SpecProduct.Spec.SpecValue spec,
                             View view) {
        // Tapping the button that is already checked does nothing. Otherwise the old button is
        // unchecked, this one becomes the selection, and its product is loaded.
        if (selectedSpecButton != view) {
            selectedSpecButton.setChecked(false);
            selectedSpecButton = button;

            selectProduct(spec.id);
        }
    }

    /**
     * The first matching product wins, the one findProductBySpecValue checked as enabled. With no
     * match, the previous selectedProduct is kept.
     */
    private void selectProduct(int value) {
        ProductDetail.ProductDetailData.SpecProduct.Product product;
        String[] specValues;
        products:
        for (int i = 0; i < specProduct.product.size(); i++) {
            product = specProduct.product.get(i);
            specValues = product.specIds.split("_");

            for (String specId : specValues) {
                if (TextUtils.equals(specId, "" + value)) {
                    selectedProduct = specProduct.product.get(i);
                    break products;
                }
            }
        }

        if (selectedProduct != null) {
            priceText.setText("￥" + NumberFormatUtil.format(selectedProduct.price));

            // The logo is resized to the spec logo dimension resources and then center-cropped, so
            // the ImageView always gets a bitmap of that fixed size.
            Picasso.with(this)
                    .load(selectedProduct.productLogo)
                    .placeholder(R.drawable.default_photo)
                    .noFade()
                    .resizeDimen(R.dimen.product_spec_logo_width, R.dimen.product_spec_logo_height)
                    .centerCrop()
                    .into(productImage);
        }
    }

    void onBuyButtonClick(View view) {
        addToCart();
    }

    final void onBackButtonClick(View view) {
        this.finish();
    }

    /**
     * Adds quantity 1 of the current selection; with none (no value on sale), nothing is added.
     */
    private void addToCart() {
        if (selectedProduct == null) {
            return;
        }
        ApiClient.getInstance()
                .addCartItem(selectedProduct.productId, 1,
                        new AddToCartSubscriber(this, this));
    }

}
