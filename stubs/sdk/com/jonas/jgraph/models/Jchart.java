// Stand-in for the JGraph chart library (not served here): only the members this app calls.
package com.jonas.jgraph.models;

import android.graphics.PointF;

import java.text.DecimalFormat;

/**
 * One point of the chart: its value (upper), the label under it and its colours. The graph sets
 * the point position and drawn height when it lays the chart out.
 */
public class Jchart {

    private final float upper;
    private final String xmsg;
    private final int color;
    private float aniratio = 1f;
    private int popBgColor;
    private final PointF midPointF = new PointF();
    private float height;

    public Jchart(float lower, float upper, String xmsg, int color) {
        this.upper = upper;
        this.xmsg = xmsg;
        this.color = color;
        this.popBgColor = color;
    }

    public float getUpper() {
        return upper;
    }

    public String getXmsg() {
        return xmsg;
    }

    public int getColor() {
        return color;
    }

    /** Share of the chart height the largest value reaches, 0 to 1. */
    public void setAniratio(float aniratio) {
        this.aniratio = aniratio;
    }

    public float getAniratio() {
        return aniratio;
    }

    public void setPopBgColor(int popBgColor) {
        this.popBgColor = popBgColor;
    }

    public int getPopBgColor() {
        return popBgColor;
    }

    /** Drawn height of the point above the chart bottom, in pixels. */
    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public PointF getMidPointF() {
        return midPointF;
    }

    /** The value as shown in a callout, without trailing zeros. */
    public String getShowMsg() {
        return new DecimalFormat("0.##").format(upper);
    }
}
