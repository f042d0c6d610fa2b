/*
 * Shows a product image, loaded from a URL or a drawable resource given in the arguments, plus a
 * play button when a video URL is present. Tapping play starts PlayVideoActivity with that URL.
 * onCreateView sets rootView directly, binds both views and calls initData itself. setListeners
 * attaches the play click, and initData sets the button's visibility.
 */
package com.teldetra.hixgo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.PlayVideoActivity;

public class ProductMediaFragment extends BaseStateFragment {


    int navImageResourceId;

    String productImageUrl;
    String productVideoUrl;

    ImageView productImageView;
    ImageView playButton;

    private View.OnClickListener clickListener;

    private void onPlayClick(View view) {
        Intent intent = new Intent(getActivity(), PlayVideoActivity.class);
        // Passed under the same key the URL was read from in the arguments.
        intent.putExtra("product_video_url", productVideoUrl);
        startActivity(intent);
    }

    public static ProductMediaFragment newInstance(Bundle bundle) {
        ProductMediaFragment fragment = new ProductMediaFragment();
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

        // TextUtils.isEmpty counts both null and "" as empty, so a missing video argument hides
        // the button.
        if (!TextUtils.isEmpty(productVideoUrl)) {
            playButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlayClick(v);
            }
        });
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_product_media, null);
        productImageView = (ImageView) rootView.findViewById(R.id.product_image);
        // Bound before initData, which sets its visibility, and before setListeners attaches its
        // click handler.
        playButton = (ImageView) rootView.findViewById(R.id.play_button);
        initData();
        return rootView;
    }
}
