/*
 * Supplies an IServiceView with the full service tab list, the recommended and hot-link services
 * and the collected services, and saves a new collection list. Four methods go through the shared
 * HomeModel with an observer that checks mIView for null. That observer maps a false flag or a
 * null body to failure code -100 with an empty message and forwards transport errors unchanged.
 * getCollecitonService works differently: it builds its items from an embedded JSON array with
 * Gson and calls the view synchronously, without touching the model.
 */
package com.neusoft.edu.wecampus.gangkeda.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.neusoft.edu.wecampus.gangkeda.model.HomeModel;
import com.neusoft.edu.wecampus.gangkeda.model.entity.ServiceItemEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.ServiceTabAll;
import com.neusoft.edu.wecampus.gangkeda.model.net.HttpBaseObserver;
import com.neusoft.edu.wecampus.gangkeda.presenter.base.BasePresenter;
import com.neusoft.edu.wecampus.gangkeda.presenter.iview.IServiceView;
import com.neusoft.edu.wecampus.gangkeda.util.log.LogUtil;

import java.util.List;

public class ServicePresenter extends BasePresenter<IServiceView> {
    private static final String TAG = ServicePresenter.class.getSimpleName();
    private HomeModel mHomeModel;

    public ServicePresenter(IServiceView iView) {
        super(iView);
        mHomeModel = HomeModel.getInstance();
    }

