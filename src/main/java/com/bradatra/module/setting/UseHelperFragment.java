/*
 * Base for one help page. doWork sets a vertical layout on the bound RecyclerView, attaches the
 * adapter from getUseHelperAdapter and fills it once from getDataList. Subclasses must return a
 * non-null list, since refresh adds all of it, and may override the adapter factory to change what
 * a tap does.
 */
package com.bradatra.module.setting;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bradatra.R;
import com.bradatra.base.BaseFullFragment;
import com.bradatra.entites.UseHeplerBean;
import com.rennolix.library.contract.IPresenter;

import java.util.List;

/**
 * 使用帮助的一页：子类给出条目列表，可换用自己的适配器
 */
public abstract class UseHelperFragment extends BaseFullFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    protected abstract List<UseHeplerBean> getDataList();

    protected UseHelperListAdapter getUseHelperAdapter() {
        return new UseHelperListAdapter(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_use_helper;
    }

    @Override
    public IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void doWork(View view) {
        // The factory runs on every doWork, so each created view gets its own adapter.
        UseHelperListAdapter adapter = getUseHelperAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        adapter.refresh(getDataList());
    }
}
