/*
 * Walks every window's view tree, matches each shown view against the heat-map selectors, and
 * collects one HeatMapNode per match for HeatMapView. A match needs the selector's xpath to fit
 * the view. For a Spinner or RadioGroup it also needs a child whose content equals the selector's,
 * and the item is then chosen by the view's index. Nodes are cached per View so that later scans
 * reuse them. start schedules scanTask after a short delay, scan posts it again every
 * refreshInterval, and stop or reset cancels it.
 */
package com.growingio.android.sdk.circle.heatmap;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.growingio.android.sdk.collection.GConfig;
import com.growingio.android.sdk.models.HeatMapData;
import com.growingio.android.sdk.models.HeatMapItem;
import com.growingio.android.sdk.models.ViewNode;
import com.growingio.android.sdk.models.ViewTraveler;
import com.growingio.android.sdk.utils.ThreadUtils;
import com.growingio.android.sdk.utils.ViewHelper;
import com.growingio.android.sdk.utils.ViewTreeHelper;
import com.growingio.android.sdk.utils.WindowHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class HeatMapNodeTraveler extends ViewTraveler {

    private final String tag = "GIO.HeatMapNodeTraveler";
    private final int refreshInterval = 1000;
    private final int startDelay = 50;
    /**
     * Keyed by View, so a view keeps the same node and dot image across scans until reset clears
     * the map.
     */
    private HashMap nodeMap;
    private ArrayList nodeList;
    private HeatMapView heatMapView;
    private HeatMapData[] selectors;
    /**
     * Kept equal to selectors.length, because setSelectors and reset always update both.
     */
    private int nodeCount;
    /**
     * start sets this flag, and scan and stop clear it, so start only schedules a scan while none
     * is queued by start.
     */
    private boolean running = false;
    private Runnable scanTask = new HeatMapScanTask(this);

    public HeatMapNodeTraveler(HeatMapView view) {
        heatMapView = view;
        nodeList = new ArrayList();
        nodeMap = new HashMap();
    }

    private HeatMapItem matchDataPoint(ViewNode viewNode, HeatMapItem[] list) {
        int size = list.length;
        // A view without an index (-1) can only use a selector that holds exactly one item.
        // Otherwise the item whose index equals the view's index is taken: with items indexed 0, 1
        // and 2 and a view with index 1, the second item is chosen. No match gives null.
        if (size == 1 && ( !hasValidIndex(viewNode) )) {
            return list[0];
        }
        for (int i = 0; i < size; ++i) {
            HeatMapItem p = list[i];
            if (p.getIndex() == viewNode.index) {
                return p;
            }
        }
        return null;
    }

    private HeatMapNode findNode(ViewNode viewNode, HeatMapItem point) {
        boolean hasIndex = hasValidIndex(viewNode);
        HeatMapNode node;

        // A null point comes from processNode's pre-check. Only views without an index are looked
        // up by view alone, because indexed views must be matched to an item first.
        if (point == null) {
            if (hasIndex) {
                return null;
            }
            node = (HeatMapNode) nodeMap.get(viewNode.view);
            return node;
        }

        if (!hasIndex) {
            return null;
        }

        node = (HeatMapNode) nodeMap.get(viewNode.view);
        if (node == null) {
            return null;
        }
        // The cached node is reused only if it was built for the same item index; otherwise
        // addNewNode replaces it in the map.
        if (node.type != point.getIndex()) {
            return null;
        }
        return node;
    }

    /**
     * 添加一个有效节点到列表
     */
    private void addNode(HeatMapNode node) {
        node.reset();
        nodeList.add(node);
    }

    private boolean isSelectionView(View view) {
        if (view instanceof Spinner) {
            return true;
        }
        if (view instanceof RadioGroup) {
            return true;
        }
        return false;
    }

    /**
     * 查看 类型是否match
     */
    private boolean matchesSelector(ViewNode viewNode, HeatMapData selector) {
        String identifier = selector.getXpath();
        // A selector starting with "#" matches any xpath that ends with it, and only when
        // GConfig.USE_ID is set. Any other selector must equal the xpath exactly.
        if (identifier.startsWith("#")) {
            if (GConfig.USE_ID) {
                if (viewNode.xpath.endsWith(identifier)) {
                    return true;
                }
            }
        } else {
            if (identifier.equals(viewNode.xpath)) {
                return true;
            }
        }

        return false;
    }

    private boolean matchAndAdd(ViewNode viewNode, HeatMapData selector, boolean isSubNode) {
        HeatMapItem point = matchDataPoint(viewNode, selector.getItems());
        if (point != null) {
            HeatMapNode node = findNode(viewNode, point);
            if (node == null) {
                addNewNode(viewNode, point);
            } else {
                addNode(node);
            }
            // Sub-node matches return false so that processNode keeps trying the remaining
            // selectors, which lets several children of one Spinner or RadioGroup get dots.
            if (isSubNode) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 查找子视图
     * @param viewNode spinner
     * @return spinner的子视图
     */
    private ViewNode findChildByName(ViewNode viewNode, HeatMapData selector) {
        // The cast holds because only Spinner and RadioGroup views, both ViewGroups, reach this
        // method.
        ViewGroup parent = (ViewGroup) viewNode.view;
        int count = parent.getChildCount();
        for (int i = 0; i < count; ++i) {
            //获取下一个Node
            ViewNode child = ViewTreeHelper.getViewNode(parent.getChildAt(i), null);
            if (child.viewContent.equals(selector.getContent())) {
                return child;
            }
        }
        return null;
    }

    private void addNewNode(ViewNode viewNode, HeatMapItem point) {
        HeatMapNode node = new HeatMapNode(viewNode, point);
        nodeList.add(node);
        nodeMap.put(viewNode.view, node);
    }


    private boolean hasValidIndex(ViewNode viewNode) {
        return viewNode.index != -1;
    }



    private void processNode(ViewNode viewNode) {
        if (!ViewHelper.isViewShown(viewNode.view)) {
            return;
        }

        HeatMapNode node = findNode(viewNode, null);
        if (node != null) {
            addNode(node);
            return;
        }

        boolean isSelectionView = isSelectionView(viewNode.view);

        for (int i = 0; i < nodeCount; ++i) {
            HeatMapData selector = selectors[i];
            if (!matchesSelector(viewNode, selector)) {
                continue;
            }
            if (isSelectionView) {
                ViewNode child = findChildByName(viewNode, selector);
                if (child == null) {
                    // With no child matching the content, the remaining selectors are still tried
                    // for this view.
                    continue;
                }
                if (matchAndAdd(child, selector, true)) {
                    break;
                }
            } else {
                if (matchAndAdd(viewNode, selector, false)) {
                    break;
                }
            }
        }
    }


    final void scan() {
        // Clearing first means views that no longer match drop out of the list handed to the view.
        nodeList.clear();
        //遍历 window
        ViewTreeHelper.traverseWindows(WindowHelper.getWindowViews(), this);
        heatMapView.setNodes(nodeList);
        running = false;
        // Posts scanTask again after refreshInterval milliseconds; stop and reset cancel it.
        ThreadUtils.postOnUiThreadDelayed(scanTask, refreshInterval);

    }

    /**
     * 重置成员变量
     */
    public void reset() {
        nodeMap.clear();
        selectors = new HeatMapData[]{};
        nodeCount = 0;
        stop();
    }

    public void setSelectors(HeatMapData[] selectors) {
        // A null array is ignored, which leaves the previous selectors and scan state unchanged.
        if (selectors == null) {
            return;
        }
        this.selectors = selectors;
        nodeCount = selectors.length;
        start();
    }

    /**
     * 停止任务并取消还未开始的
     */
    public void stop() {
        running = false;
        ThreadUtils.cancelTaskOnUiThread(scanTask);
    }

    @Override
    public void onVisit(ViewNode viewNode) {
        processNode(viewNode);
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        // Cancelling first removes any scanTask already queued, such as the one reposted by scan,
        // so only one is pending.
        ThreadUtils.cancelTaskOnUiThread(scanTask);
        ThreadUtils.postOnUiThreadDelayed(scanTask, startDelay);
    }


}
