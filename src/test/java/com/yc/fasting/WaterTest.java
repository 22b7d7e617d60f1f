/*
 * Robolectric tests of water logging on the third tab and of its two stores: DrinkWaterUtil's
 * seven-day list and the water records in RecordUtil. water() builds a record of type 4 with the
 * millilitres kept in the hour field. One test uses reflection on ThreeFragment's private mData to
 * put the list in the state it has after the date changes.
 */
package com.yc.fasting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.yc.basis.utils.DataUtils;
import com.yc.basis.widget.CircularProgressView;
import com.yc.fasting.entity.RecordEntity;
import com.yc.fasting.ui.MainActivity;
import com.yc.fasting.ui.fragment.ThreeFragment;
import com.yc.fasting.util.DrinkWaterUtil;
import com.yc.fasting.util.RecordUtil;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

public class WaterTest extends AppTest {
    static RecordEntity water(String day, int ml) {
        RecordEntity e = new RecordEntity();
        e.type = 4;
        e.day = day;
        e.hour = ml;
        return e;
    }

    @Test
    public void eachTapAddsAGlassToToday() {
        MainActivity a = startApp();
        click(a, R.id.tv_main_three);
        click(a, R.id.tv_three_add);
        click(a, R.id.tv_three_add);
        assertEquals("400ml", text(a, R.id.tv_three_ml));
        assertEquals(20, ((CircularProgressView) a.findViewById(R.id.progress_view)).getProgress());
        assertEquals("又喝了200ml水咯。", toast());
        Vibrator vibrator = (Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE);
        assertArrayEquals(new long[]{100, 400, 100, 400}, shadowOf(vibrator).getPattern());
        // Today sits at index 6 of the seven days. RecordUtil holds a single water record for
        // today that carries the running total of 400, not one record per tap.
        List<RecordEntity> week = DrinkWaterUtil.get();
        assertEquals(7, week.size());
        assertEquals(400, week.get(6).hour);
        assertEquals(1, RecordUtil.getRecord().size());
        assertEquals(400, RecordUtil.getRecord().get(0).hour);
        a = startApp();
        assertEquals("400ml", text(a, R.id.tv_three_ml));
    }

    @Test
    public void aNewDayIsAppendedWhenTheListLacksToday() throws Exception {
        MainActivity a = startApp();
        ThreeFragment three = null;
        for (Object f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof ThreeFragment) three = (ThreeFragment) f;
        }
        Field field = ThreeFragment.class.getDeclaredField("mData");
        field.setAccessible(true);
        List<RecordEntity> mData = (List<RecordEntity>) field.get(three);
        // Removing index 6 leaves the list without today, as if the day had rolled over since the
        // tab was built.
        mData.remove(6);//日期已经变了
        click(a, R.id.tv_three_add);
        // The tap appends today again at index 6, starting from one glass of 200 ml rather than
        // adding to an older day.
        assertEquals(7, mData.size());
        assertEquals(200, mData.get(6).hour);
        assertEquals("200ml", text(a, R.id.tv_three_ml));
        assertEquals(DataUtils.timeToData(System.currentTimeMillis(), "yyyy-MM-dd"), DrinkWaterUtil.get().get(0).day);
    }

    @Test
    public void storesKeepSevenDaysAndOneWaterRecordADay() {
        // Eight consecutive days are saved, with ml equal to the day number. Only seven are kept,
        // and the oldest, 2026-01-01, is the one dropped.
        for (int i = 1; i <= 8; i++) DrinkWaterUtil.save(water("2026-01-0" + i, i));
        assertEquals(7, DrinkWaterUtil.get().size());
        assertEquals("2026-01-02", DrinkWaterUtil.get().get(0).day);
        // Two saves for the same day keep one record holding the later amount, 400, while another
        // day adds a second record.
        RecordUtil.saveWater(water("2026-01-01", 200));
        RecordUtil.saveWater(water("2026-01-01", 400));
        RecordUtil.saveWater(water("2026-01-02", 200));
        assertEquals(2, RecordUtil.getRecord().size());
        assertEquals(400, RecordUtil.getRecord().get(0).hour);
    }
}
