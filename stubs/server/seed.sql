-- Stand-in server's database: schema and seed data (in-memory H2, loaded at each start or reset)
CREATE TABLE app_version (min_version INT);
INSERT INTO app_version VALUES (49);

CREATE TABLE m_user (
  namauser VARCHAR PRIMARY KEY, katakunci VARCHAR, cnama VARCHAR, cloc VARCHAR, ckode_peg VARCHAR, ckode_apm VARCHAR,
  ckode_jab VARCHAR, cnama_cab VARCHAR, cket_jen VARCHAR, ckat_cv VARCHAR,
  caktif CHAR(1) DEFAULT '1', csta_reset CHAR(1) DEFAULT '0', stalog CHAR(1) DEFAULT '0');
INSERT INTO m_user (namauser, katakunci, cnama, cloc, ckode_peg, ckode_apm, ckode_jab, cnama_cab, cket_jen, ckat_cv) VALUES
  ('sales01', 'rahasia', 'Budi Santoso', 'JKT01', 'S001', 'MMK001', '0', 'Jakarta Pusat', 'PC', 'CV'),
  ('bm01', 'rahasia', 'Siti Rahma', 'JKT01', 'B001', 'MMK900', '2', 'Jakarta Pusat', 'PC', 'CV');

-- customers ("database"): one row per customer of a salesman (ckode_sales = m_user.ckode_peg)
CREATE TABLE m_customer (
  id INT AUTO_INCREMENT PRIMARY KEY, kode VARCHAR UNIQUE, nama VARCHAR, alamat VARCHAR, kota VARCHAR, nmrhp VARCHAR,
  nama_pemilik VARCHAR DEFAULT '', ket_beli VARCHAR DEFAULT '', nmr_sosmed VARCHAR DEFAULT '', ckode_sales VARCHAR,
  cloc VARCHAR, csta_followup VARCHAR DEFAULT '0', dcreated DATE DEFAULT CURRENT_DATE, ctipe_datang VARCHAR DEFAULT '',
  tipedatang VARCHAR DEFAULT '');
INSERT INTO m_customer (kode, nama, alamat, kota, nmrhp, nama_pemilik, ket_beli, ckode_sales, cloc, csta_followup, dcreated, ctipe_datang, tipedatang) VALUES
  ('C0001', 'Andi Wijaya', 'Jl. Merdeka 10', 'Jakarta Pusat', '081234567801', 'Andi Wijaya', 'Pribadi', 'S001', 'JKT01', '2', DATE '2026-11-02', '2', 'Walk In'),
  ('C0002', 'Rina Kusuma', 'Jl. Sudirman 21', 'Jakarta Selatan', '081234567802', 'Rina Kusuma', 'Pribadi', 'S001', 'JKT01', '1', DATE '2026-11-10', '1', 'Incoming Call'),
  ('C0003', 'PT Sinar Jaya', 'Jl. Gatot Subroto 5', 'Jakarta Selatan', '081234567803', 'Hendra Gunawan', 'Perusahaan', 'S001', 'JKT01', '0', DATE '2026-11-20', '2', 'Walk In'),
  ('C0004', 'Dewi Lestari', 'Jl. Thamrin 7', 'Jakarta Pusat', '081234567804', 'Dewi Lestari', 'Pribadi', 'S001', 'JKT01', '0', DATE '2026-12-01', '1', 'Incoming Call');

