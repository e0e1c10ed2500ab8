package com.teldero.main.util;

/**
 * The object the app's web views expose to their pages as "android"; it has no methods.
 */
public class TelderoExpJavaScriptInterface {
}
