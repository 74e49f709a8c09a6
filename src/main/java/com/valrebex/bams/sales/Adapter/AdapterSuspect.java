/*
 * Displays a list of suspect records and lets the user act on each one through dialogs and popup
 * menus. Priority, cancel and history actions call server endpoints through Volley. Each row is
 * bound from DataListSuspect, with styling that depends on its status and a follow-up panel that
 * expands and collapses. Several things are shared: the dialog, inflater and dialogView fields are
 * overwritten by every dialog method, and static global_var fields carry the selected record to
 * the fragment or activity that is opened next. A code picked from the cancel-reason list is kept
 * in f_kode_batal and read later by prosesCancel. After a successful priority or cancel request,
 * the fragment's loadSuspectList is called to refresh the list.
 */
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
import com.valrebex.bams.sales.data.DataListSuspect;
import com.valrebex.bams.sales.data.DataUmum;
import com.valrebex.bams.sales.fragments.FragmentPelangganSuspect;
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
 * RecyclerView adapter whose rows come from the caller's list and whose dialogs and callbacks go
 * through the owning FragmentPelangganSuspect.
 */
public class AdapterSuspect extends RecyclerView.Adapter<AdapterSuspect.ViewHolder> {
    /**
     * The constructor stores the caller's list reference and reads it by adapter position, so any
     * change the caller makes must be followed by a notify call.
     */
    private List<DataListSuspect> items;
    Context context;

    /**
     * Supplies the activity for dialogs and inflaters, and receives the loadSuspectList,
     * dialogPelangganCall and dialogFollowUpCall callbacks.
     */
    FragmentPelangganSuspect fragmentPelangganSuspect;

    /**
     * One progress dialog shared by the priority and cancel requests; it is shown before a request
     * is queued and dismissed in every response and error path.
     */
    ProgressDialog progressDialog;
    private static String select_data_history_followup = Server.URL + "select_data_history_followup.php";
    private static String url_ubah_status_followup = Server.URL + "update_priority.php";
    private static String url_cancel 	      	= Server.URL + "update_cancel_suspect.php";
    /**
     * Ends in "kat=" so that DataAlasanBatal can append the category value to it.
     */
    private static String select_data_umum = Server.URL + "select_data_scode.php?kat=";
    /**
     * statusFU is set when the priority dialog opens and read when its prioritize card is clicked;
     * success holds the flag from the most recent parsed response.
     */
    int statusFU, success;
    /**
     * Holds the history dialog so that its close button can dismiss it.
     */
    private AlertDialog ad;
    private AdapterListHistoryFollowUp adapterListHistoryFollowUp;
    /**
     * Shared with AdapterListHistoryFollowUp; it is cleared and refilled on each history request.
     */
    List<DataHistoryFollowUp> itemListHistory = new ArrayList<DataHistoryFollowUp>();
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_MESSAGE = "message";

    /**
     * These three fields are reassigned by every dialog method, so they only describe the dialog
     * that was built most recently.
     */
    AlertDialog.Builder dialog;
    LayoutInflater inflater;
    View dialogView;

    private TextView et_alasan_batal;
    AdapterDataUmum adapter_list_alasan_cancel;
    /**
     * Backing list for the cancel-reason picker, filled by DataAlasanBatal.
     */
    List<DataUmum> itemListAlasanCancel = new ArrayList<DataUmum>();
    private ListView list_alasan_cancel;
    private EditText et_ket_batal;
    private Button b_alasan_batal, b_keluar;
    private TextView txt_judul;
    private ListView lvHistoryFollowUp;
    private Button btnTutup;
    /**
     * f_kode_batal holds the id of the reason picked from the list and must be non-empty before a
     * cancel is sent; f_alasan_batal receives the typed note when the form is saved.
     */
    private String f_kode_batal, f_alasan_batal;
    /**
     * Tag under which the POST requests are added to the shared request queue.
     */
    String tag_json_obj = "json_obj_req";

