/* Stand-in for the Baidu map SDK (com.baidu.mapapi): no map engine here; written from the app's callers. */
package com.baidu.mapapi.map;

/** A change of the map's status; here only a new centre. */
public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
