/*
 * Robolectric tests of the menu and settings tabs and the screens they open: the temperature dial
 * with its click sound, the light-colour picker and its storage, the settings rows, and the about
 * screen. Touches are sent as single MotionEvents at fixed view coordinates. Colours are read from
 * the fill of GradientDrawable backgrounds. Stored values are checked through SharePreferenceUtil
 * under the name S1CUPSAVE.
 */
package net.soldazo.s1cup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import net.soldazo.s1cup.Utils.SharePreferenceUtil;
import net.soldazo.s1cup.activity.AboutUsActivity;
import net.soldazo.s1cup.activity.ColorpickerActivity;
import net.soldazo.s1cup.activity.LoginActivity;
import net.soldazo.s1cup.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MenuAndSettingsTest {

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down, move and up each need a separate call; the view gets exactly the one event.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static int shownColor(Activity activity, int viewId) {
        // Reads the colour that a view's shape background is filled with.
        return ((GradientDrawable) activity.findViewById(viewId).getBackground()).getColor().getDefaultColor();
    }

    private static void showTab(MainActivity main, int tab) {
        ((RadioButton) main.findViewById(tab)).setChecked(true);
        // Runs the tab switch that is posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void draggingTheDialSetsTheTemperatureAndClicksAfterTheFirstChange() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View dial = main.findViewById(R.id.wendukedu);
        TextView selected = main.findViewById(R.id.select_tempture);
        // One degree of the dial is 10 dp, in pixels. Moving left raises the value.
        float degree = 10 * main.getResources().getDisplayMetrics().density;
        float y = dial.getHeight() / 2f;
        float x = dial.getWidth() / 2f;

        touch(dial, MotionEvent.ACTION_DOWN, x, y);
        touch(dial, MotionEvent.ACTION_MOVE, x - 3 * degree, y);
        // Three steps left from 50 give 53. The first change plays no click.
        assertEquals("53.0°", selected.getText().toString());
        // Fragment 0 is the menu fragment; its SoundPool sp is read by reflection.
        SoundPool click = ReflectionHelpers.getField(main.getSupportFragmentManager().getFragments().get(0), "sp");
        assertEquals(0, shadowOf(click).getResourcePlaybacks(R.raw.a4).size());

        touch(dial, MotionEvent.ACTION_MOVE, x - 2 * degree, y);
        // The finger goes from 3 steps left to 2 steps left (value 52), then 62 steps right, which
        // would be -10 and stops at 0. The two changes after the first give two clicks.
        touch(dial, MotionEvent.ACTION_MOVE, x + 60 * degree, y);
        touch(dial, MotionEvent.ACTION_UP, x + 60 * degree, y);
        assertEquals("0.0°", selected.getText().toString());
        assertEquals(2, shadowOf(click).getResourcePlaybacks(R.raw.a4).size());
    }

    @Test
    public void pickedLightColourIsStoredAndShownOnBothTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        showTab(main, R.id.setting_rb);
        main.findViewById(R.id.relative_Coloridentifier).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ColorpickerActivity.class.getName(), started.getComponent().getClassName());

        // The wheel's green lies up and to the left, at 120 degrees counter-clockwise from red.
        ColorpickerActivity picker = Robolectric.buildActivity(ColorpickerActivity.class, started).setup().get();
        View wheel = picker.findViewById(R.id.colorpickV);
        // Treats the wheel as square, so r is both centre coordinate and radius.
        float r = wheel.getWidth() / 2f;
        // The offsets (-0.51r, -0.8833r) give an angle of about -120 degrees and a distance of
        // about 1.02r, past the rim. A wheel coloured as in ColorPickerView.colorAt gives hue 120
        // at full saturation and value. The test allows up to 7 of red or blue for rounding.
        touch(wheel, MotionEvent.ACTION_DOWN, r - 0.51f * r, r - 0.8833f * r);
        int green = shownColor(picker, R.id.dengtiaocolor);
        assertTrue(Integer.toHexString(green), Color.green(green) == 255 && Color.red(green) < 8 && Color.blue(green) < 8);
        picker.findViewById(R.id.right_btn).performClick();
        assertTrue(picker.isFinishing());
        // The right button stores the picked colour before it finishes.
        assertEquals(green, new SharePreferenceUtil(main, "S1CUPSAVE").getlightcolor());

        // Pause and resume make the settings tab read the stored colour again.
        controller.pause().resume();
        assertEquals(green, shownColor(main, R.id.setting_color));
        showTab(main, R.id.menu_rb);
        assertEquals(green, shownColor(main, R.id.deng));

        // At the wheel's right edge lies red; the back arrow leaves without storing it.
        ColorpickerActivity again = Robolectric.buildActivity(ColorpickerActivity.class).setup().get();
        // The offset (r, 0) is at angle 0 on the rim, hue 0 and full saturation, which is exactly
        // Color.RED.
        touch(again.findViewById(R.id.colorpickV), MotionEvent.ACTION_DOWN, 2 * r, r);
        assertEquals(Color.RED, shownColor(again, R.id.dengtiaocolor));
        again.findViewById(R.id.left_btn).performClick();
        assertTrue(again.isFinishing());
        // Still green, so the back arrow stored nothing.
        assertEquals(green, new SharePreferenceUtil(main, "S1CUPSAVE").getlightcolor());
    }

    @Test
    public void settingsRowsOpenTheirScreensOrToasts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        showTab(main, R.id.setting_rb);
        // Each of these rows only shows a toast, checked in the same order as the texts below.
        int[] rows = {R.id.relative_Temperunit, R.id.relative_accout, R.id.relative_version, R.id.relative_feedback};
        String[] toasts = {"摄氏华氏", "账户设置", "版本信息", "反馈"};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        main.findViewById(R.id.relative_aboutus).performClick();
        assertEquals(AboutUsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.relative_quit).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheWebsite() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.version_tv)).getText().toString());

        about.findViewById(R.id.off_web_layout).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("http://www.vendor.example"), web.getData());

        // From here on, an intent that no activity can handle fails, so the second click reaches
        // the no-browser toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.findViewById(R.id.off_web_layout).performClick();
        assertEquals(about.getString(R.string.brower), ShadowToast.getTextOfLatestToast());

        about.findViewById(R.id.left_btn).performClick();
        assertTrue(about.isFinishing());
        // A fresh screen, because the first is already finishing.
        AboutUsActivity other = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        other.findViewById(R.id.right_btn).performClick();
        assertTrue(other.isFinishing());
    }
}
