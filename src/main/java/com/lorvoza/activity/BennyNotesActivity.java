/*
 * Displays a block of HTML notes passed in through the launching intent, with the intent's title
 * shown as the toolbar back label that closes the screen.
 */
package com.lorvoza.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvoza.R;

public class BennyNotesActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView txt_back, txt_center, txt_right;
    private RelativeLayout relativeBack;
    private Toolbar mToolbar;
    private Context mContext;
    private Bundle bundle;
    private WebView notesWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benny_notes);
        mContext = this;
        // Extras may be absent; the null check below then leaves the title and the web view empty.
        bundle = getIntent().getExtras();
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        relativeBack = (RelativeLayout) findViewById(R.id.relative_back);
        txt_back = (TextView) mToolbar.findViewById(R.id.txt_start);
        txt_center = (TextView) mToolbar.findViewById(R.id.txt_center);
        txt_right = (TextView) mToolbar.findViewById(R.id.txt_right);
        notesWebView = (WebView) findViewById(R.id.notes_web_view);
        relativeBack.setVisibility(View.VISIBLE);
        if (null != bundle) {
            txt_back.setText(bundle.getString("title_benny_notes"));
            // The string is rendered as HTML with no base URL, so relative links or images inside
            // it have nothing to resolve against.
            notesWebView.loadDataWithBaseURL(null, bundle.getString("benny_notes"), "text/html", "UTF-8", null);
        }
        txt_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back label is registered with this listener, so one case suffices; finishing
        // returns to the launching screen.
        switch (v.getId()) {
            case R.id.txt_start:
                finish();
                break;

        }
    }
}
