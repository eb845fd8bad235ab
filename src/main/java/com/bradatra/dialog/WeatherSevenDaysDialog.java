/*
 * Shows a full-screen dialog with a scrollable text body and a refresh-time label. Tapping the
 * close icon or the root layout dismisses it. The text views are looked up once in the
 * constructor, so setContent and setRrfreshTime can be called before or after show.
 */
package com.bradatra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bradatra.R;

public class WeatherSevenDaysDialog extends Dialog {
    private final TextView mTextView;
    private final TextView mTxtRefreshTime;

    public WeatherSevenDaysDialog(@NonNull final Context context) {
        super(context, R.style.TranslucentDialog);

        setContentView(R.layout.layout_weather_seven_days);
        Window dialogWindow = getWindow();
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Taps on the root layout that no child consumes also close the dialog, like tapping a
        // backdrop.
        findViewById(R.id.rl_root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTextView = (TextView) findViewById(R.id.txt_content);
        // ScrollingMovementMethod lets the TextView scroll long text itself, without a surrounding
        // ScrollView.
        mTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTxtRefreshTime = (TextView) findViewById(R.id.txt_refresh_content);
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        int width = d.widthPixels;
        int height = d.heightPixels;
        // The window gets the display's pixel width and height, so the layout covers the whole
        // screen.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width; // 宽度
        lp.height = height;

        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    public void setContent(String content) {
        mTextView.setText(content);
    }

    /**
     * This only sets the label text; no formatting is applied to the string passed in.
     */
    public void setRrfreshTime(String refreshTime) {
        mTxtRefreshTime.setText(refreshTime);
    }
}
