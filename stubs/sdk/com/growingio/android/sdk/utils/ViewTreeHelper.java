// Stand-in for the GrowingIO Android SDK (not served here): only the members its heatmap package calls.
package com.growingio.android.sdk.utils;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.growingio.android.sdk.models.ViewNode;
import com.growingio.android.sdk.models.ViewTraveler;

public final class ViewTreeHelper {

    private ViewTreeHelper() {
    }

    /**
     * The node of a view under its parent's node (null for a root). The path adds the view's class and,
     * when it has one, "#" and its id name; the index is its position in a list, or -1.
     */
    public static ViewNode getViewNode(View view, ViewNode parent) {
        StringBuilder xpath = new StringBuilder(parent == null ? "" : parent.xpath)
                .append('/').append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                xpath.append('#').append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                // an id made at run time has no name
            }
        }
        int index = -1;
        if (view.getParent() instanceof AdapterView) {
            index = ((AdapterView<?>) view.getParent()).getPositionForView(view);
        }
        CharSequence content = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        return new ViewNode(view, index, xpath.toString(), content == null ? "" : content.toString());
    }

    /** Visits every view of the given windows, parents before their children. */
    public static void traverseWindows(View[] roots, ViewTraveler traveler) {
        for (View root : roots) {
            traverse(getViewNode(root, null), traveler);
        }
    }

    private static void traverse(ViewNode node, ViewTraveler traveler) {
        traveler.onVisit(node);
        if (node.view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) node.view;
            for (int i = 0; i < group.getChildCount(); i++) {
                traverse(getViewNode(group.getChildAt(i), node), traveler);
            }
        }
    }
}
