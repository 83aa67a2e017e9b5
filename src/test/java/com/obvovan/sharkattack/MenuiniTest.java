/*
 * Robolectric tests for the start menu Menuini, built from the package's launch intent. store
 * writes an int into the "perfilShark" preferences before or after launch, so the tests can check
 * how the saved record and level shape the menu. The tests check the hi score label, that How to
 * play and the about item start InfoActivity, and that the level dialog offers entries up to the
 * stored level. They also check that the chosen level reaches Juego's label.
 */
package com.obvovan.sharkattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class MenuiniTest {

	/** Starts the manifest's launcher activity, as the home screen does. */
	static Menuini launch() {
		Context app = RuntimeEnvironment.getApplication();
		// Resolves the manifest's launcher entry; the assert checks that the entry is Menuini.
		Intent start = app.getPackageManager().getLaunchIntentForPackage("com.obvovan.sharkattack");
		assertEquals(Menuini.class.getName(), start.getComponent().getClassName());
		return Robolectric.buildActivity(Menuini.class, start).setup().get();
	}

	static void store(String key, int value) {
		// commit writes before it returns, so the next launch or dialog reads the new value.
		RuntimeEnvironment.getApplication().getSharedPreferences("perfilShark", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}

	@Before
	public void levelFromAnEarlierTest() {
		// Menuini.nivel is static, so a level chosen in an earlier test would otherwise carry over
		// into this one.
		Menuini.nivel = 1;
	}

	@Test
	public void launchShowsStoredHiScoreAndButtons() {
		store("record", 42);
		Menuini menu = launch();

		// The label keeps a tab, two spaces and a trailing space around the number.
		assertEquals("HI SCORE\t  42 ", ((TextView) menu.findViewById(R.id.record)).getText().toString());
		assertEquals(menu.getString(R.string.start), ((Button) menu.findViewById(R.id.button1)).getText().toString());
		assertEquals(menu.getString(R.string.howtoplay), ((Button) menu.findViewById(R.id.Button2)).getText().toString());
		assertEquals(menu.getString(R.string.selectlevel), ((Button) menu.findViewById(R.id.select)).getText().toString());
	}

	@Test
	public void howToPlayShowsInfo() {
		Menuini menu = launch();
		menu.findViewById(R.id.Button2).performClick();

		Intent info = shadowOf(menu).getNextStartedActivity();
		assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
		InfoActivity screen = Robolectric.buildActivity(InfoActivity.class, info).setup().get();
		assertNotNull(screen.findViewById(R.id.scrollView1));
	}

	/** Builds the activity's options menu and selects its about item. */
	private static void about(Activity screen) {
		// RoboMenu is an in-memory Menu, so the activity can fill its options menu without an
		// action bar.
		Menu items = new RoboMenu(screen);
		screen.onCreateOptionsMenu(items);
		screen.onOptionsItemSelected(items.findItem(R.id.about));
		assertEquals(InfoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aboutStartsInfoFromMenuAndGame() {
		about(launch());
		// Juego built without an intent still offers the same about item.
		about(Robolectric.buildActivity(Juego.class).setup().get());
	}

	/** Opens the level menu and returns its entries' adapter. */
	private static AlertDialog chooseLevel(Menuini menu) {
		menu.findViewById(R.id.select).performClick();
		// Running the posted work shows the dialog before getLatestDialog reads it.
		shadowOf(getMainLooper()).idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void chosenLevelReachesPlay() {
		store("level", 3);
		Menuini menu = launch();
		AlertDialog levels = chooseLevel(menu);
		ListAdapter entries = levels.getListView().getAdapter();
		// A stored level of 3 gives three entries, and index 2 is the third one.
		assertEquals(3, entries.getCount());
		assertEquals(menu.getString(R.string.context_m_3), entries.getItem(2).toString());

		// Picking index 2 should make Play start level 3.
		shadowOf(levels).clickOnItem(2);
		menu.findViewById(R.id.button1).performClick();
		Intent play = shadowOf(menu).getNextStartedActivity();
		Juego juego = Robolectric.buildActivity(Juego.class, play).setup().get();
		assertEquals("3 ", JuegoTest.text(juego, R.id.textViewnivel));
	}

	@Test
	public void levelMenuOffersOnlyLevelOneAtFirstAndAllSixAtSuddenDeath() {
		Menuini menu = launch();
		// With no stored level, only the first entry is offered.
		assertEquals(1, chooseLevel(menu).getListView().getAdapter().getCount());

		// The menu is not relaunched, so the entry count is read from the preferences each time
		// the dialog opens.
		store("level", 6);
		ListAdapter entries = chooseLevel(menu).getListView().getAdapter();
		assertEquals(6, entries.getCount());
		assertEquals(menu.getString(R.string.context_m_6), entries.getItem(5).toString());
	}
}
