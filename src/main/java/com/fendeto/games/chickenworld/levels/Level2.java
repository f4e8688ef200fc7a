/*
 * Sets up the second level with a 50-coin target and a seven-line exchange for helper 1.
 */
package com.fendeto.games.chickenworld.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.fendeto.games.chickenworld.ChickenWorld;
import com.fendeto.games.chickenworld.levels.Helper.Conversation;

public class Level2 extends Level {

	

	@Override
	protected void init() {
		this.levelId=2;
		this.tmxFile="tiled/level2.tmx";
		this.bg=new Image(ChickenWorld.atlas.findRegion("game_bg"));
		numCoinsToFinish=50;
		
	}
	
	@Override
	protected Array<Conversation> setupConversation(Helper helper, int id) {
		// A new Array is built on each call; ids other than 1 get it back empty.
		Array<Conversation>conv=new Array<Conversation>();
		
		if(id==1){
			conv.add(new Conversation(false, "Hello Mr Chicken .."));
			conv.add(new Conversation(true, "Hello..."));
			conv.add(new Conversation(false, "hmmm.. hmm.."));
			conv.add(new Conversation(true, "What's happening?"));
			conv.add(new Conversation(false, "hmm.. I just want to tell you that they have been upgraded now"));
			conv.add(new Conversation(true, "did you mean my enemies?"));
			conv.add(new Conversation(false, "yes of course"));
		}
		return conv;
	}
	


 
}
