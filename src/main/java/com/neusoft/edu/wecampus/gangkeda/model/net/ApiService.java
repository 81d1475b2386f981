/*
 * Declares the Retrofit endpoints the app calls; Retrofit builds the implementation and turns each
 * method into an HTTP request against the configured base URL. Most campus calls share one GET
 * route, and the last path segment carries the request parameter. The string passed in decides
 * which backend function runs, and the declared generic type decides how the JSON reply is parsed.
 * Those calls return RxJava Observables of HttpResult, which the observers in this package unwrap.
 * The token refresh instead returns a Retrofit Call of HttpBaseResult, and the file download
 * returns the raw streamed body.
 */
package com.neusoft.edu.wecampus.gangkeda.model.net;

import com.neusoft.edu.wecampus.gangkeda.model.entity.AppVersionInfoEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.HomeInfoEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.LoginEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.MessageEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.MessagePagerEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.NewsPagerEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.NoticeMenuEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.ServiceHallEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.ServiceHallTab;
import com.neusoft.edu.wecampus.gangkeda.model.entity.ServiceItemEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.ServiceTabAll;
import com.neusoft.edu.wecampus.gangkeda.model.entity.TodoInfoEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.res.HttpBaseResult;
import com.neusoft.edu.wecampus.gangkeda.model.entity.res.HttpResult;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * 获取首页信息
     * @param param 请求参数
     * @return 首页信息
     */
    @GET("/tp_up/up/mobile/ifs/{param}")
    Observable<HttpResult<HomeInfoEntity>> getHomeInfo(@Path("param") String param);

    /**
     * 待办事项-待办
     * @param param 请求参数
     * @return 待办事项列表
     */
    @GET("/tp_up/up/mobile/ifs/{param}")
    Observable<HttpResult<TodoInfoEntity[]>> getDBSXList(@Path("param") String param);

    /**
     * 待办事项-在办
     * @param param 请求参数
     * @return 待办事项列表
     */
    @GET("/tp_up/up/mobile/ifs/{param}")
    Observable<HttpResult<TodoInfoEntity[]>> getZBSXList(@Path("param") String param);

    /**
     * 获取通知一级列表
     * @param param 请求参数
     * @return 一级菜单列表
     */
    @GET("/tp_up/up/mobile/ifs/{param}")
    Observable<HttpResult<NoticeMenuEntity[]>> noticeFirstCategory(@Path("param") String param);

    /**
     * 获取收件箱
     * @param param 请求参数
     * @return 收件箱消息列表
     */
    @GET("/tp_up/up/mobile/ifs/{param}")
    Observable<HttpResult<MessageEntity[]>> getInboxHome(@Path("param") String param);

    /**
     * 获取发件箱
     * @param param 请求参数
     * @return 发件箱消息列表
     */
    @GET("/tp_up/up/mobile/ifs/{param}")
    Observable<HttpResult<MessageEntity[]>> getSendBoxHome(@Path("param") String param);

    /**
     * 获取草稿箱
     * @param param 请求参数
     * @return 草稿箱分页数据
     */
    @GET("/tp_up/up/mobile/ifs/{param}")
    Observable<HttpResult<MessagePagerEntity>> getDraftHome(@Path("param") String param);

    /**
     * 获取所有tab项
     * @param param 请求参数
     * @return tab项列表
     */
    @GET("/tp_up/up/mobile/ifs/{param}")
    Observable<HttpResult<ServiceTabAll[]>> allServiceTabList(@Path("param") String param);

    /**
     * 获取推荐服务
     * @param param 请求参数
     * @return 推荐服务列表
     */
    @GET("/tp_up/up/mobile/ifs/{param}")
    Observable<HttpResult<ServiceHallEntity[]>> getRecommendSvsList(@Path("param") String param);

    /**
     * 获取服务大厅tab
     * @param param 请求参数
     * @return 服务大厅tab列表
     */
    @GET("/tp_up/up/mobile/ifs/{param}")
    Observable<HttpResult<ServiceHallTab[]>> serviceHallTabList(@Path("param") String param);

    /** Uses the refresh_token to get a new access token */
    @FormUrlEncoded
    @POST("/sems-authc/oauth2/token")
    Call<HttpBaseResult<LoginEntity>> refreshToken(@Field("grant_type") String grantType,
                                                @Field("client_id") String clientId,
                                                @Field("client_secret") String secret,
                                                @Field("refresh_token") String refreshToken);

    /**
     * 获取通知列表
     * @param param 请求参数
     * @return 通知分页数据
     */
    @GET("/tp_up/up/mobile/ifs/{param}")
    Observable<HttpResult<NewsPagerEntity>> noticeList(@Path("param") String param);

    /**
     * 获取服务项目列表
     * @param param 请求参数
     * @return 服务项目列表
     */
    @GET("/tp_up/up/mobile/ifs/{param}")
    Observable<HttpResult<ServiceItemEntity[]>> serviceItemList(@Path("param") String param);

    /**
     * @param param 请求参数
     * @return 服务列表
     */
    @GET("/tp_up/up/mobile/ifs/{param}")
    Observable<HttpResult<ServiceHallEntity[]>> getFpbyLx(@Path("param") String param);

    /**
     * 获取我的常用
     * @param param 请求参数
     * @return 服务列表
     */
    @GET("/tp_up/up/mobile/ifs/{param}")
    Observable<HttpResult<ServiceHallEntity[]>> getMyFp(@Path("param") String param);

    /**
     * 保存我的常用
     * @param param 请求参数
     */
    @GET("/tp_up/up/mobile/ifs/{param}")
    Observable<HttpResult<String>> setMyCommon(@Path("param") String param);

    /**
     * 获取app版本信息接口
     * @param param 请求参数
     * @return app版本信息列表
     */
    @GET("/tp_up/up/mobile/ifs/{param}")
    Observable<HttpResult<AppVersionInfoEntity[]>> getAppVersionInfo(@Path("param") String param);


    /**
     * Each map entry is appended to the request URL as one query parameter in key=value form.
     */
    @GET("")
    Observable<HttpResult> getPlayingMovie(@QueryMap Map<String, String> map);

    /**
     * Form-encoded POST with two fixed field names; the int id is sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("请求地址")
    Observable<HttpResult> getInfo(@Field("token") String token, @Field("id") int id);

    /**
     * Same form-encoded POST, but every map entry becomes one form field, so callers choose the
     * field names at runtime.
     */
    @FormUrlEncoded
    @POST("请求地址")
    Observable<HttpResult> getInfo(@FieldMap Map<String, String> map);

    /**
     * 文件下载
     * @param fileUrl 下载地址
     * @return 响应体
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * The text map is sent in the URL query string, not in the body, while each RequestBody in the
     * part map becomes one multipart part named by its key.
     */
    @Multipart
    @POST("请求地址")
    Observable<HttpResult> upLoadTextsAndFiles(@QueryMap Map<String, String> mapText,
                                               @PartMap Map<String, RequestBody> mapImagePath);

    /**
     * Retrofit writes the part name into the Content-Disposition header, so the escaped quotes
     * inside it close the name and add a filename attribute: the server sees field fileKey
     * carrying file test.png.
     */
    @Multipart
    @POST("请求地址")
    Observable<HttpResult> upLoadTextAndFile(@Query("textKey") String textKey,
                                             @Part("fileKey\"; filename=\"test.png") RequestBody requestBody);

}
