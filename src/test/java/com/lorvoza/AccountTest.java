/*
 * Drives the start, login, sign-up and account screens through AppTest helpers: it types into
 * fields, clicks, and checks toasts, started screens and the shared LorvoZaApp state. Steps that
 * depend on a server answer wait for a new toast or for the screen to finish, since the reply
 * arrives asynchronously. Each sign-up meant to succeed uses a fresh email so that earlier runs
 * cannot make it a duplicate.
 */
package com.lorvoza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.lorvoza.activity.AccountActivity;
import com.lorvoza.activity.HomeActivity;
import com.lorvoza.activity.LoginSingnUpActivity;
import com.lorvoza.activity.MoreActivity;
import com.lorvoza.activity.SignUpActivity;
import com.lorvoza.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Start, log in, sign up and the account screen, against the app-host stand-in. */
public class AccountTest extends AppTest {
    private static String newEmail() {
        // nanoTime makes each address new, so a sign-up meant to succeed is not refused as already
        // registered.
        return "reader" + System.nanoTime() + "@example.com";
    }

    private static SignUpActivity submitSignUp(String email, String password, String confirm) throws Exception {
        SignUpActivity signUp = launch(SignUpActivity.class);
        type(signUp, R.id.txt_user_email, email);
        type(signUp, R.id.txt_password, password);
        type(signUp, R.id.txt_cpassword, confirm);
        // The count is read before the click, so the wait ends only on a toast caused by this
        // submission.
        final int toasts = ShadowToast.shownToastCount();
        click(signUp, R.id.btn_create_account);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        return signUp;
    }

    private void setOffline() {
        // Clearing the active network makes isConnectingToInternet return false.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void startSignedOutOpensLoginAfterOneSecond() {
        SplashActivity splash = launch(SplashActivity.class);
        // At 900 ms nothing has started, and at 1000 ms the login screen has, which pins the delay
        // to one second.
        idleFor(900);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idleFor(100);
        LoginSingnUpActivity login = next(splash, LoginSingnUpActivity.class);
        // Checks the screen's full visible text, so adding or renaming any label on the login
        // screen breaks this test.
        assertEquals("Log In\nEmail\nPassword\nLog In\nSign Up\n", screenText(login.getWindow().getDecorView()));
    }

    @Test
    public void startSignedInChecksLicenceOnlineAndOpensHomeOffline() throws Exception {
        submitSignUp(newEmail(), "secret1", "secret1");
        // Resetting to 0 and saving lets the test see the licence check write 1 back.
        app().membershipType = 0;
        app().saveState();
        final SplashActivity online = launch(SplashActivity.class);
        // No clock time passes: Home comes from the licence check's answer, not the 1 s delay.
        waitFor(() -> online.isFinishing());
        next(online, HomeActivity.class);
        assertEquals(1, app().membershipType);
        assertEquals("yes", app().isAppLock());

        // Without a network the start screen still opens Home, after the one-second delay.
        setOffline();
        SplashActivity offline = launch(SplashActivity.class);
        idleFor(1000);
        next(offline, HomeActivity.class);
    }

    @Test
    public void logInChecksFieldsNetworkAndAccount() throws Exception {
        String email = newEmail();
        submitSignUp(email, "secret1", "secret1");
        app().signOutUser();
        final LoginSingnUpActivity login = launch(LoginSingnUpActivity.class);
        type(login, R.id.txt_user_email, email);
        click(login, R.id.btn_login);
        // With the password empty, the field check fires before any request.
        assertEquals("Please enter your email and password.", ShadowToast.getTextOfLatestToast());

        type(login, R.id.txt_password, "wrong-password");
        final int toasts = ShadowToast.shownToastCount();
        click(login, R.id.btn_login);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("The email or password you entered is incorrect.", ShadowToast.getTextOfLatestToast());
        // A wrong password keeps the screen open and the app signed out.
        assertFalse(login.isFinishing());
        assertFalse(app().isLoggedIn);

        type(login, R.id.txt_password, "secret1");
        click(login, R.id.btn_login);
        waitFor(() -> login.isFinishing());
        next(login, HomeActivity.class);
        assertTrue(app().isLoggedIn);
        assertEquals(email, app().username);
        // A successful login copies the email and the membership type 1 from the answer.
        assertEquals(1, app().membershipType);

        LoginSingnUpActivity offline = launch(LoginSingnUpActivity.class);
        // The network is cleared after launch, so the check happens at the click.
        setOffline();
        type(offline, R.id.txt_user_email, email);
        type(offline, R.id.txt_password, "secret1");
        click(offline, R.id.btn_login);
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        // The sign-up button still works offline, since it makes no request.
        click(offline, R.id.btn_signup);
        next(offline, SignUpActivity.class);
    }

    @Test
    public void signUpShowsEachValidationMessage() {
        // Each row breaks one rule and ends with the toast expected; rows run in turn on the same
        // screen, retyping every field each time.
        String[][] cases = {
                {"", "secret1", "secret1", "All feilds required."},
                {"not-an-email", "secret1", "secret1", "Please Enter Valid Email id"},
                {"a@example.com", "abc", "abc", "Password must be at least 6 characters long."},
                {"a@example.com", "secret1", "secret2", "Password confirm password not match."}};
        SignUpActivity signUp = launch(SignUpActivity.class);
        for (String[] entry : cases) {
            type(signUp, R.id.txt_user_email, entry[0]);
            type(signUp, R.id.txt_password, entry[1]);
            type(signUp, R.id.txt_cpassword, entry[2]);
            click(signUp, R.id.btn_create_account);
            assertEquals(entry[3], ShadowToast.getTextOfLatestToast());
            // A failed validation starts no screen.
            assertNull(shadowOf(signUp).peekNextStartedActivity());
        }
    }

    @Test
    public void signUpCreatesAccountOnceAndCancelReturnsToLogin() throws Exception {
        String email = newEmail();
        next(submitSignUp(email, "secret1", "secret1"), HomeActivity.class);
        assertTrue(app().isLoggedIn);
        assertEquals(email, app().username);

        // The same email on a new sign-up screen gets the already-registered toast and the screen
        // stays put.
        SignUpActivity again = submitSignUp(email, "secret1", "secret1");
        assertEquals("The email address you entered is already associated with a app-host.example account.",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).peekNextStartedActivity());
        // The toolbar's right label cancels sign-up and returns to login.
        click(again, R.id.txt_right);
        next(again, LoginSingnUpActivity.class);
    }

    @Test
    public void accountShowsUserGoesBackAndSignsOut() {
        app().username = "reader@example.com";
        app().password = "secret1";
        app().isLoggedIn = true;
        app().membershipType = 1;
        // The session is set directly and saved, so the account screen and the later start screen
        // read it.
        app().saveState();
        AccountActivity account = launch(AccountActivity.class);
        assertEquals("reader@example.com", text(account, R.id.txt_username_value));
        // Membership type 1 shows as free access.
        assertEquals("Free Access", text(account, R.id.txt_free));
        assertEquals("Full access opens every category", text(account, R.id.txt_expires));
        click(account, R.id.txt_start);
        // The account screen's back label opens More, because More finished when Account opened.
        next(account, MoreActivity.class);

        click(account, R.id.btn_signout);
        next(account, LoginSingnUpActivity.class);
        assertFalse(app().isLoggedIn);
        SplashActivity splash = launch(SplashActivity.class);
        idleFor(1000);
        // After sign-out a fresh start waits out the delay and opens login, showing that the
        // signed-out state was saved.
        next(splash, LoginSingnUpActivity.class);
    }
}
