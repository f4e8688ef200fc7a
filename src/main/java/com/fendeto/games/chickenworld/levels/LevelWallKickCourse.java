/*
 * A level on the wall-kick course map; collecting ten coins finishes it and saves the wall-kick
 * flag.
 */
package com.fendeto.games.chickenworld.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.fendeto.games.chickenworld.ChickenWorld;

/**
 * Sub-level of Level4; finishing it teaches the hero to wall-kick.
 */
public class LevelWallKickCourse extends Level {

	@Override
	protected void init() {
		this.tmxFile="tiled/wall_kick_course.tmx";
		this.bg=new Image(ChickenWorld.atlas.findRegion("game_bg"));
		numCoinsToFinish=10;
	}
	
	@Override
	protected boolean finishLevel() {
		// Saved before super runs, so even a repeat call that returns false sets the flag.
		ChickenWorld.data.setHeroCanWallKick();
		return super.finishLevel();
	}
}
