package com.teldero.main.util;

/**
 * The object the app's web views expose to their pages as "android". The first commit's code
 * calls none of its methods; the pages' calls are not known, so it offers none.
 */
public class TelderoExpJavaScriptInterface {
}
