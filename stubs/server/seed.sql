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

-- issue 3: salesman home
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
-- dselesai = the day the row left that stage, NULL while open), targets, SSI/NPS surveys and holidays.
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
