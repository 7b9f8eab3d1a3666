/*
 * A static notice screen for locked content whose only control is the toolbar back label.
 */
package com.lorvoza.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvoza.R;

/**
 * Shown for a locked category: says that it needs full access.
 */
public class UnlockReactionActivity extends AppCompatActivity {
    private TextView txt_back;
    private RelativeLayout relativeBack;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The notice text comes from the activity_unlock layout; nothing here reads the membership
        // type.
        setContentView(R.layout.activity_unlock);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        relativeBack = (RelativeLayout) findViewById(R.id.relative_back);
        txt_back = (TextView) mToolbar.findViewById(R.id.txt_start);
        relativeBack.setVisibility(View.VISIBLE);
        txt_back.setText("Back");
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to the screen that opened this one, since this screen starts
                // nothing.
                finish();
            }
        });
    }
}
