/*
 * Lets a presenter hand a list adapter and a progress-bar visibility to the screen.
 */
package com.valrebex.bams.sales.presenter;

import android.support.v7.widget.RecyclerView;

public interface MainView {

    void setRV(RecyclerView.Adapter adapter);
    void setVisibilityProgressBar (int visibility);
}
