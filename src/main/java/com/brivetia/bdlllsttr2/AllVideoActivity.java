/*
 * Shows a grid of videos from one YouTube playlist, fetched from the YouTube Data API with Volley,
 * plus a banner or native ad chosen by SetingAds.MODE_LIST. onCreate sets the column count and
 * creates the request queue, then starts loadUrlRecent only when a network is up. The response
 * turns each playlist item into a VideoYT and builds a fresh AllVideoAdapter, which list modes "1"
 * and "2" wrap in an AdmobAdapter. The search box filters that adapter, clearing it starts a new
 * network load, and onDestroy stops the queue.
 */
package com.brivetia.bdlllsttr2;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.brivetia.bdlllsttr2.adapter.AdmobAdapter;
import com.brivetia.bdlllsttr2.adapter.AllVideoAdapter;
import com.brivetia.bdlllsttr2.isAdsSetting.SetingAds;
import com.brivetia.bdlllsttr2.isAdsSetting.isAdsConfig;
import com.brivetia.bdlllsttr2.model.VideoYT;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllVideoActivity extends AppCompatActivity {

    /**
     * Each response assigns a fresh list here and builds a new adapter from it, so answers to
     * reloads in flight together don't add to one list.
     */
    public static ArrayList<VideoYT> videoLists;

    // Views
    private ProgressBar mProgressBar;
    private RecyclerView recycVid;
    /**
     * Null until the first response has been parsed, which is why the search listener checks it
     * before filtering.
     */
    private AllVideoAdapter adapter;
    /**
     * Created for this activity in onCreate and stopped in onDestroy; every load goes through it.
     */
    private RequestQueue requestQueue;

    private isAdsConfig adsConfig;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_video);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_baseline_arrow_back_24c));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        setTitle("All Video");
        // Init  Views
        mProgressBar = findViewById(R.id.progressBar3);


        recycVid = findViewById(R.id.recAll);
        recycVid.setHasFixedSize(true);

        // MODE_LIST sets the column count: "1", "2" or "3" give that many columns, and any other
        // value falls back to one. The same value later chooses the ad layout here and in the
        // response handler.
        switch (SetingAds.MODE_LIST) {
            case "1":
                recycVid.setLayoutManager(new GridLayoutManager(this, 1));
                break;
            case "2":
                recycVid.setLayoutManager(new GridLayoutManager(this, 2));
                break;
            case "3":
                recycVid.setLayoutManager(new GridLayoutManager(this, 3));
                break;
            default:
                recycVid.setLayoutManager(new GridLayoutManager(this, 1));
                break;
        }

        // Starts empty; until a response arrives no adapter is attached, so the grid shows
        // nothing.
        videoLists = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(this);

        // With no connected network no request is made and nothing tells the user, so the grid
        // stays empty and the progress bar never appears.
        if (checkConnectivity()) {
            loadUrlRecent();
        }

        RelativeLayout mLayout = findViewById(R.id.layAds);
        adsConfig = new isAdsConfig();
        // Mode "3" puts a small native ad into layAds, and every other mode, unknown values
        // included, gets a banner there. Modes "1" and "2" also get native ads inside the list
        // through the response handler.
        if (SetingAds.MODE_LIST.equals("3")) {
            adsConfig.callNative(this,mLayout,R.layout.max_small_native);
        }else {
            adsConfig.showBanner(this, mLayout);
        }

    }

    /**
     * True only when an active network exists and reports both connected and available; a null
     * NetworkInfo gives false.
     */
    private boolean checkConnectivity() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
    }

    private void loadUrlRecent() {

        // Both the success and the error listener hide this as their first step, so it disappears
        // even when parsing later fails.
        mProgressBar.setVisibility(View.VISIBLE);

        // Asks the playlistItems endpoint for the snippet part only, capped at SetingAds.MAX_VIDEO
        // items; each entry's snippet carries title, description, thumbnails, position and
        // resourceId.videoId.
        String url = SetingAds.YOUTUBE_API + "playlistItems?part=snippet&maxResults=" + SetingAds.MAX_VIDEO + "&playlistId=" + SetingAds.YOUTUBE_PLAYLISTS + "&key=YOUR_YOUTUBE_API_KEY";

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mProgressBar.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("items");
                    videoLists = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);

                        VideoYT videoYT = new VideoYT();

                        JSONObject snippet = item.getJSONObject("snippet");
                        videoYT.title_video = snippet.getString("title");
                        videoYT.description_video = snippet.getString("description");
                        // Tries thumbnail sizes from largest down: maxres, then standard, then
                        // high. Only the first one found is stored, so each VideoYT gets just one
                        // of image_video_max, image_video_standard and image_video_high. If all
                        // three are missing, the JSONException from the high lookup escapes both
                        // inner catches and ends the whole parse at the outer catch.
                        try {
                            videoYT.image_video_max = snippet.getJSONObject("thumbnails").getJSONObject("maxres").getString("url");
                        }catch (Exception e){

                            try {
                                videoYT.image_video_standard = snippet.getJSONObject("thumbnails").getJSONObject("standard").getString("url");
                            }catch (Exception ex){
                                videoYT.image_video_high = snippet.getJSONObject("thumbnails").getJSONObject("high").getString("url");
                                ex.printStackTrace();
                            }
                            e.printStackTrace();
                        }
                        // position and videoId are required too: a missing one throws
                        // JSONException, which skips the rest of the loop, leaves videoLists
                        // holding only the items parsed so far and keeps the previous adapter on
                        // screen.
                        videoYT.position = snippet.getInt("position");
                        JSONObject resourceId = snippet.getJSONObject("resourceId");
                        videoYT.url_video = resourceId.getString("videoId");
                        videoLists.add(videoYT);
                        }

                    // The plain adapter is set first; in modes "1" and "2" an AdmobAdapter built
                    // around it with interval SetingAds.INTERVAL_FOR_NATIVE replaces it. The field
                    // keeps the plain adapter so search can still reach its filter.
                    adapter = new AllVideoAdapter(videoLists, AllVideoActivity.this);
                    recycVid.setAdapter(adapter);


                    if (SetingAds.MODE_LIST.equals("1")){
                        AdmobAdapter adMobAdapter = AdmobAdapter.Builder.with("YOUR_ADMOB_NATIVE_AD_UNIT_ID", adapter, "small").adItemInterval(SetingAds.INTERVAL_FOR_NATIVE).build();
                        recycVid.setAdapter(adMobAdapter);
                    }else if(SetingAds.MODE_LIST.equals("2")){
                        AdmobAdapter adMobAdapter = AdmobAdapter.Builder.with("YOUR_ADMOB_NATIVE_AD_UNIT_ID", adapter, "small").adItemInterval(SetingAds.INTERVAL_FOR_NATIVE).build();
                        recycVid.setAdapter(adMobAdapter);
                    }

                    // RANDOM_LIST "2" reverses and "3" shuffles videoLists in place; any other
                    // value keeps playlist order. This runs after the adapter was built from the
                    // same list object.
                    if (SetingAds.RANDOM_LIST.equals("2")){
                        Collections.reverse(videoLists);
                    }else  if (SetingAds.RANDOM_LIST.equals("3")){
                        Collections.shuffle(videoLists);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressBar.setVisibility(View.GONE);
                // Shows the Volley error's string form in a short toast; the grid keeps whatever
                // it showed before.
                Toast.makeText(AllVideoActivity.this, "Error" + error.toString(), Toast.LENGTH_SHORT).show();
            }
        });

        //request
        requestQueue.add(stringRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // The search item opens as soon as the menu is built, so the field is ready without a tap.
        searchItem.expandActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submitted query reloads the whole playlist from the network rather than
                // filtering. A non-empty one filters the current adapter and is ignored while no
                // response has produced an adapter yet.
                if (query.length() == 0) {
                    videoLists = new ArrayList<>();
                    if (checkConnectivity()) {
                        loadUrlRecent();
                    }
                } else if (adapter != null) {
                    adapter.getFilter().filter(query);
                }

                // Returning false lets SearchView carry out its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the text, even by deleting the last character, starts a new network
                // request every time; typing only filters locally.
                if (newText.length() == 0) {
                    videoLists = new ArrayList<>();
                    if (checkConnectivity()) {
                        loadUrlRecent();
                    }
                } else if (adapter != null) {
                    adapter.getFilter().filter(newText);
                }

                return false;
            }
        });

        return true;
    }

    /**
     * The body is empty and super is not called, so the system Back action does nothing here; the
     * toolbar arrow, which calls finish(), is the way out.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers before teardown; the queue was made for this activity
        // alone in onCreate.
        requestQueue.stop();
        super.onDestroy();
    }
}
