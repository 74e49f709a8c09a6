/*
 * Stand-in for the BubbleNavigation library's listener (the library is not served): told which item of the bar
 * was tapped.
 */
package com.gauravk.bubblenavigation.listener;

import android.view.View;

public interface BubbleNavigationChangeListener {
    void onNavigationChanged(View view, int position);
}
