/*
 * Data layer for the campus portal, built around one lazily created Retrofit client and one
 * private request path that every public call goes through. Each public method names a server
 * method and packs its arguments with args. request wraps both into a method/args JSON object,
 * encrypts it with DESCoderUtils into a lowercase hex string, and hands that string to the
 * matching ApiService method. The returned observable does its network work on an io thread,
 * delivers to the main thread, and completes once the caller's life subject emits DESTROY. Replies
 * are unwrapped by HttpResult.Deserializer, which the constructor registers on the converter's
 * Gson.
 */
package com.neusoft.edu.wecampus.gangkeda.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.neusoft.edu.wecampus.gangkeda.model.entity.AppVersionInfoEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.HomeInfoEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.MessageEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.MessagePagerEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.NewsPagerEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.ServiceHallEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.ServiceHallTab;
import com.neusoft.edu.wecampus.gangkeda.model.entity.ServiceItemEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.ServiceTabAll;
import com.neusoft.edu.wecampus.gangkeda.model.entity.res.HttpResult;
import com.neusoft.edu.wecampus.gangkeda.model.net.ApiService;
import com.neusoft.edu.wecampus.gangkeda.model.net.HttpBaseObserver;
import com.neusoft.edu.wecampus.gangkeda.model.net.LifeCycleEvent;
import com.neusoft.edu.wecampus.gangkeda.util.DESCoderUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 校园门户接口的数据层: 每个请求写成 {"method": 方法名, "args": {参数名: 参数值}} 的JSON,
 * DES加密后作为 ApiService 的 param 路径参数; 在io线程请求, 在主线程回调, 视图销毁时结束
 */
public class HomeModel {
    /**
     * 通知列表每页条数
     */
    private static final int NOTICE_PAGE_SIZE = 10;
    /**
     * Built on the first getInstance call and kept for the process, so the Retrofit setup in the
     * constructor runs once.
     */
    private static HomeModel sInstance;
    private final ApiService apiService;
    /**
     * serializeNulls keeps null arguments as explicit JSON nulls, so the server still sees every
     * parameter name: args("keyword", null) encodes as {"keyword":null} rather than {}.
     */
    private final Gson mGson = new GsonBuilder().serializeNulls().create();

