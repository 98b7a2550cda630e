/*
 * Builds VideoList with the POSITION extra from -Dposition and prints each visible row once the
 * rows and their thumbnails have loaded. With -Drow it taps that row and reports what the player
 * screen received. VideoListTest shares these helpers by static import. serve must run before the
 * activity is built, because the request code reads the host property each time it builds a
 * request.
 */
package com.sydevik.ptiflagface;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import youtube.YouTubeApi;

/**
 * The host's part of a start: Robolectric launches VideoList as the launcher does, against the API
 * replacement (-Dyoutube.api.host, else one started here), and prints what the list shows.
 * -Dposition gives the POSITION extra, -Drow taps a row.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        if (System.getProperty("youtube.api.host") == null) {
            serve(Paths.get("stubs/youtube/videos.txt"));
        }
        Intent intent = new Intent();
        // Integer.getInteger reads the system property, so -Dposition=3 gives 3; an absent or
        // non-numeric value gives null, and then no extra is added.
        if (Integer.getInteger("position") != null) {
            intent.putExtra("POSITION", Integer.getInteger("position"));
        }
        VideoList activity = Robolectric.buildActivity(VideoList.class, intent).setup().get();
        rows(activity).forEach(System.out::println);
        if (Integer.getInteger("row") != null) {
            System.out.println("Row " + Integer.getInteger("row") + " opens VideoViewActivity with " + play(activity, Integer.getInteger("row")));
        }
    }

    static void serve(Path data) throws Exception {
        System.setProperty("youtube.api.host", "http://localhost:" + YouTubeApi.start(0, data).getAddress().getPort());
    }

    /** The rows on screen: each one's title and whether its thumbnail loaded. */
    static List<String> rows(VideoList activity) throws InterruptedException {
        ListView list = activity.findViewById(R.id.categories_gridview);
        List<String> rows = new ArrayList<>();
        // The rows are rebuilt on every poll, since list children and their bitmaps appear over
        // several looper passes.
        idleUntil(() -> {
            rows.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                Drawable thumbnail = ((ImageView) list.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable();
                rows.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText()
                        + (thumbnail != null && thumbnail.getIntrinsicWidth() > 0 ? " [thumbnail]" : " [no thumbnail]"));
            }
            // On timeout idleUntil returns false, and the rows from the last poll are returned
            // anyway.
            return !rows.isEmpty() && !rows.toString().contains("no thumbnail");
        });
        return rows;
    }

    /** Taps the row: what VideoViewActivity gets and loads. */
    static String play(VideoList activity, int row) {
        ((ListView) activity.findViewById(R.id.categories_gridview)).performItemClick(null, row, row);
        // Robolectric records the started Intent instead of launching it, so the player screen is
        // built here from that Intent.
        Intent video = shadowOf(activity).getNextStartedActivity();
        // The WebView is the content frame's only child, since VideoViewActivity sets it as its
        // whole content view.
        WebView page = (WebView) ((ViewGroup) Robolectric.buildActivity(VideoViewActivity.class, video).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        return "POSITION " + video.getIntExtra("POSITION", -1) + ", CATPOS " + video.getIntExtra("CATPOS", -1)
                + ": " + shadowOf(page).getLastLoadedUrl();
    }

    /** Runs the main looper until the condition holds, for 5 s at most. */
    static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is real time. The 10 ms sleep lets Volley's worker threads finish between
        // passes, and each idleFor advances the paused main looper by 100 ms, running due tasks
        // such as Volley deliveries.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }
}
