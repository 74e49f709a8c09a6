/*
 * Activity that only sets activity_demo_form as its content after the base setup, with no other
 * logic.
 */
package com.valrebex.bams.sales;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class DemoFormActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_form);

    }
}
