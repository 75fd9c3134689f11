/*
 * Drives the app under Robolectric. The package's launcher intent names the first screen. Each
 * screen is built and brought up, and the intent it starts, if any, names the next screen. The
 * last screen's view tree is then walked depth-first and the text of its visible text views is
 * printed.
 */
package net.soldazo.s1cup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher icon does, follows each screen that it opens, and prints the
 * screen it lands on. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (intent != null) {
            // The component's class name is loaded and must be an Activity subclass, since
            // asSubclass throws ClassCastException otherwise.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("opens " + screen.getSimpleName());
            // setup() takes the activity through create, start, resume and becoming visible, so an
            // intent started during any of these is already recorded.
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            // This is null once the screen has started nothing, which ends the loop on the first
            // screen that opens no other.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is invisible or gone is skipped with all its children, so no text inside it
        // is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Subclasses such as Button and EditText count as TextView here, so their text is printed
        // too, while views with empty text print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
