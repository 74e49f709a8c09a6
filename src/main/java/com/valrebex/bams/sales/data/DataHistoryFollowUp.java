/*
 * Holds a cket string and a dtgl_follow string. Only the implicit no-argument constructor exists,
 * so both fields start null until their setters are called.
 */
package com.valrebex.bams.sales.data;

public class DataHistoryFollowUp {
    private String cket;
    private String dtgl_follow;

    public String getDtgl_follow() {
        return dtgl_follow;
    }

    public void setDtgl_follow(String dtgl_follow) {
        this.dtgl_follow = dtgl_follow;
    }

    public String getCket() {
        return cket;
    }

    public void setCket(String cket) {
        this.cket = cket;
    }
}
