/*
 * Picks a log tag on each call by walking the stack to the caller's class and reading its runtime
 * LocalLogTag annotation.
 */
package com.dotc.ll;

import android.util.Log;

/**
 * Writes to android.util.Log under the tag of the calling class: its LocalLogTag, that of its
 * outer class for a nested or anonymous one, or DEFAULT_TAG where there is none.
 */
public final class LocalLog {

    private static final String DEFAULT_TAG = "LocalLog";

    public static void d(String msg) {
        Log.d(callerTag(), msg);
    }

    public static void w(String msg) {
        Log.w(callerTag(), msg);
    }

    private static String callerTag() {
        // [0] is this method, [1] is d or w, [2] is their caller.
        String name = new Throwable().getStackTrace()[2].getClassName();
        // Strips the nested part, so com.x.Outer$1 becomes com.x.Outer, and the outer class's
        // annotation is read.
        int nested = name.indexOf('$');
        if (nested >= 0) {
            name = name.substring(0, nested);
        }
        try {
            // Loads the class without initializing it, so no static initializer runs; a class that
            // can't be loaded falls to DEFAULT_TAG.
            LocalLogTag tag = Class.forName(name, false, LocalLog.class.getClassLoader()).getAnnotation(LocalLogTag.class);
            if (tag != null) {
                return tag.value();
            }
        } catch (ClassNotFoundException e) {
        }
        return DEFAULT_TAG;
    }
}
