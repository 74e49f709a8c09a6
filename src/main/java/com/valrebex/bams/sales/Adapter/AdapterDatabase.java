/*
 * Shows a RecyclerView list of customer records, each row with a colour-coded follow-up status,
 * and runs the dialogs and network calls that act on a single record. onBindViewHolder fills a row
 * and wires its buttons. Those buttons lead to a status-change dialog, a contact dialog (phone
 * call, WhatsApp, follow-up note) and a follow-up history dialog, and each of these ends in a
 * Volley POST queued through AppController. The selected customer code is handed on through
 * global_var.f_kode_cust, so the follow-up save and the history fetch read whichever record was
 * last tapped. The builder, inflater and view fields are reused by every dialog, and each new
 * dialog overwrites them.
 */
package com.valrebex.bams.sales.Adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.valrebex.bams.sales.App.AppController;
import com.valrebex.bams.sales.DataPelangganFragment;
import com.valrebex.bams.sales.R;
import com.valrebex.bams.sales.data.DataHistoryFollowUp;
import com.valrebex.bams.sales.data.DataListDatabase;
import com.valrebex.bams.sales.fragments.FragmentPelangganDatabase;
import com.valrebex.bams.sales.global_var;
import com.valrebex.bams.sales.util.Server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over a caller-owned list of DataListDatabase. Rows are not copied, so changes to the
 * list show once the caller notifies the adapter. The two fragments are used for different things:
 * fragment supplies tab switching and the status dialog's inflater, and fragmentPelangganDatabase
 * supplies the activity for most dialogs plus the reload and add-suspect actions.
 */
public class AdapterDatabase extends RecyclerView.Adapter<AdapterDatabase.ViewHolder> {
    Context context;
    DataPelangganFragment fragment;
    FragmentPelangganDatabase fragmentPelangganDatabase;
    /**
     * Last "success" flag parsed from a server reply. It is shared by both save requests and
     * overwritten by whichever response arrives last.
     */
    int success;
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_MESSAGE = "message";
    ProgressDialog progressDialog;
    boolean vis;
    /**
     * Server endpoints are built once, at class load, by appending a script name to Server.URL.
     */
    private static String url_ubah_status_followup = Server.URL + "update_status_followup.php";
    private List<DataListDatabase> items;
    /**
     * Backing list for the history dialog. It is created once and reused, so each history dialog
     * clears it before filling it again.
     */
    List<DataHistoryFollowUp> itemListHistory = new ArrayList<>();
    private AdapterListHistoryFollowUp adapterListHistoryFollowUp;
    private static String insert_data_follow = Server.URL + "insert_data_follow.php";
    private static String select_data_history_followup = Server.URL + "select_data_history_followup.php";
    private ListView lvHistoryFollowUp;
    private AlertDialog ad;
    private Button btnTutup;
    Spinner spinStaFU;
    /**
     * Today's date parts, recomputed each time the follow-up dialog opens and used only to prefill
     * its date field.
     */
    int year,month,day;
    String tag_json_obj = "json_obj_req";

    /**
     * Shared dialog scratch fields that every dialog method reassigns. A dialog only uses the
     * views it inflated itself, but these fields end up pointing at the most recent one.
     */
    AlertDialog.Builder dialog;
    LayoutInflater inflater;
    View dialogView;
    Animation anim1;
    TextView etTanggal;
    TextView etKeterangan;
    /**
     * Spinner labels for the status dialog. The array index is the numeric status code: 0 is LOW,
     * 1 is MEDIUM and 2 is HOT, the same mapping onBindViewHolder uses to colour rows.
     */
    String[] daftarStaFU = {"LOW", "MEDIUM", "HOT"};

