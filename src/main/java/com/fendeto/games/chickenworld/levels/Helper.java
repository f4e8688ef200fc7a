package com.fendeto.games.chickenworld.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.fendeto.games.chickenworld.ChickenWorld;

/**
 * A character that talks to the hero on each meeting, then may ask a question.
 */
public class Helper extends Image {
	/**
	 * Filled by Level from setupConversation when the level is built.
	 */
	Array<Conversation> conversation;
	Question question;
	/**
	 * A disabled helper is skipped when met: no message, no lines and no question.
	 */
	boolean enabled=true;
	
	public Helper() {
		super(ChickenWorld.atlas.findRegion("helper"));
	}
	
	/**
	 * A null question means the conversation ends without one.
	 */
	public void setListener(Question question) {
		this.question = question;
	}
	
	public void disable() {
		enabled=false;
	}
	
	public static class Conversation {
		/**
		 * Picks the "Chicken: " or "Helper: " prefix when Level shows the line.
		 */
		final boolean spokenByHero;
		final String text;
		
		public Conversation(boolean spokenByHero, String text) {
			this.spokenByHero = spokenByHero;
			this.text = text;
		}
	}
	
	/**
	 * Asked after the conversation; the answer calls onYes or onNo.
	 */
	public static abstract class Question {
		final String question, yes, no;
		
		public Question(String question, String yes, String no) {
			this.question = question;
			this.yes = yes;
			this.no = no;
		}
		
		public abstract void onYes();
		
		public abstract void onNo();
	}
}
