/*
 * Runs once per process before any screen: it records itself as the static instance that screens
 * reach through getInstance and loads the bundled reactions data with Gson. Session and
 * study-option fields are public fields that screens change directly. saveState writes all eleven
 * to the shared preferences file and restoreState reads them back with defaults, so the two key
 * lists must match. isAppLock and convertPassMd5 are static helpers built on that state.
 */
package com.lorvoza.helper;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorvoza.model.SOData;
import com.lorvoza.utils.PreferenceConnector;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The application: holds the login, the study options and the reactions data that the screens
 * share, and keeps the login and study options in preferences across starts.
 */
public class LorvoZaApp extends Application {
    /**
     * Null until onCreate runs; getInstance and isAppLock need the Application to have been
     * created first.
     */
    private static LorvoZaApp instance;

    public String username = "";
    public String password = "";
    public boolean isLoggedIn;
    /**
     * Set from the login status; 2 means full access for isAppLock, and any other value, including
     * 0 after sign-out, means locked.
     */
    public int membershipType;
    public String subscriptionEndDate = "";

    public boolean randomizeHidden, reactantAHidden, reactantBHidden, productHidden,
            reactionNameHidden, viewOnlyNew;

    public SOData soData;

    public static LorvoZaApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // try-with-resources closes the reader whether or not parsing succeeds.
        try (Reader reader = new InputStreamReader(getAssets().open("reactions.json"), "UTF-8")) {
            soData = new Gson().fromJson(reader, SOData.class);
        } catch (IOException e) {
            // Throwing here stops the app at start instead of letting screens run with a null
            // soData.
            throw new IllegalStateException("reactions.json cannot be read", e);
        }
    }

    public void saveState() {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after sees the new values.
        PreferenceConnector.getPreferences(this).edit()
                .putString("username", username)
                .putString("password", password)
                .putBoolean("isLoggedIn", isLoggedIn)
                .putInt("membershipType", membershipType)
                .putString("subscriptionEndDate", subscriptionEndDate)
                .putBoolean("randomizeHidden", randomizeHidden)
                .putBoolean("reactantAHidden", reactantAHidden)
                .putBoolean("reactantBHidden", reactantBHidden)
                .putBoolean("productHidden", productHidden)
                .putBoolean("reactionNameHidden", reactionNameHidden)
                .putBoolean("viewOnlyNew", viewOnlyNew)
                .apply();
    }

    public void restoreState() {
        SharedPreferences preferences = PreferenceConnector.getPreferences(this);
        // Each missing key falls back to the value a signed-out user has, so a first run reads as
        // signed out with every option off.
        username = preferences.getString("username", "");
        password = preferences.getString("password", "");
        isLoggedIn = preferences.getBoolean("isLoggedIn", false);
        membershipType = preferences.getInt("membershipType", 0);
        subscriptionEndDate = preferences.getString("subscriptionEndDate", "");
        randomizeHidden = preferences.getBoolean("randomizeHidden", false);
        reactantAHidden = preferences.getBoolean("reactantAHidden", false);
        reactantBHidden = preferences.getBoolean("reactantBHidden", false);
        productHidden = preferences.getBoolean("productHidden", false);
        reactionNameHidden = preferences.getBoolean("reactionNameHidden", false);
        viewOnlyNew = preferences.getBoolean("viewOnlyNew", false);
    }

    /**
     * Ends the session; the study options, marks and seen list stay.
     */
    public void signOutUser() {
        username = "";
        password = "";
        isLoggedIn = false;
        membershipType = 0;
        subscriptionEndDate = "";
        saveState();
    }

    /**
     * "no" only for full access (membership type 2), "yes" otherwise. Callers compare the
     * returned literals with ==.
     */
    public static String isAppLock() {
        return instance.membershipType == 2 ? "no" : "yes";
    }

    /**
     * The password's MD5 digest in lower-case hex, as the app host expects it.
     */
    public static String convertPassMd5(String pass) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(pass.getBytes("UTF-8"))) {
                // %02x keeps leading zeros and prints a negative byte unsigned, e.g. 10 gives "0a"
                // and -1 gives "ff", so the result is always 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // MD5 and UTF-8 are required on every Java platform, so this is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
