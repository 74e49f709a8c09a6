/*
 * Shows SPK records from a caller-owned list as RecyclerView rows. Each row is tinted by its
 * status code, and a tap on the row shows or hides its follow-up panel. The qualify button, the
 * history button and a long press each copy the row's keys into static global_var fields, which
 * the next step reads. Those steps are the m_penjualan_unit screen, a history dialog, or the
 * fragment's call dialog. The history dialog is filled by a Volley POST whose JSON array is parsed
 * into itemListHistory, a list that every history dialog reuses.
 */
package com.valrebex.bams.sales.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.valrebex.bams.sales.App.AppController;
import com.valrebex.bams.sales.R;
import com.valrebex.bams.sales.data.DataHistoryFollowUp;
import com.valrebex.bams.sales.data.DataListSPK;
import com.valrebex.bams.sales.fragments.FragmentPelangganSPKDO;
import com.valrebex.bams.sales.global_var;
import com.valrebex.bams.sales.m_penjualan_unit;
import com.valrebex.bams.sales.util.Server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterListSPKDO extends RecyclerView.Adapter<AdapterListSPKDO.ViewHolder> {

    private static final String TAG_SUCCESS = "success";
    private static final String TAG_MESSAGE = "message";
    Context context;
    int success;
    AlertDialog.Builder dialog;
    LayoutInflater inflater;
    View dialogView;
    FragmentPelangganSPKDO fragmentPelangganSPKDO;
    /**
     * The caller's list itself: binding reads from it, and the row-tap handler writes each
     * element's vis flag back into it.
     */
    private List<DataListSPK> items;
    private AlertDialog ad;
    private ListView lvHistoryFollowUp;
    private Button btnTutup;
    private AdapterListHistoryFollowUp adapterListHistoryFollowUp;

    /**
     * Shared by every history dialog this adapter opens; it is cleared before each fetch, and the
     * response handler appends to it.
     */
    List<DataHistoryFollowUp> itemListHistory = new ArrayList<>();

    String tag_json_obj = "json_obj_req";
    /**
     * Built once from Server.URL when the class loads.
     */
    private static String select_data_history_followup = Server.URL + "select_data_history_followup.php";

    /**
     * Looks up each row's views once per inflated row, so binding only sets values; only the views
     * found in the constructor are touched when binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView
                id,
                kode,
                nama,
                alamat,
                tvTipe,
                nmrhp,
                tvDateCreated,
                tvStatus,
                tvNmrSPK,
                tvWarna,
                tvTglFollowUp,
                tvKetFollowUp;

        Button btnLihatHistory;
        ImageButton btnQualify;

        RelativeLayout rlFollowup, rlParent;

        EditText
                et_kota,
                et_jumlah_unit,
                et_alamat,
                et_nama_customer,
                et_nomor_sosmed,
                et_grad,
                et_jabatan,
                et_hp_customer;

        public AlertDialog ad;

        AlertDialog.Builder dialog;
        View dialogView;
        TextView t_hp_sosmed;

        public String p_Alamat, p_NoHp, p_nm_lengkap, p_Kota, p_kode_cust;

        public ViewHolder(View view) {
            super(view);

            rlParent = (RelativeLayout) view.findViewById(R.id.rlParent);
            id = (TextView) view.findViewById(R.id.id);
            kode = (TextView) view.findViewById(R.id.kode);
            nama = (TextView) view.findViewById(R.id.nama);
            alamat = (TextView) view.findViewById(R.id.alamat);
            tvTipe = (TextView) view.findViewById(R.id.tvTipe);
            nmrhp = (TextView) view.findViewById(R.id.nmrhp);
            tvDateCreated = (TextView) view.findViewById(R.id.tvDateCreated);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            tvNmrSPK = (TextView) view.findViewById(R.id.tvNmrSPK);
            tvWarna = (TextView) view.findViewById(R.id.tvWarna);
            rlFollowup = (RelativeLayout) view.findViewById(R.id.rlFollowup);
            tvTglFollowUp = (TextView) view.findViewById(R.id.tvTglFollowUp);
            tvKetFollowUp = (TextView) view.findViewById(R.id.tvKetFollowUp);
            btnLihatHistory = (Button) view.findViewById(R.id.btnLihatHistory);
            btnQualify = (ImageButton) view.findViewById(R.id.btnQualify);

        }
    }

    /**
     * The context is used for colour lookups and startActivity; the fragment supplies the activity
     * for dialogs and handles the call dialog.
     */
    public AdapterListSPKDO(List<DataListSPK> items, Context context, FragmentPelangganSPKDO fragmentPelangganSPKDO) {
        this.items = items;
        this.context = context;
        this.fragmentPelangganSPKDO = fragmentPelangganSPKDO;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row XML's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_spk_aktif, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int pos) {
        holder.tvStatus.setText(items.get(pos).getCstatus());
        holder.tvNmrSPK.setText(items.get(pos).getCnmr_spk());
        // Joins customer code and opportunity number, so codes A and B display as "A / B".
        holder.kode.setText(items.get(pos).getCkode_cust() + " / " + items.get(pos).getCnmr_opp());
        holder.nama.setText(items.get(pos).getCnama_depan());
        holder.alamat.setText(items.get(pos).getCalamat_suspect());
        holder.tvTipe.setText(items.get(pos).getCtipe()+" - " + items.get(pos).getCmodel());
        holder.nmrhp.setText(items.get(pos).getCnmr_hp_suspect());
        holder.tvDateCreated.setText(items.get(pos).getDtgl_spk());
        holder.tvWarna.setText(items.get(pos).getCnm_warna());
        holder.tvTglFollowUp.setText(items.get(pos).getTgl_follow());
        holder.tvKetFollowUp.setText(items.get(pos).getKet_follow());

        // setBackgroundTintList exists only from API 21, so on older devices the row keeps its
        // layout background whatever the status.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Codes "3", "4" and "5" give red, green and orange light tints; "1", "2" and any
            // other value give white. Every branch sets a tint because holders are recycled and
            // would otherwise keep another row's colour. A null status code makes this String
            // switch throw NullPointerException.
            switch (items.get(pos).getCkode_status()) {
                case "1":
                    holder.rlParent.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.white));
                    break;
                case "2":
                    holder.rlParent.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.white));
                    break;
                case "3":
                    holder.rlParent.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.red_bg_light));
                    break;
                case "4":
                    holder.rlParent.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.green_bg_light));
                    break;
                case "5":
                    holder.rlParent.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.orange_bg_light));
                    break;
                default:
                    holder.rlParent.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.white));
                    break;
            }
        }

        holder.btnQualify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Intent carries no extras, so these static fields are how m_penjualan_unit
                // learns which record to open and in what mode; they must be set before
                // startActivity.
                global_var.new_flag = false;
                global_var.edit_flag = true;

                global_var.aksi_flag = "1";
                global_var.f_kode_cust = items.get(pos).getCkode_cust();
                global_var.f_nmr_opp = items.get(pos).getCnmr_opp();
                global_var.status_spk = items.get(pos).getCsta_spk();
                global_var.f_sta_prospek = items.get(pos).getCsta_p();
                global_var.f_nmr_spk_apm = items.get(pos).getCnmr_spk_apm();
                global_var.f_jns_model = items.get(pos).getCkat();

                // The Intent is built from the fragment's activity, which must be attached, but is
                // started through the adapter's context.
                context.startActivity(new Intent(fragmentPelangganSPKDO.getActivity(), m_penjualan_unit.class));
            }
        });

        holder.btnLihatHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The history request reads f_kode_cust from global_var when it is sent, so this
                // must be set before the dialog starts the fetch.
                global_var.f_nmr_opp = items.get(pos).getCnmr_opp();
                global_var.f_kode_cust = items.get(pos).getCkode_cust();

                dialogListHistoryFollowUp();
            }
        });

        // Restores the panel from the model's flag so a recycled holder shows this row's state,
        // not the previous row's.
        holder.rlFollowup.setVisibility(items.get(pos).isVis() ? View.VISIBLE : View.GONE);

        holder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag in the model, not only the view, so the open or closed state
                // survives scrolling and rebinding.
                items.get(pos).setVis(!items.get(pos).isVis());
                if (items.get(pos).isVis()) {
                    holder.rlFollowup.setVisibility(View.VISIBLE);
                } else {
                    holder.rlFollowup.setVisibility(View.GONE);
                }
            }
        });

        holder.rlParent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Sets the static keys first so the fragment's call dialog can tell which customer
                // and opportunity it acts on; the phone number is passed as both the second and
                // third arguments.
                global_var.f_nmr_opp = items.get(pos).getCnmr_opp();
                global_var.f_kode_cust = items.get(pos).getCkode_cust();

                fragmentPelangganSPKDO.dialogPelangganCall(
                        items.get(pos).getCalamat_suspect(),
                        items.get(pos).getCnmr_hp_suspect(),
                        items.get(pos).getCnmr_hp_suspect());

                // Returning true consumes the long press, so the ordinary click toggle does not
                // also run.
                return true;
            }
        });

        holder.tvTipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the view's selected state; only the layout decides what, if
                // anything, selected changes visually.
                if (view.isSelected()) {
                    view.setSelected(false);
                } else {
                    view.setSelected(true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void dialogListHistoryFollowUp() {
        // A fresh dialog is built on each call; getActivity() must be non-null, so the fragment
        // has to be attached.
        dialog = new AlertDialog.Builder(fragmentPelangganSPKDO.getActivity());
        inflater = fragmentPelangganSPKDO.getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.dialog_list_history_followup, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);

        // show() returns the dialog; it is kept in ad so the close button can dismiss it.
        ad = dialog.show();

        lvHistoryFollowUp = (ListView) dialogView.findViewById(R.id.lvHistoryFollowUp);

        btnTutup = (Button) dialogView.findViewById(R.id.btnTutup);

        // The new adapter wraps the same shared list, so clearing it here also removes rows left
        // from an earlier dialog before the new fetch.
        adapterListHistoryFollowUp = new AdapterListHistoryFollowUp(fragmentPelangganSPKDO.getActivity(), itemListHistory);
        lvHistoryFollowUp.setAdapter(adapterListHistoryFollowUp);
        itemListHistory.clear();
        adapterListHistoryFollowUp.notifyDataSetChanged();

        // The fetch is asynchronous, so the dialog opens empty and fills in when the response
        // arrives.
        DataHistoryFollowUpKendaraan();

        btnTutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });

    }

    private void DataHistoryFollowUpKendaraan() {
        // Clears again so the method leaves no stale rows even if it is called apart from the
        // dialog setup.
        itemListHistory.clear();
        adapterListHistoryFollowUp.notifyDataSetChanged();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                select_data_history_followup, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(VolleyLog.TAG, response.toString());

                try {
                    // The whole body must be a JSON array; anything else drops to the outer catch,
                    // which only logs, and the list stays empty.
                    JSONArray jsonArray = new JSONArray(response);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        // The per-element catch skips an entry that lacks cket or dtgl_follow, and
                        // the remaining entries still load.
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            DataHistoryFollowUp view_history = new DataHistoryFollowUp();

                            view_history.setCket(jsonObject.getString("cket"));
                            view_history.setDtgl_follow(jsonObject.getString("dtgl_follow"));

                            itemListHistory.add(view_history);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // One notify after the loop redraws all added rows; Volley delivers responses
                    // on the main thread, so touching the adapter here is allowed.
                    adapterListHistoryFollowUp.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged, so the dialog stays open and empty.
                VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters for the follow-up history request
                Map<String, String> params = new HashMap<>();
                // Posts jns "spk" and the customer code, which is read from global_var at send
                // time.
                params.put("jns", "spk");
                params.put("kode", global_var.f_kode_cust);

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
        // Sets a 600000 ms (ten-minute) timeout per attempt, with Volley's default retry count and
        // backoff multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(600000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
