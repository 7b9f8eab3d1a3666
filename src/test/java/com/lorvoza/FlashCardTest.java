/*
 * Exercises ReactionCategoryActivity both as a flash-card pager over the Alcohols category and as
 * a single card opened from MarkedReactionActivity. Each test either sets isDeafult and the hidden
 * flags on the app itself, or leaves isDeafult at 0 as the base class sets it. Afterwards the test
 * reads tag_seen_string and tag_marked_string from preferences to see what the card recorded.
 * Alcohols holds reaction 1, Oxidation with PCC, and reaction 2, Acid-catalysed dehydration, and
 * the expected counters and lists rest on those numbers.
 */
package com.lorvoza;

import static com.lorvoza.CategoryTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvoza.activity.MarkedReactionActivity;
import com.lorvoza.activity.ReactionCategoryActivity;
import com.lorvoza.activity.StudyOptionActivity;
import com.lorvoza.utils.PreferenceConnector;

import org.junit.Test;

/** The flash cards of a category and of the marked list. */
public class FlashCardTest extends AppTest {

    private ReactionCategoryActivity openAlcohols() {
        // The "from" extra picks the category by its name.
        return launch(ReactionCategoryActivity.class, new Intent().putExtra("from", "Alcohols"));
    }

    private String stored(String key) {
        // Returns the empty string when nothing is stored, so "" stands for an empty list in the
        // assertions.
        return PreferenceConnector.readString(app(), key, "");
    }

    private static ImageView image(ReactionCategoryActivity card, int id) {
        return (ImageView) card.findViewById(id);
    }

    @Test
    public void cardsPageFlipAndRecordWhatWasSeen() {
        // Setting isDeafult to 1 keeps the flag set here instead of the random hiding seen in the
        // next test. So reactant A, the first image, is the one shown as a question mark.
        StudyOptionActivity.isDeafult = 1;
        app().reactantAHidden = true;
        ReactionCategoryActivity card = openAlcohols();
        // The counter reads position over count, starting at 1. It is white on this first showing,
        // and green when the same card is shown again below.
        assertEquals("1/2", text(card, R.id.txt_counter));
        assertEquals(Color.WHITE, ((TextView) card.findViewById(R.id.txt_counter)).getCurrentTextColor());
        assertEquals("Alcohols", text(card, R.id.txt_category_name));
        assertEquals("Oxidation with PCC", text(card, R.id.txt_reaction_name));
        assertTrue(shows(image(card, R.id.img_first_card), R.drawable.qmark));
        assertTrue(shows(image(card, R.id.img_second_card), R.drawable.pcc));
        assertTrue(shows(image(card, R.id.img_third_card), R.drawable.acetaldehyde));
        // The first card has no previous arrow; the last card has no next arrow.
        assertEquals(View.INVISIBLE, card.findViewById(R.id.img_previous).getVisibility());
        // Showing a card appends its reaction number to the seen list at once, not on Back.
        assertEquals("1", stored("tag_seen_string"));

        // Tapping the hidden card reveals it. idleFor(500) runs the delayed looper work before the
        // image is checked.
        click(card, R.id.img_first_card);
        idleFor(500);
        assertTrue(shows(image(card, R.id.img_first_card), R.drawable.ethanol));

        click(card, R.id.img_next);
        assertEquals("2/2", text(card, R.id.txt_counter));
        assertEquals("Acid-catalysed dehydration", text(card, R.id.txt_reaction_name));
        // Moving to another card hides its first image again.
        assertTrue(shows(image(card, R.id.img_first_card), R.drawable.qmark));
        assertEquals(View.INVISIBLE, card.findViewById(R.id.img_next).getVisibility());
        // Number 2 is appended after a comma. Numbers already in the list are not added again, so
        // paging back to card 1 leaves it at "1,2".
        assertEquals("1,2", stored("tag_seen_string"));

        click(card, R.id.img_previous);
        assertEquals("1/2", text(card, R.id.txt_counter));
        assertEquals(Color.GREEN, ((TextView) card.findViewById(R.id.txt_counter)).getCurrentTextColor());
        click(card, R.id.txt_back);
        assertTrue(card.isFinishing());
        // Back finishes the screen without changing the seen list.
        assertEquals("1,2", stored("tag_seen_string"));
    }

