/*
 * Runs the sign-up screen, which checks the email and password fields, posts them to the sign-up
 * endpoint and handles the JSON reply through callBackAIHttpResonse. The Create Account click
 * drives the flow: isValidate must pass and a connection must exist before the progress dialog is
 * shown and the request is sent. The reply is parsed for a status code. A status of "1" saves the
 * login on the shared LorvoZaApp singleton and opens HomeActivity, and any other status shows a
 * toast. Cancel and Back both return to LoginSingnUpActivity and close this screen.
 */
package com.lorvoza.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
 * SignUpActivity is used for SignUP activity.
 */
public class SignUpActivity extends AppCompatActivity implements AIHttpResponseListener {


    /**
     * Input fields that createRefrence binds. Only the email, password and confirm fields feed
     * validation and the request.
     */
    private EditText txtName, txtEmail, txtPassword, txtCpassword;

    private Button btn_create_account,btn_signout;

    /**
     * Toast texts used by isValidate. Only one is shown per check, because the checks stop at the
     * first failure.
     */
    private String emailValidation = "Username must be at least 6 characters long.";
    private String passwordValidation = "Password must be at least 6 characters long.";
    private String feildValidation = "All feilds required.";
    private String passwordMatchValidation = "Password confirm password not match.";
    private String EmailValidation="Please Enter Valid Email id";

    private LorvoZaApp app;

    private Toolbar mToolbar;
    private TextView txt_back, txt_center, txt_right;
    private Context mContext;
    private RelativeLayout relativeBack;
    /**
     * Shown when the request is sent and dismissed at the start of callBackAIHttpResonse, so the
     * reply always closes it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        mContext = SignUpActivity.this;

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        relativeBack = (RelativeLayout) findViewById(R.id.relative_back);
        txt_back = (TextView) mToolbar.findViewById(R.id.txt_start);
        txt_center = (TextView) mToolbar.findViewById(R.id.txt_center);
        txt_right = (TextView) mToolbar.findViewById(R.id.txt_right);
        // The dialog is built once here and reused for every Create Account tap.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Loading");

        createRefrence();
        txt_center.setText("Sign Up");
        txt_right.setText("Cancel");
        // Cancel goes through onBackPressed, so it leads to the same login/sign-up screen as the
        // hardware Back key.
        txt_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * createRefrence method is used for find UI controls.
     */
    public void createRefrence() {
        txtName = (EditText) findViewById(R.id.txt_user_name);
        txtEmail = (EditText) findViewById(R.id.txt_user_email);
        txtPassword = (EditText) findViewById(R.id.txt_password);
        txtCpassword = (EditText) findViewById(R.id.txt_cpassword);

        btn_create_account = (Button) findViewById(R.id.btn_create_account);

        btn_create_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs before the connectivity check, so an offline user still sees
                // field errors first.
                if (isValidate()) {
                    if (CommonUtils.isConnectingToInternet(mContext)) {
                        progressDialog.show();
                        HashMap<String, String> parameter = new HashMap<>();
                        parameter.put("u", "");
                        // The password is passed through LorvoZaApp.convertPassMd5 before it is
                        // sent, and the email is sent as entered.
                        parameter.put("p", LorvoZaApp.convertPassMd5(txtPassword.getText().toString()));
                        parameter.put("e", txtEmail.getText().toString());
                        String REQUEST = "https://www.app-host.example/cic_new.php";
                        AIHttpRequest httpRequest = new AIHttpRequest();
                        // This activity is the listener, so the server reply comes back in
                        // callBackAIHttpResonse.
                        httpRequest.sendRequest(mContext, "POST", REQUEST, parameter, SignUpActivity.this);
                    } else {
                        CommonUtils.showToast(mContext, "Please check your internet connection");
                    }
                }
            }
        });
    }

    /**
     * isValidate method is used for validation.
     *
     * @return boolean value.
     */
    public Boolean isValidate() {
        int errorCount = 0;
        if (txtEmail.getText().toString().length() == 0 || txtPassword.getText().toString().length() == 0 || txtCpassword.getText().toString().length() == 0) {
            Log.v("all validation", "all ");
            CommonUtils.showToast(this, feildValidation);
            errorCount++;
        } else if (!CommonUtils.isEmailValid(txtEmail.getText().toString())) {
            CommonUtils.showToast(this, EmailValidation);
            errorCount++;
        } else if (txtPassword.getText().toString().length() < 6) {
            CommonUtils.showToast(this, passwordValidation);
            errorCount++;
        } else if (!txtPassword.getText().toString().
                contentEquals(txtCpassword.getText().toString())) {
            CommonUtils.showToast(this, passwordMatchValidation);
            errorCount++;
        }
        if (errorCount == 0)
            return true;
        else
            return false;
    }

    public void writePrefrencesAfterSignup(JSONObject response) throws JSONException {
        app = LorvoZaApp.getInstance();
        // The signup reply's status becomes the stored membershipType. On the success path it is
        // "1", so this stores 1. The email is stored as the username.
        app.membershipType = Integer.parseInt(String.valueOf(response.get("status")));
        app.username = txtEmail.getText().toString();
        app.password = txtPassword.getText().toString();
        app.isLoggedIn = true;
        // State is saved before HomeActivity starts, so the next launch of SplashActivity sees
        // isLoggedIn as true.
        app.saveState();
        Intent intent = new Intent(mContext, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void callBackAIHttpResonse(String response) {
        try {
            System.out.println("response ==========================" + response);
            progressDialog.dismiss();
            JSONObject object = new JSONObject(response);
            // String.valueOf makes a numeric 1 and a string "1" compare the same way.
            String status = String.valueOf(object.get("status"));
            String strMessage;
            if (status.equalsIgnoreCase("1")) {
                strMessage = "Your FREE app-host.example account has successfully been created.";
                writePrefrencesAfterSignup(object);
            } else if (status.equalsIgnoreCase("2")) {
                strMessage = "The username you entered is already associated with a app-host.example account.";
            } else {
                strMessage = "The email address you entered is already associated with a app-host.example account.";
            }
            CommonUtils.showToast(mContext, strMessage);
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.showToast(mContext, "Sign up failed. Please try again.");
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens LoginSingnUpActivity explicitly and finishes this activity, so sign-up
        // never stays on the back stack.
        Intent userlogin = new Intent(SignUpActivity.this, LoginSingnUpActivity.class);
        startActivity(userlogin);
        finish();
    }
}
