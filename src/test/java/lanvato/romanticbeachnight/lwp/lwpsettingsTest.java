/*
 * Drives the settings screen through Robolectric and checks each setting on both sides: the text
 * file written to the app's files folder, and the wallpaperservice field the service reloads from
 * it. Every test goes through open(), which creates and starts the service before the activity so
 * the screen's calls reach a running module. Tests of a reload first set the field to a value the
 * file cannot hold, such as -1, so only the reload can make the assertion pass.
 */
package lanvato.romanticbeachnight.lwp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import anywheresoftware.b4a.objects.SpinnerWrapper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class lwpsettingsTest {
	private ActivityController<lwpsettings> controller;

	/** Starts the service as the wallpaper host does, then opens the settings as the user does. */
	private lwpsettings open() {
		// The service's create reads the saved files, so files written before open() are what both
		// the service and the screen start from.
		Robolectric.buildService(wallpaperservice.class).create().startCommand(0, 1);
		controller = Robolectric.buildActivity(lwpsettings.class).setup();
		// Runs tasks posted during setup, such as layout, so view positions are final when the
		// tests read them.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
		return controller.get();
	}

	private static Path file(String name) {
		return RuntimeEnvironment.getApplication().getFilesDir().toPath().resolve(name);
	}

	private static String read(String name) throws Exception {
		return Files.readString(file(name));
	}

	private static String latestMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void opensWithTwelveRowsStackedAndTheSpinnersFilled() {
		lwpsettings a = open();
		View[] rows = {a._checkboxinteraction.getObject(), a._labeltxtnumber.getObject(),
				a._edittextnumber.getObject(), a._labeldirection.getObject(), a._spinnerdirection.getObject(),
				a._labelspeed.getObject(), a._spinnerspeed.getObject(), a._labelvolume.getObject(),
				a._volumebar.getObject(), a._labelanim.getObject(), a._spinneranim.getObject(),
				a._checkboxitem.getObject()};
		ViewGroup panel = (ViewGroup) a._scrollview1.getObject().getChildAt(0);
		assertEquals(12, panel.getChildCount());
		// Rows must stack with no gap: the first starts 5 px down and each top equals the previous
		// bottom, so a checkbox spanning 5 to 60 puts the label's top at 60.
		int top = 5;
		for (int i = 0; i < rows.length; i++) {
			assertSame(rows[i], panel.getChildAt(i));
			assertEquals(top, rows[i].getTop());
			top = rows[i].getBottom();
		}
		assertTrue(a._btnexit.getObject().isShown());
		assertEquals(4, a._spinnerdirection.getObject().getCount());
		assertEquals(3, a._spinnerspeed.getObject().getCount());
		assertEquals(5, a._spinneranim.getObject().getCount());
	}

	@Test
	public void defaultsShowWithoutFilesAndSavedSettingsComeBack() throws Exception {
		lwpsettings a = open();
		assertFalse(a._checkboxinteraction.getObject().isChecked());
		assertFalse(a._checkboxitem.getObject().isChecked());
		// Without files, the indexes equal wallpaperservice's initial values (direction 1, speed
		// 1, animation 2, fog 0) and the volume equals service_create's fallback of 40. So an
		// index is the stored number itself.
		assertEquals(1, a._spinnerdirection.getSelectedIndex());
		assertEquals(1, a._spinnerspeed.getSelectedIndex());
		assertEquals(2, a._spinneranim.getSelectedIndex());
		assertEquals(0, a._spinnerfog.getSelectedIndex());
		assertEquals(40, a._volumebar.getValue());
		// These are written only after the first open has shown the defaults. The second open
		// builds a new service and screen, and both must read the values back.
		String[][] saved = {{"rbninteraction.txt", "True"}, {"rbnvisible.txt", "True"}, {"rbndirection.txt", "3"},
				{"rbnmovingspeed.txt", "2"}, {"rbnanimsspeed.txt", "4"}, {"rbnfogspeed.txt", "2"}, {"rbnvolume.txt", "75"}};
		for (String[] s : saved)
			Files.writeString(file(s[0]), s[1]);
		a = open();
		assertTrue(a._checkboxinteraction.getObject().isChecked());
		assertTrue(a._checkboxitem.getObject().isChecked());
		// A saved "3" selects position 3, because the number is used directly as the index.
		assertEquals(3, a._spinnerdirection.getObject().getSelectedItemPosition());
		assertEquals(2, a._spinnerspeed.getObject().getSelectedItemPosition());
		assertEquals(4, a._spinneranim.getObject().getSelectedItemPosition());
		assertEquals(2, a._spinnerfog.getObject().getSelectedItemPosition());
		assertEquals(75, a._volumebar.getObject().getProgress());
	}

	@Test
	public void restartedServiceBeginsFromTheSavedSettings() throws Exception {
		Files.writeString(file("rbndirection.txt"), "2");
		Files.writeString(file("rbnvisible.txt"), "True");
		Files.writeString(file("rbnvolume.txt"), "30");
		wallpaperservice._direction = -1;
		wallpaperservice._visible = false;
		Robolectric.buildService(wallpaperservice.class).create();
		assertEquals(2, wallpaperservice._direction);
		assertTrue(wallpaperservice._visible);
		// The saved 30 becomes 30 / 100.0 = 0.3f on the player's left channel.
		assertEquals(0.3f, shadowOf(wallpaperservice._mp.getObject()).getLeftVolume(), 1e-6);
	}

	private static void assertServiceRestartedAndFinished(lwpsettings a) {
		// _xyinit being false and the counters being 0 show that the service state was cleared for
		// the next start.
		assertFalse(wallpaperservice._xyinit);
		assertEquals(0, wallpaperservice._isdone + wallpaperservice._bganimindex + wallpaperservice._bgtimer);
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Each call takes the next intent from ShadowApplication's queue of stopped services or of
		// started services.
		Intent stopped = app.getNextStoppedService(), started = app.getNextStartedService();
		assertEquals(wallpaperservice.class.getName(), stopped.getComponent().getClassName());
		assertEquals(wallpaperservice.class.getName(), started.getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	/**
	 * These are non-zero values that a restart must reset, so a field left unchanged shows up in
	 * the check.
	 */
	private static void dirtyServiceState() {
		wallpaperservice._xyinit = true;
		wallpaperservice._isdone = 1;
		wallpaperservice._bganimindex = 2;
		wallpaperservice._bgtimer = 3;
	}

	@Test
	public void exitButtonAndBackRestartTheServiceAndFinish() {
		lwpsettings a = open();
		dirtyServiceState();
		a._btnexit.getObject().performClick();
		assertServiceRestartedAndFinished(a);
		a = open();
		dirtyServiceState();
		// The key goes straight to onKeyDown, so this covers the activity's own handling of back,
		// not key dispatch.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertServiceRestartedAndFinished(a);
	}

	@Test
	public void pauseClosesTheMessageBoxAndFinishes() {
		lwpsettings a = open();
		EditText field = a._edittextnumber.getObject();
		// 5 is below the minimum of 10, so pressing done opens a message box. IME_ACTION_DONE
		// reaches EditTextWrapper's listener with a null event, which raises enterpressed.
		field.setText("5");
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(box.isShowing());
		// Pausing must both close the open box and finish the activity.
		controller.pause();
		assertFalse(box.isShowing());
		assertTrue(a.isFinishing());
	}

	@Test
	public void interactionBoxIsSavedAndReloaded() throws Exception {
		CheckBox box = open()._checkboxinteraction.getObject();
		// Each click flips the box and raises checkedchange, which writes the file and has the
		// service reload the flag; two clicks cover both values.
		box.performClick();
		assertEquals("True", read("rbninteraction.txt"));
		assertTrue(wallpaperservice._disableinteraction);
		box.performClick();
		assertEquals("False", read("rbninteraction.txt"));
		assertFalse(wallpaperservice._disableinteraction);
	}

	@Test
	public void itemsBoxIsSavedAndReloaded() throws Exception {
		CheckBox box = open()._checkboxitem.getObject();
		box.performClick();
		assertEquals("True", read("rbnvisible.txt"));
		assertTrue(wallpaperservice._visible);
		box.performClick();
		assertEquals("False", read("rbnvisible.txt"));
		assertFalse(wallpaperservice._visible);
	}

	@Test
	public void stoppedServiceIsNotCalled() throws Exception {
		lwpsettings a = open();
		// This is set to false first so that a reload of the saved "True" would show.
		wallpaperservice._disableinteraction = false;
		// Destroying this instance clears mostCurrent, so the screen's call into the service
		// returns without running the sub.
		Robolectric.buildService(wallpaperservice.class).create().destroy();
		a._checkboxinteraction.getObject().performClick();
		assertEquals("True", read("rbninteraction.txt"));
		assertFalse(wallpaperservice._disableinteraction);
	}

	@Test
	public void numberIsSavedInRangeSetToTenWhenEmptyAndRefusedOutOfRangeOrNotANumber() throws Exception {
		EditText field = open()._edittextnumber.getObject();
		field.setText("50");
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("50", read("rbnnumber.txt"));
		assertEquals(50, wallpaperservice._number);
		// For empty input, a message appears, the field is set to the minimum of 10, and 10 is
		// saved and reloaded.
		field.setText("");
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("Input box cannot be empty, Number of star will be set to minimum", latestMessage());
		assertEquals("10", field.getText().toString());
		assertEquals("10", read("rbnnumber.txt"));
		assertEquals(10, wallpaperservice._number);
		// 101 is over the maximum, so it is refused with a message, the hint is set, and the saved
		// 10 is left alone.
		field.setText("101");
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("Input a number between 10-100", latestMessage());
		assertEquals("Input the number of particle (Min 10, Max 100)", field.getHint().toString());
		assertEquals("10", read("rbnnumber.txt"));
		assertEquals(10, wallpaperservice._number);
		// This clears the recorded dialogs, so the message read next can only come from the "abc"
		// input.
		ShadowAlertDialog.reset();
		field.setText("abc");
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("Input a number between 10-100", latestMessage());
		assertEquals("10", read("rbnnumber.txt"));
	}

	/** The user picks an item: its index is saved and the service sets its positions up again. */
	private static void choose(SpinnerWrapper spinner, int index, String file) throws Exception {
		// This is set to true first, so reading false afterwards proves the service was told to
		// set its positions up again.
		wallpaperservice._xyinit = true;
		// The new index differs from the last selected one, so SpinnerWrapper raises itemclick and
		// the screen saves the index.
		spinner.getObject().setSelection(index);
		assertEquals(String.valueOf(index), read(file));
		assertFalse(wallpaperservice._xyinit);
	}

	@Test
	public void directionIsSavedAndReloaded() throws Exception {
		lwpsettings a = open();
		wallpaperservice._direction = -1;
		choose(a._spinnerdirection, 3, "rbndirection.txt");
		assertEquals(3, wallpaperservice._direction);
	}

	@Test
	public void speedIsSavedAndReloaded() throws Exception {
		lwpsettings a = open();
		wallpaperservice._speed = -1;
		choose(a._spinnerspeed, 2, "rbnmovingspeed.txt");
		assertEquals(2, wallpaperservice._speed);
	}

	@Test
	public void animationSpeedIsSavedAndReloaded() throws Exception {
		lwpsettings a = open();
		wallpaperservice._animspeed = -1;
		choose(a._spinneranim, 4, "rbnanimsspeed.txt");
		assertEquals(4, wallpaperservice._animspeed);
	}

	@Test
	public void volumeIsSavedAndPlayedAtValueOverHundred() throws Exception {
		lwpsettings a = open();
		// setProgress called from code reports fromUser as false; the value must be saved and
		// applied all the same.
		a._volumebar.getObject().setProgress(70);
		assertEquals("70", read("rbnvolume.txt"));
		ShadowMediaPlayer player = shadowOf(wallpaperservice._mp.getObject());
		assertEquals(0.7f, player.getLeftVolume(), 1e-6);
		assertEquals(0.7f, player.getRightVolume(), 1e-6);
	}
}