-- opportunity screen (m_penjualan_unit and its tabs)
-- Customers are m_customer (kode = the app's ckode_cust / f_kode_cust).
INSERT INTO m_customer (kode, nama, alamat, kota, nmrhp, nama_pemilik, ket_beli, ckode_sales, cloc, csta_followup, dcreated, ctipe_datang, tipedatang) VALUES
  ('C0005', 'Bambang Sutrisno', 'Jl. Kebon Sirih 3', 'Jakarta Pusat', '081234567805', 'Bambang Sutrisno', 'Pribadi', 'S001', 'JKT01', '2', DATE '2026-09-01', '2', 'Walk In');

-- vehicle types (ckategori = the salesman's f_kategori_sales), models (ckat PC/CV/LCV: the app's atpm / kat_apm), colours,
-- price list per branch, model and assembly year
CREATE TABLE m_tipe (id INT PRIMARY KEY, ctipe VARCHAR, ckategori VARCHAR);
INSERT INTO m_tipe VALUES (1, 'XPANDER', 'PC'), (2, 'PAJERO SPORT', 'PC'), (3, 'L300', 'PC'), (4, 'FUSO CANTER', 'CV');
CREATE TABLE m_model (ckode VARCHAR PRIMARY KEY, ctipe_id INT, cmodel VARCHAR, ckat VARCHAR);
INSERT INTO m_model VALUES ('XP-ULT', 1, 'XPANDER ULTIMATE CVT', 'PC'), ('XP-EXC', 1, 'XPANDER EXCEED MT', 'PC'),
  ('PJ-DAK', 2, 'PAJERO SPORT DAKAR 4X2 AT', 'PC'), ('L3-PU', 3, 'L300 PICK UP FLAT DECK', 'LCV'), ('FE-71', 4, 'CANTER FE 71 BC', 'CV');
CREATE TABLE m_warna (ckode_model VARCHAR, ckd_warna VARCHAR, cnm_warna VARCHAR);
INSERT INTO m_warna VALUES ('XP-ULT', 'W01', 'PUTIH'), ('XP-ULT', 'W02', 'HITAM'), ('XP-EXC', 'W01', 'PUTIH'), ('PJ-DAK', 'W02', 'HITAM'),
  ('L3-PU', 'W03', 'HITAM SOLID'), ('FE-71', 'W04', 'KUNING');
CREATE TABLE m_harga (cloc VARCHAR, ckode_model VARCHAR, ctahun VARCHAR, nhrg_on DECIMAL(15), nhrg_off DECIMAL(15), nbbn DECIMAL(15));
INSERT INTO m_harga VALUES ('JKT01', 'XP-ULT', '2026', 320000000, 290000000, 30000000), ('JKT01', 'XP-ULT', '2025', 310000000, 281000000, 29000000),
  ('JKT01', 'XP-EXC', '2026', 280000000, 254000000, 26000000), ('JKT01', 'PJ-DAK', '2026', 590000000, 530000000, 60000000),
  ('JKT01', 'L3-PU', '2026', 250000000, 228000000, 22000000), ('JKT01', 'FE-71', '2026', 450000000, 415000000, 35000000);

-- regions: provinces, cities (kab/kota), samsat offices, branches (delivery within the user's region)
CREATE TABLE m_provinsi (ckode VARCHAR PRIMARY KEY, cnama VARCHAR);
INSERT INTO m_provinsi VALUES ('31', 'DKI JAKARTA'), ('32', 'JAWA BARAT'), ('36', 'BANTEN');
CREATE TABLE m_kabupaten (ckode VARCHAR PRIMARY KEY, ckode_pro VARCHAR, cnama VARCHAR);
INSERT INTO m_kabupaten VALUES ('3171', '31', 'KOTA JAKARTA SELATAN'), ('3173', '31', 'KOTA JAKARTA PUSAT'), ('3273', '32', 'KOTA BANDUNG'),
  ('3674', '36', 'KOTA TANGERANG SELATAN');
CREATE TABLE m_samsat (ckode VARCHAR PRIMARY KEY, cnama VARCHAR, ckode_kab VARCHAR);
INSERT INTO m_samsat VALUES ('SJ01', 'SAMSAT JAKARTA SELATAN', '3171'), ('SJ02', 'SAMSAT JAKARTA PUSAT', '3173'), ('SB01', 'SAMSAT KOTA BANDUNG', '3273');
CREATE TABLE m_cabang (cloc VARCHAR PRIMARY KEY, cnama VARCHAR, cregion VARCHAR);
INSERT INTO m_cabang VALUES ('JKT01', 'JAKARTA PUSAT', 'JKT'), ('JKT02', 'JAKARTA SELATAN', 'JKT'), ('BDG01', 'BANDUNG', 'JBR');

-- picker lists: scode (kat jenis_pelanggan, tujuan_konsumen, alasan_batal), lead sources (capm '' = every APM),
-- campaigns (ckategori = f_kategori_sales), APM profile lists (ckat CBU_*, or a jenis kendaraan code for its models),
-- business fields, leasing companies, blank SPK numbers handed to a salesman
CREATE TABLE m_scode (ckat VARCHAR, ckode VARCHAR, cnama VARCHAR);
INSERT INTO m_scode VALUES ('jenis_pelanggan', '0', 'Perorangan'), ('jenis_pelanggan', '1', 'Perusahaan'),
  ('jenis_pelanggan', '2', 'BUMN/Instansi pemerintah'), ('jenis_pelanggan', '3', 'Lainnya'),
  ('tujuan_konsumen', 'TK1', 'Pemakaian pribadi'), ('tujuan_konsumen', 'TK2', 'Usaha'),
  ('alasan_batal', 'AB1', 'Pindah merek'), ('alasan_batal', 'AB2', 'Kredit ditolak leasing'), ('alasan_batal', 'AB3', 'Tidak jadi membeli');
CREATE TABLE m_leadsource (ckat VARCHAR, capm VARCHAR, ckode VARCHAR, cnama VARCHAR);
INSERT INTO m_leadsource VALUES ('tipe_kedatangan', '', 'TD1', 'Walk In'), ('tipe_kedatangan', '', 'TD2', 'Incoming Call'),
  ('sumber_informasi', 'CV', 'SI1', 'Pameran'), ('sumber_informasi', 'CV', 'SI2', 'Kanvasing'),
  ('sumber_lead', '', 'SL1', 'Showroom'), ('sumber_lead', '', 'SL2', 'Media Sosial'), ('sumber_lead', 'CV', 'SL3', 'Fleet');
CREATE TABLE m_campaign (ckode_camp_apm VARCHAR, cnama_camp VARCHAR, ckategori VARCHAR);
INSERT INTO m_campaign VALUES ('EV01', 'PAMERAN MALL DESEMBER', 'PC'), ('EV02', 'FUSO TRUCK FEST', 'CV');
CREATE TABLE m_profile (ckat VARCHAR, capm VARCHAR, ckode VARCHAR, cnama VARCHAR);
INSERT INTO m_profile VALUES ('CBU_PURCSTAT', 'MMKSI', 'PS1', 'Kendaraan pertama'), ('CBU_PURCSTAT', 'MMKSI', 'PS2', 'Kendaraan tambahan'),
  ('CBU_BODYTYPE1', 'MMKSI', 'BT1', 'MPV'), ('CBU_BODYTYPE1', 'MMKSI', 'BT2', 'Pick Up'),
  ('CBU_MEDANOPERASI1', 'MMKSI', 'MO1', 'Dalam kota'), ('CBU_MEDANOPERASI1', 'MMKSI', 'MO2', 'Antar kota'),
  ('CBU_PURPOSE2', 'MMKSI', 'PU1', 'Keluarga'), ('CBU_PURPOSE2', 'MMKSI', 'PU2', 'Bisnis'),
  ('CBU_JENISKEND', 'MMKSI', 'JK1', 'Mobil Penumpang'), ('CBU_JENISKEND', 'MMKSI', 'JK2', 'Mobil Barang'),
  ('JK1', 'MMKSI', 'MK1', 'MPV 7 penumpang'), ('JK1', 'MMKSI', 'MK2', 'SUV'), ('JK2', 'MMKSI', 'MK3', 'Bak terbuka'),
  ('CBU_USERAGE1', 'MMKSI', 'UA1', '30-39 Tahun'), ('CBU_USERAGE1', 'MMKSI', 'UA2', '40-50 Tahun');
CREATE TABLE m_bidus (cid VARCHAR, capm VARCHAR, cnama VARCHAR);
INSERT INTO m_bidus VALUES ('BU1', 'MMKSI', 'Perdagangan'), ('BU2', 'MMKSI', 'Jasa'), ('BU3', 'MMKSI', 'Pegawai');
CREATE TABLE m_leasing (ckode_cust VARCHAR PRIMARY KEY, cnama_cust VARCHAR, ckode_mmksi VARCHAR, ckode_ktb VARCHAR);
INSERT INTO m_leasing VALUES ('L001', 'MITSUBISHI FINANCE', 'MMF01', 'KTB-MMF'), ('L002', 'BCA FINANCE', 'BCAF01', 'KTB-BCAF'),
  ('L999', 'NON MOU', 'NONMOU', 'KTB-NONMOU');
CREATE TABLE m_nomor_spk (id INT AUTO_INCREMENT PRIMARY KEY, cnmr_spk VARCHAR, ckode_sales VARCHAR);
INSERT INTO m_nomor_spk (cnmr_spk, ckode_sales) VALUES ('SPK-0101', 'S001'), ('SPK-0102', 'S001'), ('SPK-0003', 'S001'), ('SPK-0201', 'B001');
-- the open recording period of each branch (SPK complete dates must fall in it)
CREATE TABLE m_periode (cloc VARCHAR PRIMARY KEY, nbln INT, nthn INT);
INSERT INTO m_periode VALUES ('JKT01', MONTH(CURRENT_DATE), YEAR(CURRENT_DATE));
-- unit stock (rangka) per branch; a unit is matched to an SPK by t_opp.crangka
CREATE TABLE m_rangka (crangka VARCHAR PRIMARY KEY, cmesin VARCHAR, cseri VARCHAR, ckode_model VARCHAR, ctahun VARCHAR, cloc VARCHAR);
INSERT INTO m_rangka VALUES ('MK2NCWHANRJ000101', '4A91U000101', 'S0101', 'XP-ULT', '2026', 'JKT01'),
  ('MK2NCWHANRJ000102', '4A91U000102', 'S0102', 'XP-ULT', '2026', 'JKT01'), ('MK2NCWHANRJ000103', '4A91U000103', 'S0103', 'XP-ULT', '2026', 'JKT01'),
  ('MK2NCWHANRJ000201', '4A91U000201', 'S0201', 'XP-ULT', '2026', 'JKT02'), ('MHMFE71P1RK000301', '4D33J000301', 'S0301', 'FE-71', '2026', 'JKT01');

-- opportunities: one row per suspect/prospect/SPK of a customer (t_opp.ckode_cust = m_customer.kode), by salesman and branch.
-- Stage: dtgl_suspect, dtgl_prospect, dtgl_spk; csta_s '1' = came in as a suspect; csta_p = the app's f_sta_prospek:
-- '3' = still a suspect (only the Prospek tab opens; saving it qualifies it: '1'), '1' = qualified prospect; csta_spk = the app's status_spk / cstatus of the SPK:
-- '0' Open (no SPK yet), '1' Release, '2' Complete (DO), '3' Cancel, '4' Tunggu Unit, '5' Kirim Data Awal; ckat PC/CV/LCV = f_jns_model;
-- cstatus = follow-up status of the pipeline lists. ckode_tipe holds the model code (the app's f_kode_model).
-- ckode_kab/ckodya/cprovinsi: the customer's city (STNK address); every row carries one, since Revisi reads the province
-- from its first 2 characters.
CREATE TABLE t_opp (
  cnmr_opp VARCHAR PRIMARY KEY, ckode_cust VARCHAR, ckode_sales VARCHAR, cloc VARCHAR, ckat VARCHAR DEFAULT 'PC',
  dtgl_suspect DATE, dtgl_prospect DATE, dtgl_spk DATE, csta_s VARCHAR DEFAULT '1', csta_p VARCHAR DEFAULT '3', csta_spk VARCHAR DEFAULT '0',
  cstatus VARCHAR DEFAULT '0', cnmr_spk VARCHAR DEFAULT '', cnmr_spk_apm VARCHAR DEFAULT '',
  -- prospect
  cnama_depan VARCHAR, cnama_blkg VARCHAR DEFAULT '', cjk VARCHAR DEFAULT '0', cnmr_hp VARCHAR, calamat VARCHAR, cpekerjaan VARCHAR DEFAULT '',
  cjabatan VARCHAR DEFAULT '', cjnsspk VARCHAR DEFAULT '1', cjnsspk_dnet VARCHAR DEFAULT '0', ctipe_datang VARCHAR DEFAULT '',
  csumber_info VARCHAR DEFAULT '', csumber_event VARCHAR DEFAULT '', ckode_camp_apm VARCHAR DEFAULT '', ctujuan_konsumen VARCHAR DEFAULT '',
  cmerk_kendaraan VARCHAR DEFAULT '', ctipe_kendaraan VARCHAR DEFAULT '', ckendaraan_pembanding VARCHAR DEFAULT '', crencana_qty VARCHAR DEFAULT '',
  ckode_tipe VARCHAR DEFAULT '', ctahun VARCHAR DEFAULT '', ckd_warna VARCHAR DEFAULT '', cjnsbyr VARCHAR DEFAULT '0', destimasi_beli DATE,
  cjlink_via VARCHAR DEFAULT '0',
  -- SPK
  ctipe_harga VARCHAR DEFAULT '0', nprice_list DECIMAL(15) DEFAULT 0, nbbn DECIMAL(15) DEFAULT 0, ndisc_amount DECIMAL(15) DEFAULT 0,
  ntotal DECIMAL(15) DEFAULT 0, ndp DECIMAL(15) DEFAULT 0, ncashin DECIMAL(15) DEFAULT 0, cpo_leasing VARCHAR DEFAULT '',
  ckode_leasing VARCHAR DEFAULT '', ckode_leasing_apm VARCHAR DEFAULT '', cket_leasing VARCHAR DEFAULT '', ckode_samsat VARCHAR DEFAULT '',
  dtgl_spk_if DATE, ctenor VARCHAR DEFAULT '0', cjns_asuransi VARCHAR DEFAULT '0', cusaha_konsumen VARCHAR DEFAULT '',
  csbg_kendaraan VARCHAR DEFAULT '', cbody VARCHAR DEFAULT '', cdaerah_utama VARCHAR DEFAULT '', cusia VARCHAR DEFAULT '',
  cpenggunaan VARCHAR DEFAULT '', cjenis_kendaraan VARCHAR DEFAULT '', cmodel_ero VARCHAR DEFAULT '', cadditional VARCHAR DEFAULT '0',
  ctipe_perus VARCHAR DEFAULT '0', dtgl_kirim DATE, dtgl_invoice DATE, cket_batal VARCHAR DEFAULT '', dtgl_complete DATE,
  csta_upload_dok VARCHAR DEFAULT '0', csta_pengajuan_faktur VARCHAR DEFAULT '0', crangka VARCHAR DEFAULT '',
  -- revision (delivery, plate) and the STNK address shared with the customer profile
  cdelivery VARCHAR DEFAULT '', cjns_plat VARCHAR DEFAULT '0', cnama_plat VARCHAR DEFAULT '', cprovinsi VARCHAR DEFAULT '',
  ckode_kab VARCHAR DEFAULT '', ckodya VARCHAR DEFAULT '',
  -- customer profile (Profil Konsumen: the STNK holder)
  cnama_depan_stnk VARCHAR DEFAULT '', cnama_blkg_stnk VARCHAR DEFAULT '', cjekel VARCHAR DEFAULT '0', ctelp_stnk VARCHAR DEFAULT '',
  cktp_stnk VARCHAR DEFAULT '', calm_gedung VARCHAR DEFAULT '', calm_stnk VARCHAR DEFAULT '', crt VARCHAR DEFAULT '', crw VARCHAR DEFAULT '',
  ckel VARCHAR DEFAULT '', ckec VARCHAR DEFAULT '', cnpwp VARCHAR DEFAULT '', cnmr_tdp VARCHAR DEFAULT '', dlahir DATE, cemail VARCHAR DEFAULT '',
  ckaryawan_ref VARCHAR DEFAULT '', csta_kawin VARCHAR DEFAULT '0', cjml_keluarga VARCHAR DEFAULT '0', cjml_penghasilan VARCHAR DEFAULT '0',
  capp_spv VARCHAR DEFAULT '0');
INSERT INTO t_opp (cnmr_opp, ckode_cust, ckode_sales, cloc, ckat, dtgl_suspect, csta_p, cnama_depan, cnmr_hp, calamat, ctipe_datang)
  VALUES ('OPP-0001', 'C0004', 'S001', 'JKT01', 'PC', DATE '2026-12-01', '3', 'Dewi Lestari', '081234567804', 'Jl. Thamrin 7', 'SL1');
INSERT INTO t_opp (cnmr_opp, ckode_cust, ckode_sales, cloc, ckat, dtgl_suspect, dtgl_prospect, csta_p, cnama_depan, cnama_blkg, cjk, cnmr_hp,
  calamat, cpekerjaan, cjabatan, cjnsspk, ctipe_datang, csumber_info, csumber_event, ctujuan_konsumen, cmerk_kendaraan, ctipe_kendaraan,
  ckendaraan_pembanding, crencana_qty, ckode_tipe, ctahun, ckd_warna, cjnsbyr, destimasi_beli, cjlink_via) VALUES
  ('OPP-0002', 'C0002', 'S001', 'JKT01', 'PC', DATE '2026-11-10', DATE '2026-11-15', '1', 'Rina', 'Kusuma', '2', '081234567802',
   'Jl. Sudirman 21', 'Karyawan', 'Manajer', '1', 'SL1', 'TD2', 'PAMERAN MALL DESEMBER', 'TK1', 'Toyota', 'Avanza', 'Xpander', '1',
   'XP-ULT', '2026', 'W01', '1', DATE '2027-01-15', '2');
INSERT INTO t_opp (cnmr_opp, ckode_cust, ckode_sales, cloc, ckat, dtgl_suspect, dtgl_prospect, dtgl_spk, csta_p, csta_spk, cnmr_spk,
  cnama_depan, cnama_blkg, cjk, cnmr_hp, calamat, cpekerjaan, cjabatan, cjnsspk, ctipe_datang, csumber_info, csumber_event, ctujuan_konsumen,
  cmerk_kendaraan, ctipe_kendaraan, ckendaraan_pembanding, crencana_qty, ckode_tipe, ctahun, ckd_warna, cjnsbyr, destimasi_beli, cjlink_via,
  ctipe_harga, nprice_list, nbbn, ndisc_amount, ntotal, ndp, ncashin, ckode_samsat, dtgl_spk_if, csta_pengajuan_faktur,
  cprovinsi, ckode_kab, ckodya, cdelivery, cjns_plat, cnama_plat,
  cnama_depan_stnk, cnama_blkg_stnk, cjekel, ctelp_stnk, cktp_stnk, calm_gedung, calm_stnk, crt, crw, ckel, ckec, cnmr_tdp, dlahir, cemail,
  ckaryawan_ref, csta_kawin, cjml_keluarga, cjml_penghasilan) VALUES
  ('OPP-0003', 'C0001', 'S001', 'JKT01', 'PC', DATE '2026-11-02', DATE '2026-11-05', DATE '2026-11-20', '1', '4', 'SPK-0003',
   'Andi', 'Wijaya', '1', '081234567801', 'Jl. Merdeka 10', 'Wiraswasta', 'Pemilik', '1', 'SL1', 'TD1', 'NO EVENT', 'TK1',
   'Honda', 'Mobilio', 'Xpander', '1', 'XP-ULT', '2026', 'W01', '0', DATE '2026-12-20', '2',
   '1', 320000000, 30000000, 5000000, 315000000, 0, 315000000, 'SJ02', DATE '2026-11-20', '1',
   'DKI JAKARTA', '3173', 'KOTA JAKARTA PUSAT', 'JAKARTA PUSAT', '1', 'Hitam',
   'Andi', 'Wijaya', '1', '081234567801', '3173010101800001', 'Gedung Merdeka Lt. 2', 'Jl. Merdeka 10', '001', '002', 'Gambir', 'Gambir',
   'TDP-001', DATE '1980-01-01', 'andi@mail.com', 'Budi', '2', '4', '3');
INSERT INTO t_opp (cnmr_opp, ckode_cust, ckode_sales, cloc, ckat, dtgl_suspect, dtgl_prospect, dtgl_spk, csta_p, csta_spk, cnmr_spk,
  cnama_depan, cnama_blkg, cjk, cnmr_hp, calamat, cpekerjaan, cjabatan, cjnsspk, cjnsspk_dnet, ctipe_datang, csumber_info, csumber_event,
  ctujuan_konsumen, cmerk_kendaraan, ctipe_kendaraan, ckendaraan_pembanding, crencana_qty, ckode_tipe, ctahun, ckd_warna, cjnsbyr,
  destimasi_beli, cjlink_via, ctipe_harga, nprice_list, nbbn, ntotal, ndp, ncashin, ckode_leasing, ckode_leasing_apm, ctenor, cjns_asuransi,
  ckode_samsat, dtgl_spk_if, csta_upload_dok, cprovinsi, ckode_kab, ckodya, cdelivery, cjns_plat, cnama_plat) VALUES
  ('OPP-0004', 'C0003', 'S001', 'JKT01', 'CV', DATE '2026-11-20', DATE '2026-11-22', DATE '2026-12-01', '1', '5', 'SPK-0004',
   'PT Sinar Jaya', '', '1', '081234567803', 'Jl. Gatot Subroto 5', 'Pengusaha', 'Direktur', '4', '1', 'SL3', 'SI2', 'FUSO TRUCK FEST', 'TK2',
   'Isuzu', 'Elf', 'Hino Dutro', '2', 'FE-71', '2026', 'W04', '1', DATE '2026-12-31', '1',
   '1', 450000000, 35000000, 450000000, 90000000, 90000000, 'L002', 'KTB-BCAF', '2', '1',
   'SJ01', DATE '2026-12-01', '1', 'DKI JAKARTA', '3171', 'KOTA JAKARTA SELATAN', 'JAKARTA PUSAT', '2', 'Kuning');
INSERT INTO t_opp (cnmr_opp, ckode_cust, ckode_sales, cloc, ckat, dtgl_suspect, dtgl_prospect, dtgl_spk, csta_p, csta_spk, cnmr_spk,
  cnama_depan, cnama_blkg, cjk, cnmr_hp, calamat, cpekerjaan, cjabatan, cjnsspk, ctipe_datang, csumber_info, csumber_event, ctujuan_konsumen,
  cmerk_kendaraan, ctipe_kendaraan, ckendaraan_pembanding, crencana_qty, ckode_tipe, ctahun, ckd_warna, cjnsbyr, destimasi_beli,
  ctipe_harga, nprice_list, nbbn, ndisc_amount, ntotal, ncashin, ckode_samsat, dtgl_spk_if, dtgl_complete, csta_upload_dok,
  csta_pengajuan_faktur, crangka, cprovinsi, ckode_kab, ckodya, cdelivery, cjns_plat, cnama_plat, cnama_depan_stnk, cnama_blkg_stnk,
  cjekel, ctelp_stnk, cktp_stnk, calm_stnk, crt, crw, ckel, ckec, cemail, csta_kawin, cjml_keluarga, cjml_penghasilan) VALUES
  ('OPP-0005', 'C0005', 'S001', 'JKT01', 'PC', DATE '2026-09-01', DATE '2026-09-03', DATE '2026-09-10', '1', '2', 'SPK-0005',
   'Bambang', 'Sutrisno', '1', '081234567805', 'Jl. Kebon Sirih 3', 'PNS', 'Kepala Seksi', '1', 'SL2', 'TD1', 'NO EVENT', 'TK1',
   'Suzuki', 'Ertiga', 'Xpander', '1', 'XP-ULT', '2025', 'W02', '0', DATE '2026-09-30',
   '1', 310000000, 29000000, 0, 310000000, 310000000, 'SJ02', DATE '2026-09-10', DATE '2026-10-05', '1',
   '1', 'MK2NCWHANRJ000201', 'DKI JAKARTA', '3173', 'KOTA JAKARTA PUSAT', 'JAKARTA PUSAT', '1', 'Hitam', 'Bambang', 'Sutrisno',
   '1', '081234567805', '3173010101750005', 'Jl. Kebon Sirih 3', '003', '004', 'Kebon Sirih', 'Menteng', 'bambang@mail.com', '2', '3', '3');

UPDATE t_opp SET cprovinsi = 'DKI JAKARTA', ckode_kab = '3173', ckodya = 'KOTA JAKARTA PUSAT', cjk = '2', cpekerjaan = 'Guru',
  cjabatan = 'Guru', csumber_info = 'TD2', csumber_event = 'NO EVENT', ctujuan_konsumen = 'TK1', cmerk_kendaraan = 'Daihatsu',
  ctipe_kendaraan = 'Xenia', ckendaraan_pembanding = 'Avanza', crencana_qty = '1', ckode_tipe = 'XP-ULT', ctahun = '2026', ckd_warna = 'W02',
  destimasi_beli = DATE '2027-02-01', cjlink_via = '2' WHERE cnmr_opp = 'OPP-0001';
UPDATE t_opp SET cprovinsi = 'DKI JAKARTA', ckode_kab = '3171', ckodya = 'KOTA JAKARTA SELATAN' WHERE cnmr_opp = 'OPP-0002';
UPDATE t_opp SET cnama_depan_stnk = 'PT Sinar Jaya', cjekel = '1', ctelp_stnk = '081234567803', cktp_stnk = '3171010101700003',
  calm_gedung = 'Wisma Sinar Lt. 5', calm_stnk = 'Jl. Gatot Subroto 5', crt = '005', crw = '006', ckel = 'Kuningan', ckec = 'Setiabudi',
  cnpwp = '01.234.567.8-901.000', cnmr_tdp = 'TDP-004', dlahir = DATE '1975-05-05', cemail = 'info@sinarjaya.com', ckaryawan_ref = 'Hendra',
  csta_kawin = '2', cjml_keluarga = '3', cjml_penghasilan = '5', ctipe_perus = '1' WHERE cnmr_opp = 'OPP-0004';

-- discount requests (Pengajuan Diskon): csta_pengajuan 0 Proses BM, 1 Proses OH, 2 Proses COO, 3 Selesai, 4 Proses CEO, 5 Tidak disetujui;
-- csta_oleh 2 BM, 3 OH, 4 COO, 5 CEO. A reset request (dcancel set) is history; the one without dcancel is the current one.
CREATE TABLE t_pengajuan (id INT AUTO_INCREMENT PRIMARY KEY, cnmr_opp VARCHAR, cloc VARCHAR, dpengajuan DATE DEFAULT CURRENT_DATE,
  nnil_pengajuan DECIMAL(15) DEFAULT 0, nnil_pengajuan_cb DECIMAL(15) DEFAULT 0, nnil_pengajuan_by_pemasaran DECIMAL(15) DEFAULT 0,
  nnil_discount DECIMAL(15) DEFAULT 0, nnil_cb DECIMAL(15) DEFAULT 0, nnil_by_pemasaran DECIMAL(15) DEFAULT 0,
  cnote_kacab VARCHAR DEFAULT '', cnote_region VARCHAR DEFAULT '', cnote_cmo VARCHAR DEFAULT '', csta_pengajuan VARCHAR DEFAULT '0',
  csta_oleh VARCHAR DEFAULT '', dcancel DATE, cnote_cancel VARCHAR DEFAULT '');
INSERT INTO t_pengajuan (cnmr_opp, cloc, dpengajuan, nnil_pengajuan, nnil_pengajuan_cb, nnil_discount, nnil_cb, cnote_kacab, csta_pengajuan, csta_oleh)
  VALUES ('OPP-0003', 'JKT01', DATE '2026-11-21', 5000000, 0, 5000000, 0, 'Disetujui', '3', '2');

-- documents of an opportunity (Dokumen): cjns KTP/SITU/SIUP, the image as base64
CREATE TABLE t_dokumen (id INT AUTO_INCREMENT PRIMARY KEY, cnmr_opp VARCHAR, cjns VARCHAR, cnama_dok VARCHAR,
  dtgl_upload DATE DEFAULT CURRENT_DATE, cgambar CLOB);
INSERT INTO t_dokumen (cnmr_opp, cjns, cnama_dok, dtgl_upload, cgambar) VALUES
  ('OPP-0004', 'SIUP', 'siup_sinar_jaya.jpg', DATE '2026-12-02', ''), ('OPP-0005', 'KTP', 'ktp_bambang.jpg', DATE '2026-09-11', '');
-- job titles (m_user.ckode_jab) shown on the branch manager's customer page
CREATE TABLE m_jabatan (ckode_jab VARCHAR PRIMARY KEY, cnama_jab VARCHAR);
INSERT INTO m_jabatan VALUES ('0', 'Salesman'), ('2', 'Branch Manager');
-- salesman home
-- bams3mobilesales: the home carousel (ckd_image = vehicle type code), branch price lists, brochures and the news
-- feed. Picture and file columns are paths on the stand-in (served under /files/, which has none: loads just fail).
CREATE TABLE m_image_home (ckd_image VARCHAR PRIMARY KEY, image_title VARCHAR, capm VARCHAR, cnama_kat VARCHAR,
  cimage VARCHAR, c360 VARCHAR, nurut INT);
INSERT INTO m_image_home VALUES
  ('XPANDER', 'Mitsubishi Xpander', 'MMKSI', 'PC', 'home/xpander.jpg', '360/xpander.html', 1),
  ('PAJERO', 'Mitsubishi Pajero Sport', 'MMKSI', 'PC', 'home/pajero.jpg', '360/pajero.html', 2),
  ('FUSO', 'Fuso Canter', 'KTB', 'CV', 'home/fuso.jpg', '360/fuso.html', 3);

CREATE TABLE m_price_list (ckode VARCHAR, cmodel VARCHAR, ctipe VARCHAR, kode_cab VARCHAR, nhrg_on DECIMAL(15), nhrg_off DECIMAL(15));
INSERT INTO m_price_list VALUES
  ('XP-GLS-MT', 'Xpander GLS M/T', 'XPANDER', 'JKT01', 263500000, 240000000),
  ('XP-ULT-AT', 'Xpander Ultimate CVT', 'XPANDER', 'JKT01', 311000000, 285500000),
  ('XP-GLS-MT', 'Xpander GLS M/T', 'XPANDER', 'BDG01', 265000000, 240000000),
  ('PJ-DAK-4X2', 'Pajero Sport Dakar 4x2 A/T', 'PAJERO', 'JKT01', 565000000, 520000000),
  ('FE-71', 'Canter FE 71', 'FUSO', 'JKT01', 375000000, 350000000);

CREATE TABLE m_brosur (id INT AUTO_INCREMENT PRIMARY KEY, ctipe VARCHAR, cnama_file VARCHAR, cfile VARCHAR);
INSERT INTO m_brosur (ctipe, cnama_file, cfile) VALUES
  ('XPANDER', 'Brosur Xpander 2026', 'brosur/xpander-2026.pdf'),
  ('XPANDER', 'Spesifikasi Xpander Cross', 'brosur/xpander-cross.pdf'),
  ('PAJERO', 'Brosur Pajero Sport', 'brosur/pajero-sport.pdf');

CREATE TABLE m_rss (id INT AUTO_INCREMENT PRIMARY KEY, ctitle VARCHAR, cpath VARCHAR, dpub TIMESTAMP WITH TIME ZONE);
INSERT INTO m_rss (ctitle, cpath, dpub) VALUES
  ('Promo Akhir Tahun Xpander', 'berita/promo-akhir-tahun', TIMESTAMP WITH TIME ZONE '2026-12-08 09:00:00+07:00'),
  ('Pajero Sport & Xpander Cross Raih Penghargaan', 'berita/penghargaan', TIMESTAMP WITH TIME ZONE '2026-12-01 14:30:00+07:00');

-- bamsdashboard2020 (a separate system): salesmen, funnel transactions (ckat database/suspect/prospect/spk/cancel/do,
-- dselesai = the day the row left that stage, NULL while open), targets, SSI/NPS surveys and holidays. The tests read
-- November 2026, a month wholly past, so its figures stay the same whatever today's date.
CREATE TABLE db_sales (ckode_sales VARCHAR PRIMARY KEY, cnama VARCHAR, cjab VARCHAR, cgrade_sales VARCHAR,
  dpenetapan_grade DATE, dtgl_join DATE, dtgl_resign DATE, cfoto VARCHAR, cloc VARCHAR, nama_cab VARCHAR,
  nmr_telp VARCHAR, capm VARCHAR, ckode_spv VARCHAR);
INSERT INTO db_sales VALUES
  ('S001', 'Budi Santoso', 'Salesman', 'Gold', DATE '2025-07-01', DATE '2019-03-04', NULL, 'foto/S001.jpg', 'JKT01', 'Jakarta Pusat', '081311110001', 'MMKSI', 'V001'),
  ('S002', 'Agus Salim', 'Salesman', 'Silver', DATE '2026-01-05', DATE '2022-08-15', NULL, 'foto/S002.jpg', 'JKT01', 'Jakarta Pusat', '081311110002', 'MMKSI', 'V001'),
  ('S003', 'Wawan Setiawan', 'Salesman', 'Trainee', DATE '2026-12-01', DATE '2026-12-01', NULL, 'foto/S003.jpg', 'JKT01', 'Jakarta Pusat', '081311110003', 'KTB', 'V001'),
  ('S004', 'Rudi Hartono', 'Salesman', 'Silver', DATE '2024-02-01', DATE '2021-06-01', DATE '2026-12-04', 'foto/S004.jpg', 'JKT01', 'Jakarta Pusat', '081311110004', 'KTB', 'V001'),
  ('S005', 'Yusuf Maulana', 'Salesman', 'Gold', DATE '2025-01-02', DATE '2018-11-12', NULL, 'foto/S005.jpg', 'BDG01', 'Bandung', '081311110005', 'MMKSI', 'V002');

CREATE TABLE db_tipe (ctipe VARCHAR PRIMARY KEY, cnama_tipe VARCHAR, capm VARCHAR, cimg VARCHAR);
INSERT INTO db_tipe VALUES
  ('XPANDER', 'Xpander', 'MMKSI', 'tipe/xpander.png'),
  ('PAJERO', 'Pajero Sport', 'MMKSI', 'tipe/pajero.png'),
  ('FUSO', 'Canter', 'KTB', 'tipe/canter.png');

CREATE TABLE db_transaksi (id INT AUTO_INCREMENT PRIMARY KEY, ckode_sales VARCHAR, cloc VARCHAR, capm VARCHAR,
  ckat VARCHAR, ctipe VARCHAR, dtgl DATE, dselesai DATE);
INSERT INTO db_transaksi (ckode_sales, cloc, capm, ckat, ctipe, dtgl, dselesai) VALUES
  ('S001', 'JKT01', 'MMKSI', 'database', NULL, DATE '2026-10-26', DATE '2026-11-05'),
  ('S001', 'JKT01', 'MMKSI', 'database', NULL, DATE '2026-11-03', DATE '2026-11-10'),
  ('S001', 'JKT01', 'MMKSI', 'database', NULL, DATE '2026-11-12', NULL),
  ('S001', 'JKT01', 'MMKSI', 'database', NULL, DATE '2026-11-25', DATE '2026-12-02'),
  ('S001', 'JKT01', 'MMKSI', 'database', NULL, DATE '2026-12-01', NULL),
  ('S001', 'JKT01', 'MMKSI', 'database', NULL, DATE '2026-12-02', DATE '2026-12-07'),
  ('S001', 'JKT01', 'MMKSI', 'database', NULL, DATE '2026-12-04', NULL),
  ('S001', 'JKT01', 'MMKSI', 'database', NULL, DATE '2026-12-08', NULL),
  ('S001', 'JKT01', 'MMKSI', 'suspect', NULL, DATE '2026-11-10', DATE '2026-11-20'),
  ('S001', 'JKT01', 'MMKSI', 'suspect', NULL, DATE '2026-11-18', NULL),
  ('S001', 'JKT01', 'MMKSI', 'suspect', NULL, DATE '2026-12-02', NULL),
  ('S001', 'JKT01', 'MMKSI', 'suspect', NULL, DATE '2026-12-07', NULL),
  ('S001', 'JKT01', 'MMKSI', 'suspect', NULL, DATE '2026-12-09', DATE '2026-12-09'),
  ('S001', 'JKT01', 'MMKSI', 'prospect', NULL, DATE '2026-11-20', DATE '2026-11-28'),
  ('S001', 'JKT01', 'MMKSI', 'prospect', NULL, DATE '2026-11-24', NULL),
  ('S001', 'JKT01', 'MMKSI', 'prospect', NULL, DATE '2026-12-03', NULL),
  ('S001', 'JKT01', 'MMKSI', 'prospect', NULL, DATE '2026-12-09', NULL),
  ('S001', 'JKT01', 'MMKSI', 'spk', 'XPANDER', DATE '2026-11-28', DATE '2026-12-05'),
  ('S001', 'JKT01', 'MMKSI', 'spk', 'PAJERO', DATE '2026-11-29', DATE '2026-12-06'),
  ('S001', 'JKT01', 'MMKSI', 'spk', 'XPANDER', DATE '2026-12-05', NULL),
  ('S001', 'JKT01', 'MMKSI', 'spk', 'XPANDER', DATE '2026-12-09', NULL),
  ('S001', 'JKT01', 'MMKSI', 'cancel', 'PAJERO', DATE '2026-11-21', DATE '2026-11-21'),
  ('S001', 'JKT01', 'MMKSI', 'cancel', 'PAJERO', DATE '2026-12-06', DATE '2026-12-06'),
  ('S001', 'JKT01', 'MMKSI', 'do', 'XPANDER', DATE '2026-09-15', DATE '2026-09-15'),
  ('S001', 'JKT01', 'MMKSI', 'do', 'XPANDER', DATE '2026-10-10', DATE '2026-10-10'),
  ('S001', 'JKT01', 'MMKSI', 'do', 'PAJERO', DATE '2026-10-20', DATE '2026-10-20'),
  ('S001', 'JKT01', 'MMKSI', 'do', 'XPANDER', DATE '2026-11-15', DATE '2026-11-15'),
  ('S001', 'JKT01', 'MMKSI', 'do', 'XPANDER', DATE '2026-12-05', DATE '2026-12-05'),
  ('S001', 'JKT01', 'MMKSI', 'do', 'PAJERO', DATE '2026-12-08', DATE '2026-12-08'),
  ('S002', 'JKT01', 'MMKSI', 'database', NULL, DATE '2026-12-03', NULL),
  ('S002', 'JKT01', 'MMKSI', 'suspect', NULL, DATE '2026-12-04', NULL),
  ('S002', 'JKT01', 'MMKSI', 'suspect', NULL, DATE '2026-12-10', NULL),
  ('S002', 'JKT01', 'MMKSI', 'spk', 'XPANDER', DATE '2026-12-03', NULL),
  ('S002', 'JKT01', 'MMKSI', 'do', 'XPANDER', DATE '2026-12-07', DATE '2026-12-07'),
  ('S003', 'JKT01', 'KTB', 'prospect', NULL, DATE '2026-12-10', NULL),
  ('S003', 'JKT01', 'KTB', 'spk', 'FUSO', DATE '2026-12-04', NULL),
  ('S003', 'JKT01', 'KTB', 'do', 'FUSO', DATE '2026-12-09', DATE '2026-12-09'),
  ('S005', 'BDG01', 'MMKSI', 'spk', 'XPANDER', DATE '2026-12-01', NULL),
  ('S005', 'BDG01', 'MMKSI', 'do', 'XPANDER', DATE '2026-12-02', DATE '2026-12-02'),
  ('S005', 'BDG01', 'MMKSI', 'do', 'XPANDER', DATE '2026-12-03', DATE '2026-12-03');

-- targets: sales-process weights/targets (database = new database per working day, cr_* = conversion %) and the
-- branches' RKAP/MPP unit targets per apm
CREATE TABLE db_target_sales_process (ckat VARCHAR, nweight DECIMAL(5,1), ntarget_mmksi DECIMAL(5,1), ntarget_ktb DECIMAL(5,1), nbln INT, nthn INT);
INSERT INTO db_target_sales_process VALUES
  ('database', 30, 1, 1, 11, 2026), ('cr_suspect', 30, 40, 35, 11, 2026), ('cr_do', 40, 20, 15, 11, 2026),
  ('database', 30, 1, 1, 12, 2026), ('cr_suspect', 30, 40, 35, 12, 2026), ('cr_do', 40, 20, 15, 12, 2026);
CREATE TABLE db_target (cloc VARCHAR, capm VARCHAR, nbln INT, nthn INT, nrkap INT, nmpp INT);
INSERT INTO db_target VALUES
  ('JKT01', 'MMKSI', 12, 2026, 40, 36), ('JKT01', 'KTB', 12, 2026, 12, 10), ('BDG01', 'MMKSI', 12, 2026, 25, 22);

-- SSI/NPS survey of delivered customers: nnps 0-10 (9-10 promoter, 7-8 passive, 0-6 detractor), nssi 0-10;
-- both NULL while the customer has not answered
CREATE TABLE db_survey (id INT AUTO_INCREMENT PRIMARY KEY, ckode_sales VARCHAR, cloc VARCHAR, capm VARCHAR, dtgl DATE,
  nnps INT, nssi DECIMAL(4,1));
INSERT INTO db_survey (ckode_sales, cloc, capm, dtgl, nnps, nssi) VALUES
  ('S001', 'JKT01', 'MMKSI', DATE '2026-11-18', 8, 8.0),
  ('S001', 'JKT01', 'MMKSI', DATE '2026-11-27', NULL, NULL),
  ('S001', 'JKT01', 'MMKSI', DATE '2026-12-06', 10, 9.0),
  ('S001', 'JKT01', 'MMKSI', DATE '2026-12-09', NULL, NULL),
  ('S002', 'JKT01', 'MMKSI', DATE '2026-12-08', 6, 7.0),
  ('S003', 'JKT01', 'KTB', DATE '2026-12-10', 9, 8.5),
  ('S005', 'BDG01', 'MMKSI', DATE '2026-12-04', 9, 9.5);

-- working days are Monday to Saturday except these
CREATE TABLE db_hari_libur (dtgl DATE PRIMARY KEY, cket VARCHAR);
INSERT INTO db_hari_libur VALUES (DATE '2026-12-24', 'Cuti bersama Natal'), (DATE '2026-12-25', 'Hari Raya Natal'),
  (DATE '2027-01-01', 'Tahun Baru');

-- the dashboard's own web users (login.php, register.php)
CREATE TABLE db_user (email VARCHAR PRIMARY KEY, password VARCHAR, nama VARCHAR, alamat VARCHAR, telepon VARCHAR);
INSERT INTO db_user VALUES ('budi@valrebex.example', 'rahasia', 'Budi Santoso', 'Jl. Kramat 3, Jakarta', '081311110001');

-- customer pipeline (the Pelanggan page: Database, Suspect, Prospect, SPK and DO tabs)
-- The tabs list a salesman's t_opp rows by stage: Suspect csta_p '3'; Prospect csta_p '1' and csta_spk '0'; SPK csta_spk
-- '1', '3', '4', '5'; DO csta_spk '2'. t_opp.cstatus (pipeline status): '0' open, '1' Priority, '2' CANCEL (reason code in
-- cket_batal). Follow-ups are per customer: the lists show the last one, and sudah_fu is their number ('0' = none yet).
CREATE TABLE t_followup (id INT AUTO_INCREMENT PRIMARY KEY, ckode_cust VARCHAR, ckode_sales VARCHAR, dtgl_follow DATE, cket VARCHAR);
INSERT INTO t_followup (ckode_cust, ckode_sales, dtgl_follow, cket) VALUES
  ('C0001', 'S001', DATE '2026-11-03', 'Minta penawaran Xpander Ultimate'), ('C0002', 'S001', DATE '2026-11-12', 'Tertarik test drive'),
  ('C0003', 'S001', DATE '2026-11-21', 'Butuh 2 unit untuk armada'), ('C0005', 'S001', DATE '2026-09-02', 'Survei kredit');
-- numbers of the customers (insert_customer.php) and suspects (insert_data_suspect.php) added from the app
CREATE SEQUENCE seq_customer START WITH 101;
CREATE SEQUENCE seq_opp START WITH 101;
-- follow-up of a completed SPK (csta_spk '2' with dtgl_complete) after 3, 30 and 90 days: the customer's answer
-- (ctanggapan_N) and the date it was recorded (dfollow_N)
ALTER TABLE t_opp ADD COLUMN (dfollow_3 DATE, dfollow_30 DATE, dfollow_90 DATE, ctanggapan_3 VARCHAR DEFAULT '',
  ctanggapan_30 VARCHAR DEFAULT '', ctanggapan_90 VARCHAR DEFAULT '');
INSERT INTO t_opp (cnmr_opp, ckode_cust, ckode_sales, cloc, ckat, dtgl_suspect, dtgl_prospect, dtgl_spk, csta_p, csta_spk, cnmr_spk,
  cnama_depan, cnama_blkg, cnmr_hp, calamat, ckode_tipe, ctahun, ckd_warna, nprice_list, nbbn, ntotal, ncashin, dtgl_complete,
  cprovinsi, ckode_kab, ckodya, dfollow_3, ctanggapan_3) VALUES
  ('OPP-0006', 'C0002', 'S001', 'JKT01', 'PC', DATE '2026-10-01', DATE '2026-10-03', DATE '2026-10-10', '1', '2', 'SPK-0006',
   'Rina', 'Kusuma', '081234567802', 'Jl. Sudirman 21', 'XP-EXC', '2026', 'W01', 280000000, 26000000, 280000000, 280000000,
   DATE '2026-11-25', 'DKI JAKARTA', '3171', 'KOTA JAKARTA SELATAN', DATE '2026-11-28', 'Puas dengan pelayanan'),
  ('OPP-0007', 'C0003', 'S001', 'JKT01', 'CV', DATE '2026-06-01', DATE '2026-06-05', DATE '2026-06-20', '1', '2', 'SPK-0007',
   'PT Sinar Jaya', '', '081234567803', 'Jl. Gatot Subroto 5', 'FE-71', '2026', 'W04', 450000000, 35000000, 450000000, 450000000,
   DATE '2026-07-15', 'DKI JAKARTA', '3171', 'KOTA JAKARTA SELATAN', NULL, '');
-- the earlier per-opportunity tabs: the customer's KTP (m_data_prospek, m_data_pelanggan), the price parts and the STNK name of
-- m_data_prospek, and the faktur request of m_faktur_colt / m_profil_pc / m_profil_cv: its survey answers are the indexes of the
-- forms' fixed lists (cfak_* where t_opp already holds an APM profile code of the same name)
ALTER TABLE m_customer ADD COLUMN cnmr_ktp VARCHAR DEFAULT '';
ALTER TABLE t_opp ADD COLUMN (ncash_back DECIMAL(15) DEFAULT 0, ndpp DECIMAL(15) DEFAULT 0, nppn DECIMAL(15) DEFAULT 0,
  cnm_stnk VARCHAR DEFAULT '', ctelp_survey VARCHAR DEFAULT '', ckend_sblmnya VARCHAR DEFAULT '', cfak_sumber_info VARCHAR DEFAULT '0',
  cfasilitas VARCHAR DEFAULT '0', cfak_sbg_kendaraan VARCHAR DEFAULT '0', cfak_body VARCHAR DEFAULT '0', ckeperluan_angkutan VARCHAR DEFAULT '0',
  cfak_daerah_utama VARCHAR DEFAULT '0', cfak_jenis_kendaraan VARCHAR DEFAULT '0', cmodel_colt VARCHAR DEFAULT '0',
  cfak_usaha VARCHAR DEFAULT '0', cfak_usia VARCHAR DEFAULT '0', cfak_penggunaan VARCHAR DEFAULT '0');
UPDATE t_opp SET cnm_stnk = 'Andi Wijaya', ctelp_survey = '081234567811', ckend_sblmnya = 'Honda Mobilio', cfak_sumber_info = '1',
  cfasilitas = '2', cfak_sbg_kendaraan = '4', cfak_body = '7', ckeperluan_angkutan = '3', cfak_daerah_utama = '1',
  cfak_jenis_kendaraan = '4', cmodel_colt = '3', cfak_usaha = '1', cfak_usia = '3', cfak_penggunaan = '3' WHERE cnmr_opp = 'OPP-0003';
