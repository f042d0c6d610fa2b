/*
 * Holds the three cells of one category grid row, each with an image and a title. The views are
 * looked up once from the list_item_category view that CategoryAdapter inflates.
 */
package com.teldetra.hixgo.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldetra.hixgo.R;

public class CategoryGridHolder extends RecyclerView.ViewHolder {
    public RelativeLayout firstCell, secondCell, thirdCell;
    public TextView firstTitle, secondTitle, thirdTitle;
    public ImageView firstImage, secondImage, thirdImage;

    public CategoryGridHolder(View view) {
        super(view);

        // Each id must exist in the inflated layout; a missing id leaves the field null, and
        // binding fails when that field is used.
        firstCell = (RelativeLayout) view.findViewById(R.id.firstGridCell);
        secondCell = (RelativeLayout) view.findViewById(R.id.secondGridCell);
        thirdCell = (RelativeLayout) view.findViewById(R.id.thirdGridCell);

        // Images and titles are looked up by index, so cell n pairs with category_image_n and
        // category_title_n.
        firstImage = (ImageView) view.findViewById(R.id.category_image_1);
        secondImage = (ImageView) view.findViewById(R.id.category_image_2);
        thirdImage = (ImageView) view.findViewById(R.id.category_image_3);

        firstTitle = (TextView) view.findViewById(R.id.category_title_1);
        secondTitle = (TextView) view.findViewById(R.id.category_title_2);
        thirdTitle = (TextView) view.findViewById(R.id.category_title_3);
    }
}
