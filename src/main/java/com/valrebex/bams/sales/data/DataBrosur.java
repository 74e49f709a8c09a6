/*
 * Carries four strings (id, tipe, namafile and url_file) in a mutable object. Values go in through
 * the four-argument constructor or the setters and come back unchanged through the getters.
 */
package com.valrebex.bams.sales.data;

public class DataBrosur
{
    private String id;
    private String tipe;
    private String namafile;
    private String url_file;

    public DataBrosur()
    {
    }

    /**
     * Arguments are taken in field order and stored as given, with no null or format check, so an
     * empty url_file is kept as is.
     */
    public DataBrosur(String id, String tipe, String namafile, String url_file)
    {
        this.id = id;
        this.tipe = tipe;
        this.namafile = namafile;
        this.url_file = url_file;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String gettipe()
    {
        return tipe;
    }

    public void settipe(String tipe)
    {
        this.tipe = tipe;
    }

    public String getnamafile()
    {
        return namafile;
    }

    public void setnamafile(String namafile)
    {
        this.namafile = namafile;
    }

    public String geturl_file()
    {
        return url_file;
    }

    public void seturl_file(String url_file)
    {
        this.url_file = url_file;
    }
}
