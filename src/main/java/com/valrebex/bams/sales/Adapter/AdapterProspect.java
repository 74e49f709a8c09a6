package com.valrebex.bams.sales.Adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.valrebex.bams.sales.App.AppController;
import com.valrebex.bams.sales.R;
import com.valrebex.bams.sales.data.DataHistoryFollowUp;
import com.valrebex.bams.sales.data.DataListProspect;
import com.valrebex.bams.sales.data.DataUmum;
import com.valrebex.bams.sales.fragments.FragmentPelangganProspect;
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

/**
 * RecyclerView adapter for prospect rows. Each row can expand a follow-up panel, qualify the
 * prospect to SPK, change its priority, cancel it with a reason, and show follow-up history. Row
 * actions pass data to other screens through global_var.
 */
public class AdapterProspect extends RecyclerView.Adapter<AdapterProspect.ViewHolder> {
    private List<DataListProspect> items;
    private static final String TAG_SUCCESS  = "success";
    private static final String TAG_MESSAGE = "message";

    private static String select_data_history_followup = Server.URL + "select_data_history_followup.php";
    private static String url_ubah_status_followup = Server.URL + "update_priority.php";
    private static String url_cancel = Server.URL + "update_cancel_suspect.php";
    AdapterDataUmum adapter_list_alasan_cancel;
    private static String select_data_umum = Server.URL + "select_data_scode.php?kat=";
    Context context;
    FragmentPelangganProspect fragmentPelangganProspect;
    ProgressDialog progressDialog;
    int success;
    View dialogView;
    AlertDialog.Builder dialog;
    LayoutInflater inflater;
    int statusFU;
    List<DataHistoryFollowUp> itemListHistory = new ArrayList<>();
    List<DataUmum> itemListAlasanCancel = new ArrayList<>();
    private AdapterListHistoryFollowUp adapterListHistoryFollowUp;
    private Button b_keluar, btnTutup;
    private TextView txt_judul, et_alasan_batal;
    private String f_kode_batal, f_alasan_batal;
    private EditText et_ket_batal;
    private Button b_alasan_batal, b_submit;
    private ListView list_alasan_cancel;
    private ListView lvHistoryFollowUp;
    private AlertDialog ad;

    String tag_json_obj = "json_obj_req";

