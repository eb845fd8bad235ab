/*
 * Loads one news item's details, refreshes its like state and sends a like, keeping the locally
 * stored copy in step with the server. Details are read from the local table first and fetched
 * from the network only when no row with that newsid exists. Each network result is written back
 * to that row and passed to the view through onSuccessed or onUpdatePraise. The isShowDialog field
 * is set before each request is subscribed: false for the two loads, true for the like.
 */
package com.bradatra.module.main.presenter;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.NewsDetails;
import com.bradatra.entites.UserInfo;
import com.bradatra.entites.Void;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.login.ui.LoginActivity;
import com.bradatra.module.main.contract.NewsDetailsContract;
import com.bradatra.util.UserUtil;
import com.rennolix.library.http.RetrofitUtil;

import org.litepal.crud.DataSupport;

import rx.functions.Action1;

/**
 * Description:  资讯详情资讯
 */

public class NewsDetailsPresenter extends AbsPresenter<NewsDetailsContract.View> implements NewsDetailsContract.Presenter{

    /**
     * Holds the value that isShowDialog() returns, overwritten at the start of every request
     * method.
     */
    private boolean isShowDialog;
    public NewsDetailsPresenter(@NonNull NewsDetailsContract.View view) {
        super(view);
    }

    @Override
    public void getNewsDetails(final int newsId) {
        isShowDialog = false;
        // Local cache check: a stored row for this newsid is shown straight away and no request is
        // made.
        NewsDetails newsDetails = DataSupport.where("newsid ='" + newsId + "'").findFirst(NewsDetails.class);
        if(newsDetails != null){
            mView.onSuccessed(newsDetails);
            return;
        }
        addSubscribe(ApiClient.getApiService().getNewsDetails(newsId)
                .compose(RetrofitUtil.getInstance().<BeanWapper<NewsDetails>>applySchedulers())
                .subscribe(this.<BeanWapper<NewsDetails>>newSubscriber("information/detailsV1", new Action1<BeanWapper<NewsDetails>>() {
                    @Override
                    public void call(BeanWapper<NewsDetails> newsDetailsBeanWapper) {
                        // The view gets the fresh details before they are stored.
                        NewsDetails newsDetails = newsDetailsBeanWapper.getLocalData();
                        mView.onSuccessed(newsDetails);
                        // Upsert by newsid: an existing row is overwritten with the fetched
                        // details, otherwise a new row is inserted, so the next call finds it in
                        // the cache.
                        if(DataSupport.isExist(NewsDetails.class, "newsid ='" + newsId + "'")){
                            newsDetails.updateAll("newsid ='" + newsId + "'");
                        }else {
                            newsDetails.save();
                        }
                    }
                })));
    }

    @Override
    public void getPraiseInfo(final int newsId) {
        isShowDialog = false;
        addSubscribe(ApiClient.getApiService().getPraiseInfo(newsId)
                .compose(RetrofitUtil.getInstance().<BeanWapper<NewsDetails>>applySchedulers())
                .subscribe(this.<BeanWapper<NewsDetails>>newSubscriber("information/getPraiseInfoV1", new Action1<BeanWapper<NewsDetails>>() {
                    @Override
                    public void call(BeanWapper<NewsDetails> newsDetailsBeanWapper) {
                        NewsDetails newsDetails = newsDetailsBeanWapper.getLocalData();

                        // Only the two praise columns are written, so the rest of the stored
                        // details stay as they are; if no row has this newsid, no row is changed.
                        ContentValues values = new ContentValues();
                        values.put("ispraise" ,newsDetails.isPraise());
                        values.put("praise" ,newsDetails.getPraise());
                        NewsDetails.updateAll(NewsDetails.class,values, "newsid ='" + newsId + "'");

                        mView.onUpdatePraise(newsDetails);
                    }
                })));

    }

    @Override
    public void doNewsLike(final int newsId) {
        // A missing or logged-out user is sent to the login screen and no like request is made.
        UserInfo userInfo = UserUtil.getUserInfo(mContext);
        if(userInfo == null || !userInfo.isLogined()){
            LoginActivity.launch(mContext);
            return;
        }
        isShowDialog = true;
        addSubscribe(ApiClient.getApiService().doNewsLike(newsId)
                .compose(RetrofitUtil.getInstance().<BeanWapper<Void>>applySchedulers())
                .subscribe(this.<BeanWapper<Void>>newSubscriber("information/doLikeV1", new Action1<BeanWapper<Void>>() {
                    @Override
                    public void call(BeanWapper<Void> userInfoBeanWapper) {
                        // The new count is derived from the stored row, not from the server reply,
                        // which carries no data; a stored count of 7 becomes 8.
                        NewsDetails newsDetails = DataSupport.where("newsid ='" + newsId + "'").findFirst(NewsDetails.class);
                        int praiseNum = newsDetails.getPraise() + 1;

                        ContentValues values = new ContentValues();
                        values.put("ispraise" ,true);
                        values.put("praise" ,praiseNum);
                        NewsDetails.updateAll(NewsDetails.class,values, "newsid ='" + newsId + "'");

                        // The boolean and int setPraise calls bring the in-memory copy in line
                        // with the row just updated, so the view shows the same flag and count.
                        newsDetails.setPraise(true);
                        newsDetails.setPraise(praiseNum);

                        mView.onUpdatePraise(newsDetails);
                    }
                })));

    }

    @Override
    public boolean isShowDialog() {
        return isShowDialog;
    }
}
