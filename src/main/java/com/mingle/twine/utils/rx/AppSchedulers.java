/*
 * Names the two schedulers TwineApi uses: the Rx io pool for work and the Android main thread for
 * results; TestSupport swaps both through the plugin hooks.
 */
package com.mingle.twine.utils.rx;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppSchedulers {

    public static Scheduler background() {
        return Schedulers.io();
    }

    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }
}
