/*
 * Shows the study option switches and mirrors each one into a flag on the LorvoZaApp singleton,
 * saving state after every change. The "randomize" switch is kept exclusive with the reactant A,
 * reactant B and product switches. Checking it unchecks them, and checking any of them unchecks
 * it. Each programmatic setChecked fires onCheckedChanged again, which is how the other flags get
 * updated. Three text actions open a confirmation dialog with this activity as the
 * AlertDialogListener. IS_WHICH records which action was asked, so callBackOnClickPositive can
 * clear the marked or seen preference strings or reset every option.
 */
package com.lorvoza.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvoza.R;
import com.lorvoza.helper.LorvoZaApp;
import com.lorvoza.utils.AlertDialogListener;
import com.lorvoza.utils.CommonUtils;
import com.lorvoza.utils.PreferenceConnector;

/**
 * StudyOptionActivity class is basically used to open study option activity.
 */
public class StudyOptionActivity extends AppCompatActivity
        implements SwitchCompat.OnCheckedChangeListener, View.OnClickListener,
        AlertDialogListener {

    /**
     * Static, so it survives this activity being recreated. The default randomize setup below runs
     * at most once per process.
     */
    public static int isDeafult = 0;
    private Toolbar mToolbar;
    private RelativeLayout relativeBack;
    private TextView txt_back, txt_center, txt_right, txt_random, txt_reactant_a, txt_reactant_b, txt_product,
            txt_reaction, txt_view, txt_unmark_card, txt_set_all_unseen, txt_reset_everything;
    private Context context;
    private boolean IS_BY_DEAFULT = false;
    /**
     * These are set to true when an action is chosen and never set back to false. IS_WHICH is what
     * tells callBackOnClickPositive which action was most recently requested.
     */
    private boolean IS_UNMARK_CARDS, IS_UNSEEN_CARDS, IS_RESET_DIALOG;
    /**
     * 1 means unmark, 2 means set unseen and 3 means reset everything, as assigned in onClick.
     */
    private static int IS_WHICH = 0;

    private SwitchCompat toggle_random, toggle_reactant_a, toggle_reactant_b, toggle_reaction,
            toogle_view, toggle_product;
    private LorvoZaApp app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_option);

        context = this;
        app = LorvoZaApp.getInstance();

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        relativeBack = (RelativeLayout) findViewById(R.id.relative_back);
        // Initialize TextView
        txt_back = (TextView) mToolbar.findViewById(R.id.txt_start);
        txt_center = (TextView) mToolbar.findViewById(R.id.txt_center);
        txt_right = (TextView) mToolbar.findViewById(R.id.txt_right);
        txt_random = (TextView) findViewById(R.id.txt_random);
        txt_reactant_a = (TextView) findViewById(R.id.txt_reactant_a);
        txt_reactant_b = (TextView) findViewById(R.id.txt_reactant_b);
        txt_product = (TextView) findViewById(R.id.txt_product);
        txt_reaction = (TextView) findViewById(R.id.txt_reaction);
        txt_view = (TextView) findViewById(R.id.txt_view);

        txt_unmark_card = (TextView) findViewById(R.id.txt_unmark_card);
        txt_set_all_unseen = (TextView) findViewById(R.id.txt_set_all_unseen);
        txt_reset_everything = (TextView) findViewById(R.id.txt_reset_everything);

        //Initialize switch button
        toogle_view = (SwitchCompat) findViewById(R.id.toggle_view);
        toggle_random = (SwitchCompat) findViewById(R.id.toggle_random);
        toggle_reactant_a = (SwitchCompat) findViewById(R.id.toggle_reactant_a);
        toggle_reactant_b = (SwitchCompat) findViewById(R.id.toggle_reactant_b);
        toggle_product = (SwitchCompat) findViewById(R.id.toggle_product);
        toggle_reaction = (SwitchCompat) findViewById(R.id.toggle_reaction);

        txt_center.setText("Study Options");
        txt_right.setText("Back");

        CommonUtils.
                overrideTextBoldFonts(context, txt_random, "OpenSans-Semibold");
        CommonUtils.
                overrideTextBoldFonts(context, txt_reactant_a, "OpenSans-Semibold");
        CommonUtils.
                overrideTextBoldFonts(context, txt_reactant_b, "OpenSans-Semibold");
        CommonUtils.
                overrideTextBoldFonts(context, txt_product, "OpenSans-Semibold");
        CommonUtils.
                overrideTextBoldFonts(context, txt_reaction, "OpenSans-Semibold");
        CommonUtils.
                overrideTextBoldFonts(context, txt_view, "OpenSans-Semibold");
        CommonUtils.
                overrideTextBoldFonts(context, txt_unmark_card, "OpenSans-Semibold");
        CommonUtils.
                overrideTextBoldFonts(context, txt_set_all_unseen, "OpenSans-Semibold");
        CommonUtils.
                overrideTextBoldFonts(context, txt_reset_everything, "OpenSans-Semibold");

        txt_right.setOnClickListener(this);
        txt_unmark_card.setOnClickListener(this);
        txt_set_all_unseen.setOnClickListener(this);
        txt_reset_everything.setOnClickListener(this);

        // The switches are seeded from the saved flags before the listeners are attached, so this
        // seeding does not trigger onCheckedChanged or saveState.
        toggle_random.setChecked(app.randomizeHidden);
        toggle_reactant_a.setChecked(app.reactantAHidden);
        toggle_reactant_b.setChecked(app.reactantBHidden);
        toggle_reaction.setChecked(app.reactionNameHidden);
        toggle_product.setChecked(app.productHidden);
        toogle_view.setChecked(app.viewOnlyNew);

        // Set listener
        toggle_random.setOnCheckedChangeListener(this);
        toggle_reactant_a.setOnCheckedChangeListener(this);
        toggle_reactant_b.setOnCheckedChangeListener(this);
        toggle_reaction.setOnCheckedChangeListener(this);
        toggle_product.setOnCheckedChangeListener(this);
        toogle_view.setOnCheckedChangeListener(this);

        // Listeners are attached by now, so each setChecked here also runs onCheckedChanged. For
        // example, on a first open with A, B and product all false, randomize is turned on,
        // isDeafult becomes 1, and later opens in this process skip the block.
        if (isDeafult == 0 &&
                !app.reactantAHidden &&
                !app.reactantBHidden &&
                !app.productHidden) {
            isDeafult++;


            Log.i("DefaultCase", "==Check" + app.reactantAHidden);
            toggle_random.setChecked(true);
            toggle_reactant_a.setChecked(false);
            toggle_reactant_b.setChecked(false);
            toggle_product.setChecked(false);
            app.randomizeHidden = true;
            app.saveState();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Switch between the fields
        switch (buttonView.getId()) {

            case R.id.toggle_random:
                if (isChecked) {
                    // Unchecking these three switches fires their own cases with isChecked false.
                    // Those cases clear reactantAHidden, reactantBHidden and productHidden and
                    // save each time.
                    toggle_reactant_a.setChecked(false);
                    toggle_reactant_b.setChecked(false);
                    toggle_product.setChecked(false);

                    app.randomizeHidden = true;
                    app.saveState();
                } else {
                    app.randomizeHidden = false;
                    app.saveState();
                }
                break;
            case R.id.toggle_reactant_a:
                if (isChecked) {
                    // Unchecking randomize re-enters the toggle_random case, which also sets
                    // randomizeHidden false. This case sets it false directly as well.
                    toggle_random.setChecked(false);
                    app.reactantAHidden = true;
                    app.randomizeHidden = false;
                    app.saveState();
                } else {
                    app.reactantAHidden = false;
                    app.saveState();
                }
                break;
            case R.id.toggle_reactant_b:
                if (isChecked) {
                    app.reactantBHidden = true;
                    app.randomizeHidden = false;
                    app.saveState();
                    // The flags are saved before randomize is unchecked. The nested callback then
                    // saves again with randomizeHidden still false.
                    toggle_random.setChecked(false);
                } else {
                    app.reactantBHidden = false;
                    app.saveState();
                }
                break;
            case R.id.toggle_product:
                if (isChecked) {
                    app.productHidden = true;
                    app.randomizeHidden = false;
                    app.saveState();
                    toggle_random.setChecked(false);
                } else {
                    app.productHidden = false;
                    app.saveState();
                }
                break;
            // The reaction-name switch is independent. It neither changes nor is changed by
            // randomize.
            case R.id.toggle_reaction:
                if (isChecked) {
                    app.reactionNameHidden = true;
                    app.saveState();
                } else {
                    app.reactionNameHidden = false;
                    app.saveState();
                }
                break;
            case R.id.toggle_view:
                if (isChecked)
                    app.viewOnlyNew = true;
                else
                    app.viewOnlyNew = false;
                app.saveState();
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.txt_right:
                finish();
                break;
            // Each action first records which dialog is open and then shows the confirmation.
            // Nothing is cleared until callBackOnClickPositive runs.
            case R.id.txt_unmark_card:
                IS_UNMARK_CARDS = true;
                IS_WHICH = 1;
                CommonUtils.AlertDialogSingleAction(context, "Unmark All Crads?",
                        "Are you sure you want to Unmark all reactions? ", this);
                break;
            case R.id.txt_set_all_unseen:
                IS_UNSEEN_CARDS = true;
                IS_WHICH = 2;
                CommonUtils.AlertDialogSingleAction(context, "Set All Cards As Unseen?",
                        "Are you sure you want to Unseen all reactions?", this);
                break;
            case R.id.txt_reset_everything:
                IS_RESET_DIALOG = true;
                IS_WHICH = 3;
                CommonUtils.AlertDialogSingleAction(context, "Reset Eveything?",
                        "Are you sure you want to reset eveything?  " +
                                "All marked and seen reactions will be reset" +
                                " along with any purchases and logins...",
                        this);
                break;
        }
    }

    @Override
    public void callBackOnClickPositive() {
        if (IS_UNMARK_CARDS && IS_WHICH == 1) {
            AlertDialog.Builder builder;
            // The Material alert theme is only used on API 21 (Lollipop) and later. Older devices
            // use the default dialog theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
            else
                builder = new AlertDialog.Builder(context);
            builder.setTitle("Done !")
                    .setMessage("All reactions have been Unmarked!")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            // Writing an empty string clears the stored marked-cards value under
            // "tag_marked_string".
            PreferenceConnector.writeString(context, "tag_marked_string", "");
        }
        if (IS_UNSEEN_CARDS && IS_WHICH == 2) {
            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
            else
                builder = new AlertDialog.Builder(context);
            builder.setTitle("Done !")
                    .setMessage("All reactions have been unseen!")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            // Clears the stored seen-cards value under "tag_seen_string".
            PreferenceConnector.writeString(context, "tag_seen_string", "");
        }
        if (IS_RESET_DIALOG && IS_WHICH == 3) {

            // Each setChecked that changes a switch's state fires onCheckedChanged and saves. The
            // explicit assignments below then make the final values certain, even for switches
            // whose state did not change and so did not fire the listener.
            toggle_random.setChecked(true);
            toggle_reactant_a.setChecked(false);
            toggle_reactant_b.setChecked(false);
            toggle_reaction.setChecked(false);
            toggle_product.setChecked(false);
            toogle_view.setChecked(false);

            app.randomizeHidden = true;
            app.reactantAHidden = false;
            app.reactantBHidden = false;
            app.productHidden = false;
            app.reactionNameHidden = false;
            app.viewOnlyNew = false;

            // A reset clears both the marked and seen preference strings, like running both of the
            // other actions at once.
            PreferenceConnector.writeString(context, "tag_marked_string", "");
            PreferenceConnector.writeString(context, "tag_seen_string", "");

            // One final save stores all six option flags together after the nested listener saves.
            app.saveState();

            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
            else
                builder = new AlertDialog.Builder(context);
            builder.setTitle("Done !")
                    .setMessage("App has been reset!")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }
}
