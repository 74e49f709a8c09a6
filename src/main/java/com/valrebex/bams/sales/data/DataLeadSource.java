/*
 * Holds id, nama, disabled and apm strings in a mutable object. It has three constructors: empty,
 * all four values, or the first three only.
 */
package com.valrebex.bams.sales.data;

public class DataLeadSource
{
    private String id;
    private String nama;
    /**
     * disabled is a string rather than a boolean, so callers must compare its text themselves;
     * nothing here interprets it.
     */
    private String disabled;
    private String apm;

    public DataLeadSource() {
    }

    public DataLeadSource(String id, String nama, String disabled, String apm) {
        this.id = id;
        this.nama = nama;
        this.disabled = disabled;
        this.apm = apm;
    }

    /**
     * apm is not assigned here, so it stays null until setApm is called.
     */
    public DataLeadSource(String id, String nama, String disabled) {
        this.id = id;
        this.nama = nama;
        this.disabled = disabled;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getApm()
    {
        return apm;
    }

    public void setApm(String apm)
    {
        this.apm = apm;
    }

    public String getDisabled()
    {
        return disabled;
    }

    public void setDisabled(String disabled)
    {
        this.disabled = disabled;
    }

    public String getNama()
    {
        return nama;
    }

    public void setNama(String nama)
    {
        this.nama = nama;
    }
}
