/*
 * Pages system messages for the messages screen, using the local messageinfo table as the source
 * of what is shown and the server only to fill it. refresh fetches messages newer than the highest
 * stored msgid, and loadMore fetches history older than the last row of the page shown last. Both
 * then read a page from the table through queryLocalRefresh, which advances page and decides
 * hasMore. A non-zero flag on a row means older messages after it may still be on the server; 0
 * means the stored rows already continue past it.
 */
package com.bradatra.module.main.presenter;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.MessageInfo;
import com.bradatra.entites.MessageInfoList;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.main.contract.MessagesContract;
import com.bradatra.util.UserUtil;
import com.rennolix.library.http.RetrofitUtil;
import com.rennolix.library.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MessagesPresenter extends AbsPresenter<MessagesContract.View> implements MessagesContract.Presenter{

    /**
     * The count of pages already shown; queryLocalRefresh reads from offset page*pageCount and
     * increments it when another page exists.
     */
    private int page = 0;
    /**
     * Page size taken from UserUtil, also sent as the request size to the server.
     */
    private int pageCount = UserUtil.getPageCount(mContext);

    public MessagesPresenter(@NonNull MessagesContract.View view) {
        super(view);
    }

    @Override
    public void refresh() {
        // Resets to the first page before any query, including the offline path.
        page = 0;
        if(!NetworkUtils.isConnected(mContext)){
            queryLocalRefresh(true);
            return;
        }
        // The highest stored msgid, so the server returns only messages newer than it.
        int max = DataSupport.max(MessageInfo.class,"msgid",int.class);
        Subscription sub = ApiClient.getApiService().refreshSystemMessage(max,pageCount).compose(RetrofitUtil.getInstance().<BeanWapper<MessageInfoList>>applySchedulers())
                .subscribe(newSubscriber("foundation/getSystemMessageV1?action=new",new Action1<BeanWapper<MessageInfoList>>() {
                    @Override
                    public void call(BeanWapper<MessageInfoList> messageWapper) {
                        MessageInfoList newInfoList = messageWapper.getLocalData();
                        // Saves only a non-empty result, then always rereads the first page from
                        // the table.
                        if(newInfoList != null && newInfoList.getList() != null
                                && newInfoList.getList().size() != 0){
                            DataSupport.saveAll(newInfoList.getList());
                        }
                        queryLocalRefresh(true);
                    }
                }));
        addSubscribe(sub);
    }

    @Override
    public void loadMore() {
        // The last row of the page most recently shown, holding only its msgid and flag.
        final MessageInfo slave = findCurrPageMinMsgid();
        if(slave == null){
            // No row found: the view gets onEmpty for a load-more.
            mView.onEmpty(false);
            return;
        }
        // A flag of 0 means the stored rows continue past this row, so the next page is read
        // locally without a request.
        if(slave != null && slave.getFlag() == 0){
            queryLocalRefresh(false);
            return;
        }
        Subscription sub = ApiClient.getApiService().historySystemMessage(slave.getMsgId(),slave.getFlag(),pageCount).compose(RetrofitUtil.getInstance().<BeanWapper<MessageInfoList>>applySchedulers())
                .subscribe(newSubscriber("foundation/getSystemMessageV1?action=history", new Action1<BeanWapper<MessageInfoList>>() {
                    @Override
                    public void call(BeanWapper<MessageInfoList> messageWapper) {
                        MessageInfoList newInfoList = messageWapper.getLocalData();
                        if(newInfoList != null){
                            //储存数据
                            DataSupport.saveAll(newInfoList.getList());
                            ContentValues values = new ContentValues();
                            values.put("flag",0);
                            // The boundary row's flag is set to 0 after saving, so a later
                            // loadMore past it reads locally.
                            DataSupport.updateAll(MessageInfo.class,values,"msgid = " + slave.getMsgId());
                            //修改最后一条的flag标志位
                        }
                        queryLocalRefresh(false);
                    }
                }));
        addSubscribe(sub);
    }

    private MessageInfo findCurrPageMinMsgid(){
        // page counts pages already shown, so page-1 is the last shown page. With pageCount 20 and
        // page 2 the query uses LIMIT 20,20 (rows 21 to 40 by descending msgid), and its last row
        // holds that page's smallest msgid; page 0 clamps the offset to 0.
        int lastPage = page - 1;
        Cursor cursor = MessageInfo.findBySQL("select msgid,flag from messageinfo order by msgid desc limit " +
                (lastPage < 0 ? 0 : lastPage * pageCount) + "," + pageCount);
        MessageInfo slave = null;
        // moveToLast is false on an empty result, which leaves null.
        if(cursor.moveToLast()){
            slave = new MessageInfo();
            slave.setMsgId(cursor.getInt(cursor.getColumnIndex("msgid")));
            slave.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));
        }
        cursor.close();
        return slave;
    }

    private void queryLocalRefresh(final boolean isRefresh) {
        Observable.create(new Observable.OnSubscribe<List<MessageInfo>>() {
            @Override
            public void call(Subscriber<? super List<MessageInfo>> subscriber) {
                // Reads one row more than a page, for example page 1 and pageCount 20 gives LIMIT
                // 20,21; the extra row only shows that another page is stored.
                Cursor cursor = MessageInfo.findBySQL("select * from messageinfo order by msgid desc limit " + (page * pageCount) + "," + (pageCount+1));
                List<MessageInfo> msgs = new ArrayList<>();
                while(cursor.moveToNext()){
                    MessageInfo msg = new MessageInfo();
                    msg.setMsgId(cursor.getInt(cursor.getColumnIndex("msgid")));
                    msg.setCreated_at(cursor.getLong(cursor.getColumnIndex("created_at")));
                    msg.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));
                    msg.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    msg.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                    msgs.add(msg);
                }
                cursor.close();
                subscriber.onNext(msgs);
                subscriber.onCompleted();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<List<MessageInfo>>() {
            @Override
            public void call(List<MessageInfo> messageInfos) {
                // Nothing at this offset: onEmpty is called with whether this was a refresh.
                if(messageInfos.size() == 0){
                    mView.onEmpty(isRefresh);
                    return;
                }
                boolean hasMore = true;
                // pageCount+1 rows came back, so more are stored: the page advances and the extra
                // row is dropped before display.
                if(messageInfos.size() > pageCount){
                   page = page + 1;
                    messageInfos.remove(messageInfos.size()-1);
                }else{
                    // A short page: if its last row's flag is non-zero, more may still be on the
                    // server, so page advances and hasMore stays true; with flag 0 the list has
                    // ended.
                    if(messageInfos.get(messageInfos.size()-1).getFlag() != 0){
                        page = page + 1;
                    }else{
                        hasMore = false;
                    }
                }
                if(isRefresh){
                    mView.onRefreshSuccessed(messageInfos,hasMore);
                }else{
                    mView.onMoreSuccessed(messageInfos,hasMore);
                }
            }
        });
    }
}
