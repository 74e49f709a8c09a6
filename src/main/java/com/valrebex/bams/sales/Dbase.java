/*
 * Wraps the pangdb database built by DBHelper with insert, delete and query helpers. Every write
 * goes through the db field, so open() must run before writing and close() afterwards. Most
 * queries instead fetch dbhelper.getReadableDatabase() on each call and work without open(). Query
 * methods return a live Cursor that the caller must close; getAllLabels and getLeasingLabels copy
 * their rows into a list and close the cursor themselves. Many string arguments pass through
 * String.valueOf, so a null is bound as the text "null" rather than SQL NULL.
 */
package com.valrebex.bams.sales;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.List;

public class Dbase {
    private final Context konteks;
    private final DBHelper dbhelper;
    /**
     * Null until open() assigns it; every write method and getAllData dereference it.
     */
    private SQLiteDatabase db;

    public Dbase(Context _context)
    {
        konteks = _context;
        dbhelper = new DBHelper(konteks, "pangdb", null, 1);
    }

    /**
     * Prefers a writable handle; if that throws SQLiteException it keeps a read-only handle, and
     * later writes through db then fail.
     */
    public void open() throws SQLiteException {
        try   {
            db = dbhelper.getWritableDatabase();
        }   catch (SQLiteException ex)  {
            db = dbhelper.getReadableDatabase();
        }
    }

    /**
     * Closes only the handle obtained by open(), so open() must have run first.
     */
    public void close() {
        db.close();
    }

    /**
     * Returns the new idorder assigned by autoincrement, or -1 when the insert fails or throws
     * SQLiteException.
     */
    public long insertDataPesanan(String kodetoko, String kodemenu, String namamenu, String hargamenu, String qtymenu)
    {
        try {
            ContentValues cv = new ContentValues();
            cv.put("kodetoko", kodetoko);
            cv.put("kodemenu", kodemenu);
            cv.put("namamenu", namamenu);
            cv.put("hargamenu", hargamenu);
            cv.put("qtymenu", qtymenu);
            return db.insert("m_order", null, cv);
        }   catch (SQLiteException ex)  {
            return -1;
        }
    }



    /**
     * True only when a row was removed; because id is the primary key, at most one row matches.
     */
    public boolean deleteData(long id)
    {
        return db.delete("m_status", "id="+id, null) > 0;
    }

    public void deleteLastNum(String jenjang, String matapel)
    {
        db.execSQL("delete from t_lastnum where jenjang = ? and matapel = ?",
                new Object[] {String.valueOf(jenjang), String.valueOf(matapel)});
    }

    public void deleteType()
    {
        db.execSQL("delete from m_tipe");
    }

    public void deleteLeasing()
    {
        db.execSQL("delete from m_leasing");
    }

    public void deleteNoHp(String nohp)
    {
        db.execSQL("delete from t_kirim where nohp = ?", new Object[] {String.valueOf(nohp)});
    }

    /**
     * The ints are spliced in as literals, so nmr 3 and status 0 give "where nmr = 3 and status =
     * 0".
     */
    public void deleteDetailTes(int nmr, int status)
    {
        db.execSQL("delete from rekapitulasi where nmr = " + nmr + " and status = " + status);
    }

    public Cursor getSumData() {
        return dbhelper.getReadableDatabase().rawQuery(
                "select kodetoko,kodemenu,namamenu from m_order;", null);
    }

    public Cursor getSumDatax() {
        return dbhelper.getReadableDatabase().rawQuery(
                "select stawork from m_status;", null);
    }

    public Cursor getNmrTerakhirInfo() {

        return dbhelper.getReadableDatabase().rawQuery(
                "select nmr from m_info;", null);
    }

    public Cursor getDaftarContact_ubah(String jns) {

        return dbhelper.getReadableDatabase().rawQuery(
                "select nohp,nama,jns from t_kontak "
                        + "where jns = ? order by nama;", new String[] {String.valueOf(jns)});
    }

    public Cursor cekNo_sdh_ada(String nohp, String jns) {

        return dbhelper.getReadableDatabase().rawQuery(
                "select nohp,nama,jns from t_kontak where nohp = ? and jns = ?;",
                new String[] {String.valueOf(nohp), String.valueOf(jns)});
    }

    /**
     * Returns one row per non-empty jns, with its number count in njml, sorted by group name.
     */
    public Cursor getDaftarGroup() {

        return dbhelper.getReadableDatabase().rawQuery(
                "select jns,count(nohp)as njml from t_kontak where jns <> '' GROUP by jns ORDER by jns;", null);
    }

    /**
     * Moves every contact whose jns is the empty string into the group named jns.
     */
    public void updateSimpanGroup(String jns)   {
        db.execSQL("update t_kontak set jns = ? where jns = ''", new Object[] {String.valueOf(jns)});
    }

