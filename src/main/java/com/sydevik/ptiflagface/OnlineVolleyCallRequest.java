/*
 * Queues one GET on the application's shared Volley queue, after swapping in the property's host
 * when it is set. Volley calls back on the main thread, where a success is parsed and passed to
 * the listener, which must be set by then.
 */
package com.sydevik.ptiflagface;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;

import jsonparsing.JsonParser;

import models.FlickrPhotoInterface;

/**
 * Sends one GET to the YouTube Data API and hands the parsed response to the listener. The system
 * property youtube.api.host, when set, takes the place of the API's host in the URL. Its tag is the
 * context.
 */
public class OnlineVolleyCallRequest {

    private FlickrPhotoInterface listener;

    public void setListener(FlickrPhotoInterface listener)
    {
        this.listener = listener;
    }

    public void makeStringRequest(Context context, String url)
    {
        String host = System.getProperty("youtube.api.host");
        final String Url = host == null ? url : url.replace("https://www.googleapis.com", host);
        StringRequest request = new StringRequest(Url,
                response -> listener.downloaded(new JsonParser(response)),
                error -> Log.e("OnlineVolleyCallRequest", "request failed: " + Url, error));
        request.setTag(context);
        ((AppController) context.getApplicationContext()).requestQueue.add(request);
    }
}
