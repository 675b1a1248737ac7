/*
 * Uploads a photo file to the segmentation endpoint with a blocking OkHttp call and returns the
 * response text.
 */
package com.evletor.sdk.aliyun.utils;

import com.fenvorix.xiuyan.base.Cons;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Client of the photo segmentation service; call it off the main thread. */
public class LoadingUtils {

    public static String onSegmentHDCommonImage(String path) {
        if (path == null) return null;
        // The system property xiuyan.segment_url overrides the default, which is Cons.BASE_URL
        // plus "segment/hd".
        String url = System.getProperty("xiuyan.segment_url", Cons.BASE_URL + "segment/hd");
        RequestBody body = RequestBody.create(new File(path), MediaType.parse("application/octet-stream"));
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            // Returns null for a non-2xx status, as it does for a null path or an I/O failure;
            // try-with-resources closes the response either way.
            return response.isSuccessful() ? response.body().string() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
