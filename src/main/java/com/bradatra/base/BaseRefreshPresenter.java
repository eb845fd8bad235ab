/*
 * Paging presenter base: refresh resets the last id to 0 and reloads, while loadMore reloads and
 * keeps it, so subclasses can tell a first page from a later one.
 */
package com.bradatra.base;

import android.support.annotation.NonNull;

import com.rennolix.library.contract.IView;

public abstract class BaseRefreshPresenter<T extends IView> extends AbsPresenter<T> implements IRefreshPresenter {

    private int mLastId = 0;

    public BaseRefreshPresenter(@NonNull final T view) {
        super(view);
    }

    public final void refresh() {
        mLastId = 0;
        getDataList();
    }

    public final void loadMore() {
        getDataList();
    }

    protected abstract void getDataList();

    public int getLastId() {
        return mLastId;
    }

    public void setLastId(int mLastId) {
        this.mLastId = mLastId;
    }

    /**
     * True after refresh, and stays true until a subclass stores a nonzero id with setLastId.
     */
    protected boolean isRefresh() {
        return mLastId == 0;
    }
}
