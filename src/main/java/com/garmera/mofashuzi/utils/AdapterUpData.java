/*
 * Supplies a ListView with one row per string in the list it is given, inflating item_updata and
 * writing the string into that layout's tv text view. A null list yields zero rows, and inflated
 * rows are reused through a ViewHolder kept in each row's tag.
 */
package com.garmera.mofashuzi.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmera.mofashuzi.R;

import java.util.ArrayList;

public class AdapterUpData extends BaseAdapter {

    private Context context;
    private ArrayList<String> items;

    public AdapterUpData(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled convertView already carries its ViewHolder in its tag, so inflation and
        // findViewById run only the first time a row view is created.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_updata, null);
            viewHolder.tv = convertView.findViewById(R.id.tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv.setText(items.get(position));
        return convertView;
    }

    class ViewHolder {
        private TextView tv;
    }
}
