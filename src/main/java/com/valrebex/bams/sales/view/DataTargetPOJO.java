/*
 * Wraps a response of a code, a message and a list of DataTarget records; nothing here assigns the
 * fields, so getters return null until filled.
 */
package com.valrebex.bams.sales.view;

import com.valrebex.bams.sales.model.DataTarget;

import java.util.List;

public class DataTargetPOJO {
    private String code, message;

    public String getCode() {return code;}

    public String getMessage() {
        return message;
    }

    public List<DataTarget> getResult() {
        return result;
    }

    private List<DataTarget> result;
}
