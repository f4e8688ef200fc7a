/*
 * Sets up the first level: its map, background and 40-coin target, and the tutorial text on signs
 * 1 to 11. Signs are shown only on the first play, and finishing the level records that the first
 * play is over.
 */
package com.fendeto.games.chickenworld.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.fendeto.games.chickenworld.ChickenWorld;

public class Level1 extends Level {
	/**
	 * Read once in init, so clearing the stored flag in finishLevel does not change sign
	 * visibility during the current run.
	 */
	private boolean firstPlay;
	
	@Override
	protected void init() {
		this.levelId=1;
		this.tmxFile="tiled/level1.tmx";
		this.bg=new Image(ChickenWorld.atlas.findRegion("game_bg"));
		numCoinsToFinish=40;
		
		firstPlay=ChickenWorld.data.isFirstPlay();
	}
	
	@Override
	protected boolean finishLevel() {
		// The stored flag is cleared before the superclass finishes the level, and the superclass
		// result is returned unchanged.
		if(firstPlay){
			ChickenWorld.data.setNotFirstPlay();
		}
		return super.finishLevel();
	}
	
	@Override
	protected void setupSign(Sign sign, int id) {
		String content=null;
		String title=null;	
		
		// On later plays every sign is hidden, yet it still gets its title and content below.
		if(!firstPlay)sign.setVisible(false);
		
		// Ids outside 1 to 11 leave content null; title stays null for every id.
		if(id==1){
			content="Welcome to your first mission!\n\nYour task is to collect jewels in each levels" +
					"\n\nTouch anywhere to close this screen";
		}else if(id==2){
			content="Good.. collect coins as many as you can\n\nOther than jewels, you have to collect the coins";
		}else if(id==3){
			content="Ready to beat an enemy???\n\nRight now you don't have any weapon yet\n\n" +
					"Attack the enemy by stepping on his head!\nSounds familiar? ";
		}else if(id==4){
			content="how about the fight?\n\ndid you lose some health?\n\n" +
					"Don't worry, below you'll find a cake to recover";
		}else if(id==5){
			content="The bush will produce a cake in a certain period." +
					" In case you lack of health, find that bush";
		}else if(id==6){
			content="Look!! a tree with fruits...\n\nJump and get the fruits now...";
		}else if(id==7){
			content="Good job !!! \n\nyou've harvested the poison fruits, ..\n\nthrow it to an enemy ahead";
		}else if(id==8){
			content="yeah ... very cool !!! \n\nThe fruits grow from the tree in a certain period also," +
					" if you out of fruits, go back to harvest them";
		}else if(id==9){
			content="Did you also found the Green jewel?\n\nYes, some of jewels maybe brought by enemy," +
					" so you have to beat them to take it";
		}else if(id==10){
			content="Dont do that.. You don't have ability to swim yet, better skip that jewel and back here after you can swim";
		}else if(id==11){
			content="Every levels have 3 jewels, you can pick them at once. \n\n" +
					"But you may not have ability yet, so come back to the level once you ready";
		}
		
		
		sign.setTitle(title);
		sign.setContent(content);
	}
	
	
	
}