    /**
     * Holds the views of one list_row_customer row. Several declared fields, such as the dialog
     * and edit-text members, are never assigned in this constructor and stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlParent;
        TextView id, kode, nama;
        TextView alamat, kota, nmrhp, tgl_follow, t_jabatan;
        TextView t_nm_pemilik, t_ket_beli;
        TextView  t_hp_sosmed, ket_follow,tvDateCreated,tvUnitDo;
        public AlertDialog ad;
        public String p_NoHp, p_Alamat, p_Kota, p_nm_lengkap, p_kode_cust;
        AlertDialog.Builder dialog;
        View dialogView;
        EditText et_nama_customer;
        EditText et_alamat;
        EditText et_kota;
        EditText et_hp_customer;
        EditText et_nomor_sosmed;
        EditText et_jabatan;
        EditText et_grad;
        EditText et_jumlah_unit;
        RelativeLayout rlFollowup;
        TextView tvTglFollowUp,tvKetFollowUp;
        Button btnLihatHistory;
        TextView tvStatus;
        ImageButton btnEdit,btnCari;
        ImageButton btnTambahSuspect;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rlParent = itemView.findViewById(R.id.rlParent);
            id = itemView.findViewById(R.id.id);
            kode = itemView.findViewById(R.id.kode);
            nama = itemView.findViewById(R.id.nama);
            alamat = itemView.findViewById(R.id.alamat);
            kota = itemView.findViewById(R.id.kota);
            nmrhp = itemView.findViewById(R.id.nmrhp);
            t_hp_sosmed = itemView.findViewById(R.id.t_hp_sosmed);
            t_nm_pemilik = itemView.findViewById(R.id.t_nm_pemilik);
            t_ket_beli = itemView.findViewById(R.id.t_ket_beli);
            tgl_follow = itemView.findViewById(R.id.tgl_follow);
            ket_follow = itemView.findViewById(R.id.ket_follow);
            t_jabatan = itemView.findViewById(R.id.t_jabatan);
            tvDateCreated = itemView.findViewById(R.id.tvDateCreated);
            tvUnitDo = itemView.findViewById(R.id.tvUnitDo);
            rlFollowup = itemView.findViewById(R.id.rlFollowup);
            tvTglFollowUp = itemView.findViewById(R.id.tvTglFollowUp);
            tvKetFollowUp = itemView.findViewById(R.id.tvKetFollowUp);
            btnLihatHistory = itemView.findViewById(R.id.btnLihatHistory);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            btnEdit = itemView.findViewById(R.id.btnEdit);
            btnCari = itemView.findViewById(R.id.btnCari);
            btnTambahSuspect = itemView.findViewById(R.id.btnTambahSuspect);
        }
    }

    /**
     * The items list is stored by reference. fragment must already be attached, because its
     * activity is needed right away to build the progress dialog.
     */
    public AdapterDatabase(List<DataListDatabase> items, Context context, DataPelangganFragment fragment, FragmentPelangganDatabase fragmentPelangganDatabase) {
        this.items = items;
        this.context = context;
        this.fragment = fragment;
        this.fragmentPelangganDatabase = fragmentPelangganDatabase;
        // Indeterminate and non-cancelable, so once shown it can only close through the dismiss
        // calls in the status-save callbacks.
        progressDialog = new ProgressDialog(fragment.getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading . . .");
    }

    /**
     * Every row uses the same layout regardless of viewType. It is inflated with attachToRoot
     * false so the RecyclerView can attach it.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_customer, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Binds one record and installs fresh listeners on every bind. The listeners capture pos and
     * call items.get(pos) when they fire, so they act on whatever record is at that index at click
     * time.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {
        final String kodecust = items.get(pos).getKode();
        // Status and unit_do are numeric strings. Integer.parseInt throws NumberFormatException on
        // a null, empty or non-numeric value, which would stop the bind.
        final int currstafu = Integer.parseInt(items.get(pos).getCsta_followup());
        // Collapses the row on every bind. A recycled holder therefore never keeps an expanded
        // follow-up panel from the record it showed before.
        items.get(pos).setVis(false);
        holder.id.setText(items.get(pos).getId());
        holder.kode.setText(items.get(pos).getKode());
        holder.nama.setText(items.get(pos).getNama());
        holder.alamat.setText(items.get(pos).getAlamat());
        holder.kota.setText(items.get(pos).getKota());
        holder.nmrhp.setText(items.get(pos).getHP());
        holder.t_nm_pemilik.setText(items.get(pos).getnama_pemilik());
        holder.t_ket_beli.setText(items.get(pos).getket_beli());
        holder.tvTglFollowUp.setText(items.get(pos).gettgl_follow());
        holder.tvKetFollowUp.setText(items.get(pos).getket_follow());
        holder.t_jabatan.setText(items.get(pos).getjabatan());
        holder.t_hp_sosmed.setText(items.get(pos).getnmr_sosmed());
        holder.tvDateCreated.setText(items.get(pos).getDcreated());


        Log.e(VolleyLog.TAG, "onBindViewHolder: "+items.get(pos).getCsta_followup() );

        // The unit badge shows only for a strictly positive count. For example "3" displays "3
        // Unit", while "0" or a negative value hides the badge entirely.
        if(!(Integer.parseInt(items.get(pos).getUnit_do()) > 0)){
            holder.tvUnitDo.setVisibility(View.GONE);
        }else{
            holder.tvUnitDo.setVisibility(View.VISIBLE);
            holder.tvUnitDo.setText(items.get(pos).getUnit_do()+" Unit");
        }

        // Background tint needs API 21 or higher. On older devices the row keeps its layout
        // background and tvStatus keeps whatever text it had.
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
            // Maps the status code to colour and label: "2" gives green and HOT, "1" gives yellow
            // and MEDIUM, and any other value, including "0", gives white and LOW.
            if (items.get(pos).getCsta_followup().equals("2")) {
                holder.rlParent.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.green_bright));
                holder.tvStatus.setText("HOT");
            } else if(items.get(pos).getCsta_followup().equals("1")){
                holder.rlParent.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.yellow_bright));
                holder.tvStatus.setText("MEDIUM");
            }else{
                holder.rlParent.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.white));
                holder.tvStatus.setText("LOW");
            }
        }

        // Popup that jumps to another tab, passing this record's customer code. Each menu entry
        // maps to a fixed tab index: suspect 1, prospect 2, SPK 3, DO 4.
        holder.btnCari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(context, view);
                popup.inflate(R.menu.menu_list_database);

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()){
                            case R.id.cariProspect:
                                fragment.moveToTab(2,items.get(pos).getKode());
                                return true;
                            case R.id.cariSPK:
                                fragment.moveToTab(3,items.get(pos).getKode());
                                return true;
                            case R.id.cariDO:
                                fragment.moveToTab(4,items.get(pos).getKode());
                                return true;
                            case R.id.cariSuspect:
                                fragment.moveToTab(1,items.get(pos).getKode());
                                return true;
                            default:
                                return false;
            }
                    }
                });
                popup.show();
            }
        });

        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the status parsed at bind time. If the server changes a status, the
                // spinner default stays stale until the row is bound again, for example after
                // loadDatabaseData reloads the list.
                dialogUbahStatusFU(kodecust, currstafu);
            }
        });

        holder.btnTambahSuspect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the code globally before the check, so it is updated even when the dialog
                // is refused.
                global_var.f_kode_cust = items.get(pos).getKode();
                // Adding a suspect requires at least one follow-up. A sudah_fu value of "0" shows
                // a toast, and any other value opens the fragment's add-suspect form with this
                // record's phone, address and visit-type fields.
                if(items.get(pos).getSudah_fu().equals("0")){
                    Toast.makeText(context, "Anda belum melakukan follow up untuk Database ini. Lakukan follow up terlebih dahulu.", Toast.LENGTH_LONG).show();
                }else{
                    fragmentPelangganDatabase.DialogForm_tambahSuspect(items.get(pos).getHP(), items.get(pos).getAlamat(), items.get(pos).getCtipe_datang(), items.get(pos).getTipedatang());
                }
            }
        });

        // Starts collapsed to match the vis flag reset above, so the click handler's toggle stays
        // in step with what is on screen.
        holder.rlFollowup.setVisibility(View.GONE);

        holder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the per-item flag and shows or hides the panel to match. The flag lives on
                // the data item, but each rebind resets it to false.
                items.get(pos).setVis(!items.get(pos).isVis());
                if(items.get(pos).isVis()){
                    holder.rlFollowup.setVisibility(View.VISIBLE);
                }else{
                    holder.rlFollowup.setVisibility(View.GONE);
                }
            }
        });

        holder.btnLihatHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The history request reads the customer code from global_var, so it must be set
                // before the dialog opens.
                global_var.f_kode_cust = items.get(pos).getKode();
                dialogListHistoryFollowUp();
            }
        });

        holder.rlParent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                global_var.f_kode_cust = items.get(pos).getKode();
                // Long press opens the contact dialog. It also sets the global code that
                // simpan_follow_up will post if the user saves a follow-up from there. The HP
                // number is passed for both the call and the WhatsApp targets.
                dialogPelangganCall(items.get(pos).getAlamat(), items.get(pos).getHP(), items.get(pos).getHP());
                return true;
            }
        });


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Despite its name, position is the current numeric status code. It is used directly as the
     * spinner index, which assumes a value between 0 and 2.
     */
    private void dialogUbahStatusFU (final String idx, final int position){
        dialog = new AlertDialog.Builder(context);
        inflater = fragment.getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_ubah_status_followup, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        dialog.setCancelable(false);

        spinStaFU = dialogView.findViewById(R.id.spinStatusFU);
        ArrayAdapter adapter = new ArrayAdapter(context, R.layout.spinner_satu, daftarStaFU);
        spinStaFU.setAdapter(adapter);
        // animate=false so the preselected status shows without a transition.
        spinStaFU.setSelection(position,false);

        dialog.setPositiveButton("Simpan", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends the spinner index as the new status code. For example, choosing HOT at
                // index 2 posts status "2".
                prosesSimpanStatusFollowUp(idx, spinStaFU.getSelectedItemPosition());
            }
        });