    @Test
    public void defaultStudyOptionsHideOneRandomCard() {
        // isDeafult is 0 from setUpApp, so opening the card applies the defaults: randomizeHidden
        // turns true and one image is hidden. Only the count is checked, because which image is
        // hidden varies.
        ReactionCategoryActivity card = openAlcohols();
        int hidden = 0;
        for (int id : new int[]{R.id.img_first_card, R.id.img_second_card, R.id.img_third_card}) {
            hidden += shows(image(card, id), R.drawable.qmark) ? 1 : 0;
        }
        assertEquals(1, hidden);
        assertTrue(app().randomizeHidden);
    }

    @Test
    public void flagMarksAndUnmarksTheShownReaction() {
        ReactionCategoryActivity card = openAlcohols();
        // layout_mark toggles the flag on the reaction on screen and stores the marked numbers as
        // a comma list.
        click(card, R.id.layout_mark);
        assertTrue(shows(image(card, R.id.img_mark), R.drawable.flag_on));
        click(card, R.id.img_next);
        assertTrue(shows(image(card, R.id.img_mark), R.drawable.flag_off));
        // Marking reaction 2 gives "1,2"; unmarking reaction 1 on the way back removes it and
        // leaves "2".
        click(card, R.id.layout_mark);
        assertEquals("1,2", stored("tag_marked_string"));
        click(card, R.id.img_previous);
        assertTrue(shows(image(card, R.id.img_mark), R.drawable.flag_on));
        click(card, R.id.layout_mark);
        assertTrue(shows(image(card, R.id.img_mark), R.drawable.flag_off));
        assertEquals("2", stored("tag_marked_string"));
    }

    @Test
    public void viewOnlyNewDealsOnlyUnseenReactions() {
        app().viewOnlyNew = true;
        // With viewOnlyNew, only reactions missing from the seen list are dealt. Reaction 1 is
        // seen, so only 2 remains, the counter reads 1/1, and showing it makes the list "1,2".
        PreferenceConnector.writeString(app(), "tag_seen_string", "1");
        ReactionCategoryActivity card = openAlcohols();
        assertEquals("1/1", text(card, R.id.txt_counter));
        assertEquals("Acid-catalysed dehydration", text(card, R.id.txt_reaction_name));
        assertEquals("1,2", stored("tag_seen_string"));

        // Nothing unseen is left: the taps do nothing and Back keeps the seen list.
        ReactionCategoryActivity empty = openAlcohols();
        // Every card control is tapped on the empty deck; none may start a screen or touch the
        // marked list.
        for (int id : new int[]{R.id.img_first_card, R.id.img_second_card, R.id.img_third_card,
                R.id.layout_benny_notes, R.id.layout_mark, R.id.layout_mechanism}) {
            click(empty, id);
        }
        assertNull(shadowOf(empty).getNextStartedActivity());
        assertEquals("", stored("tag_marked_string"));
        click(empty, R.id.txt_back);
        assertTrue(empty.isFinishing());
        assertEquals("1,2", stored("tag_seen_string"));
    }

    @Test
    public void markedListOpensOneCardWithoutPagingAndKeepsTheSeenList() {
        // The list's row order need not follow the stored "4,1", so the test finds the PCC row
        // instead of assuming its position.
        PreferenceConnector.writeString(app(), "tag_marked_string", "4,1");
        PreferenceConnector.writeString(app(), "tag_seen_string", "2");
        MarkedReactionActivity marked = launch(MarkedReactionActivity.class);
        ListView list = (ListView) marked.findViewById(R.id.list);
        assertEquals(2, list.getCount());
        int pcc = "Oxidation with PCC".equals(list.getItemAtPosition(0)) ? 0 : 1;
        assertEquals("Reduction with NaBH4", list.getItemAtPosition(1 - pcc));
        // performItemClick with a null view still calls the item listener with the given position
        // and id.
        list.performItemClick(null, pcc, pcc);
        ReactionCategoryActivity card = next(marked, ReactionCategoryActivity.class);
        assertEquals("Oxidation with PCC", text(card, R.id.txt_reaction_name));
        assertEquals("Marked Reactions", text(card, R.id.txt_category_name));
        // Opened from the marked list, the card shows the flag on and both arrows GONE rather than
        // INVISIBLE, since it holds just this one reaction.
        assertTrue(shows(image(card, R.id.img_mark), R.drawable.flag_on));
        assertEquals(View.GONE, card.findViewById(R.id.img_next).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.img_previous).getVisibility());

        click(card, R.id.txt_back);
        // Opening a marked card does not add its number to the seen list.
        assertEquals("2", stored("tag_seen_string"));
        // Back on the card leaves the list screen open; only the list's own txt_start label
        // finishes it.
        assertFalse(marked.isFinishing());
        click(marked, R.id.txt_start);
        assertTrue(marked.isFinishing());
    }
}
