/*
 * Wraps a response of a code, a message and a list of DataMtdSalesDO records; no constructor or
 * setter assigns these fields, so getters return null until filled.
 */
package com.valrebex.bams.sales.view;

import com.valrebex.bams.sales.model.DataMtdSalesDO;

import java.util.List;

public class DataMtdSalesDOPOJO {
    private String code, message;

    public String getCode() {return code;}

    public String getMessage() {
        return message;
    }

    public List<DataMtdSalesDO> getResult() {
        return result;
    }

    private List<DataMtdSalesDO> result;
}
