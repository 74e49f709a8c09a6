/*
 * Builds a salesperson dashboard screen. When the view is created, it binds many TextViews, sets
 * the period to the current month and year, and starts asynchronous loads: an image strip through
 * Volley, and the profile, working days and a monthly per-type grid through Retrofit. The funnel
 * figures load as a chain of callbacks. Working days start the database and suspect requests, and
 * suspect is followed in turn by prospect, spk, cancel and DO, whose handler fills grand totals,
 * percentages and per-day averages, then fetches targets and finally the NPS/SSI data that also
 * scores the sales process. Steps pass results to later steps through int and double fields and
 * through text already written into TextViews, so each step relies on the ones before it having
 * run. Choosing a period in the dialog reruns the label, the working-days chain and the monthly
 * grid, and an optional RSS dialog loads a feed on a background AsyncTask.
 */
package com.valrebex.bams.sales.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrebex.bams.sales.Adapter.AdapterMonthlyTipeSales;
import com.valrebex.bams.sales.BrowserActivity;
import com.valrebex.bams.sales.GetDataAdapter;
import com.valrebex.bams.sales.R;
import com.valrebex.bams.sales.RSSItem;
import com.valrebex.bams.sales.RSSParser;
import com.valrebex.bams.sales.RecyclerViewHome;
import com.valrebex.bams.sales.apihelper.BaseApiService;
import com.valrebex.bams.sales.apihelper.UtilsApi;
import com.valrebex.bams.sales.global_var;
import com.valrebex.bams.sales.model.DataMtdSales;
import com.valrebex.bams.sales.model.DataSSINPS;
import com.valrebex.bams.sales.model.DataSales;
import com.valrebex.bams.sales.model.DataTargetSalesProcess;
import com.valrebex.bams.sales.model.DataWorkingDays;
import com.valrebex.bams.sales.util.Server;
import com.valrebex.bams.sales.view.DataMonthlyTipePOJO;
import com.valrebex.bams.sales.view.DataMtdSalesPOJO;
import com.valrebex.bams.sales.view.DataSalesPOJO;
import com.valrebex.bams.sales.view.DataSsiNpsPOJO;
import com.valrebex.bams.sales.view.DataTargetSalesProcessPOJO;
import com.valrebex.bams.sales.view.DataWorkingDaysPOJO;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * All screen state lives in instance fields. Each onCreateView rebinds the views and restarts
 * every load, and the network callbacks write back into the same fields and views.
 */
