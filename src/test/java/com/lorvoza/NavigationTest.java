/*
 * Walks the screens that only route the user elsewhere. Each step clicks a control, then either
 * checks with next which activity the started intent names, or checks with assertBackCloses that a
 * back label finishes the screen. Several tests click many times on one launched screen, which
 * works because next consumes each started intent. The last test also checks what the notes and
 * mechanism screens hand to their WebView.
 */
package com.lorvoza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.lorvoza.activity.AboutActivity;
import com.lorvoza.activity.AccountActivity;
import com.lorvoza.activity.BennyNotesActivity;
import com.lorvoza.activity.CategoryActivity;
import com.lorvoza.activity.HomeActivity;
import com.lorvoza.activity.MechanismActivity;
import com.lorvoza.activity.MoreActivity;
import com.lorvoza.activity.OrgoBasicsActivity;
import com.lorvoza.activity.OrgoReactionActivity;
import com.lorvoza.activity.ReactionActivity;
import com.lorvoza.activity.ReactionCategoryActivity;
import com.lorvoza.activity.StudyOptionActivity;
import com.lorvoza.activity.UnlockReactionActivity;

import org.junit.Test;

/** The screens that only lead to others: Home, More, About, the basics, the menus, the unlock screen. */
public class NavigationTest extends AppTest {

    private static void assertBackCloses(Activity screen, int backId) {
        // finish() marks the activity as finishing at once, so the check holds right after the
        // click, before any lifecycle callbacks run.
        click(screen, backId);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void homeOpensItsThreeScreens() {
        HomeActivity home = launch(HomeActivity.class);
        click(home, R.id.btn_orgo_basic);
        next(home, OrgoBasicsActivity.class);
        click(home, R.id.btn_reaction);
        next(home, ReactionActivity.class);
        click(home, R.id.btn_account);
        next(home, MoreActivity.class);
        // Only the final state is checked: after the three buttons, Home is finishing.
        assertTrue(home.isFinishing());
    }

    @Test
    public void moreOpensAccountAndAboutAndItsLabelReturnsHome() {
        MoreActivity more = launch(MoreActivity.class);
        click(more, R.id.btn_about);
        AboutActivity about = next(more, AboutActivity.class);
        // About opens on top of More, which stays open.
        assertFalse(more.isFinishing());
        // The version label is compared as a fixed string, so changing the shown version breaks
        // this test.
        assertEquals("Version 1.0", text(about, R.id.txt_app_version));
        assertBackCloses(about, R.id.txt_start);

        click(more, R.id.btn_account);
        next(more, AccountActivity.class);
        MoreActivity again = launch(MoreActivity.class);
        click(again, R.id.txt_start);
        // On More, txt_start starts HomeActivity and finishes, where the other screens' labels
        // only finish.
        next(again, HomeActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void orgoBasicsOpensEachTopicPage() throws Exception {
        OrgoBasicsActivity basics = launch(OrgoBasicsActivity.class);
        ListView topics = (ListView) basics.findViewById(R.id.list);
        for (int i = 0; i < topics.getCount(); i++) {
            topics.performItemClick(null, i, i);
            OrgoReactionActivity page = next(basics, OrgoReactionActivity.class);
            // The page's last loaded URL must point into the APK assets. The file prefix is
            // stripped and the asset opened, so a missing file throws here.
            String url = shadowOf((WebView) page.findViewById(R.id.local_dialog_webview)).getLastLoadedUrl();
            page.getAssets().open(url.replace("file:///android_asset/", "")).close();
            // The page title repeats the topic row's text.
            assertEquals(topics.getItemAtPosition(i), text(page, R.id.txt_center));
            assertBackCloses(page, R.id.txt_start);
        }
        // The count is asserted after the loop, so a list that came up empty would still fail.
        assertEquals(3, topics.getCount());
        assertBackCloses(basics, R.id.txt_start);
    }

    @Test
    public void reactionMenuOpensGridFromEachImageAndStudyOptions() {
        ReactionActivity menu = launch(ReactionActivity.class);
        int[] images = {R.id.image_reaction_1, R.id.image_reaction_2, R.id.image_reaction_3, R.id.image_reaction_4,
                R.id.image_reaction_5, R.id.image_reaction_6, R.id.image_reaction_7, R.id.image_reaction_8};
        // All eight images open the same CategoryActivity, and each click is checked on its own.
        for (int image : images) {
            click(menu, image);
            next(menu, CategoryActivity.class);
        }
        click(menu, R.id.btn_study);
        next(menu, StudyOptionActivity.class);
        assertBackCloses(menu, R.id.btn_reaction_back);
    }

    @Test
    public void unlockScreenSaysFullAccessIsNeeded() {
        UnlockReactionActivity unlock = launch(UnlockReactionActivity.class);
        // The whole window's visible text is searched, so the phrase may sit in any TextView.
        assertTrue(screenText(unlock.getWindow().getDecorView()).contains("needs full access"));
        assertBackCloses(unlock, R.id.txt_start);
    }

    @Test
    public void cardOpensNotesAndMechanism() {
        // Alcohols opens on Oxidation with PCC, which the notes and mechanism screens then show as
        // their title.
        ReactionCategoryActivity card = launch(ReactionCategoryActivity.class, new Intent().putExtra("from", "Alcohols"));
        click(card, R.id.layout_benny_notes);
        BennyNotesActivity notes = next(card, BennyNotesActivity.class);
        assertEquals("Oxidation with PCC", text(notes, R.id.txt_start));
        // The screen fills the web view through loadDataWithBaseURL, and the shadow keeps the data
        // of its last such call.
        assertTrue(shadowOf((WebView) notes.findViewById(R.id.notes_web_view)).getLastLoadDataWithBaseURL().data.contains("PCC oxidises"));
        assertBackCloses(notes, R.id.txt_start);

        click(card, R.id.layout_mechanism);
        MechanismActivity mechanism = next(card, MechanismActivity.class);
        assertEquals("Oxidation with PCC", text(mechanism, R.id.txt_start));
        assertTrue(shadowOf((WebView) mechanism.findViewById(R.id.notes_web_view)).getLastLoadDataWithBaseURL().data.contains("chromate ester"));
        assertBackCloses(mechanism, R.id.txt_start);

        // Colour codes and percentages reach the web view as written.
        String html = "<p style=\"color:#900\">Yield: 90%</p>";
        // The screens take their HTML from the "benny_notes" and "mechanism" extras, so each can
        // be launched alone with a hand-written page. The data must match it character for
        // character.
        WebView notesPage = (WebView) launch(BennyNotesActivity.class, new Intent().putExtra("benny_notes", html)).findViewById(R.id.notes_web_view);
        assertEquals(html, shadowOf(notesPage).getLastLoadDataWithBaseURL().data);
        WebView mechanismPage = (WebView) launch(MechanismActivity.class, new Intent().putExtra("mechanism", html)).findViewById(R.id.notes_web_view);
        assertEquals(html, shadowOf(mechanismPage).getLastLoadDataWithBaseURL().data);
    }
}
