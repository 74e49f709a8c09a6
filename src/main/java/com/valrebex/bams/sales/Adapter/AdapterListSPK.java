/*
 * Drives a RecyclerView of DataListSPK records. Each card gets a status color and a follow-up
 * section that opens and closes on tap. btnQualify copies the row's keys into static global_var
 * fields and starts m_penjualan_unit. A long press sets the same keys and asks the fragment for
 * its call dialog. btnLihatHistory opens a dialog whose list is filled by a POST request. That
 * dialog and its request share itemListHistory and adapterListHistoryFollowUp, and the request
 * reads global_var.f_kode_cust, so that field must be set before dialogListHistoryFollowUp runs.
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
import com.valrebex.bams.sales.fragments.FragmentPelangganSPK;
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

public class AdapterListSPK extends RecyclerView.Adapter<AdapterListSPK.ViewHolder> {
    /**
     * Backing list for the history dialog; it is reused for every dialog and cleared each time one
     * opens.
     */
    List<DataHistoryFollowUp> itemListHistory = new ArrayList<>();

    FragmentPelangganSPK fragmentPelangganSPK;

    LayoutInflater inflater;
    AlertDialog.Builder dialog;
    View dialogView;
    private AlertDialog ad;
    private static final String TAG_SUCCESS="success";
    private static final String TAG_MESSAGE="message";
    /**
     * Tag sent with each history request to the app-wide Volley queue.
     */
    String tag_json_obj = "json_obj_req";

    /**
     * History endpoint, formed by appending the script name to Server.URL.
     */
    private static String select_data_history_followup = Server.URL + "select_data_history_followup.php";
    private Button btnTutup;
    private ListView lvHistoryFollowUp;
    private AdapterListHistoryFollowUp adapterListHistoryFollowUp;
    int success;
    Context context;
    private List<DataListSPK> items;

    /**
     * Holds the view lookups for one card, so onBindViewHolder does not call findViewById on every
     * bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlParent;
        TextView id,kode,nama,alamat,tvTipe,t_hp_sosmed, nmrhp,tvDateCreated, tvStatus,tvNmrSPK,tvWarna,tvTglFollowUp,tvKetFollowUp;
        RelativeLayout rlFollowup;
        ImageButton btnEdit,btnQualify;
        Button btnLihatHistory;
        EditText et_alamat, et_grad, et_jabatan, et_kota, et_nomor_sosmed, et_hp_customer, et_nama_customer, et_jumlah_unit;
        public AlertDialog ad;
        AlertDialog.Builder dialog;
        View dialogView;

        public String p_kode_cust;
        public String p_nm_lengkap;
        public String p_Alamat;
        public String p_Kota;
        public String p_NoHp;


        public ViewHolder(View itemView) {
            super(itemView);
            rlParent = (RelativeLayout) itemView.findViewById(R.id.rlParent);
            id = (TextView) itemView.findViewById(R.id.id);
            kode = (TextView) itemView.findViewById(R.id.kode);
            nama = (TextView) itemView.findViewById(R.id.nama);
            alamat = (TextView) itemView.findViewById(R.id.alamat);
            tvTipe = (TextView) itemView.findViewById(R.id.tvTipe);
            nmrhp = (TextView) itemView.findViewById(R.id.nmrhp);
            tvDateCreated = (TextView) itemView.findViewById(R.id.tvDateCreated);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
            tvNmrSPK = (TextView) itemView.findViewById(R.id.tvNmrSPK);
            tvWarna = (TextView) itemView.findViewById(R.id.tvWarna);

            rlFollowup = (RelativeLayout) itemView.findViewById(R.id.rlFollowup);
            tvTglFollowUp = (TextView) itemView.findViewById(R.id.tvTglFollowUp);
            tvKetFollowUp = (TextView) itemView.findViewById(R.id.tvKetFollowUp);
            btnLihatHistory = (Button) itemView.findViewById(R.id.btnLihatHistory);

            btnQualify = (ImageButton) itemView.findViewById(R.id.btnQualify);
        }
    }

    public AdapterListSPK(List<DataListSPK> items, Context context, FragmentPelangganSPK fragmentPelangganSPK) {
        this.items = items;
        this.context = context;
        this.fragmentPelangganSPK = fragmentPelangganSPK;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row RecyclerView layout params
        // without adding it to the parent twice.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_spk_aktif, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int pos) {

        // Every field is set on each bind because holders are recycled and would otherwise show
        // the previous item's text.
        viewHolder.tvStatus.setText(items.get(pos).getCstatus());
        viewHolder.tvNmrSPK.setText(items.get(pos).getCnmr_spk());
        // Customer code and opportunity number are joined by " / "; for example "C01" and "17"
        // give "C01 / 17".
        viewHolder.kode.setText(items.get(pos).getCkode_cust()+" / "+items.get(pos).getCnmr_opp());;
        viewHolder.nama.setText(items.get(pos).getCnama_depan());
        viewHolder.alamat.setText(items.get(pos).getCalamat_suspect());
        // Type and model are joined by " - ", so "A" and "B" show as "A - B".
        viewHolder.tvTipe.setText(items.get(pos).getCtipe()+" - "+items.get(pos).getCmodel());
        viewHolder.nmrhp.setText(items.get(pos).getCnmr_hp_suspect());
        viewHolder.tvDateCreated.setText(items.get(pos).getDtgl_spk());
        viewHolder.tvWarna.setText(items.get(pos).getCnm_warna());

        viewHolder.tvTglFollowUp.setText(items.get(pos).getTgl_follow());
        viewHolder.tvKetFollowUp.setText(items.get(pos).getKet_follow());

        // setBackgroundTintList exists only from API 21, so older devices keep the layout's own
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Status "3" tints red_bright and "4" tints green_bright; "1", "2", "5" and any other
            // value tint white, which also clears a color left by a recycled holder.
            switch (items.get(pos).getCkode_status()) {
                case "1":
                    viewHolder.rlParent.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.white));
                    break;
                case "2":
                    viewHolder.rlParent.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.white));
                    break;
                case "3":
                    viewHolder.rlParent.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.red_bright));
                    break;
                case "4":
                    viewHolder.rlParent.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.green_bright));
                    break;
                case "5":
                    viewHolder.rlParent.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.white));
                    break;
                default:
                    viewHolder.rlParent.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.white));
            }
        }

        // Switches global_var to edit mode and copies the row's keys there, because the Intent
        // below carries no extras for the next screen.
        viewHolder.btnQualify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                global_var.new_flag = false;
                global_var.edit_flag = true;
                global_var.aksi_flag = "1";

                global_var.f_kode_cust = items.get(pos).getCkode_cust();
                global_var.f_nmr_opp = items.get(pos).getCnmr_opp();
                global_var.status_spk = items.get(pos).getCsta_spk();

                global_var.f_sta_prospek = items.get(pos).getCsta_p();
                global_var.f_nmr_spk_apm = items.get(pos).getCnmr_spk_apm();
                global_var.f_jns_model = items.get(pos).getCkat();

                // The Intent is built from the fragment's activity and started through the context
                // given to the constructor.
                context.startActivity(new Intent(fragmentPelangganSPK.getActivity(), m_penjualan_unit.class));
            }
        });
        // Stores the row's opportunity and customer code before the dialog opens, because the
        // history request reads the code from global_var.
        viewHolder.btnLihatHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                global_var.f_nmr_opp = items.get(pos).getCnmr_opp();
                global_var.f_kode_cust = items.get(pos).getCkode_cust();

                dialogListHistoryFollowUp();
            }
        });

        // Visibility is taken from the item's vis flag rather than from the view, so an expanded
        // card stays expanded after scrolling and recycling.
        viewHolder.rlFollowup.setVisibility(items.get(pos).isVis() ? View.VISIBLE : View.GONE);
        viewHolder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag on the data item, then mirrors it on this holder directly instead
                // of rebinding the row.
                items.get(pos).setVis(!items.get(pos).isVis());

                if (items.get(pos).isVis()) {
                    viewHolder.rlFollowup.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.rlFollowup.setVisibility(View.GONE);
                }
            }
        });

        // Sets the same global keys as the other actions, then passes the row's address and phone
        // data to the fragment's call dialog.
        viewHolder.rlParent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                global_var.f_nmr_opp = items.get(pos).getCnmr_opp();
                global_var.f_kode_cust = items.get(pos).getCkode_cust();

                fragmentPelangganSPK.dialogPelangganCall(items.get(pos).getCalamat_suspect(), items.get(pos).getCnmr_hp_suspect(), items.get(pos).getCnmr_hp_suspect());
                // Returning true consumes the long press, so the plain click listener does not
                // also fire.
                return true;
            }
        });

        viewHolder.tvTipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips tvTipe's selected state.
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
        // The dialog is built from the fragment's activity, which is non-null only while the
        // fragment is attached.
        dialog = new AlertDialog.Builder(fragmentPelangganSPK.getActivity());
        inflater = fragmentPelangganSPK.getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.dialog_list_history_followup, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);

        // show() creates and displays the dialog; the returned AlertDialog is kept so btnTutup can
        // dismiss it.
        ad = dialog.show();
        lvHistoryFollowUp = (ListView) dialogView.findViewById(R.id.lvHistoryFollowUp);
        btnTutup = (Button) dialogView.findViewById(R.id.btnTutup);

        // A new history adapter wraps the shared itemListHistory each time, so the list and this
        // adapter must be changed together.
        adapterListHistoryFollowUp = new AdapterListHistoryFollowUp(fragmentPelangganSPK.getActivity(), itemListHistory);
        lvHistoryFollowUp.setAdapter(adapterListHistoryFollowUp);

        // Clearing first makes the dialog open empty instead of briefly showing another record's
        // history.
        itemListHistory.clear();

        adapterListHistoryFollowUp.notifyDataSetChanged();
        // The request runs asynchronously; rows appear only when onResponse fills the list.
        DataHistoryFollowUpKendaraan();

        btnTutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
    }

    /**
     * Posts jns "spk" and the current customer code to the history endpoint, then fills
     * itemListHistory from the JSON array in the reply and refreshes the dialog list.
     */
    private void DataHistoryFollowUpKendaraan() {
        itemListHistory.clear();
        adapterListHistoryFollowUp.notifyDataSetChanged();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                select_data_history_followup, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Logs the raw reply before parsing.
                Log.d(VolleyLog.TAG, response.toString());

                try {
                    // The reply must be a top-level JSON array; if it is not, the exception is
                    // logged and the list stays empty.
                    JSONArray jArray = new JSONArray(response);

                    // Extract data from json and store into ArrayList
                    for (int i = 0; i < jArray.length(); i++) {
                        // The per-element try skips one malformed entry without losing the rest;
                        // with three elements where the second lacks "cket", the first and third
                        // are still added.
                        try {
                            JSONObject json = jArray.getJSONObject(i);
                            DataHistoryFollowUp item = new DataHistoryFollowUp();

                            item.setCket(json.getString("cket"));
                            item.setDtgl_follow(json.getString("dtgl_follow"));

                            itemListHistory.add(item);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Notifies once after the loop rather than once per added item.
                    adapterListHistoryFollowUp.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged, so the dialog just stays empty.
                VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
            }
        }) {

            // Volley calls getParams while building the body, so global_var.f_kode_cust is read
            // when the request is sent, not when it is constructed.
            @Override
            protected Map<String, String> getParams() {
                // Posting parameter ke server
                Map<String, String> params = new HashMap<String, String>();

                params.put("jns", "spk");
                params.put("kode", global_var.f_kode_cust);
                return params;
            }

        };

        // Queues the request on the app-wide Volley queue under tag_json_obj.
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
        // Sets a timeout of 600000 ms, ten minutes, per attempt, with Volley's default retry count
        // and backoff multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(600000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }


}
