package com.teldero.main.util;

import android.support.v4.content.FileProvider;

/**
 * The app's file provider (its authority is the application id): gives content:// URIs of the
 * app's files to the camera and the package installer, through FileProvider.getUriForFile.
 */
public class TelderoGenericFileProvider extends FileProvider {
}
