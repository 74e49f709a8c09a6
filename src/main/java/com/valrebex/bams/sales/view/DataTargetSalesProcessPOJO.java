/*
 * Wraps a response of a code, a message and a list of DataTargetSalesProcess records; no
 * constructor or setter assigns these fields, so getters return null until filled.
 */
package com.valrebex.bams.sales.view;

import com.valrebex.bams.sales.model.DataTargetSalesProcess;

import java.util.List;

public class DataTargetSalesProcessPOJO {
    private String code, message;

    public String getCode() {return code;}

    public String getMessage() {
        return message;
    }

    public List<DataTargetSalesProcess> getResult() {
        return result;
    }

    private List<DataTargetSalesProcess> result;
}
