package com.valrebex.bams.sales;

/** The SPK tab for CV (KTB): the one SPK form, which branches on f_jns_model "CV" itself. */
public class m_data_spk_ktb extends m_data_spk_mmksi {
}
