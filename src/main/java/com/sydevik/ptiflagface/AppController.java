/*
 * Builds, once per process, the state all screens share: a single Volley request queue, and an
 * ImageLoader over it that looks up decoded thumbnails in memory by URL before fetching them.
 * songData starts empty, and the adapter and VideoViewActivity read it by list position.
 */
package com.sydevik.ptiflagface;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import jsonparsing.JsonParser;

/** The application: songData holds the open category's videos; one Volley queue serves all. */
public class AppController extends Application {

    public ArrayList<JsonParser.Video> songData = new ArrayList<>();
    public RequestQueue requestQueue;
    public ImageLoader imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        requestQueue = Volley.newRequestQueue(this);
        // Because sizeOf is not overridden, the cache counts entries: it keeps up to 100 bitmaps
        // and evicts the least recently used one first.
        final LruCache<String, Bitmap> thumbnails = new LruCache<>(100);
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return thumbnails.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                thumbnails.put(url, bitmap);
            }
        });
    }
}