    public void hapusDaftarNoHp(String nohp, String jns)   {
        db.execSQL("delete from t_kontak where nohp = ? and jns = ?",
                new Object[] {String.valueOf(nohp), String.valueOf(jns)});
    }

    public void HapusNmrNoti() {
        db.execSQL("delete from m_info");
    }

    /**
     * nama is wrapped in % for a substring match, so "ab" matches "xaby"; a null nama becomes
     * "%null%".
     */
    public Cursor getDaftarNomor(String jns, String nama) {

        return dbhelper.getReadableDatabase().rawQuery(
                "select nohp,nama from t_kontak where jns = ? "
                        + "and nama like ? order by nama;",
                new String[] {String.valueOf(jns), "%" + nama + "%"});
    }

    public Cursor getSoaldiphone(String jenjang) {

        return dbhelper.getReadableDatabase().rawQuery(
                "select kategori,histori,count(ids) from t_soal "
                        + "where jenjang = ? "
                        + "GROUP BY kategori,histori "
                        + "ORDER BY kategori,histori;", new String[] {String.valueOf(jenjang)});
    }

    /**
     * min() with no GROUP BY yields exactly one row, whose value is NULL when nothing matches.
     */
    public Cursor getNmrSoalPalingKecil(String jenjang,String kategori) {

        return dbhelper.getReadableDatabase().rawQuery(
                "select min(nosec) from t_soal "
                        + "where jenjang = ? and kategori = ? " + "order by nosoal DESC;",
                new String[] {String.valueOf(jenjang), String.valueOf(kategori)});
    }

    public Cursor getSoaldiphonedetail(String jenjang,String kategori,int nosec) {

        return dbhelper.getReadableDatabase().rawQuery(
                "select nosec,soal,j_a,j_b,j_c,j_d,j_e,kunci,jenis from t_soal "
                        + "where jenjang = ? and kategori = ? and nosec = '" + nosec + "' "
                        + "ORDER BY nosec;", new String[] {String.valueOf(jenjang), String.valueOf(kategori)});
    }

    /**
     * GROUP BY returns no row at all when nmr has no matching records, rather than a row of NULL
     * sums.
     */
    public Cursor getSumDataSelesai(int nmr) {

        return dbhelper.getReadableDatabase().rawQuery(
                "select nmr,sum(benar),sum(salah) from rekapitulasi where nmr = '" + nmr + "' GROUP BY nmr;", null);
    }

    /**
     * Always returns one row; its value is NULL when no row has status 0.
     */
    public Cursor getNmrOpen() {

        return dbhelper.getReadableDatabase().rawQuery(
                "select max(nmr) from rekapitulasi where status = 0;", null);
    }

    public Cursor getLastNum(String jenjang, String matapel) {

        return dbhelper.getReadableDatabase().rawQuery(
                "select lastnum from t_lastnum where jenjang = ? and matapel = ?;",
                new String[] {String.valueOf(jenjang), String.valueOf(matapel)});
    }

    /**
     * Always returns one row; its value is NULL when rekapitulasi is empty.
     */
    public Cursor getNmrLast() {

        return dbhelper.getReadableDatabase().rawQuery(
                "select max(nmr) from rekapitulasi;", null);
    }

    /**
     * Unlike the other queries this reads through db, so open() must have been called.
     */
    public Cursor getAllData() {
        return db.query("m_status",
                new String[] {"id","stawork"}, null, null, null, null, null);
    }

    public Cursor getTesData() {
        return dbhelper.getReadableDatabase().rawQuery(
                "select jenjang,kategori from t_soal;", null);
    }

    public void deleteSoal(String jenjang, String kategori) {
        db.execSQL("delete from t_soal where jenjang = ? and kategori = ?",
                new Object[] {String.valueOf(jenjang), String.valueOf(kategori)});
    }

    public Cursor getDaftarType() {
        return dbhelper.getReadableDatabase().rawQuery("select kode,nama from m_tipe ORDER by nama;", null);
    }

    /**
     * Each entry joins the second and third columns of a matching row with a hyphen, so values A
     * and B give "A-B"; an input of "x" matches any nama containing x.
     */
    public List<String> getAllLabels(String input){
        List<String> labels = new ArrayList<>();

        String selectQuery = "select * from m_tipe where nama like ?";

        SQLiteDatabase db = dbhelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[] {"%" + input + "%"});

        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(1) + "-" + cursor.getString(2));
            } while (cursor.moveToNext());
        }

        cursor.close();
        return labels;
    }

    /**
     * "CASH" is always the first entry, so the list is never empty even when m_leasing has no
     * rows.
     */
    public List<String> getLeasingLabels(){
        List<String> labels = new ArrayList<>();

        String selectQuery = "select * from m_leasing";

        SQLiteDatabase db = dbhelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        labels.add("CASH");

        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(1) + "-" + cursor.getString(2));
            } while (cursor.moveToNext());
        }

        cursor.close();
        return labels;
    }

}
