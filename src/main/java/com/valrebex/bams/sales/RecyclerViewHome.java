/*
 * Fills a RecyclerView with one card per GetDataAdapter entry: Glide loads the entry's image from
 * its server URL into the card and the entry's title goes in the text view. Tapping a card starts
 * m_daftar_harga with the entry's code as the "int_tipe" extra. The list is kept by reference, so
 * changes made to it show only after a notify call.
 */
package com.valrebex.bams.sales;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class RecyclerViewHome extends RecyclerView.Adapter<RecyclerViewHome.ViewHolder> {

    List<GetDataAdapter> getDataAdapter;
    Context context;

    public RecyclerViewHome(List<GetDataAdapter> getDataAdapter, Context context) {
        this.getDataAdapter = getDataAdapter;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_items, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener below can read it; each bind sets a fresh listener, so a
        // recycled card opens the entry it shows now, not its earlier one.
        final GetDataAdapter getDataAdapter1 = getDataAdapter.get(position);

        Glide.with(context).load(getDataAdapter1.getImageServerUrl()).into(holder.imageView);
        holder.ImageTitleNameView.setText(getDataAdapter1.getImageTitleName());
        // buka daftar harga untuk tipe kendaraan ini
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, m_daftar_harga.class);
                i.putExtra("int_tipe", getDataAdapter1.getImageKode());
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return getDataAdapter.size();
    }

    /**
     * Looks up the title and image views once per inflated card, so binding does not search the
     * layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView ImageTitleNameView;
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ImageTitleNameView = (TextView) itemView.findViewById(R.id.ImageNameTextView);
            imageView = (ImageView) itemView.findViewById(R.id.imageHome);
        }
    }
}
