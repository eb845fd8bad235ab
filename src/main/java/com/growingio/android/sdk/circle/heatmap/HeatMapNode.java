/*
 * Pairs a scanned view with its heat-map item and owns the dot ImageView drawn over it.
 * HeatMapView creates the image and, while isVisibleOnScreen holds, keeps it aligned to the view's
 * screen bounds through updateLayout.
 */
package com.growingio.android.sdk.circle.heatmap;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.growingio.android.sdk.models.HeatMapItem;
import com.growingio.android.sdk.models.ViewNode;

public class HeatMapNode {

    public int type;
    public int index;
    public double weight;
    public ImageView imageView;
    public View view;

    public HeatMapNode(ViewNode viewNode, HeatMapItem dataPoint) {
        // type holds the item's index, which findNode compares against. index holds the item's
        // count, which HeatMapView turns into a heat percentage.
        type = dataPoint.getIndex();
        index = dataPoint.getCount();
        weight = dataPoint.getPercent();
        view = viewNode.view;
    }

    public void reset() {
    }

    public void createImageView(Context context, Bitmap bitmap) {
        imageView = new ImageView(context);
        imageView.setImageBitmap(bitmap);
        // The size comes from the view's current width and height, and FIT_XY stretches the square
        // dot to fill that rectangle.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(view.getWidth(), view.getHeight());
        imageView.setLayoutParams(lp);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public void updateLayout() {
        if (imageView == null) {
            return;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);

        FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        // Skips setLayoutParams when the size and screen position are unchanged, so a view that
        // has not moved causes no relayout on each refresh.
        if (layout != null &&
                layout.width == width &&
                layout.height == height &&
                layout.leftMargin == loc[0] &&
                layout.topMargin == loc[1]) {
            return;
        }

        layout = new FrameLayout.LayoutParams(width, height);
        // Screen coordinates are used directly as margins, which lines up with the full-screen,
        // top-left overlay window that the manager creates.
        layout.leftMargin = loc[0];
        layout.topMargin = loc[1];
        imageView.setLayoutParams(layout);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean isVisibleOnScreen() {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.getAlpha() == 0) {
            return false;
        }
        View root = view.getRootView();
        // A root view with no parent means the view's window is detached.
        return root != null && root.getParent() != null;
    }

}
