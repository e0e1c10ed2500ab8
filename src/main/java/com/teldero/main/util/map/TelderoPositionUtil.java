/*
 * Converts positions between map datums with fixed closed-form formulas; no state is kept.
 * bd09_To_Gps84 chains two steps: first bd09_To_Gcj02, then gcj_To_Gps84.
 */
package com.teldero.main.util.map;

/**
 * Converts between the map datums: WGS-84 (GPS), GCJ-02 (China's offset datum) and BD-09
 * (Baidu's, offset again from GCJ-02).
 */
public class TelderoPositionUtil {

    private static final double PI = Math.PI;
    /**
     * Pi scaled by 3000/180, the factor inside the small sine and cosine corrections of
     * bd09_To_Gcj02.
     */
    private static final double X_PI = PI * 3000.0 / 180.0;
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /**
     * A Baidu (BD-09) position as WGS-84.
     */
    public static TelderoGps bd09_To_Gps84(double bdLat, double bdLon) {
        TelderoGps gcj02 = bd09_To_Gcj02(bdLat, bdLon);
        return gcj_To_Gps84(gcj02.getWgLat(), gcj02.getWgLon());
    }

    public static TelderoGps bd09_To_Gcj02(double bdLat, double bdLon) {
        // Removes the fixed shift, then treats (x, y) as a vector. It corrects its length z and
        // its angle theta, and rebuilds the latitude as z·sin and the longitude as z·cos.
        double x = bdLon - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new TelderoGps(z * Math.sin(theta), z * Math.cos(theta));
    }

    /**
     * GCJ-02 back to WGS-84 (one step of the inverse, accurate to a few metres). Outside China the
     * position is not offset.
     */
    public static TelderoGps gcj_To_Gps84(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new TelderoGps(lat, lon);
        }
        TelderoGps offset = transform(lat, lon);
        // Inverts by one reflection: transform shifts a WGS-84 point forward by some d. Applied to
        // the GCJ point, it gives roughly gcj + d, so 2·gcj − (gcj + d) = gcj − d. For example, a
        // latitude shift of +0.002 gives lat − 0.002.
        return new TelderoGps(lat * 2 - offset.getWgLat(), lon * 2 - offset.getWgLon());
    }

    /**
     * A rectangular bounding box in degrees, so some points outside China still count as inside.
     */
    private static boolean outOfChina(double lat, double lon) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /**
     * The GCJ-02 position of a WGS-84 one.
     */
    private static TelderoGps transform(double lat, double lon) {
        // The polynomial-and-sine offsets are computed around the centre point (lon 105, lat 35)
        // and come out in metres-like units. The lines below scale them to degrees.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Divides by the meridian radius of curvature at this latitude to turn the latitude offset
        // into degrees.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        // Divides by the parallel's radius, which shrinks with cos(latitude), so the same offset
        // is more degrees of longitude farther north.
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new TelderoGps(lat + dLat, lon + dLon);
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }
}
