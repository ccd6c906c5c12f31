/*
 * Runs shared helpers under Robolectric: image metadata parsing and versioned image URLs, UTC
 * parsing of feed times with relative "time since" labels, and RecyclerItemClickListener turning a
 * tap into an adapter position. The click test builds a three-row list in a live activity and
 * dispatches a synthetic down/up pair.
 */
package com.telrozo.core.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrozo.core.AppHost;
import com.telrozo.core.ui.RecyclerItemClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    @Test
    public void versionedImageUrlsAreBuiltFromTheImageMetadata() {
        // Each comma-separated entry is name:id:version:extension, and the resulting map is keyed
        // by the name.
        ImageUtils.ImageMetaData small = ImageUtils.parseImageMetaDataList("team-logo-small:12:3:png,team-logo-large:12:4:png")
                .get("team-logo-small");
        assertEquals("12", small.imageId);
        assertEquals("3", small.version);
        // The URL is the base address, then versioned-images, the image name, the size, the
        // version and the id with its extension: team-logo-small, 48x48, 3, then 12.png.
        assertEquals("http://127.0.0.1:8790//versioned-images/team-logo-small/48x48/3/12.png",
                ImageUtils.createVersionedImageUrl(RuntimeEnvironment.getApplication(), small, "48x48"));
    }

    @Test
    public void feedTimesParseAsUtcAndShowTheTimeSince() {
        // The trailing Z makes the string parse as UTC, so the millisecond value does not depend
        // on the device's time zone.
        assertEquals(1797408000000L, DateUtils.parseStringToDate("2026-12-16T08:00:00Z").getTime());
        long now = System.currentTimeMillis();
        // Partial units are dropped: 2 h 1 min gives "2 hours", 90 s gives "1 min", and 23 days
        // (3.3 weeks) gives "3 weeks".
        assertEquals("2 hours ago", DateUtils.getTimeSince(new Date(now - 2 * 3600 * 1000L - 60000)));
        assertEquals("1 min ago", DateUtils.getTimeSince(new Date(now - 90 * 1000L)));
        assertEquals("3 weeks ago", DateUtils.getTimeSince(new Date(now - 23 * 24 * 3600 * 1000L)));
    }

    @Test
    public void clickListenerReportsTheTappedRowsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(list);
        // Lets layout run so the rows exist at their positions before the touch is dispatched.
        AppHost.idle();
        // A one-element array lets the lambda store the reported position.
        int[] tapped = {-1};
        list.addOnItemTouchListener(new RecyclerItemClickListener(list, (parent, view, position) -> tapped[0] = position));

        long time = SystemClock.uptimeMillis();
        // Rows are 100 px tall, so y = 150 falls in the second row (position 1); a down followed
        // by an up 50 ms later is a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 150, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10, 150, 0));

        assertEquals(1, tapped[0]);
    }
}