        dialog.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Posts kode and status. On a reply with success 1, it reloads the fragment's list, so rows
     * re-bind with the new colour. Every other outcome, including a malformed reply and a network
     * error, only shows a toast. The progress dialog is dismissed on every path.
     */
    public void prosesSimpanStatusFollowUp(final String kode, final int status) {
        Log.d(AppController.TAG, "URL: " + url_ubah_status_followup + String.valueOf(status));

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url_ubah_status_followup, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(AppController.TAG, "Response: " + response.toString());
                JSONObject jObj = null;
                try {
                    jObj = new JSONObject(response);
                    // Throws JSONException if the key is missing or not numeric. That lands in the
                    // catch below, which shows the exception message.
                    success = jObj.getInt(TAG_SUCCESS);

                    // Check success flag in json
                    if (success == 1) {
                        Log.d("Add/update", jObj.toString());

                        progressDialog.dismiss();
                        fragmentPelangganDatabase.loadDatabaseData();
                        Toast.makeText(context, jObj.getString(TAG_MESSAGE),
                                Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(context,
                                jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG)
                                .show();

                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(AppController.TAG, "Error: " + error.getMessage());
                Toast.makeText(context,
                        error.getMessage(), Toast.LENGTH_LONG).show();

                progressDialog.dismiss();
            }
        }) {

            // Volley calls this when building the POST body, so the captured kode and status are
            // sent form-encoded.
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("kode", kode);
                params.put("status", String.valueOf(status));

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
        // Sets the first timeout to 600000 ms, which is ten minutes, with Volley's default retry
        // count and backoff multiplier. The same values are used by every request in this class.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                600000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    /**
     * Shows the contact-action dialog with zoom-in animated cards. Only the call, WhatsApp and
     * follow-up cards are wired here. A new AlertDialog is created and shown on each long press.
     */
    public void dialogPelangganCall(final String alamat, final String nmrHp,final String nmrWa){
        anim1 = AnimationUtils.loadAnimation(fragmentPelangganDatabase.getActivity(), R.anim.zoomin);
        dialog = new AlertDialog.Builder(fragmentPelangganDatabase.getActivity());
        inflater = fragmentPelangganDatabase.getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_pelanggan, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);

        CardView btnTelp = dialogView.findViewById(R.id.btnTelp);
        CardView btnWa = dialogView.findViewById(R.id.btnWa);
        CardView btnFollowUp = dialogView.findViewById(R.id.btnFollowUp);
        CardView btnProspek = dialogView.findViewById(R.id.btnProspek);

        btnTelp.startAnimation(anim1);
        btnTelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTelp(nmrHp);
            }
        });

        btnWa.startAnimation(anim1);
        btnWa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogWA(nmrWa);

            }
        });

        btnFollowUp.startAnimation(anim1);
        btnFollowUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogFollowUpCall();
            }
        });


        // The window is resized and given a background after show(), because getWindow() layout
        // changes apply to the window the dialog has created.
        AlertDialog ad = dialog.create();
        ad.show();
        ad.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ad.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
    }

    /**
     * Asks for confirmation, then opens a wa.me link with the view intent restricted to the
     * WhatsApp package.
     */
    private void dialogWA (String hp) {
        // otomatis masuk ke whatsapp orang yang ditelpon dengan mengakses aplikasi whatsapp
        final String nomor = hp;
        AlertDialog.Builder builder = new AlertDialog.Builder(fragmentPelangganDatabase.getActivity());
        builder.setMessage("Buat pesan WhatsApp ke nomor telepon " + nomor + "?")
                .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setPackage("com.whatsapp");
                        intent.setData(Uri.parse("https://wa.me/62" + nomor.substring(1, nomor.length())));
                        fragmentPelangganDatabase.getActivity().startActivity(intent);
                    }
                })
                .setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Asks for confirmation, then opens the dialer with the number filled in through a tel: URI.
     */
    private void dialogTelp (String hp) {
        final String nomor = hp;
        AlertDialog.Builder builder = new AlertDialog.Builder(fragmentPelangganDatabase.getActivity());
        builder.setMessage("Buat panggilan ke nomor telepon " + nomor + "?")
                .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL only pre-fills the dialer and does not place the call, so no
                        // call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + nomor));
                        fragmentPelangganDatabase.getActivity().startActivity(intent);
                    }
                })
                .setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Opens the follow-up note form. Its date and note views are stored in fields because
     * simpan_follow_up reads them when the request body is built.
     */
    public void dialogFollowUpCall (){
        dialog = new AlertDialog.Builder(fragmentPelangganDatabase.getActivity());
        inflater = fragmentPelangganDatabase.getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_follow_up_pelanggan, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);

        etTanggal = dialogView.findViewById(R.id.etTanggal);
        etKeterangan = dialogView.findViewById(R.id.etKeterangan);
        etKeterangan.requestFocus();

        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        // Formats today's date as yyyy-MM-dd. Calendar.MONTH is zero-based, so 1 is added. For
        // example, March 5 gives month 2, which is written as "2024-03-05"-style text with "03"
        // and "05" zero-padded.
        etTanggal.setText(new StringBuilder().append(year).append("-")
                .append(String.format("%02d",month+1)).append("-")
                .append(String.format("%02d",day)));

        dialog.setPositiveButton("Simpan", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An empty or whitespace-only note is not saved. The toast is shown and focus
                // returns to the note field.
                if (etKeterangan.getText().toString().trim().equals("")){
                    Toast.makeText(fragmentPelangganDatabase.getActivity(), "Keterangan harus diisi", Toast.LENGTH_SHORT).show();
                    etKeterangan.requestFocus();
                } else {
                    simpan_follow_up();
                }
            }
        });

        dialog.setNegativeButton("Keluar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.show();
    }

    //    Fungsi follow up
    private void simpan_follow_up() {

        // Posts a follow-up for the sales code and customer code held in global_var, along with
        // the date and note typed into the dialog. Success and failure both only show the server
        // message. A malformed reply is only printed and shows nothing to the user.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                insert_data_follow, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(VolleyLog.TAG, "Response: " + response.toString());

                JSONObject jObj = null;
                try {
                    jObj = new JSONObject(response);
                    success = jObj.getInt(TAG_SUCCESS);

                    // Check success flag in json
                    if (success == 1) {
                        Log.d("Add/update", jObj.toString());

                        Toast.makeText(fragmentPelangganDatabase.getActivity(), jObj.getString(TAG_MESSAGE),
                                Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(fragmentPelangganDatabase.getActivity(), jObj.getString(TAG_MESSAGE), Toast.LENGTH_LONG)
                                .show();
                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(VolleyLog.TAG, "Error: " + error.getMessage());
                Toast.makeText(fragmentPelangganDatabase.getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            // The date and note are read from the dialog fields when Volley builds the body, not
            // when the save button is pressed.
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<>();
                params.put("kodesales", global_var.f_kode_sales);
                params.put("kode_cust", global_var.f_kode_cust);
                params.put("tgl_follow", etTanggal.getText().toString());
                params.put("ket_follow", etKeterangan.getText().toString());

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
     * Opens the history dialog for the customer in global_var.f_kode_cust. The dialog is shown
     * first, and its list fills in asynchronously once the request returns.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void dialogListHistoryFollowUp () {
        dialog    = new AlertDialog.Builder(fragmentPelangganDatabase.getActivity());
        inflater  = fragmentPelangganDatabase.getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.dialog_list_history_followup, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        ad = dialog.show();

        lvHistoryFollowUp = dialogView.findViewById(R.id.lvHistoryFollowUp);
        btnTutup = dialogView.findViewById(R.id.btnTutup);

        // A new adapter is built on each open, but it wraps the same shared list. Clearing that
        // list first keeps rows from the previous customer out of the new dialog.
        adapterListHistoryFollowUp = new AdapterListHistoryFollowUp(fragmentPelangganDatabase.getActivity(), itemListHistory);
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
     * Fetches follow-up history with jns "database" and the global customer code. The reply is
     * expected to be a JSON array of objects, each with cket and dtgl_follow. Network errors are
     * only logged and leave the list empty.
     */
    private void DataHistoryFollowUpKendaraan (){
        itemListHistory.clear();
        adapterListHistoryFollowUp.notifyDataSetChanged();

        StringRequest strReq= new StringRequest(Request.Method.POST,
                select_data_history_followup, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(VolleyLog.TAG, response.toString());

                JSONArray jArray = null;
                try {
                    // If the reply is not a JSON array, the outer catch leaves the list empty.
                    jArray = new JSONArray(response);

                    for (int i = 0; i < jArray.length(); i++) {
                        // Per-element try: an element missing a key is skipped while the rest are
                        // still added. For example, three elements with one bad one give two rows.
                        try {
                            JSONObject obj = jArray.getJSONObject(i);
                            DataHistoryFollowUp data = new DataHistoryFollowUp();
                            data.setCket(obj.getString("cket"));
                            data.setDtgl_follow(obj.getString("dtgl_follow"));
                            itemListHistory.add(data);

                        } catch (JSONException e) {
                            // JSON error
                            e.printStackTrace();
                        }
                    }
                    // One refresh after the loop shows all parsed rows together, because the
                    // adapter holds itemListHistory itself.
                    adapterListHistoryFollowUp.notifyDataSetChanged();

                } catch (JSONException e) {
                    // JSON error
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
                // "database" is a fixed type selector sent with the code, so the server can tell
                // this history apart from other record kinds.
                params.put("jns", "database");
                params.put("kode", global_var.f_kode_cust);
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_json_obj);
        // Applied after the request has been queued. It uses the same ten-minute initial timeout
        // as the other calls in this class.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                600000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
