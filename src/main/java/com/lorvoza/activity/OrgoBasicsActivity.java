/*
 * Shows a fixed list of introductory topics and, on a tap, opens OrgoReactionActivity with the
 * topic's bundled HTML page as the url extra and its title as the text extra.
 */
package com.lorvoza.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvoza.R;

/**
 * Lists the basics topics; a tap opens the topic's page from assets/orgo in OrgoReactionActivity.
 */
public class OrgoBasicsActivity extends AppCompatActivity {
    /**
     * TOPICS and PAGES are parallel arrays: the row at index i opens PAGES[i], so both need the
     * same length and order; a missing page entry throws ArrayIndexOutOfBoundsException on the
     * tap.
     */
    private static final String[] TOPICS = {"Functional Groups", "Nucleophiles and Electrophiles", "Stereochemistry"};
    private static final String[] PAGES = {"functional_groups.html", "nucleophiles.html", "stereochemistry.html"};

    private TextView txt_back, txt_center;
    private RelativeLayout relativeBack;
    private Toolbar mToolbar;
    private ListView listView;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        mContext = this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        relativeBack = (RelativeLayout) findViewById(R.id.relative_back);
        txt_back = (TextView) mToolbar.findViewById(R.id.txt_start);
        txt_center = (TextView) mToolbar.findViewById(R.id.txt_center);
        listView = (ListView) findViewById(R.id.list);
        relativeBack.setVisibility(View.VISIBLE);
        txt_back.setText("Back");
        txt_center.setText("Orgo Basics");
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to whichever screen opened this list.
                finish();
            }
        });
        // The adapter shows TOPICS in array order, so the list position equals the array index
        // used below.
        listView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, TOPICS));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, OrgoReactionActivity.class);
                // For example position 1 gives the asset page orgo/nucleophiles.html with the
                // title Nucleophiles and Electrophiles.
                intent.putExtra("url", "file:///android_asset/orgo/" + PAGES[position]);
                intent.putExtra("text", TOPICS[position]);
                startActivity(intent);
            }
        });
    }
}
