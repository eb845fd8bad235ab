package com.bradatra.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * GridView that measures to the height of all its rows, so it can sit inside a scrolling parent.
 */
public class DemoGridView extends FullGridView {

    public DemoGridView(Context context) {
        super(context);
    }

    public DemoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DemoGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
