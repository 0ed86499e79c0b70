/*
 * Sets one typeface on every text view under a container by walking its child views depth-first.
 */
package com.dallario.pros.utility;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Applies one typeface to every text view inside a container.
 */
public class FontManager {

    /**
     * Walks the whole tree below root, so text views in nested layouts are reached too.
     */
    public static void markAsAllTextContainer(ViewGroup root, Typeface typeface) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            // A ViewGroup is only descended into. Leaves that extend TextView, such as buttons and
            // edit fields, get the typeface.
            if (child instanceof ViewGroup) {
                markAsAllTextContainer((ViewGroup) child, typeface);
            } else if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
    }
}
