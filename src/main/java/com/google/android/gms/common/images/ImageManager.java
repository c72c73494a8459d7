/*
 * Holds state only, with no methods: per-instance context, handler, executor and raw maps, plus a
 * static lock and set shared by all instances.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.b.sd;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class ImageManager {

    /**
     * Static and final, so every instance shares this one monitor.
     */
    static final Object lock = new Object();


    Context       context;
    Handler       handler;
    ExecutorService executor;
    b loadTask;

    /**
     * Raw types, so keys and values go unchecked at compile time.
     */
    Map loadedImages;
    Map pendingLoads;
    Map imageRequests;


    sd   diskCache;


    static HashSet pendingUris = new HashSet<>();

}
