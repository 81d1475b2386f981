/*
 * Checks that MyExpandableListViewAdapter takes its group count from the title array alone,
 * whatever keys the children map holds.
 */
package com.neusoft.edu.wecampus.gangkeda.view.adapter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyExpandableListViewAdapterTest {

    @Test
    public void eachTitleIsAGroupWhateverTheMapHolds() {
        Map<String, List<String>> children = new HashMap<>();
        children.put("教学", Arrays.asList("课表", "成绩"));
        children.put("其他", Arrays.asList("x"));
        // One title while the map has two keys gives one group; three titles, two of them missing
        // from the map, give three groups.
        MyExpandableListViewAdapter one = new MyExpandableListViewAdapter(RuntimeEnvironment.getApplication(),
                new String[] {"教学"}, children);
        assertEquals(1, one.getGroupCount());
        MyExpandableListViewAdapter three = new MyExpandableListViewAdapter(RuntimeEnvironment.getApplication(),
                new String[] {"教学", "生活", "办公"}, children);
        assertEquals(3, three.getGroupCount());
    }
}
