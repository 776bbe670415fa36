package com.brivetia.bdlllsttr2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetia.bdlllsttr2.isAdsSetting.SetingAds;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import youtubeapi.YouTubeDataApiStub;

/**
 * The app's start under Robolectric, its host here; no test. It does the host's part: creates the
 * PicassoProvider that the manifest declares and points the API base setting at the YouTube Data
 * API stand-in serving the data file given as -Ddata (the playlist as -Dplaylist). Then it starts
 * the launcher activity that the manifest names and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Serves dataFile through the YouTube Data API stand-in, and points the app at it. */
    static YouTubeDataApiStub serve(String dataFile) throws Exception {
        YouTubeDataApiStub api = new YouTubeDataApiStub(dataFile);
        SetingAds.YOUTUBE_API = api.base;
        return api;
    }

    /** Starts the activity that the manifest names for the launcher, as a device would. */
    static Activity launch() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.brivetia.bdlllsttr2.com.squareup.picasso");
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class comes from the manifest, so the tests follow whichever activity it
        // names.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Idles the main looper, where Volley and the search answer, until done holds or 10 s pass. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs 1000 rounds of 10 ms, about 10 s. It returns quietly on time-out, so callers assert
        // after it.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The grid's row at position, made and bound by its adapter as the RecyclerView would. */
    static View row(RecyclerView grid, int position) {
        RecyclerView.Adapter adapter = grid.getAdapter();
        // The row's view type goes to createViewHolder, so a wrapping adapter's ad rows get ad
        // holders.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** What each row of the grid shows. */
    static List<String> rows(RecyclerView grid) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            rows.add(texts(row(grid, i)));
        }
        return rows;
    }

    /** The texts that view shows, in order. */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        List<String> texts = new ArrayList<>();
        // Only ViewGroups are searched. Children with no text are left out, so no empty parts
        // appear between separators.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        // Two TextViews "Ad" and "Sponsored" give "Ad | Sponsored". A view with no text gives "".
        return String.join(" | ", texts);
    }

    @Test
    public void start() throws Exception {
        YouTubeDataApiStub api = serve(System.getProperty("data"));
        // Without -Dplaylist, the setting keeps its current value.
        SetingAds.YOUTUBE_PLAYLISTS = System.getProperty("playlist", SetingAds.YOUTUBE_PLAYLISTS);
        Activity activity = launch();
        RecyclerView grid = activity.findViewById(R.id.recAll);
        waitFor(() -> grid.getAdapter() != null);
        System.out.println("== " + activity.getTitle());
        // The adapter can still be null after the wait if the load failed or never came. In that
        // case no rows print.
        if (grid.getAdapter() != null) {
            List<String> rows = rows(grid);
            for (int i = 0; i < rows.size(); i++) {
                System.out.println((i + 1) + ". " + rows.get(i));
            }
        }
        System.out.println("layAds: " + texts(activity.findViewById(R.id.layAds)));
        api.stop();
    }
}
