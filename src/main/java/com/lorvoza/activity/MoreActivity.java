/*
 * A menu screen whose three controls share one click handler that switches on the view id. The
 * back label and the system back button both go through onBackPressed, which starts Home and
 * finishes this screen instead of popping the stack. Account replaces this screen, while About
 * opens on top of it, so returning from About lands here again.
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

/**
 * Links to the Account and About screens. Home finished when this screen opened, so going back
 * starts Home again.
 */
public class MoreActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView txt_back, txt_center;
    private RelativeLayout relativeBack;
    private Toolbar mToolbar;
    private Button btn_account, btn_about;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        mContext = this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        relativeBack = (RelativeLayout) findViewById(R.id.relative_back);
        txt_back = (TextView) mToolbar.findViewById(R.id.txt_start);
        txt_center = (TextView) mToolbar.findViewById(R.id.txt_center);
        btn_account = (Button) findViewById(R.id.btn_account);
        btn_about = (Button) findViewById(R.id.btn_about);
        relativeBack.setVisibility(View.VISIBLE);
        txt_back.setText("Home");
        txt_center.setText("More");
        txt_back.setOnClickListener(this);
        btn_account.setOnClickListener(this);
        btn_about.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other view id does nothing.
        switch (v.getId()) {
            case R.id.txt_start:
                // Calls the overridden onBackPressed below, so the label acts exactly like the
                // system back button.
                onBackPressed();
                break;
            case R.id.btn_account:
                // Account's Back starts this screen again, so this one finishes.
                startActivity(new Intent(mContext, AccountActivity.class));
                finish();
                break;
            case R.id.btn_about:
                // This screen is not finished, so back from About returns here.
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Overrides the default pop, so every back press here leads to a new Home screen.
        startActivity(new Intent(mContext, HomeActivity.class));
        finish();
    }
}
