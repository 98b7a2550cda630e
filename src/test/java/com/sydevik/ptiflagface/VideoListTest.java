/*
 * Checks the list screen against one local API server, started once before all tests with the
 * shipped data plus 220 generated videos. Each test launches VideoList for a category and reads
 * back either the adapter's items or the visible rows. Responses arrive in real time, so every
 * read waits through idleUntil. press counts a button as working only if the list's adapter object
 * is replaced.
 */
package com.sydevik.ptiflagface;

import static com.sydevik.ptiflagface.Start.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import java.nio.file.*;
import java.util.*;

import jsonparsing.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    @BeforeClass
    public static void serveShippedDataAndMorePages() throws Exception {
        List<String> lines = new ArrayList<>(Files.readAllLines(Paths.get("stubs/youtube/videos.txt")));
        for (int i = 0; i < 110; i++) {
            // These lines start with "-", so the videos belong to no playlist and are found only
            // by searches whose words all occur in their titles. The numbers give ordered ids l0
            // to l109 and r0 to r109.
            lines.add("- l" + i + " Love marriage in islam_urdu " + i);
            lines.add("- r" + i + " Akhri Ashra Ramadan " + i);
        }
        serve(Files.write(Files.createTempFile("videos", ".txt"), lines));
    }

    private static ActivityController<VideoList> launch(int position) {
        return Robolectric.buildActivity(VideoList.class, new Intent().putExtra("POSITION", position)).setup();
    }

    private static List<String> listed(VideoList activity) throws InterruptedException {
        ListView list = activity.findViewById(R.id.categories_gridview);
        // Reading the adapter rather than the rows also counts items that are off screen.
        idleUntil(() -> list.getAdapter() != null);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.add(((JsonParser.Video) list.getAdapter().getItem(i)).videoId);
        }
        return ids;
    }

    private static boolean press(VideoList activity, int button) throws InterruptedException {
        ListView list = activity.findViewById(R.id.categories_gridview);
        Object before = list.getAdapter();
        activity.findViewById(button).performClick();
        return idleUntil(() -> list.getAdapter() != before);
    }

    @Test
    public void startListsCategoryZeroSendsScreenViewAndPlaysATappedRow() throws Exception {
        VideoList activity = Robolectric.buildActivity(VideoList.class).setup().get();
        assertEquals(List.of("PTI Songs Naya Pakistan [thumbnail]", "PTI Songs Jalsa [thumbnail]"), rows(activity));
        // The Tracker here logs every screen view under this tag, and Robolectric clears the log
        // between tests, so get(0) is this launch's first screen view.
        assertEquals("screen view: VideoList Screen", ShadowLog.getLogsForTag("Tracker").get(0).msg);
        assertEquals("POSITION 1, CATPOS 0: https://www.youtube.com/embed/pti2", play(activity, 1));
    }

    @Test
    public void playlistCategoryListsItsVideosAndPosition17Nothing() throws Exception {
        assertEquals(List.of("c3a", "c3b"), listed(launch(3).get()));
        ListView list = launch(17).get().findViewById(R.id.categories_gridview);
        // Position 17 never gets an adapter within the 5 s wait.
        assertFalse(idleUntil(() -> list.getAdapter() != null));
    }

    @Test
    public void categoryOneShowsThreeChainedPagesOnce() throws Exception {
        List<String> ids = listed(launch(1).get());
        // 111 items, with index 49 holding l48, mean that one other match comes before l0 to l109
        // and that no item repeats across the pages.
        assertEquals(List.of(111, "l48", "l49", "l109"), List.of(ids.size(), ids.get(49), ids.get(50), ids.get(110)));
    }

    @Test
    public void nextAndPrevAppendTheFollowingAndPreviousPagesWhoseRowsPlay() throws Exception {
        VideoList activity = launch(2).get();
        listed(activity);
        assertTrue(press(activity, R.id.next_btn) && press(activity, R.id.next_btn));
        // Traced with pages of 50: offsets 0, 50 and 100 load 111 items, and the last page has no
        // next token, so the third press changes nothing. That page's prev token is 100-50=50, so
        // prev appends items 50 to 99 again, giving 161 items with r49 at both 50 and 111.
        assertFalse(press(activity, R.id.next_btn));
        assertTrue(press(activity, R.id.prev_btn));
        List<String> ids = listed(activity);
        assertEquals(List.of(161, "r49", "r99", "r49"), List.of(ids.size(), ids.get(50), ids.get(100), ids.get(111)));
        assertEquals("POSITION 50, CATPOS 2: https://www.youtube.com/embed/r49", play(activity, 50));
    }

    @Test
    public void rotatingWhileTheFirstPageLoadsListsItOnce() throws Exception {
        ActivityController<VideoList> screen = Robolectric.buildActivity(VideoList.class).create();
        Thread.sleep(1000); // the response arrives, undelivered
        // recreate destroys and rebuilds the screen while the response is still queued; getting
        // exactly pti1 and pti2 means the page is shown once, neither lost nor doubled.
        assertEquals(List.of("pti1", "pti2"), listed(screen.recreate().get()));
    }

    @Test
    public void bannerRunsWhileTheScreenIsInFront() {
        ActivityController<VideoList> screen = launch(0);
        AdView banner = screen.get().findViewById(R.id.adView);
        // launch runs through resume, so the banner's state reads resumed before any pause.
        assertEquals("resumed", banner.state);
        screen.pause();
        assertEquals("paused", banner.state);
        screen.stop().destroy();
        assertEquals("destroyed", banner.state);
    }
}
