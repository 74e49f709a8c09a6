/*
 * Wraps a response of a code, a message and a list of DataSales records; nothing here assigns the
 * fields, so getters return null until filled.
 */
package com.valrebex.bams.sales.view;

import com.valrebex.bams.sales.model.DataSales;

import java.util.List;

public class DataSalesPOJO {

    private String code, message;

    public String getCode() {return code;}

    public String getMessage() {
        return message;
    }

    public List<DataSales> getResult() {
        return result;
    }

    private List<DataSales> result;
}
