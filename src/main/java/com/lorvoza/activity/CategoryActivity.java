/*
 * Presents a grid of reaction-category tiles plus an all-reactions tile and a marked-reactions
 * tile, and routes taps to the reaction list, the unlock screen or the marked list. On each resume
 * it re-reads the lock flag and may restore unlocked artwork. When the singleton's viewOnlyNew is
 * set, it greys out any category whose reactions all appear in the comma-separated seen list
 * stored in preferences. The marked tile is enabled or greyed depending on whether the marked list
 * in preferences is empty. Category names passed around must match keys in the app's loaded
 * soData.
 */
package com.lorvoza.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoza.R;
import com.lorvoza.helper.LorvoZaApp;
import com.lorvoza.model.SOCategory;
import com.lorvoza.model.SOReaction;
import com.lorvoza.utils.PreferenceConnector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoryActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private TextView txt_back;
    private ImageView image_all_reactions, image_category_1, image_category_2, image_category_3, image_category_4, image_category_5, image_category_6,
            image_category_7, image_category_8, image_category_9, image_category_10, image_category_11, image_marked_reactions;
    private String[] category = {"Alcohols", "Aldehydes and Keytones"};
    /**
     * The lock flag is cached here and refreshed in onResume, so a change made while another
     * screen was showing is seen on return.
     */
    private String isAppLock;
    /**
     * The app singleton, which holds the loaded reaction data (soData) and the viewOnlyNew setting
     * read in onResume.
     */
    private LorvoZaApp app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        mContext = this;
        app=LorvoZaApp.getInstance();
        isAppLock=LorvoZaApp.isAppLock();
        txt_back = (TextView) findViewById(R.id.category_txt_back);
        image_all_reactions = (ImageView) findViewById(R.id.image_all_reactions);
        image_marked_reactions = (ImageView) findViewById(R.id.image_marked_reactions);
        image_category_1 = (ImageView) findViewById(R.id.image_category_1);
        image_category_2 = (ImageView) findViewById(R.id.image_category_2);
        image_category_3 = (ImageView) findViewById(R.id.image_category_3);
        image_category_4 = (ImageView) findViewById(R.id.image_category_4);
        image_category_5 = (ImageView) findViewById(R.id.image_category_5);
        image_category_6 = (ImageView) findViewById(R.id.image_category_6);
        image_category_7 = (ImageView) findViewById(R.id.image_category_7);
        image_category_8 = (ImageView) findViewById(R.id.image_category_8);
        image_category_9 = (ImageView) findViewById(R.id.image_category_9);
        image_category_10 = (ImageView) findViewById(R.id.image_category_10);
        image_category_11 = (ImageView) findViewById(R.id.image_category_11);
        txt_back.setText("Back");
        // Every tile and the back label share this activity as their listener; onClick tells them
        // apart by view id.
        txt_back.setOnClickListener(this);
        image_all_reactions.setOnClickListener(this);
        image_marked_reactions.setOnClickListener(this);
        image_category_1.setOnClickListener(this);
        image_category_2.setOnClickListener(this);
        image_category_3.setOnClickListener(this);
        image_category_4.setOnClickListener(this);
        image_category_5.setOnClickListener(this);
        image_category_6.setOnClickListener(this);
        image_category_7.setOnClickListener(this);
        image_category_8.setOnClickListener(this);
        image_category_9.setOnClickListener(this);
        image_category_10.setOnClickListener(this);
        image_category_11.setOnClickListener(this);
    }

    /**
     * Opens a category either in ReactionCategoryActivity, with the category name (or "ALL") as
     * the "from" extra, or in the unlock screen. The check argument decides whether the lock is
     * consulted.
     */
    public void openCategory(String category,String check) {
        String isAppLock = LorvoZaApp.isAppLock();
        // Tiles 1 and 2 pass the literal "enable" and skip the lock check entirely, so they always
        // open the category list.
        if (check=="enable") {
            startActivity(new Intent(mContext, ReactionCategoryActivity.class).putExtra("from", category));
        } else if(isAppLock == "yes") {
            // This route starts the unlock screen with no category extra, so the tapped category
            // is not passed along.
            startActivity(new Intent(mContext, UnlockReactionActivity.class));
        }
        else {
            startActivity(new Intent(mContext, ReactionCategoryActivity.class).putExtra("from", category));
        }
    }

    /**
     * Reports whether a reaction number is in the seen list. For example, a stored "3,7,12" splits
     * into ["3","7","12"], so "7" gives true and "5" gives false.
     */
    private boolean checkReactionExists(String reactionNo) {
        String tagReactionStr = PreferenceConnector.readString(mContext, "tag_seen_string", "");
        String[] arrReactions = tagReactionStr.split(",");
        List<String> stringList = new ArrayList<String>(Arrays.asList(arrReactions));
        // Entries must match whole, so with "3,12" stored, "1" is not found even though "12"
        // starts with it. An empty preference splits into one empty entry, which matches no number
        // string.
        return stringList.contains(reactionNo);
    }

    /**
     * Returns the reactions in the named category that are not yet in the seen list, keeping their
     * original order.
     */
    private ArrayList<SOReaction> getCategoryUnseenReaction(String from){
        // The name must be a key of soData.categories; the looked-up value is used directly, so an
        // unknown name fails here.
        SOCategory values = app.soData.categories.get(from);
        ArrayList<SOReaction> tempReactionArrayList = values.getReaction();
        ArrayList<SOReaction> reactionArrayList = new ArrayList<SOReaction>();
        for(SOReaction reaction:tempReactionArrayList){
            // Each call re-reads and re-splits the seen preference, so the result reflects the
            // stored value at the moment of the check.
            if(!checkReactionExists(String.valueOf(reaction.getReaction_number()))){
                reactionArrayList.add(reaction);
            }
        }
        // An empty result means every reaction in the category has been seen, and onResume uses
        // that to grey out the tile.
        return reactionArrayList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is re-read on every resume so that an unlock made on another screen takes
        // effect when the user returns.
        isAppLock=LorvoZaApp.isAppLock();
        if(isAppLock=="no"){
                // enableCategory runs before the grey-out pass, so a tile whose reactions have all
                // been seen still ends up greyed even though it was just restored.
                enableCategory();
        }
        // Grey out categories that have no unseen reactions left
        if(app.viewOnlyNew) {
            // An empty seen list means nothing has been viewed yet, so no category can be fully
            // seen and the grey-out pass is skipped.
            if (!PreferenceConnector.readString(mContext, "tag_seen_string", "").equals("")) {
                // Tiles 3 to 11 are checked only when the app is unlocked; when it is locked they
                // are left as they are.
                if (isAppLock.equals("no")) {
                // Greying puts the category art in the background and the disable_summary overlay
                // on top, then stops clicks; the same three steps repeat for each tile below.
                if( getCategoryUnseenReaction("Alkenes").size()==0){
                    image_category_3.setBackgroundResource(R.drawable.category_3);
                    image_category_3.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.disable_summary));
                    image_category_3.setClickable(false);
                }
                if(getCategoryUnseenReaction("Alkyl Halides").size()==0)
                {
                    image_category_4.setBackgroundResource(R.drawable.category_4);
                    image_category_4.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.disable_summary));
                    image_category_4.setClickable(false);
                }
                if(getCategoryUnseenReaction("Alkynes").size()==0)
                {
                    image_category_5.setBackgroundResource(R.drawable.category_5);
                    image_category_5.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.disable_summary));
                    image_category_5.setClickable(false);
                }
                if(getCategoryUnseenReaction("Aromatic Compounds").size()==0)
                {
                    image_category_6.setBackgroundResource(R.drawable.category_6);
                    image_category_6.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.disable_summary));
                    image_category_6.setClickable(false);
                }
                if(getCategoryUnseenReaction("Carboxylic Acids and their Derivatives").size()==0)
                {
                    image_category_7.setBackgroundResource(R.drawable.category_7);
                    image_category_7.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.disable_summary));
                    image_category_7.setClickable(false);
                }
                if(getCategoryUnseenReaction("Conjugated Systems").size()==0)
                {
                    image_category_8.setBackgroundResource(R.drawable.category_8);
                    image_category_8.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.disable_summary));
                    image_category_8.setClickable(false);
                }
                if(getCategoryUnseenReaction("Epoxides").size()==0)
                {
                    image_category_9.setBackgroundResource(R.drawable.category_9);
                    image_category_9.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.disable_summary));
                    image_category_9.setClickable(false);
                }
                if(getCategoryUnseenReaction("Ethers").size()==0)
                {
                    image_category_10.setBackgroundResource(R.drawable.category_10);
                    image_category_10.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.disable_summary));
                    image_category_10.setClickable(false);
                }
                if(getCategoryUnseenReaction("Nucleophilic Substitution and Elimination").size()==0)
                {
                    image_category_11.setBackgroundResource(R.drawable.category_11);
                    image_category_11.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.disable_summary));
                    image_category_11.setClickable(false);
                }
            }
        // Tiles 1 and 2 are checked whatever the lock state, matching their lock-free routing in
        // onClick.
        if( getCategoryUnseenReaction("Alcohols").size()==0){
            image_category_1.setBackgroundResource(R.drawable.category_1);
            image_category_1.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.disable_summary));
            image_category_1.setClickable(false);
        }
        if(getCategoryUnseenReaction("Aldehydes and Keytones").size()==0)
        {
            image_category_2.setBackgroundResource(R.drawable.category_2);
            image_category_2.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.disable_summary));
            image_category_2.setClickable(false);
        }
        }
        }
        // An empty marked list greys out the marked tile, and setEnabled(false) as well as
        // setClickable(false) keeps it from reacting to taps.
        if(PreferenceConnector.readString(mContext, "tag_marked_string", "").equals("")){
            image_marked_reactions.setBackgroundResource(R.drawable.category_marked_reactions);
            image_marked_reactions.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.disable_summary));
            image_marked_reactions.setClickable(false);
            image_marked_reactions.setEnabled(false);
        }else {
            // A non-empty list restores the marked artwork and re-enables the tile, undoing a
            // grey-out from an earlier resume.
            image_marked_reactions.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.category_marked_reactions));
            image_marked_reactions.setClickable(true);
            image_marked_reactions.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // The category strings here are used both as the "from" extra and as lookup keys in
        // soData. Tiles 1 and 2 pass "enable" for lock-free access, and the rest pass "disable".
        switch (v.getId()) {
            case R.id.category_txt_back:
                finish();
                break;

            case R.id.image_all_reactions:
                // The all-reactions tile passes "ALL" instead of a category name and goes through
                // the same lock check as tiles 3 to 11.
                openCategory("ALL", "disable");
                break;

            case R.id.image_marked_reactions:
                // Marked reactions open directly, with no lock check; onResume makes this tile
                // clickable only while the marked list is non-empty.
                startActivity(new Intent(mContext, MarkedReactionActivity.class));
                break;

            case R.id.image_category_1:
                openCategory("Alcohols", "enable");
                break;

            case R.id.image_category_2:
                openCategory("Aldehydes and Keytones", "enable");
                break;

            case R.id.image_category_3:
                openCategory("Alkenes", "disable");
                break;

            case R.id.image_category_4:
                openCategory("Alkyl Halides", "disable");
                break;

            case R.id.image_category_5:
                openCategory("Alkynes", "disable");
                break;

            case R.id.image_category_6:
                openCategory("Aromatic Compounds", "disable");
                break;

            case R.id.image_category_7:
                openCategory("Carboxylic Acids and their Derivatives", "disable");
                break;

            case R.id.image_category_8:
                openCategory("Conjugated Systems", "disable");
                break;

            case R.id.image_category_9:
                openCategory("Epoxides", "disable");
                break;

            case R.id.image_category_10:
                openCategory("Ethers", "disable");
                break;

            case R.id.image_category_11:
                openCategory("Nucleophilic Substitution and Elimination", "disable");
                break;

        }
    }
    /**
     * Restores the unlocked artwork for the all-reactions tile and tiles 3 to 11, and makes tiles
     * 3 to 11 clickable again after a grey-out. Tiles 1 and 2 are never locked, so they are left
     * alone.
     */
    public void enableCategory(){
        // Both background and image are reset, because a grey-out swaps them: the category art
        // moves to the background and disable_summary moves to the foreground.
        image_all_reactions.setBackgroundResource(R.drawable.enable_summary);
        image_all_reactions.setImageResource(R.drawable.category_all_reactions);
        image_category_3.setBackgroundResource(R.drawable.enable_summary);
        image_category_3.setImageResource(R.drawable.category_3);
        image_category_3.setClickable(true);
        image_category_4.setBackgroundResource(R.drawable.enable_summary);
        image_category_4.setImageResource(R.drawable.category_4);
        image_category_4.setClickable(true);
        image_category_5.setBackgroundResource(R.drawable.enable_summary);
        image_category_5.setImageResource(R.drawable.category_5);
        image_category_5.setClickable(true);
        image_category_6.setBackgroundResource(R.drawable.enable_summary);
        image_category_6.setImageResource(R.drawable.category_6);
        image_category_6.setClickable(true);
        image_category_7.setBackgroundResource(R.drawable.enable_summary);
        image_category_7.setImageResource(R.drawable.category_7);
        image_category_7.setClickable(true);
        image_category_8.setBackgroundResource(R.drawable.enable_summary);
        image_category_8.setImageResource(R.drawable.category_8);
        image_category_8.setClickable(true);
        image_category_9.setBackgroundResource(R.drawable.enable_summary);
        image_category_9.setImageResource(R.drawable.category_9);
        image_category_9.setClickable(true);
        image_category_10.setBackgroundResource(R.drawable.enable_summary);
        image_category_10.setImageResource(R.drawable.category_10);
        image_category_10.setClickable(true);
        image_category_11.setBackgroundResource(R.drawable.enable_summary);
        image_category_11.setImageResource(R.drawable.category_11);
        image_category_11.setClickable(true);
    }
}
