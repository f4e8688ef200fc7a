/*
 * Sets up the sixth level: its map, the shared game background and an 80-coin target.
 */
package com.fendeto.games.chickenworld.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.fendeto.games.chickenworld.ChickenWorld;

public class Level6 extends Level {
	
	

	@Override
	protected void init() {
		this.levelId=6;
		this.tmxFile="tiled/level6.tmx";
		this.bg=new Image(ChickenWorld.atlas.findRegion("game_bg"));
		numCoinsToFinish=80;
	}
	


 
}
