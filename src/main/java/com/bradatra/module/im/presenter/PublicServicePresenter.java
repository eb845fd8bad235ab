/*
 * Pages public service messages for one service id out of the local LitePal database, with no
 * network access. Each query reads that service's rows newest msgid first, starting at offSet, and
 * the page is re-sorted ascending before the view gets it. loadData and refresh share offSet, so
 * each successful call returns the next page after the rows already shown.
 */
package com.bradatra.module.im.presenter;

import android.support.annotation.NonNull;

import com.bradatra.base.AbsPresenter;
import com.bradatra.im.entites.PublicServiceContentV520;
import com.bradatra.module.im.contract.PublicServiceContract;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.crud.DataSupport;

public class PublicServicePresenter extends AbsPresenter<PublicServiceContract.View> implements PublicServiceContract.Presenter {

    private boolean isFirstLoad = true;
    private int page = 0;
    private boolean isRefresh = true;
    private int offSet = 0;
    /**
     * Page size; one extra row is fetched only to learn whether more remain.
     */
    private int pageCount = 10;

    public PublicServicePresenter(@NonNull PublicServiceContract.View view) {
        super(view);
    }

    @Override
    public void loadData(String serviceId) {
        queryLocal(serviceId, false);
    }

    @Override
    public void refresh(String serviceId) {
        // Only refresh reports an empty result to the view; loadData stays silent in that case.
        int count = queryLocal(serviceId, true);
        if (count == 0) {
            mView.onRefreshEmpty();
        }
    }

    /**
     * Returns the number of rows sent to the view, 0 when none were found; the parameter, not the
     * field also named isRefresh, is what reaches the view.
     */
    private int queryLocal(String serviceId, boolean isRefresh) {
        List<PublicServiceContentV520> contentList = DataSupport.where(where(serviceId))
                .offset(offSet)
                .limit(pageCount + 1)
                .order(order())
                .find(PublicServiceContentV520.class);
        int count = 0;
        if (contentList != null && contentList.size() > 0) {
            boolean hasMore = true;
            // Example: with pageCount 10 the query asks for 11 rows; if 11 come back the 11th is
            // dropped, hasMore is true and offSet grows by 10, while 7 rows give hasMore false and
            // offSet grows by 7.
            if (contentList.size() > pageCount) {
                hasMore = true;
                contentList.remove(contentList.size() - 1);
            } else {
                hasMore = false;
            }

            offSet += contentList.size();
            sort(contentList);
            mView.onLoadSuccessed(contentList, isRefresh, hasMore);
            count = contentList.size();
        }
        return count;
    }

    private PublicServiceContentV520 findMinMessage(String serviceId) {
        PublicServiceContentV520 minMsgId = DataSupport.select("msgid", "flag")
                .order(order())
                .where(where(serviceId))
                .findLast(PublicServiceContentV520.class);
        return minMsgId;
    }

    private String[] where(String serviceId) {
        return new String[]{"serviceid = ?", String.valueOf(serviceId)};
    }

    private String order() {
        return "msgid desc";
    }

    public static void sort(List<PublicServiceContentV520> list) {
        Collections.sort(list, new PublicServiceComparator());
    }

    static class PublicServiceComparator implements Comparator<PublicServiceContentV520> {
        public int compare(PublicServiceContentV520 o1, PublicServiceContentV520 o2) {
            if (o1.getMsgId() < o2.getMsgId())
                return -1;
            return 1;
        }
    }
}
