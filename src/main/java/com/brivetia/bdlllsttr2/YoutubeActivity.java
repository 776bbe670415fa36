/*
 * Plays the video whose id Utils.LINK_VIDEO holds by loading YouTube's embed page for that id into
 * the layout's WebView.
 */
package com.brivetia.bdlllsttr2;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.brivetia.bdlllsttr2.config.Utils;

/**
 * Plays Utils.LINK_VIDEO through YouTube's embed page.
 */
public class YoutubeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);

        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.youtube.com/embed/" + Utils.LINK_VIDEO);
    }
}
