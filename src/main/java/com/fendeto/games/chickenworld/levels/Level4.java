/*
 * Sets up the fourth level and helper 1, which gates a wall-kick course sub-level on coin rate and
 * jewel count. A stored boolean, saved when the helper reports meet_hero, marks an earlier meeting
 * and chooses between a short and a full lead-in before the course Question. A hero who can
 * already wall kick gets an empty conversation and a hidden helper.
 */
package com.fendeto.games.chickenworld.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.boontaran.MessageListener;
import com.fendeto.games.chickenworld.ChickenWorld;
import com.fendeto.games.chickenworld.levels.Helper.Conversation;
import com.fendeto.games.chickenworld.levels.Helper.Question;

public class Level4 extends Level {
	

	@Override
	protected void init() {
		this.levelId=4;
		this.tmxFile="tiled/level4.tmx";
		this.bg=new Image(ChickenWorld.atlas.findRegion("game_bg"));
		numCoinsToFinish=70;
	}
	
	
	@Override
	protected Array<Conversation> setupConversation(final Helper helper, int id) {
		Array<Conversation>conv=new Array<Conversation>();

		if(id==1){
			if(ChickenWorld.data.isHeroCanWallKick()){
				helper.setVisible(false);
			}else{
				
				int minJewel=13;
				int minCoinRate=90;
				
				// Both limits are inclusive: coinPct 90 with 13 jewels passes, while coinPct 89 or
				// 12 jewels gives the requirement speech.
				if(ChickenWorld.data.coinPct>=minCoinRate&&ChickenWorld.data.getNumJewels()>=minJewel){
					
					// True after an earlier meet_hero message, so a returning hero gets one line
					// before the Question instead of the full introduction.
					if(ChickenWorld.data.getBoolean("1212eee")){
			      	   conv.add(new Conversation(true, "Master, I have reach the requirement now"));
						
						helper.setListener(new Question("so.. ready for the training", "OK", "not now!!") {
							@Override
							public void onYes() {
								// Both Question branches start the same course and then disable
								// and hide the helper.
								Level4.this.startSubLevel(new LevelWallKickCourse());
								helper.disable();
								helper.setVisible(false);
								
							}
							
							@Override
							public void onNo() {					
							}
						});	
					}else{
						conv.add(new Conversation(false, "So you have already can swim right?"));
						conv.add(new Conversation(true, "Yes Master...  "));
						conv.add(new Conversation(true, "Is there anyting else I should learn? "));
						conv.add(new Conversation(false, "yeah of course .. I believe you still can't do wall kick"));
						conv.add(new Conversation(false, "a cool way to jump, kicking the wall while you're in the air"));
						conv.add(new Conversation(false, "you can reach the high place ..."));
						
						helper.setListener(new Question("Follow me if you want to learn wall kick", "OK", "not now!!") {
							@Override
							public void onYes() {
								Level4.this.startSubLevel(new LevelWallKickCourse());
								helper.disable();
								helper.setVisible(false);						
							}
							
							@Override
							public void onNo() {					
							}
						});	
					}
					
					
				}else{
					conv.add(new Conversation(false, "So you have already can swim right?"));
					conv.add(new Conversation(true, "Yes Master...  "));
					conv.add(new Conversation(true, "Is there anyting else I should learn? "));
					conv.add(new Conversation(false, "of course .. I believe you still can't do wall kick"));
					conv.add(new Conversation(false, "a cool way to jump, kicking the wall while you're in the air"));
					conv.add(new Conversation(false, "you can reach the high place ..."));
					conv.add(new Conversation(true, "Master, what is the requirement to learn that?"));
					conv.add(new Conversation(false, "You must have the coin completion rate "+minCoinRate+"%  and.."));
					conv.add(new Conversation(false, ".. have collected "+minJewel+" jewels"));
					conv.add(new Conversation(true, "OK, I'll be back once get it, thanks!!"));
				}
				
				// Added whenever the hero cannot wall kick, even when the limits are not met, so
				// meeting the helper still saves the flag and a later visit with the limits met
				// opens with the short line.
				helper.addListener(new MessageListener() {
					@Override
					protected void receivedMessage(String message) {
						if(message.equals("meet_hero")){
							ChickenWorld.data.saveBoolean("1212eee", true);
						}
						
					}
				});
			}
				
		}
		
		return conv;
	}



 
}
