/*
 * Collects an email and password, checks that both are filled in and that a network is up, then
 * posts them to the login URL through AIHttpRequest with the password hashed. The answer comes
 * back to callBackAIHttpResonse on the main thread. It either shows a wrong-credentials toast or
 * copies the session into the shared LorvoZaApp, saves it and replaces this screen with Home. The
 * sign-up button replaces this screen with the sign-up screen.
 */
package com.lorvoza.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvoza.R;
import com.lorvoza.helper.LorvoZaApp;
import com.lorvoza.utils.AIHttpRequest;
import com.lorvoza.utils.AIHttpResponseListener;
import com.lorvoza.utils.CommonUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen: checks the email and password through lic.php and opens Home signed in, or
 * opens the sign-up screen.
 */
public class LoginSingnUpActivity extends AppCompatActivity implements AIHttpResponseListener {
    private EditText txtEmail, txtPassword;
    private Button btn_login, btn_signup;
    private Toolbar mToolbar;
    private TextView txt_center;
    private Context mContext;
    private LorvoZaApp app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mContext = this;
        app = LorvoZaApp.getInstance();
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        txt_center = (TextView) mToolbar.findViewById(R.id.txt_center);
        txtEmail = (EditText) findViewById(R.id.txt_user_email);
        txtPassword = (EditText) findViewById(R.id.txt_password);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_signup = (Button) findViewById(R.id.btn_signup);
        txt_center.setText("Log In");

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty fields are caught before the network check, so no request goes out; a
                // field holding only spaces has a length above zero and passes.
                if (txtEmail.getText().toString().length() == 0 || txtPassword.getText().toString().length() == 0) {
                    CommonUtils.showToast(mContext, "Please enter your email and password.");
                } else if (CommonUtils.isConnectingToInternet(mContext)) {
                    // isConnectingToInternet is false when no network is active, which leads to
                    // the connection toast below instead of a request.
                    sendLoginRequest();
                } else {
                    CommonUtils.showToast(mContext, "Please check your internet connection");
                }
            }
        });
        btn_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here keeps only one of the two entry screens on the stack; the sign-up
                // screen's cancel starts this one again.
                startActivity(new Intent(mContext, SignUpActivity.class));
                finish();
            }
        });
    }

    public void sendLoginRequest() {
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("u", txtEmail.getText().toString());
        // The server gets the email as typed and the password as the 32 lower-case hex characters
        // of its MD5 digest.
        parameter.put("p", LorvoZaApp.convertPassMd5(txtPassword.getText().toString()));
        String REQUEST = "https://www.app-host.example/lic.php";
        AIHttpRequest httpRequest = new AIHttpRequest();
        // Returns at once; the answer arrives later through callBackAIHttpResonse, because this
        // activity is passed as the listener.
        httpRequest.sendRequest(mContext, "POST", REQUEST, parameter, this);
    }

    @Override
    public void callBackAIHttpResonse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // String.valueOf accepts the status whether the JSON holds it as a number or as a
            // string, so -3 and "-3" both become "-3".
            String status = String.valueOf(jsonObject.get("status"));
            // Any status other than -3 counts as success and is parsed into membershipType, for
            // example 1 for free access or 2, which isAppLock treats as full access.
            if (status.equalsIgnoreCase("-3")) {
                CommonUtils.showToast(mContext, "The email or password you entered is incorrect.");
            } else {
                app.username = txtEmail.getText().toString();
                app.password = txtPassword.getText().toString();
                app.isLoggedIn = true;
                app.membershipType = Integer.parseInt(status);
                app.subscriptionEndDate = jsonObject.getString("subscription_ends");
                // Saving lets the session outlive a restart, so the start screen finds the user
                // signed in.
                app.saveState();
                startActivity(new Intent(mContext, HomeActivity.class));
                finish();
            }
        } catch (JSONException e) {
            // A failed request hands over "", which does not parse, so it ends here with no toast
            // and the screen unchanged; a reply without status or subscription_ends ends the same
            // way.
            e.printStackTrace();
        }
    }
}
