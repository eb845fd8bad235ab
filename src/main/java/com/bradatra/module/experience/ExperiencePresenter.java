/*
 * Loads pages of the user's experience records over HTTP and hands them to the view. mLastId is
 * the paging cursor: refresh resets it to 0, loadMore reuses whatever the last response returned,
 * and both go through getUserExperienceInfo. A response to a request sent with cursor 0 replaces
 * the list or reports empty, while any other response is appended.
 */
package com.bradatra.module.experience;

import android.support.annotation.NonNull;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.ExperienceInfo;
import com.bradatra.model.http.ApiClient;
import com.bradatra.util.UserUtil;
import com.rennolix.library.http.RetrofitUtil;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class ExperiencePresenter extends AbsPresenter<ExperienceContract.View> implements ExperienceContract.Presenter {

    /**
     * Cursor sent as the request's last id; 0 asks for the first page.
     */
    private int mLastId = 0;

    public ExperiencePresenter(@NonNull ExperienceContract.View baseView) {
        super(baseView);
    }

    @Override
    public void loadMore() {
        getUserExperienceInfo();
    }

    @Override
    public void refresh() {
        // Resetting before the call makes the response take the replace path; for example, after
        // paging reached cursor 40, refresh sends 0 again.
        mLastId = 0;
        getUserExperienceInfo();
    }

    private void getUserExperienceInfo() {
        int uid = UserUtil.getUserInfo(mContext).getUid();
        final int requestLastId = mLastId;
        // The uid is sent as a string, and the cursor is captured in a final local so the callback
        // can read it.
        Subscription subscribe = ApiClient.getApiService().getUserExperienceInfo(uid + "", requestLastId)
                .compose(RetrofitUtil.getInstance().applySchedulers())
                .subscribe(newSubscriber("user/getUserExpInfoV1", new Action1<BeanWapper<ExperienceInfo>>() {
                    @Override
                    public void call(BeanWapper<ExperienceInfo> wapper) {
                        ExperienceInfo localData = wapper.getLocalData();
                        // requestLastId holds the cursor this request was sent with, whatever
                        // other requests have since done to mLastId.
                        if (requestLastId == 0) {
                            List<ExperienceInfo.Info> list = localData.getList();
                            if (list != null && list.size() != 0) {
                                mView.onRefreshShellList(list, localData.isMore());
                            } else {
                                mView.onEmpty();
                            }
                        } else {
                            mView.onLoadMoreShellList(localData.getList(), localData.isMore());
                        }
                        // The experience total is pushed on every successful response, whether it
                        // is a first page or a later one.
                        mView.onMyExperience(localData.getExperience());
                        // The checks above use the cursor the request was sent with.
                        mLastId = localData.getLastId();
                    }
                }));
        addSubscribe(subscribe);
    }
}
