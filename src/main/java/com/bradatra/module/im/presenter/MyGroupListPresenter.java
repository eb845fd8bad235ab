/*
 * Lists the groups stored in the local LitePal database, with no network call.
 */
package com.bradatra.module.im.presenter;

import android.support.annotation.NonNull;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.GroupInfo;
import com.bradatra.module.im.contract.MyGroupListContract;

import java.util.List;

import org.litepal.crud.DataSupport;

public class MyGroupListPresenter extends AbsPresenter<MyGroupListContract.View>
        implements MyGroupListContract.Presenter {

    public MyGroupListPresenter(@NonNull MyGroupListContract.View view) {
        super(view);
    }

    @Override
    public void queryGroupList() {
        List<GroupInfo> list = DataSupport.findAll(GroupInfo.class);
        // A null or empty result calls onEmpty instead of onGroupInfoList, so the view gets
        // exactly one of the two.
        if (list == null || list.size() == 0) {
            mView.onEmpty();
            return;
        }
        mView.onGroupInfoList(list);
    }
}
