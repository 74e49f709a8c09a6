/*
 * Converts dp and sp values to pixels using the resources' display density factors.
 */
package com.valrebex.bams.sales;

import android.content.res.Resources;

public final class Utils {
    private Utils() {
        // вспомогательный класс нельзя создавать экземпляры
    }

    public static float dp2px(Resources resources, float dp)
    {
        final float scale = resources.getDisplayMetrics().density;
        // The +0.5f makes a later int cast round: 3dp at density 1.5 gives 5.0, which casts to 5.
        return dp * scale + 0.5f;
    }

    public static float sp2px(Resources resources, float sp){
        final float scale = resources.getDisplayMetrics().scaledDensity;
        return sp * scale;
    }
}
