/*
 * Loads sea area lists and per-area sea forecasts for the coastal or offshore tab that the view
 * reports. getSeaWeatherDetails first shows a cached forecast when its alias matches the request.
 * It then calls the coastal or offshore endpoint, passing that cached forecast's date, or an empty
 * date if none was shown. Each server reply that carries data is cached under its tab. Its
 * description is inserted as the first content item of every data entry, and the result is pushed
 * to the view.
 */
package com.bradatra.module.weather.mvp;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bradatra.base.AbsPresenter;
import com.bradatra.entites.BeanListWapper;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.SeaAliasInfo;
import com.bradatra.entites.SeaDetailInfo;
import com.bradatra.enums.EWeatherTabType;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.weather.WeatherUtil;
import com.rennolix.library.http.RetrofitUtil;

import java.util.List;

import rx.functions.Action1;

public class WeatherSeaPresenter extends AbsPresenter<WeatherSeaContract.View> implements WeatherSeaContract.Presenter {
    /**
     * Set by each getSeaWeatherDetails call and read back through isShowDialog().
     */
    private boolean isShowDialog;

    public WeatherSeaPresenter(@NonNull WeatherSeaContract.View view) {
        super(view);
    }

    @Override
    public void getNmcSeaAsList() {
        // The alias list is requested for the tab type from mView.getSeaType(), and the response's
        // local data goes straight to onSeaAliasList.
        addSubscribe(ApiClient.getApiService().getNmcSeaAsList(mView.getSeaType().getType())
                .compose(RetrofitUtil.getInstance().<List<SeaAliasInfo>>applySchedulers())
                .subscribe(newSubscriber("foundation/GetNmcSeaAsListV1", new Action1<BeanListWapper<SeaAliasInfo>>() {
                    @Override
                    public void call(BeanListWapper<SeaAliasInfo> wapper) {
                        mView.onSeaAliasList(wapper.getLocalData());
                    }
                })));
    }

    @Override
    public void getSeaWeatherDetails(String seaAlias, boolean isShowDialog) {
        this.isShowDialog = isShowDialog;
        //先加载本地数据
        SeaDetailInfo weather = WeatherUtil.getWeatherSeaDetails(mContext, mView.getSeaType());
        // Stays empty unless a matching cached forecast is shown; in that case the request carries
        // that forecast's date.
        String date = "";
        if (weather != null) {
            // With no alias given, the cached forecast's alias is used, so it always counts as a
            // match in the check below.
            if (TextUtils.isEmpty(seaAlias)) {//没有传海域参数进来
                seaAlias = weather.getAlias();
            }
            if (weather.getAlias().equals(seaAlias)) {
                // Inserts the description into the content lists of this cached object before it
                // is shown.
                assemblySeaData(weather);
                mView.onSeaWeatherDetails(weather);//直接显示本地数据
                date = weather.getDate();
            }
        }

        if (mView.getSeaType() == EWeatherTabType.COASTWIS) {//加载沿岸
            getCoastwiseWeatherDetails(seaAlias, date);
        } else {//加载近海
            getOffshoreWeatherDetails(seaAlias, date);
        }

    }

    //近海
    private void getOffshoreWeatherDetails(final String seaAlias, String date) {
        addSubscribe(ApiClient.getApiService().getOffshoreWeatherDetails(seaAlias, date)
                .compose(RetrofitUtil.getInstance().<SeaDetailInfo>applySchedulers())
                .subscribe(newSubscriber("foundation/getNmcJinHaiWeatherV1", new Action1<BeanWapper<SeaDetailInfo>>() {
                    @Override
                    public void call(BeanWapper<SeaDetailInfo> wapper) {
                        SeaDetailInfo info = wapper.getLocalData();
                        // Replies without forecast data are dropped, so any cached forecast stays
                        // on screen and the cache is left untouched.
                        if (info == null || info.getData() == null) {
                            return;
                        }
                        // Cached under the offshore tab, whatever tab the view reports.
                        saveWeatherSeaType(info, EWeatherTabType.OFFSHOR);

                        if (info != null) {
                            assemblySeaData(info);
                            mView.onSeaWeatherDetails(info);
                        }
                    }
                })));
    }

    //沿岸
    private void getCoastwiseWeatherDetails(final String seaAlias, String date) {
        addSubscribe(ApiClient.getApiService().getCoastwiseWeatherDetails(seaAlias, date)
                .compose(RetrofitUtil.getInstance().<SeaDetailInfo>applySchedulers())
                .subscribe(newSubscriber("foundation/getNmcYanAnWeatherV1", new Action1<BeanWapper<SeaDetailInfo>>() {
                    @Override
                    public void call(BeanWapper<SeaDetailInfo> wapper) {
                        SeaDetailInfo info = wapper.getLocalData();
                        if (info == null || info.getData() == null) {
                            return;
                        }
                        // Cached under the coastal tab, whatever tab the view reports.
                        saveWeatherSeaType(info, EWeatherTabType.COASTWIS);

                        if (info != null) {
                            assemblySeaData(info);
                            mView.onSeaWeatherDetails(info);
                        }
                    }
                })));
    }

    //给SeaDetailInfo每个item的第一个数据赋值SeaDetail
    private void assemblySeaData(SeaDetailInfo weather) {
        // Example: with data entries A and B and description D, A's content becomes D followed by
        // A's old items, and B's becomes D followed by B's old items.
        SeaDetailInfo.SeaDetail desc = weather.getDesc();
        for (SeaDetailInfo.DataEntity entity : weather.getData()) {
            entity.getContent().add(0, desc);
        }
    }

    private void saveWeatherSeaType(SeaDetailInfo info, EWeatherTabType type) {
        WeatherUtil.saveSeaDetailsInfos(mContext, type, info);
    }

    @Override
    public boolean isShowDialog() {
        return this.isShowDialog;
    }
}
