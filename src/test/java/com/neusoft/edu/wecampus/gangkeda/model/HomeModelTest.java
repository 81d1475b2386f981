package com.neusoft.edu.wecampus.gangkeda.model;

import static org.junit.Assert.assertEquals;

import com.neusoft.edu.wecampus.gangkeda.Campus;
import com.neusoft.edu.wecampus.gangkeda.model.entity.HomeNewsEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.MessageEntity;
import com.neusoft.edu.wecampus.gangkeda.model.entity.NewsPagerEntity;
import com.neusoft.edu.wecampus.gangkeda.model.net.HttpBaseObserver;
import com.neusoft.edu.wecampus.gangkeda.model.net.LifeCycleEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class HomeModelTest {
    private final List<Object> got = new ArrayList<>();
    /**
     * Stands in for a screen's lifecycle stream; the tests push events into it by hand.
     */
    private final PublishSubject<LifeCycleEvent> life = PublishSubject.create();

    /**
     * Error callbacks are recorded as "code message", and completion as the string "end", so data,
     * errors and completion can be told apart in got.
     */
    private <T> HttpBaseObserver<T> observer() {
        return new HttpBaseObserver<T>() {
            public void onNext(boolean ok, T data) { got.add(data); }
            public void onError(int code, String message) { got.add(code + " " + message); }
            public void onComplete() { got.add("end"); }
        };
    }

    @Before
    public void setUp() {
        // Reloads the server data and the accepted-license flags, so that changes made by another
        // test do not carry over.
        Campus.reset();
    }

    @Test
    public void callersArgumentsReachTheServer() {
        // page 2 of 10 holds the 11th..13th notices (top ones first, then newest first)
        HomeModel.getInstance().getNoticeList("", 2, observer(), life);
        // The reply is delivered from the io thread, so the main looper is run until something
        // lands in got.
        Campus.waitFor(() -> !got.isEmpty());
        NewsPagerEntity.PageBean page = ((NewsPagerEntity) got.get(0)).getList();
        List<String> ids = new ArrayList<>();
        for (HomeNewsEntity n : page.getList()) ids.add(n.getrESOURCE_ID());
        assertEquals(13, page.getTotal());
        assertEquals(List.of("N004", "N003", "N002"), ids);
        // a Chinese keyword survives the encoding: only the matching sent message comes back
        got.clear();
        HomeModel.getInstance().getSendBoxHome(Campus.STUDENT, "", "课程设计", observer(), life);
        Campus.waitFor(() -> !got.isEmpty());
        MessageEntity[] sent = (MessageEntity[]) got.get(0);
        assertEquals("M003", sent[0].getrESOURCE_ID());
        got.clear();
        // "草稿" matches no sent message, so the reply is an empty array rather than an error.
        HomeModel.getInstance().getSendBoxHome(Campus.STUDENT, "", "草稿", observer(), life);
        Campus.waitFor(() -> !got.isEmpty());
        assertEquals(0, ((MessageEntity[]) got.get(0)).length);
    }

    @Test
    public void destroyEndsTheRequestAndOtherEventsDoNot() {
        HomeModel.getInstance().getHomeInfo(Campus.STUDENT, "", observer(), life);
        life.onNext(LifeCycleEvent.DESTROY);
        assertEquals(List.of("end"), got); // ended at once: no reply can follow
        HomeModel.getInstance().getNoticeList("", 1, observer(), life);
        life.onNext(LifeCycleEvent.PAUSE);
        // Three entries are expected: the first request's "end", then the notice page and the
        // "end" of the second request.
        Campus.waitFor(() -> got.size() == 3);
        assertEquals(List.of(NewsPagerEntity.class, "end"), List.of(got.get(1).getClass(), got.get(2)));
    }
}
