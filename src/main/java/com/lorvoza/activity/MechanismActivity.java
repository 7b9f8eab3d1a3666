/*
 * Displays one reaction mechanism: the title extra becomes the back label in the toolbar, and the
 * mechanism extra is rendered as an HTML page; tapping the label closes the screen.
 */
package com.lorvoza.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvoza.R;

/**
 * Shows a reaction's mechanism as HTML, with the title and body passed as intent extras.
 */
public class MechanismActivity extends AppCompatActivity {
    private TextView txt_back;
    private RelativeLayout relativeBack;
    private Toolbar mToolbar;
    private WebView mechanismWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the notes layout, which supplies the web view.
        setContentView(R.layout.activity_benny_notes);
        Bundle bundle = getIntent().getExtras();
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        relativeBack = (RelativeLayout) findViewById(R.id.relative_back);
        txt_back = (TextView) mToolbar.findViewById(R.id.txt_start);
        mechanismWebView = (WebView) findViewById(R.id.notes_web_view);
        relativeBack.setVisibility(View.VISIBLE);
        // Without extras the web view stays blank and the label keeps its layout text.
        if (null != bundle) {
            txt_back.setText(bundle.getString("title_mechanism"));
            // A null base URL renders the string as HTML with no base for relative references.
            mechanismWebView.loadDataWithBaseURL(null, bundle.getString("mechanism"), "text/html", "UTF-8", null);
        }
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
