/*
 * Shows the signed-in user's account screen with the stored username and a sign-out button. When
 * the app is not locked, it also shows a full-access label and the subscription end date cut to
 * its day. Sign-out clears the user through the app singleton and moves to the login screen. Back,
 * from either the toolbar label or the system key, goes to MoreActivity instead of popping the
 * stack.
 */
package com.lorvoza.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvoza.R;
import com.lorvoza.helper.LorvoZaApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AccountActivity extends AppCompatActivity {
    private TextView txt_back, txt_center, txt_right, txt_username_value;
    private RelativeLayout relativeBack;
    private Toolbar mToolbar;
    private Button btn_signout;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        mContext=this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        relativeBack=(RelativeLayout)findViewById(R.id.relative_back);
        txt_back=(TextView)mToolbar.findViewById(R.id.txt_start);
        txt_center=(TextView)mToolbar.findViewById(R.id.txt_center);
        txt_right=(TextView)mToolbar.findViewById(R.id.txt_right);
        txt_username_value=(TextView)findViewById(R.id.txt_username_value);
        btn_signout=(Button)findViewById(R.id.btn_signout);
        relativeBack.setVisibility(View.VISIBLE);
        txt_back.setText("More");
        // The username comes from the app-wide singleton; a null value leaves the field empty,
        // because TextView treats null text as empty.
        String username= LorvoZaApp.getInstance().username;
        txt_username_value.setText(username);

        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btn_signout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                writePrefrences();
            }
        });
        // Only an unlocked app gets the full-access and expiry labels; otherwise both keep their
        // layout text.
        if(LorvoZaApp.getInstance().isAppLock().equals("no")) {
            ((TextView) findViewById(R.id.txt_free)).setText("6 Months Full Acess");
            // The "+00:00" suffix is matched as literal text, not as a zone, so parsing and
            // formatting both use the device's default zone. The day printed is therefore the day
            // written in the string: yyyy-MM-ddTHH:mm:ss+00:00 becomes yyyy-MM-dd.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+00:00");
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
            try {
                String currentDateTime;
                Date date = df.parse(LorvoZaApp.getInstance().subscriptionEndDate);
                currentDateTime = df1.format(date);
                ((TextView) findViewById(R.id.txt_expires)).setText("expire on " + currentDateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Signs out through the singleton, then opens the login screen and finishes this one so back
     * does not return to the account screen.
     */
    public  void writePrefrences(){
        LorvoZaApp.getInstance().signOutUser();
        startActivity(new Intent(mContext, LoginSingnUpActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(mContext, MoreActivity.class));
        finish();
    }
}
