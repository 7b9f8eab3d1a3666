/*
 * Drives StudyOptionActivity and reads back what it stored: restoreState for the switches, and
 * preferences for the marked and seen lists. toggle_random and the fixed hide switches turn each
 * other off, and restoreState shows the stored flags follow the same rule. Each reset opens an
 * AlertDialog and acts only on that dialog's positive button.
 */
package com.lorvoza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.CompoundButton;

import com.lorvoza.activity.StudyOptionActivity;
import com.lorvoza.utils.PreferenceConnector;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The study options: the six switches and the three confirmed resets. */
public class StudyOptionTest extends AppTest {

    private static boolean checked(StudyOptionActivity options, int id) {
        // Each switch is read as a CompoundButton, so any checkable widget passes.
        return ((CompoundButton) options.findViewById(id)).isChecked();
    }

    private static void confirm(StudyOptionActivity options, int id, int button) {
        // getLatestDialog is the dialog the click just showed; it must be the support AlertDialog
        // for the cast and getButton to work.
        click(options, id);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private String stored(String key) {
        return PreferenceConnector.readString(app(), key, "");
    }

    @Test
    public void switchesAreSavedAndRandomExcludesTheFixedCards() {
        StudyOptionActivity options = launch(StudyOptionActivity.class);
        // Random starts checked.
        assertTrue(checked(options, R.id.toggle_random));
        click(options, R.id.toggle_reactant_a);
        click(options, R.id.toggle_product);
        click(options, R.id.toggle_reaction);
        click(options, R.id.toggle_view);
        // Turning on any fixed hide switch turned random off.
        assertFalse(checked(options, R.id.toggle_random));
        // restoreState reloads the fields from storage, so these checks prove every click was
        // saved and not just shown.
        app().restoreState();
        assertTrue(app().reactantAHidden && app().productHidden && app().reactionNameHidden && app().viewOnlyNew);
        assertFalse(app().randomizeHidden);

        // Turning random back on unchecks reactant A and product. In storage, both reactant flags
        // and the product flag are false.
        click(options, R.id.toggle_random);
        assertFalse(checked(options, R.id.toggle_reactant_a) || checked(options, R.id.toggle_product));
        app().restoreState();
        assertTrue(app().randomizeHidden);
        assertFalse(app().reactantAHidden || app().reactantBHidden || app().productHidden);
        click(options, R.id.txt_right);
        assertTrue(options.isFinishing());
    }

    @Test
    public void eachResetActsOnlyAfterItsConfirm() {
        PreferenceConnector.writeString(app(), "tag_marked_string", "1");
        PreferenceConnector.writeString(app(), "tag_seen_string", "1");
        StudyOptionActivity options = launch(StudyOptionActivity.class);
        // Cancelling all three dialogs leaves both lists as stored.
        confirm(options, R.id.txt_unmark_card, DialogInterface.BUTTON_NEGATIVE);
        confirm(options, R.id.txt_set_all_unseen, DialogInterface.BUTTON_NEGATIVE);
        confirm(options, R.id.txt_reset_everything, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("1", stored("tag_marked_string"));
        assertEquals("1", stored("tag_seen_string"));

        // Unmark clears only the marked list; set-all-unseen clears only the seen list.
        confirm(options, R.id.txt_unmark_card, DialogInterface.BUTTON_POSITIVE);
        assertEquals("", stored("tag_marked_string"));
        assertEquals("1", stored("tag_seen_string"));
        confirm(options, R.id.txt_set_all_unseen, DialogInterface.BUTTON_POSITIVE);
        assertEquals("", stored("tag_seen_string"));

        PreferenceConnector.writeString(app(), "tag_marked_string", "2");
        PreferenceConnector.writeString(app(), "tag_seen_string", "2");
        // Reset everything also resets the switches. Reactant B and view-only-new, turned on here,
        // end off and random ends on, both on screen and in storage.
        click(options, R.id.toggle_reactant_b);
        click(options, R.id.toggle_view);
        confirm(options, R.id.txt_reset_everything, DialogInterface.BUTTON_POSITIVE);
        assertEquals("", stored("tag_marked_string"));
        assertEquals("", stored("tag_seen_string"));
        assertTrue(checked(options, R.id.toggle_random));
        app().restoreState();
        assertTrue(app().randomizeHidden);
        assertFalse(app().reactantBHidden || app().viewOnlyNew);
    }
}
