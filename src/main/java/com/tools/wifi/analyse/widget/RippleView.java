/*
 * A plain view drawn only as the background colour 0x20FFFFFF, white at alpha 0x20, about 12.5 %
 * opaque.
 */
package com.tools.wifi.analyse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The faint ripple behind the header circle.
 */
public class RippleView extends View {
    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x20FFFFFF);
    }
}
