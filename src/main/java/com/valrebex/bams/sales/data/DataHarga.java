/*
 * Holds five strings (id, model, hrg_on, hrg_off and hrg_bbn) in a mutable object. The three hrg
 * values are text rather than numbers, so any arithmetic on them needs parsing by the caller.
 */
package com.valrebex.bams.sales.data;

public class DataHarga
{
    private String id;
    private String model;
    private String hrg_on;
    private String hrg_off;
    private String hrg_bbn;

    public DataHarga()
    {
    }

    /**
     * Arguments map to fields in declared order and are stored without trimming or validation. An
     * empty or non-numeric hrg value is kept exactly as given.
     */
    public DataHarga(String id, String model, String hrg_on, String hrg_off, String hrg_bbn)
    {
        this.id = id;
        this.model = model;
        this.hrg_on = hrg_on;
        this.hrg_off = hrg_off;
        this.hrg_bbn = hrg_bbn;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getmodel()
    {
        return model;
    }

    public void setmodel(String model)
    {
        this.model = model;
    }

    public String gethrg_on()
    {
        return hrg_on;
    }

    public void sethrg_on(String hrg_on)
    {
        this.hrg_on = hrg_on;
    }

    public String gethrg_off()
    {
        return hrg_off;
    }

    public void sethrg_off(String hrg_off)
    {
        this.hrg_off = hrg_off;
    }

    public String gethrg_bbn()
    {
        return hrg_bbn;
    }

    public void sethrg_bbn(String hrg_bbn)
    {
        this.hrg_bbn = hrg_bbn;
    }
}
