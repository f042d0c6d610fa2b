/*
 * Shows one product image, loaded from a URL or a drawable resource given in the arguments, with
 * an optional click listener. onCreateView sets rootView directly, binds the image view and calls
 * initData itself, so loading happens during view creation. setClickListener only takes effect
 * when it is called before the view is created, because the listener is attached only in initData.
 */
package com.teldetra.hixgo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.teldetra.hixgo.R;

public class ProductImageFragment extends BaseStateFragment {



    int navImageResourceId;

    String productImageUrl;
    String productVideoUrl;

    ImageView productImageView;

    private View.OnClickListener clickListener;

    public static ProductImageFragment newInstance(Bundle bundle) {
        ProductImageFragment fragment = new ProductImageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {
            productImageUrl = args.getString("product_image_url", null);
            productVideoUrl = args.getString("product_video_url", null);
            // -1 marks a missing resource id.
            navImageResourceId = args.getInt("nav_image_resource_id", -1);
        }

        // A URL wins over a resource id; with neither, nothing is loaded and the layout's image
        // stays.
        if (productImageUrl != null) {
            // Shows the default product drawable while the URL loads, and the loaded image appears
            // without a fade.
            Picasso.with(getActivity())
                    .load(productImageUrl)
                    .placeholder(R.drawable.default_product)
                    .noFade().into(productImageView);
        } else if (navImageResourceId > -1) {
            Picasso.with(getActivity()).load(navImageResourceId).noFade().into(productImageView);
        }

        if (clickListener != null) {
            productImageView.setOnClickListener(clickListener);
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_product_image, null);
        productImageView = (ImageView) rootView.findViewById(R.id.product_image_nav);
        // Runs after productImageView is bound, since initData loads into it.
        initData();
        return rootView;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
