/*
 * Stateless static helpers; each takes the Context it needs, so any screen can call them without
 * setup.
 */
package com.lorvoza.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.util.Patterns;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Small helpers the screens share: fonts, the confirm dialog, the network check and toasts.
 */
public class CommonUtils {

    /**
     * Sets the typeface from assets/fonts/ + fontName + ".ttf".
     */
    public static void overrideTextBoldFonts(Context context, TextView textView, String fontName) {
        // The font file must exist in assets; for example fontName "Title" loads fonts/Title.ttf.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName + ".ttf"));
    }

    /**
     * A confirm dialog: its positive button tells the listener, its negative button only closes
     * it.
     */
    public static void AlertDialogSingleAction(Context context, String title, String message,
                                               final AlertDialogListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes itself after the tap; the listener only runs the
                        // caller's action.
                        listener.callBackOnClickPositive();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as offline; a
        // network that is known but not connected is offline too.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isEmailValid(String email) {
        // The whole string must match the platform email pattern; "" and "not-an-email" both fail.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
