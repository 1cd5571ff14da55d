/*
 * Robolectric tests that drive the app through the dialog-based Douyu SDK. They cover splash
 * timing, login, account switch and logout callbacks, the exit confirmation and payment logging.
 * Helpers read the account text from the activity's content view and press buttons on the latest
 * dialog, idling the main looper around each press.
 */
package com.zalvidor.shentu;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.douyu.gamesdk.DouyuGameSdk;
import com.zalvidor.shentu.sdk.DouyuDelegate;
import com.zalvidor.shentu.ui.activity.MainActivity;
import com.zalvidor.shentu.ui.activity.SplashActivity;
import com.zalvidor.shentu.util.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The first child of android.R.id.content is the view passed to setContentView, which for
     * MainActivity is the account TextView.
     */
    private static Object content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String account(MainActivity game) {
        return ((TextView) content(game)).getText().toString();
    }

    private static void click(int button) {
        // The looper is idled first so the posted dialog is shown, and idled again after the click
        // so the button's callback runs. The assertion fails if no dialog is showing.
        idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        idleMainLooper();
    }

    private static MainActivity loggedInGame() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(BUTTON_POSITIVE);
        // A successful login shows the sid, a random UUID string of 36 characters: 32 hex digits
        // plus 4 hyphens.
        assertEquals(36, account(game).length());
        return game;
    }

    @Test
    public void launcherShowsTheSplashThenTheGameScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zalvidor.shentu");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ImageView image = (ImageView) content(splash);
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, image.getLayoutParams().width);

        // The splash hands over after exactly 3000 ms. At 2999 ms nothing has started, and one
        // more millisecond starts MainActivity.
        idleMainLooper(2999, MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleMainLooper(1, MILLISECONDS);
        Intent game = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        // The assertion uses equality, so FLAG_ACTIVITY_CLEAR_TOP must be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, game.getFlags());
        assertTrue(splash.isFinishing());
        // "Shentu" is the gameName that Config reads from config.xml and MainActivity uses as its
        // title.
        assertEquals("Shentu", Robolectric.buildActivity(MainActivity.class, game).setup().get().getTitle());
    }

    @Test
    public void loginShowsTheSidOrTheMessage() {
        MainActivity game = loggedInGame();
        // A second login dialog is cancelled, and the failure message then replaces the sid.
        DouyuDelegate.doLogin(game);
        click(BUTTON_NEGATIVE);
        assertEquals("login cancelled", account(game));
    }

    @Test
    public void sdkCallbackEmptiesTheAccountAndAsksLoginAgainOnlyOnSwitch() {
        MainActivity game = loggedInGame();
        // Code "-107" clears the account and opens a new login dialog, matching
        // PlatformSDK.onSwitchAccount.
        DouyuGameSdk.getInstance().accountMenu("-107", "switched");
        assertEquals("", account(game));
        click(BUTTON_POSITIVE);
        assertEquals(36, account(game).length());

        // The dialog count is recorded first so the test can check that logout opens no login
        // dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        DouyuGameSdk.getInstance().accountMenu("-1", "logged out");
        idleMainLooper();
        assertEquals("", account(game));
        // Any other code only clears the account, matching PlatformSDK.onLogout.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backKeyClosesTheAppOnlyOnExit() {
        MainActivity game = loggedInGame();
        game.onBackPressed();
        // Cancelling the exit dialog must leave the game running, while confirming it finishes the
        // game through the application's activity list.
        click(BUTTON_NEGATIVE);
        assertFalse(game.isFinishing());
        game.onBackPressed();
        click(BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void payLogsTheClientSignAndTheUnpaidFailure() {
        // Pay is called once with a null activity and once with a real one, and the log is checked
        // after both.
        DouyuDelegate.pay(null, "A1", "7", "张三", "元宝60", "600", "s", "cb");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DouyuDelegate.pay(activity, "A1", "7", "张三", "元宝60", "600", "s", "cb");
        idleMainLooper();
        List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag(Tools.TAG);
        // Both calls together must write exactly four entries: the third holds the client sign and
        // the fourth the error the SDK returns from pay with code -2.
        assertEquals(4, log.size());
        // md5sum of "amount=600&area_id=7&order_id=A1&role_name=张三&title=元宝60&key=YOUR_DOUYU_PAY_KEY"
        assertEquals("client sign2 = e19d0bdfe303c008818302fced2cb267", log.get(2).msg);
        assertEquals("pay failure code = -2 msg = unpaid: the stand-in takes no payment", log.get(3).msg);
    }
}
