/*
 * Talks to the home-page API and writes its responses into the current user's LitePal cache, where
 * rows are keyed by a HomeDataType key plus the uid. getHomeData turns the cached modules' pids
 * and flag times into a JSON request parameter and returns the API observable. save replaces the
 * cached row: when a cache exists and the response's modules are missing or differ in count from
 * its orders, the response is merged into the cached modules and reordered by orders; otherwise
 * the response is stored as is and the separate LOGINED_ORDERS or UNLOGIN_ORDERS row is rewritten.
 */
package com.bradatra.module.main.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradatra.entites.BeanWapper;
import com.bradatra.entites.HomeData;
import com.bradatra.entites.HomeModulesInfo;
import com.bradatra.entites.LocalHomeData;
import com.bradatra.entites.RequestHomeParams;
import com.bradatra.enums.HomeDataType;
import com.bradatra.model.http.ApiClient;
import com.bradatra.module.login.data.BaseDataSource;
import com.bradatra.util.UserUtil;
import com.rennolix.library.http.RetrofitUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import rx.Observable;

public class RemoteHomeSource extends BaseDataSource implements HomeDataSource{
    public RemoteHomeSource(Context context) {
        super(context);
    }

    @Override
    public Observable<BeanWapper<HomeData>> getHomeData(HomeDataType homeDataType) {
        // The cache is read when getHomeData is called, on the calling thread, not when the
        // returned observable is subscribed.
        LocalHomeData localHomeData = DataSupport.where("key = '" + homeDataType.getKey() + "' and uid = " + UserUtil.getUid()).findFirst(LocalHomeData.class);
        StringBuffer buffer = new StringBuffer();
        if (localHomeData!=null){
            String json = localHomeData.getValue();
            Gson gson = new Gson();
            HomeData homeData = gson.fromJson(json, HomeData.class);
            List<HomeModulesInfo> modules = homeData.getModules();
            List<RequestHomeParams> list = new ArrayList<>();
            // A stored response without modules sends an empty list.
            if (modules != null) {
                for (HomeModulesInfo info : modules) {
                    // Each cached module becomes one request entry of its pid as a string and its
                    // flag time, in cached order; for cached pids 3 and 7 the JSON array has two
                    // entries, 3 first.
                    RequestHomeParams params = new RequestHomeParams(info.getPid()+"",info.getFlagTime());
                    list.add(params);
                }
            }
            buffer.append(gson.toJson(list));
        }
        // With no cached row the buffer stays empty, so the API receives an empty string rather
        // than an empty JSON array.
        Observable<BeanWapper<HomeData>> homeData = ApiClient.getApiService().getHomeData(buffer.toString())
                .compose(RetrofitUtil.getInstance().<BeanWapper<HomeData>>applySchedulers());
        return homeData;
    }

    @Override
    public HomeData save(HomeDataType name, BeanWapper<HomeData> beanWapper) {

        // The old row must be read before deleteAll removes every row for this key and uid, since
        // the merge branch needs its content.
        LocalHomeData localHomeData = DataSupport.where("key = '" + name.getKey() + "' and uid = " + UserUtil.getUid()).findFirst(LocalHomeData.class);
        DataSupport.deleteAll(LocalHomeData.class,"key = '" + name.getKey() + "' and uid = " + UserUtil.getUid());

        HomeData data = beanWapper.getLocalData();
        List<HomeModulesInfo> modules = data.getModules();
        List<Integer> orders = data.getOrders();
        //本地有缓存且返回的模块与顺序数量不一致时，与本地数据合并
        if (localHomeData!=null && (modules == null || modules.size() != orders.size())){
            Gson gson = new Gson();
            List<HomeModulesInfo> localModules = delete(orders, gson.fromJson(localHomeData.getValue(), HomeData.class));
            update(modules,localModules);
            insert(name,data,localModules);
            // The merged result holds only the module list, and that is what gets stored and
            // returned.
            HomeData homeData = insertOderToModules(orders, modules, localModules);
            String json = gson.toJson(homeData);
            LocalHomeData homeData2 = new LocalHomeData();
            homeData2.setValue(json);
            homeData2.setKey(name.getKey());
            homeData2.setUid(UserUtil.getUid());
            // Saved after the deleteAll above, so this is the only row for the key and uid.
            homeData2.save();
            return homeData;
        }else{
            // Also taken when there is no cached row at all, even if modules and orders differ in
            // count.
            LocalHomeData homeData = new LocalHomeData();
            homeData.setKey(name.getKey());
            homeData.setUid(UserUtil.getUid());
            homeData.setValue(new Gson().toJson(beanWapper.getLocalData()));
            homeData.save();
            // Deleting before saving keeps one orders row per key and uid.
            deleteOrders(name);
            saveOrders(name, data);
            return data;
        }
    }

