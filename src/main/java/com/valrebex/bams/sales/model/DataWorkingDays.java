/*
 * Holds a today string and two day counts, which Gson reads from the JSON keys today, total_hari
 * and total_hari_berjalan.
 */
package com.valrebex.bams.sales.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataWorkingDays {

    @SerializedName("today")
    @Expose
    private String today;

    /**
     * Unlike the String fields elsewhere in this package, these are Integer, so Gson fails to
     * parse a value such as 20.5. A missing key gives null, which throws NullPointerException if
     * unboxed to int.
     */
    @SerializedName("total_hari")
    @Expose
    private Integer totalHari;

    @SerializedName("total_hari_berjalan")
    @Expose
    private Integer totalHariBerjalan;

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public Integer getTotalHari() {
        return totalHari;
    }

    public void setTotalHari(Integer totalHari) {
        this.totalHari = totalHari;
    }

    public Integer getTotalHariBerjalan() {
        return totalHariBerjalan;
    }

    public void setTotalHariBerjalan(Integer totalHariBerjalan) {
        this.totalHariBerjalan = totalHariBerjalan;
    }
}
