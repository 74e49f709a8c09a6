/*
 * Sets a view's outline to match its rectangular bounds, using the outline API that exists only
 * from Lollipop onward.
 */
package com.cyvevan.slidingdrawabletablayout;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

class ViewUtilsLollipop {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    static void setBoundsViewOutlineProvider(View view) {
        view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }
}
