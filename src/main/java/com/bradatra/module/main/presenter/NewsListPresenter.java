package com.bradatra.module.main.presenter;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.NewsInfo;
import com.bradatra.entites.NewsWapper;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.main.contract.NewsListContract;
import com.bradatra.util.UserUtil;
import com.rennolix.library.http.RetrofitUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Description:  资讯列表逻辑处理
 */

public class NewsListPresenter extends AbsPresenter<NewsListContract.View> implements NewsListContract.Presenter{

    /**
     * Index of the next page to read; the SQL offset is pageCount * page.
     */
    private int page = 0;
    private int pageCount = 20;
    public NewsListPresenter(@NonNull NewsListContract.View view) {
        super(view);
        // The page size comes from user settings and replaces the default of 20.
        pageCount = UserUtil.getPageCount(mContext);
    }

    @Override
    public void refresh() {
        // Reset at once so findCurrPageMinNewsid sees page 0 if loadMore runs before the local
        // query returns.
        page = 0;
        //先从数据库取一下数据
        queryLocalRefresh(true,true);
        //网络请求资讯列表
        int max = DataSupport.max(NewsInfo.class, "newsid", int.class); //获取最大的资讯id
        addSubscribe(ApiClient.getApiService().refreshNewsLists(max,pageCount)
                .compose(RetrofitUtil.getInstance().<BeanWapper<NewsWapper>>applySchedulers())
                .subscribe(this.<BeanWapper<NewsWapper>>newSubscriber("information/homeV1?action=new", new Action1<BeanWapper<NewsWapper>>() {
                    @Override
                    public void call(BeanWapper<NewsWapper> wapper) {
                        NewsWapper data = wapper.getLocalData();
                        if(data != null && data.getList() != null && data.getList().size() != 0){
                            //保存到数据库
                            DataSupport.saveAll(data.getList());
                        }
                        // The list is rebuilt from the table even when nothing new came back, so
                        // the view always gets the stored data.
                        queryLocalRefresh(true,false);
                    }
                })));
    }

    /**
     * 查询本地数据，每次取pageCount + 1个
     * @param isRefresh
     */
    private void queryLocalRefresh(final boolean isRefresh, final boolean isFromLocal){
        // Reads one page on the io scheduler and hands it to the view on the main thread; page is
        // reset again here because the query runs later than the call.
        addSubscribe(Observable.create(new Observable.OnSubscribe<List<NewsInfo>>() {
            @Override
            public void call(Subscriber<? super List<NewsInfo>> subscriber) {
                if(isRefresh){
                    page = 0;
                }
                // One row more than a page is read to see whether more exists; with pageCount 20
                // and page 2 this is limit 21 offset 40.
                Cursor c = DataSupport.findBySQL("select * from newsinfo order by newsid desc limit " +
                        (pageCount + 1) + " offset " + pageCount * page);
                List<NewsInfo> newsInfos = new ArrayList<>();
                if(c != null){
                    while (c.moveToNext()){
                        NewsInfo newsInfo = new NewsInfo();
                        newsInfo.setNewsId(c.getInt(c.getColumnIndex("newsid")));
                        newsInfo.setFlag(c.getInt(c.getColumnIndex("flag")));
                        newsInfo.setTitle(c.getString(c.getColumnIndex("title")));
                        newsInfo.setContent(c.getString(c.getColumnIndex("content")));
                        newsInfo.setSource(c.getString(c.getColumnIndex("source")));
                        newsInfos.add(newsInfo);
                    }
                    c.close();
                }
                subscriber.onNext(newsInfos);
                subscriber.onCompleted();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<NewsInfo>>() {
                    @Override
                    public void call(List<NewsInfo> newsInfos) {
                        // An empty result counts as empty only after a network round trip; the
                        // first local pass stays silent.
                        if(newsInfos.size() == 0){
                            if(!isFromLocal){
                                mView.onEmpty(isRefresh);
                            }
                            return;
                        }
                        boolean hasMore = false;
                        // The extra row is dropped after it has shown that more stored rows
                        // follow.
                        if(newsInfos.size() > pageCount){
                            hasMore = true;
                            page ++;
                            newsInfos.remove(newsInfos.size()-1);
                        }else{
                            // A short page whose last row has a nonzero flag can still be extended
                            // from the network, so more is reported and the page advances.
                            if(newsInfos.get(newsInfos.size()-1).getFlag() != 0){//如果最后一个不是0， 则可以继续加载更多
                                hasMore = true;
                                page ++;
                            }
                        }
                        if(isRefresh){
                            mView.onRefreshNewsList(newsInfos,hasMore);
                        }else{
                            mView.onLoadMoreNewslList(newsInfos,hasMore);
                        }
                    }
                }));
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore(){
        // The anchor is the oldest item already shown; with no stored rows there is nothing to
        // load more from.
        final NewsInfo newsInfo = findCurrPageMinNewsid();
        if(newsInfo == null){
            mView.onEmpty(false);
            return;
        }
        //标志为0 则从数据库取，否则网络加载更多数据
        if(newsInfo != null && newsInfo.getFlag() == 0){
            queryLocalRefresh(false,true);
        }else{
            // Older items are requested starting from the anchor's newsid, with its flag sent
            // along.
            addSubscribe(ApiClient.getApiService().historyNewsLists(newsInfo.getNewsId(),newsInfo.getFlag(),pageCount)
                    .compose(RetrofitUtil.getInstance().<BeanWapper<NewsWapper>>applySchedulers())
                    .subscribe(this.<BeanWapper<NewsWapper>>newSubscriber("information/homeV1?action=history", new Action1<BeanWapper<NewsWapper>>() {
                        @Override
                        public void call(BeanWapper<NewsWapper> wapper) {
                            NewsWapper data = wapper.getLocalData();
                            if(data != null && data.getList().size() != 0){
                                DataSupport.saveAll(data.getList());
                            }

                            // Clearing the anchor's flag marks that the items after it are now
                            // stored, so the next loadMore from this point reads the table.
                            ContentValues values = new ContentValues();
                            values.put("flag" ,0);
                            DataSupport.updateAll(NewsInfo.class,values, "newsid = "  + newsInfo.getNewsId());

                            queryLocalRefresh(false,false);
                        }
                    })));
        }
    }

    /**
     * Returns the last row (smallest newsid) of the page read most recently, page - 1; on page 0
     * the first page is used. Only newsid and flag are filled in, and null is returned when that
     * range has no rows.
     */
    private NewsInfo findCurrPageMinNewsid(){
        int previous = page  - 1 ;
        Cursor c = NewsInfo.findBySQL("select newsid,flag from newsinfo order by newsid desc limit " +
                pageCount + " offset " + (previous < 0 ? 0 : pageCount * previous));
        NewsInfo newsInfo = null;
        if(c.moveToLast()){
            newsInfo = new NewsInfo();
            newsInfo.setNewsId(c.getInt(c.getColumnIndex("newsid")));
            newsInfo.setFlag(c.getInt(c.getColumnIndex("flag")));
        }
        c.close();
        return newsInfo;
    }
}