    /**
     * Tabs come back as a ServiceTabAll array that goes to the view untouched. Each onNext or
     * onError call produces exactly one view callback when mIView is non-null.
     */
    public void getAllServiceTabList(String userId) {
        mHomeModel.getAllServiceTabList(userId,
                new HttpBaseObserver<ServiceTabAll[]>() {
                    @Override
                    public void onNext(boolean isOK, ServiceTabAll[] entitys) {
                        if (null != mIView) {
                            if (isOK && entitys != null) {
                                mIView.getAllServiceTabSuccess(entitys);
                            } else {
                                mIView.getAllServiceTabFail(-100, "");
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LogUtil.d(TAG, "onError" + errorMsg);
                        if (null != mIView) {
                            mIView.getAllServiceTabFail(errorCode, errorMsg);
                        }
                    }
                }, mIView.getLifeSubject());
    }

    /**
     * The items do not come from the model, so every call yields the same set.
     * getCollecitonServiceSuccess runs on the calling thread before this method returns.
     */
    public void getCollecitonService(String userId) {
        // The collected services come from a built-in list, not from the server
        String json = "[{\"OUT_OF_SCHOOL\":\"1\",\"FA_ICON\":\"fa in_e072\",\"HIGH\":\"\",\"APP_ENGLISH_NAME\":\"Document \",\"APP_NAME\":\"公文流转\",\"IS_RECOMMENDED\":\"1\",\"END_DATE\":1848585600000,\"IOS_DOWNLOAD_URL\":\"\",\"IOS_URI\":\"\",\"IS_PERM\":\"0\",\"URL\":\"\",\"NEW_PAGE\":\"0\",\"BEGIN_DATE\":1658246400000,\"IS_NATIVE_APP\":\"0\",\"IS_CHECK\":\"0\",\"ICON\":\"uploadfiles/appstore/176112/2021/12/08/1638929514907.png\",\"TYPE\":\"1\",\"SSO_TYPE\":\"0\",\"IS_USE\":\"\",\"ANDROID_DOWNLOAD_URL\":\"\",\"APP_ID\":\"3699419758592\",\"IS_NEW\":0,\"IS_COMMON\":\"2\",\"DESCRIPTIONS\":\"\",\"ANDROID_APP_PACKAGENAME\":\"\",\"IS_SCROLL_BAR\":\"0\",\"VERSION\":\"\",\"CAS_APPLICATION\":\"\",\"WIDE\":\"\"},{\"OUT_OF_SCHOOL\":\"1\",\"FA_ICON\":\"fa in_e081\",\"HIGH\":\"\",\"APP_ENGLISH_NAME\":\"proposal \",\"APP_NAME\":\"校历查询\",\"IS_RECOMMENDED\":\"1\",\"END_DATE\":1814284800000,\"IOS_DOWNLOAD_URL\":\"\",\"IOS_URI\":\"\",\"IS_PERM\":\"0\",\"URL\":\"\",\"NEW_PAGE\":\"1\",\"BEGIN_DATE\":1622476800000,\"IS_NATIVE_APP\":\"0\",\"IS_CHECK\":\"0\",\"ICON\":\"uploadfiles/appstore/176112/2021/12/08/1638929793961.png\",\"TYPE\":\"1\",\"SSO_TYPE\":\"0\",\"IS_USE\":\"\",\"ANDROID_DOWNLOAD_URL\":\"\",\"APP_ID\":\"2513086327070720\",\"IS_NEW\":0,\"IS_COMMON\":\"3\",\"DESCRIPTIONS\":\"\",\"ANDROID_APP_PACKAGENAME\":\"\",\"IS_SCROLL_BAR\":\"0\",\"VERSION\":\"\",\"CAS_APPLICATION\":\"\",\"WIDE\":\"\"},{\"OUT_OF_SCHOOL\":\"1\",\"FA_ICON\":\"fa in_e070\",\"HIGH\":\"\",\"APP_ENGLISH_NAME\":\"Email\",\"APP_NAME\":\"邮箱\",\"IS_RECOMMENDED\":\"1\",\"END_DATE\":1751212800000,\"IOS_DOWNLOAD_URL\":\"\",\"IOS_URI\":\"\",\"IS_PERM\":\"0\",\"URL\":\"\",\"NEW_PAGE\":\"1\",\"BEGIN_DATE\":1622476800000,\"IS_NATIVE_APP\":\"0\",\"IS_CHECK\":\"0\",\"ICON\":\"uploadfiles/appstore/176112/2021/12/08/1638929543775.png\",\"TYPE\":\"1\",\"SSO_TYPE\":\"0\",\"IS_USE\":\"\",\"ANDROID_DOWNLOAD_URL\":\"\",\"APP_ID\":\"2514573497245696\",\"IS_NEW\":0,\"IS_COMMON\":\"4\",\"DESCRIPTIONS\":\"\",\"ANDROID_APP_PACKAGENAME\":\"\",\"IS_SCROLL_BAR\":\"0\",\"VERSION\":\"\",\"CAS_APPLICATION\":\"\",\"WIDE\":\"\"},{\"OUT_OF_SCHOOL\":\"1\",\"FA_ICON\":\"fa in_e092\",\"HIGH\":\"\",\"APP_ENGLISH_NAME\":\"Telephone inquiry\",\"APP_NAME\":\"电话查询\",\"IS_RECOMMENDED\":\"1\",\"END_DATE\":2237817600000,\"IOS_DOWNLOAD_URL\":\"\",\"IOS_URI\":\"\",\"IS_PERM\":\"0\",\"URL\":\"\",\"NEW_PAGE\":\"1\",\"BEGIN_DATE\":1635696000000,\"IS_NATIVE_APP\":\"0\",\"IS_CHECK\":\"0\",\"ICON\":\"uploadfiles/appstore/176112/2021/12/08/1638929348756.png\",\"TYPE\":\"1\",\"SSO_TYPE\":\"0\",\"IS_USE\":\"\",\"ANDROID_DOWNLOAD_URL\":\"\",\"APP_ID\":\"267797655093248\",\"IS_NEW\":0,\"IS_COMMON\":\"5\",\"DESCRIPTIONS\":\"\",\"ANDROID_APP_PACKAGENAME\":\"\",\"IS_SCROLL_BAR\":\"0\",\"VERSION\":\"\",\"CAS_APPLICATION\":\"\",\"WIDE\":\"\"}]";
        // A TypeToken is needed because List<ServiceItemEntity> loses its element type at runtime;
        // without it Gson would build maps instead of ServiceItemEntity objects.
        Gson gson = new Gson();
        // Keys such as APP_NAME and ICON fill only the entity fields whose names or serialized
        // names match. Malformed JSON here would surface as an exception from fromJson, not as a
        // view failure callback.
        List<ServiceItemEntity> datas = gson.fromJson(json, new TypeToken<List<ServiceItemEntity>>() {
        }.getType());
        // toArray with a presized array fills and returns that array. The embedded JSON holds four
        // objects, so items has length 4, in the order the objects appear.
        ServiceItemEntity[] items = datas.toArray(new ServiceItemEntity[datas.size()]);

        // The view receives the parsed array directly; this source has no failure callback.
        mIView.getCollecitonServiceSuccess(items);
    }

    /**
     * Recommended services for userId arrive as a ServiceItemEntity array and are passed to the
     * view without filtering.
     */
    public void getRecommendService(String userId) {
        mHomeModel.getRecommendService(userId,
                new HttpBaseObserver<ServiceItemEntity[]>() {
                    @Override
                    public void onNext(boolean isOK, ServiceItemEntity[] entitys) {
                        if (null != mIView) {
                            // An empty array is still a success; only a false flag or a null array
                            // is reported as failure with -100.
                            if (isOK && entitys != null) {
                                mIView.getRecommendServiceSuccess(entitys);
                            } else {
                                mIView.getRecommendServiceFail(-100, "");
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LogUtil.d(TAG, "onError" + errorMsg);
                        if (null != mIView) {
                            mIView.getRecommendServiceFail(errorCode, errorMsg);
                        }
                    }
                }, mIView.getLifeSubject());
    }

    /**
     * Same flow as getRecommendService, but reporting through getHotLinkServiceSuccess and
     * getHotLinkServiceFail.
     */
    public void getHotLinkService(String userId) {
        mHomeModel.getHotLinkService(userId,
                new HttpBaseObserver<ServiceItemEntity[]>() {
                    @Override
                    public void onNext(boolean isOK, ServiceItemEntity[] entitys) {
                        if (null != mIView) {
                            if (isOK && entitys != null) {
                                mIView.getHotLinkServiceSuccess(entitys);
                            } else {
                                mIView.getHotLinkServiceFail(-100, "");
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LogUtil.d(TAG, "onError" + errorMsg);
                        if (null != mIView) {
                            mIView.getHotLinkServiceFail(errorCode, errorMsg);
                        }
                    }
                }, mIView.getLifeSubject());

    }

    /**
     * Sends the collection data string for userId to the model's setMyCommon unchanged. The
     * server's reply string, not the data that was sent, goes back to the view.
     */
    public void setCollectionList(String userId, String data) {
        mHomeModel.setMyCommon(userId, data,
                new HttpBaseObserver<String>() {
                    @Override
                    public void onNext(boolean isOK, String entitys) {
                        if (null != mIView) {
                            // A null reply counts as failure even when the flag is OK, so
                            // setCommonListSuccess only ever receives a non-null string.
                            if (isOK && entitys != null) {
                                mIView.setCommonListSuccess(entitys);
                            } else {
                                mIView.setCommonListFail(-100, "");
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // The message is appended directly after the text onError in the log. The
                        // error is then forwarded with its original code.
                        LogUtil.d(TAG, "onError" + errorMsg);
                        if (null != mIView) {
                            mIView.setCommonListFail(errorCode, errorMsg);
                        }
                    }
                }, mIView.getLifeSubject());
    }

}
