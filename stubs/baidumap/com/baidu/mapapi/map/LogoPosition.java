/* Stand-in for the Baidu map SDK (com.baidu.mapapi): no map engine here; written from the app's callers. */
package com.baidu.mapapi.map;

public enum LogoPosition {
    logoPostionleftBottom, logoPostionleftTop, logoPostionCenterBottom, logoPostionCenterTop,
    logoPostionRightBottom, logoPostionRightTop
}
