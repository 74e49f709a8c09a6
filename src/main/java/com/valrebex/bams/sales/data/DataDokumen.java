/*
 * Holds four strings (id, jns, nama_dok and tgl_upload) in a mutable object. It is filled by the
 * four-argument constructor or the setters and read back unchanged through the getters.
 */
package com.valrebex.bams.sales.data;

public class DataDokumen
{
    private String id;
    private String jns;
    private String nama_dok;
    /**
     * tgl_upload is a plain string, so no date parsing or format check happens when it is set or
     * read.
     */
    private String tgl_upload;

    public DataDokumen()
    {
    }

    /**
     * Arguments map to fields in declaration order and are stored without any check.
     */
    public DataDokumen(String id, String jns, String nama_dok,String tgl_upload)
    {
        this.id = id;
        this.jns = jns;
        this.nama_dok = nama_dok;
        this.tgl_upload = tgl_upload;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getjns()
    {
        return jns;
    }

    public void setjns(String jns)
    {
        this.jns = jns;
    }

    public String getnama_dok()
    {
        return nama_dok;
    }

    public void setnama_dok(String nama_dok)
    {
        this.nama_dok = nama_dok;
    }

    public String gettgl_upload()
    {
        return tgl_upload;
    }

    public void settgl_upload(String tgl_upload)
    {
        this.tgl_upload = tgl_upload;
    }
}
