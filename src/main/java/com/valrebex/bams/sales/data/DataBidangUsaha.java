/*
 * Holds one id and one nama_bidus string in a mutable object, with a no-argument constructor, a
 * two-argument constructor, and a getter and setter for each field.
 */
package com.valrebex.bams.sales.data;

public class DataBidangUsaha
{
    private String id;
    private String nama_bidus;

    public DataBidangUsaha() {
    }

    public DataBidangUsaha(String id, String nama_bidus) {
        this.id = id;
        this.nama_bidus = nama_bidus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getnama_bidus()
    {
        return nama_bidus;
    }

    public void setnama_bidus(String nama_bidus)
    {
        this.nama_bidus = nama_bidus;
    }
}
