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
