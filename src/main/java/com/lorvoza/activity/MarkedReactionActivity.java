/*
 * Builds a list of the reactions the user has marked, from a comma-separated string of reaction
 * numbers kept in preferences under tag_marked_string, matched against every reaction in the
 * shared study data. The list is rebuilt in onResume, so marks changed on another screen show on
 * return. A tap passes the chosen SOReaction, which is Serializable, as the Marked_details extra
 * to ReactionCategoryActivity.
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
import com.lorvoza.helper.LorvoZaApp;
import com.lorvoza.model.SOCategory;
import com.lorvoza.model.SOReaction;
import com.lorvoza.utils.PreferenceConnector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the marked reactions by name, re-read on each resume; a tap opens that reaction alone as
 * a flash card.
 */
public class MarkedReactionActivity extends AppCompatActivity {
    private TextView txt_back, txt_center;
    private RelativeLayout relativeBack;
    private Toolbar mToolbar;
    private ListView listView;
    private Context mContext;
    private ArrayAdapter<String> adapter;
    /**
     * Kept index for index with the adapter's names, so a tapped list position picks the matching
     * reaction.
     */
    private ArrayList<SOReaction> markedReactions = new ArrayList<>();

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
        txt_center.setText("Marked Reactions");
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts empty; onResume, which always follows onCreate, fills it.
        adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(mContext, ReactionCategoryActivity.class)
                        .putExtra("Marked_details", markedReactions.get(position)));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For example "3,12" gives ["3", "12"]; the default "" gives [""], which matches no
        // reaction number, so the list stays empty. Entries are not trimmed, so "3, 12" would not
        // match 12.
        List<String> marked = Arrays.asList(PreferenceConnector.readString(mContext, "tag_marked_string", "").split(","));
        // Both lists are cleared together before refilling, so repeated resumes add no duplicates
        // and the two stay aligned.
        markedReactions.clear();
        adapter.clear();
        // Rows follow the category map's iteration order and each category's reaction order, not
        // the order in which reactions were marked.
        for (SOCategory category : LorvoZaApp.getInstance().soData.categories.values()) {
            for (SOReaction reaction : category.getReaction()) {
                if (marked.contains(String.valueOf(reaction.getReaction_number()))) {
                    markedReactions.add(reaction);
                    adapter.add(reaction.getName());
                }
            }
        }
    }
}
