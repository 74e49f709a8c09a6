/*
 * Wraps a response of a code, a message and a list of DataMtdSales records; nothing here assigns
 * the fields, so getters return null until filled.
 */
package com.valrebex.bams.sales.view;

import com.valrebex.bams.sales.model.DataMtdSales;

import java.util.List;

public class DataMtdSalesPOJO {
    private String code, message;

    public String getCode() {return code;}

    public String getMessage() {
        return message;
    }

    public List<DataMtdSales> getResult() {
        return result;
    }

    private List<DataMtdSales> result;
}
