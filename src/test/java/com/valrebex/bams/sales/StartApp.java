package com.valrebex.bams.sales;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The start (not a test; it asserts nothing): opens the app in its host, Robolectric, against the stand-in server,
 * lets the splash delay pass and prints the screen that shows and its visible text.
 * Run with: mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppCase {

    @Test
    public void start() throws Exception {
        // launch() lets the splash delay pass, so the screen printed is the one the splash opens.
        Activity screen = launch(splash());
        System.out.println("screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // An invisible view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets. A missing hint prints as "[null]".
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        }
        // Buttons and EditTexts are TextViews, so they print above. Layouts are only walked.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
