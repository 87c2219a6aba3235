/*
 * Shared screen helpers: a connectivity check, and a font pass that walks a view tree and sets one
 * typeface on every TextView. The typeface is loaded from assets on first need and then cached in
 * a static field. setupView and bindHeaderName both go through applyFont, so whichever screen
 * comes first pays for the asset load and later ones reuse it.
 */
package com.garrara.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrara.R;

/**
 * Network check, and the HelveticaNeue font that rows, the drawer header and the details screen
 * are drawn in.
 */
public class AppUtils {

    /**
     * Loaded from assets on first use, since rows apply it on every bind.
     */
    private static Typeface font;

    /**
     * True only when there is an active network that is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager counts as offline instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not yet connected also gives false.
        return info != null && info.isConnected();
    }

    /**
     * Shows the app's name in the drawer header, in the app's font.
     */
    public static void bindHeaderName(Activity activity, TextView nameView) {
        nameView.setText(R.string.app_name);
        applyFont(activity, nameView);
    }

    /**
     * Sets the HelveticaNeue typeface on view and on every TextView below it.
     */
    public static void applyFont(Activity activity, View view) {
        if (view instanceof TextView) {
            // Created at most once while the field stays set; the Activity's assets are read only
            // for that first load.
            if (font == null) {
                font = Typeface.createFromAsset(activity.getAssets(), "HelveticaNeue.ttf");
            }
            ((TextView) view).setTypeface(font);
        } else if (view instanceof ViewGroup) {
            // Groups are walked depth-first, so TextViews nested in layouts are reached; views
            // that are neither are left unchanged.
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyFont(activity, group.getChildAt(i));
            }
        }
    }

    /**
     * Readies a newly inflated screen: its texts take the app's font.
     */
    public static void setupView(Activity activity, View view) {
        applyFont(activity, view);
    }
}
