/*
 * Shows a web page in a WebView under a toolbar. It reads the "url" and "text" extras from the
 * launching Intent, loads that page once in onCreate and puts the label in the toolbar centre.
 * Tapping the toolbar's start text closes the screen.
 */
package com.lorvoza.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvoza.R;
import com.lorvoza.utils.CommonUtils;

public class OrgoReactionActivity extends AppCompatActivity{

    private Context context;
    private Toolbar mToolbar;
    private RelativeLayout relativeBack;
    private TextView txt_back,txt_center,txt_right;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enable_orgo);
        context = this;

        Intent intent = getIntent();
        // getStringExtra returns null when the caller did not supply the extra, and neither value
        // is checked before use.
        String url = intent.getStringExtra("url");
        String text = intent.getStringExtra("text");

        mToolbar = (Toolbar)findViewById(R.id.toolbar);
        relativeBack =(RelativeLayout)findViewById(R.id.relative_back);

        txt_back = (TextView)mToolbar.findViewById(R.id.txt_start);
        txt_center = (TextView)mToolbar.findViewById(R.id.txt_center);
        txt_right = (TextView)mToolbar.findViewById(R.id.txt_right);

        relativeBack.setVisibility(View.VISIBLE);
        txt_back.setText("Back");
        txt_center.setText(text);
        CommonUtils.overrideTextBoldFonts(context,txt_center,"OpenSans-Regular");

        webView = (WebView)findViewById(R.id.local_dialog_webview);
        webView.loadUrl(url);

        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing sets no result, so the caller only sees this screen close.
                finish();
            }
        });


    }
}