    public AdapterProspect(List<DataListProspect> items, Context context, FragmentPelangganProspect fragmentPelangganProspect){
        this.items = items;
        this.context = context;
        this.fragmentPelangganProspect = fragmentPelangganProspect;

        // One non-cancelable progress dialog is shared by every request in this adapter. Each
        // response, error and parse-failure path dismisses it. It is built from the fragment's
        // activity, so the fragment must be attached when the adapter is created.
        progressDialog = new ProgressDialog(fragmentPelangganProspect.getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading . . .");
    }

    @NonNull
    @Override
    public AdapterProspect.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_prospect, parent, false);
        return  new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterProspect.ViewHolder viewHolder, final int position) {
        viewHolder.tvStatus.setText(items.get(position).getCstatus());
        viewHolder.kode.setText( items.get(position).getCkode_cust() + " / " +  items.get(position).getCnmr_opp());
        viewHolder.nama.setText(items.get(position).getCnama_depan());
        viewHolder.alamat.setText(items.get(position).getCalamat_suspect() );
        viewHolder.tvTipe.setText(items.get(position).getCtipe() + " - " + items.get(position).getCmodel());
        viewHolder.nmrhp.setText(items.get(position).getCnmr_hp_suspect());
        viewHolder.tvDateCreated.setText(items.get(position).getDtgl_prospect());
        viewHolder.tvMetodePembayaran.setText(items.get(position).getCjnsbyr());
        viewHolder.tvEstimasiBeli.setText(items.get(position).getDestimasi_beli());
        viewHolder.tvWarna.setText(items.get(position).getCnm_warna());
        // The SPK label is hidden explicitly when the number is empty. Otherwise a recycled row
        // could keep showing the previous row's SPK. getCnmr_spk must not return null here.
        if(!items.get(position).getCnmr_spk().equals("")){
            viewHolder.tvNmrSPK.setText(items.get(position).getCnmr_spk());
            viewHolder.tvNmrSPK.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvNmrSPK.setVisibility(View.GONE);
        }

        viewHolder.tvTglFollowUp.setText(items.get(position).getTgl_follow());
        viewHolder.tvKetFollowUp.setText(items.get(position).getKet_follow());

        // setImageTintList and setBackgroundTintList need API 21. Below Lollipop none of the
        // per-status styling is applied, and the views keep their layout defaults.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Status strings are compared exactly and case-sensitively: "Priority" and "CANCEL".
            // Any other value gets the default, unprioritized look.
            if (items.get(position).getCstatus().equals("Priority")) {
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                viewHolder.btnPrioritized.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_black_24dp));

                viewHolder.btnPrioritized.setImageTintList(ContextCompat.getColorStateList(context, R.color.fav_color));
                viewHolder.rlParent.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.white));
                viewHolder.btnPrioritized.setVisibility(View.VISIBLE);
            }
            else if(items.get(position).getCstatus().equals("CANCEL")) {
                viewHolder.tvStatus.setVisibility(View.GONE);
                viewHolder.rlParent.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.red_bright));
                viewHolder.btnPrioritized.setVisibility(View.GONE);
            }
            else {
                viewHolder.tvStatus.setVisibility(View.GONE);
                viewHolder.btnPrioritized.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
                viewHolder.btnPrioritized.setImageTintList(ContextCompat.getColorStateList(context, R.color.black));
                viewHolder.rlParent.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.white));
                viewHolder.btnPrioritized.setVisibility(View.VISIBLE);
            }
        }

        viewHolder.btnQualify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(context, v);
                popupMenu.inflate(R.menu.menu_qualify_to_spk);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.qualifyToProspect:
                                // A Sudah_fu value of "0" blocks qualifying and shows a message
                                // asking for a follow-up first.
                                if (items.get(position).getSudah_fu().equals("0")) {
                                    Toast.makeText(context, "Anda belum melakukan follow up untuk Prospect ini. Lakukan follow up terlebih dahulu.", Toast.LENGTH_LONG).show();
                                } else {
                                    // These global_var fields pass the prospect to
                                    // m_penjualan_unit. They must all be set before startActivity,
                                    // because that screen reads them rather than Intent extras.
                                    global_var.new_flag = false;
                                    global_var.edit_flag = true;
                                    global_var.aksi_flag = "1";
                                    global_var.f_kode_cust = items.get(position).getCkode_cust();
                                    global_var.f_nmr_opp = items.get(position).getCnmr_opp();
                                    global_var.status_spk = items.get(position).getCsta_spk();
                                    global_var.f_sta_prospek = items.get(position).getCsta_p();
                                    global_var.f_nmr_spk_apm = items.get(position).getCnmr_spk_apm();
                                    global_var.f_jns_model = items.get(position).getCkat();
                                    context.startActivity(new Intent(fragmentPelangganProspect.getActivity(), m_penjualan_unit.class));
                                }
                                return true;
                        }
                        return false;
                    }
                });
                popupMenu.show();
            }
        });

        viewHolder.btnPrioritized.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUbahStatusFU(items.get(position).getCnmr_opp(),
                        items.get(position).getCstatus(),
                        items.get(position).getCnmr_spk(),
                        items.get(position).getCsta_spk());
            }
        });

        viewHolder.btnLihatHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history request reads global_var.f_kode_cust, so it must be set before
                // dialogListHistoryFollowUp is called.
                global_var.f_nmr_opp = items.get(position).getCnmr_opp();
                global_var.f_kode_cust = items.get(position).getCkode_cust();
                dialogListHistoryFollowUp();
            }
        });

        // Expansion state lives in the item, not the holder. Reapplying it on every bind stops a
        // recycled row from inheriting another row's expanded panel.
        viewHolder.rlFollowup.setVisibility(items.get(position).isVis() ? View.VISIBLE : View.GONE);

        viewHolder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle is stored on the item first so the state survives scrolling and
                // rebinding. The visibility change then updates the row immediately.
                items.get(position).setVis(!items.get(position).isVis());

                if(items.get(position).isVis()){
                    viewHolder.rlFollowup.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.rlFollowup.setVisibility(View.GONE);
                }
            }
        });

        viewHolder.rlParent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // dialogPelangganCall relies on these global_var values, set just before it is
                // called.
                global_var.f_nmr_opp = items.get(position).getCnmr_opp();
                global_var.f_kode_cust = items.get(position).getCkode_cust();
                fragmentPelangganProspect.dialogPelangganCall(items.get(position).getCalamat_suspect(), items.get(position).getCnmr_hp_suspect(), items.get(position).getCnmr_hp_suspect());
                return true;
            }
        });

        viewHolder.tvTipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap toggles the selected state of the type label.
                if(v.isSelected()){
                    v.setSelected(false);
                } else {
                    v.setSelected(true);
                }
            }
        });
    }

    private void dialogUbahStatusFU(final String idx, String cstatus, final String nmr_spk, final String csta_spk) {
        dialog = new AlertDialog.Builder(context);
        inflater = fragmentPelangganProspect.getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_update_priority, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        final AlertDialog alertDialog = dialog.create();

        CardView btnCancel = (CardView) dialogView.findViewById(R.id.btnCancel);
        CardView btnPrioritize = (CardView) dialogView.findViewById(R.id.btnPrioritize);
        CardView btnFollowUp = (CardView) dialogView.findViewById(R.id.btnFollowUp);

        TextView tvPriority = (TextView) dialogView.findViewById(R.id.tvPriority);
        ImageView imgPriority = (ImageView) dialogView.findViewById(R.id.imgPriotity);

        // statusFU holds the status to send, which is the opposite of the current one: 0 when the
        // row is "Priority", 1 otherwise. It is an adapter field read when Prioritize is clicked,
        // so it carries the value from the most recently opened status dialog.
        if(cstatus.equals("Priority")) {
            statusFU = 0;
            tvPriority.setText("Unprioritize");
            imgPriority.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                imgPriority.setImageTintList(ContextCompat.getColorStateList(context, R.color.black));
        } else {
            statusFU = 1;
            tvPriority.setText("Prioritize");
            imgPriority.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                imgPriority.setImageTintList(ContextCompat.getColorStateList(context, R.color.fav_color));
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling is allowed only when the prospect has no SPK number or csta_spk is 0
                // or below. Because || short-circuits, csta_spk is parsed only when nmr_spk is
                // non-empty. For example, a row with nmr_spk "" never parses csta_spk, while a row
                // with an SPK number and csta_spk "1" gets the toast instead.
                if(nmr_spk.equals("") || Integer.parseInt(csta_spk) <= 0) {
                    DialogFormAlasanCancel(idx, alertDialog);
                }
                else {
                    Toast.makeText(context, "Prospect ini telah memiliki SPK. Silakan lakukan Cancel dari halaman SPK.", Toast.LENGTH_LONG).show();
                }
            }
        });

        btnPrioritize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is shown before queueing the request. The response or error
                // handler dismisses it.
                progressDialog.show();
                prosesSimpanStatusFollowUp(idx, statusFU, alertDialog);
            }
        });

        btnFollowUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follow-up dialog in the fragment works on the opportunity number stored
                // here.
                global_var.f_nmr_opp = idx;
                fragmentPelangganProspect.dialogFollowUpCall();
            }
        });

        // The window is sized to its content and given the bg_dialog background before it is
        // shown.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
        alertDialog.show();
    }

    public void prosesSimpanStatusFollowUp(final String kode, final int status, final AlertDialog alertDialog) {

        Log.d(AppController.TAG, "URL: " + url_ubah_status_followup + String.valueOf(status));

        StringRequest strReq = new StringRequest(Request.Method.POST, url_ubah_status_followup, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());
                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt(TAG_SUCCESS);
                    // On success, both the progress dialog and the status dialog close and the
                    // list is reloaded. On failure, only the progress dialog closes, so the user
                    // can choose another action in the open status dialog.
                    if (success == 1) {
                        Log.d("Add/update", jObj.toString());
                        progressDialog.dismiss();
                        alertDialog.dismiss();
                        // The list is refreshed from the server after a successful status change.
                        fragmentPelangganProspect.loadProspectList("6");
                        Toast.makeText(context, jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                error.printStackTrace();
                Toast.makeText(context,
                        error.getMessage(), Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("nmropp", kode);
                params.put("status", String.valueOf(status));
                params.put("jns", "prospect");
                return params;
            }

        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);

        // The timeout is 600000 ms, which is 10 minutes per attempt. Volley's default retry count
        // and backoff multiplier are used.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                600000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }


    private void DialogFormAlasanCancel(final String idx, final AlertDialog alertDialog) {
        dialog = new AlertDialog.Builder(fragmentPelangganProspect.getActivity());
        inflater = fragmentPelangganProspect.getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_alasan_cancel, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);

        dialog.setTitle("Informasi (Alasan)");
        // This overrides the setCancelable(true) above. The form closes only through its Simpan or
        // Keluar buttons.
        dialog.setCancelable(false);

        et_ket_batal = (EditText) dialogView.findViewById(R.id.et_ket_batal);
        et_ket_batal.setText(null);
        // The reason code is reset each time the form opens, so a reason picked in an earlier
        // cancel form is not reused. Save accepts the form only after a reason is chosen in the
        // picker.
        f_kode_batal = null;

        et_alasan_batal = (TextView) dialogView.findViewById(R.id.et_alasan_batal);

        b_alasan_batal = (Button) dialogView.findViewById(R.id.b_alasan_batal);
        b_alasan_batal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFormAlasanCancelApm();
            }
        });

        dialog.setPositiveButton("Simpan", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                f_alasan_batal = et_ket_batal.getText().toString();
                // The check is on f_kode_batal, the code chosen from the list. The typed note is
                // read into f_alasan_batal, but it does not decide whether the form is accepted.
                if (f_kode_batal == null || f_kode_batal.trim().equals("")) {
                    Toast.makeText(fragmentPelangganProspect.getActivity(), "Keterangan pembatalan/revisi harus diisi",
                            Toast.LENGTH_SHORT).show();
                } else {
                    progressDialog.show();
                    prosesCancel(idx, alertDialog);
                    global_var.new_flag = false;
                    // Only a valid save closes the form. On the missing-reason path the toast is
                    // shown and the form is left as the dialog framework handles it.
                    dialog.dismiss();
                }
            }
        });

        dialog.setNegativeButton("Keluar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * This picker writes into et_alasan_batal and f_kode_batal, which belong to the cancel form.
     * It is opened only from that form's reason button, after those fields are set.
     */
    private void DialogFormAlasanCancelApm() {
        dialog = new AlertDialog.Builder(fragmentPelangganProspect.getActivity());
        inflater = fragmentPelangganProspect.getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        // show() returns the built dialog. It appears before the reason list is fetched, and rows
        // fill in when the response arrives.
        final AlertDialog ad = dialog.show();

        txt_judul = (TextView) dialogView.findViewById(R.id.txt_judul);
        txt_judul.setText("Alasan Cancel");

        list_alasan_cancel = (ListView) dialogView
                .findViewById(R.id.list_tipe);
        b_keluar = (Button) dialogView.findViewById(R.id.b_keluar);
        // The adapter must exist before DataAlasanBatal runs, because that method calls
        // notifyDataSetChanged on adapter_list_alasan_cancel straight away.
        adapter_list_alasan_cancel = new AdapterDataUmum(fragmentPelangganProspect.getActivity(), itemListAlasanCancel);
        list_alasan_cancel.setAdapter(adapter_list_alasan_cancel);

        DataAlasanBatal();
        list_alasan_cancel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a row stores its code for prosesCancel and shows its name in the cancel
                // form, then closes the picker.
                f_kode_batal = itemListAlasanCancel.get(position).getId();

                et_alasan_batal.setText(itemListAlasanCancel.get(position).getNama());

                ad.dismiss();
            }
        });

        b_keluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
    }

    /**
     * The list is cleared first so that reopening the picker does not append duplicates. Rows that
     * fail to parse are skipped one by one. On a network error the list stays empty.
     */
    private void DataAlasanBatal() {
        itemListAlasanCancel.clear();
        adapter_list_alasan_cancel.notifyDataSetChanged();

        // The category is appended to the "?kat=" query, giving
        // "...select_data_scode.php?kat=alasan_batal".
        JsonArrayRequest req = new JsonArrayRequest(select_data_umum + "alasan_batal",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(AppController.TAG, response.toString());
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);

                                DataUmum item = new DataUmum();
                                item.setId(obj.getString("kode"));
                                item.setNama(obj.getString("nama"));

                                itemListAlasanCancel.add(item);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        adapter_list_alasan_cancel.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);
    }

    public void prosesCancel(final String kode, final AlertDialog alertDialog) {

        Log.d(AppController.TAG, "URL: " + url_cancel);

        StringRequest strReq = new StringRequest(Request.Method.POST, url_cancel, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());
                try {
                    JSONObject jObj = new JSONObject(response);
                    success = jObj.getInt(TAG_SUCCESS);
                    if (success == 1) {
                        Log.d("Add/update", jObj.toString());
                        progressDialog.dismiss();
                        alertDialog.dismiss();
                        // The list is refreshed from the server after a successful cancel.
                        fragmentPelangganProspect.loadProspectList("7");
                        Toast.makeText(context, jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                error.printStackTrace();
                Toast.makeText(context,
                        error.getMessage(), Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("nmropp", kode);
                // The server receives the reason code here, not the typed note.
                params.put("ket_batal", f_kode_batal);
                params.put("jns", "Prospect");
                return params;
            }

        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);

        strReq.setRetryPolicy(new DefaultRetryPolicy(
                600000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void dialogListHistoryFollowUp() {
        dialog = new AlertDialog.Builder(fragmentPelangganProspect.getActivity());
        inflater = fragmentPelangganProspect.getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.dialog_list_history_followup, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        // The dialog is kept in the field ad so that btnTutup can close it.
        ad = dialog.show();

        lvHistoryFollowUp = (ListView) dialogView.findViewById(R.id.lvHistoryFollowUp);
        btnTutup = (Button) dialogView.findViewById(R.id.btnTutup);

        // The adapter is attached before DataHistoryFollowUpKendaraan runs, because that method
        // notifies adapterListHistoryFollowUp at its start and again when rows arrive.
        adapterListHistoryFollowUp = new AdapterListHistoryFollowUp(fragmentPelangganProspect.getActivity(), itemListHistory);
        lvHistoryFollowUp.setAdapter(adapterListHistoryFollowUp);
        itemListHistory.clear();
        adapterListHistoryFollowUp.notifyDataSetChanged();
        DataHistoryFollowUpKendaraan();

        btnTutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }

    /**
     * A response that is not a JSON array is logged and leaves the list empty. Rows missing "cket"
     * or "dtgl_follow" are skipped individually.
     */
    private void DataHistoryFollowUpKendaraan() {
        itemListHistory.clear();
        adapterListHistoryFollowUp.notifyDataSetChanged();

        StringRequest strReq = new StringRequest(Request.Method.POST, select_data_history_followup, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(VolleyLog.TAG, response.toString());

                try {
                    JSONArray arr = new JSONArray(response);
                    for (int i = 0; i < arr.length(); i++) {
                        try {
                            JSONObject obj = arr.getJSONObject(i);

                            DataHistoryFollowUp item = new DataHistoryFollowUp();
                            item.setCket(obj.getString("cket"));
                            item.setDtgl_follow(obj.getString("dtgl_follow"));

                            itemListHistory.add(item);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    adapterListHistoryFollowUp.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("jns", "spk");
                // The key comes from global_var, not from a parameter, so it reflects the last row
                // whose History button was pressed.
                params.put("kode", global_var.f_kode_cust);
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);

        strReq.setRetryPolicy(new DefaultRetryPolicy(
                600000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Looks up each row's views once per inflated layout so that binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlParent;
        TextView id, kode, nama, alamat, tvTipe, nmrhp, tvDateCreated, tvStatus, tvEstimasiBeli, tvMetodePembayaran,
                 tvNmrSPK, tvWarna;

        RelativeLayout rlFollowup;
        TextView tvTglFollowUp, tvKetFollowUp;
        Button btnLihatHistory;

        ImageButton btnQualify, btnPrioritized;

        public AlertDialog ad;
        AlertDialog.Builder dialog;
        View dialogView;
        public String p_kode_cust, p_nm_lengkap, p_Alamat, p_Kota, p_NoHp;
        TextView t_hp_sosmed;
        EditText et_nama_customer, et_hp_customer;
        EditText et_jabatan;
        EditText et_grad, et_jumlah_unit;
        EditText et_alamat, et_kota, et_nomor_sosmed;

        public ViewHolder(View itemView){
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
            tvEstimasiBeli = (TextView) itemView.findViewById(R.id.tvEstimasiBeli);
            tvMetodePembayaran = (TextView) itemView.findViewById(R.id.tvMetodePembayaran);
            tvNmrSPK = (TextView) itemView.findViewById(R.id.tvNmrSPK);
            tvWarna = (TextView) itemView.findViewById(R.id.tvWarna);

            rlFollowup = (RelativeLayout) itemView.findViewById(R.id.rlFollowup);
            tvTglFollowUp = (TextView) itemView.findViewById(R.id.tvTglFollowUp);
            tvKetFollowUp = (TextView) itemView.findViewById(R.id.tvKetFollowUp);
            btnLihatHistory = (Button) itemView.findViewById(R.id.btnLihatHistory);

            btnQualify = (ImageButton) itemView.findViewById(R.id.btnQualify);
            btnPrioritized = (ImageButton) itemView.findViewById(R.id.btnPrioritized);
        }

    }
}
