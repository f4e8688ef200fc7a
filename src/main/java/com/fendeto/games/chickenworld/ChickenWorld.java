/*
 * Runs the game as a libGDX application. create loads the shared atlas, saved progress and font
 * into static fields, builds a six-button level menu and shows it on a single stage. Choosing a
 * button swaps the stage's contents for a new level, and that level's finished message brings the
 * menu back. Each switch also sends integer codes and a screen name to the host handler. render
 * advances and draws whatever the stage holds.
 */
package com.fendeto.games.chickenworld;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.boontaran.MessageListener;
import com.fendeto.games.chickenworld.levels.*;

/**
 * The game: a level menu and the level being played, on one stage. Ads and tracking go to the
 * host through IHandler.
 */
public class ChickenWorld implements ApplicationListener {
	/**
	 * These are static so that levels and other classes can read them. They stay null until create
	 * runs, and drawable depends on atlas being set.
	 */
	public static TextureAtlas atlas;
	public static Data data;
	/**
	 * Nothing in this class sets it; showMenu asks the host for the banner only when it is true.
	 */
	public static boolean bannerLoaded;
	public static BitmapFont font;
	
	private IHandler handler;
	private Stage stage;
	private Table menu;
	
	public ChickenWorld(IHandler handler) {
		this.handler = handler;
	}
	
	public static TextureRegionDrawable drawable(String name) {
		return new TextureRegionDrawable(atlas.findRegion(name));
	}

	@Override
	public void create() {
		atlas=new TextureAtlas("images/pack.atlas");
		data=new Data();
		font=new BitmapFont();
		stage=new Stage(new ExtendViewport(800, 480));
		Gdx.input.setInputProcessor(stage);
		
		menu=new Table();
		menu.setFillParent(true);
		menu.setBackground(drawable("game_bg"));
		TextButtonStyle style=new TextButtonStyle(drawable("button"), drawable("button_down"), null, font);
		// Six buttons, three to a row: the row break follows the third.
		for(int i=1;i<=6;i++){
			// A copy of the loop counter, because the anonymous listener can capture only an
			// effectively final local.
			final int id=i;
			TextButton button=new TextButton("Level "+i, style);
			button.addListener(new ChangeListener() {
				@Override
				public void changed(ChangeEvent event, Actor actor) {
					startLevel(id);
				}
			});
			menu.add(button).size(160, 60).pad(10);
			if(i==3)menu.row();
		}
		
		handler.sendMessage(111);
		showMenu();
	}
	
	private void showMenu() {
		// Clearing the root removes the level or any other actor, so the menu becomes the only
		// actor. The menu table itself is reused, not rebuilt.
		stage.getRoot().clearChildren();
		stage.addActor(menu);
		handler.trackScreen("menu");
		if(bannerLoaded)handler.sendMessage(112);
	}
	
	private void startLevel(int id) {
		// Any id outside 1 to 5 falls through to Level6.
		Level level=id==1?new Level1():id==2?new Level2():id==3?new Level3():
			id==4?new Level4():id==5?new Level5():new Level6();
		// Only FINISHED is acted on. Other messages that bubble up from the level, such as a
		// helper's meet_hero, also reach this listener and are ignored.
		level.addListener(new MessageListener() {
			@Override
			protected void receivedMessage(String message) {
				if(message.equals(Level.FINISHED)){
					handler.sendMessage(118);
					showMenu();
				}
			}
		});
		stage.getRoot().clearChildren();
		stage.addActor(level);
		handler.sendMessage(113);
		handler.trackScreen("level"+id);
	}

	@Override
	public void resize(int width, int height) {
		// Passing true re-centres the camera on the 800x480 world. The extend viewport widens or
		// heightens the world to fit the window instead of stretching it.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		stage.dispose();
		atlas.dispose();
		font.dispose();
	}
}
