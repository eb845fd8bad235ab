/*
 * Runs the main screen's startup work and a few on-demand requests. The first autoLoginModem call
 * runs loadAll, which starts auto-login, proxy registration, the token fetch, weather subscription
 * sync, crash log upload and call session upload, then calls the view's onLoadAllCallback. Later
 * autoLoginModem calls connect to the modem instead, and open the modem login screen for a
 * logged-in user in SEA mode. Each Rx request goes through ApiClient, is composed with
 * RetrofitUtil's applySchedulers, gets a subscriber from newSubscriber tagged with its endpoint
 * path, and is registered with addSubscribe so that unsubscribe can drop it.
 * checkWhiteURLWhiteRoute uses a separate OkHttp call, writes its result to App's
 * mCanUpdateByWhite flag, and is cancelled in unsubscribe.
 */
package com.bradatra.module.main.presenter;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.bradatra.antenna.ModemConnection;
import com.bradatra.antenna.ModemNetModeHelper;
import com.bradatra.app.App;
import com.bradatra.base.AbsPresenter;
import com.bradatra.crash.CrashInfo;
import com.bradatra.crash.CrashLogManager;
import com.bradatra.crash.RequestCrashInfo;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.CallSession;
import com.bradatra.entites.ResWeaherAreaInfo;
import com.bradatra.entites.RongToken;
import com.bradatra.entites.UserInfo;
import com.bradatra.im.entites.PublicServiceContentV520;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.im.db.UserInfoManager;
import com.bradatra.module.main.contract.MainContract;
import com.bradatra.module.setting.LoginModemActivity;
import com.bradatra.module.weather.WeatherUtil;
import com.bradatra.util.AppUtils;
import com.bradatra.util.UserUtil;
import com.rennolix.library.http.RetrofitUtil;
import com.rennolix.library.http.entities.BaseResponseData;
import com.rennolix.library.util.DeviceUtils;
import com.rennolix.library.util.NetworkUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainPresenter extends AbsPresenter<MainContract.View> implements MainContract.Presenter,Action1<Boolean>{

    /**
     * Starts true so the first autoLoginModem call on this presenter runs loadAll; it is cleared
     * before loading, so every later call takes the modem-connect branch.
     */
    private boolean isFirstCreate = true;
    /**
     * Seconds used for each of the connect, write and read timeouts of the white-list check
     * client.
     */
    private static final long CONN_TIME_OUT = 5;
    /**
     * The pending white-list check, kept so unsubscribe can cancel it; each
     * checkWhiteURLWhiteRoute call made in SEA mode replaces it with a new call.
     */
    private Call mWhitecall;

    public MainPresenter(@NonNull MainContract.View view) {
        super(view);
    }

    @Override
    public void startRouterSharkHandle() {

    }

    @Override
    public void getRongToken(){
        // Fetches a token, stores it on the saved UserInfo and then passes it to the view.
        Subscription sub = ApiClient.getApiService().getRongToken().compose(RetrofitUtil.getInstance().<BeanWapper<RongToken>>applySchedulers())
                .subscribe(newSubscriber("im/getTokenV1",new Action1<BeanWapper<RongToken>>() {
                    @Override
                    public void call(BeanWapper<RongToken> rongTokenBeanWapper) {
                        RongToken rt = rongTokenBeanWapper.getLocalData();
                        String token = rt.getToken();
                        // The saved user info is read, given the new token and written back, so
                        // later reads of the saved user carry it.
                        UserInfo userInfo = UserUtil.getUserInfo(App.getInstance());
                        userInfo.setRongYunToken(token);
                        UserUtil.saveUserInfo(mContext,userInfo);
                        // The view is notified only when the mView reference is non-null at the
                        // time the response arrives.
                        if(mView != null){
                            mView.onRongTokenSuccessed(token);
                        }
                    }
                }));
        addSubscribe(sub);
    }

    @Override
    public void autoLogin() {
        //需要自动登陆
        if(UserUtil.canAutoLogin(mContext)){
            // The request carries the local IP and a device name built from manufacturer, model
            // and system version joined by single spaces, for example "A", "B" and "9" become "A B
            // 9".
            String ipaddress = NetworkUtils.getIPAddress(true);
            String deviceName = DeviceUtils.getManufacturer() + " " + DeviceUtils.getSystemModel() + " " + DeviceUtils.getSystemVersion();
            Subscription sub = ApiClient.getApiService().autoLogin(ipaddress,deviceName).compose(RetrofitUtil.getInstance().<BaseResponseData>applySchedulers()).subscribe(
                    newSubscriber("user/autoLoginV1",new Action1<BaseResponseData>() {
                        @Override
                        public void call(BaseResponseData baseResponseData) {
                            // Only a successful response records the auto-login time; a failed
                            // call leaves the stored time unchanged.
                            UserUtil.saveLastAutoLoginTime(mContext);
                        }
                    })
            );
            addSubscribe(sub);
        }
    }

    @Override
    public void autoLoginModem(){
        //首次创建MainActivity需要加载
        if(isFirstCreate){
            // The flag is cleared before loading, so a second call made during loading already
            // takes the modem branch.
            isFirstCreate = false;
            loadAll();
            return;
        }else{
            // Later calls connect to the modem; the listener acts only for a logged-in user whose
            // current mode is SEA, and launches the login screen with an empty completion action.
            ModemNetModeHelper.getInstance().connect(mContext, new ModemConnection.OnConnectionListener() {
                @Override
                public void onConnection(ModemConnection.NetMode currMode) {
                    if(!UserUtil.isLogined(mContext)){
                        return;
                    }
                    if(currMode == ModemConnection.NetMode.SEA){
                        LoginModemActivity.launch(mContext, new Action0() {
                            @Override
                            public void call() {
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 加载所有包含的逻辑
     */
    private void loadAll() {
        // sendLog and pushCallSession only start 5-second timers here, so onLoadAllCallback runs
        // before their uploads even begin.
        autoLogin();
        zipProxy();
        getRongToken();
        getMySubscibeWeather();
        sendLog();
        pushCallSession();
        mView.onLoadAllCallback();
    }

    @Override
    public void checkWhiteURLWhiteRoute() {
        // Runs only in SEA net mode; in any other mode mCanUpdateByWhite keeps whatever value it
        // already has.
        ModemConnection.NetMode currMode = App.getInstance().mNetMode;
        if(currMode != ModemConnection.NetMode.SEA){
            return;
        }
        Request request = new Request.Builder()
                .url("http://1.1.1.1:8080/checkWhiteURL").build();
        // A new client with the 5-second timeouts is built just for this single call.
        mWhitecall = new OkHttpClient.Builder()
                .connectTimeout(CONN_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(CONN_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(CONN_TIME_OUT, TimeUnit.SECONDS)
                .build().newCall(request);
        // enqueue runs the request asynchronously on OkHttp's dispatcher, so these callbacks write
        // the App flag off the main thread.
        mWhitecall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure or timeout disallows updates.
                App.getInstance().mCanUpdateByWhite = false;
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject jo = new JSONObject(result);
                    // Expects a body shaped like {"meta":{"retCode":200}}. Only 200 allows
                    // updates; any other code, or a missing meta or retCode field (which throws
                    // JSONException), clears the flag.
                    int retCode = jo.getJSONObject("meta").getInt("retCode");
                    if(retCode == 200){
                        App.getInstance().mCanUpdateByWhite = true;
                    }else{
                        App.getInstance().mCanUpdateByWhite = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    App.getInstance().mCanUpdateByWhite = false;
                }
            }
        });
    }

    @Override
    public boolean isShowDialog() {
        // Always false for this presenter.
        return false;
    }

    @Override
    public void sendLog(){
        // Waits 5 seconds before reading crash logs; because of observeOn, the timer callback with
        // the database work and the upload setup runs on the main thread.
        Subscription sub = Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        //删除7天前的
                        CrashLogManager.deleteBefore7Day();
                        final List<CrashInfo> log = CrashLogManager.getCrashInfos();
                        // No stored logs, or none left after the purge: nothing is uploaded.
                        if(log == null){
                            return;
                        }
                        if(log.size() == 0){
                            return;
                        }
                        List<RequestCrashInfo> rcis = new ArrayList<>();
                        // Records are collapsed through a HashSet, so records that CrashInfo's
                        // equality treats as the same produce a single request entry.
                        Set<CrashInfo> uniqueSet = new HashSet<>();
                        for(CrashInfo crashinfo : log){
                            uniqueSet.add(crashinfo);
                        }
                        Iterator<CrashInfo> iterator = uniqueSet.iterator();
                        while(iterator.hasNext()){
                            CrashInfo crashinfo = iterator.next();
                            RequestCrashInfo rci = new RequestCrashInfo();
                            // The stored log text is Base64 and is decoded into a string using the
                            // platform default charset.
                            String oriLog = new String(Base64.decode(crashinfo.getLog().getBytes(), Base64.DEFAULT));
                            rci.setLet(new RequestCrashInfo.Let(oriLog,crashinfo.getPhoneProducer(),crashinfo.getPhoneModel(),crashinfo.getType()));

                            List<RequestCrashInfo.Var> vars = new ArrayList<RequestCrashInfo.Var>();
                            // Every original record with the same encoded log text adds a Var
                            // holding its per-occurrence details; for example, if three records
                            // share one log string and the set kept one of them, that entry
                            // carries three Vars.
                            for(CrashInfo crashinfo_var : log){
                                if(crashinfo.getLog().equals(crashinfo_var.getLog())){
                                    RequestCrashInfo.Var var = new RequestCrashInfo.Var(crashinfo_var.getClientIp(), crashinfo_var.getGeteway(),
                                            crashinfo_var.getChannel(), crashinfo_var.getUid() + "", crashinfo_var.getCrashVersion(), crashinfo_var.getCreateTime()+"",crashinfo_var.getPhoneVersion());
                                    vars.add(var);
                                }
                            }
                            rci.setVar(vars);
                            rcis.add(rci);
                        }
                        Gson gson = new Gson();
                        String reqInfoStr = gson.toJson(rcis);
                        try {
                            // The JSON list is gzipped through AppUtils; if encoding fails, the
                            // upload is skipped and the logs stay stored.
                            reqInfoStr = AppUtils.gzip(reqInfoStr);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            return;
                        }
                        Subscription sub = ApiClient.getApiService().setAndroidLogV1(reqInfoStr).compose(RetrofitUtil.getInstance().<BaseResponseData>applySchedulers())
                                .subscribe(newSubscriber("foundation/setAndroidLogV1", new Action1<BaseResponseData>() {
                                    @Override
                                    public void call(BaseResponseData baseResponseData) {
                                        // Only after the server accepts the upload are the sent
                                        // records deleted, so after a failed upload they remain
                                        // for a later sendLog.
                                        CrashLogManager.delete(log);
                                    }
                                }));
                        addSubscribe(sub);
                    }
                });
        addSubscribe(sub);
    }

    @Override
    public void getMySubscibeWeather(){
        // Requests the weather regions with argument 0 and reconciles them with the locally saved
        // subscription ids.
        addSubscribe(ApiClient.getApiService().getWeatherRegional(0).compose(RetrofitUtil.getInstance().<BeanWapper<ResWeaherAreaInfo>>applySchedulers())
                .subscribe(newSubscriber("weather/getRegionalV1", new Action1<BeanWapper<ResWeaherAreaInfo>>() {
            @Override
            public void call(BeanWapper<ResWeaherAreaInfo> resWeaherAreaInfoBeanWapper) {
                // When the server data yields a non-null id list, it is saved locally. When it
                // yields null, the ids from WeatherUtil.getWeatherAlreadyIds(4,-1), if there are
                // any, are sent to the server through setSubscribe.
                final List<Integer> allIds = WeatherUtil.getListFromAlready(resWeaherAreaInfoBeanWapper.getLocalData());
                if(allIds != null){
                    WeatherUtil.saveAlreadyIds2Local(allIds);
                }else{
                    if(allIds == null || allIds.size() == 0){
                        List<Integer> ids = WeatherUtil.getWeatherAlreadyIds(4,-1);
                        if(ids !=null && ids.size() > 0){
                            setSubscribe(ids);
                        }
                    }
                }

            }
        })));
    }

    @Override
    public void setSubscribe(final List<Integer> ids) {
        // Ids are joined with commas, so [3, 7, 12] becomes "3,7,12".
        String idsLong = TextUtils.join(",",ids);
        UserUtil.getMiPush();
        // The local copy is saved only after the server accepts, so a failed request leaves the
        // previously saved ids.
        Subscription sub = ApiClient.getApiService().setWeatherSubscribe(idsLong).compose(RetrofitUtil.getInstance().<BaseResponseData>applySchedulers())
                .subscribe(newSubscriber("weather/setSubscribeV1", new Action1<BaseResponseData>() {
                    @Override
                    public void call(BaseResponseData baseResponseData) {
                        //save focus by local  already_focus
                        WeatherUtil.saveAlreadyIds2Local(ids);
                    }
                }));
        addSubscribe(sub);
    }

    @Override
    public void pushCallSession(){
        // Uses the same 5-second delay as sendLog, then uploads the stored call sessions of the
        // current uid as JSON.
        Subscription sub = Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Only rows whose uid column equals the current user's uid are selected.
                        final List<CallSession> csList = DataSupport.where("uid = '" + UserUtil.getUid() + "'").find(CallSession.class);
                        if(csList != null){
                            if(csList.size() == 0){
                                return;
                            }
                            String json = CallSession.toJson(csList);
                            ApiClient.getApiService().setVideoSession(json).compose(RetrofitUtil.getInstance().<BaseResponseData>applySchedulers())
                                    .subscribe(newSubscriber("im/setVideoSessionV1",new Action1<BaseResponseData>() {
                                @Override
                                public void call(BaseResponseData baseResponseData) {
                                    // Deletes by id only the rows that were read, so sessions
                                    // stored after the query remain for the next upload.
                                    for(CallSession cs : csList){
                                        DataSupport.delete(CallSession.class,cs.getId());
                                    }
                                }
                            }));
                        }
                    }
                });
        addSubscribe(sub);
    }

    @Override
    public void getPublicServiceById(String id) {
        // Fetches one public service message by id and, on success, saves it through
        // UserInfoManager both as service info and as content.
        Subscription sub = ApiClient.getApiService().getPublicServiceMsg(id).compose(RetrofitUtil.getInstance().<BeanWapper<PublicServiceContentV520>>applySchedulers())
                .subscribe(newSubscriber("im/getMsgByAndroidV1", new Action1<BeanWapper<PublicServiceContentV520>>() {
                    @Override
                    public void call(BeanWapper<PublicServiceContentV520> wapper) {
                        PublicServiceContentV520 publicServiceBeanWapper = wapper.getLocalData();
                        UserInfoManager.getInstance().savePublicServiceInfo(publicServiceBeanWapper);
                        UserInfoManager.getInstance().savePublicServiceContent(publicServiceBeanWapper);
                    }
                }));
        addSubscribe(sub);
    }

    @Override
    public void zipProxy() {
        String localIp = UserUtil.getCurrentIpAddress();
        String currIp = NetworkUtils.getIPAddress(App.getInstance());
        // A proxy request is sent only when no IP address is saved or the saved one differs from
        // the current one; on success UserUtil.saveCurrentIpAddress is called.
        if(TextUtils.isEmpty(localIp) || !localIp.equals(currIp)){
            Subscription sub = ApiClient.getApiService().zipProxy().compose(RetrofitUtil.getInstance().<BaseResponseData>applySchedulers())
                    .subscribe(newSubscriber("foundation/setZipproxyV1",new Action1<BaseResponseData>() {
                        @Override
                        public void call(BaseResponseData baseResponseData) {
                            UserUtil.saveCurrentIpAddress();
                        }
                    }));
            addSubscribe(sub);
        }
    }

    @Override
    public void call(Boolean aBoolean) {

    }

    /**
     * Bound to the main looper; handleMessage only defers to the base class.
     */
    private Handler mHandle = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private ProgressDialog mAutoLoginProgressDialog;

    @Override
    public void unsubscribe() {
        // The base class drops the Rx subscriptions registered with addSubscribe; the OkHttp
        // white-list call is cancelled separately because it was never registered there.
        super.unsubscribe();
        if(mWhitecall != null){
            mWhitecall.cancel();
        }
    }
}
