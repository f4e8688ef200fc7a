package com.fendeto.games.chickenworld.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.fendeto.games.chickenworld.ChickenWorld;

/**
 * A sign on the hero's path; touching it opens a text box with its title and content.
 */
public class Sign extends Image {
	/**
	 * A null title or content shows as empty; with both null the sign opens an empty box.
	 */
	String title;
	String content;
	
	public Sign() {
		super(ChickenWorld.atlas.findRegion("sign"));
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
}
