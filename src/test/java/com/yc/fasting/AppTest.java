/*
 * Base class for the Robolectric tests. Before each test it resets EventBus and empties the
 * running-fast, record and water stores. Its static helpers start screens, advance the main
 * looper, click views and read texts, dialogs and toasts. The clicking helpers idle the looper
 * afterwards, so posted work has run by the time a test checks results.
 */
package com.yc.fasting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.fasting.entity.StartEntity;
import com.yc.fasting.ui.MainActivity;
import com.yc.fasting.util.DrinkWaterUtil;
import com.yc.fasting.util.RecordUtil;
import com.yc.fasting.util.StartUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Shared steps of the tests: the stores start empty, the app starts as MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * One hour in milliseconds, for start times such as now - 11 * HOUR.
     */
    static final long HOUR = 60 * 60 * 1000;

    @Before
    public void clearStores() throws Exception {
        // A new EventBus, so the screens of earlier tests get no events
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Setting the static field to null makes the next EventBus.getDefault call build a fresh
        // instance.
        bus.set(null, null);
        // An empty StartEntity has type 0, which marks no running fast or plan.
        StartUtil.save(new StartEntity());
        RecordUtil.saveAllRecord(new ArrayList<>());
        DrinkWaterUtil.save(new ArrayList<>());
    }

    static MainActivity startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** The activity that the app asked to start last, started. */
    static <T extends Activity> T openNext(Class<T> c) {
        // getNextStartedActivity removes the intent from the application's queue of started
        // activities, so each call uses up one intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return open(c, intent);
    }

    static void idle(long seconds) {
        // idleFor advances the paused main-looper clock and runs tasks as they fall due, which is
        // how countdown tests let seconds pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static void saveStart(int type, String name, long startDay, int fastingHour, int level) {
        StartEntity e = new StartEntity();
        e.type = type;
        e.name = name;
        e.startDay = startDay;
        e.fastingHour = fastingHour;
        e.level = level;
        StartUtil.save(e);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(0);
    }

    static void clickRow(Activity a, int recyclerId, int position) {
        RecyclerView rlv = a.findViewById(recyclerId);
        // The row must already be laid out, since findViewHolderForAdapterPosition returns null
        // for a row that is not.
        rlv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(0);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the view of the latest dialog by id. */
    static void clickDialog(int id) {
        dialog().findViewById(id).performClick();
        idle(0);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text shown under v, visible or not, joined. */
    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        // Unlike AppLauncher.collect, this ignores visibility and ends each text with '|', giving
        // strings such as "14-10|禁食14小时  用餐10小时|".
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }
}
