/*
 * Shows one video full-screen: a WebView with JavaScript enabled, which the embed player needs,
 * loads the embed page of the songData entry chosen by the POSITION extra.
 */
package com.sydevik.ptiflagface;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import jsonparsing.JsonParser;

/** Plays the video of the row tapped in VideoList: a WebView loads its YouTube embed page. */
public class VideoViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);

        // A missing extra gives 0, the first video; a position outside songData, including any
        // position when the list is empty, throws IndexOutOfBoundsException.
        int pos = getIntent().getIntExtra("POSITION", 0);
        JsonParser.Video video = ((AppController) getApplicationContext()).songData.get(pos);
        webView.loadUrl("https://www.youtube.com/embed/" + video.videoId);
    }
}
