/*
 * Sets up the third level, a wall-kick hint on sign 1, and helper 1, which offers a swimming
 * course sub-level once enough jewels are held. The stored swim flag and jewel count are read on
 * each setupConversation call, not cached in init.
 */
package com.fendeto.games.chickenworld.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.fendeto.games.chickenworld.ChickenWorld;
import com.fendeto.games.chickenworld.levels.Helper.Conversation;
import com.fendeto.games.chickenworld.levels.Helper.Question;

public class Level3 extends Level {
	

	@Override
	protected void init() {
		this.levelId=3;
		this.tmxFile="tiled/level3.tmx";
		this.bg=new Image(ChickenWorld.atlas.findRegion("game_bg"));
		numCoinsToFinish=70;
	}
	
	@Override
	protected void setupSign(Sign sign, int id) {
		String content=null;
		String title=null;	
		
		if(id==1){
			content="You need wallkick skill to reach a hight object\n\n or.. you have any idea??";
		}
		
		
		sign.setTitle(title);
		sign.setContent(content);
	}
	
	@Override
	protected Array<Conversation> setupConversation(final Helper helper, int id) {
		Array<Conversation>conv=new Array<Conversation>();
		
		// With 6 jewels the helper refuses and names the target; with 7 or more it asks the
		// Question.
		int minJewels=7;
		if(id==1){
			// A hero who already swims gets an empty conversation and a hidden helper.
			if(ChickenWorld.data.isHeroCanSwim()){
				helper.setVisible(false);
			}else{
				if(ChickenWorld.data.getNumJewels()<minJewels){
					conv.add(new Conversation(true, "Hello... are you my swimming teacher?"));
					conv.add(new Conversation(false, "Yes I am"));
					conv.add(new Conversation(true, "Great.. would you please to teach me?"));
					conv.add(new Conversation(false, "hmm.. go back here once you get "+minJewels+" jewels"));
					conv.add(new Conversation(true, "....."));
					conv.add(new Conversation(false, "see you"));
				}else{
					
					conv.add(new Conversation(false, "Apparently you have collected "+minJewels+" jewels or more"));
					conv.add(new Conversation(true, "Exactly.."));
					
					helper.setListener(new Question("Want to learn swimming now?", "Sure", "not now!!") {
						
						@Override
						public void onYes() {
							// Level3.this is needed because this here is the anonymous Question;
							// once the course starts, the helper is disabled and hidden.
							Level3.this.startSubLevel(new LevelSwimCourse());
							helper.disable();
							helper.setVisible(false);
							
						}
						
						@Override
						public void onNo() {					
						}
					});
				}
			}
		}
		
			
		
		return conv;
	}
	
	

 
}
