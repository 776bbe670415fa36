/*
 * Shows one video's detail page: cover image, title, description, a favorite toggle, and view and
 * like counts fetched from the YouTube Data API. All of it comes from static Utils fields
 * (POSITION, IMAGE1 to IMAGE3, TITLE, DESCRIPTION, LINK_VIDEO), which must be set before the
 * activity starts. The favorite icon's tag, "gray" or "red", holds the current state and drives
 * the click handler, while SharedPreference stores the favorites. play opens YoutubeActivity and
 * shows an interstitial through the adsConfig created in onCreate, and shareialog sends a
 * plain-text share.
 */
package com.brivetia.bdlllsttr2;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;
import com.brivetia.bdlllsttr2.config.SharedPreference;
import com.brivetia.bdlllsttr2.config.Utils;
import com.brivetia.bdlllsttr2.isAdsSetting.SetingAds;
import com.brivetia.bdlllsttr2.isAdsSetting.isAdsConfig;
import com.brivetia.bdlllsttr2.model.VideoYT;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailActivity extends AppCompatActivity  {
    /**
     * The views sit in static fields, so they point at the most recently created DetailActivity.
     */
    public static TextView txtTitle, txtDetail;
    public static ImageView imgCover;
    /**
     * Groups digits by thousands with the default locale's separator: a viewCount of "1234567"
     * shows as 1,234,567 where that separator is a comma.
     */
    private static final DecimalFormat sFormatter = new DecimalFormat("#,###,###");
    public static TextView txtView, txtCount;
    /**
     * Static and created in onCreate; checkFavoriteItem reads it, so that method needs onCreate to
     * have run first.
     */
    public static SharedPreference sharedPreference;

    public static ImageView cekfav;

    private isAdsConfig adsConfig;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw behind the status bar. 0x44000000
        // is ARGB black at alpha 0x44, about 27 percent, so the cover shows through a dark tint.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        getWindow().setStatusBarColor(0x44000000);

        setContentView(R.layout.activity_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_baseline_arrow_back_24));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        setTitle("");

        sharedPreference = new SharedPreference();

        cekfav = findViewById(R.id.imgFav2);
        imgCover = findViewById(R.id.imgCover);
        // The tag is the toggle's state: "gray" means not a favorite and "red" means favorite. The
        // check below overwrites this default.
        cekfav.setTag("gray");

        if (checkFavoriteItem(Utils.POSITION, this)) {
            cekfav.setBackground(getResources().getDrawable(R.drawable.ic_baseline_bookmark_24x));
            cekfav.setTag("red");
        } else {
            cekfav.setBackground(getResources().getDrawable(R.drawable.ic_baseline_bookmark_border_24));
            cekfav.setTag("gray");
        }


        cekfav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares without case, so any tag other than "gray" counts as favorite and a
                // click removes it. Each click updates storage, tag and icon together so the three
                // stay in step.
                if (cekfav.getTag().toString().equalsIgnoreCase("gray")) {
                    sharedPreference.addFavorite(DetailActivity.this, Utils.POSITION);
                    cekfav.setTag("red");
                    cekfav.setBackground(getResources().getDrawable(R.drawable.ic_baseline_bookmark_24x));
                } else {
                    sharedPreference.removeFavorite(DetailActivity.this, Utils.POSITION);
                    cekfav.setTag("gray");
                    cekfav.setBackground(getResources().getDrawable(R.drawable.ic_baseline_bookmark_border_24));
                }
            }
        });



        // The list keeps only the largest size that the playlist gives, so IMAGE2 and IMAGE3 are
        // tried when the sizes above them are missing: Uri.parse throws on a null URL. A download
        // that fails later does not trigger them.
        try {
            Picasso.get().load(Uri.parse(Utils.IMAGE1)).into(imgCover);
        } catch (Exception e) {
            try {
                Picasso.get().load(Uri.parse(Utils.IMAGE2)).into(imgCover);
            }catch (Exception ex){
                Picasso.get().load(Utils.IMAGE3).into(imgCover);
                ex.printStackTrace();
            }
            e.printStackTrace();

        }
        txtView = findViewById(R.id.txtView);
        txtCount = findViewById(R.id.txtCount);

        txtTitle = findViewById(R.id.txtTitleDetail);

        // set txt title
        txtTitle.setText(Utils.TITLE);


        txtDetail = findViewById(R.id.txtDetail);

        // set txt detail
        txtDetail.setText(Utils.DESCRIPTION);

        // Created here because play() later calls showInterst on this same object; loadInters runs
        // now, well before any tap can reach play().
        adsConfig = new isAdsConfig();
        adsConfig.loadInters(this,false);
        RelativeLayout mLayout = findViewById(R.id.layBanner);
        RelativeLayout nLayout = findViewById(R.id.layNative);
        adsConfig.callNative(this, nLayout, R.layout.max_big_native_non_stroke);

        requestQueue = Volley.newRequestQueue(this);
        // Counts are fetched only when a network is up; offline, txtView and txtCount keep their
        // layout text.
        if (checkConnectivity()) {
            loadUrlRecent();
        }

    }

    @Override
    protected void onDestroy() {
        // Stops this activity's own queue, the one created in onCreate.
        requestQueue.stop();
        super.onDestroy();
    }

    private boolean checkConnectivity() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
    }

    private void loadUrlRecent() {

        // Requests the statistics part for the single video ID in Utils.LINK_VIDEO; the first
        // entry of items holds viewCount and likeCount as decimal strings.
        String url = SetingAds.YOUTUBE_API + "videos?part=statistics&id=" + Utils.LINK_VIDEO + "&key=YOUR_YOUTUBE_API_KEY";

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("items");
                    // An empty items array makes getJSONObject(0) throw JSONException, caught
                    // below, so neither count is shown.
                    JSONObject position0 = jsonArray.getJSONObject(0);

                    JSONObject statistics = position0.getJSONObject("statistics");
                    String vCount = statistics.getString("viewCount");
                    // Both counts are read before either is shown, so a missing likeCount throws
                    // before setText and the view count stays unshown too.
                    String lCount = statistics.getString("likeCount");


                    // Parsed as long because view counts can pass the int limit of 2,147,483,647.
                    txtView.setText(sFormatter.format(Long.parseLong( vCount)));
                    txtCount.setText(sFormatter.format(Long.parseLong(lCount)));


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a toast; the counts keep their layout text.
                Toast.makeText(DetailActivity.this, "Error" + error.toString(), Toast.LENGTH_SHORT).show();
            }
        });

        //request
        requestQueue.add(stringRequest);
    }

    /**
     * Starts YoutubeActivity and then calls showInterst on the adsConfig from onCreate. The View
     * parameter is not used.
     */
    public void play(View view) {
        Intent intent = new Intent(getBaseContext(), YoutubeActivity.class);
        startActivity(intent);

        adsConfig.showInterst(this);


    }


    /**
     * Scans the stored favorites and returns true on the first match by VideoYT.equals; a null
     * list, an empty list or no match gives false. It reads the static sharedPreference, so
     * onCreate must have set that first.
     */
    public static boolean checkFavoriteItem(VideoYT checkFavoriteVideo,Activity activity) {
        boolean check = false;
        List<VideoYT> favorites = sharedPreference.getFavorites(activity);
        if (favorites != null) {
            for (VideoYT video : favorites) {
                if (video.equals(checkFavoriteVideo)) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }

    public void shareialog(View view) {

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The share text joins Utils.TITLE, the app name and a store listing link ending in
        // BuildConfig.APPLICATION_ID.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Free watch " + Utils.TITLE + " on application " + getString(R.string.app_name) + " https://play.google.com/store/apps/details?id="+BuildConfig.APPLICATION_ID);
        shareIntent.setType("text/plain");
        // Sent without a chooser wrapper, so the system decides how to pick among apps that accept
        // text/plain.
        startActivity(shareIntent);

    }

}
