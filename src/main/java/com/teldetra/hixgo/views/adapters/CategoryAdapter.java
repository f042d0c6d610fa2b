/*
 * Shows a category page as a flat RecyclerView list built from nested categories. setChildren
 * turns each top category into a title row, followed by grid rows of at most three subcategories.
 * Row type is decided by whether the row has a name. Binding fills the title text or up to three
 * image cells. Taps, throttled to the first per 500 ms, open CategoryProductsActivity with the
 * tapped category's id, name and banner.
 */
package com.teldetra.hixgo.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.jakewharton.rxbinding.view.RxView;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.CategoryProductsActivity;
import com.teldetra.hixgo.models.VirtualList;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Flattened display rows; a title row holds a category's own fields and no children, while a
     * grid row has no name and 1 to 3 children.
     */
    private ArrayList<VirtualList.VirtualListData.Child> rows = new ArrayList<>();
    /**
     * Kept by reference and read only when rows are rebuilt.
     */
    private ArrayList<VirtualList.VirtualListData.Child> sourceChildren;
    private Context context;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    private void openCategory(VirtualList.VirtualListData.Child child) {
        Intent intent = new Intent(context, CategoryProductsActivity.class);
        intent.putExtra("category_id", child.id);
        intent.putExtra("category_name", child.name);
        intent.putExtra("category_banner", child.banner);
        context.startActivity(intent);
    }

    /**
     * The title row is a copy that holds the category's id, name and banner, which is all
     * openCategory reads.
     */
    private void onItemClicked(int index, Void v) {
        openCategory(rows.get(index));
    }

    /**
     * The three cell handlers behave the same; each one is attached to a different cell.
     */
    private void onChildTapped(VirtualList.VirtualListData.Child child, Void i) {
        openCategory(child);
    }

    private void onChildClicked(VirtualList.VirtualListData.Child child, Void v) {
        openCategory(child);
    }

    final void onChildPressed(VirtualList.VirtualListData.Child child, Void v) {
        openCategory(child);
    }

    /**
     * For a category with 7 children this adds a title row and then grid rows of [0–2], [3–5] and
     * [6]; with 6 children it adds two full rows, and with none it adds only the title row.
     */
    private void rebuildRows() {
        rows.clear();

        for (int i = 0; i < sourceChildren.size(); i++) {
            VirtualList.VirtualListData.Child ch = sourceChildren.get(i);

            // insert title into rows
            VirtualList.VirtualListData.Child rowItem = new VirtualList().new VirtualListData().new Child();
            rowItem.banner = ch.banner;
            rowItem.code = ch.code;
            rowItem.id = ch.id;
            rowItem.logo = ch.logo;
            rowItem.name = ch.name;
            rows.add(rowItem);

            // insert children into rows
            int rowCount = (ch.children.size() % 3 == 0) ? ch.children.size() / 3 : ch.children.size() / 3 + 1;
            int lastRowItemCount = ch.children.size() % 3;

            if (ch.children.size() % 3 == 0) {
                for (int j = 0; j < rowCount; j++) {
                    VirtualList.VirtualListData.Child rowItemChildren = new VirtualList().new VirtualListData().new Child();
                    // The sublist is copied so that the grid row does not stay a view onto the
                    // source list; grid rows need a new Child to have a non-null children list.
                    rowItemChildren.children.addAll(new ArrayList<>(sourceChildren.get(i).children.subList(j * 3, (j * 3) + 3)));
                    rows.add(rowItemChildren);
                }
            } else {
                for (int j = 0; j < rowCount; j++) {
                    VirtualList.VirtualListData.Child rowItemChildren = new VirtualList().new VirtualListData().new Child();
                    if (j == rowCount - 1) {
                        // The last row takes only the remainder: with 7 children, j = 2 covers
                        // indices 6 to 7, that is one child.
                        rowItemChildren.children.addAll(new ArrayList<>(sourceChildren.get(i).children.subList(j * 3, (j * 3) + lastRowItemCount)));
                    } else {
                        rowItemChildren.children.addAll(new ArrayList<>(sourceChildren.get(i).children.subList(j * 3, (j * 3) + 3)));
                    }
                    rows.add(rowItemChildren);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a title row, because only title rows copy a name; type 2 marks a grid row
        // with an empty name.
        return TextUtils.isEmpty(rows.get(position).name) ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1, in practice 2, gets the grid layout.
        switch (viewType) {
            case 1:
                return new CategoryTitleHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_header, parent, false));
            default:
                return new CategoryGridHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_category, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CategoryTitleHolder) {
            ((CategoryTitleHolder)holder).titleView.setText(rows.get(position).name);

            // A new click subscription is made each time this holder is bound; throttleFirst
            // passes only the first tap in every 500 ms window.
            RxView.clicks(((CategoryTitleHolder) holder).titleView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(v -> onItemClicked(position, v));
        } else if (holder instanceof CategoryGridHolder) {
            ((CategoryGridHolder)holder).firstCell.setVisibility(View.VISIBLE);
            ((CategoryGridHolder)holder).secondCell.setVisibility(View.INVISIBLE);
            ((CategoryGridHolder)holder).thirdCell.setVisibility(View.INVISIBLE);

            // Before this loop the second and third cells are made invisible, keeping their space,
            // so a last row with one or two children leaves the remaining cells blank but aligned.
            for (int k = 0; k < rows.get(position).children.size(); k++) {
                VirtualList.VirtualListData.Child child = rows.get(position).children.get(k);

                // A grid row holds at most three children, so the k values 0 to 2 cover every
                // child.
                if (k == 0) {
                    ((CategoryGridHolder)holder).firstCell.setVisibility(View.VISIBLE);
                    // The image request runs only for a non-empty logo; an empty one clears the reused image.
                    if (!TextUtils.isEmpty(child.logo)) {
                        Picasso.with(context)
                                .load(child.logo)
                                .centerCrop()
                                .resizeDimen(R.dimen.category_logo_width, R.dimen.category_logo_height)
                                .noFade()
                                .placeholder(R.drawable.error_image)
                                .into(((CategoryGridHolder)holder).firstImage);
                    } else {
                        // Cancelling stops a pending load for the child previously bound to this
                        // reused view from filling it afterwards.
                        Picasso.with(context).cancelRequest(((CategoryGridHolder)holder).firstImage);
                        ((CategoryGridHolder)holder).firstImage.setImageDrawable(null);
                    }

                    ((CategoryGridHolder)holder).firstTitle.setText(rows.get(position).children.get(k).name);

                    // Clicks on each cell open that cell's child, captured for this bind.
                    RxView.clicks(((CategoryGridHolder)holder).firstCell)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(v -> onChildPressed(child, v));

                } else if (k == 1) {
                    ((CategoryGridHolder)holder).secondCell.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(child.logo)) {
                        Picasso.with(context)
                                .load(child.logo)
                                .centerCrop()
                                .placeholder(R.drawable.error_image)
                                .resizeDimen(R.dimen.category_logo_width, R.dimen.category_logo_height)
                                .noFade()
                                .into(((CategoryGridHolder)holder).secondImage);
                    } else {
                        Picasso.with(context).cancelRequest(((CategoryGridHolder)holder).secondImage);
                        ((CategoryGridHolder)holder).secondImage.setImageDrawable(null);
                    }

                    ((CategoryGridHolder)holder).secondTitle.setText(rows.get(position).children.get(k).name);

                    RxView.clicks(((CategoryGridHolder)holder).secondCell)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(v -> onChildTapped(child, v));

                } else if (k == 2) {
                    ((CategoryGridHolder)holder).thirdCell.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(child.logo)) {
                        Picasso.with(context)
                                .load(child.logo)
                                .centerCrop()
                                .resizeDimen(R.dimen.category_logo_width, R.dimen.category_logo_height)
                                .noFade()
                                .placeholder(R.drawable.error_image)
                                .into(((CategoryGridHolder)holder).thirdImage);
                    } else {
                        Picasso.with(context).cancelRequest(((CategoryGridHolder)holder).thirdImage);
                        ((CategoryGridHolder)holder).thirdImage.setImageDrawable(null);
                    }

                    ((CategoryGridHolder)holder).thirdTitle.setText(rows.get(position).children.get(k).name);

                    RxView.clicks(((CategoryGridHolder)holder).thirdCell)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(v -> onChildClicked(child, v));
                }
            }
        }
    }

    /**
     * The category list must be non-null. Rows are rebuilt, but the RecyclerView is not notified,
     * so a caller changing data after it is attached must notify it.
     */
    public void setChildren(ArrayList<VirtualList.VirtualListData.Child> children) {
        sourceChildren = children;
        rebuildRows();
    }
}
