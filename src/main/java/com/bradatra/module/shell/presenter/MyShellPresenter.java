/*
 * Loads the current user's shell records page by page and pushes each result to the view. refresh
 * and loadMore both go through getUserShellInfo and differ only in whether the cursor mLastId is
 * reset to 0 first. Each response chooses refresh, empty or load-more delivery from the cursor it
 * was requested with, reports the shell total, then stores the server's next cursor.
 */
package com.bradatra.module.shell.presenter;

import android.support.annotation.NonNull;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.ShellInfo;
import com.bradatra.model.http.ApiClient;
import com.bradatra.util.UserUtil;
import com.rennolix.library.http.RetrofitUtil;

import java.util.List;

import rx.functions.Action1;

public class MyShellPresenter extends AbsPresenter<MyShellContract.View> implements MyShellContract.Presenter{

    /**
     * Paging cursor sent with each request: 0 asks for the first page, and any other value is the
     * last id returned by the previous response.
     */
    private int mLastId = 0;

    public MyShellPresenter(@NonNull MyShellContract.View view) {
        super(view);
    }

    @Override
    public void refresh() {
        // Resetting to 0 makes the response be delivered as a first page rather than appended.
        mLastId = 0;
        getUserShellInfo();
    }

    @Override
    public void loadMore() {
        getUserShellInfo();
    }

    private void getUserShellInfo(){
        int uid = UserUtil.getUserInfo(mContext).getUid();
        // Copied into a final local because the anonymous callback needs it, and mLastId is
        // overwritten when the response arrives.
        final int requestLastId = mLastId;
        addSubscribe(ApiClient.getApiService().getUserShellInfo(uid + "", requestLastId)
                  .compose(RetrofitUtil.getInstance().applySchedulers())
                  .subscribe(newSubscriber("user/getUserShellInfoV1", new Action1<BeanWapper<ShellInfo>>() {
                      @Override
                      public void call(BeanWapper<ShellInfo> shellInfoBeanWapper) {
                          ShellInfo localData = shellInfoBeanWapper.getLocalData();
                          // A request sent with cursor 0 is a first page: an empty or null list
                          // calls onEmpty, while a list of three items calls onRefreshShellList.
                          if(requestLastId == 0){
                              List<ShellInfo.Info> list = localData.getList();
                              if(list == null || list.size() == 0){
                                  mView.onEmpty();
                              }else{
                                  mView.onRefreshShellList(list, localData.isMore());
                              }
                          }else{
                              // Later pages are passed on without an empty check, even when the
                              // list is empty or null.
                              mView.onLoadMoreShellList(localData.getList(), localData.isMore());
                          }
                          mView.onMyShellNum(localData.getShell());
                          // The branch above uses the cursor this request was made with.
                          mLastId = localData.getLastId();
                      }
                  }))
        );
    }
}
