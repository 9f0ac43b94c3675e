/*
 * Builds image URLs by appending an x-oss-process query that requests a resize, a circle crop or
 * rounded corners. Arguments are inserted verbatim, and each query begins with '?'.
 */
package com.telrotia.jinwanlicai.util;

public class ImageUrls {
    public ImageUrls() {
        super();
    }

    /**
     * Example: resizeUrl(u, M, 100, 200) yields u + "?x-oss-process=image/resize,M,h_100,w_200".
     */
    public static String resizeUrl(String url, String mode, int h, int w) {
        StringBuilder sb = new StringBuilder(url);
        sb.append("?x-oss-process=image/resize,").append(mode).append(",h_").append(h).
                append(",w_").append(w);
        return sb.toString();
    }

    public static String circleUrl(String url, int r) {
        StringBuilder sb = new StringBuilder(url);
        sb.append("?x-oss-process=image/circle,r_").append(r);
        return sb.toString();
    }

    public static String resizeCircleUrl(String url, String mode, int h, int w, int r) {
        StringBuilder sb = new StringBuilder(url);
        // Resize and circle are chained with '/' inside one parameter value, with the resize step
        // listed first.
        sb.append("?x-oss-process=image/resize,").append(mode).append(",h_").append(h).
                append(",w_").append(w).append("/circle,r_").append(r);
        return sb.toString();
    }

    public static String roundedCornersUrl(String url, int r) {
        StringBuilder sb = new StringBuilder(url);
        sb.append("?x-oss-process=image/rounded-corners,r_").append(r);
        return sb.toString();
    }
}