    private HomeModel() {
        // The converter uses its own Gson, separate from mGson, whose only addition is the
        // HttpResult deserializer; registering it for the type hierarchy routes every
        // HttpResult<T> reply type through it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeHierarchyAdapter(HttpResult.class, new HttpResult.Deserializer()).create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * synchronized so two threads calling this first cannot build two clients.
     */
    public static synchronized HomeModel getInstance() {
        if (sInstance == null) {
            sInstance = new HomeModel();
        }
        return sInstance;
    }

    /**
     * 服务器地址, 唯一的设置: 系统属性 wecampus.server, 默认 https://portal.example/
     */
    public static String getBaseUrl() {
        // The property is read on every call, but the constructor reads it only once, so changing
        // it after the first getInstance does not move requests to another server.
        return System.getProperty("wecampus.server", "https://portal.example/");
    }

    /**
     * 获取首页信息
     */
    public void getHomeInfo(String userId, String authPWID, HttpBaseObserver<HomeInfoEntity> observer,
                            PublishSubject<LifeCycleEvent> lifeSubject) {
        request("getHomeInfo", args("userId", userId, "authPWID", authPWID),
                apiService::getHomeInfo, observer, lifeSubject);
    }

    /**
     * 获取收件箱
     */
    public void getInboxHome(String userId, String authPWID, HttpBaseObserver<MessageEntity[]> observer,
                             PublishSubject<LifeCycleEvent> lifeSubject) {
        request("getInboxHome", args("userId", userId, "authPWID", authPWID),
                apiService::getInboxHome, observer, lifeSubject);
    }

    /**
     * 获取发件箱, 按关键字过滤
     */
    public void getSendBoxHome(String userId, String authPWID, String keyword,
                               HttpBaseObserver<MessageEntity[]> observer,
                               PublishSubject<LifeCycleEvent> lifeSubject) {
        // A null keyword is still sent, as "keyword":null, because mGson serializes nulls.
        request("getSendBoxHome", args("userId", userId, "authPWID", authPWID, "keyword", keyword),
                apiService::getSendBoxHome, observer, lifeSubject);
    }

    /**
     * 获取草稿箱
     */
    public void getDraftHome(String userId, String authPWID, HttpBaseObserver<MessagePagerEntity> observer,
                             PublishSubject<LifeCycleEvent> lifeSubject) {
        request("getDraftHome", args("userId", userId, "authPWID", authPWID),
                apiService::getDraftHome, observer, lifeSubject);
    }

    /**
     * 获取通知列表, 每页 NOTICE_PAGE_SIZE 条
     */
    public void getNoticeList(String type, int startPager, HttpBaseObserver<NewsPagerEntity> observer,
                              PublishSubject<LifeCycleEvent> lifeSubject) {
        // startPager goes out as a JSON number and pageSize is always 10, so startPager 2 encodes
        // args as {"type":...,"startPager":2,"pageSize":10}.
        request("getNoticeList", args("type", type, "startPager", startPager, "pageSize", NOTICE_PAGE_SIZE),
                apiService::noticeList, observer, lifeSubject);
    }

    /**
     * 获取服务大厅tab
     */
    public void getServiceHallTabList(String userId, HttpBaseObserver<ServiceHallTab[]> observer,
                                      PublishSubject<LifeCycleEvent> lifeSubject) {
        request("getServiceHallTabList", args("userId", userId),
                apiService::serviceHallTabList, observer, lifeSubject);
    }

    /**
     * 获取推荐服务
     */
    public void getRecommendSvsList(String userId, HttpBaseObserver<ServiceHallEntity[]> observer,
                                    PublishSubject<LifeCycleEvent> lifeSubject) {
        request("getRecommendSvsList", args("userId", userId),
                apiService::getRecommendSvsList, observer, lifeSubject);
    }

    /**
     * 获取我的常用
     */
    public void getMyFp(String type, HttpBaseObserver<ServiceHallEntity[]> observer,
                        PublishSubject<LifeCycleEvent> lifeSubject) {
        // Unlike the neighbouring service calls, this one sends only type and no userId.
        request("getMyFp", args("type", type), apiService::getMyFp, observer, lifeSubject);
    }

    /**
     * 按类型获取服务
     */
    public void getFpbyLx(String userId, String type, HttpBaseObserver<ServiceHallEntity[]> observer,
                          PublishSubject<LifeCycleEvent> lifeSubject) {
        request("getFpbyLx", args("userId", userId, "type", type),
                apiService::getFpbyLx, observer, lifeSubject);
    }

    /**
     * 获取所有tab项
     */
    public void getAllServiceTabList(String userId, HttpBaseObserver<ServiceTabAll[]> observer,
                                     PublishSubject<LifeCycleEvent> lifeSubject) {
        request("getAllServiceTabList", args("userId", userId),
                apiService::allServiceTabList, observer, lifeSubject);
    }

    /**
     * 获取推荐服务项目
     */
    public void getRecommendService(String userId, HttpBaseObserver<ServiceItemEntity[]> observer,
                                    PublishSubject<LifeCycleEvent> lifeSubject) {
        // This and getHotLinkService share apiService::serviceItemList; only the method name
        // inside the encrypted payload tells the server which list is wanted.
        request("getRecommendService", args("userId", userId),
                apiService::serviceItemList, observer, lifeSubject);
    }

    /**
     * 获取热门链接
     */
    public void getHotLinkService(String userId, HttpBaseObserver<ServiceItemEntity[]> observer,
                                  PublishSubject<LifeCycleEvent> lifeSubject) {
        request("getHotLinkService", args("userId", userId),
                apiService::serviceItemList, observer, lifeSubject);
    }

    /**
     * 保存我的常用
     */
    public void setMyCommon(String userId, String data, HttpBaseObserver<String> observer,
                            PublishSubject<LifeCycleEvent> lifeSubject) {
        // data is added as a JSON string, so JSON text passed here arrives escaped inside that
        // string, not as a nested object.
        request("setMyCommon", args("userId", userId, "data", data),
                apiService::setMyCommon, observer, lifeSubject);
    }

    /**
     * 获取app版本信息
     */
    public void getAppVersionInfo(HttpBaseObserver<AppVersionInfoEntity[]> observer,
                                  PublishSubject<LifeCycleEvent> lifeSubject) {
        // With no pairs args() is an empty object, giving the payload
        // {"method":"getAppVersionInfo","args":{}}.
        request("getAppVersionInfo", args(), apiService::getAppVersionInfo, observer, lifeSubject);
    }

    /**
     * 请求参数对象, namesAndValues 依次为参数名和参数值
     */
    private JsonObject args(Object... namesAndValues) {
        JsonObject args = new JsonObject();
        // Index i holds a name and i+1 its value; toJsonTree keeps numbers as numbers and nulls as
        // JSON null. An odd count throws ArrayIndexOutOfBoundsException on the last name, a
        // non-String name throws ClassCastException, and a repeated name keeps its last value.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            args.add((String) namesAndValues[i], mGson.toJsonTree(namesAndValues[i + 1]));
        }
        return args;
    }

    /**
     * 加密请求并发出: io线程请求, 主线程回调, 生命周期发出 DESTROY 时结束; 加密失败交给 observer.onError
     */
    private <T> void request(String method, JsonObject args, Function<String, Observable<HttpResult<T>>> call,
                             HttpBaseObserver<T> observer, PublishSubject<LifeCycleEvent> lifeSubject) {
        // Method and args travel together in one object, so a single encrypted string carries the
        // whole call.
        JsonObject request = new JsonObject();
        request.addProperty("method", method);
        request.add("args", args);
        Observable<HttpResult<T>> observable;
        try {
            // Encryption and the ApiService method run on the calling thread; the method only
            // builds the observable, and the network work starts at subscribe. Any exception from
            // either goes to observer.onError, and nothing is subscribed.
            observable = call.apply(DESCoderUtils.desEncode(mGson.toJson(request)));
        } catch (Exception e) {
            observer.onError(e);
            return;
        }
        // subscribeOn places the network call on Schedulers.io, and observeOn moves each result to
        // the main thread before it reaches observer.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(lifeSubject.filter(new Predicate<LifeCycleEvent>() {
                    @Override
                    public boolean test(LifeCycleEvent event) {
                        return event == LifeCycleEvent.DESTROY;
                    }
                }))
                .subscribe(observer);
    }
}
