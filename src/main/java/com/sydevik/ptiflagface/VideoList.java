/*
 * Shows a list of videos for one category, chosen by the POSITION extra, by asking the YouTube
 * Data API for up to 50 search or playlist results. onCreate reads the category and sends the
 * first request through OnlineVolleyCallRequest, with this activity as listener. The response
 * comes back to downloaded, which appends the items to the songData list held on AppController,
 * records the page tokens and puts a new Flicker_Category_image_adapter on the list. openNext and
 * openPrev take a View so they can act as click handlers, and they reuse the stored tokens to
 * request neighbouring pages for the first four categories. A tapped row starts VideoViewActivity
 * with both the row and category index, and the ad calls are tied to the lifecycle methods.
 */
package com.sydevik.ptiflagface;

import adapters.Flicker_Category_image_adapter;

import ads.AnalyticSingaltonClass;
import ads.GoogleAds;
import ads.InterstitialAdSingleton;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import jsonparsing.JsonParser;

import models.FlickrPhotoInterface;

/**
 * Acts as both the network listener (downloaded) and the row click listener, so responses and taps
 * both land on this activity instance.
 */
public class VideoList extends AppCompatActivity implements FlickrPhotoInterface, AdapterView.OnItemClickListener{

    private AppController mControler;
    private ListView gvThumbnails;
    private ImageView nxtBtn, prevBtn;
    private RelativeLayout iconLayout;
    /**
     * Category index from the POSITION extra; it picks the request URL in openVideoList, openPrev
     * and openNext, and is passed to the adapter and to VideoViewActivity.
     */
    private int postion;

