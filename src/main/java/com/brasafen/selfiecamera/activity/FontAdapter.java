/*
 * Lists font asset paths for an AdapterView, one row per array entry. Each row shows a sample
 * label drawn in the typeface loaded from that path. getItem returns null, so callers identify a
 * font only by its position.
 */
package com.brasafen.selfiecamera.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brasafen.selfiecamera.R;

public class FontAdapter extends BaseAdapter {

    Context ctxa=null;
    String[] str_font = null;

    /**
     * With this constructor both fields stay null, so getCount would throw NullPointerException.
     */
    public FontAdapter() {
        ctxa = null;
        str_font = null;
    }

    public FontAdapter(Context ctxa, String[] str_font) {
        this.ctxa = ctxa;
        this.str_font = str_font;
    }

    @Override
    public int getCount() {
        return str_font.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and the recycled convertView is ignored.
        convertView = LayoutInflater.from(ctxa).inflate(R.layout.font_item, parent, false);
        TextView txt_font_item = convertView.findViewById(R.id.pcpe_txt_add_font);
        txt_font_item.setText(str_font[position]);
        // Each entry must be a path relative to the assets folder. Typeface.createFromAsset throws
        // if the font cannot be loaded.
        Typeface fNew = Typeface.createFromAsset(ctxa.getAssets(), str_font[position]);
        txt_font_item.setTypeface(fNew);
        // The row finally shows this fixed sample text in the loaded typeface.
        txt_font_item.setText("Text Font");
        return convertView;
    }
}
