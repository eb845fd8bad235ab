package com.bradatra.view;

import android.content.Context;
import android.util.AttributeSet;

import ch.ielse.view.SwitchView;

/**
 * SwitchView that moves to the tapped state at once and then tells the listener, so a caller that
 * asks for confirmation can set it back with setOpened.
 */
public class CustomSwitchView extends SwitchView {

    public CustomSwitchView(Context context) {
        this(context, null);
    }

    public CustomSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnStateChangedListener(final OnStateChangedListener listener) {
        if (listener == null) {
            super.setOnStateChangedListener(null);
            return;
        }
        super.setOnStateChangedListener(new OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                setOpened(true);
                listener.toggleToOn(view);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                setOpened(false);
                listener.toggleToOff(view);
            }
        });
    }
}
