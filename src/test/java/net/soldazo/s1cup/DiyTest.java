/*
 * Robolectric tests of the DIY tab, driven through its views and dialogs: the drink grid with its
 * add and edit cells, the tea-time grid, and the countdown with its ring, sound, vibration and
 * alarm screen. Each test starts from openDiyTab, which opens MainActivity on that tab and pauses
 * the frame clock. After that, time moves only through the looper idles that the helpers call. The
 * tests read the stored drink list through SharePreferenceUtil under the name S1CUPSAVE and read
 * the tab fragment's private SoundPool by reflection.
 */
package net.soldazo.s1cup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import net.soldazo.s1cup.Utils.SharePreferenceUtil;
import net.soldazo.s1cup.activity.GlobalDialogActivity;
import net.soldazo.s1cup.activity.MainActivity;
import net.soldazo.s1cup.bean.DrinkBean;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DiyTest {
    private MainActivity main;
    private GridView drinks;
    private GridView teas;
    private TextView countdown;

    @Before
    public void openDiyTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.diy_rb)).setChecked(true);
        // Runs the work that checking the tab posted to the main looper, so the DIY views exist
        // before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Frames wait for the test's clock, so that the ring's animation does not move it on.
        ShadowChoreographer.setPaused(true);
        drinks = main.findViewById(R.id.temper_gv);
        teas = main.findViewById(R.id.drinkteatime);
        countdown = main.findViewById(R.id.Countdown_text);
    }

    /** Runs what is due and one frame, so that changed views are laid out again. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Passes the position as the item id too, and then lets the click's results be laid out.
     */
    private static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
    }

    private static void longPress(GridView grid, int position) {
        // Calls the grid's listener directly, since performItemClick has no long-press form.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(position), position, position);
        idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Works on the most recent dialog and first asserts that it is showing, so a tap that opened
     * nothing fails here.
     */
    private static Dialog fill(int nameId, String name, int temperId, String temper) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(nameId)).setText(name);
        ((EditText) dialog.findViewById(temperId)).setText(temper);
        return dialog;
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /** Drags a wheel by whole rows: positive rows bring later items to its centre line. */
    private static void turn(Dialog dialog, int wheelId, int rows) {
        View wheel = dialog.findViewById(wheelId);
        // Takes one row to be a fifth of the wheel's height. Down, move and up are all sent at one
        // instant.
        float row = wheel.getHeight() / 5f;
        long now = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y - rows * row, 0));
    }

    @Test
    public void drinkPresetsAreAddedEditedAndDeleted() {
        // The ten presets are followed by the add cell and the edit cell, which is 12 children.
        assertEquals(12, drinks.getChildCount());
        assertEquals("coo9", text(drinks.getChildAt(9), R.id.drink_name));
        longPress(drinks, 3);
        // A long press toasts the drink's position.
        assertEquals("3", ShadowToast.getTextOfLatestToast());

        tap(drinks, 10);
        click(fill(R.id.add_drinkname, "milk", R.id.add_drinktemper, "60"), R.id.adddrink_confirm);
        assertEquals(13, drinks.getChildCount());
        assertEquals("milk", text(drinks.getChildAt(10), R.id.drink_name));
        assertEquals("60°", text(drinks.getChildAt(10), R.id.drink_temper));
        // Only drinks are stored: 11 entries against 13 cells, because the add and edit cells are
        // not saved.
        assertEquals(11, new SharePreferenceUtil(main, "S1CUPSAVE").getDataList(DrinkBean.class).size());
        // The new drink pushed the add cell from 10 to 11. Closing its dialog adds nothing.
        tap(drinks, 11);
        click(fill(R.id.add_drinkname, "x", R.id.add_drinktemper, "1"), R.id.close_adddrinkdialog);
        assertEquals(13, drinks.getChildCount());

        // Outside edit mode a tap on a drink opens nothing.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(drinks, 0);
        assertEquals(before, ShadowDialog.getLatestDialog());
        tap(drinks, 12);
        // Tapping the edit cell, now at 12, shows the delete icons and turns on edit mode.
        assertEquals(View.VISIBLE, drinks.getChildAt(0).findViewById(R.id.drink_delet).getVisibility());
        tap(drinks, 0);
        assertNotSame(before, ShadowDialog.getLatestDialog());
        click(fill(R.id.edit_drinkname, "tea", R.id.edit_drinktemper, "80"), R.id.editdrink_confirm);
        assertEquals("tea", text(drinks.getChildAt(0), R.id.drink_name));
        assertEquals("80°", text(drinks.getChildAt(0), R.id.drink_temper));

        drinks.getChildAt(1).findViewById(R.id.drink_delet).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The confirm dialog's title carries the drink's name.
        assertEquals("删除coo1", text(ask.getWindow().getDecorView(), R.id.tosuredelect_title));
        click(ask, R.id.delectdrink_cancel);
        assertEquals("coo1", text(drinks.getChildAt(1), R.id.drink_name));
        drinks.getChildAt(1).findViewById(R.id.drink_delet).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.delectdrink_ok);
        // Back to 12 cells: tea, coo2 to coo9 and milk, then add and edit.
        assertEquals(12, drinks.getChildCount());
        assertEquals("coo2", text(drinks.getChildAt(1), R.id.drink_name));
        assertEquals(View.VISIBLE, drinks.getChildAt(10).findViewById(R.id.add_drink).getVisibility());
        assertEquals(View.VISIBLE, drinks.getChildAt(11).findViewById(R.id.edit_drink).getVisibility());
        // The add cell shows no name.
        assertEquals("", text(drinks.getChildAt(10), R.id.drink_name));
        // The highlight follows the last drink, so deleting it leaves plain cells.
        drinks.getChildAt(9).findViewById(R.id.drink_delet).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.delectdrink_ok);
        // After milk, the last drink, is deleted, the first cell's name has the app colour as its
        // text colour.
        assertEquals(main.getColor(R.color.color_044157), ((TextView) drinks.getChildAt(0).findViewById(R.id.drink_name)).getCurrentTextColor());

        // Edits and deletes are there again after a restart, and stay when a drink is added.
        openDiyTab();
        // One frame lays out the new tab and the next the grid inside it.
        idle();
        idle();
        // Nine drinks are left, plus the two cells.
        assertEquals(11, drinks.getChildCount());
        assertEquals("tea", text(drinks.getChildAt(0), R.id.drink_name));
        assertEquals("coo9", text(drinks.getChildAt(8), R.id.drink_name));
        tap(drinks, 9);
        click(fill(R.id.add_drinkname, "juice", R.id.add_drinktemper, "40"), R.id.adddrink_confirm);
        // Adding after a restart keeps the stored edits and appends at the end, here at index 9.
        assertEquals("coo2", text(drinks.getChildAt(1), R.id.drink_name));
        assertEquals("juice", text(drinks.getChildAt(9), R.id.drink_name));
    }

    @Test
    public void teaTimesStartAndAreRenamedFromTheirDialog() {
        // The preset times step by one second per cell: 0:07, 0:08, 0:09.
        assertEquals("tea7", text(teas.getChildAt(0), R.id.tea_name));
        assertEquals("0:08", text(teas.getChildAt(1), R.id.tea_time));
        tap(teas, 2);
        // Tapping a tea starts its countdown and enables both control buttons.
        assertEquals("0:09", countdown.getText().toString());
        assertTrue(main.findViewById(R.id.restart).isEnabled());
        assertTrue(main.findViewById(R.id.closetime).isEnabled());

        longPress(teas, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_teaname)).setText("green");
        // The minute wheel moves two rows forward, giving the 2 of 2:30.
        turn(dialog, R.id.min_wheelview, 2);
        // The wheels loop: 31 rows back from 0 is 30.
        turn(dialog, R.id.seconds_wheelview, -31);
        click(dialog, R.id.confirm_button);
        assertFalse(dialog.isShowing());
        assertEquals("green", text(teas.getChildAt(1), R.id.tea_name));
        // Confirming writes both the new name and the time the wheels give into the cell.
        assertEquals("2:30", text(teas.getChildAt(1), R.id.tea_time));

        longPress(teas, 0);
        // Closing the dialog without confirming leaves the first tea as it was.
        click(ShadowDialog.getLatestDialog(), R.id.close_dialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("tea7", text(teas.getChildAt(0), R.id.tea_name));
        assertEquals("0:07", text(teas.getChildAt(0), R.id.tea_time));
    }

    @Test
    public void countdownRunsRestartsCancelsAndRingsAtTheEnd() {
        ProgressBar ring = main.findViewById(R.id.ntdown_progressbar);
        countdown.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // One row on the minute wheel and five on the seconds wheel set 1:05.
        turn(dialog, R.id.TSmin_wheelview, 1);
        turn(dialog, R.id.TSseconds_wheelview, 5);
        click(dialog, R.id.timeconfirm);
        assertEquals("1:05", countdown.getText().toString());

        // While it runs, a tap on the time opens no dialog.
        countdown.performClick();
        // Still the time dialog from above, so no new dialog was opened.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("0:55", countdown.getText().toString());
        // With 55 of 65 seconds left, the ring should stand at that share of its max, within 20
        // units.
        assertEquals(ring.getMax() * 55 / 65, ring.getProgress(), 20);

        main.findViewById(R.id.restart).performClick();
        idle();
        assertEquals("1:05", countdown.getText().toString());
        // 66 seconds rather than 65 leaves a margin so the last tick has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(66));
        assertEquals("0:00", countdown.getText().toString());
        assertEquals(0, ring.getProgress());
        Intent alarm = shadowOf(main).getNextStartedActivity();
        assertEquals(GlobalDialogActivity.class.getName(), alarm.getComponent().getClassName());
        // Fragment 1 is the DIY fragment; its SoundPool field sp is read to check the finishing
        // sound.
        SoundPool sound = ReflectionHelpers.getField(main.getSupportFragmentManager().getFragments().get(1), "sp");
        assertTrue(shadowOf(sound).wasResourcePlayed(R.raw.timeok));
        assertEquals(500, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // Starts the alarm screen from the intent the countdown sent, so it gets the same extras.
        GlobalDialogActivity ringing = Robolectric.buildActivity(GlobalDialogActivity.class, alarm).setup().get();
        Dialog ok = ShadowDialog.getLatestDialog();
        assertTrue(ok.isShowing());
        // ok_dialog: its message, then the button that calls closedialog.
        ((ViewGroup) ((ViewGroup) ok.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        assertTrue(ringing.isFinishing());

        tap(teas, 0);
        // closetime stops a running countdown, clears the text and ring, and disables both
        // buttons.
        main.findViewById(R.id.closetime).performClick();
        assertEquals("0:00", countdown.getText().toString());
        assertEquals(0, ring.getProgress());
        assertFalse(main.findViewById(R.id.restart).isEnabled());
        assertFalse(main.findViewById(R.id.closetime).isEnabled());
    }
}
