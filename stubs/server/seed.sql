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

-- issue 6: job titles (m_user.ckode_jab) shown on the branch manager's customer page
CREATE TABLE m_jabatan (ckode_jab VARCHAR PRIMARY KEY, cnama_jab VARCHAR);
INSERT INTO m_jabatan VALUES ('0', 'Salesman'), ('2', 'Branch Manager');
