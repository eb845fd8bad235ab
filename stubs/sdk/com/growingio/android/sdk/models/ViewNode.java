// Stand-in for the GrowingIO Android SDK (not served here): only the members its heatmap package calls.
package com.growingio.android.sdk.models;

import android.view.View;

/** A view met while walking a view tree: its position in a list (or -1), its path and its text. */
public class ViewNode {

    public View view;
    public int index;
    public String xpath;
    public String viewContent;

    public ViewNode(View view, int index, String xpath, String viewContent) {
        this.view = view;
        this.index = index;
        this.xpath = xpath;
        this.viewContent = viewContent;
    }
}
