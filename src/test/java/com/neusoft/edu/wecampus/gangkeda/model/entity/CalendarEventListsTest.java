/*
 * Serializes a week of calendar days through Java object streams, as a Bundle would. It checks
 * that the day's date survives the copy while the week's JSON array comes back null.
 */
package com.neusoft.edu.wecampus.gangkeda.model.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CalendarEventListsTest {

    /**
     * A full round trip through ObjectOutputStream and ObjectInputStream; it throws if any object
     * reachable from o can't be serialized.
     */
    private static Object copy(Object o) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(o);
        }
        return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }

    @Test
    public void daysAndWeeksWithTheirJsonGoIntoABundle() throws Exception {
        CalendarEventInfoList day = new CalendarEventInfoList();
        day.setDate("2024-10-28");
        day.setArrayJson(new JSONArray("[{\"TITLE\":\"x\"}]"));
        CalendarEventWeekList week = new CalendarEventWeekList();
        week.setmCalendarEventInfos(Collections.singletonList(day));
        week.setArrayJson(new JSONArray("[]"));
        CalendarEventWeekList copied = (CalendarEventWeekList) copy(week);
        assertEquals("2024-10-28", copied.getmCalendarEventInfos().get(0).getDate());
        // The JSONArray set on the week is not carried across the copy: the result is null, not an
        // empty array.
        assertNull(copied.getArrayJson());
    }
}
