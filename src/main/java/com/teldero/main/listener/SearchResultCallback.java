/*
 * Callback that receives a search result as a single token string.
 */
package com.teldero.main.listener;

public interface SearchResultCallback {
    void onSearchResult(String token);
}
