/*
 * Declares the Retrofit endpoints of the dashboard backend. Each method posts form-urlencoded
 * fields to a PHP script whose path is relative to the base URL. Each returns a Call that sends
 * nothing until the caller executes or enqueues it. Login and register return the raw ResponseBody
 * for the caller to parse. The report methods are typed to POJO classes in the view package, so
 * the Retrofit instance that creates this interface needs a converter that can build those
 * classes. Most reports come in sales, spv, kacab and group variants, keyed by ckode_sales,
 * ckode_spv, cloc or only the period.
 */
package com.valrebex.bams.sales.apihelper;

import com.valrebex.bams.sales.view.DataDailySalesPOJO;
import com.valrebex.bams.sales.view.DataJumlahSalesPOJO;
import com.valrebex.bams.sales.view.DataMonthlyTipePOJO;
import com.valrebex.bams.sales.view.DataMtdSalesDOPOJO;
import com.valrebex.bams.sales.view.DataMtdSalesPOJO;
import com.valrebex.bams.sales.view.DataSalesPOJO;
import com.valrebex.bams.sales.view.DataSsiNpsPOJO;
import com.valrebex.bams.sales.view.DataTargetPOJO;
import com.valrebex.bams.sales.view.DataTargetSalesProcessPOJO;
import com.valrebex.bams.sales.view.DataWorkingDaysPOJO;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BaseApiService {
    // Fungsi ini untuk memanggil API Login
    @FormUrlEncoded
    @POST("login.php")
    Call<ResponseBody> loginRequest(@Field("email") String email,
                                    @Field("password") String password);

    // Fungsi ini untuk memanggil API register
    @FormUrlEncoded
    @POST("register.php")
    Call<ResponseBody> registerRequest(@Field("nama") String nama,
                                       @Field("alamat") String alamat,
                                       @Field("telepon") String no_telepon,
                                       @Field("email") String email,
                                       @Field("password") String password);

    /**
     * Every value, including bln and thn, is sent exactly as the caller's string, so any
     * formatting of the month or year is done before the call.
     */
    @FormUrlEncoded
    @POST("api_select_data_mtd_sales.php")
    Call<DataMtdSalesPOJO> requestDataMtdSales(@Field("ckode_sales") String ckode_sales,
                                               @Field("kat") String kat,
                                               @Field("apm") String apm,
                                               @Field("bln") String bln,
                                               @Field("thn") String thn);

    /**
     * The DO variant drops kat and apm and puts the period first. Unlike the kacab and group DO
     * calls, its response is parsed as DataMtdSalesPOJO.
     */
    @FormUrlEncoded
    @POST("api_select_data_mtd_sales_do.php")
    Call<DataMtdSalesPOJO> requestDataMtdSalesDO(@Field("bln") String bln,
                                               @Field("thn") String thn,
                                               @Field("ckode_sales") String ckode_sales);

    /**
     * Sends the same five fields as requestDataMtdSales, but to the spv script.
     */
    @FormUrlEncoded
    @POST("api_select_data_mtd_spv.php")
    Call<DataMtdSalesPOJO> requestDataMtdSpv(@Field("ckode_sales") String ckode_sales,
                                               @Field("kat") String kat,
                                               @Field("apm") String apm,
                                               @Field("bln") String bln,
                                               @Field("thn") String thn);

    /**
     * Mirrors requestDataMtdSalesDO for the spv script and is also parsed as DataMtdSalesPOJO.
     */
    @FormUrlEncoded
    @POST("api_select_data_mtd_spv_do.php")
    Call<DataMtdSalesPOJO> requestDataMtdSpvDO(@Field("bln") String bln,
                                               @Field("thn") String thn,
                                               @Field("ckode_sales") String ckode_sales);

    /**
     * Keys on cloc instead of ckode_sales and otherwise sends the same kat, apm and period fields.
     */
    @FormUrlEncoded
    @POST("api_select_data_mtd_kacab.php")
    Call<DataMtdSalesPOJO> requestDataMtdKacab(@Field("cloc") String cloc,
                                               @Field("kat") String kat,
                                               @Field("apm") String apm,
                                               @Field("bln") String bln,
                                               @Field("thn") String thn);

    /**
     * This DO call is parsed into DataMtdSalesDOPOJO, so its fields map to a different class from
     * the non-DO kacab call.
     */
    @FormUrlEncoded
    @POST("api_select_data_mtd_kacab_do.php")
    Call<DataMtdSalesDOPOJO> requestDataMtdKacabDO(@Field("bln") String bln,
                                               @Field("thn") String thn,
                                               @Field("cloc") String cloc);

    /**
     * The group level sends no sales or location key, only kat, apm and the period.
     */
    @FormUrlEncoded
    @POST("api_select_data_mtd_group.php")
    Call<DataMtdSalesPOJO> requestDataMtdGroup(@Field("kat") String kat,
                                               @Field("apm") String apm,
                                               @Field("bln") String bln,
                                               @Field("thn") String thn);

    /**
     * Only bln and thn are posted, and the response maps to DataMtdSalesDOPOJO.
     */
    @FormUrlEncoded
    @POST("api_select_data_mtd_group_do.php")
    Call<DataMtdSalesDOPOJO> requestDataMtdGroupDO(@Field("bln") String bln,
                                               @Field("thn") String thn);

    /**
     * All four SSINPS calls return DataSsiNpsPOJO. The sales and spv calls pass ckode_sales, kacab
     * adds apm and cloc, and group passes apm only.
     */
    @FormUrlEncoded
    @POST("api_select_data_ssinps_sales.php")
    Call<DataSsiNpsPOJO> requestDataSSINPSSales(@Field("bln") String bln,
                                                 @Field("thn") String thn,
                                                 @Field("ckode_sales") String ckode_sales);

    /**
     * Same fields as the sales SSINPS call, but sent to the spv script.
     */
    @FormUrlEncoded
    @POST("api_select_data_ssinps_spv.php")
    Call<DataSsiNpsPOJO> requestDataSSINPSSpv(@Field("bln") String bln,
                                                 @Field("thn") String thn,
                                                 @Field("ckode_sales") String ckode_sales);

    /**
     * Besides the period, the kacab form carries apm and cloc.
     */
    @FormUrlEncoded
    @POST("api_select_data_ssinps_kacab.php")
    Call<DataSsiNpsPOJO> requestDataSSINPSKacab(@Field("bln") String bln,
                                              @Field("thn") String thn,
                                              @Field("apm") String apm,
                                              @Field("cloc") String cloc);

    /**
     * The group form has no location or sales key.
     */
    @FormUrlEncoded
    @POST("api_select_data_ssinps_group.php")
    Call<DataSsiNpsPOJO> requestDataSSINPSGroup(@Field("bln") String bln,
                                              @Field("thn") String thn,
                                              @Field("apm") String apm);

    /**
     * requestDataTarget and requestDataTargetKacab post to the same
     * api_select_data_target_baru.php script, and only the kacab call adds a cloc field to the
     * form.
     */
    @FormUrlEncoded
    @POST("api_select_data_target_baru.php")
    Call<DataTargetPOJO> requestDataTarget(@Field("bln") String bln,
                                           @Field("thn") String thn);

    /**
     * The cloc field is the only difference from requestDataTarget.
     */
    @FormUrlEncoded
    @POST("api_select_data_target_baru.php")
    Call<DataTargetPOJO> requestDataTargetKacab(@Field("bln") String bln,
                                           @Field("thn") String thn,
                                           @Field("cloc") String cloc);

    /**
     * Only the period is sent, and the response maps to DataTargetSalesProcessPOJO.
     */
    @FormUrlEncoded
    @POST("api_select_target_sales_process.php")
    Call<DataTargetSalesProcessPOJO> requestDataTargetSalesProcess(@Field("bln") String bln,
                                                                   @Field("thn") String thn);

    /**
     * Asks for the working-day count of the given bln and thn, with no sales or location key.
     */
    @FormUrlEncoded
    @POST("api_select_count_working_days.php")
    Call<DataWorkingDaysPOJO> requestWorkingDays(@Field("bln") String bln,
                                                 @Field("thn") String thn);

    /**
     * Posts the same three fields to the same script as requestDataMonthlyTipeSales. Only the Java
     * parameter order differs, and that order sets the field order in the form body.
     */
    @FormUrlEncoded
    @POST("api_select_data_monthlypertipe_sales.php")
    Call<DataMonthlyTipePOJO> requestDataMonthlyTipe(@Field("ckode_sales") String ckode_sales,
                                                     @Field("bln") String bln,
                                                     @Field("thn") String thn);

    /**
     * The spv monthly call puts ckode_sales last, after the period.
     */
    @FormUrlEncoded
    @POST("api_select_data_monthlypertipe_spv.php")
    Call<DataMonthlyTipePOJO> requestDataMonthlyTipeSPV(@Field("bln") String bln,
                                                     @Field("thn") String thn,
                                                     @Field("ckode_sales") String ckode_sales);

    /**
     * The kacab monthly call filters by cloc and apm.
     */
    @FormUrlEncoded
    @POST("api_select_data_monthlypertipe_kacab.php")
    Call<DataMonthlyTipePOJO> requestDataMonthlyTipeKacab(@Field("bln") String bln,
                                                        @Field("thn") String thn,
                                                        @Field("cloc") String cloc,
                                                        @Field("apm") String apm);

    /**
     * The group monthly call sends apm with the period only.
     */
    @FormUrlEncoded
    @POST("api_select_data_monthlypertipe_group.php")
    Call<DataMonthlyTipePOJO> requestDataMonthlyTipeGroup(@Field("bln") String bln,
                                                         @Field("thn") String thn,
                                                         @Field("apm") String apm);

    /**
     * Unlike the report calls, this one sends only ckode_sales and no period.
     */
    @FormUrlEncoded
    @POST("api_select_data_salesman_approval.php")
    Call<DataSalesPOJO> requestDataSales(@Field("ckode_sales") String ckode_sales);

    /**
     * Has the same endpoint and fields as requestDataMonthlyTipe, with the period given first.
     */
    @FormUrlEncoded
    @POST("api_select_data_monthlypertipe_sales.php")
    Call<DataMonthlyTipePOJO> requestDataMonthlyTipeSales(@Field("bln") String bln,
                                                          @Field("thn") String thn,
                                                          @Field("ckode_sales") String ckode_sales);
    /**
     * Daily figures for one salesman code, parsed into DataDailySalesPOJO.
     */
    @FormUrlEncoded
    @POST("api_select_data_daily_sales.php")
    Call<DataDailySalesPOJO> requestDataDailySales(@Field("ckode_sales") String ckode_sales,
                                                   @Field("bln") String bln,
                                                   @Field("thn") String thn);

    /**
     * The kacab daily call adds cloc and apm to the period.
     */
    @FormUrlEncoded
    @POST("api_select_data_daily_kacab.php")
    Call<DataDailySalesPOJO> requestDataDailyKacab(@Field("bln") String bln,
                                                   @Field("thn") String thn,
                                                   @Field("cloc") String cloc,
                                                   @Field("apm") String apm);
    /**
     * The group daily call carries apm with the period.
     */
    @FormUrlEncoded
    @POST("api_select_data_daily_group.php")
    Call<DataDailySalesPOJO> requestDataDailyGroup(@Field("bln") String bln,
                                                   @Field("thn") String thn,
                                                   @Field("apm") String apm);

    /**
     * This call sends ckode_spv rather than ckode_sales.
     */
    @FormUrlEncoded
    @POST("api_select_data_jumlah_sales_spv.php")
    Call<DataJumlahSalesPOJO> requestDataJumlahSalesSPV(@Field("bln") String bln,
                                                        @Field("thn") String thn,
                                                        @Field("ckode_spv") String ckode_spv);

    /**
     * The kacab count is keyed by cloc.
     */
    @FormUrlEncoded
    @POST("api_select_data_jumlah_sales_kacab.php")
    Call<DataJumlahSalesPOJO> requestDataJumlahSalesKacab(@Field("bln") String bln,
                                              @Field("thn") String thn,
                                              @Field("cloc") String cloc);
    /**
     * The group count sends only bln and thn.
     */
    @FormUrlEncoded
    @POST("api_select_data_jumlah_sales_group.php")
    Call<DataJumlahSalesPOJO> requestDataJumlahSalesGroup(@Field("bln") String bln,
                                                          @Field("thn") String thn);
}
