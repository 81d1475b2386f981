package com.neusoft.edu.wecampus.gangkeda.presenter;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.neusoft.edu.wecampus.gangkeda.Campus;
import com.neusoft.edu.wecampus.gangkeda.model.entity.*;
import com.neusoft.edu.wecampus.gangkeda.model.net.LifeCycleEvent;
import com.neusoft.edu.wecampus.gangkeda.presenter.iview.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

import io.reactivex.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class PresentersTest {
    private final String me = Campus.STUDENT;
    private final View view = new View();
    private MessagePresenter messages;
    private ServiceHallPresenter hall;
    private ServicePresenter services;

    /** The view: records each callback under a name. */
    static class View implements IMessageView, IServiceHallView, IServiceView {
        /**
         * Returned to every presenter as its lifecycle stream; nothing is ever pushed into it, so
         * requests run to completion.
         */
        final PublishSubject<LifeCycleEvent> life = PublishSubject.create();
        /**
         * Keyed by callback name; failures are stored as "code message" strings, and successes as
         * the received object.
         */
        final Map<String, Object> got = new HashMap<>();
        public PublishSubject<LifeCycleEvent> getLifeSubject() { return life; }
        void fail(String name, int code, String msg) { got.put(name, code + " " + msg); }
        public void getMessageListSuccess(List<MessageEntity> l) { got.put("messages", l); }
        public void getMessageListFail(int c, String m) { fail("messagesFail", c, m); }
        public void getServiceHallTabSuccess(ServiceHallTab[] t) { got.put("hallTabs", t); }
        public void getServiceHallTabFail(int c, String m) { fail("hallTabsFail", c, m); }
        public void getServiceHallListSuccess(ServiceHallEntity[] l) { got.put("hall", l); }
        public void getServiceHallListFail(int c, String m) { fail("hallFail", c, m); }
        public void getAllServiceTabSuccess(ServiceTabAll[] t) { got.put("tabs", t); }
        public void getAllServiceTabFail(int c, String m) { fail("tabsFail", c, m); }
        public void getCollecitonServiceSuccess(ServiceItemEntity[] i) { got.put("collection", i); }
        public void getRecommendServiceSuccess(ServiceItemEntity[] i) { got.put("recommend", i); }
        public void getRecommendServiceFail(int c, String m) { fail("recommendFail", c, m); }
        public void getHotLinkServiceSuccess(ServiceItemEntity[] i) { got.put("hot", i); }
        public void getHotLinkServiceFail(int c, String m) { fail("hotFail", c, m); }
        public void setCommonListSuccess(String r) { got.put("saved", r); }
        public void setCommonListFail(int c, String m) { fail("savedFail", c, m); }
    }

    @Before
    public void setUp() {
        Campus.reset(); // first: HomeModel reads the server address once
        messages = new MessagePresenter(view);
        hall = new ServiceHallPresenter(view);
        services = new ServicePresenter(view);
    }

    /** Makes the request and waits for the view's one callback, which must be the named one. */
    private Object call(String name, Runnable request) {
        view.got.clear();
        request.run();
        Campus.waitFor(() -> !view.got.isEmpty());
        // A second callback, or one under another name, fails here, because the key set must be
        // exactly the expected name.
        assertEquals(Collections.singleton(name), view.got.keySet());
        return view.got.get(name);
    }

    /** The key of each item, as the server's JSON names it. */
    private static String ids(Object items, String key) {
        StringJoiner ids = new StringJoiner(",");
        // Gson must turn items into a JSON array, so both arrays and lists work, and each element
        // needs the given key.
        for (JsonElement e : new Gson().toJsonTree(items).getAsJsonArray()) {
            ids.add(e.getAsJsonObject().get(key).getAsString());
        }
        return ids.toString();
    }

    @Test
    public void messageBoxesReachTheView() {
        assertEquals("M001,M002", ids(call("messages", () -> messages.getInboxHome(me, "")), "RESOURCE_ID"));
        // The keyword "课程" narrows the sent box to the one matching message, M003.
        assertEquals("M003", ids(call("messages", () -> messages.getSendBoxHome(me, "", "课程")), "RESOURCE_ID"));
        assertEquals("M004", ids(call("messages", () -> messages.getDraftHome(me, "")), "RESOURCE_ID"));
    }

    @Test
    public void servicesReachTheViewAndTheSavedCommonListComesBack() {
        assertEquals("T01,T02", ids(call("hallTabs", () -> hall.getServiceHallTabList(me)), "RESOURCE_ID"));
        assertEquals("S01,S03", ids(call("hall", () -> hall.getRecommendSvsList(me)), "ID"));
        // Filtering the hall by tab T02 returns only that tab's services, S03 and S04.
        assertEquals("S03,S04", ids(call("hall", () -> hall.getFpbyLx(me, "T02")), "ID"));
        assertEquals("C01,C02", ids(call("tabs", () -> services.getAllServiceTabList(me)), "RESOURCE_ID"));
        assertEquals("1001,1002,1003,1004,1009,1014",
                ids(call("recommend", () -> services.getRecommendService(me)), "APP_ID"));
        assertEquals("1013,1014", ids(call("hot", () -> services.getHotLinkService(me)), "APP_ID"));
        view.got.clear();
        // The map is read right after the call with no waiting, so this callback must already have
        // run before getCollecitonService returns.
        services.getCollecitonService(me);
        assertEquals(4, ((ServiceItemEntity[]) view.got.get("collection")).length);

        // Saving reports the server's success text, and reading the user's services back gives the
        // saved order, S04 before S01, not a sorted one.
        assertEquals("保存成功", call("saved", () -> services.setCollectionList(me, "S04,S01")));
        assertEquals("S04,S01", ids(call("hall", () -> hall.getMyFp(me)), "ID"));
    }

    @Test
    public void refusedOrUnreadableRepliesReachTheFailCallbacks() {
        JsonObject data = Campus.data();
        // Each pair names a data array and a text field of its items; replacing that field with an
        // object makes each reply fail to parse, which the views receive as 1001.
        String[][] bad = {{"messages", "TITLE"}, {"serviceHallTabs", "PROJECT_NAME"}, {"serviceHall", "NAME"},
                {"serviceTabs", "NAME"}, {"apps", "APP_NAME"}};
        for (String[] b : bad) {
            for (JsonElement e : data.getAsJsonArray(b[0])) {
                e.getAsJsonObject().add(b[1], new JsonObject());
            }
        }
        Campus.SERVER.setData(data);
        String unreadable = "1001 数据解析错误";
        assertEquals(unreadable, call("messagesFail", () -> messages.getInboxHome(me, "")));
        assertEquals(unreadable, call("hallTabsFail", () -> hall.getServiceHallTabList(me)));
        assertEquals(unreadable, call("hallFail", () -> hall.getFpbyLx(me, "T01")));
        assertEquals(unreadable, call("tabsFail", () -> services.getAllServiceTabList(me)));
        assertEquals(unreadable, call("recommendFail", () -> services.getRecommendService(me)));
        assertEquals(unreadable, call("hotFail", () -> services.getHotLinkService(me)));
        // An empty user id is refused by the server with -100 and its text, not turned into a
        // parse error.
        assertEquals("-100 缺少用户", call("savedFail", () -> services.setCollectionList("", "S01")));
    }
}
