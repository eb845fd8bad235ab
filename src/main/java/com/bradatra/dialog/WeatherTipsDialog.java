/*
 * Builds a tips dialog in the translucent style. It first sets the content view, then wires one
 * shared dismiss listener to both the close image and the root layout. Last, it sizes the window
 * to the display's full pixel width and height, centred.
 */
package com.bradatra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bradatra.R;

/**
 * Full-screen tips dialog shown after the weather list guide; the close image or a tap anywhere
 * closes it.
 */
public class WeatherTipsDialog extends Dialog {

    public WeatherTipsDialog(@NonNull final Context context) {
        // The window attributes are changed only after setContentView, so the layout is already
        // attached when the window is resized.
        super(context, R.style.TranslucentDialog);

        setContentView(R.layout.dialog_weather_tips);
        Window dialogWindow = getWindow();
        View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        findViewById(R.id.img_close).setOnClickListener(dismissListener);
        findViewById(R.id.rl_root_view).setOnClickListener(dismissListener);

        // The size is read once, from the context's display metrics at construction.
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = d.widthPixels;
        lp.height = d.heightPixels;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }
}
