/*
 * Robolectric tests of the screens before the tabs and of the tab switching in MainActivity. open
 * checks that an intent names the expected activity and then builds that activity from it, so each
 * test follows the app's own navigation one screen at a time. next pops the most recent intent
 * that an activity started.
 */
package net.soldazo.s1cup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import net.soldazo.s1cup.activity.CupconnectActivity;
import net.soldazo.s1cup.activity.LoginActivity;
import net.soldazo.s1cup.activity.MainActivity;
import net.soldazo.s1cup.activity.MainsActivity;
import net.soldazo.s1cup.activity.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginAndTabsTest {

    private static <T extends Activity> T open(Class<T> screen, Intent started) {
        // Fails before the launch if the app went to a different screen.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void openingTheAppLeadsToTheLoginScreen() {
        Activity mains = Robolectric.buildActivity(MainsActivity.class).setup().get();
        // The start screen only forwards, finishing itself after starting the login screen.
        assertTrue(mains.isFinishing());
        LoginActivity login = open(LoginActivity.class, next(mains));
        TextView title = login.findViewById(R.id.title_tv);
        assertEquals(login.getString(R.string.login_page), title.getText().toString());
        assertEquals(login.getColor(R.color.color_044157), title.getCurrentTextColor());
    }

    @Test
    public void loginScreenOpensConnectRegisterAndFindPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_button).performClick();
        // The login button leads to the cup connection screen.
        open(CupconnectActivity.class, next(login));

        login.findViewById(R.id.cilckToRegistered).performClick();
        RegisterActivity register = open(RegisterActivity.class, next(login));
        register.findViewById(R.id.left_btn).performClick();
        // The register screen's back button closes it.
        assertTrue(register.isFinishing());

        login.findViewById(R.id.cilckTofindpas).performClick();
        Dialog findPassword = ShadowDialog.getLatestDialog();
        assertTrue(findPassword.isShowing());
        // Back on the find-password dialog dismisses it.
        findPassword.onBackPressed();
        assertFalse(findPassword.isShowing());
    }

    @Test
    public void cupConnectAnimatesAndMovesOn() {
        ActivityController<CupconnectActivity> controller = Robolectric.buildActivity(CupconnectActivity.class).setup();
        CupconnectActivity connect = controller.get();
        AnimationDrawable signal = (AnimationDrawable) connect.findViewById(R.id.sign_animal).getBackground();
        assertTrue(signal.isRunning());

        connect.findViewById(R.id.connect_hlep).performClick();
        open(MainActivity.class, next(connect));
        // Going on to MainActivity leaves the connection screen open; only its back button
        // finishes it.
        assertFalse(connect.isFinishing());
        connect.findViewById(R.id.left_btn).performClick();
        assertTrue(connect.isFinishing());
        // Destroying the screen must also stop the signal animation, so it keeps no frames
        // running.
        controller.pause().stop().destroy();
        assertFalse(signal.isRunning());
    }

    @Test
    public void eachTabShowsItsFragmentAndHidesTheOthers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FrameLayout container = main.findViewById(R.id.fl);
        // All three fragments are added to the container at once, and switching tabs only changes
        // their visibility.
        assertEquals(3, container.getChildCount());
        assertShown(container, 0);
        int[] tabs = {R.id.menu_rb, R.id.diy_rb, R.id.setting_rb};
        // Visits the tabs in the order diy, setting, menu, so that each step moves away from a
        // different tab.
        for (int shown : new int[] {1, 2, 0}) {
            ((RadioButton) main.findViewById(tabs[shown])).setChecked(true);
            // The switch runs through the main looper, so it is idled before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertShown(container, shown);
        }
    }

    /** The fragments' views lie in the container in the order menu, diy, setting. */
    private static void assertShown(FrameLayout container, int shown) {
        for (int i = 0; i < 3; i++) {
            // The message names the fragment's index so a failure shows which one has the wrong
            // visibility.
            assertEquals("fragment " + i, i == shown ? View.VISIBLE : View.GONE, container.getChildAt(i).getVisibility());
        }
    }
}
