/*
 * Backs list-style views with a caller's list: count and items are read straight from it and each
 * item's id is its position, while each row is Android's one-line text layout filled with the
 * string that a subclass's nama gives.
 */
package com.valrebex.bams.sales.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** The picker lists' adapter: one row per item of the given list, showing the item's name. */
public abstract class Adapter<T> extends BaseAdapter {
    private Activity activity;
    private List<T> items;

    public Adapter(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
    }

    protected abstract String nama(T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is only relabelled; a new row is inflated only when none is offered for
        // reuse.
        if (convertView == null)
            convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(nama(items.get(position)));
        return convertView;
    }
}
