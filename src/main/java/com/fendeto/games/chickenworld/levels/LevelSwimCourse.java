package com.fendeto.games.chickenworld.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.fendeto.games.chickenworld.ChickenWorld;

/**
 * Sub-level of Level3; finishing it teaches the hero to swim.
 */
public class LevelSwimCourse extends Level {

	@Override
	protected void init() {
		this.tmxFile="tiled/swim_course.tmx";
		this.bg=new Image(ChickenWorld.atlas.findRegion("game_bg"));
		numCoinsToFinish=10;
	}
	
	@Override
	protected boolean finishLevel() {
		// Saved on every call, even when super ignores the call because the level is already
		// finished.
		ChickenWorld.data.setHeroCanSwim();
		return super.finishLevel();
	}
}
