/*
 * Holds one process-wide Volley request queue and one image loader, each created lazily on the
 * first request for it and returned as-is on later calls.
 */
package com.cylatro.lxb.util.web;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.cylatro.lxb.util.bitmap.BitmapCache;

/**
 *
 * 该类的作用：自己设置的一个单例模式
 */
public class VolleyQuery {
    private VolleyQuery() {

    }

    /**
     * Shared by both getters, so the image loader sends its requests through the same queue that
     * getQueue returns.
     */
    private static RequestQueue queue;
    private static ImageLoader imageLoader;

    //获取队列queue，没有时新建
    public static RequestQueue getQueue(Context context) {
        // The context is used only when the queue is first created; later calls ignore it.
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
            return queue;
        } else {
            return queue;
        }
    }

    //获取加载器loader，没有时新建
    public static ImageLoader getLoader(Context context) {
        if (imageLoader == null) {
            //如果队列为空，新建一个队列
            if(queue == null){
                queue = Volley.newRequestQueue(context);
            }
            imageLoader = new ImageLoader(queue, new BitmapCache());
            return imageLoader;
        } else {
            return imageLoader;
        }
    }
}
