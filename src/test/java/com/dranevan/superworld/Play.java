package com.dranevan.superworld;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: `mvn -q test -Dtest=Play` opens the activity, lets the game run a few frames and
 * prints what it logs.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() {
		// Sends the log to standard output so the run prints it.
		ShadowLog.stream = System.out;
		Device.start();
		for (int i = 0; i < 5; i++) {
			// Called by hand; no GL thread renders here.
			Gdx.app.getApplicationListener().render();
			Device.idle();
		}
	}
}
