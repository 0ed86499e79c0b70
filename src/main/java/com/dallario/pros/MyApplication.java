/*
 * Runs once per process before any activity starts, so Realm is ready and the shared typefaces are
 * set before any screen reads them.
 */
package com.dallario.pros;

import android.app.Application;
import android.graphics.Typeface;

import io.realm.Realm;

/**
 * Starts the local store and holds the typefaces every screen uses. They are the system's own
 * sans-serif faces; fa, the face of the icon labels, is the plain one.
 */
public class MyApplication extends Application {

    public static Typeface regular;
    public static Typeface medium;
    public static Typeface bold;
    public static Typeface fa;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before any Realm.getDefaultInstance call, and the activities make such calls.
        Realm.init(this);
        regular = Typeface.create("sans-serif", Typeface.NORMAL);
        medium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        bold = Typeface.create("sans-serif", Typeface.BOLD);
        fa = Typeface.DEFAULT;
    }
}