    /**
     * Builds the progress dialog once from the fragment's activity, so the fragment must already
     * be attached. Because the dialog is non-cancelable, the user waits until a response callback
     * dismisses it.
     */
    public AdapterSuspect(List<DataListSuspect> items, Context context, FragmentPelangganSuspect fragment) {
        this.items = items;
        this.context = context;
        this.fragmentPelangganSuspect = fragment;

        progressDialog = new ProgressDialog(fragment.getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading . . .");
    }

    /**
     * Inflates list_row_suspect without attaching it to the parent, because RecyclerView attaches
     * the row itself.
     */
    @Override
    @NonNull
    public AdapterSuspect.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_suspect, parent, false);
        return new AdapterSuspect.ViewHolder(v);
    }

    /**
     * Fills the texts, applies status styling and wires every row listener. The listeners capture
     * pos and read items.get(pos) when they fire.
     */
    @Override
    public void onBindViewHolder(final AdapterSuspect.ViewHolder viewHolder, final int pos) {
        viewHolder.tvStatus.setText(items.get(pos).getCstatus());
        // Shows the customer code and the opp number in one field, for example "C01 / 77".
        viewHolder.kode.setText(items.get(pos).getCkode_cust()+" / "+items.get(pos).getCnmr_opp());
        viewHolder.nama.setText(items.get(pos).getCnama_depan());
        viewHolder.alamat.setText(items.get(pos).getCalamat_suspect());
        viewHolder.tvTipe.setText(items.get(pos).getCtipe());
        viewHolder.nmrhp.setText(items.get(pos).getCnmr_hp_suspect());
        viewHolder.tvDateCreated.setText(items.get(pos).getDtgl_suspect());
        viewHolder.tvTglFollowUp.setText(items.get(pos).getTgl_follow());
        viewHolder.tvKetFollowUp.setText(items.get(pos).getKet_follow());

        // setImageTintList and setBackgroundTintList need API 21, so on older devices none of this
        // styling runs. Each branch sets visibility explicitly so that a recycled holder does not
        // keep the previous row's state.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The match is case-sensitive: "Priority" and "CANCEL" each get their own style, and
            // any other value falls through to the plain style with an outlined icon.
            if(items.get(pos).getCstatus().equals("Priority")){
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                viewHolder.btnPrioritized.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
                viewHolder.btnPrioritized.setImageTintList(ContextCompat.getColorStateList(context, R.color.fav_color));
                viewHolder.rlParent.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.white));
                viewHolder.btnPrioritized.setVisibility(View.VISIBLE);
            }else if(items.get(pos).getCstatus().equals("CANCEL")){
                viewHolder.tvStatus.setVisibility(View.GONE);
                viewHolder.rlParent.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.red_bright));
                viewHolder.btnPrioritized.setVisibility(View.GONE);
            }else{
                viewHolder.tvStatus.setVisibility(View.GONE);
                viewHolder.btnPrioritized.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
                viewHolder.btnPrioritized.setImageTintList(ContextCompat.getColorStateList(context, R.color.black));
                viewHolder.rlParent.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.white));
                viewHolder.btnPrioritized.setVisibility(View.VISIBLE);
            }
        }

        // The qualify button opens a popup menu; the menu's only handled item checks the follow-up
        // state before moving on.
        viewHolder.btnQualify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(context, v);
                popupMenu.inflate(R.menu.menu_qualify_prospect);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.qualifyToProspect:
                                // When getSudah_fu() is "0", only a toast is shown and nothing
                                // else happens; any other value goes on to open m_penjualan_unit.
                                if(items.get(pos).getSudah_fu().equals("0")){
                                    Toast.makeText(context, "Anda belum melakukan follow up untuk Suspect ini. Lakukan follow up terlebih dahulu.", Toast.LENGTH_LONG).show();
                                }else{
                                    // The target activity gets its record through these static
                                    // global_var fields rather than Intent extras, so every field
                                    // has to be assigned before startActivity.
                                    global_var.new_flag = false;
                                    global_var.edit_flag = true;
                                    global_var.aksi_flag = "1";
                                    global_var.f_nmr_opp = items.get(pos).getCnmr_opp();
                                    global_var.status_spk = items.get(pos).getCsta_spk();
                                    global_var.f_sta_prospek = items.get(pos).getCsta_p();
                                    global_var.f_nmr_spk_apm = items.get(pos).getCnmr_spk_apm();
                                    global_var.f_jns_model = items.get(pos).getCkat();
                                    context.startActivity(new Intent(fragmentPelangganSuspect.getActivity(), m_penjualan_unit.class));
                                }
                                // Returns true to consume the handled item; unhandled ids return
                                // false so the menu can process them.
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
                // Passes the row's opp number and current status; the status decides whether the
                // dialog offers to prioritize or unprioritize.
                dialogUbahStatusFU(items.get(pos).getCnmr_opp(), items.get(pos).getCstatus(), viewHolder.tvStatus, viewHolder.btnPrioritized);
            }
        });

        viewHolder.btnLihatHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history request reads global_var.f_kode_cust, so it is set here before the
                // dialog is built.
                global_var.f_nmr_opp = items.get(pos).getCnmr_opp();
                global_var.f_kode_cust = items.get(pos).getCkode_cust();
                dialogListHistoryFollowUp();
            }
        });

        // Visibility follows the model's isVis flag, so an expanded row stays expanded after it is
        // recycled and bound again.
        viewHolder.rlFollowup.setVisibility(items.get(pos).isVis() ? View.VISIBLE : View.GONE);
        viewHolder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the model first, then applies it straight to this holder
                // without asking the adapter to rebind.
                items.get(pos).setVis(!items.get(pos).isVis());
                if (items.get(pos).isVis()) {
                    viewHolder.rlFollowup.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.rlFollowup.setVisibility(View.GONE);
                }
            }
        });

        viewHolder.rlParent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Sets the selected opp number and customer code before the fragment's call dialog
                // runs. The phone-number getter is passed as both the second and the third
                // argument.
                global_var.f_nmr_opp = items.get(pos).getCnmr_opp();
                global_var.f_kode_cust = items.get(pos).getCkode_cust();
                fragmentPelangganSuspect.dialogPelangganCall(items.get(pos).getCalamat_suspect(), items.get(pos).getCnmr_hp_suspect(), items.get(pos).getCnmr_hp_suspect());
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Builds the status dialog with cancel, prioritize and follow-up cards; idx is the row's opp
     * number and cstatus is its current status.
     */
    private void dialogUbahStatusFU(final String idx, String cstatus, final TextView tvStatus, final ImageButton btnPrioritized){
        dialog = new AlertDialog.Builder(context);
        inflater = fragmentPelangganSuspect.getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_update_priority, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);

        // The dialog is created before the listeners are wired so they can hand this exact
        // instance on and dismiss it once a request succeeds.
        final AlertDialog alertDialog = dialog.create();

        final CardView cardCancel = (CardView) dialogView.findViewById(R.id.btnCancel);
        CardView cardPrioritize = (CardView) dialogView.findViewById(R.id.btnPrioritize);
        CardView cardFollowUp = (CardView) dialogView.findViewById(R.id.btnFollowUp);
        final TextView tvPriority = dialogView.findViewById(R.id.tvPriority);
        ImageView imgPriority = dialogView.findViewById(R.id.imgPriotity);

        // statusFU is the priority value to send: 0 removes the priority, 1 sets it
        if(cstatus.equals("Priority")){
            // For a "Priority" row the dialog offers to unprioritize and will send 0; every other
            // status offers to prioritize and will send 1.
            statusFU = 0;
            tvPriority.setText("Unprioritize");
            imgPriority.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_border_black_24dp));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imgPriority.setImageTintList(ContextCompat.getColorStateList(context, R.color.black));
            }
        }else{
            statusFU = 1;
            tvPriority.setText("Prioritize");
            imgPriority.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imgPriority.setImageTintList(ContextCompat.getColorStateList(context, R.color.fav_color));
            }
        }

        // Passes the status dialog on so that a successful cancel can close it together with the
        // reason form.
        cardCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFormAlasanCancel(idx, alertDialog);
            }
        });

        cardPrioritize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is shown before queuing; prosesSimpanStatusFollowUp
                // dismisses it on every outcome.
                progressDialog.show();
                prosesSimpanStatusFollowUp(idx, statusFU, alertDialog, tvStatus, btnPrioritized);
            }
        });

        cardFollowUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the opp number for the fragment's follow-up dialog; this status dialog
                // stays open behind it.
                global_var.f_nmr_opp = idx;
                fragmentPelangganSuspect.dialogFollowUpCall();
            }
        });

        // The window exists once create() has run, so it can be sized to its content and given the
        // rounded background before show().
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
        alertDialog.show();
    }

    /**
     * Posts nmropp, status and jns="suspect". A success value of 1 closes both dialogs, reloads
     * the list through the fragment and toasts the server's message; any other value only toasts
     * and leaves the status dialog open so the user can retry.
     */
    public void prosesSimpanStatusFollowUp(final String kode, final int status, final AlertDialog alertDialog, final TextView txtstatus, final ImageButton btnprio){
        // The log joins the URL and the status with no separator, so status 1 is logged as
        // "...update_priority.php1". The status itself travels as a POST field.
        Log.d(AppController.TAG, "URL: "+url_ubah_status_followup+String.valueOf(status));

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url_ubah_status_followup, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());
                JSONObject jsonResponse = null;
                // A response that is not a JSON object, or that has no integer "success" or no
                // "message", throws JSONException; the catch dismisses the progress dialog and
                // toasts the exception message.
                try {
                    jsonResponse = new JSONObject(response);
                    success = jsonResponse.getInt(TAG_SUCCESS);
                    if (success == 1) {
                        Log.d("Add/update",jsonResponse.toString());
                        progressDialog.dismiss();
                        alertDialog.dismiss();
                        fragmentPelangganSuspect.loadSuspectList();
                        Toast.makeText(context, jsonResponse.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, jsonResponse.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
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
                // Network and server errors toast Volley's message and dismiss the progress
                // dialog; the status dialog stays open.
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                error.printStackTrace();
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Posting params to priority url
                Map<String, String> params = new HashMap<String, String>();
                params.put("nmropp", kode);
                // Sent as the string "0" or "1".
                params.put("status", String.valueOf(status));
                params.put("jns", "suspect");

                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
        // Each attempt has a timeout of 600000 ms, which is 10 minutes, with Volley's default
        // retry count and backoff multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                600000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Reason form for cancelling the suspect. idx is the opp number and alertDialog is the status
     * dialog that gets closed on success.
     */
    private void DialogFormAlasanCancel(final String idx, final AlertDialog alertDialog) {
        dialog = new AlertDialog.Builder(fragmentPelangganSuspect.getActivity());
        inflater = fragmentPelangganSuspect.getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_alasan_cancel, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        dialog.setTitle("Informasi (Alasan)");
        dialog.setCancelable(false);

        et_ket_batal = dialogView.findViewById(R.id.et_ket_batal);
        // The note and the picked code are cleared each time so a reason chosen in an earlier
        // opening is not reused.
        et_ket_batal.setText(null);
        f_kode_batal = null;

        et_alasan_batal = dialogView.findViewById(R.id.et_alasan_batal);
        b_alasan_batal = dialogView.findViewById(R.id.b_alasan_batal);

        // The reason picker fills f_kode_batal and et_alasan_batal on this form when an entry is
        // tapped.
        b_alasan_batal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFormAlasanCancelApm();
            }
        });

        // Buttons set through the Builder close the dialog after their handler returns, so the
        // form also closes when validation fails and has to be opened again.
        dialog.setPositiveButton("Simpan", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                f_alasan_batal = et_ket_batal.getText().toString();

                // Only the picked reason code is validated; a null, empty or whitespace-only code
                // blocks the request and the typed note is not checked.
                if(f_kode_batal == null || f_kode_batal.trim().equals("")){
                    Toast.makeText(fragmentPelangganSuspect.getActivity(), "Keterangan pembatalan/revisi harus diisi", Toast.LENGTH_SHORT).show();
                }else{
                    // Sets global_var.new_flag to false and closes this form; the progress dialog
                    // then stays up until prosesCancel gets a response.
                    progressDialog.show();
                    prosesCancel(idx, alertDialog);
                    global_var.new_flag = false;
                    dialog.dismiss();
                }
            }
        });
        dialog.setNegativeButton("Keluar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the reason picker right away and fills its list asynchronously through
     * DataAlasanBatal.
     */
    private void DialogFormAlasanCancelApm() {
        dialog = new AlertDialog.Builder(fragmentPelangganSuspect.getActivity());
        inflater = fragmentPelangganSuspect.getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_list_tipe, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);

        // This local ad hides the history-dialog field of the same name; only the picker uses it,
        // either on selection or through b_keluar.
        final AlertDialog ad = dialog.show();

        txt_judul 		                    = dialogView.findViewById(R.id.txt_judul);
        txt_judul.setText("Alasan Cancel");

        list_alasan_cancel 		            = dialogView.findViewById(R.id.list_tipe);
        b_keluar 					        = dialogView.findViewById(R.id.b_keluar);

        // A new adapter is made on every opening, but it wraps the same shared
        // itemListAlasanCancel that DataAlasanBatal refills.
        adapter_list_alasan_cancel = new AdapterDataUmum(fragmentPelangganSuspect.getActivity(), itemListAlasanCancel);
        list_alasan_cancel.setAdapter(adapter_list_alasan_cancel);

        DataAlasanBatal();

        list_alasan_cancel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the chosen id for validation and for prosesCancel, and shows the chosen
                // name on the reason form before closing the picker.
                f_kode_batal	= itemListAlasanCancel.get(position).getId();
                et_alasan_batal.setText(itemListAlasanCancel.get(position).getNama());

                ad.dismiss();
            }
        });

        b_keluar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }

    /**
     * Empties the list and notifies at once so that old entries vanish while loading. It then
     * sends a GET to select_data_umum with "alasan_batal" appended and maps each object's "kode"
     * to the id and "nama" to the name.
     */
    private void DataAlasanBatal(){
        itemListAlasanCancel.clear();
        adapter_list_alasan_cancel.notifyDataSetChanged();

        // Creating volley request obj
        JsonArrayRequest jArr = new JsonArrayRequest(select_data_umum+"alasan_batal", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d(AppController.TAG, response.toString());

                // Each element is parsed inside its own try, so a bad element is skipped and the
                // others are kept. If the second of three objects has no "nama", two items are
                // added, because add runs only after both getString calls succeed.
                for (int i = 0; i < response.length(); i++) {
                    try {

                        JSONObject obj = response.getJSONObject(i);

                        DataUmum item = new DataUmum();

                        item.setId(obj.getString("kode"));
                        item.setNama(obj.getString("nama"));

                        // menambah item ke array
                        itemListAlasanCancel.add(item);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // notifikasi adanya perubahan data pada adapter
                adapter_list_alasan_cancel.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            // Errors are only logged, so on failure the picker stays empty.
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(AppController.TAG, "Error: " + error.getMessage());
            }
        });

        // menambah request ke request queue
        AppController.getInstance().addToRequestQueue(jArr);
    }

    /**
     * Looks up every row view once per inflated row so that binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlParent;
        TextView id, kode, nama, alamat, tvTipe, nmrhp, tvDateCreated, tvStatus;

        RelativeLayout rlFollowup;
        TextView tvTglFollowUp, tvKetFollowUp;
        Button btnLihatHistory;
        ImageButton btnQualify, btnPrioritized;

        public ViewHolder(View v) {
            super(v);
            rlParent = v.findViewById(R.id.rlParent);
            id = v.findViewById(R.id.id);
            kode = v.findViewById(R.id.kode);
            nama = v.findViewById(R.id.nama);
            alamat = v.findViewById(R.id.alamat);
            tvTipe = v.findViewById(R.id.tvTipe);
            nmrhp = v.findViewById(R.id.nmrhp);
            tvDateCreated = v.findViewById(R.id.tvDateCreated);
            tvStatus = v.findViewById(R.id.tvStatus);

            rlFollowup = v.findViewById(R.id.rlFollowup);
            tvTglFollowUp = v.findViewById(R.id.tvTglFollowUp);
            tvKetFollowUp = v.findViewById(R.id.tvKetFollowUp);
            btnLihatHistory = v.findViewById(R.id.btnLihatHistory);
            btnQualify = v.findViewById(R.id.btnQualify);
            btnPrioritized = v.findViewById(R.id.btnPrioritized);
        }
    }

    /**
     * Shows the history dialog, stores it in the ad field for the close button, and attaches a new
     * adapter to the shared itemListHistory before starting the request.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void dialogListHistoryFollowUp() {

        dialog = new AlertDialog.Builder(fragmentPelangganSuspect.getActivity());
        inflater = fragmentPelangganSuspect.getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.dialog_list_history_followup, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);

        ad = dialog.show();

        lvHistoryFollowUp        = (ListView) dialogView.findViewById(R.id.lvHistoryFollowUp);
        btnTutup             = (Button) dialogView.findViewById(R.id.btnTutup);

        adapterListHistoryFollowUp = new AdapterListHistoryFollowUp(fragmentPelangganSuspect.getActivity(), itemListHistory);
        lvHistoryFollowUp.setAdapter(adapterListHistoryFollowUp);
        // Clears any previous history so the dialog opens empty; the request method clears the
        // list again before it posts.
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
     * Posts jns="spk" and kode=global_var.f_kode_cust, expects the body to be a JSON array string,
     * and maps each object's "cket" and "dtgl_follow" into a DataHistoryFollowUp.
     */
    private void DataHistoryFollowUpKendaraan() {
        itemListHistory.clear();
        adapterListHistoryFollowUp.notifyDataSetChanged();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                select_data_history_followup, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(VolleyLog.TAG, response.toString());

                try {
                    // A body that is not a JSON array is caught by the outer try and only printed,
                    // leaving the list empty; a bad element is caught by the inner try and
                    // skipped.
                    JSONArray jArray = new JSONArray(response);

                    for (int i = 0; i < jArray.length(); i++) {
                        try {

                            JSONObject obj = jArray.getJSONObject(i);

                            DataHistoryFollowUp item = new DataHistoryFollowUp();

                            item.setCket(obj.getString("cket"));
                            item.setDtgl_follow(obj.getString("dtgl_follow"));

                            // menambah item ke array
                            itemListHistory.add(item);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // notifikasi adanya perubahan data pada adapter
                    adapterListHistoryFollowUp.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged, so the dialog keeps whatever the list held, which is
                // empty after the clear above.
                VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting params to history url
                Map<String, String> params = new HashMap<String, String>();
                params.put("jns", "spk");
                // f_kode_cust is read when Volley builds the body, not when the request is
                // created, so it reflects the global value at send time.
                params.put("kode", global_var.f_kode_cust);

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
        // Same 10-minute per-attempt timeout and default retry settings as the priority request.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                600000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Posts nmropp, ket_batal and jns="Suspect", and handles the response exactly like the
     * priority request. On success it closes the status dialog passed in and reloads the list
     * through the fragment.
     */
    public void prosesCancel(final String kode, final AlertDialog alertDialog){
        Log.d(AppController.TAG, "URL: "+url_cancel);

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url_cancel, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());
                JSONObject jsonResponse = null;
                try {
                    jsonResponse = new JSONObject(response);
                    // A missing or non-integer "success" throws JSONException, which the catch
                    // turns into a dismissed progress dialog and a toast.
                    success = jsonResponse.getInt(TAG_SUCCESS);

                    if (success == 1) {
                        Log.d("Add/update",jsonResponse.toString());
                        progressDialog.dismiss();
                        alertDialog.dismiss();
                        fragmentPelangganSuspect.loadSuspectList();
                        Toast.makeText(context, jsonResponse.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, jsonResponse.getString(TAG_MESSAGE), Toast.LENGTH_LONG).show();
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
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }


        }) {
            @Override
            protected Map<String, String> getParams() {
                // Posting params to cancel url
                Map<String, String> params = new HashMap<String, String>();
                params.put("nmropp", kode);
                // f_kode_batal is read when the body is built; the save button only calls this
                // method after checking that the code is non-empty.
                params.put("ket_batal", f_kode_batal);
                params.put("jns", "Suspect");

                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
        // Per-attempt timeout of 600000 ms with Volley's default retry count and backoff
        // multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                600000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
