/*
 * Robolectric tests that drive the game screen Juego the way a player reaches it. play launches
 * the menu, sets the static Menuini.nivel as the level menu does, taps Play and builds Juego from
 * the intent that tap started. round stops the live pop-up timer after the first pop-up, so a test
 * calls progreso itself and picks holes with popUntil. nextTick instead waits on the main looper
 * while that timer keeps running. Saved results are read back from the "perfilShark" preferences
 * under the keys "record" and "level".
 */
package com.obvovan.sharkattack;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JuegoTest {

	/**
	 * The fifteen hole buttons; the first test expects each one to be an ImageButtonMio.
	 */
	static final int[] HOLES = {R.id.ImageButton1, R.id.ImageButton2, R.id.ImageButton3, R.id.ImageButton4,
			R.id.ImageButton5, R.id.ImageButton6, R.id.ImageButton7, R.id.ImageButton8, R.id.ImageButton9,
			R.id.ImageButton10, R.id.ImageButton11, R.id.ImageButton12, R.id.ImageButton13, R.id.ImageButton14,
			R.id.ImageButton15};
	/**
	 * Life icons; the tests expect lenni hits to hide them from vida5 downward, with vida1 last.
	 */
	static final int[] LIVES = {R.id.vida1, R.id.vida2, R.id.vida3, R.id.vida4, R.id.vida5};

	@Before
	public void levelFromAnEarlierTest() {
		// Menuini.nivel is static and outlives each activity, so a test that played level 6 would
		// otherwise pass that level on to the next test.
		Menuini.nivel = 1;
	}

	/** Launches the menu, sets the level as the level menu does and taps Play. */
	static Juego play(int level) {
		Menuini menu = MenuiniTest.launch();
		Menuini.nivel = level;
		menu.findViewById(R.id.button1).performClick();
		// getNextStartedActivity hands back the intent Play sent without running it, so Juego is
		// built from exactly what the menu sent.
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(Juego.class.getName(), started.getComponent().getClassName());
		// setup runs create, start and resume, so the views exist when the test reads them.
		return Robolectric.buildActivity(Juego.class, started).setup().get();
	}

	static String text(Juego juego, int id) {
		return ((TextView) juego.findViewById(id)).getText().toString();
	}

	static int shown(Juego juego, int id) {
		return juego.findViewById(id).getVisibility();
	}

	/** Runs the main looper until the pop-up timer's next tick has run there (one second at most). */
	static void nextTick(Juego juego) throws InterruptedException {
		// A change in cont is taken as the sign that a tick has run.
		int before = juego.cont;
		// Each pass sleeps about 1 ms, so 1000 passes give the tick roughly a second before the
		// test fails.
		for (int waited = 0; juego.cont == before; waited++) {
			if (waited == 1000)
				fail("no pop-up within a second");
			Thread.sleep(1);
			// The tick only runs once the main looper's posted work is run here.
			shadowOf(getMainLooper()).idle();
		}
	}

	/** Taps start and waits for the first pop-up; the timer goes on. */
	static void start(Juego juego) throws InterruptedException {
		juego.findViewById(R.id.botnstart).performClick();
		nextTick(juego);
	}

	/** Starts a round, then stops the timer so that the test drives the ticks. */
	static Juego round(int level) throws InterruptedException {
		Juego juego = play(level);
		start(juego);
		// Only later ticks stop; seleccionao still holds the first pop-up's hole.
		juego.timer.cancel();
		return juego;
	}

	/** Runs ticks until one shows a mole (or a lenni) and returns its hole. */
	static ImageButtonMio popUntil(Juego juego, boolean mole) {
		// The do-while always runs at least one tick, even when the current pop-up already
		// matches.
		do
			juego.progreso();
		while (juego.seleccionao.esTopillo != mole);
		return juego.seleccionao;
	}

	static int drawnFrom(View hole) {
		// The drawable resource the background was made from, so a test can tell the hole art
		// apart.
		return shadowOf(hole.getBackground()).getCreatedFromResId();
	}

	static boolean played(Juego juego, int sound) {
		// The shadow SoundPool records which resources were played.
		return shadowOf(juego.snd.pool).wasResourcePlayed(sound);
	}

	static void hitLennis(Juego juego, int count) {
		for (int i = 0; i < count; i++)
			popUntil(juego, false).performClick();
	}

	static int stored(String key) {
		// Missing keys read as 0, so a level-1 start that saves nothing reads back 0.
		return RuntimeEnvironment.getApplication().getSharedPreferences("perfilShark", Context.MODE_PRIVATE).getInt(key, 0);
	}

	@Test
	public void playShowsLevelOneWaitingToStart() {
		Juego juego = play(1);

		assertEquals("1 ", text(juego, R.id.textViewnivel));
		assertEquals("0$", text(juego, R.id.puntuator));
		assertEquals(View.VISIBLE, shown(juego, R.id.panini));
		assertEquals(View.VISIBLE, shown(juego, R.id.botnstart));
		assertEquals(View.INVISIBLE, shown(juego, R.id.panretorno));
		for (int hole : HOLES)
			assertTrue(juego.findViewById(hole) instanceof ImageButtonMio);
		for (int life : LIVES)
			assertEquals(View.VISIBLE, shown(juego, life));
		// Level 6 is labelled "sudden death " rather than by its number.
		assertEquals("sudden death ", text(play(6), R.id.textViewnivel));
	}

	@Test
	public void startHidesPanelAndPopsUpAtOnce() throws InterruptedException {
		Juego juego = play(1);
		// Moves the clock five seconds ahead, so the chronometer check below can tell a base set
		// at the tap from one set when the screen was created.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
		start(juego);
		juego.timer.cancel();

		assertEquals(View.INVISIBLE, shown(juego, R.id.panini));
		long base = ((Chronometer) juego.findViewById(R.id.chronometer1)).getBase();
		assertTrue(SystemClock.elapsedRealtime() - base < 1000);
		assertTrue(juego.seleccionao.estaActivo);
		// Level one: 30 pop-ups, 2000 ms apart.
		assertEquals(30, juego.topospornivel);
		assertEquals(2000, juego.tiempoentretopos);
		assertEquals(0, stored("level"));
	}

	@Test
	public void levelsTwoToFiveSpeedUpAndStoredLevelOnlyRises() throws InterruptedException {
		// Level three: 180 pop-ups, 333 ms apart.
		Juego juego = round(3);
		assertEquals(180, juego.topospornivel);
		assertEquals(333, juego.tiempoentretopos);
		assertEquals(3, stored("level"));

		// Starting level 2 afterwards must not lower the stored 3.
		round(2);
		assertEquals(3, stored("level"));
	}

	@Test
	public void suddenDeathIsEndlessAtTwoHundredMsAndAvoidsTheLastSevenHoles() throws InterruptedException {
		Juego juego = round(6);
		// Sudden death ticks every 200 ms.
		assertEquals(200, juego.tiempoentretopos);
		List<ImageButtonMio> picked = new ArrayList<>();
		picked.add(juego.seleccionao);
		while (picked.size() < 100) {
			juego.progreso();
			// The window covers the last seven picks, or fewer near the start; at size 10 it
			// covers picks 3 to 9.
			assertFalse(picked.subList(Math.max(0, picked.size() - 7), picked.size()).contains(juego.seleccionao));
			picked.add(juego.seleccionao);
		}
		// 100 pop-ups is far past level one's 30, yet the panel stays hidden, because sudden death
		// never clears a level.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.INVISIBLE, shown(juego, R.id.panini));
	}

	@Test
	public void popUpMarksAHoleAndTheLastClearsTheLevel() throws InterruptedException {
		Juego juego = round(1);
		ImageButtonMio first = juego.seleccionao;
		assertTrue(first.estaActivo);
		int art = drawnFrom(first);
		assertTrue(art == (first.esTopillo ? R.drawable.untopo : R.drawable.unlenni));

		// Starts at 2 because start already gave the first pop-up, so this runs ticks 2 to 29 and
		// the level is not yet cleared.
		for (int i = 2; i < 30; i++)
			juego.progreso();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertEquals(View.INVISIBLE, shown(juego, R.id.panini));

		// The 30th tick reaches level one's topospornivel, so the panel should show level 2 and
		// play the pickup sound.
		juego.progreso();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertEquals(View.VISIBLE, shown(juego, R.id.panini));
		assertEquals("2 ", text(juego, R.id.textViewnivel));
		assertTrue(played(juego, R.raw.pickup));
	}

	@Test
	public void moleHitScoresAndLenniHitCostsALife() throws InterruptedException {
		Juego juego = round(6);
		ImageButtonMio mole = popUntil(juego, true);
		mole.performClick();
		// A mole hit is worth 5.
		assertEquals("5$", text(juego, R.id.puntuator));
		assertEquals(R.drawable.martillazo, drawnFrom(mole));
		assertTrue(played(juego, R.raw.acierto));
		assertFalse(mole.estaActivo);

		ImageButtonMio lenni = popUntil(juego, false);
		lenni.performClick();
		assertEquals(R.drawable.martillazomalo, drawnFrom(lenni));
		assertTrue(played(juego, R.raw.fallo));
		Vibrator vib = (Vibrator) juego.getSystemService(Context.VIBRATOR_SERVICE);
		// A lenni hit vibrates for 500 ms.
		assertEquals(500, shadowOf(vib).getMilliseconds());
		assertEquals(View.INVISIBLE, shown(juego, R.id.vida5));
		assertEquals(View.VISIBLE, shown(juego, R.id.vida4));
		// The score stays at 5 after the lenni hit.
		assertEquals("5$", text(juego, R.id.puntuator));
	}

	@Test
	public void tapOnEmptyHoleOrEndedPopUpDoesNothing() throws InterruptedException {
		Juego juego = round(6);
		// Taps every hole except the active one; none of these taps should score or cost a life.
		for (int hole : HOLES)
			if (hole != juego.seleccionao.getId())
				juego.findViewById(hole).performClick();

		ImageButtonMio mole = popUntil(juego, true);
		// Two idle seconds let the mole's pop-up end, so the late tap should change nothing.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		mole.performClick();
		assertEquals("0$", text(juego, R.id.puntuator));
		assertEquals(R.drawable.untopo, drawnFrom(mole));
		assertFalse(played(juego, R.raw.acierto));
		assertEquals(View.VISIBLE, shown(juego, R.id.vida5));
	}

	@Test
	public void fifthLenniHitEndsTheGameWithANewRecord() throws InterruptedException {
		// The stored record 3 is lower than the 5 that this game scores.
		MenuiniTest.store("record", 3);
		Juego juego = round(6);
		popUntil(juego, true).performClick();
		// Four lenni hits leave one life, so the game goes on.
		hitLennis(juego, 4);
		assertEquals(View.INVISIBLE, shown(juego, R.id.panini));

		hitLennis(juego, 1);
		assertEquals(View.INVISIBLE, shown(juego, R.id.vida1));
		assertEquals(View.VISIBLE, shown(juego, R.id.panini));
		assertEquals(View.VISIBLE, shown(juego, R.id.panretorno));
		assertEquals(View.INVISIBLE, shown(juego, R.id.botnstart));
		assertEquals("GAME OVER ", text(juego, R.id.level));
		// After game over, the level label shows the score instead.
		assertEquals("5$ ", text(juego, R.id.textViewnivel));
		assertEquals(5, stored("record"));
		// Sudden death was started, so the stored level becomes 6.
		assertEquals(6, stored("level"));
		assertEquals("NEW RECORD: 5", ShadowToast.getTextOfLatestToast());
		// The new-record text has no trailing space, unlike the launch text checked in the next
		// test.
		assertEquals("HI SCORE\t  5", Menuini.antRecord.getText().toString());
	}

	@Test
	public void gameOverKeepsHigherStoredRecordAndLevel() throws InterruptedException {
		MenuiniTest.store("record", 100);
		MenuiniTest.store("level", 4);
		Juego juego = round(2);
		hitLennis(juego, 5);

		assertEquals("GAME OVER ", text(juego, R.id.level));
		assertEquals(100, stored("record"));
		assertEquals(4, stored("level"));
		// No toast appears when the stored record is not beaten.
		assertNull(ShadowToast.getLatestToast());
		assertEquals("HI SCORE\t  100 ", Menuini.antRecord.getText().toString());
	}

	@Test
	public void noPopUpAfterGameOver() throws InterruptedException {
		// The live timer keeps running here, unlike in round.
		Juego juego = play(6);
		start(juego);
		hitLennis(juego, 4);
		ImageButtonMio last = popUntil(juego, false);
		// The last hit lands right after a tick, so the next tick is the first one after game over.
		shadowOf(getMainLooper()).idle();
		nextTick(juego);
		last.performClick();
		// After game over, cont reads 0.
		assertEquals(0, juego.cont);

		// At 200 ms per tick, half a second would allow at least two ticks if the timer were still
		// running.
		Thread.sleep(500);
		shadowOf(getMainLooper()).idle();
		assertEquals(0, juego.cont);
	}

	@Test
	public void returnOrLeavingEndsTheRound() throws InterruptedException {
		Juego juego = play(6);
		juego.findViewById(R.id.botnretorno).performClick();
		// botnretorno finishes the screen.
		assertTrue(juego.isFinishing());

		// The system stops the screen after finish, as it does when the player leaves it.
		ActivityController<Juego> leaving = Robolectric.buildActivity(Juego.class).setup();
		start(leaving.get());
		assertTrue(leaving.pause().stop().get().isFinishing());
		int cont = leaving.get().cont;
		Thread.sleep(500);
		shadowOf(getMainLooper()).idle();
		// cont does not change once the screen is stopped, so the stop also ends its timer.
		assertEquals(cont, leaving.get().cont);
	}
}
