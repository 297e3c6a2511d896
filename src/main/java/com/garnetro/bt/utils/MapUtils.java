/*
 * Builds a route intent to the given point and starts it. It prefers Gaode's route-plan URI, then
 * Baidu's direction URI, then a plain geo: URI for any other app, and pins each map-app URI to its
 * package with setPackage. isInstalled decides which URI is built. resolveActivity then decides
 * whether the intent is started or a short toast is shown instead.
 */
package com.garnetro.bt.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import java.util.Map;

/**
 * Hands a destination to a map app for route guidance.
 */
public class MapUtils {

    private static final String GAODE_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";

    /**
     * Opens guidance to the point in map: gd_lat and gd_lng (Gaode coordinates) and destination,
     * its name. Gaode is used when installed, then Baidu, then any app that shows geo: links.
     */
    public static void switchMapToGuide(Context context, Map<String, String> map) {
        String lat = map.get("gd_lat");
        String lng = map.get("gd_lng");
        String name = map.get("destination");
        Intent intent;
        if (isInstalled(context, GAODE_PACKAGE)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng
                    + "&dname=" + Uri.encode(name) + "&dev=0&t=0"));
            intent.setPackage(GAODE_PACKAGE);
        } else if (isInstalled(context, BAIDU_PACKAGE)) {
            // coord_type=gcj02 tells Baidu the coordinates use the GCJ-02 system that the Gaode
            // coordinates are in.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?destination=latlng:" + lat + ","
                    + lng + "|name:" + Uri.encode(name) + "&coord_type=gcj02&mode=driving"));
            intent.setPackage(BAIDU_PACKAGE);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng
                    + "(" + Uri.encode(name) + ")"));
        }
        // Needed when context is not an Activity, because starting an activity from any other
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "请先安装地图应用", Toast.LENGTH_SHORT).show();
        }
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package the package manager does
            // not know.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
