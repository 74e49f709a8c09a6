/*
 * Binds per-type monthly sales figures to RecyclerView cells, one DataMonthlyTipe per cell. Most
 * figures are strings put straight into their TextViews. The three-month average is the only
 * computed value, and the type's image is loaded by Glide with caching turned off.
 */
package com.valrebex.bams.sales.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrebex.bams.sales.R;
import com.valrebex.bams.sales.model.DataMonthlyTipe;

import java.util.List;

public class AdapterMonthlyTipeSales extends RecyclerView.Adapter<AdapterMonthlyTipeSales.ViewHolder> {

    List<DataMonthlyTipe> listTipe;
    Context context;

    public AdapterMonthlyTipeSales(List<DataMonthlyTipe> listTipe, Context context) {
        this.listTipe = listTipe;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_monthly_grid1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // These values are already strings and are set as is; a null reaches setText unchanged.
        holder.tvNamaTipe.setText(listTipe.get(position).getCnamaTipe());
        holder.tvBulanIni.setText(listTipe.get(position).getNthis());
        holder.tvBulanLalu.setText(listTipe.get(position).getNlast());
        holder.tvOutSpkMMKSI.setText(listTipe.get(position).getNoutstanding());
        holder.tvNilSpkMMKSI.setText(listTipe.get(position).getNbaru());
        holder.tvTotSpkMMKSI.setText(listTipe.get(position).getNtotal());

        // navg is parsed and divided by three, so "10" gives 3.333…; a non-numeric string throws
        // NumberFormatException and a null throws NullPointerException, either of which breaks
        // binding.
        Float avg = Float.parseFloat(listTipe.get(position).getNavg())/3;
        // String.format without a locale uses the device default, so 3.333 shows as "3.3", or
        // "3,3" in locales that use a decimal comma.
        holder.tvAvg3Bulan.setText(String.format("%.1f", avg));

        // Skipping both the memory and disk caches makes every bind fetch the image again; the car
        // icon shows while loading and stays if loading fails.
        Glide.with(context)
                .load(listTipe.get(position).getCimgUrl())
                .placeholder(R.drawable.ic_car_black_24dp)
                .error(R.drawable.ic_car_black_24dp)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.imgTipe);
    }

    @Override
    public int getItemCount() {
        return listTipe.size();
    }

    /**
     * Holds the cell's views, found once when the cell is inflated, so binding only sets their
     * values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView
                tvNamaTipe,
                tvBulanIni,
                tvBulanLalu,
                tvAvg3Bulan,
                tvOutSpkMMKSI,
                tvNilSpkMMKSI,
                tvTotSpkMMKSI;

        ImageView
                imgTipe;

        public ViewHolder(View view) {
            super(view);
            tvNamaTipe = (TextView) view.findViewById(R.id.tvNamaTipe);
            tvBulanIni = (TextView) view.findViewById(R.id.tvBulanIni);
            tvBulanLalu = (TextView) view.findViewById(R.id.tvBulanLalu);
            tvAvg3Bulan = (TextView) view.findViewById(R.id.tvAvg3Bulan);
            tvOutSpkMMKSI = (TextView) view.findViewById(R.id.tvOutSpkMMKSI);
            tvNilSpkMMKSI = (TextView) view.findViewById(R.id.tvNilSpkMMKSI);
            tvTotSpkMMKSI = (TextView) view.findViewById(R.id.tvTotSpkMMKSI);
            imgTipe = (ImageView) view.findViewById(R.id.imgTipe);
        }
    }
}
