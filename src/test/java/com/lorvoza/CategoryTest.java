/*
 * Drives CategoryActivity while the app is locked, as the isAppLock check confirms. It checks
 * where each tile leads, how the marked tile follows the stored marked list, and how viewOnlyNew
 * greys a category whose reactions are all in the seen list. A new grid is launched after each
 * preference write, so the stored lists are in place when the screen is built.
 */
package com.lorvoza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.lorvoza.activity.CategoryActivity;
import com.lorvoza.activity.MarkedReactionActivity;
import com.lorvoza.activity.ReactionCategoryActivity;
import com.lorvoza.activity.UnlockReactionActivity;
import com.lorvoza.utils.PreferenceConnector;

import org.junit.Test;

/** The category grid while locked: the free tiles, the locked ones, the marked tile, greying. */
public class CategoryTest extends AppTest {

    /**
     * Two drawables loaded from the same resource share one ConstantState. This tells which
     * resource an ImageView shows without comparing pixels; FlashCardTest reuses it.
     */
    static boolean shows(ImageView view, int drawable) {
        return view.getDrawable().getConstantState() == view.getContext().getDrawable(drawable).getConstantState();
    }

    @Test
    public void lockedGridOpensTheFreeCategoriesAndSendsTheRestToUnlock() {
        CategoryActivity grid = launch(CategoryActivity.class);
        click(grid, R.id.image_category_1);
        // next reads the intent the click just started; the category name travels in it as the
        // "from" extra.
        assertEquals("Alcohols", next(grid, ReactionCategoryActivity.class).getIntent().getStringExtra("from"));
        click(grid, R.id.image_category_2);
        assertEquals("Aldehydes and Keytones", next(grid, ReactionCategoryActivity.class).getIntent().getStringExtra("from"));
        int[] locked = {R.id.image_category_3, R.id.image_category_4, R.id.image_category_5, R.id.image_category_6,
                R.id.image_category_7, R.id.image_category_8, R.id.image_category_9, R.id.image_category_10,
                R.id.image_category_11, R.id.image_all_reactions};
        // While locked, every other tile, including the all-reactions one, must start
        // UnlockReactionActivity.
        for (int tile : locked) {
            click(grid, tile);
            next(grid, UnlockReactionActivity.class);
        }
        assertSame("yes", app().isAppLock());
        click(grid, R.id.category_txt_back);
        assertTrue(grid.isFinishing());
    }

    @Test
    public void markedTileIsDisabledUntilSomethingIsMarked() {
        // With nothing stored under tag_marked_string, the marked tile is disabled and shows
        // disable_summary.
        ImageView unmarked = (ImageView) launch(CategoryActivity.class).findViewById(R.id.image_marked_reactions);
        assertFalse(unmarked.isEnabled());
        assertTrue(shows(unmarked, R.drawable.disable_summary));

        // Any non-empty list enables the tile; the first grid is not reused, and a fresh launch
        // picks up the stored value.
        PreferenceConnector.writeString(app(), "tag_marked_string", "1");
        CategoryActivity grid = launch(CategoryActivity.class);
        assertTrue(grid.findViewById(R.id.image_marked_reactions).isEnabled());
        click(grid, R.id.image_marked_reactions);
        next(grid, MarkedReactionActivity.class);
    }

    @Test
    public void viewOnlyNewGreysACategoryWhoseReactionsWereAllSeen() {
        app().viewOnlyNew = true;
        // Alcohols holds reactions 1 and 2, as FlashCardTest records them, so all of its reactions
        // are seen and its tile greys and stops taking clicks. Aldehydes keeps category_2 and
        // stays clickable, since not all of its reactions are in the list.
        PreferenceConnector.writeString(app(), "tag_seen_string", "1,2,3");
        CategoryActivity grid = launch(CategoryActivity.class);
        ImageView alcohols = (ImageView) grid.findViewById(R.id.image_category_1);
        ImageView aldehydes = (ImageView) grid.findViewById(R.id.image_category_2);
        assertTrue(shows(alcohols, R.drawable.disable_summary));
        assertFalse(alcohols.isClickable());
        assertTrue(shows(aldehydes, R.drawable.category_2));
        assertTrue(aldehydes.isClickable());
    }
}