    private void insert(HomeDataType name,HomeData data, List<HomeModulesInfo> modules) {
        String key;
        if (name == HomeDataType.LOGINED) {
            key = HomeDataType.LOGINED_ORDERS.getKey();
        } else {
            key = HomeDataType.UNLOGIN_ORDERS.getKey();
        }
        List<Integer> orders = data.getOrders();

        LocalHomeData data2 = DataSupport.where("key = '" + key + "' and uid = " + UserUtil.getUid()).findFirst(LocalHomeData.class);
        try {
            String json = data2.getValue();
            List<Integer> list = new Gson().fromJson(json, new TypeToken<List<Integer>>(){}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * LOGINED maps to LOGINED_ORDERS and every other type to UNLOGIN_ORDERS, the same mapping
     * saveOrders uses.
     */
    private void deleteOrders(HomeDataType name) {
        HomeDataType type;
        if (name == HomeDataType.LOGINED) {
            type = HomeDataType.LOGINED_ORDERS;
        } else {
            type = HomeDataType.UNLOGIN_ORDERS;
        }
        DataSupport.deleteAll(LocalHomeData.class,"key = '" + type.getKey() + "' and uid =" + UserUtil.getUid());
    }

    /**
     * Stores the response's orders as JSON under the orders key, so orders [4,1,9] are saved as
     * the text [4,1,9].
     */
    private void saveOrders(HomeDataType name, HomeData homeData) {
        LocalHomeData data = new LocalHomeData();
        Gson gson = new Gson();
        String value = gson.toJson(homeData.getOrders());
        String key;
        if (name == HomeDataType.LOGINED) {
            key = HomeDataType.LOGINED_ORDERS.getKey();
        } else {
            key = HomeDataType.UNLOGIN_ORDERS.getKey();
        }
        data.setKey(key);
        data.setUid(UserUtil.getUid());
        data.setValue(value);
        data.save();
    }

    /**
     * Walks pids in order and, for each, appends every local module with that pid, so modules
     * absent from pids drop out and several modules sharing a pid all stay; a null localModules
     * gives an empty list in a new HomeData.
     */
    private HomeData insertOderToModules(List<Integer> pids, List<HomeModulesInfo> serverModules, List<HomeModulesInfo> localModules) {
        List<HomeModulesInfo> newModules = new ArrayList<>();
        if (localModules != null) {//按顺序取出本地模块
            for (int i = 0; i < pids.size(); i++) {
                Integer integer = pids.get(i);
                for (HomeModulesInfo localInfo : localModules) {
                    if (integer == localInfo.getPid()) {
                        newModules.add(localInfo);
                    }
                }
            }
        }
        HomeData data = new HomeData();
        data.setModules(newModules);
        return data;
    }

    /**
     * Copies every field of each server module onto the first local module with the same pid;
     * server modules without a match are appended to localModules, which is changed in place.
     * Example: local [1,2] and server [2,5] give [1, updated 2, 5]. A null or empty server list
     * leaves localModules alone.
     */
    private void update(List<HomeModulesInfo> serverModules, List<HomeModulesInfo> localModules) {
        if (serverModules == null || serverModules.size()==0){
            return;
        }
        try {
            // Starts as a copy of all server modules; matched ones are removed, leaving only the
            // unmatched ones to append.
            List<HomeModulesInfo> localList = new ArrayList<>(serverModules);
            for (HomeModulesInfo serverInfo : serverModules) {
                for (int i = 0; i < localModules.size(); i++) {
                    HomeModulesInfo localInfo = localModules.get(i);
                    if (localInfo.getPid() == serverInfo.getPid()){
                        localList.remove(serverInfo);
                        localInfo.setTitle(serverInfo.getTitle());
                        localInfo.setFlag(serverInfo.getFlag());
                        localInfo.setFlagTime(serverInfo.getFlagTime());
                        localInfo.setIsRoasting(serverInfo.getIsRoasting());
                        localInfo.setInfo(serverInfo.getInfo());
                        localInfo.setName(serverInfo.getName());
                        localInfo.setPid(serverInfo.getPid());
                        localInfo.setRoastingIntervalTime(serverInfo.getRoastingIntervalTime());
                        break;
                    }
                }
            }
            if (localList.size()>0){
                localModules.addAll(localList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the cached modules whose pid appears in orders, in cached order, so orders [2,1] with
     * cached pids [1,3,2] return [1,2]; any exception, such as a cache without modules, makes it
     * return null.
     */
    private List<HomeModulesInfo> delete( List<Integer> orders,HomeData data) {
        try {
            List<HomeModulesInfo> localModules = data.getModules();
            List<HomeModulesInfo> localList = new ArrayList<>();
            for (int i = 0; i < localModules.size(); i++) {
                for (Integer integer : orders) {
                    HomeModulesInfo localInfo = localModules.get(i);
                    if (localInfo.getPid() == integer){
                        localList.add(localInfo);
                        break;
                    }
                }
            }
            return localList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    private void insertOderToModules(HomeData serverData) {
        List<HomeModulesInfo> serverModules = serverData.getModules();
        List<Integer> pids = serverData.getOrders();
        for (int i = 0; i < pids.size(); i++) {
            Integer integer = pids.get(i);
            for (HomeModulesInfo serverInfo : serverModules) {
                if (integer == serverInfo.getPid()) {
                    break;
                }
            }
        }
    }

    @Override
    public boolean isLocalCache(HomeDataType name) {
        return false;
    }
}
