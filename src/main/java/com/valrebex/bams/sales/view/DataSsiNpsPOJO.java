/*
 * Wraps a response of a code, a message and a list of DataSSINPS records; nothing here assigns the
 * fields, so getters return null until filled.
 */
package com.valrebex.bams.sales.view;

import com.valrebex.bams.sales.model.DataSSINPS;

import java.util.List;

public class DataSsiNpsPOJO {
    private String code, message;

    public String getCode() {return code;}

    public String getMessage() {
        return message;
    }

    public List<DataSSINPS> getResult() {
        return result;
    }

    private List<DataSSINPS> result;
}
