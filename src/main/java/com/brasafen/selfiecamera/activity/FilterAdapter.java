/*
 * Fills a RecyclerView with one cell for each background resource id in the filter list. Each cell
 * is inflated from a layout and painted with that resource. A tap reports the cell's adapter
 * position to the listener given at construction, and the caller maps that position back to a
 * filter.
 */
package com.brasafen.selfiecamera.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasafen.selfiecamera.GPUImageFilterTools;
import com.brasafen.selfiecamera.R;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.MyViewHolder> {

    /**
     * Callback that gets the tapped cell's position, which is also its index into bgIds.
     */
    interface OnFilterListClick
    {
        void onFilterItemClick(int filter);
    }

    /**
     * This default list is replaced by the constructor argument before any use.
     */
    private GPUImageFilterTools.FilterList filterList = new GPUImageFilterTools.FilterList();
    private OnFilterListClick onFilterListClick;


    public FilterAdapter(GPUImageFilterTools.FilterList filterList, OnFilterListClick onFilterListClick) {
        this.filterList = filterList;
        this.onFilterListClick = onFilterListClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The position indexes bgIds directly, and getItemCount keeps it within the list's bounds.
        holder.imgFilterView.setBackgroundResource(filterList.bgIds.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this cell was bound, not a filter object.
                onFilterListClick.onFilterItemClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // The number of cells equals the size of bgIds, so a list passed with a null bgIds throws
        // here.
        return filterList.bgIds.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imgFilterView;

        public MyViewHolder(View view) {
            super(view);
            imgFilterView = view.findViewById(R.id.imgFilterView);
        }

    }
}
