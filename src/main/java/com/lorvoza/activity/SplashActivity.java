/*
 * Acts as the launch screen and decides where the app opens. It restores the saved state on the
 * LorvoZaApp singleton. A logged-in user who is online is re-checked against the license endpoint,
 * and the reply's subscription end date and status are saved before HomeActivity opens. Offline
 * logged-in users go to HomeActivity after a one-second delay, and users who are not logged in go
 * to LoginSingnUpActivity after the same delay.
 */
package com.lorvoza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.lorvoza.R;
import com.lorvoza.helper.LorvoZaApp;
import com.lorvoza.utils.AIHttpRequest;
import com.lorvoza.utils.AIHttpResponseListener;
import com.lorvoza.utils.CommonUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SplashActivity is used for splash activity.
 */
public class SplashActivity extends AppCompatActivity implements AIHttpResponseListener {

    private LorvoZaApp app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        app = LorvoZaApp.getInstance();
        // restoreState must run before isLoggedIn, username and password are read, or those fields
        // would not reflect the saved values.
        app.restoreState();
        if (app.isLoggedIn) {
            if (CommonUtils.isConnectingToInternet(SplashActivity.this)) {
                sendLoginRequest();
            } else {
                // With no connection, the stored membership data is used as it is and no license
                // check happens.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent homeIntent = new Intent(SplashActivity.this, HomeActivity.class);
                        startActivity(homeIntent);
                        finish();
                    }
                }, 1000);
            }
        } else {
            // Both delayed paths wait 1000 ms so the splash layout is visible briefly. They finish
            // this activity so Back does not return to it.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent login_singnUp = new Intent(SplashActivity.this, LoginSingnUpActivity.class);
                    startActivity(login_singnUp);
                    finish();
                }
            }, 1000);
        }
    }

    /**
     * sendLoginRequest method is used for send login request for
     * check subscription status.
     */
    public void sendLoginRequest() {
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("u", app.username);
        // The stored plain password is passed through convertPassMd5 here, the same way
        // SignUpActivity prepares it.
        parameter.put("p", LorvoZaApp.convertPassMd5(app.password));
        String REQUEST = "https://www.app-host.example/lic.php";
        AIHttpRequest httpRequest = new AIHttpRequest();
        httpRequest.sendRequest(this, "POST", REQUEST, parameter, this);
    }

    @Override
    public void callBackAIHttpResonse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = String.valueOf(jsonObject.get("status"));
            // A status of "-3" skips writePrefrences, so nothing is saved and no screen is started
            // from this callback. Any other status saves the reply and opens HomeActivity.
            if (!status.equalsIgnoreCase("-3")) {
                if (status.equalsIgnoreCase("2")) {
                    writePrefrences(jsonObject);
                } else {
                    writePrefrences(jsonObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * writePrefrences method is used for write prefrences of app
     *
     * @param jsonObject JSONObject
     * @throws JSONException
     */
    public void writePrefrences(JSONObject jsonObject) throws JSONException {
        // getString throws JSONException if "subscription_ends" is absent. The exception reaches
        // the catch in callBackAIHttpResonse before anything is saved.
        app.subscriptionEndDate = jsonObject.getString("subscription_ends");
        app.membershipType = Integer.parseInt(String.valueOf(jsonObject.get("status")));
        app.saveState();
        Intent homeIntent = new Intent(SplashActivity.this, HomeActivity.class);
        startActivity(homeIntent);
        finish();
    }

}
