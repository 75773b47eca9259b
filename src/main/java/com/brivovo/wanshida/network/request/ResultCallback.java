/*
 * Receives the raw response text of a request on the UI thread.
 */
package com.brivovo.wanshida.network.request;

/**
 * Result callback
 */
public interface ResultCallback {
    /**
     * The result is null when the fetch threw an error, so handlers should check for null before
     * parsing.
     */
    void onResult(String result);
}
