/*
 * Swaps MoreAdapter and VideoAdapter in for the list screen's own grid adapter, then reads the
 * rows they show and taps their views. A MoreAdapter tap must start ACTION_VIEW with the card's
 * URL. VideoAdapter must stop at MAX_LAST_UPLOAD rows, and on a tap it must set Utils.LINK_VIDEO
 * and Utils.POSITION before starting DetailActivity.
 */
package com.brivetia.bdlllsttr2;

import static com.brivetia.bdlllsttr2.AllVideoActivityTest.loadedGrid;
import static com.brivetia.bdlllsttr2.AppStart.launch;
import static com.brivetia.bdlllsttr2.AppStart.row;
import static com.brivetia.bdlllsttr2.AppStart.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetia.bdlllsttr2.adapter.MoreAdapter;
import com.brivetia.bdlllsttr2.adapter.VideoAdapter;
import com.brivetia.bdlllsttr2.config.Utils;
import com.brivetia.bdlllsttr2.isAdsSetting.SetingAds;
import com.brivetia.bdlllsttr2.model.MoreApp;
import com.brivetia.bdlllsttr2.model.VideoYT;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import youtubeapi.YouTubeDataApiStub;

/** The adapters that callers hand a list, each on the grid of the app's list screen. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    YouTubeDataApiStub api;
    Activity activity;
    RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        api = AllVideoActivityTest.sample();
        activity = launch();
        // Waiting for the screen's own adapter first means the adapter a test sets comes after it.
        grid = loadedGrid(activity);
    }

    @Test
    public void moreAdapterShowsCardsThatOpenTheirUrl() {
        // The images are served from the same base as the playlist; each card's URL is its fourth
        // argument.
        grid.setAdapter(new MoreAdapter(Arrays.asList(new MoreApp(1, "Sketch pad", api.base + "a.png", "market://details?id=a"),
                new MoreApp(2, "Colour wheel", api.base + "b.png", "https://example.com/wheel")), activity));
        assertEquals(Arrays.asList("Sketch pad", "Colour wheel"), rows(grid));

        // Row 1 is the second card, so its https URL is expected as the started intent's data.
        row(grid, 1).findViewById(R.id.cd_more).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/wheel", intent.getDataString());
    }

    @Test
    public void videoAdapterShowsAtMostMaxLastUploadRowsThatOpenTheDetail() {
        ArrayList<VideoYT> videos = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            VideoYT video = new VideoYT();
            video.position = i;
            video.title_video = "Upload " + i;
            video.url_video = "upload" + i;
            videos.add(video);
        }
        // With a cap of 3, the five videos show as rows 0 to 2 only.
        SetingAds.MAX_LAST_UPLOAD = 3;
        grid.setAdapter(new VideoAdapter(videos, activity));
        assertEquals(Arrays.asList("Upload 0", "Upload 1", "Upload 2"), rows(grid));

        row(grid, 1).findViewById(R.id.video_thumbnail).performClick();
        assertEquals("upload1", Utils.LINK_VIDEO);
        // POSITION holds the tapped VideoYT itself, here the second of the list.
        assertEquals(videos.get(1), Utils.POSITION);
        assertEquals(DetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
