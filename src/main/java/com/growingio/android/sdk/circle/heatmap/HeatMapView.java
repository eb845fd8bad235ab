/*
 * Full-screen overlay that draws a coloured heat dot over each node the traveler reports. setData
 * records the selectors and the largest item count. Each node's count then becomes a percentage,
 * and a shared dot bitmap, tinted through a blue-to-red lookup table, is cached per percentage.
 * refreshNodes attaches one ImageView per node, repositions the images of visible views, and
 * removes every other image it added. No images are created until both the dot bitmap and the
 * lookup table exist.
 */
package com.growingio.android.sdk.circle.heatmap;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.circle.FloatViewContainer;
import com.growingio.android.sdk.collection.AppState;
import com.growingio.android.sdk.models.HeatMapData;
import com.growingio.android.sdk.models.HeatMapItem;
import com.growingio.android.sdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class HeatMapView extends FloatViewContainer {
    private final int defaultPercent = 100;
    private final int dotDiameter = 150;
    private final int dotRadius = 75;
    private final int gradientCenter = 75;
    private final int gradientSteps = 256;
    private final int maxOpacity = 200;
    private final int refreshDelay = 15;
    /**
     * Largest item count across all selectors. It is 0 when there is no data, and percentOf turns
     * that into a flat 50.
     */
    private int maxValue;
    private HeatMapData[] dataPoints;
    private Context context;
    private Bitmap dotBitmap;
    private int[] gradientColors;
    /**
     * Filled by setNodes after each scan and read only by refreshNodes, which copies it into
     * visibleNodes.
     */
    private ArrayList pendingNodes = new ArrayList();
    private ArrayList visibleNodes = new ArrayList();
    /**
     * Maps a percentage to its tinted dot, so nodes with equal heat share one bitmap.
     */
    private HashMap bitmapCache = new HashMap();
    /**
     * Holds only the image views added through addChildView, so the removal pass never touches
     * other children.
     */
    private ArrayList childViews = new ArrayList();
    private Runnable refreshTask = new HeatMapBitmapTask(this);
    Runnable frameTask = new HeatMapFrameTask(this);

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public HeatMapView(Context context) {
        super(context);
        init(context);
    }

    private int percentOf(int value) {
        // Integer percentage of the maximum count: value 10 with maxValue 40 gives 25.
        if (maxValue == 0) {
            return 50;
        } else {
            return (value * 100) / maxValue;
        }
    }

    private Bitmap tintBitmap(Bitmap bitmap, float tintPercent) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int size = width * height;
        int[] pixels = new int[size];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < size; i++) {
            //根据pixels的不透明度重新设置颜色
            int alpha = (int) (((pixels[i] >> 24) & 0xFF) * tintPercent);
            int opacity = alpha;
            if (opacity > 200) {
                opacity = 200;
            }
            int rgb = gradientColors[alpha];
            pixels[i] = (opacity << 24) | (rgb & 0x00ffffff);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private Bitmap getCachedBitmap(HeatMapNode node) {
        //按热度百分比获取缓存的 bitmap
        int percent = percentOf(node.index);
        // Until dotBitmap and gradientColors exist, nothing is cached and this returns null, so
        // refreshNodes leaves the node without an image and tries again on a later pass.
        if (dotBitmap != null && gradientColors != null) {
            cacheBitmap(percent);
        }
        return (Bitmap) bitmapCache.get(percent);
    }

    private void init(Context context) {
        this.context = context;
        setBackgroundColor(0x33000000);
        // refreshTask runs on its own thread, and frameTask is posted to the UI thread after
        // refreshDelay milliseconds.
        new Thread(refreshTask).start();
        ThreadUtils.postOnUiThreadDelayed(frameTask, refreshDelay);
    }

    private void addChildView(View view) {
        childViews.add(view);
        addView(view);
    }

    private void cacheBitmap(int percent) {
        //0.4 是用来"染色"的
        float tintPercent = ((0.6f * (percent / 100f)) + 0.4f);
        if (!bitmapCache.containsKey(percent)) {
            bitmapCache.put(percent, tintBitmap(Bitmap.createBitmap(dotBitmap), tintPercent));
        }
    }

    private void removeChildView(View view) {
        childViews.remove(view);
        removeView(view);
    }

    final void refreshNodes() {
        visibleNodes.clear();
        visibleNodes.addAll(pendingNodes);

        int count = visibleNodes.size();
        // A new object is made on each pass and compared by identity, so marks left by earlier
        // passes never count as current.
        Object tagId = new Object();
        for (int i = 0; i < count; i++) {
            //获取热图小圆点
            HeatMapNode node = (HeatMapNode) visibleNodes.get(i);
            if (node.imageView == null) {
                //热度 相同的 小圆点
                Bitmap bitmap = getCachedBitmap(node);
                if (bitmap != null) {
                    //获取 点击小圆点
                    node.createImageView(context, bitmap);
                    addChildView(node.imageView);
                }
            }

            //这里的检查 会 导致 addChildView 操作
            if (node.imageView != null && node.imageView.getParent() == null) {
                addChildView(node.imageView);
            }

            // Only images of views that are visible on screen are repositioned and marked; the
            // loop below removes the rest.
            if (node.imageView != null && node.isVisibleOnScreen()) {
                node.updateLayout();
                node.imageView.setTag(84159249, tagId);
            }
        }

        count = childViews.size();
        for (int i = 0; i < count; i++) {
            View view = (View) childViews.get(i);
            //如果该view的tag 不是 tagId, 说明本轮没有被标记, 需要移除
            if (view.getTag(84159249) != tagId) {
                removeChildView(view);
                // Removing an entry shifts the later ones down, so count and i step back to
                // revisit the same index.
                --count;
                --i;
            }
        }
    }

    private void computeMaxValue() {
        maxValue = 0;
        int length = dataPoints.length;
        for (int i = 0; i < length; i++) {
            //查看 dataPoints 的 index
            HeatMapItem[] points = dataPoints[i].getItems();
            for (HeatMapItem point : points) {
                int value = point.getCount();
                if (value > maxValue) {
                    maxValue = value;
                }
            }
        }
    }

    final void createGradient() {
        //创建渐变的 bitmap对象
        Bitmap gradientBitmap = Bitmap.createBitmap(256, 1, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(gradientBitmap);
        Paint paint = new Paint();

        int[] gradientColors = new int[]{
                //						     argb
                0xff0000ff, // 蓝色     0xff0000ff
                0xff00ff00, // 绿色     0xff00ff00
                0xffffff00, // 黄色     0xffffff00
                0xffff0000, // 红色     0xffff0000
        };
        // CLAMP keeps every position below 0.25 solid blue, so low alphas map to blue and the
        // highest alphas map to red.
        float[] gradientPosition = new float[]{
                0.25f,
                0.55f,
                0.85f,
                1.0f,
        };
        //线性的渐变坐标
        LinearGradient linearGradient = new LinearGradient(0f, 0f, 256f, 1f,
                gradientColors, gradientPosition, LinearGradient.TileMode.CLAMP);

        paint.setShader(linearGradient);
        canvas.drawLine(0f, 0f, 256f, 1f, paint);
        //保存 canvas 状态
        canvas.save(Canvas.ALL_SAVE_FLAG);
        //恢复 canvas 状态
        canvas.restore();
        //设置gradientColors
        this.gradientColors = new int[256];
        // Reading the single row back fills the lookup table, where entry i is the colour for
        // alpha i.
        gradientBitmap.getPixels(this.gradientColors, 0, 256, 0, 0, 256, 1);
    }

    /**
     * Draws a 150 px disc that is opaque black out to 15% of its 75 px radius and fades to
     * transparent at the edge. Only its alpha matters, because tintBitmap replaces the colour.
     */
    final void createDotBitmap() {
        //创建环形渐变颜色
        RadialGradient radialGradient = new RadialGradient(
                gradientCenter,  //坐标 中心 x
                gradientCenter,  //坐标 中心 y
                dotRadius,       //渐变的 半径
                new int[]{      //渐变的 颜色组
                        Color.BLACK,            //(0xFF000000),
                        Color.BLACK,            //(0xFF000000),
                        Color.TRANSPARENT,      //(0x00000000),
                },
                new float[]{    //渐变的 位置
                        0.0f,
                        0.15f,
                        1.0f,
                },
                Shader.TileMode.CLAMP);

        //新建画笔对象
        Paint paint = new Paint();
        paint.setAntiAlias(true); //抗锯齿
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(radialGradient); //设置渐变
        //设置矩形
        RectF rectF = new RectF(0.0f, 0.0f, dotDiameter, dotDiameter);

        //创建小圆点bitmap对象
        dotBitmap = Bitmap.createBitmap(dotDiameter, dotDiameter, Bitmap.Config.ARGB_8888);
        //创建 canvas
        Canvas canvas = new Canvas(dotBitmap);
        //画圆形
        canvas.drawOval(rectF, paint);
    }

    public void show3() {
        setVisibility(VISIBLE);
    }

    /**
     * addAll fills this view's own list, so the traveler clearing its list on the next scan does
     * not empty it.
     */
    public void setNodes(ArrayList nodes) {
        pendingNodes.clear();
        pendingNodes.addAll(nodes);
    }

    public void setData(HeatMapData[] selectors) {
        dataPoints = selectors;
        computeMaxValue();
        // An empty array shows a toast saying that the current page has no heat-map data yet.
        if (selectors.length == 0) {
            Toast.makeText(AppState.getInstance().getForegroundActivity(), "当前页面尚无热图数据", Toast.LENGTH_SHORT).show();
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void clearData() {
        // With pendingNodes empty, the next refreshNodes pass marks nothing and so removes every
        // dot image it added.
        dataPoints = new HeatMapData[]{};
        pendingNodes.clear();
    }
}
