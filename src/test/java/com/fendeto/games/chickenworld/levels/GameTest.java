/*
 * Plays the real game headlessly after Device.start. The stage is taken from the input processor
 * and the menu is its first actor; levels are started by toggling menu buttons. Helpers walk the
 * hero onto things with one zero-length frame, read the open text box as its labels joined by
 * bars, and send keys straight to the stage. The tests check each level's contents, finishing and
 * saving, first-play signs, and the helper conversations that lead into the swim and wall-kick
 * courses.
 */
package com.fendeto.games.chickenworld.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.dranevan.superworld.Device;
import com.fendeto.games.chickenworld.ChickenWorld;
import com.fendeto.games.chickenworld.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The game as the activity makes it: its menu, levels, helpers and saved progress. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private Stage stage;
	private Table menu;
	private Data data;

	@Before
	public void start() {
		Device.start();
		stage = (Stage) Gdx.input.getInputProcessor();
		menu = (Table) stage.getActors().first();
		data = ChickenWorld.data;
	}

	/**
	 * toggle fires a change event, so the button's listener starts the level, which then becomes
	 * the stage's only actor.
	 */
	private Level play(int id) {
		((TextButton) menu.getChildren().get(id - 1)).toggle();
		return (Level) stage.getActors().first();
	}

	private static <T extends Actor> Array<T> all(Level level, Class<T> type) {
		Array<T> found = new Array<T>();
		for (Actor actor : level.getChildren()) {
			if (type.isInstance(actor)) found.add(type.cast(actor));
		}
		return found;
	}

	private static Array<Actor> named(Level level, String name) {
		Array<Actor> found = new Array<Actor>();
		for (Actor actor : level.getChildren()) if (name.equals(actor.getName())) found.add(actor);
		return found;
	}

	/**
	 * Moves the hero onto the thing and runs one frame with zero delta, so the hero stays put and
	 * the overlap check meets the thing.
	 */
	private void meet(Level level, Actor thing) {
		level.hero.setX(thing.getX());
		level.act(0);
	}

	/** The open text box's labels, or null with none open. */
	private String box() {
		// An open box is added to the stage beside the level, so a second actor means a box is
		// open.
		if (stage.getActors().size < 2) return null;
		String text = "";
		// The labels come from the panel, the box's first child. A question adds its yes and no
		// labels after the text, and each label is followed by a bar.
		for (Actor label : ((Table) ((Table) stage.getActors().peek()).getChildren().first()).getChildren()) {
			text += ((Label) label).getText() + "|";
		}
		return text;
	}

	private void key(int keycode, int times) {
		// The stage passes key events to its keyboard-focus actor, which showBox sets to the box.
		for (int i = 0; i < times; i++) stage.keyDown(keycode);
	}

	private void collectCoins(Level level) {
		for (Actor coin : named(level, "coin")) {
			// Any box that opens here is closed with SPACE before the next coin, since Level.act
			// does nothing while a box is open.
			meet(level, coin);
			while (box() != null) key(Keys.SPACE, 1);
		}
	}

	@Test
	public void menuShowsSixLevelsAndTracksItsScreen() {
		assertSame(menu, stage.getActors().first());
		assertEquals(6, menu.getChildren().size);
		assertEquals("Level 6", ((TextButton) menu.getChildren().get(5)).getText().toString());
		assertTrue(Device.logged("&cd=menu"));
	}

	@Test
	public void levelsHoldTheirCoinsAndJewelsAndTheHeroWalks() {
		int[] coins = {40, 50, 70, 70, 80, 80};
		for (int id = 1; id <= 6; id++) {
			Level level = play(id);
			assertEquals(coins[id - 1], named(level, "coin").size);
			assertEquals(3, named(level, "jewel").size);
		}
		Level level = play(6);
		// The mocked input reports RIGHT held. At a speed of 200, a 3-second frame moves the hero
		// 600, and the level shifts left so the hero sits at mid-stage.
		Gdx.input = mock(Input.class);
		when(Gdx.input.isKeyPressed(Keys.RIGHT)).thenReturn(true);
		level.act(3);
		assertEquals(600, level.hero.getX(), 0);
		assertEquals(stage.getWidth() / 2 - 600, level.getX(), 0);
	}

	@Test
	public void collectingAllCoinsFinishesOnceAndSavesTheBest() {
		Level level = play(6);
		// Starting the level has already made the host log a banner removal and a level6 screen
		// hit.
		assertTrue(Device.logged("removing banner"));
		assertTrue(Device.logged("&cd=level6"));
		int dialogs = ShadowDialog.getShownDialogs().size();
		// One jewel and then every coin: the save holds 100 percent and 1 jewel for level 6, so
		// the six-level average is 100/6 = 16.
		meet(level, named(level, "jewel").first());
		collectCoins(level);
		Device.idle();
		assertSame(menu, stage.getActors().first());
		assertTrue(Device.logged("showing banner top"));
		assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
		assertEquals(100 / 6, data.coinPct);
		assertEquals(1, data.getNumJewels());
		// A second call returns false because finished is already set.
		assertFalse(level.finishLevel());

		// Lower values leave level 6 at its best of 100 and 3. Level 2 adds 60 and 2, giving
		// (100+60)/6 = 26 and 5 jewels in all.
		data.saveLevel(6, 50, 3);
		data.saveLevel(2, 60, 2);
		assertEquals((100 + 60) / 6, data.coinPct);
		assertEquals(5, data.getNumJewels());
	}

	@Test
	public void level1SignsShowOnTheFirstPlayOnly() {
		Level level = play(1);
		meet(level, all(level, Sign.class).first());
		assertTrue(box().startsWith("Welcome to your first mission!"));
		key(Keys.SPACE, 1);
		assertNull(box());
		collectCoins(level);
		// Finishing level 1 cleared the first-play flag. The next level 1 hides its sign, and act
		// never meets a hidden thing, so no box opens.
		assertFalse(data.isFirstPlay());

		level = play(1);
		Sign sign = all(level, Sign.class).first();
		assertFalse(sign.isVisible());
		meet(level, sign);
		assertNull(box());
	}

	@Test
	public void level3TeacherAsksAtSevenJewelsAndTeachesSwimming() {
		// With six jewels saved, the teacher only talks. After five more lines the last one is
		// shown, and Y closes it without a question.
		data.saveLevel(1, 100, 3);
		data.saveLevel(2, 100, 3);
		Level level = play(3);
		meet(level, all(level, Helper.class).first());
		assertEquals("Chicken: Hello... are you my swimming teacher?|", box());
		key(Keys.SPACE, 5);
		assertEquals("Helper: see you|", box());
		key(Keys.Y, 1);
		assertNull(box());

		// One more jewel makes seven. After two lines the question appears, and Y starts the swim
		// course in the level's place.
		data.saveLevel(3, 0, 1);
		level = play(3);
		Helper teacher = all(level, Helper.class).first();
		meet(level, teacher);
		key(Keys.SPACE, 2);
		assertEquals("Want to learn swimming now?|Sure|not now!!|", box());
		key(Keys.Y, 1);
		Level course = (Level) stage.getActors().first();
		assertTrue(course instanceof LevelSwimCourse);
		// Finishing the course saves the swim flag and puts the same Level3 back on the stage. The
		// teacher is then hidden there and also in a freshly started Level3.
		collectCoins(course);
		assertTrue(data.isHeroCanSwim());
		assertSame(level, stage.getActors().first());
		assertFalse(teacher.isVisible());
		assertFalse(all(play(3), Helper.class).first().isVisible());
	}

	@Test
	public void level4MasterGivesRequirementsThenTheCourse() {
		// Twelve jewels: the master explains the requirement over ten lines, and meeting him saves
		// a boolean under the key shown.
		for (int id = 1; id <= 6; id++) data.saveLevel(id, 90, 2);
		Level level = play(4);
		meet(level, all(level, Helper.class).first());
		assertTrue(data.getBoolean("1212eee"));
		key(Keys.SPACE, 9);
		assertEquals("Chicken: OK, I'll be back once get it, thanks!!|", box());
		key(Keys.SPACE, 1);
		assertNull(box());

		// Level 1 now holds 3 jewels, 13 in all, and this time the master offers the training.
		data.saveLevel(1, 90, 3);
		level = play(4);
		meet(level, all(level, Helper.class).first());
		assertEquals("Chicken: Master, I have reach the requirement now|", box());
		key(Keys.SPACE, 1);
		assertEquals("so.. ready for the training|OK|not now!!|", box());
		// N answers no and closes the box without starting the course.
		key(Keys.N, 1);
		assertNull(box());
		Helper master = all(level, Helper.class).first();
		// The hero must step off and come back, because a thing already touched is met again only
		// after the hero leaves it.
		level.hero.setX(0);
		level.act(0);
		meet(level, master);
		key(Keys.SPACE, 1);
		key(Keys.Y, 1);
		assertTrue(stage.getActors().first() instanceof LevelWallKickCourse);
		assertFalse(master.isVisible());
	}

	@Test
	public void level5HidesItsWarningOnceTheHeroCanWallKick() {
		Level level = play(5);
		assertTrue(all(level, Helper.class).first().isVisible());
		// Only the level started after the flag is set is checked, and it hides both its helper
		// and its sign.
		data.setHeroCanWallKick();
		level = play(5);
		assertFalse(all(level, Helper.class).first().isVisible());
		assertFalse(all(level, Sign.class).first().isVisible());
	}
}
