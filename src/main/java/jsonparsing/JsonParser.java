/*
 * Parses the whole response in its constructor, filling items in response order and reading both
 * page tokens with optString, which gives an empty string when a token is absent. Any JSON error
 * is caught and logged, so a malformed response never throws; items keeps the videos parsed before
 * the error.
 */
package jsonparsing;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A parsed YouTube Data API response, of a search (the id is an object holding videoId) or of a
 * playlist (the video id is snippet.resourceId.videoId). nextPageToken is "" on the last page,
 * prevPageToken on the first.
 */
public class JsonParser {

    public ArrayList<Video> items = new ArrayList<>();
    public String nextPageToken = "", prevPageToken = "";

    public static class Video {
        public String videoId, title, thumbnail;
    }

    public JsonParser(String response)
    {
        try {
            JSONObject json = new JSONObject(response);
            nextPageToken = json.optString("nextPageToken");
            prevPageToken = json.optString("prevPageToken");
            JSONArray list = json.getJSONArray("items");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                JSONObject snippet = item.getJSONObject("snippet");
                // optJSONObject gives null when id is a string rather than an object, as in
                // playlist items, so the video id then comes from snippet.resourceId.
                JSONObject id = item.optJSONObject("id");
                Video video = new Video();
                video.videoId = (id != null ? id : snippet.getJSONObject("resourceId")).getString("videoId");
                video.title = snippet.getString("title");
                // Only the default thumbnail is read; an item without one throws and ends the
                // loop, and the earlier items are kept.
                video.thumbnail = snippet.getJSONObject("thumbnails").getJSONObject("default").getString("url");
                items.add(video);
            }
        } catch (JSONException e) {
            Log.e("JsonParser", "unreadable response", e);
        }
    }
}
