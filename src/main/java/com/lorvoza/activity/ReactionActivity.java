/*
 * Acts as a hub screen with eight reaction images, a study button and a back button. All of them
 * send their clicks to one onClick method, which switches on the view id. Back finishes the
 * screen, study opens StudyOptionActivity, and any of the images opens CategoryActivity.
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

public class ReactionActivity extends AppCompatActivity implements View.OnClickListener {

    TextView btn_reaction_back, btn_study;
    /**
     * These are only bound and given listeners; onClick treats all eight the same way, so the
     * layout ids are what distinguish them.
     */
    ImageView image_reaction_1, image_reaction_2, image_reaction_3, image_reaction_4, image_reaction_5, image_reaction_6, image_reaction_7, image_reaction_8;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reaction);

        context = this;

        btn_study = (TextView) findViewById(R.id.btn_study);
        btn_reaction_back = (TextView) findViewById(R.id.btn_reaction_back);

        image_reaction_1 = (ImageView) findViewById(R.id.image_reaction_1);
        image_reaction_2 = (ImageView) findViewById(R.id.image_reaction_2);
        image_reaction_3 = (ImageView) findViewById(R.id.image_reaction_3);
        image_reaction_4 = (ImageView) findViewById(R.id.image_reaction_4);
        image_reaction_5 = (ImageView) findViewById(R.id.image_reaction_5);
        image_reaction_6 = (ImageView) findViewById(R.id.image_reaction_6);
        image_reaction_7 = (ImageView) findViewById(R.id.image_reaction_7);
        image_reaction_8 = (ImageView) findViewById(R.id.image_reaction_8);

        // Each listener is this activity, so a view without a matching case below does nothing
        // when tapped.
        btn_reaction_back.setOnClickListener(this);

        image_reaction_1.setOnClickListener(this);
        image_reaction_2.setOnClickListener(this);
        image_reaction_3.setOnClickListener(this);
        image_reaction_4.setOnClickListener(this);
        image_reaction_5.setOnClickListener(this);
        image_reaction_6.setOnClickListener(this);
        image_reaction_7.setOnClickListener(this);
        image_reaction_8.setOnClickListener(this);

        btn_study.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_reaction_back:
                finish();
                break;
            case R.id.btn_study:
                // The study screen opens on top without finishing this one, so returning from it
                // lands here again.
                Intent intent_study = new Intent(context, StudyOptionActivity.class);
                startActivity(intent_study);
                break;
            // All eight cases fall through to one branch that opens CategoryActivity with no
            // extras, so which image was tapped does not affect the destination.
            case R.id.image_reaction_1:
            case R.id.image_reaction_2:
            case R.id.image_reaction_3:
            case R.id.image_reaction_4:
            case R.id.image_reaction_5:
            case R.id.image_reaction_6:
            case R.id.image_reaction_7:
            case R.id.image_reaction_8:
                Intent intent_category = new Intent(context, CategoryActivity.class);
                startActivity(intent_category);
                break;
        }
    }
}
