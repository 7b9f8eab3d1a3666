/*
 * Checks the app-wide rules the screens depend on, all through the LorvoZaApp instance returned by
 * app(). It covers which membershipType values lock the app and how saveState and restoreState
 * round-trip the account and study fields. It also covers which of those fields signOutUser
 * clears, the password digest format, and the shape of the bundled reaction data in soData. Each
 * test sets fields on that shared instance directly rather than through a screen.
 */
package com.lorvoza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lorvoza.activity.ReactionCategoryActivity;
import com.lorvoza.helper.LorvoZaApp;
import com.lorvoza.model.SOCategory;
import com.lorvoza.model.SOFormula;
import com.lorvoza.model.SOReaction;
import com.lorvoza.utils.PreferenceConnector;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** The rules the screens rest on: the lock, the saved state, the password digest, the data. */
public class AppStateTest extends AppTest {

    @Test
    public void onlyMembershipTwoUnlocks() {
        // Types 0, 1 and 3 must all lock. assertSame compares references, so isAppLock must hand
        // back the constant "yes" or "no", not an equal string built at run time.
        for (int type : new int[]{0, 1, 3}) {
            app().membershipType = type;
            assertSame("yes", LorvoZaApp.isAppLock());
        }
        app().membershipType = 2;
        assertSame("no", LorvoZaApp.isAppLock());
    }

    @Test
    public void stateIsKeptAcrossARestartAndSignOutKeepsTheStudyState() {
        LorvoZaApp app = app();
        app.username = "reader@example.com";
        app.password = "secret1";
        app.isLoggedIn = true;
        app.membershipType = 1;
        app.subscriptionEndDate = "2027-01-01T00:00:00+00:00";
        app.reactantBHidden = true;
        app.viewOnlyNew = true;
        // The state is saved before the marked list is written and before the fields are cleared.
        // restoreState can then only get the values back from storage, not from memory.
        app.saveState();
        // The marked list goes straight to preferences, outside saveState, so the end of the test
        // can show that sign-out leaves it alone.
        PreferenceConnector.writeString(app, "tag_marked_string", "3");
        app.username = "";
        app.isLoggedIn = false;
        app.membershipType = 0;
        app.reactantBHidden = false;
        app.viewOnlyNew = false;
        app.restoreState();
        assertEquals("reader@example.com", app.username);
        assertEquals("secret1", app.password);
        assertEquals("2027-01-01T00:00:00+00:00", app.subscriptionEndDate);
        assertTrue(app.isLoggedIn && app.reactantBHidden && app.viewOnlyNew);
        assertEquals(1, app.membershipType);

        // After signOutUser, a restore gives back an empty username, false and 0. The study
        // switches and the marked list come back unchanged, so sign-out clears only the account
        // part of the stored state.
        app.signOutUser();
        app.restoreState();
        assertEquals("", app.username);
        assertFalse(app.isLoggedIn);
        assertEquals(0, app.membershipType);
        assertTrue(app.reactantBHidden && app.viewOnlyNew);
        assertEquals("3", PreferenceConnector.readString(app, "tag_marked_string", ""));
    }

    @Test
    public void passwordDigestIsZeroPaddedMd5Hex() {
        // The expected digest is compared as an exact string, so both the case of its hex digits
        // and its full 32-character length count.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", LorvoZaApp.convertPassMd5(""));
    }

    @Test
    public void reactionsDataHoldsTheGridsCategoriesWithArtThatExists() {
        // The key set must equal these eleven names exactly, spelling included, so an added,
        // missing or renamed category fails.
        Set<String> names = new HashSet<>(Arrays.asList("Alcohols", "Aldehydes and Keytones", "Alkenes",
                "Alkyl Halides", "Alkynes", "Aromatic Compounds", "Carboxylic Acids and their Derivatives",
                "Conjugated Systems", "Epoxides", "Ethers", "Nucleophilic Substitution and Elimination"));
        assertEquals(names, app().soData.categories.keySet());
        Set<Integer> numbers = new HashSet<>();
        for (SOCategory category : app().soData.categories.values()) {
            // Alcohols and Aldehydes and Keytones hold two reactions each, and every other
            // category holds one. The category name is the failure message.
            assertEquals(category.getName(), category.getName().equals("Alcohols")
                    || category.getName().equals("Aldehydes and Keytones") ? 2 : 1, category.getReaction().size());
            for (SOReaction reaction : category.getReaction()) {
                // Set.add returns false on a repeat, so reaction numbers must be unique across all
                // categories, not just within one; the seen and marked lists store these numbers.
                assertTrue(numbers.add(reaction.getReaction_number()));
                // Only the first formula of each reaction is checked.
                SOFormula formula = reaction.getFormulas().get(0);
                for (String image : new String[]{formula.getReactantA(), formula.getReactantB(), formula.getProduct()}) {
                    // A result of 0 from getImageId means no drawable has that name; the image
                    // name is the failure message.
                    assertNotEquals(image, 0, ReactionCategoryActivity.getImageId(app(), image));
                }
                // Both texts must be HTML opening with a paragraph tag, since the notes and
                // mechanism screens load them into a web view.
                assertTrue(formula.getBennyNotes().startsWith("<p>") && formula.getMechanism().startsWith("<p>"));
            }
        }
    }
}
