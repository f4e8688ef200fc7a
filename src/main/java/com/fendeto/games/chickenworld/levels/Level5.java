/*
 * Sets up the fifth level with an 80-coin target, plus a warning from helper 1 and sign 1 that
 * shows only to heroes who cannot yet wall kick.
 */
package com.fendeto.games.chickenworld.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.fendeto.games.chickenworld.ChickenWorld;
import com.fendeto.games.chickenworld.levels.Helper.Conversation;

public class Level5 extends Level {
	
	/**
	 * Read once in init and shared by setupConversation and setupSign, so both decide on the same
	 * value.
	 */
	private boolean heroCanWallKick;

	@Override
	protected void init() {
		this.levelId=5;
		this.tmxFile="tiled/level5.tmx";
		this.bg=new Image(ChickenWorld.atlas.findRegion("game_bg"));
		numCoinsToFinish=80;
		heroCanWallKick=ChickenWorld.data.isHeroCanWallKick();
	}
	
	@Override
	protected Array<Conversation> setupConversation(Helper helper, int id) {
		Array<Conversation>conv=new Array<Conversation>();
		
		if(id==1){
			if(heroCanWallKick){
				helper.setVisible(false);
			}else{
				conv.add(new Conversation(false, "Hello Mr Chicken .."));
				conv.add(new Conversation(true, "Hello..."));
				conv.add(new Conversation(false, "You still can't do wall kick, right"));
				conv.add(new Conversation(true, "Yes, so what's the problem?"));
				conv.add(new Conversation(false, "This level has some dangerous cliffs"));
				conv.add(new Conversation(false, "Without mastering wallkick, you may stuck on that cliff"));
				conv.add(new Conversation(true, "No problem, I'll be walking carefully"));
			}
		}
		return conv;
	}
	
	@Override
	protected void setupSign(Sign sign, int id) {
		String content=null;
		String title=null;	
		
		if(id==1){
			content="if you can do wallkick, no need to worry how to out here";
			// Hidden for wall kickers, but its content is still set; other ids get null content.
			if(heroCanWallKick)sign.setVisible(false);
		}
		
		sign.setTitle(title);
		sign.setContent(content);
	}
	


 
}
