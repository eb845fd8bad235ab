/*
 * Recolours the toolbar's action menu items to match the title's text colour.
 * setFragmentActivityMenuColor installs a global layout listener on the window's decor view. On
 * each layout pass the listener reads the title colour and hands it to tintMenuItems, which walks
 * the view tree.
 */
package com.rennolix.library.util;

import android.app.Activity;
import android.support.v7.view.menu.ActionMenuItemView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.rennolix.library.R;

/**
 * Activity helpers.
 */
public class ActivityUtil {

    /**
     * Keeps the text of the toolbar's menu items in the colour of the toolbar title, re-applied
     * on every layout since menu items are created late.
     */
    public static void setFragmentActivityMenuColor(final Activity activity) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The title is looked up again on every pass; if it is absent or not a TextView,
                // nothing is tinted.
                View title = decorView.findViewById(R.id.tool_bar_title);
                if (title instanceof TextView) {
                    tintMenuItems(decorView, ((TextView) title).getCurrentTextColor());
                }
            }
        });
    }

    private static void tintMenuItems(View view, int color) {
        if (view instanceof ActionMenuItemView) {
            ActionMenuItemView item = (ActionMenuItemView) view;
            // Comparing first skips setTextColor, which invalidates the view, on the many layouts
            // where the colour already matches.
            if (item.getCurrentTextColor() != color) {
                item.setTextColor(color);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tintMenuItems(group.getChildAt(i), color);
            }
        }
    }
}
