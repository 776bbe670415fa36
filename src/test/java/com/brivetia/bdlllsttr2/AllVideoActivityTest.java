/*
 * Drives the app's list screen against the sample playlist. The tests cover row order and count,
 * the progress bar and title, the smaller thumbnail fallbacks, the title search and its reload,
 * the RANDOM_LIST orders, columns per MODE_LIST, and the load error and offline cases. The
 * playlist arrives asynchronously, so loadedGrid polls until the grid has an adapter. sample() and
 * loadedGrid are shared with the other test classes.
 */
package com.brivetia.bdlllsttr2;

import static com.brivetia.bdlllsttr2.AppStart.launch;
import static com.brivetia.bdlllsttr2.AppStart.rows;
import static com.brivetia.bdlllsttr2.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetia.bdlllsttr2.isAdsSetting.SetingAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import youtubeapi.YouTubeDataApiStub;

@RunWith(RobolectricTestRunner.class)
public class AllVideoActivityTest {

    /**
     * The sample file's titles in playlist order.
     */
    static final List<String> TITLES = Arrays.asList("Drawing with the pen tool", "Building shapes", "Colour swatches",
            "Text on a path", "Exporting for the web");

    YouTubeDataApiStub api;

    @Before
    public void setUp() throws Exception {
        api = sample();
    }

    /** Serves the sample playlist, whole and in its order, to a grid of mode "3"; returns the API stand-in. */
    static YouTubeDataApiStub sample() throws Exception {
        // Resets the playlist, mode, order and size settings that tests change, so each test
        // starts from a three-column grid of all five videos in file order.
        SetingAds.YOUTUBE_PLAYLISTS = "PLsample";
        SetingAds.MODE_LIST = "3";
        SetingAds.RANDOM_LIST = "1";
        SetingAds.MAX_VIDEO = 50;
        return AppStart.serve("stubs/youtube/sample-playlist.json");
    }

    static SearchView search(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        return (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
    }

    static RecyclerView loadedGrid(Activity activity) throws Exception {
        RecyclerView grid = activity.findViewById(R.id.recAll);
        // waitFor returns silently after its limit, so a grid with no adapter comes back, and the
        // row reads that follow fail instead.
        waitFor(() -> grid.getAdapter() != null);
        return grid;
    }

    @Test
    public void gridShowsThePlaylistInOrderAfterTheProgressBar() throws Exception {
        SetingAds.MAX_VIDEO = 4;
        Activity activity = launch();
        RecyclerView grid = loadedGrid(activity);
        assertEquals(TITLES.subList(0, 4), rows(grid));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar3).getVisibility());
        assertEquals("All Video", activity.getTitle().toString());
        // Rows 1 and 2 have no maxres thumbnail, so they load their standard and high ones.
        List<String> smaller = Arrays.asList("/vi/vidShapes/sddefault.jpg", "/vi/vidColors/hqdefault.jpg");
        // Thumbnails load after the rows are set, so the test waits for both paths before
        // asserting.
        waitFor(() -> api.requested.containsAll(smaller));
        assertTrue(api.requested.toString(), api.requested.containsAll(smaller));
    }

    @Test
    public void searchFiltersByTitleAndAnEmptyQueryReloads() throws Exception {
        Activity activity = launch();
        RecyclerView grid = loadedGrid(activity);
        SearchView searchView = search(activity);

        // Upper-case "SHAPES" still matches "Building shapes" because the filter lowercases both
        // sides; the result arrives through the main looper.
        searchView.setQuery("SHAPES", false);
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("Building shapes"), rows(grid));

        RecyclerView.Adapter filtered = grid.getAdapter();
        searchView.setQuery("", false);
        // An empty query replaces the adapter rather than filtering it, so the wait is on a
        // different adapter object, not on a row count.
        waitFor(() -> grid.getAdapter() != filtered);
        assertEquals(TITLES, rows(grid));

        // Typed before the list arrives (the first load fails), with two reloads in flight together.
        SetingAds.YOUTUBE_PLAYLISTS = "PLmissing";
        Activity early = launch();
        // The playlist is switched back only after launch, so the first load fails and only the
        // reloads fetch the sample list.
        SetingAds.YOUTUBE_PLAYLISTS = "PLsample";
        for (String query : new String[] {"S", "", "S", ""}) {
            search(early).setQuery(query, false);
        }
        RecyclerView earlyGrid = loadedGrid(early);
        RecyclerView.Adapter first = earlyGrid.getAdapter();
        // Waits for an adapter after the first, and that later one must show the whole list in
        // order.
        waitFor(() -> earlyGrid.getAdapter() != first);
        assertEquals(TITLES, rows(earlyGrid));
    }

    @Test
    public void orderColumnsAndErrors() throws Exception {
        SetingAds.RANDOM_LIST = "2";
        List<String> reversed = new ArrayList<>(TITLES);
        Collections.reverse(reversed);
        assertEquals(reversed, rows(loadedGrid(launch())));

        SetingAds.RANDOM_LIST = "3";
        List<String> shuffled = rows(loadedGrid(launch()));
        // The shuffled order varies, so only the members and the count are compared.
        assertTrue(shuffled.containsAll(TITLES) && shuffled.size() == TITLES.size());

        String[] modes = {"1", "2", "3", "other"};
        int[] columns = {1, 2, 3, 1};
        for (int i = 0; i < modes.length; i++) {
            SetingAds.MODE_LIST = modes[i];
            // The span count is read right after launch, without waiting for the playlist.
            RecyclerView grid = launch().findViewById(R.id.recAll);
            assertEquals(modes[i], columns[i], ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        }

        SetingAds.YOUTUBE_PLAYLISTS = "PLmissing";
        launch();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // A playlist that the API does not have ends in a toast whose text starts with "Error".
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));

        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network the screen must not load: it should have no adapter and a hidden
        // progress bar.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SetingAds.YOUTUBE_PLAYLISTS = "PLsample";
        Activity offline = launch();
        // There is no condition to poll, so a fixed sleep and one idle give any stray work the
        // chance to show up.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((RecyclerView) offline.findViewById(R.id.recAll)).getAdapter());
        assertEquals(View.GONE, offline.findViewById(R.id.progressBar3).getVisibility());
    }
}
