/*
 * Backs a list or grid with an array of drawable IDs: for each position it inflates the shaderitem
 * layout and shows the drawable at that index.
 */
package com.brasafen.selfiecamera.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brasafen.selfiecamera.R;

public class ShaderAdapter extends BaseAdapter {
    int[] int_shader = null;
    Context ctxa = null;

    public ShaderAdapter(Context cxt, int[] int_s) {
        ctxa = cxt;
        int_shader = int_s;
    }

    /**
     * Leaves both fields null, so getCount and getView need the two-argument form.
     */
    public ShaderAdapter() {
    }

    public int getCount() {
        return int_shader.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a new row on every call, ignoring the recycled convertView.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(ctxa);
        convertView = inflater.inflate(R.layout.shaderitem, parent, false);
        ImageView img_pcpe_addtxt_color = convertView.findViewById(R.id.pcpe_img_add_txt_color);
        img_pcpe_addtxt_color.setImageResource(int_shader[position]);
        return convertView;
    }
}
