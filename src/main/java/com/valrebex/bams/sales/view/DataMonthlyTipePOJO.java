/*
 * Wraps a response of a code, a message and a list of DataMonthlyTipe records; no constructor or
 * setter assigns these fields, so getters return null until filled.
 */
package com.valrebex.bams.sales.view;

import com.valrebex.bams.sales.model.DataMonthlyTipe;

import java.util.List;

public class DataMonthlyTipePOJO {
    private String code, message;

    public String getCode() {return code;}

    public String getMessage() {
        return message;
    }

    public List<DataMonthlyTipe> getResult() {
        return result;
    }

    private List<DataMonthlyTipe> result;
}