public class FragmentSalesOperationNew extends Fragment {
    /**
     * bulan_data holds the month as "1" to "12" with no leading zero, to match daftarBulan and the
     * cases in SetNamaBulan. tahun_data holds the year string. Both are sent as parameters by
     * every period-dependent request.
     */
    public String apm_data, bulan_data, tahun_data;
    /**
     * Each load method builds a fresh Retrofit service into this shared field and uses it at once
     * to create its own Call.
     */
    BaseApiService BAS;
    /**
     * Formats with at most two fraction digits and no forced zeros, so 1.4 prints as "1.4", 2.0 as
     * "2" and 1.236 as "1.24". It uses the default HALF_EVEN rounding and the default locale's
     * separator.
     */
    DecimalFormat decimalFormat = new DecimalFormat("##.##");
    /**
     * Formats with one fraction digit at most, so 45.26 prints as "45.3" and 45.0 as "45". It is
     * used for the NPS, SSI and sales-process percentages.
     */
    DecimalFormat decimalFormat1 = new DecimalFormat("##.#");
    Spinner spinnerBulan, spinnerTahun;
    ImageView img_latar, imgFotoSales;
    /**
     * ckode_sales is copied from global_var in onCreateView and is the key for the profile, MTD,
     * DO, SSI/NPS and monthly requests.
     */
    String ckode_sales = "", cloc = "", namaCab = "";
    TextView data_terakhir, tvNamaCab, tvNamaSales, tvNamaJabatan, tvGradeSales,
            tvTglPenetapanGrade, tvTglBergabung, tvTglPenugasan, tvTglToday, tvHariBerjalan, tvJumlahHari, tvPeriode,
            tvOutSuspectMMKSI, tvNilSuspectMMKSI, tvTotSuspectMMKSI, tvPersenSuspectMMKSI, tvNilGTSuspectMMKSI,
            tvOutProspectMMKSI, tvNilProspectMMKSI, tvTotProspectMMKSI, tvPersenProspectMMKSI, tvNilGTProspectMMKSI,
            tvOutSpkMMKSI, tvNilSpkMMKSI, tvTotSpkMMKSI, tvPersenSpkMMKSI, tvNilGTSpkMMKSI,
            tvOutCancelMMKSI, tvNilCancelMMKSI, tvTotCancelMMKSI, tvPersenCancelMMKSI, tvNilGTCancelMMKSI,
            tvOutDoMMKSI, tvNilDoMMKSI, tvTotDoMMKSI, tvPersenDoMMKSI, tvNilGTDoMMKSI,
            tvNilSPDMmksi, tvNilPPDMmksi, tvNilDOPDMmksi,
            tvOutDatabaseMMKSI, tvNilDatabaseMMKSI, tvTotDatabaseMMKSI, tvPersenDatabaseMMKSI, tvNilGTDatabaseMMKSI, tvNilDBPDMmksi,
            tvPrsnNPS, tvPrsnSSI, tvPrsnSalesProcess, tvJmlNPS, tvJmlSSI;
    RatingBar ratingBarNPS, ratingBarSSI, ratingBarSalesProcess;
    /**
     * Holds the running working days from the last loadWorkingDays response. loadMtdSalesDo
     * divides by it, and zero makes every per-day figure show 0.
     */
    int jmlHariKerjaBerjalan = 0;
    /**
     * Choices for the year spinner. If the current year is not in this list, getIndex falls back
     * to index 0, so the first entry is preselected.
     */
    String[] daftarTahun = new String[]{
            "2018",
            "2019",
            "2020",
            "2021",
            "2022",
            "2023",
            "2024",
            "2025",
            "2026",
            "2027",
            "2028",
            "2029",
            "2030"};
    /**
     * Month choices with no leading zeros, so the spinner text equals String.valueOf(Calendar
     * month + 1) and getIndex can match it.
     */
    String[] daftarBulan = new String[]{
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "10",
            "11",
            "12"};
    /**
     * Created and added to the RSS dialog in LoadRSSFeedItems.onPreExecute, and hidden in
     * onPostExecute.
     */
    private ProgressBar pDialog;
    Button btnPeriode;
    RecyclerView rvMonthly, recyclerView;
    AdapterMonthlyTipeSales adapterMonthlyTipeSales;
    /**
     * Endpoint for the horizontal image strip, built on the Server.URL base. The keys below are
     * read from each object of its JSON array.
     */
    String GET_JSON_DATA_HTTP_URL = Server.URL + "ImageJsonHome.php";
    String JSON_IMAGE_KODE_TOKO = "ckd_image";
    String JSON_IMAGE_TITLE_NAME = "image_title";
    String JSON_IMAGE_JENIS = "capm";
    String JSON_IMAGE_KATEGORI = "cnama_kat";
    String JSON_IMAGE_URL = "image_url";
    String JSON_IMAGE360_URL = "image_360";
    RecyclerView.LayoutManager recyclerViewlayoutManager;
    RecyclerView.Adapter recyclerViewHome;
    public AlertDialog ad;
    View dialogView;
    ListView list_rss;
    AlertDialog.Builder dialog;
    LayoutInflater inflater;
    RelativeLayout relativeLayout;
    /**
     * Rows for the RSS list, one map per feed item. Each feed load appends to it, and nothing in
     * this class clears it.
     */
    ArrayList<HashMap<String, String>> rssItemList = new ArrayList<>();
    /**
     * Recreated in onCreateView and filled by JSON_PARSE_DATA_AFTER_WEBCALL, so a recreated view
     * starts with an empty strip.
     */
    List<GetDataAdapter> GetDataAdapter1;
    RequestQueue requestQueue;
    JsonArrayRequest jsonArrayRequest;
    /**
     * These keys are shared by the maps built in doInBackground and the from-array of the
     * SimpleAdapter, which binds them to row views.
     */
    private static String TAG_TITLE = "title";
    private static String TAG_LINK = "link";
    private static String TAG_PUB_DATE = "pubDate";
    RSSParser rssParser = new RSSParser();
    List<RSSItem> rssItems = new ArrayList<>();
    Toolbar toolbar;
    /**
     * Weight and target per sales-process category ("database", "cr_suspect", "cr_do").
     * loadTargetSalesProcess fills them and the scoring in loadSSINPSMMKSI reads them.
     */
    double weightDb, targetMmksiDb, targetKtbDb, weightCrSus, targetMmksiCrSus, targetKtbCrSus, weightCrDo, targetMmksiCrDo, targetKtbCrDo;
    /**
     * Stage totals parsed from each MTD response. loadAllGTMtd uses them for grand totals and as
     * denominators of the conversion percentages.
     */
    int totDbMMKSI, totCancelMMKSI;
    int totSusMMKSI, totProMMKSI, totSPKMMKSI, totDOMMKSI, totSusKTB, totProKTB,
            totSPKKTB, totDOKTB, totSalesMMKSI, totSalesKTB;
    /**
     * New-item counts per stage, used for the conversion percentages and the per-day averages.
     */
    int totBaruDb, totBaruSus, totBaruPro,
            totBaruSPK, totBaruCancel, totBaruDO;
    /**
     * Parsed back from the text shown in the per-day and percentage views, as inputs to the
     * sales-process score.
     */
    double nilNDb, nilNCrSus, nilNCrDo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment itself attaches the returned view to the
        // container.
        View v = inflater.inflate(R.layout.fragment_sales_operation_sales_new, container, false);
        //Tampilkan RSS
        if (global_var.f_sta_rss.trim().equals("1")) {
            DialogFormRss();
        }
        // Session values are read from global_var again at each view creation, so a changed
        // salesperson or branch is picked up.
        ckode_sales = global_var.f_kode_sales;
        cloc = global_var.cloc;
        namaCab = global_var.f_nama_cab;
        tvNamaCab = (TextView) v.findViewById(R.id.tvNamaCab);
        tvNamaCab.setText(namaCab);
        imgFotoSales = (ImageView) v.findViewById(R.id.imgFotoSales);
        tvNamaSales = (TextView) v.findViewById(R.id.tvNamaSales);
        tvNamaJabatan = (TextView) v.findViewById(R.id.tvNamaJabatan);
        tvGradeSales = (TextView) v.findViewById(R.id.tvGradeSales);
        tvTglPenetapanGrade = (TextView) v.findViewById(R.id.tvTglPenetapanGrade);
        tvTglBergabung = (TextView) v.findViewById(R.id.tvTglBergabung);
        tvTglPenugasan = (TextView) v.findViewById(R.id.tvTglPenugasan);
        tvTglToday = (TextView) v.findViewById(R.id.tvTglToday);
        tvHariBerjalan = (TextView) v.findViewById(R.id.tvHariBerjalan);
        tvJumlahHari = (TextView) v.findViewById(R.id.tvJumlahHari);
        tvPeriode = (TextView) v.findViewById(R.id.tvPeriode);
        // Tapping the period label opens the month/year chooser.
        tvPeriode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFormPeriode();
            }
        });
        tvTglToday = (TextView) v.findViewById(R.id.tvTglToday);
        tvPeriode = (TextView) v.findViewById(R.id.tvPeriode);
        tvHariBerjalan = (TextView) v.findViewById(R.id.tvHariBerjalan);
        tvJumlahHari = (TextView) v.findViewById(R.id.tvJumlahHari);

        tvOutSuspectMMKSI = (TextView) v.findViewById(R.id.tvOutSuspectMMKSI);
        tvNilSuspectMMKSI = (TextView) v.findViewById(R.id.tvNilSuspectMMKSI);
        tvTotSuspectMMKSI = (TextView) v.findViewById(R.id.tvTotSuspectMMKSI);
        tvPersenSuspectMMKSI = (TextView) v.findViewById(R.id.tvPersenSuspectMMKSI);
        tvNilGTSuspectMMKSI = (TextView) v.findViewById(R.id.tvNilGTSuspectMMKSI);
        tvOutProspectMMKSI = (TextView) v.findViewById(R.id.tvOutProspectMMKSI);
        tvNilProspectMMKSI = (TextView) v.findViewById(R.id.tvNilProspectMMKSI);
        tvTotProspectMMKSI = (TextView) v.findViewById(R.id.tvTotProspectMMKSI);
        tvPersenProspectMMKSI = (TextView) v.findViewById(R.id.tvPersenProspectMMKSI);
        tvNilGTProspectMMKSI = (TextView) v.findViewById(R.id.tvNilGTProspectMMKSI);
        tvOutSpkMMKSI = (TextView) v.findViewById(R.id.tvOutSpkMMKSI);
        tvNilSpkMMKSI = (TextView) v.findViewById(R.id.tvNilSpkMMKSI);
        tvTotSpkMMKSI = (TextView) v.findViewById(R.id.tvTotSpkMMKSI);
        tvPersenSpkMMKSI = (TextView) v.findViewById(R.id.tvPersenSpkMMKSI);
        tvNilGTSpkMMKSI = (TextView) v.findViewById(R.id.tvNilGTSpkMMKSI);
        tvOutCancelMMKSI = (TextView) v.findViewById(R.id.tvOutCancelMMKSI);
        tvNilCancelMMKSI = (TextView) v.findViewById(R.id.tvNilCancelMMKSI);
        tvTotCancelMMKSI = (TextView) v.findViewById(R.id.tvTotCancelMMKSI);
        tvPersenCancelMMKSI = (TextView) v.findViewById(R.id.tvPersenCancelMMKSI);
        tvNilGTCancelMMKSI = (TextView) v.findViewById(R.id.tvNilGTCancelMMKSI);
        tvOutDoMMKSI = (TextView) v.findViewById(R.id.tvOutDoMMKSI);
        tvNilDoMMKSI = (TextView) v.findViewById(R.id.tvNilDoMMKSI);
        tvTotDoMMKSI = (TextView) v.findViewById(R.id.tvTotDoMMKSI);
        tvPersenDoMMKSI = (TextView) v.findViewById(R.id.tvPersenDoMMKSI);
        tvNilGTDoMMKSI = (TextView) v.findViewById(R.id.tvNilGTDoMMKSI);
        tvNilSPDMmksi = (TextView) v.findViewById(R.id.tvNilSPDMmksi);
        tvNilPPDMmksi = (TextView) v.findViewById(R.id.tvNilPPDMmksi);
        tvNilDOPDMmksi = (TextView) v.findViewById(R.id.tvNilDOPDMmksi);

        tvOutDatabaseMMKSI = (TextView) v.findViewById(R.id.tvOutDatabaseMMKSI);
        tvNilDatabaseMMKSI = (TextView) v.findViewById(R.id.tvNilDatabaseMMKSI);
        tvTotDatabaseMMKSI = (TextView) v.findViewById(R.id.tvTotDatabaseMMKSI);
        tvPersenDatabaseMMKSI = (TextView) v.findViewById(R.id.tvPersenDatabaseMMKSI);
        tvNilGTDatabaseMMKSI = (TextView) v.findViewById(R.id.tvNilGTDatabaseMMKSI);
        tvNilDBPDMmksi = (TextView) v.findViewById(R.id.tvNilDBPDMmksi);
        tvPrsnNPS = (TextView) v.findViewById(R.id.tvPrsnNPS);
        tvPrsnSSI = (TextView) v.findViewById(R.id.tvPrsnSSI);
        tvJmlNPS = (TextView) v.findViewById(R.id.tvJmlNPS);
        tvJmlSSI = (TextView) v.findViewById(R.id.tvJmlSSI);
        tvPrsnSalesProcess = (TextView) v.findViewById(R.id.tvPrsnSalesProcess);
        ratingBarNPS = (RatingBar) v.findViewById(R.id.ratingBarNPS);
        ratingBarSSI = (RatingBar) v.findViewById(R.id.ratingBarSSI);
        ratingBarSalesProcess = (RatingBar) v.findViewById(R.id.ratingBarSalesProcess);
        rvMonthly = (RecyclerView) v.findViewById(R.id.rvMonthly);
        rvMonthly.setHasFixedSize(true);
        // The monthly per-type cards are laid out in a two-column grid.
        rvMonthly.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Calendar.MONTH is zero-based, so the +1 below turns January's 0 into "1", the form the
        // spinner and SetNamaBulan expect.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int bulan_ini = c.get(Calendar.MONTH) + 1;
        // These must be set before SetNamaBulan and the load calls below, which read them as the
        // period.
        bulan_data = String.valueOf(bulan_ini);
        tahun_data = String.valueOf(year);
        GetDataAdapter1 = new ArrayList<>();
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerview1);
        recyclerView.setHasFixedSize(true);
        recyclerViewlayoutManager = new LinearLayoutManager(getActivity());
        // The image strip scrolls horizontally.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The image strip does not depend on the period, so the period dialog does not reload it.
        JSON_DATA_WEB_CALL();
        SetNamaBulan();

        // Starts the funnel chain. The profile load is period-independent and runs once per view
        // creation.
        loadWorkingDays();
        loadProfil();
        loadMonthlyTipe();
        return v;
    }

    /**
     * Searches the spinner items one by one, case-insensitively, and returns the first matching
     * position. With no match it returns 0. For example, "7" in the month spinner returns 6, and a
     * year missing from daftarTahun returns 0.
     */
    private int getIndex(Spinner spinner, String myString) {

        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Sends a Volley GET for the image JSON array. Volley delivers the response on the main
     * thread, where it is parsed straight into the RecyclerView. The error listener does nothing,
     * so a failed request leaves the strip without an adapter.
     */
    public void JSON_DATA_WEB_CALL() {

        jsonArrayRequest = new JsonArrayRequest(GET_JSON_DATA_HTTP_URL, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                JSON_PARSE_DATA_AFTER_WEBCALL(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // A new RequestQueue is created on each call and holds this single request.
        requestQueue = Volley.newRequestQueue(getActivity());

        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Turns each array element into a GetDataAdapter holding six string fields, appends it to
     * GetDataAdapter1, and then installs a new RecyclerViewHome adapter over the whole list.
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray array) {

        for (int i = 0; i < array.length(); i++) {

            GetDataAdapter GetDataAdapter2 = new GetDataAdapter();

            JSONObject json = null;
            // If a key is missing, getString throws, and the setters after it are skipped. The
            // partly filled object is still added below.
            try {

                json = array.getJSONObject(i);

                GetDataAdapter2.setImageTitleNamee(json.getString(JSON_IMAGE_TITLE_NAME));
                GetDataAdapter2.setImageServerUrl(json.getString(JSON_IMAGE_URL));
                GetDataAdapter2.setImage360(json.getString(JSON_IMAGE360_URL));
                GetDataAdapter2.setImageJenis(json.getString(JSON_IMAGE_JENIS));
                GetDataAdapter2.setImageKat(json.getString(JSON_IMAGE_KATEGORI));
                GetDataAdapter2.setImageKode(json.getString(JSON_IMAGE_KODE_TOKO));

            } catch (JSONException e) {

                e.printStackTrace();
            }

            GetDataAdapter1.add(GetDataAdapter2);
        }

        // The adapter is replaced rather than notified, so the strip shows the full list built so
        // far.
        recyclerViewHome = new RecyclerViewHome(GetDataAdapter1, getActivity());

        recyclerView.setAdapter(recyclerViewHome);

    }

    /**
     * Writes the English month name and tahun_data into the period label. For example, bulan_data
     * "3" gives "March, " followed by the year. A value outside "1" to "12" leaves the label
     * unchanged.
     */
    private void SetNamaBulan() {
        switch (bulan_data) {
            case "1":
                tvPeriode.setText("January, " + tahun_data);
                break;
            case "2":
                tvPeriode.setText("February, " + tahun_data);
                break;
            case "3":
                tvPeriode.setText("March, " + tahun_data);
                break;
            case "4":
                tvPeriode.setText("April, " + tahun_data);
                break;
            case "5":
                tvPeriode.setText("May, " + tahun_data);
                break;
            case "6":
                tvPeriode.setText("June, " + tahun_data);
                break;
            case "7":
                tvPeriode.setText("July, " + tahun_data);
                break;
            case "8":
                tvPeriode.setText("August, " + tahun_data);
                break;
            case "9":
                tvPeriode.setText("September, " + tahun_data);
                break;
            case "10":
                tvPeriode.setText("October, " + tahun_data);
                break;
            case "11":
                tvPeriode.setText("November, " + tahun_data);
                break;
            case "12":
                tvPeriode.setText("December, " + tahun_data);
                break;
        }
    }

    /**
     * Builds a new month/year chooser each time it opens. Confirming it stores the spinner values
     * as the period and reloads the period-dependent data.
     */
    private void DialogFormPeriode() {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_pilih_periode, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        dialog.setTitle("Pilih Periode");
        // This call overrides the setCancelable(true) above, so back and outside touches do not
        // close the dialog, and only the two buttons do.
        dialog.setCancelable(false);
        // Untuk mengambil tanggal sistem
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int bulan_ini = c.get(Calendar.MONTH) + 1;
        int tgl = c.get(Calendar.DAY_OF_MONTH);

        spinnerTahun = (Spinner) dialogView.findViewById(R.id.spinnerTahun);

        ArrayAdapter<String> adapterTahun = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, daftarTahun);
        spinnerTahun.setAdapter(adapterTahun);

        spinnerBulan = (Spinner) dialogView.findViewById(R.id.spinnerBulan);

        ArrayAdapter<String> adapterBulan = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, daftarBulan);
        spinnerBulan.setAdapter(adapterBulan);
        // Preselects today's month and year, not the period currently on screen.
        spinnerBulan.setSelection(getIndex(spinnerBulan, String.valueOf(bulan_ini)));
        spinnerTahun.setSelection(getIndex(spinnerTahun, String.valueOf(year)));
        dialog.setPositiveButton("Pilih", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // The spinner strings come from daftarBulan and daftarTahun, so they already have
                // the form the API and SetNamaBulan expect.
                bulan_data = spinnerBulan.getSelectedItem().toString();
                tahun_data = spinnerTahun.getSelectedItem().toString();
                SetNamaBulan();
                // loadWorkingDays reruns the whole funnel chain for the new period. If a stage
                // returns no data, the chain stops there and the later views keep their earlier
                // values.
                loadWorkingDays();
                loadMonthlyTipe();
                dialog.dismiss();
            }
        });// End Positive Button

        dialog.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fetches the salesperson record by ckode_sales and fills the header from the first row only.
     * Extra rows are ignored.
     */
    public void loadProfil() {
        BAS = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(BaseApiService.class);

        retrofit2.Call<DataSalesPOJO> lcUsr;


        lcUsr = BAS.requestDataSales(ckode_sales);

        lcUsr.enqueue(new Callback<DataSalesPOJO>() {
            @Override
            public void onResponse(retrofit2.Call<DataSalesPOJO> call, retrofit2.Response<DataSalesPOJO> response) {
                // A null body, as happens with a non-2xx response, leaves the header unchanged.
                if (response.body() == null) return;
                List<DataSales> data = response.body().getResult();
                if (data.size() > 0) {

                    Log.e("-profil, ckode_sales", "" + ckode_sales);
                    Log.e("-profil, load profil", "" + data.get(0).getCnama());
                    Log.e("-profil, grade", "" + data.get(0).getCgradeSales());
                    Log.e("-profil, tglgrade", "" + data.get(0).getDpenetapanGrade());

                    tvNamaSales.setText(data.get(0).getCnama());
                    tvNamaJabatan.setText(data.get(0).getCjab());
                    tvGradeSales.setText(data.get(0).getCgradeSales());
                    tvTglPenetapanGrade.setText("Assigned Date : " + data.get(0).getDpenetapanGrade());
                    tvTglBergabung.setText("Joined Date : " + data.get(0).getDtglJoin());
                    // Glide shows the placeholder while loading and the error drawable if the load
                    // fails. Skipping both the memory and disk caches makes the photo load fresh
                    // each time.
                    Glide.with(getActivity()).load(data.get(0).getCfoto())
                            .placeholder(R.drawable.ic_person)
                            .error(R.drawable.ic_person_no)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(imgFotoSales);
                    // setClipToOutline exists only from API 21, so older devices show the photo
                    // unclipped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        imgFotoSales.setClipToOutline(true);
                    }
                } else {
                    Log.e("load profil", "no data");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<DataSalesPOJO> call, Throwable t) {
                Log.e("Error - loadProfil", t.getMessage());

            }
        });
    }

    /**
     * Loads the working-day counts for the period, shows them, and starts the funnel chain. An
     * empty result logs and stops, so no funnel figures are refreshed.
     */
    public void loadWorkingDays() {
        BAS = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(BaseApiService.class);

        retrofit2.Call<DataWorkingDaysPOJO> lcUsr;

        lcUsr = BAS.requestWorkingDays(bulan_data, tahun_data);
        lcUsr.enqueue(new Callback<DataWorkingDaysPOJO>() {
            @Override
            public void onResponse(retrofit2.Call<DataWorkingDaysPOJO> call, retrofit2.Response<DataWorkingDaysPOJO> response) {
                if (response.body() == null) return;
                List<DataWorkingDays> data = response.body().getResult();
                if (data.size() > 0) {
                    Log.e("Total Hari", "" + data.get(0).getTotalHari());
                    Log.e("Today", "" + data.get(0).getToday());
                    tvTglToday.setText(data.get(0).getToday());
                    tvHariBerjalan.setText(String.valueOf(data.get(0).getTotalHariBerjalan()));
                    tvJumlahHari.setText(String.valueOf(data.get(0).getTotalHari()));
                    // This must be stored before the dependent loads start, because the DO step
                    // later divides by it.
                    jmlHariKerjaBerjalan = data.get(0).getTotalHariBerjalan();
                    // The database request runs in parallel with the suspect chain and sets
                    // totDbMMKSI and totBaruDb, which loadAllGTMtd and the per-day averages read
                    // when the DO step completes.
                    loadMtdSalesDatabaseMMKSI();
                    loadMtdSalesSuspectMMKSI();
                } else {
                    Log.e("Total Hari", "no data");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<DataWorkingDaysPOJO> call, Throwable t) {
                Log.e("Error - loadWorkingDays", t.getMessage());

            }
        });
    }

    /**
     * Fetches weight and target rows for the period and stores them in the fields for the three
     * categories. It then triggers the SSI/NPS load, which uses them.
     */
    public void loadTargetSalesProcess() {
        BAS = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(BaseApiService.class);

        retrofit2.Call<DataTargetSalesProcessPOJO> lcUsr;

        lcUsr = BAS.requestDataTargetSalesProcess(bulan_data, tahun_data);
        lcUsr.enqueue(new Callback<DataTargetSalesProcessPOJO>() {
            @Override
            public void onResponse(retrofit2.Call<DataTargetSalesProcessPOJO> call, retrofit2.Response<DataTargetSalesProcessPOJO> response) {

                if (response.body() == null) return;
                List<DataTargetSalesProcess> data = response.body().getResult();
                if (data.size() > 0) {
                    Log.e("load target sp",""+data.size());
                    for (int i = 0; i < data.size(); i++) {
                        // Categories other than the three cases are ignored. A category missing
                        // from a non-empty response keeps its earlier values. A non-numeric value
                        // throws NumberFormatException inside this callback.
                        switch (data.get(i).getCkat()) {
                            case "database":
                                weightDb = Double.parseDouble(data.get(i).getNweight());
                                targetMmksiDb = Double.parseDouble(data.get(i).getNtargetMmksi());
                                targetKtbDb = Double.parseDouble(data.get(i).getNtargetKtb());
                                break;
                            case "cr_suspect":
                                weightCrSus = Double.parseDouble(data.get(i).getNweight());
                                targetMmksiCrSus = Double.parseDouble(data.get(i).getNtargetMmksi());
                                targetKtbCrSus = Double.parseDouble(data.get(i).getNtargetKtb());
                                break;
                            case "cr_do":
                                weightCrDo = Double.parseDouble(data.get(i).getNweight());
                                targetMmksiCrDo = Double.parseDouble(data.get(i).getNtargetMmksi());
                                targetKtbCrDo = Double.parseDouble(data.get(i).getNtargetKtb());
                                break;
                        }

                    }
                    // Scoring runs only after the targets are stored, so loadSSINPSMMKSI sees this
                    // period's weights.
                    loadSSINPSMMKSI();
                } else {
                    Log.e("load target sp","no data");
                    // An empty result zeroes every weight and target, and loadSSINPSMMKSI is not
                    // called, so the NPS, SSI and sales-process views keep what they showed
                    // before.
                    weightDb = 0;
                    targetMmksiDb = 0;
                    targetKtbDb = 0;
                    weightCrSus = 0;
                    targetMmksiCrSus = 0;
                    targetKtbCrSus = 0;
                    weightCrDo = 0;
                    targetMmksiCrDo = 0;
                    targetKtbCrDo = 0;
                }
            }

            @Override
            public void onFailure(retrofit2.Call<DataTargetSalesProcessPOJO> call, Throwable t) {
                Log.e("Error - loadTargetSP", t.getMessage());

            }
        });
    }

    /**
     * Computes NPS and SSI from the first survey row and rates each on five stars. It then scores
     * the sales process from the figures already shown and the targets from
     * loadTargetSalesProcess.
     */
    public void loadSSINPSMMKSI() {

        BAS = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(BaseApiService.class);

        retrofit2.Call<DataSsiNpsPOJO> lcUsr;

        lcUsr = BAS.requestDataSSINPSSales(bulan_data, tahun_data, ckode_sales);
        lcUsr.enqueue(new Callback<DataSsiNpsPOJO>() {
            @Override
            public void onResponse(retrofit2.Call<DataSsiNpsPOJO> call, retrofit2.Response<DataSsiNpsPOJO> response) {
                if (response.body() == null) return;
                List<DataSSINPS> data = response.body().getResult();
                if (data.size() > 0) {
                    Log.e("load ssi nps :",""+data.get(0).getNresponden());

                    double npkt = Double.parseDouble(data.get(0).getNpkt());
                    double resp = Double.parseDouble(data.get(0).getNresponden());
                    //nps
                    double promoter = (resp == 0) ? 0 : Double.parseDouble(data.get(0).getNpromoter()) / resp * 100;
                    double passiver = (resp == 0) ? 0 : Double.parseDouble(data.get(0).getNpassiver()) / resp * 100;
                    double detractor = (resp == 0) ? 0 : Double.parseDouble(data.get(0).getNdetractor()) / resp * 100;
                    double nps = promoter-detractor;
                    //ssi
                    double ssi = (resp == 0) ? 0 : Double.parseDouble(data.get(0).getNssi())*10;

                    Log.e("load ssi nps :","promoter="+promoter);
                    Log.e("load ssi nps :","promoter="+promoter);
                    Log.e("load ssi nps :","passiver="+passiver);
                    Log.e("load ssi nps :","detractor="+detractor);
                    Log.e("load ssi nps :","nps="+nps);
                    Log.e("load ssi nps :","ssi="+ssi);

                    tvPrsnNPS.setText(decimalFormat1.format(nps)+"%");
                    tvPrsnSSI.setText(decimalFormat1.format(ssi)+"%");
                    // Both counters show respondents over the npkt value from the same row.
                    tvJmlNPS.setText(data.get(0).getNresponden() + "/" + data.get(0).getNpkt());
                    tvJmlSSI.setText(data.get(0).getNresponden() + "/" + data.get(0).getNpkt());
                    //rating percnt
                    int npsRatingPrsn = (nps>90)? 5 : (nps>80 && nps<91)? 4 : (nps>70 && nps<81)? 3
                            : (nps>60 && nps<71)? 2 : (nps>0 && nps<60)? 1 : 0;
                    int ssiRatingPrsn = (ssi>90)? 5 : (ssi>80 && ssi<91)? 4 : (ssi>70 && ssi<81)? 3
                            : (ssi>60 && ssi<71)? 2 : (ssi>0 && ssi<60)? 1 : 0;
                    ratingBarNPS.setRating(npsRatingPrsn);
                    ratingBarSSI.setRating(ssiRatingPrsn);

                    // This reads back text written earlier in the same chain by loadMtdSalesDo and
                    // loadAllGTMtd. The comma is replaced so that locale-formatted decimals parse.
                    nilNDb = Double.parseDouble(tvNilDBPDMmksi.getText().toString().replace(',','.'));
                    // The percent text loses its last character after the comma swap. For example,
                    // "37,5%" becomes "37.5%" and then "37.5".
                    nilNCrSus = Double.parseDouble(String.valueOf(new StringBuffer(tvPersenSuspectMMKSI.getText().toString().replace(',','.')).deleteCharAt(tvPersenSuspectMMKSI.getText().toString().length() - 1)));
                    nilNCrDo = Double.parseDouble(String.valueOf(new StringBuffer(tvPersenDoMMKSI.getText().toString().replace(',','.')).deleteCharAt(tvPersenDoMMKSI.getText().toString().length() - 1)));
                    // Each part is the achievement ratio times the weight, capped at the weight.
                    // For example, a value of 2.5 against a target of 5 and a weight of 20 gives
                    // 10, and a value of 15 against a target of 10 and a weight of 40 is capped at
                    // 40.
                    double db = ((nilNDb/targetMmksiDb)*weightDb<weightDb)? (nilNDb/targetMmksiDb)*weightDb : weightDb;
                    double crsus = ((nilNCrSus/targetMmksiCrSus*weightCrSus)<weightCrSus)? (nilNCrSus/targetMmksiCrSus*weightCrSus) : weightCrSus;
                    double crdo = ((nilNCrDo/targetMmksiCrDo*weightCrDo)<weightCrDo)? (nilNCrDo/targetMmksiCrDo*weightCrDo) : weightCrDo;
                    // Adds the three capped parts. For example, 10 + 30 + 40 gives 80, which shows
                    // as "80%" and falls in the 3-star band.
                    double salesProcess = db+crsus+crdo;
                    Log.e("load salesprocess :","db="+nilNDb+"-"+targetMmksiDb+"-"+weightDb+"=="+db);
                    Log.e("load salesprocess :","crsus="+nilNCrSus+"-"+targetMmksiCrSus+"-"+weightCrSus+"=="+crsus);
                    Log.e("load salesprocess :","crdo="+nilNCrDo+"-"+targetMmksiCrDo+"-"+weightCrDo+"=="+crdo);

                    tvPrsnSalesProcess.setText(decimalFormat1.format(salesProcess)+"%");
                    int salesProcessRating = (salesProcess>90)? 5 : (salesProcess>80 && salesProcess<91)? 4 : (salesProcess>70 && salesProcess<81)? 3
                            : (salesProcess>60 && salesProcess<71)? 2 : (salesProcess>0 && salesProcess<60)? 1 : 0;
                    ratingBarSalesProcess.setRating(salesProcessRating);
                } else {
                    Log.e("load ssi nps :","no data");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<DataSsiNpsPOJO> call, Throwable t) {
                Log.e("Error - loadDailySales", t.getMessage());
            }
        });
    }

    /**
     * Fetches this salesperson's "database" MTD row for the period. It shows the outstanding, new
     * and total counts and keeps the total and new counts as ints. It starts no further step.
     */
    public void loadMtdSalesDatabaseMMKSI() {
        BAS = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(BaseApiService.class);

        retrofit2.Call<DataMtdSalesPOJO> lcUsr;

        lcUsr = BAS.requestDataMtdSales(ckode_sales, "database", "mmksi", bulan_data, tahun_data);
        lcUsr.enqueue(new Callback<DataMtdSalesPOJO>() {
            @Override
            public void onResponse(retrofit2.Call<DataMtdSalesPOJO> call, retrofit2.Response<DataMtdSalesPOJO> response) {

                if (response.body() == null) return;
                List<DataMtdSales> data = response.body().getResult();
                if (data.size() > 0) {
                    Log.e("load mtd data, total :",""+data.get(0).getNtotal());
                    tvOutDatabaseMMKSI.setText(data.get(0).getNoutstanding());
                    tvNilDatabaseMMKSI.setText(data.get(0).getNbaru());
                    tvTotDatabaseMMKSI.setText(data.get(0).getNtotal());
                    // Integer.parseInt throws on a non-integer total or new count, and the
                    // callback then stops before storing these fields.
                    totDbMMKSI = Integer.parseInt(data.get(0).getNtotal());
                    totBaruDb = Integer.parseInt(data.get(0).getNbaru());
                } else {
                    Log.e("load mtd data, total :","no data");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<DataMtdSalesPOJO> call, Throwable t) {
                Log.e("Error - loadMtdSales", t.getMessage());

            }
        });
    }

    /**
     * Fetches the "suspect" MTD row, shows it, stores its counts, and then continues the chain
     * with prospect. No data ends the chain here.
     */
    public void loadMtdSalesSuspectMMKSI() {
        BAS = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(BaseApiService.class);

        retrofit2.Call<DataMtdSalesPOJO> lcUsr;

        lcUsr = BAS.requestDataMtdSales(ckode_sales, "suspect", "mmksi", bulan_data, tahun_data);
        lcUsr.enqueue(new Callback<DataMtdSalesPOJO>() {
            @Override
            public void onResponse(retrofit2.Call<DataMtdSalesPOJO> call, retrofit2.Response<DataMtdSalesPOJO> response) {

                if (response.body() == null) return;
                List<DataMtdSales> data = response.body().getResult();
                if (data.size() > 0) {
                    Log.e("load mtd data, total :",""+data.get(0).getNtotal());

                    tvOutSuspectMMKSI.setText(data.get(0).getNoutstanding());
                    tvNilSuspectMMKSI.setText(data.get(0).getNbaru());
                    tvTotSuspectMMKSI.setText(data.get(0).getNtotal());
                    totSusMMKSI = Integer.parseInt(data.get(0).getNtotal());
                    totBaruSus = Integer.parseInt(data.get(0).getNbaru());
                    // No conversion percentage is computed for the database stage, so its percent
                    // view shows "-".
                    tvPersenDatabaseMMKSI.setText("-");
                    loadMtdSalesProspectMMKSI();
                } else {
                    Log.e("load mtd data, total :","no data");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<DataMtdSalesPOJO> call, Throwable t) {
                Log.e("Error - loadMtdSales", t.getMessage());

            }
        });
    }

    /**
     * Fetches the "prospect" MTD row. It shows the row, stores totProMMKSI and totBaruPro for the
     * grand totals and percentages, and then continues with spk.
     */
    public void loadMtdSalesProspectMMKSI() {
        BAS = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(BaseApiService.class);

        retrofit2.Call<DataMtdSalesPOJO> lcUsr;

        lcUsr = BAS.requestDataMtdSales(ckode_sales, "prospect", "mmksi", bulan_data, tahun_data);
        lcUsr.enqueue(new Callback<DataMtdSalesPOJO>() {
            @Override
            public void onResponse(retrofit2.Call<DataMtdSalesPOJO> call, retrofit2.Response<DataMtdSalesPOJO> response) {

                if (response.body() == null) return;
                List<DataMtdSales> data = response.body().getResult();
                if (data.size() > 0) {
                    Log.e("load mtd data, total :",""+data.get(0).getNtotal());
                    Float persen = Float.parseFloat(data.get(0).getNtotal()) / (float) totSusMMKSI * 100;
                    tvOutProspectMMKSI.setText(data.get(0).getNoutstanding());
                    tvNilProspectMMKSI.setText(data.get(0).getNbaru());
                    tvTotProspectMMKSI.setText(data.get(0).getNtotal());
                    totProMMKSI = Integer.parseInt(data.get(0).getNtotal());
                    totBaruPro = Integer.parseInt(data.get(0).getNbaru());
                    loadMtdSalesSpkMMKSI();
                } else {
                    Log.e("load mtd data, total :","no data");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<DataMtdSalesPOJO> call, Throwable t) {
                Log.e("Error - loadMtdSales", t.getMessage());

            }
        });
    }

    /**
     * Fetches the "spk" MTD row. It shows the row, stores totSPKMMKSI and totBaruSPK, which are
     * the denominators for the cancel and DO percentages, and then continues with cancel.
     */
    public void loadMtdSalesSpkMMKSI() {
        BAS = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(BaseApiService.class);

        retrofit2.Call<DataMtdSalesPOJO> lcUsr;

        lcUsr = BAS.requestDataMtdSales(ckode_sales, "spk", "mmksi", bulan_data, tahun_data);
        lcUsr.enqueue(new Callback<DataMtdSalesPOJO>() {
            @Override
            public void onResponse(retrofit2.Call<DataMtdSalesPOJO> call, retrofit2.Response<DataMtdSalesPOJO> response) {

                if (response.body() == null) return;
                List<DataMtdSales> data = response.body().getResult();
                if (data.size() > 0) {
                    Log.e("load mtd data, total :",""+data.get(0).getNtotal());
                    Float persen = Float.parseFloat(data.get(0).getNtotal()) / (float) totProMMKSI * 100;
                    tvOutSpkMMKSI.setText(data.get(0).getNoutstanding());
                    tvNilSpkMMKSI.setText(data.get(0).getNbaru());
                    tvTotSpkMMKSI.setText(data.get(0).getNtotal());
                    totSPKMMKSI = Integer.parseInt(data.get(0).getNtotal());
                    totBaruSPK = Integer.parseInt(data.get(0).getNbaru());
                    loadMtdSalesCancelMMKSI();
                } else {
                    Log.e("load mtd data, total :","no data");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<DataMtdSalesPOJO> call, Throwable t) {
                Log.e("Error - loadMtdSales", t.getMessage());

            }
        });
    }

    /**
     * Fetches the "cancel" MTD row. It shows the row, stores its counts, and then continues with
     * the DO step.
     */
    public void loadMtdSalesCancelMMKSI() {
        BAS = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(BaseApiService.class);

        retrofit2.Call<DataMtdSalesPOJO> lcUsr;

        lcUsr = BAS.requestDataMtdSales(ckode_sales, "cancel", "mmksi", bulan_data, tahun_data);
        lcUsr.enqueue(new Callback<DataMtdSalesPOJO>() {
            @Override
            public void onResponse(retrofit2.Call<DataMtdSalesPOJO> call, retrofit2.Response<DataMtdSalesPOJO> response) {

                if (response.body() == null) return;
                List<DataMtdSales> data = response.body().getResult();
                if (data.size() > 0) {
                    Log.e("load mtd data, total :",""+data.get(0).getNtotal());
                    Float persen = Float.parseFloat(data.get(0).getNtotal()) / (float) totProMMKSI * 100;
                    tvOutCancelMMKSI.setText(data.get(0).getNoutstanding());
                    tvNilCancelMMKSI.setText(data.get(0).getNbaru());
                    tvTotCancelMMKSI.setText(data.get(0).getNtotal());
                    // The grand total for cancel is just the cancel total, because cancel is not
                    // part of the cumulative sums in loadAllGTMtd.
                    tvNilGTCancelMMKSI.setText(data.get(0).getNtotal());
                    totCancelMMKSI = Integer.parseInt(data.get(0).getNtotal());
                    totBaruCancel = Integer.parseInt(data.get(0).getNbaru());
                    loadMtdSalesDo();
                } else {
                    Log.e("load mtd data, total :","no data");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<DataMtdSalesPOJO> call, Throwable t) {
                Log.e("Error - loadMtdSales", t.getMessage());

            }
        });
    }

    /**
     * Fetches the DO row through its own endpoint, whose parameters come in a different order. It
     * stores the DO counts, fills grand totals and percentages through loadAllGTMtd, and then
     * writes the per-day averages.
     */
    public void loadMtdSalesDo() {
        BAS = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(BaseApiService.class);

        retrofit2.Call<DataMtdSalesPOJO> lcUsr;
        lcUsr = BAS.requestDataMtdSalesDO(bulan_data, tahun_data, ckode_sales);
        lcUsr.enqueue(new Callback<DataMtdSalesPOJO>() {
            @Override
            public void onResponse(retrofit2.Call<DataMtdSalesPOJO> call, retrofit2.Response<DataMtdSalesPOJO> response) {

                if (response.body() == null) return;
                List<DataMtdSales> data = response.body().getResult();
                if (data.size() > 0) {
                    Log.e("load mtd DO, total :",String.valueOf(data.get(0).getNtotal()+data.get(0).getNtotal()));
                    tvOutDoMMKSI.setText(data.get(0).getNoutstanding());
                    tvNilDoMMKSI.setText(data.get(0).getNbaru());
                    tvTotDoMMKSI.setText(data.get(0).getNtotal());
                    totDOMMKSI = Integer.parseInt(data.get(0).getNtotal());
                    totBaruDO = Integer.parseInt(data.get(0).getNbaru());
                    totDOKTB = Integer.parseInt(data.get(0).getNtotal());
                    // The target request started inside loadAllGTMtd completes in a later
                    // callback, after this handler finishes, so the per-day text below is set
                    // before loadSSINPSMMKSI reads tvNilDBPDMmksi.
                    loadAllGTMtd();
                    // For example, with 4, 3, 2 and 1 new items over 5 running days, spd is 10/5 =
                    // 2, and spd2 counts prospect onward, 6/5 = 1.2. A totBaruDb of 7 gives sph =
                    // 1.4.
                    double totspd = totBaruSus + totBaruPro + totBaruSPK + totBaruDO;
                    double sph = jmlHariKerjaBerjalan == 0 ? 0 : (double) totBaruDb / (double) jmlHariKerjaBerjalan;
                    double spd = jmlHariKerjaBerjalan == 0 ? 0 : totspd / (double) jmlHariKerjaBerjalan;
                    double spd2 = jmlHariKerjaBerjalan == 0 ? 0 : (double) (totBaruPro + totBaruSPK + totBaruDO) / (double) jmlHariKerjaBerjalan;
                    tvNilDBPDMmksi.setText(decimalFormat.format(sph));
                    tvNilSPDMmksi.setText(decimalFormat.format(spd));
                    tvNilPPDMmksi.setText(decimalFormat.format(spd2));
                    // The DO figure shows the raw new-DO count, not a per-day average.
                    tvNilDOPDMmksi.setText(String.valueOf(totBaruDO));
                } else {
                    Log.e("load mtd DO, total :","no data");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<DataMtdSalesPOJO> call, Throwable t) {
                Log.e("Error - loadMtdSalesDO", t.getMessage());

            }
        });
    }

    /**
     * Grand totals are cumulative. Each stage counts its own total plus every later stage. For
     * example, totals of 10, 6, 3 and 2 for suspect, prospect, spk and DO give 21, 11, 5 and 2.
     */
    public void loadAllGTMtd() {
        int gtMmksiSuspect = totSusMMKSI + totProMMKSI + totSPKMMKSI + totDOMMKSI;
        int gtMmksiProspect = totProMMKSI + totSPKMMKSI + totDOMMKSI;
        int gtMmksiSpk = totSPKMMKSI + totDOMMKSI;
        int gtMmksiDo = totDOMMKSI;
        int gtKtbDb = totSusKTB + totProKTB + totSPKKTB + totDOKTB;
        int gtKtbSuspect = totProKTB + totSPKKTB + totDOKTB;
        int gtKtbProspect = totProKTB + totSPKKTB + totDOKTB;
        int gtKtbSpk = totSPKKTB + totDOKTB;
        int gtKtbDo = totDOKTB;


        // The database grand total is its own total, with no later stages added.
        tvNilGTDatabaseMMKSI.setText(String.valueOf(totDbMMKSI));
        tvNilGTSuspectMMKSI.setText(String.valueOf(gtMmksiSuspect));
        tvNilGTProspectMMKSI.setText(String.valueOf(gtMmksiProspect));
        tvNilGTSpkMMKSI.setText(String.valueOf(gtMmksiSpk));
        tvNilGTDoMMKSI.setText(String.valueOf(gtMmksiDo));

        // Each conversion is the new count over the new count plus the previous stage's total, and
        // a zero denominator gives 0. Suspect instead uses database new plus suspect new, so 4 new
        // suspects and 6 new database items give 40.0%, and 3 new prospects against a suspect
        // total of 9 give 25.0%.
        Float persenSuspect = ((totBaruDb + totBaruSus) == 0) ? 0 : (float) totBaruSus / (float) (totBaruDb + totBaruSus) * 100;
        Float persenProspect = ((totBaruPro + totSusMMKSI) != 0) ? (float) totBaruPro / (float) (totBaruPro + totSusMMKSI) * 100 : 0;
        Float persenSpk = ((totBaruSPK + totProMMKSI) != 0) ? (float) totBaruSPK / (float) (totBaruSPK + totProMMKSI) * 100 : 0;
        Float persenCancel = ((totBaruCancel + totSPKMMKSI) != 0) ? (float) totBaruCancel / (float) (totBaruCancel + totSPKMMKSI) * 100 : 0;
        Float persenDo = ((totBaruDO + totSPKMMKSI) != 0) ? (float) totBaruDO / (float) (totBaruDO + totSPKMMKSI) * 100 : 0;

        // String.format uses the default locale, so the decimal may be a comma. loadSSINPSMMKSI
        // swaps the comma back before parsing.
        tvPersenSuspectMMKSI.setText(String.format("%.1f", persenSuspect) + "%");
        tvPersenProspectMMKSI.setText(String.format("%.1f", persenProspect) + "%");
        tvPersenSpkMMKSI.setText(String.format("%.1f", persenSpk) + "%");
        tvPersenCancelMMKSI.setText(String.format("%.1f", persenCancel) + "%");
        tvPersenDoMMKSI.setText(String.format("%.1f", persenDo) + "%");

        // The last step of the funnel chain loads the targets, which then leads to the SSI/NPS
        // scoring.
        loadTargetSalesProcess();
    }

    /**
     * Loads the per-type monthly rows for the period and sets a new grid adapter over them. An
     * empty result keeps whatever adapter was there before.
     */
    public void loadMonthlyTipe() {
        BAS = new Retrofit.Builder()
                .baseUrl(UtilsApi.BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(BaseApiService.class);

        retrofit2.Call<DataMonthlyTipePOJO> lcUsr;

        lcUsr = BAS.requestDataMonthlyTipeSales(bulan_data, tahun_data, ckode_sales);
        lcUsr.enqueue(new Callback<DataMonthlyTipePOJO>() {
            @Override
            public void onResponse(retrofit2.Call<DataMonthlyTipePOJO> call, retrofit2.Response<DataMonthlyTipePOJO> response) {
                if (response.body() == null) return;
                // A raw List is handed to the adapter as returned by getResult.
                List data = response.body().getResult();
                if (data.size() > 0) {
                    Log.e("load monthly, do","" + data.size());
                    adapterMonthlyTipeSales = new AdapterMonthlyTipeSales(data, getActivity());
                    rvMonthly.setAdapter(adapterMonthlyTipeSales);
                } else {
                    Log.e("load monthly, do","no data");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<DataMonthlyTipePOJO> call, Throwable t) {
                Log.e("Error - loadMonthlyTipe", t.getMessage());

            }
        });
    }

    /**
     * Shows the RSS dialog, then starts the feed load and wires item clicks to open the link in
     * BrowserActivity.
     */
    private void DialogFormRss() {
        dialog = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.form_menampilkan_rss, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        // show() returns the created AlertDialog, which is kept in ad.
        ad = dialog.show();

        // relativeLayout must be found before execute(), because onPreExecute runs on this thread
        // during execute and adds the progress bar to it.
        list_rss = (ListView) dialogView.findViewById(R.id.list_rss);
        relativeLayout = (RelativeLayout) dialogView.findViewById(R.id.relativeLayout);
        // The feed address comes from the "bams.rss" system property, with a built-in default when
        // the property is not set.
        new LoadRSSFeedItems().execute(System.getProperty("bams.rss", "http://feeds.feedburner.com/exampledealer"));
        global_var.f_sta_rss = "0";
        //list view  untuk mengajukan permintaan untuk membuka RSS url
        list_rss.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getting url on click of a list item
                Intent in = new Intent(getActivity(), BrowserActivity.class);
                // Reads the link from the row's page_url view, which the SimpleAdapter binds to
                // each item's link.
                String page_url = ((TextView) view.findViewById(R.id.page_url)).getText().toString().trim();
                in.putExtra("url", page_url);
                startActivity(in);
            }
        });
    }

    /**
     * Parses the feed off the main thread into rssItemList, binds it to list_rss on the UI thread,
     * and shows a centred progress bar in the dialog while the work runs.
     */
    public class LoadRSSFeedItems extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Progress Dialog
            pDialog = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleLarge);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            pDialog.setLayoutParams(lp);
            pDialog.setVisibility(View.VISIBLE);
            relativeLayout.addView(pDialog);
        }

        /**
         * The first argument is the feed address. Its items replace rssItems, and the rows they
         * produce are appended to rssItemList.
         */
        protected String doInBackground(String... args) {
            String rss_url = args[0];

            // list of rss items
            rssItems = rssParser.getRSSFeedItems(rss_url);

            // looping through each item
            for (RSSItem item : rssItems) {
                // The first item with an empty link ends the loop, so no item after it is listed.
                if (item.link.toString().equals("")) {
                    break;
                } else {
                    // creating new HashMap
                    HashMap<String, String> map = new HashMap<String, String>();

                    // adding each child node to HashMap key => value
                    String pubdate_ori = item.pubdate.trim();

                    // Thu, 20 Jun 2013 16:35:46 +0000
                    SimpleDateFormat date_f = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US);
                    // Converts the feed's pubDate into a long English form. On a ParseException
                    // the original string is kept.
                    try {
                        Date dtt = date_f.parse(pubdate_ori);
                        date_f = new SimpleDateFormat("EEEE, dd MMMM yyyy - hh:mm a", Locale.US);
                        item.pubdate = date_f.format(dtt);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    map.put(TAG_TITLE, item.title);
                    map.put(TAG_LINK, item.link);

                    map.put(TAG_PUB_DATE, item.pubdate);

                    // adding HashList to ArrayList
                    rssItemList.add(map);
                }
            }
            // Views may only be touched on the UI thread, so the adapter is built and set through
            // runOnUiThread.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {

                 /*
                 Updating parsed items to list view
                 */
                    SimpleAdapter adapter = new SimpleAdapter(
                            getActivity(), rssItemList,
                            R.layout.rss_item_list_row,
                            new String[]{TAG_LINK, TAG_TITLE, TAG_PUB_DATE},
                            new int[]{R.id.page_url, R.id.title, R.id.pub_date});

                    // updating list view
                    list_rss.setAdapter(adapter);
                }
            });
            // The result is unused, and onPostExecute then only hides the progress bar.
            return null;
        }

        protected void onPostExecute(String args) {
            pDialog.setVisibility(View.GONE);
        }
    }
}
