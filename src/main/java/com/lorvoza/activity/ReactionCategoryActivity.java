/*
 * Runs a flashcard session over reactions, where each card shows two reactants and a product as
 * drawables looked up by name, some masked by a question mark according to flags on the shared
 * LorvoZaApp instance. onCreate either shows one marked reaction from the "Marked_details" extra
 * or builds a list from the category key in "from", and setDataFrom then renders one index and
 * records it as seen. Seen and marked reaction numbers persist as comma-separated strings under
 * "tag_seen_string" and "tag_marked_string" through PreferenceConnector. counterNew is the shared
 * cursor that the arrow, flag, notes and mechanism handlers all read.
 */
package com.lorvoza.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvoza.R;
import com.lorvoza.helper.LorvoZaApp;
import com.lorvoza.model.SOCategory;
import com.lorvoza.model.SOFormula;
import com.lorvoza.model.SOReaction;
import com.lorvoza.utils.PreferenceConnector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ReactionCategoryActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView imgFirstCard, imgSecondCard, imgThirdCard,
            imgPrevious, imgNext, imgMark;
    private LinearLayout layoutBennyNotes, layoutMark, layoutMechanism;
    private TextView txtBack,
            txtReactionName, txtCategoryName, txtCounter;

    private Context mContext;
    private Bundle bundle;
    private SOReaction soReaction;
    private SOFormula soFormula;
    private LorvoZaApp app;
    private ArrayList<SOReaction> reactionArrayList;
    private ArrayList<SOFormula> formulaArrayList;
    /**
     * Index of the current card in reactionArrayList; the Previous and Next handlers change it,
     * and most other handlers read it.
     */
    private int counterNew = 0;
    private boolean IS_Previous;
    private boolean isMarked = false;
    /**
     * Which card randomImages masked at random: 1, 2 or 3 for the first, second or third card, or
     * 0 before any draw. The flip handlers compare against this value.
     */
    private int random_num = 0;
    private int imagesCounter = 0;

    /**
     * Comma-separated reaction numbers marked so far, seeded from the stored value and written
     * back on every mark toggle.
     */
    private String strMarkedData = "";
    private String strUnMarkedData = "";
    /**
     * Snapshot of the stored marks that setDataFrom checks; storeMarkedData refreshes it from
     * preferences.
     */
    private String strStoredMarkedData = "";

    /**
     * Seen list that Back writes; addToSeenList replaces it with the stored list plus the current
     * card.
     */
    private String strReadDataSEEN = "";
    private String strReadShow = "";

    private String from;
    private String STR_SEEN_STRING = "";

    private HashMap<Integer, ArrayList<Integer>> map;
    private ArrayList<SOReaction> reactions;
    private String[] arrStoredMarkedData = new String[300];
    private HashMap<String, SOCategory> SOCategories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reaction_category);

        mContext = this;
        app = LorvoZaApp.getInstance();
        initViews();
        bundle = getIntent().getExtras();
        // Marked mode is the only place soFormula gets set, and from then on the notes, mechanism
        // and flip handlers use this reaction's first formula instead of the current list entry.
        if (bundle != null) {
            from = bundle.getString("from");
            System.out.println("from ========================== " + from);
            soReaction = (SOReaction) bundle.getSerializable("Marked_details");
            if (soReaction != null) {

                reactionArrayList = new ArrayList<>();
                reactionArrayList.add(soReaction);
                Log.i("SOFormulaCheck", "=" + soReaction.getReaction_number());
                txtReactionName.setText(soReaction.getName());
                soFormula = soReaction.getFormulas().get(0);
                imgFirstCard.setImageResource(getImageId(mContext,
                        soFormula.getReactantA()));
                imgSecondCard.setImageResource(getImageId(mContext,
                        soFormula.getReactantB()));
                imgThirdCard.setImageResource(getImageId(mContext,
                        soFormula.getProduct()));
                // A one-item list has nowhere to move, so both arrows are hidden and the counter
                // text is never set on this path.
                imgNext.setVisibility(View.GONE);
                imgPrevious.setVisibility(View.GONE);
                txtCategoryName.setText("Marked Reactions");
                randomImages();
                imgMark.setImageResource(R.drawable.flag_on);
            }
        }

        // Both stored values are comma-separated reaction numbers such as "3,7,12", and an empty
        // string means none.
        strStoredMarkedData = PreferenceConnector.readString(mContext, "tag_marked_string", "");
        STR_SEEN_STRING = PreferenceConnector.readString(mContext, "tag_seen_string", "");
        // Back writes strReadDataSEEN, so it starts from the stored list for a screen that shows
        // no new card (a marked reaction, or view-only-new with nothing unseen).
        strReadDataSEEN = STR_SEEN_STRING;

        // Marks toggled on this screen extend the stored list rather than replacing it.
        strMarkedData = strStoredMarkedData;

        Log.i("StoredData", "=" + strMarkedData);
        Log.i("Debug", "CompleteDataaSeen=" + STR_SEEN_STRING);

        if (from != null) {

            if(app.viewOnlyNew) {

                // View-only-new keeps only reactions missing from the seen list. When all of them
                // are seen, the list is empty, no card is rendered and onClick ignores everything
                // except Back.
                reactionArrayList = getCategoryUnseenReaction(from);
                    if(reactionArrayList.size() > 0) {
                        setDataFrom(0);
                    }


            } else {

                // Full mode renders index 0 without a size check, so the chosen category must hold
                // at least one reaction.
                reactionArrayList = getCategoryReaction(from);
                        setDataFrom(0);
            }
        }
    }

    /**
     * Appends the reaction at the given index to the stored seen list and saves it at once,
     * skipping duplicates. For example, stored "4" plus reaction 9 gives "4,9", and adding 4 again
     * leaves "4,9"; the first entry gets no leading comma.
     */
    private void addToSeenList(int CounterNew) {

        strReadDataSEEN = PreferenceConnector.readString(mContext,"tag_seen_string","");

        String reactionNumber = String.valueOf(reactionArrayList.get(CounterNew).getReaction_number());

        if(strReadDataSEEN.equals("")) {
            strReadDataSEEN = strReadDataSEEN + reactionNumber;
        } else {
            if(!checkReactionExists(reactionNumber)){
                strReadDataSEEN = strReadDataSEEN + "," + reactionNumber;
            }
        }

        PreferenceConnector.writeString(mContext,"tag_seen_string",strReadDataSEEN);
        Log.i("FinalSeen","="+strReadDataSEEN);
    }

    /**
     * Reads the stored seen list again on every call, so entries saved moments earlier count.
     * Matching is by whole token, so "1" does not match "12", and an empty store splits to one
     * empty string that matches no reaction number.
     */
    private boolean checkReactionExists(String reactionNo){

        String[] arrReactions = PreferenceConnector.readString(mContext,"tag_seen_string","").split(",");
        List<String> stringList = new ArrayList<>(Arrays.asList(arrReactions));

        return stringList.contains(reactionNo);

    }


    /**
     * Binds the views and routes every clickable one to this activity's onClick; it must run
     * before anything sets text or images on them.
     */
    private void initViews() {
        imgFirstCard = (ImageView) findViewById(R.id.img_first_card);
        imgSecondCard = (ImageView) findViewById(R.id.img_second_card);
        imgThirdCard = (ImageView) findViewById(R.id.img_third_card);
        imgPrevious = (ImageView) findViewById(R.id.img_previous);
        imgNext = (ImageView) findViewById(R.id.img_next);
        imgMark = (ImageView) findViewById(R.id.img_mark);
        layoutBennyNotes = (LinearLayout) findViewById(R.id.layout_benny_notes);
        layoutMark = (LinearLayout) findViewById(R.id.layout_mark);
        layoutMechanism = (LinearLayout) findViewById(R.id.layout_mechanism);
        txtCategoryName = (TextView) findViewById(R.id.txt_category_name);
        txtBack = (TextView) findViewById(R.id.txt_back);
        txtReactionName = (TextView) findViewById(R.id.txt_reaction_name);
        txtCounter = (TextView) findViewById(R.id.txt_counter);

        txtBack.setOnClickListener(this);
        imgFirstCard.setOnClickListener(this);
        imgSecondCard.setOnClickListener(this);
        imgPrevious.setOnClickListener(this);
        imgNext.setOnClickListener(this);
        imgThirdCard.setOnClickListener(this);
        layoutBennyNotes.setOnClickListener(this);
        layoutMark.setOnClickListener(this);
        layoutMechanism.setOnClickListener(this);

    }

    /**
     * For "ALL", concatenates every category's reactions in HashMap iteration order, which is not
     * fixed. Otherwise it takes the named category's list and shows its name, and that key must
     * exist in app.soData.categories.
     */
    private ArrayList<SOReaction> getCategoryReaction(String from) {
        if (from.equals("ALL")) {

            reactionArrayList = new ArrayList<>();

            for(HashMap.Entry entry : app.soData.categories.entrySet()) {
                SOCategory values = (SOCategory) entry.getValue();
                reactionArrayList.addAll(values.getReaction());

            }

        } else {
            SOCategory values = app.soData.categories.get(from);
            txtCategoryName.setText(values.getName());
            reactionArrayList = values.getReaction();
        }
        return reactionArrayList;
    }

    /**
     * Selects reactions the same way as getCategoryReaction but keeps only those whose number is
     * not in the stored seen list. It iterates the category lists without modifying them and
     * returns a newly built list.
     */
    private ArrayList<SOReaction> getCategoryUnseenReaction(String from) {
        if (from.equals("ALL")) {
            reactionArrayList = new ArrayList<>();
            for(HashMap.Entry entry : app.soData.categories.entrySet()) {
                SOCategory values = (SOCategory) entry.getValue();
                ArrayList<SOReaction> tempReactionArrayList = values.getReaction();
                for(SOReaction reaction : tempReactionArrayList) {
                    if(!checkReactionExists(String.valueOf(reaction.getReaction_number()))) {
                        reactionArrayList.add(reaction);
                    }
                }

            }

        } else {
            SOCategory values = app.soData.categories.get(from);
            txtCategoryName.setText(values.getName());
            ArrayList<SOReaction> tempReactionArrayList = values.getReaction();
            reactionArrayList = new ArrayList<>();

            for(SOReaction reaction : tempReactionArrayList) {
                if(!checkReactionExists(String.valueOf(reaction.getReaction_number()))) {
                    reactionArrayList.add(reaction);
                }

            }

        }

        return reactionArrayList;
    }

    /**
     * Renders the reaction at Counter in this order: counter text, name and the first formula's
     * three images, then masks, flag, seen colour, arrows, and finally records the reaction as
     * seen. For example, Counter 0 with 5 reactions shows "1/5".
     */
    private void setDataFrom(int Counter) {
        Log.i("CounterValue", "=" + Counter);
        txtCounter.setText(String.valueOf(Counter + 1) + "/" + reactionArrayList.size());
        txtReactionName.setText(reactionArrayList.get(Counter).getName());
        formulaArrayList = reactionArrayList.get(Counter).getFormulas();
        imgFirstCard.setImageResource(getImageId(mContext, formulaArrayList.get(0).getReactantA()));
        imgSecondCard.setImageResource(getImageId(mContext, formulaArrayList.get(0).getReactantB()));
        imgThirdCard.setImageResource(getImageId(mContext, formulaArrayList.get(0).getProduct()));
        // Masking runs after the real images are set, so the question marks overwrite them.
        randomImages();

        // This loop only turns the flag on; callers reset it to flag_off first so the previous
        // card's flag does not carry over.
        arrStoredMarkedData = strStoredMarkedData.split(",");

        for (int i = 0; i < arrStoredMarkedData.length; i++) {
            if (arrStoredMarkedData[i].equals(String.valueOf(reactionArrayList.get(Counter).getReaction_number()))) {
                imgMark.setImageResource(R.drawable.flag_on);
            }
        }


        // This runs before addToSeenList records the current reaction, so green means it had been
        // seen before this visit, not just now.
        String reactionNumber = String.valueOf(reactionArrayList.get(counterNew).getReaction_number());
        if(checkReactionExists(reactionNumber)) {
            txtCounter.setTextColor(Color.GREEN);
        } else {
            txtCounter.setTextColor(Color.WHITE);
        }

        // Re-enables the cards that the flip handlers disabled on the previous card.
        imgFirstCard.setEnabled(true);
        imgSecondCard.setEnabled(true);
        imgThirdCard.setEnabled(true);
        // Arrow visibility follows counterNew. With 3 reactions, index 0 shows only Next, 1 shows
        // both and 2 shows only Previous.
        imgPrevious.setVisibility(View.INVISIBLE);
        imgNext.setVisibility(View.INVISIBLE);

        if (counterNew > 0) {
            imgPrevious.setVisibility(View.VISIBLE);
        }

        if (counterNew + 1 < reactionArrayList.size()) {
            imgNext.setVisibility(View.VISIBLE);
        }

        // The seen list is saved immediately, so a card counts as seen even if the screen is left
        // without pressing Back.
        addToSeenList(Counter);

    }

    /**
     * Masks cards with the question-mark drawable: each of the three per-card flags hides its own
     * card, and with randomizeHidden one more card chosen by randInt(1, 3) is hidden, possibly one
     * already masked. It also shows or hides the reaction name.
     */
    private void randomImages() {
        Log.i("HiddenA","="+app.reactantAHidden);
        if (app.reactantAHidden) {
            imgFirstCard.setImageResource(R.drawable.qmark);
        }
        if (app.reactantBHidden) {
            imgSecondCard.setImageResource(R.drawable.qmark);
        }
        if (app.productHidden) {
            imgThirdCard.setImageResource(R.drawable.qmark);
        }
        // When StudyOptionActivity.isDeafult is 0, randomizing is switched on and persisted
        // through saveState before the check below, so that case always hides a random card.
        if(StudyOptionActivity.isDeafult == 0) {
            app.randomizeHidden = true;
            app.saveState();
        }
        if (app.randomizeHidden) {
            // random_num is assigned only here; when randomizing is off, it keeps its earlier
            // value.
            random_num = randInt(1, 3);
            System.out.println("random_num ====================== " + random_num);

            if (random_num == 1) {
                imgFirstCard.setImageResource(R.drawable.qmark);
            } else if (random_num == 2) {
                imgSecondCard.setImageResource(R.drawable.qmark);
            } else if (random_num == 3) {
                imgThirdCard.setImageResource(R.drawable.qmark);
            }
        }

        if(app.reactionNameHidden) {
            txtReactionName.setVisibility(View.INVISIBLE);
        } else {
            txtReactionName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flips a card by shrinking its width to zero over 200 ms, swapping in resId when that half
     * ends, then growing back over 200 ms, 400 ms in all. The image changes only after the first
     * half finishes.
     */
    private void flipCardAnimation(final ImageView imageView, final int resId) {
        final ObjectAnimator oa1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0f);
        final ObjectAnimator oa2 = ObjectAnimator.ofFloat(imageView, "scaleX", 0f, 1f);
        oa1.setInterpolator(new DecelerateInterpolator());
        oa2.setInterpolator(new AccelerateDecelerateInterpolator());

        oa1.setDuration(200);
        oa2.setDuration(200);
        oa1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                imageView.setImageResource(resId);
                oa2.start();
            }
        });
        oa1.start();
    }

    /**
     * Adds min to a truncated value in [0, max). For randInt(1, 3), Math.random() * 3 lies in [0,
     * 3), adding 1 gives [1, 4), and the cast yields 1, 2 or 3. The result spans min to min + max
     * - 1, so max acts as a count.
     */
    public static int randInt(int min, int max) {
        return (int) ((Math.random() * max) + min);
    }

    /**
     * Looks up a drawable by resource name in this app's package; getIdentifier returns 0 when no
     * drawable has that name.
     */
    public static int getImageId(Context context, String imageName) {
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }

    @Override
    public void onClick(View view) {
        // In view-only-new mode with every reaction seen, the list is empty and no card is shown,
        // so only Back acts.
        if (view.getId() != R.id.txt_back && reactionArrayList.isEmpty()) {
            return;
        }
        switch (view.getId()) {
            case R.id.txt_back:

                Log.i("strReadCheckNew","="+strReadDataSEEN);

                // The seen list is saved before leaving so the next screen reads the current
                // value.
                PreferenceConnector.writeString(mContext,"tag_seen_string",strReadDataSEEN);

                onBackPressed();

                // tag_disable_category is set to this category key only in view-only-new mode with
                // the cursor on the last card, for example index 3 of 4; every other case clears
                // it.
                if(app.viewOnlyNew) {
                    if(counterNew == reactionArrayList.size()-1) {
                        Log.i("CompleteDNew", "=="+from);
                        PreferenceConnector.writeString(mContext,"tag_disable_category",from);
                    } else {
                        PreferenceConnector.writeString(mContext,"tag_disable_category","");
                    }
                } else {
                    PreferenceConnector.writeString(mContext,"tag_disable_category","");
                }

                break;
            case R.id.img_previous:

                // The index is decremented before the bound check, and the card is refreshed only
                // while it stays at 0 or above. The flag is reset to off so setDataFrom can set it
                // from the stored marks.
                counterNew--;

                if (0 <= counterNew) {
                    imgMark.setImageResource(R.drawable.flag_off);
                    setDataFrom(counterNew);
                }
                break;
            case R.id.img_first_card:
                cardFirstFlip();
                break;
            case R.id.img_second_card:
                cardSecondFlip();
                break;
            case R.id.img_third_card:
                cardThirdFlip();
                break;
            case R.id.img_next:

                // After rendering, storeMarkedData rereads the saved marks, so marks made on this
                // screen also turn the flag on.
                counterNew++;

                if (counterNew < reactionArrayList.size()) {
                    imgMark.setImageResource(R.drawable.flag_off);
                    setDataFrom(counterNew);

                    storeMarkedData();
                }

                break;
            case R.id.layout_benny_notes:
                // soFormula is non-null only in marked mode; otherwise the notes come from the
                // current card's first formula and the title from the reaction name.
                if (soFormula != null) {
                    Intent bennyNotesIntent = new Intent(this, BennyNotesActivity.class);
                    bennyNotesIntent.putExtra("benny_notes", soFormula.getBennyNotes());
                    bennyNotesIntent.putExtra("title_benny_notes", soFormula.getName());
                    startActivity(bennyNotesIntent);
                } else {
                    formulaArrayList = reactionArrayList.get(counterNew).getFormulas();
                    Intent bennyNotesIntent = new Intent(this, BennyNotesActivity.class);
                    bennyNotesIntent.putExtra("benny_notes", formulaArrayList.get(0).getBennyNotes());
                    bennyNotesIntent.putExtra("title_benny_notes", reactionArrayList.get(counterNew).getName());
                    startActivity(bennyNotesIntent);
                }

                break;
            case R.id.layout_mark:
                markMecanism();
                break;
            case R.id.layout_mechanism:

                // The mechanism source is chosen the same way as in the notes handler above.
                if (soFormula != null) {
                    Intent mechanismIntent = new Intent(this, MechanismActivity.class);
                    mechanismIntent.putExtra("mechanism", soFormula.getMechanism());
                    mechanismIntent.putExtra("title_mechanism", soFormula.getName());
                    startActivity(mechanismIntent);
                } else {
                    formulaArrayList = reactionArrayList.get(counterNew).getFormulas();
                    Intent mechanismIntent = new Intent(this, MechanismActivity.class);
                    mechanismIntent.putExtra("mechanism", formulaArrayList.get(0).getMechanism());
                    mechanismIntent.putExtra("title_mechanism", reactionArrayList.get(counterNew).getName());
                    startActivity(mechanismIntent);
                }
                break;
        }
    }

    /**
     * Toggles the current reaction's mark, deciding on or off by whether the flag image shares
     * flag_off's drawable constant state, then saves the whole marked string.
     */
    private void markMecanism() {
        Drawable.ConstantState constantState;

        // The themed getDrawable overload exists only from Lollipop on, so older versions use the
        // single-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            constantState = mContext.getResources().getDrawable(R.drawable.flag_off, mContext.getTheme()).getConstantState();
        } else {
            constantState = mContext.getResources().getDrawable(R.drawable.flag_off).getConstantState();
        }

        if (imgMark.getDrawable().getConstantState() == constantState) {
            imgMark.setImageResource(R.drawable.flag_on);

            // Marking adds a comma only when the string is not empty, so "" becomes "5" and "5"
            // becomes "5,9".
            if (strMarkedData.length() > 0) {
                strMarkedData = strMarkedData + ",";
            }

            strMarkedData = strMarkedData + String.valueOf(reactionArrayList.get(counterNew).getReaction_number());
        } else {

            imgMark.setImageResource(R.drawable.flag_off);

            // Unmarking rebuilds the string without the current number, so "3,7,12" with 7 removed
            // becomes "3,12". A string with no comma holds at most one number and is emptied.
            if (strMarkedData.contains(",")) {
                String[] strArraySplits = strMarkedData.split(",");
                Log.i("Contains", "data" + strArraySplits.length);

                List<String> listArrayMarked = new ArrayList<>(Arrays.asList(strArraySplits));

                for (int i = 0; i < listArrayMarked.size(); i++) {
                    if (listArrayMarked.get(i).equals(String.valueOf(reactionArrayList.get(counterNew).getReaction_number()))) {
                        listArrayMarked.remove(i);
                        strUnMarkedData = "";
                    }
                }

                // Joins the remaining numbers back together with commas.
                for (int i = 0; i < listArrayMarked.size(); i++) {
                    if (strUnMarkedData.length() > 0) {
                        strUnMarkedData = strUnMarkedData + ",";
                    }
                    strUnMarkedData = strUnMarkedData + listArrayMarked.get(i);
                }
                strMarkedData = strUnMarkedData;
            } else {
                strMarkedData = "";
            }

        }

        // The marks are written on every toggle, so they persist even without pressing Back.
        PreferenceConnector.writeString(mContext, "tag_marked_string", strMarkedData);
    }

    /**
     * Reveals the product image with a flip when this card was the random pick or productHidden is
     * set, then disables the card so it flips once per render. The image name comes from soFormula
     * in marked mode and otherwise from the current first formula.
     */
    private void cardThirdFlip() {
        String strImageThirdCardName = "";
        if (soFormula != null) {
            strImageThirdCardName = soFormula.getProduct();
        } else {
            strImageThirdCardName = formulaArrayList.get(0).getProduct();
        }

        if (random_num == 3) {
            flipCardAnimation(imgThirdCard, getImageId(mContext, strImageThirdCardName));
        } else {
            if (app.productHidden) {
                flipCardAnimation(imgThirdCard, getImageId(mContext, strImageThirdCardName));
            }
        }
        imgThirdCard.setEnabled(false);
    }

    /**
     * Works like cardThirdFlip for the second reactant, matched by random_num 2 and
     * reactantBHidden.
     */
    private void cardSecondFlip() {
        String strImageSecondCardName = "";
        if (soFormula != null) {
            strImageSecondCardName = soFormula.getReactantB();
        } else {
            strImageSecondCardName = formulaArrayList.get(0).getReactantB();
        }
        if (random_num == 2) {
            flipCardAnimation(imgSecondCard, getImageId(mContext, strImageSecondCardName));
        } else {
            if (app.reactantBHidden) {
                flipCardAnimation(imgSecondCard, getImageId(mContext, strImageSecondCardName));
            }
        }

        imgSecondCard.setEnabled(false);
    }

    /**
     * Works like cardThirdFlip for the first reactant, matched by random_num 1 and
     * reactantAHidden.
     */
    private void cardFirstFlip() {
        String strImageFirstCardName = "";
        if (soFormula != null) {
            strImageFirstCardName = soFormula.getReactantA();
        } else {
            strImageFirstCardName = formulaArrayList.get(0).getReactantA();
        }
        if (random_num == 1) {
            flipCardAnimation(imgFirstCard, getImageId(mContext, strImageFirstCardName));
        } else {
            if (app.reactantAHidden) {
                flipCardAnimation(imgFirstCard, getImageId(mContext, strImageFirstCardName));
            }
        }

        imgFirstCard.setEnabled(false);
    }

    /**
     * Rereads the saved marks into strStoredMarkedData, which setDataFrom checks later, and turns
     * the flag on if the current reaction is among them. A string without commas is compared
     * whole, so "7" matches only reaction 7.
     */
    private void storeMarkedData() {

        strStoredMarkedData = PreferenceConnector.readString(mContext, "tag_marked_string", "");

        if (strStoredMarkedData.contains(",")) {
            arrStoredMarkedData = strStoredMarkedData.split(",");

            for (int i = 0; i < arrStoredMarkedData.length; i++) {
                if (arrStoredMarkedData[i].equals(String.valueOf(reactionArrayList.get(counterNew).getReaction_number()))) {
                    imgMark.setImageResource(R.drawable.flag_on);
                }
            }
        } else {
            if (strStoredMarkedData.equals(String.valueOf(reactionArrayList.get(counterNew).getReaction_number()))) {
                imgMark.setImageResource(R.drawable.flag_on);
            }
        }

    }
}
