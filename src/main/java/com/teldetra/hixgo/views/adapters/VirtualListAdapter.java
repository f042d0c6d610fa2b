/*
 * Drives a RecyclerView of virtual channel names with a single highlighted row. bindHolder marks
 * the row whose position equals selectedPosition and gives all other rows the plain style. setList
 * swaps the data without notifying, while setSelectedPosition rebinds every row so the old
 * highlight is cleared.
 */
package com.teldetra.hixgo.views.adapters;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.models.VirtualList;

public class VirtualListAdapter extends RecyclerView.Adapter {

    private VirtualList list;

    /**
     * Starts at 0, so the first row is highlighted until another position is set.
     */
    private int selectedPosition;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindHolder((VirtualListHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setList.
        return list == null ? 0: list.data.size();
    }

    /**
     * Does not notify the RecyclerView; call notifyDataSetChanged afterwards to show the new data.
     */
    public void setList(VirtualList virtualList) {
        this.list = virtualList;
    }

    public void bindHolder(VirtualListHolder holder, int position) {

        VirtualList.VirtualListData listData = list.data.get(position);

        holder.titleText.setText(listData.name);

        if(selectedPosition == position){

            holder.selectedMark.setVisibility(View.VISIBLE);

            holder.titleText.setTextColor(holder.titleText.getContext().getResources().getColor(R.color.pink));

            holder.rootView.setBackgroundColor(Color.WHITE);

        }else {

            holder.selectedMark.setVisibility(View.GONE);

            holder.titleText.setTextColor(holder.titleText.getContext().getResources().getColor(R.color.black));

            // Fully opaque (alpha FF) ARGB color for unselected rows; both branches set the mark,
            // text color and background because holders are recycled.
            holder.rootView.setBackgroundColor(0xFFF1F1F1);

        }
    }

    public VirtualListHolder createHolder(ViewGroup viewGroup, int position) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.virtual_channel_item, viewGroup, false);

        return new VirtualListHolder(view);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
