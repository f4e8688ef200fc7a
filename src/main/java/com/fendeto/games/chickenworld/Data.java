/*
 * Keeps the player's progress in a libGDX Preferences file: a best coin percentage and jewel count
 * for each level, plus boolean flags, with every write flushed at once. coinPct is a cached
 * average, recomputed by the constructor and by saveLevel. getNumJewels sums the stored counts
 * again on each call.
 */
package com.fendeto.games.chickenworld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The player's progress, kept in libGDX Preferences. Each level keeps its best coin percentage
 * and jewel count.
 */
public class Data {
	private static final int NUM_LEVELS=6;
	/**
	 * Initialised along with the object, so Gdx.app must already be set when Data is constructed.
	 */
	private final Preferences prefs=Gdx.app.getPreferences("chickenworld");
	
	// Mean of the saved coin percentages of levels 1-6, unplayed levels counting 0.
	public int coinPct;
	
	public Data() {
		updateCoinPct();
	}
	
	public boolean isFirstPlay() {
		// Defaults to true when the key was never saved, unlike getBoolean, which defaults to
		// false.
		return prefs.getBoolean("firstPlay", true);
	}
	
	public void setNotFirstPlay() {
		saveBoolean("firstPlay", false);
	}
	
	public boolean isHeroCanSwim() {
		return getBoolean("heroCanSwim");
	}
	
	public void setHeroCanSwim() {
		saveBoolean("heroCanSwim", true);
	}
	
	public boolean isHeroCanWallKick() {
		return getBoolean("heroCanWallKick");
	}
	
	public void setHeroCanWallKick() {
		saveBoolean("heroCanWallKick", true);
	}
	
	public int getNumJewels() {
		int sum=0;
		for(int i=1;i<=NUM_LEVELS;i++)sum+=prefs.getInteger("jewels"+i);
		return sum;
	}
	
	public boolean getBoolean(String key) {
		return prefs.getBoolean(key);
	}
	
	public void saveBoolean(String key, boolean value) {
		prefs.putBoolean(key, value);
		prefs.flush();
	}
	
	public void saveLevel(int levelId, int coinPct, int numJewels) {
		// Only a better result replaces the stored one: saving 30 over a stored 40 leaves 40.
		prefs.putInteger("coinPct"+levelId, Math.max(coinPct, prefs.getInteger("coinPct"+levelId)));
		prefs.putInteger("jewels"+levelId, Math.max(numJewels, prefs.getInteger("jewels"+levelId)));
		prefs.flush();
		updateCoinPct();
	}
	
	private void updateCoinPct() {
		int sum=0;
		for(int i=1;i<=NUM_LEVELS;i++)sum+=prefs.getInteger("coinPct"+i);
		// Integer division: a single level at 100 with the rest unplayed gives 100/6 = 16.
		coinPct=sum/NUM_LEVELS;
	}
}
