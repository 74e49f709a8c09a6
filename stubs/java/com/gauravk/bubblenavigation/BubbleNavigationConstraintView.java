/*
 * Stand-in for the BubbleNavigation library's bar (the library is not served): a plain horizontal bar whose child
 * items, tapped, call onNavigationChanged(view, index); setCurrentActiveItem(int) marks that item active (selected).
 */
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;

/**
 * Lays its children out as a LinearLayout, unlike the library's class, which extends
 * ConstraintLayout.
 */
public class BubbleNavigationConstraintView extends LinearLayout {

    private BubbleNavigationChangeListener listener;

    public BubbleNavigationConstraintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setCurrentActiveItem(position);
                    if (listener != null) {
                        listener.onNavigationChanged(view, position);
                    }
                }
            });
        }
        setCurrentActiveItem(0);
    }

    public void setNavigationChangeListener(BubbleNavigationChangeListener listener) {
        this.listener = listener;
    }

    public void setCurrentActiveItem(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
