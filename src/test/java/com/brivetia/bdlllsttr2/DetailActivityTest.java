/*
 * Tests the detail screen as the grid opens it. The tests cover the fields filled for the tapped
 * video with counts grouped by thousands, the native ad, the error toast and cover fallback when
 * details cannot load, the bookmark kept across openings, favorites matched by position, the Play
 * button's player and interstitial, and the Share text. openFromGrid taps a row on the launched
 * list screen and builds DetailActivity from the intent the tap recorded, so the screen gets its
 * video as it does in the app.
 */
package com.brivetia.bdlllsttr2;

import static com.brivetia.bdlllsttr2.AllVideoActivityTest.loadedGrid;
import static com.brivetia.bdlllsttr2.AppStart.launch;
import static com.brivetia.bdlllsttr2.AppStart.row;
import static com.brivetia.bdlllsttr2.AppStart.texts;
import static com.brivetia.bdlllsttr2.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.brivetia.bdlllsttr2.config.SharedPreference;
import com.brivetia.bdlllsttr2.config.Utils;
import com.brivetia.bdlllsttr2.model.VideoYT;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import youtubeapi.YouTubeDataApiStub;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    YouTubeDataApiStub api;

    @Before
    public void setUp() throws Exception {
        api = AllVideoActivityTest.sample();
    }

    /** Taps the play button on the grid's row at position and opens the screen that the tap starts. */
    static DetailActivity openFromGrid(int position) throws Exception {
        Activity activity = launch();
        row(loadedGrid(activity), position).findViewById(R.id.imgHover).performClick();
        // Robolectric records a started activity's intent instead of launching it, so the test
        // builds the next screen from that intent itself.
        return Robolectric.buildActivity(DetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    static Intent click(Activity activity, String button) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, button, View.FIND_VIEWS_WITH_TEXT);
        // The first view found with the given text is clicked, so the label must pick out the
        // intended button.
        views.get(0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheTappedVideoWithGroupedCounts() throws Exception {
        DetailActivity detail = openFromGrid(0);
        // The counts are filled after the screen opens. The text views are static fields, read
        // here without the activity instance.
        waitFor(() -> DetailActivity.txtView.length() > 0);
        assertEquals("Drawing with the pen tool", DetailActivity.txtTitle.getText().toString());
        assertEquals("Paths, anchors and handles.", DetailActivity.txtDetail.getText().toString());
        assertEquals("1,234,567", DetailActivity.txtView.getText().toString());
        assertEquals("8,910", DetailActivity.txtCount.getText().toString());
        assertEquals("Ad | Sponsored", texts(detail.findViewById(R.id.layNative)));

        // A missing video id makes the details request fail. With IMAGE1 and IMAGE2 null, IMAGE3
        // is the only cover left to load.
        Utils.LINK_VIDEO = "missing";
        Utils.IMAGE1 = Utils.IMAGE2 = null;
        Utils.IMAGE3 = api.base + "vi/cover.jpg";
        // Built without an intent, so the screen takes its video from the Utils fields just set.
        Robolectric.buildActivity(DetailActivity.class).setup();
        waitFor(() -> ShadowToast.getLatestToast() != null && api.requested.contains("/vi/cover.jpg"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
        assertTrue("the cover falls back to the high thumbnail", api.requested.contains("/vi/cover.jpg"));
    }

    @Test
    public void bookmarkTogglesAndIsKept() throws Exception {
        ImageView bookmark = openFromGrid(1).findViewById(R.id.imgFav2);
        bookmark.performClick();
        assertEquals("red", bookmark.getTag());
        // One tap switches the tag to "red" and the background to the ic_baseline_bookmark_24x
        // drawable.
        assertEquals(R.drawable.ic_baseline_bookmark_24x, shadowOf(bookmark.getBackground()).getCreatedFromResId());

        DetailActivity reopened = Robolectric.buildActivity(DetailActivity.class).setup().get();
        bookmark = reopened.findViewById(R.id.imgFav2);
        // A fresh screen without an intent still shows the bookmark, so the state is kept in
        // SharedPreference, not in the first screen.
        assertEquals("red", bookmark.getTag());
        bookmark.performClick();
        assertEquals("gray", bookmark.getTag());
        // Untoggling leaves an empty saved list, not null.
        assertTrue(new SharedPreference().getFavorites(reopened).isEmpty());
    }

    @Test
    public void favoritesMatchByPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreference preference = DetailActivity.sharedPreference = new SharedPreference();
        VideoYT video = new VideoYT();
        video.position = 2;
        // Before anything is saved, getFavorites returns null, and checkFavoriteItem answers
        // false.
        assertNull(preference.getFavorites(activity));
        assertFalse(DetailActivity.checkFavoriteItem(video, activity));

        preference.addFavorite(activity, video);
        VideoYT samePosition = new VideoYT();
        samePosition.position = 2;
        samePosition.title_video = "another title";
        // Only position decides a match: the same position with another title counts, while
        // position 3 does not.
        assertTrue(DetailActivity.checkFavoriteItem(samePosition, activity));
        samePosition.position = 3;
        assertFalse(DetailActivity.checkFavoriteItem(samePosition, activity));

        preference.removeFavorite(activity, video);
        assertTrue(preference.getFavorites(activity).isEmpty());
    }

    @Test
    public void playStartsThePlayerThenTheInterstitial() throws Exception {
        DetailActivity detail = openFromGrid(3);
        ShadowLog.clear();
        Intent play = click(detail, "Play");
        WebView webView = Robolectric.buildActivity(YoutubeActivity.class, play).setup().get().findViewById(R.id.webView);
        // Row 3 is "Text on a path", whose id vidText must end up in the player's embed URL.
        assertEquals("https://www.youtube.com/embed/vidText", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // Play must also show an interstitial, seen as a "shown" line under the UnityMediation
        // tag.
        assertTrue(ShadowLog.getLogsForTag("UnityMediation").stream().anyMatch(log -> log.msg.startsWith("shown")));
    }

    @Test
    public void shareSendsTheTitleAppNameAndStoreLink() throws Exception {
        Intent share = click(openFromGrid(4), "Share");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The text joins "Free watch", the title, "on application", the app name and the store
        // link built from the application id.
        assertEquals("Free watch Exporting for the web on application Playlist Videos "
                + "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
