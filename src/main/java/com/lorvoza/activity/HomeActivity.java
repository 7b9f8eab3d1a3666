/*
 * Home screen with three entries. The account button leads to MoreActivity and closes home, while
 * two image tiles open the basics and reaction screens on top of home.
 */
package com.lorvoza.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoza.R;

public class HomeActivity extends AppCompatActivity {
    private Context context;
    private TextView btn_account;
    private ImageView image_orgo, image_reaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        this.context = this;

        btn_account = (TextView) findViewById(R.id.btn_account);
        image_orgo = (ImageView) findViewById(R.id.btn_orgo_basic);
        image_reaction = (ImageView) findViewById(R.id.btn_reaction);

        btn_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_more = new Intent(context, MoreActivity.class);
                startActivity(intent_more);
                // Finishing here removes home from the task, so back from MoreActivity cannot
                // return to this instance.
                finish();
            }
        });
        image_orgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_orgo = new Intent(context, OrgoBasicsActivity.class);
                // Unlike the account path, home stays underneath, so back from OrgoBasicsActivity
                // or ReactionActivity returns here.
                startActivity(intent_orgo);
            }
        });

        image_reaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_reaction = new Intent(context, ReactionActivity.class);
                startActivity(intent_reaction);
            }
        });
    }
}