    private Flicker_Category_image_adapter madapter;
    /**** AD  ****/
    AdView adview;
    GoogleAds googleAds;
    /**************/
    boolean firsttym = true;
    /**
     * Tokens from the most recent response. Because they start as empty strings, the isEmpty
     * checks in downloaded and openNext can run before any response has arrived.
     */
    String nextPageToken="", prevPageToken="";
    Handler mHandler = new Handler();
    Runnable r;
    ActionBar acBar;
    /**
     * Number of follow-up page requests made for category 1. It is never reset, so the limit of
     * two covers the whole life of the activity.
     */
    int call = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);

        // init must run first, since the next line uses gvThumbnails and later steps use
        // mControler.
        init();

        gvThumbnails.setOnItemClickListener(this);



        // Defaults to 0, so an intent without the extra shows the first category.
        postion = getIntent().getIntExtra("POSITION", 0);
        openVideoList(postion);

        // The request was queued just above, and downloaded appends to songData. Results survive
        // only if the response arrives after this clear; here it also drops any items left from an
        // earlier visit to the screen.
        mControler.songData.clear();

        // googleAds is created only here, and onResume, onPause and onDestroy use it without a
        // null check, so this call must stay in onCreate.
        initializeAds();
        sendAnalyticsData();
    }

    /**
     * Builds the first-page URL for category pos and sends it. Positions 0 to 2 use the search
     * endpoint with a fixed query, and 3 to 16 list a fixed playlist, each asking for up to 50
     * items. Any other pos matches no case and sends nothing, so the list stays empty.
     */
    public void openVideoList(int pos)
    {
        // A new request object per call, with this activity as listener so the result reaches
        // downloaded.
        OnlineVolleyCallRequest onlineCall = new OnlineVolleyCallRequest();
        onlineCall.setListener(this);
        String Url ="" ;

        switch (pos)
        {
            case 0:
                Url = "https://www.googleapis.com/youtube/v3/search?part=snippet&maxResults=50&q=PTI+Songs&type" +
                        "=video&key=YOUR_YOUTUBE_API_KEY";
                onlineCall.makeStringRequest(this, Url);
                break;
            case 1:
                Url = "https://www.googleapis.com/youtube/v3/search?part=snippet&maxResults=50&q=Love+marriage+in+islam_urdu&type" +
                        "=video&key=YOUR_YOUTUBE_API_KEY";
                onlineCall.makeStringRequest(this, Url);
                break;
            case 2:
                Url = "https://www.googleapis.com/youtube/v3/search?part=snippet&maxResults=50&q=Akhri+Ashra+Ramadan&type" +
                        "=video&key=YOUR_YOUTUBE_API_KEY";
                onlineCall.makeStringRequest(this, Url);
                break;
            case 3:
                Url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&" +
                        "playlistId=PLEKtuRowisPMWqpCh8Ygx0tyoOU6SmC__&key=YOUR_YOUTUBE_API_KEY";
                onlineCall.makeStringRequest(this, Url);
                break;
            case 4:
                Url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&" +
                        "playlistId=PLb51JbbNP9zx8gaULa1ULkwSbfBP7IhAK&key=YOUR_YOUTUBE_API_KEY";
                onlineCall.makeStringRequest(this, Url);
                break;
            case 5:
                Url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&" +
                        "playlistId=PLdZH3wUMkgwO92DAQ8AqDev_ICBWp9xga&key=YOUR_YOUTUBE_API_KEY";
                onlineCall.makeStringRequest(this, Url);
                break;
            case 6:
                Url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&" +
                        "playlistId=PLCjOzAzwgxD6M5hpAskUll2qpAK6OTXP7&key=YOUR_YOUTUBE_API_KEY";
                onlineCall.makeStringRequest(this, Url);
                break;
            case 7:
                Url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&" +
                        "playlistId=PLOEMoQoKsNK8xPYNHSJASxqQMXjBOGjsT&key=YOUR_YOUTUBE_API_KEY";
                onlineCall.makeStringRequest(this, Url);
                break;
            case 8:
                Url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&" +
                        "playlistId=PLdfkOQewo-duHKlzRppz5AF1u0W7kkE5I&key=YOUR_YOUTUBE_API_KEY";
                onlineCall.makeStringRequest(this, Url);
                break;
            case 9:
                Url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&" +
                        "playlistId=PLHiq3owBhTxSC5sSUwJx9b6LYth2wLdb6&key=YOUR_YOUTUBE_API_KEY";
                onlineCall.makeStringRequest(this, Url);
                break;
            case 10:
                Url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&" +
                        "playlistId=PLdKPy2AYvFsiB115JC1mR1ZzpNzLhchX0&key=YOUR_YOUTUBE_API_KEY";
                onlineCall.makeStringRequest(this, Url);
                break;
            case 11:
                Url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&" +
                        "playlistId=PLib5_e92J931r7LlxyPBtUF50Y7RpK-3o&key=YOUR_YOUTUBE_API_KEY";
                onlineCall.makeStringRequest(this, Url);
                break;
            case 12:
                Url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&" +
                        "playlistId=PL48xwWPmik2TrJD7a0wgUcPMt3m437jcm&key=YOUR_YOUTUBE_API_KEY";
                onlineCall.makeStringRequest(this, Url);
                break;
            case 13:
                Url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&" +
                        "playlistId=PLZJVL7PU_BWi0zREKIetfoQYjnGP5pcA8&key=YOUR_YOUTUBE_API_KEY";
                onlineCall.makeStringRequest(this, Url);
                break;
            case 14:
                Url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&" +
                        "playlistId=PL3PaG4zcp_Cn6CLYMPlDUTffQesmVVg9L&key=YOUR_YOUTUBE_API_KEY";
                onlineCall.makeStringRequest(this, Url);
                break;
            case 15:
                Url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&" +
                        "playlistId=PL4ZiSo-twkE6Dl4oiRJua4AaqqQKPIdK0&key=YOUR_YOUTUBE_API_KEY";
                onlineCall.makeStringRequest(this, Url);
                break;
            case 16:
                Url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&" +
                        "playlistId=PLDmz6WsAKUhCjJP_9O9Ix81pO0s1xkYBX&key=YOUR_YOUTUBE_API_KEY";
                onlineCall.makeStringRequest(this, Url);
                break;
        }
    }

    public void init()
    {
        // The cast succeeds only if the application object is an AppController. Its songData and
        // requestQueue live on that object, so they outlast this activity.
        mControler = (AppController)getApplicationContext();
        // Despite the id, the view is a ListView. Its adapter is attached only in downloaded, so
        // the list shows nothing until a response arrives.
        gvThumbnails = findViewById(R.id.categories_gridview);
        prevBtn = findViewById(R.id.prev_btn);
        nxtBtn = findViewById(R.id.next_btn);
        iconLayout = findViewById(R.id.icon_layout);
    }

    /**
     * send analytics data
     */
    private void sendAnalyticsData(){

        // Reports this screen under the fixed name "VideoList Screen", once per onCreate.
        AnalyticSingaltonClass.getInstance(this).sendScreenAnalytics("VideoList Screen");
    }

    private void initializeAds() {

        adview = findViewById(R.id.adView);
        googleAds = new GoogleAds(this,adview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with stopAdsCall in onPause, so ad calls are started on every return to the
        // foreground.
        googleAds.startAdsCall();
    }

    @Override
    protected void onPause() {
        super.onPause();
        googleAds.stopAdsCall();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        googleAds.destroyAds();
        // cancelAll(this) removes requests from the shared queue whose tag is this activity.
        mControler.requestQueue.cancelAll(this);
    }

    @Override
    public void downloaded(JsonParser dataArray) {

        // Items are appended, never replaced, so every response adds to songData, including those
        // from openPrev and openNext. Example: category 1 with three full pages reaches 150 items
        // before the adapter is set.
        mControler.songData.addAll(dataArray.items);
        // Tokens are overwritten on each response, so openPrev and openNext always page from the
        // last page received.
        nextPageToken = dataArray.nextPageToken;
        prevPageToken = dataArray.prevPageToken;

        // Category 1 pulls two further result pages before showing the list
        if(postion == 1)
        {
            // call counts follow-up requests. Starting from 0, the first response asks for page 2
            // (call=1) and the second asks for page 3 (call=2). The third response, or a last page,
            // reaches the else branch, so category 1 shows up to three pages of 50 items.
            if(call < 2 && !nextPageToken.isEmpty()) {

                OnlineVolleyCallRequest onlineCall = new OnlineVolleyCallRequest();
                onlineCall.setListener(this);
                String Url = "";

                Url ="https://www.googleapis.com/youtube/v3/search?part=snippet&maxResults=50&q=Love+marriage+in+islam_urdu&type=video&key=" +
                        "YOUR_YOUTUBE_API_KEY&pageToken="+nextPageToken;

                onlineCall.makeStringRequest(this, Url);
                call ++;
            }
            else
            {
                madapter = new Flicker_Category_image_adapter(this, postion);
                gvThumbnails.setAdapter(madapter);
            }
        }
        else {
            // Each response builds a new adapter that replaces the old one, rather than updating
            // the existing one.
            madapter = new Flicker_Category_image_adapter(this, postion);
            gvThumbnails.setAdapter(madapter);
        }
    }

    /**
     * Requests the page before the last one received, for categories 0 to 3 only. Other positions
     * build the request object but send nothing. The page arrives in downloaded and is appended to
     * songData like any other response.
     */
    public void openPrev(View v)
    {
        OnlineVolleyCallRequest onlineCall = new OnlineVolleyCallRequest();
        onlineCall.setListener(this);
        String Url ="" ;

        switch (postion)
        {
            case 0:
                Url = "https://www.googleapis.com/youtube/v3/search?part=snippet&maxResults=50&q=PTI+Songs&type" +
                        "=video&key=YOUR_YOUTUBE_API_KEY&" +
                        "pageToken="+prevPageToken;
                onlineCall.makeStringRequest(this, Url);
                break;
            case 1:
                Url = "https://www.googleapis.com/youtube/v3/search?part=snippet&maxResults=50&q=Love+marriage+in+islam_urdu&type" +
                        "=video&key=YOUR_YOUTUBE_API_KEY&" +
                        "pageToken="+prevPageToken;
                onlineCall.makeStringRequest(this, Url);
                break;
            case 2:
                Url = "https://www.googleapis.com/youtube/v3/search?part=snippet&maxResults=50&q=Akhri+Ashra+Ramadan&type" +
                        "=video&key=YOUR_YOUTUBE_API_KEY&" +
                        "pageToken="+prevPageToken;
                onlineCall.makeStringRequest(this, Url);
                break;
            case 3:
                Url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&" +
                        "playlistId=PLEKtuRowisPMWqpCh8Ygx0tyoOU6SmC__&key=YOUR_YOUTUBE_API_KEY&" +
                        "pageToken="+prevPageToken;
                onlineCall.makeStringRequest(this, Url);
                break;
        }
    }

    /**
     * Requests the page after the last one received. The result goes through downloaded and is
     * added after the items already listed. For category 1, once call has reached 2, the response
     * goes straight to a new adapter.
     */
    public void openNext(View v)
    {
        OnlineVolleyCallRequest onlineCall = new OnlineVolleyCallRequest();
        onlineCall.setListener(this);
        String Url ="" ;

        // Only categories 0..3 page forward. For other positions this sends no request.
        // nextPageToken is the last response's; past the last page nothing is sent.
        if (nextPageToken.isEmpty()) return;
        switch (postion)
        {
            case 0:
                Url = "https://www.googleapis.com/youtube/v3/search?part=snippet&maxResults=50&q=PTI+Songs&type" +
                        "=video&key=YOUR_YOUTUBE_API_KEY&" +
                        "pageToken="+nextPageToken;
                onlineCall.makeStringRequest(this, Url);
                break;
            case 1:
                Url = "https://www.googleapis.com/youtube/v3/search?part=snippet&maxResults=50&q=Love+marriage+in+islam_urdu&type" +
                        "=video&key=YOUR_YOUTUBE_API_KEY&" +
                        "pageToken="+nextPageToken;
                onlineCall.makeStringRequest(this, Url);
                break;
            case 2:
                Url = "https://www.googleapis.com/youtube/v3/search?part=snippet&maxResults=50&q=Akhri+Ashra+Ramadan&type" +
                        "=video&key=YOUR_YOUTUBE_API_KEY&" +
                        "pageToken="+nextPageToken;
                onlineCall.makeStringRequest(this, Url);
                break;
            case 3:
                Url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&maxResults=50&" +
                        "playlistId=PLEKtuRowisPMWqpCh8Ygx0tyoOU6SmC__&key=YOUR_YOUTUBE_API_KEY&" +
                        "pageToken="+nextPageToken;
                onlineCall.makeStringRequest(this, Url);
                break;
        }


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int pos, long id) {

        // Passes the tapped row index as POSITION and the current category as CATPOS.
        final Intent video = new Intent(this, VideoViewActivity.class);
        video.putExtra("POSITION", pos);
        video.putExtra("CATPOS", postion);
        startActivity(video);


        // Called after startActivity, so the player screen is already launching when the
        // interstitial is requested.
        InterstitialAdSingleton.getInstance(this).showInterstitial();
    }

}
