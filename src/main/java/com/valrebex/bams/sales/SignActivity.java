/*
 * Hosts the sign-in screen: onCreate hides the action bar, sets a black status bar on API 21 and
 * later, and places FragmentSignHome into the frameSign container. Back presses share the exit
 * flag with a timer, so the first press only warns and a second press within three seconds
 * finishes the activity.
 */
package com.valrebex.bams.sales;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.Toast;

import com.valrebex.bams.sales.fragments.FragmentSignHome;

public class SignActivity extends AppCompatActivity {
    FragmentManager fragmentManager = getSupportFragmentManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // setStatusBarColor exists only from API 21, which the inner check guarantees.
                window.setStatusBarColor(Color.BLACK);
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        fragmentManager.beginTransaction().replace(R.id.frameSign, new FragmentSignHome()).commit();
    }

    //ketika tekan tombol back
    private boolean exit = false;
    public void onBackPressed(){
        if (exit) {
            finish(); // finish activity
        } else {
            Toast.makeText(this, "Tekan sekali lagi untuk keluar.",
                    Toast.LENGTH_SHORT).show();
            exit = true;
            // Only onFinish matters here: after 3000 ms it lowers exit, so a later press warns
            // again instead of closing.
            new CountDownTimer(3000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    exit = false;
                }
            }.start();

        }
    }
}
