/*
 * Called by OnlineVolleyCallRequest on the main thread, once for each successful request, with the
 * parsed response.
 */
package models;

import jsonparsing.JsonParser;

/** Receives each parsed API response. */
public interface FlickrPhotoInterface {

    void downloaded(JsonParser dataArray);
}
