/*
 * Tests HomeAppAdapter. Building it records on each app the longest name of its row of five, in
 * the current language, and binding a recycled cell leaves no earlier icon in its logo view.
 */
package com.neusoft.edu.wecampus.gangkeda.view.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.neusoft.edu.wecampus.gangkeda.R;

import com.neusoft.edu.wecampus.gangkeda.model.entity.ServiceItemEntity;
import com.neusoft.edu.wecampus.gangkeda.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeAppAdapterTest {

    /**
     * Twelve apps, so the rows of five hold 5, 5 and 2. Ties are placed so the earlier name must
     * win: row two has 六六 and 七七, and Exams and Maths; row three has 甲 and 乙.
     */
    private static final String[] NAMES = {"一/Library", "二二二/A", "三/B", "四/C", "五/D",
            "六六/Exams", "七七/Maths", "八/G", "九/H", "十/I", "甲/Jobs", "乙/X"};

    /** Apps of the "Chinese/English" names, handed to a new adapter. */
    private static List<ServiceItemEntity> adapt(Context c) {
        List<ServiceItemEntity> list = new ArrayList<>();
        for (String n : NAMES) {
            ServiceItemEntity app = new ServiceItemEntity();
            app.setaPP_NAME(n.split("/")[0]);
            app.setaPP_ENGLISH_NAME(n.split("/")[1]);
            list.add(app);
        }
        // The adapter is built only for its effect on the entities.
        new HomeAppAdapter(c, list);
        return list;
    }

    @Test
    public void eachRowOfFiveCarriesItsOwnLongestNameInTheCurrentLanguage() {
        Context c = RuntimeEnvironment.getApplication();
        List<ServiceItemEntity> chinese = adapt(c);
        // Changing the language setting between the two adapters makes the second one measure
        // English names.
        PreferenceUtil.putString(c, "KEY_CURRENT_LAUNAGE", "English");
        List<ServiceItemEntity> english = adapt(c);
        for (int i = 0; i < NAMES.length; i++) {
            // i / 5 picks the row: i = 7 gives row 1, where 六六 and 七七 both have two characters and
            // the earlier one, 六六, is expected.
            assertEquals(new String[] {"二二二", "六六", "甲"}[i / 5], chinese.get(i).getMaxNameStr());
            assertEquals(new String[] {"Library", "Exams", "Jobs"}[i / 5], english.get(i).getMaxNameStr());
        }
    }

    @Test
    public void aRecycledCellKeepsNoEarlierIcon() {
        ServiceItemEntity app = new ServiceItemEntity();
        app.setaPP_ID("1001");
        app.setaPP_NAME("课表查询");
        app.setaPP_ENGLISH_NAME("Timetable");
        ServiceItemEntity more = new ServiceItemEntity();
        more.setaPP_ID("-100");
        more.setaPP_NAME("更多");
        more.setaPP_ENGLISH_NAME("More");
        HomeAppAdapter adapter = new HomeAppAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(app, more));
        // One view is made, then reused for both positions, as a list does with a recycled cell.
        View cell = adapter.getView(0, null, null);
        ImageView logo = cell.findViewById(R.id.item_logo);
        for (int i = 0; i < 2; i++) {
            logo.setImageDrawable(new ColorDrawable(Color.RED)); // as a remote icon left it
            adapter.getView(i, cell, null);
            // Whether the app is a normal one or the More entry with id -100, binding leaves no
            // drawable.
            assertNull(logo.getDrawable());
        }
    }
}
