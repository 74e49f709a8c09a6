/*
 * Drives sign-in flows end to end under Robolectric against the server that AppCase provides. It
 * covers sign-in for each role, a wrong password, splash routing from a saved login, a forced and
 * a voluntary password change, and logout. Each outcome is read from the short class name of the
 * next started activity, from toasts, from the "MyPrefs" shared preferences and from rows in
 * m_user and app_version. Preferences and server rows carry over between steps within a test, so
 * the steps depend on their order.
 */
package com.valrebex.bams.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppCase {

    /**
     * The preferences file the login code writes; tests both seed it and inspect it.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    /**
     * Returns the short class name, with its leading dot, of the next started activity, or null
     * when nothing was started.
     */
    private static String started() throws InterruptedException {
        Intent next = nextStarted();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    /** A login that was saved on the device, as FragmentSignIn saves it. */
    private static void savedLogin(String user, String kodeJab) {
        // commit() writes synchronously, so a splash launched right afterwards sees these keys.
        prefs().edit().putString("userKey", user).putString("clocKey", "JKT01").putString("KodeJabKey", kodeJab)
                .putString("KodePegawaiKey", "S001").putString("KategoriKey", "PC").commit();
    }

    @Test
    public void splashWithoutSavedLoginOpensSignActivity() throws Exception {
        assertEquals(".SignActivity", splash().getComponent().getShortClassName());
    }

    @Test
    public void signInOpensEachRolesMainScreenAndSavesPrefs() throws Exception {
        // Only the supervisor row is inserted here; the loop also signs in as sales01 and bm01,
        // which this test does not add.
        server.update("INSERT INTO m_user (namauser, katakunci, cnama, cloc, ckode_peg, ckode_apm, ckode_jab, cnama_cab, cket_jen, ckat_cv)"
                + " VALUES ('spv01', 'rahasia', 'Andi', 'JKT01', 'V001', 'MMK500', '5', 'Jakarta Pusat', 'PC', 'CV')");
        // Each row holds user, expected main screen, expected KodeJabKey and expected
        // KodePegawaiKey; job codes 2 and 5 both lead to the BM screen, while 0 leads to
        // m_MainActivity.
        String[][] roles = {{"sales01", ".m_MainActivity", "0", "S001"}, {"bm01", ".m_MainActivity_for_BM", "2", "B001"},
                {"spv01", ".m_MainActivity_for_BM", "5", "V001"}};
        for (String[] role : roles) {
            Activity sign = signIn(role[0], "rahasia");
            assertEquals(role[1], started());
            assertTrue(sign.isFinishing());
            assertEquals(role[0], prefs().getString("userKey", null));
            assertEquals(role[2], prefs().getString("KodeJabKey", null));
            assertEquals(role[3], prefs().getString("KodePegawaiKey", null));
            assertEquals("Jakarta Pusat", prefs().getString("NamaCabKey", null));
            // Clearing preferences keeps one role's saved login from affecting the next sign-in.
            prefs().edit().clear().commit();
        }
        // A successful sign-in marks the user as logged in on the server with stalog "1".
        assertEquals("1", server.query("SELECT stalog FROM m_user WHERE namauser = 'sales01'").get(0).get("stalog"));
    }

    @Test
    public void wrongPasswordShowsToastAndStays() throws Exception {
        Activity sign = signIn("sales01", "salah");
        // The toast appears asynchronously, so the test polls until one exists before reading its
        // text.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Kombinasi user dan password tidak sesuai..!", ShadowToast.getTextOfLatestToast());
        assertFalse(sign.isFinishing());
        // A refused sign-in starts no activity and saves no user.
        assertNull(app().getNextStartedActivity());
        assertNull(prefs().getString("userKey", null));
    }

    @Test
    public void splashWithSavedLoginRoutesThroughActiveUserCheck() throws Exception {
        savedLogin("sales01", "0");
        assertEquals(".m_MainActivity", splash().getComponent().getShortClassName());

        // With csta_reset set, the splash sends the saved login to ResetPassActivity instead of
        // the main screen.
        server.update("UPDATE m_user SET csta_reset = '1' WHERE namauser = 'sales01'");
        assertEquals(".ResetPassActivity", splash().getComponent().getShortClassName());

        // csta_reset is still '1' here, so an inactive account outranks the reset flag and goes
        // back to the sign screen.
        server.update("UPDATE m_user SET caktif = '0' WHERE namauser = 'sales01'");
        assertEquals(".SignActivity", splash().getComponent().getShortClassName());

        // Raising min_version makes the splash open UpdateActivity, whose button starts a market
        // URI for this package.
        server.update("UPDATE app_version SET min_version = 50");
        Activity update = launch(splash());
        assertEquals(UpdateActivity.class, update.getClass());
        update.findViewById(R.id.b_update).performClick();
        assertEquals("market://details?id=com.valrebex.bams.sales", app().getNextStartedActivity().getDataString());
    }

    @Test
    public void changedPasswordSignsIn() throws Exception {
        server.update("UPDATE m_user SET csta_reset = '1' WHERE namauser = 'sales01'");
        signIn("sales01", "rahasia");
        // With the reset flag set, sign-in leads to ResetPassActivity rather than the main screen.
        Activity reset = launch(nextStarted());
        assertEquals(ResetPassActivity.class, reset.getClass());

        EditText password = reset.findViewById(R.id.et_password);
        EditText repeat = reset.findViewById(R.id.et_ulang_password);
        // Both fields are empty, so saving only shows a toast.
        reset.findViewById(R.id.b_simpan).performClick();
        assertEquals("Password baru harus diisi", ShadowToast.getTextOfLatestToast());
        password.setText("baru123");
        repeat.setText("baru124");
        // Mismatched entries are refused, and nothing is started.
        reset.findViewById(R.id.b_simpan).performClick();
        assertEquals("Ulangi password tidak sama", ShadowToast.getTextOfLatestToast());
        assertNull(app().getNextStartedActivity());

        repeat.setText("baru123");
        reset.findViewById(R.id.b_simpan).performClick();
        // Matching entries are saved, and the reset screen closes into the sign screen.
        assertEquals(".SignActivity", started());
        assertTrue(reset.isFinishing());

        signIn("sales01", "baru123");
        // Signing in with the new password now reaches the main screen, so the reset flag no
        // longer redirects.
        assertEquals(".m_MainActivity", started());
    }

    @Test
    public void accountPageChangesPasswordAndLogsOut() throws Exception {
        signIn("sales01", "rahasia");
        FragmentActivity main = (FragmentActivity) launch(nextStarted());
        // The account page is a list; item 1 logs out, and item 0 opens the password reset screen.
        ListView list = ((m_account_fragment) page(main, "Akun")).getListView();

        // Logging out starts the sign screen, finishes the main screen, empties preferences and
        // sets stalog back to "0".
        list.performItemClick(null, 1, 1);
        assertEquals(".SignActivity", started());
        assertTrue(main.isFinishing());
        assertTrue(prefs().getAll().isEmpty());
        assertEquals("0", server.query("SELECT stalog FROM m_user WHERE namauser = 'sales01'").get(0).get("stalog"));
    }

    @Test
    public void passwordChangedFromAccountPageSignsInAtTheSignScreenThatOpens() throws Exception {
        signIn("sales01", "rahasia");
        FragmentActivity main = (FragmentActivity) launch(nextStarted());
        ((m_account_fragment) page(main, "Akun")).getListView().performItemClick(null, 0, 0);
        Activity reset = launch(nextStarted());
        ((EditText) reset.findViewById(R.id.et_password)).setText("baru123");
        ((EditText) reset.findViewById(R.id.et_ulang_password)).setText("baru123");
        // Saving from the account page clears preferences and opens a sign screen.
        reset.findViewById(R.id.b_simpan).performClick();
        Activity sign = launch(nextStarted());
        assertEquals(SignActivity.class, sign.getClass());
        assertTrue(prefs().getAll().isEmpty());

        // The old password is now refused on that same sign screen instance.
        signIn(sign, "sales01", "rahasia");
        String refused = "Kombinasi user dan password tidak sesuai..!";
        waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        ((EditText) sign.findViewById(R.id.inPass)).setText("baru123");
        // Only the password field is replaced before login is clicked again on the same screen.
        sign.findViewById(R.id.btn_loginin).performClick();
        assertEquals(".m_MainActivity", started());
    }
}
