/* Stand-in for the Baidu map SDK (com.baidu.mapapi): no map engine here; written from the app's callers. */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
