/*
 * Gathers shared string constants: the keys read from each JSON object, the names of the JSON
 * arrays that hold those objects, and one fixed data endpoint.
 */
package com.valrebex.bams.sales;

public class SpinerConfig {
    //Tag values to read from json
    public static final String TAG_KODE = "ckode";
    public static final String TAG_TIPE = "ctipe";
    public static final String TAG_MODEL = "cmodel";
    public static final String TAG_NMR_SPK = "cnmr_spk";
    public static final String TAG_NMR_RANGKA = "crangka";
    /**
     * The leasing code and name tags map to the ckode_cust and cnama_cust keys, not to keys named
     * after leasing.
     */
    public static final String TAG_KD_LEASING = "ckode_cust";
    public static final String TAG_NM_LEASING = "cnama_cust";
    public static final String TAG_KD_WARNA = "ckd_warna";
    public static final String TAG_NM_WARNA = "cnm_warna";
    public static final String TAG_ID = "id";

    //JSON array name
    public static final String JSON_ARRAY_MODEL = "models";
    public static final String JSON_ARRAY_SPK = "spk";
    public static final String JSON_ARRAY_RANGKA = "rangka";
    public static final String JSON_ARRAY_LEASING = "leasings";
    public static final String JSON_ARRAY_WARNA = "warna";
    public static final String JSON_ARRAY = "products";

    //URL to our JSON data
    public static final String DATA_URL = "http://spinner-data.example/Spinner/json.php";
}
