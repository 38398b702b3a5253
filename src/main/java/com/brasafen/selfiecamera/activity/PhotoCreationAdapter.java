/*
 * Binds CreationArrayList items to grid cells. Each cell shows its formatted date text and loads
 * its image file through the shared ImageLoader, with placeholder and fallback drawables. Cells
 * are recycled through a ViewHolder stored in the view tag. updateItems swaps the backing list and
 * refreshes the grid.
 */
package com.brasafen.selfiecamera.activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasafen.selfiecamera.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PhotoCreationAdapter extends ArrayAdapter<CreationArrayList> {

    private int pcpe_id_list;
    private ArrayList<CreationArrayList> pcpe_arraylist_img_item = new ArrayList<>();
    private Context pcpe_ctx;
    private ImageLoader pcpe_imageloader;
    private DisplayImageOptions pcpe_DIO;


    /**
     * Caches both child views so recycled cells skip findViewById.
     */
    static class ViewHolder {
        TextView Title_dateformate;
        ImageView image_item;
    }

    public PhotoCreationAdapter(Context context, int textViewResourceId,
                                ArrayList<CreationArrayList> pcpe_objects_mpe) {
        super(context, textViewResourceId, pcpe_objects_mpe);

        this.pcpe_id_list = textViewResourceId;
        this.pcpe_ctx = context;
        // getView and getCount read this field, so updateItems only needs to replace it.
        this.pcpe_arraylist_img_item = pcpe_objects_mpe;

        // This is the process-wide ImageLoader instance, and displayImage needs it to have been
        // configured with init beforehand.
        pcpe_imageloader = ImageLoader.getInstance();
        // The app drawable shows while loading. Failed loads and empty URIs fall back to the
        // system gallery icon.
        pcpe_DIO = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pcpe_high_image_15).showImageOnFail(android.R.drawable.ic_menu_gallery).showImageForEmptyUri(android.R.drawable.ic_menu_gallery).build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        ViewHolder holder;
        if (v == null) {

            // The context must be an Activity; any other Context makes this cast throw
            // ClassCastException.
            LayoutInflater vi = ((Activity) pcpe_ctx).getLayoutInflater();
            v = vi.inflate(pcpe_id_list, parent, false);

            /** Creating a ViewHolder object */
            holder = new ViewHolder();
            holder.Title_dateformate = v.findViewById(R.id.pcpe_creation_dateformate);
            holder.image_item = v.findViewById(R.id.pcpe_img_grid_item);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        CreationArrayList cal = pcpe_arraylist_img_item.get(position);

        holder.Title_dateformate.setText(cal.pcpe_mtd_get_creation_toptxt());
        pcpe_imageloader.displayImage("file://" + cal.pcpe_mtd_creation_image_path(), holder.image_item,
                pcpe_DIO);

        // Each cell's height is a third of DashBoardActivity.height: 1920 gives 640 pixels. It is
        // reapplied on every bind.
        v.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DashBoardActivity.height / 3));
        return v;
    }

    @Override
    public int getCount() {
        return pcpe_arraylist_img_item.size();
    }

    /**
     * Clears the shared loader's memory and disk caches, which affects every screen using that
     * loader, not only this grid.
     */
    public void cleanMemory() {
        pcpe_imageloader.clearMemoryCache();
        pcpe_imageloader.clearDiscCache();
        pcpe_imageloader.clearDiskCache();
    }

    /**
     * Stores the new list reference without copying it. notifyDataSetChanged makes the grid call
     * getCount and getView again.
     */
    public void updateItems(ArrayList<CreationArrayList> pcpe_arraylist_img_item) {
        this.pcpe_arraylist_img_item = pcpe_arraylist_img_item;
        notifyDataSetChanged();
    }
}
