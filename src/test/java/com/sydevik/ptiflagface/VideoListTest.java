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
            lines.add("- l" + i + " Love marriage in islam_urdu " + i);
            lines.add("- q" + i + " Lailatul Qadr ki fazeelat " + i);
        }
        serve(Files.write(Files.createTempFile("videos", ".txt"), lines));
    }

    private static ActivityController<VideoList> launch(int position) {
        return Robolectric.buildActivity(VideoList.class, new Intent().putExtra("POSITION", position)).setup();
    }

    private static List<String> listed(VideoList activity) throws InterruptedException {
        ListView list = activity.findViewById(R.id.categories_gridview);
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
        assertEquals("screen view: VideoList Screen", ShadowLog.getLogsForTag("Tracker").get(0).msg);
        assertEquals("POSITION 1, CATPOS 0: https://www.youtube.com/embed/pti2", play(activity, 1));
    }

    @Test
    public void playlistCategoryListsItsVideosAndPosition17Nothing() throws Exception {
        assertEquals(List.of("c3a", "c3b"), listed(launch(3).get()));
        ListView list = launch(17).get().findViewById(R.id.categories_gridview);
        assertFalse(idleUntil(() -> list.getAdapter() != null));
    }

    @Test
    public void categoryOneShowsThreeChainedPagesOnce() throws Exception {
        // 50 of the first query, then the second query's results 50..99 and 100..110, by the tokens
        List<String> ids = listed(launch(1).get());
        assertEquals(111, ids.size());
        assertEquals(List.of("l48", "q49", "q109"), List.of(ids.get(49), ids.get(50), ids.get(110)));
    }

    @Test
    public void nextAndPrevAppendThePagingPlaylistWhoseRowsPlay() throws Exception {
        VideoList activity = launch(3).get();
        listed(activity);
        assertTrue(press(activity, R.id.next_btn));
        assertTrue(press(activity, R.id.prev_btn));
        assertEquals(List.of("c3a", "c3b", "more3", "more3"), listed(activity));
        assertEquals("POSITION 2, CATPOS 3: https://www.youtube.com/embed/more3", play(activity, 2));
    }

    @Test
    public void bannerRunsWhileTheScreenIsInFront() {
        ActivityController<VideoList> screen = launch(0);
        AdView banner = screen.get().findViewById(R.id.adView);
        assertEquals("resumed", banner.state);
        screen.pause();
        assertEquals("paused", banner.state);
        screen.stop().destroy();
        assertEquals("destroyed", banner.state);
    }
}
