package com.fendeto.games.chickenworld.levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer.Cell;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.boontaran.MessageListener.MessageEvent;
import com.fendeto.games.chickenworld.ChickenWorld;
import com.fendeto.games.chickenworld.levels.Helper.Conversation;
import com.fendeto.games.chickenworld.levels.Helper.Question;

/**
 * A level built from its tmx map: the "items" tile layer holds coins (tile 1) and jewels
 * (tile 2), the "objects" layer holds signs and helpers, typed by kind and named by id. The hero
 * walks left and right along them and the view follows it.
 */
public abstract class Level extends Group {
	public static final String FINISHED="level_finished";
	private static final float GROUND=100, SPEED=200;
	
	protected int levelId;
	protected String tmxFile;
	protected Image bg;
	protected int numCoinsToFinish;
	
	protected Image hero;
	private int numCoins, numJewels;
	private boolean finished;
	private Level parentLevel;
	private final Array<Actor> things=new Array<Actor>();
	private final Array<Actor> touching=new Array<Actor>();
	
	// The open text box, the lines still to show, and the question asked after them.
	private Table box;
	private final Array<String> lines=new Array<String>();
	private Question question, asked;
	
	/**
	 * init() runs before any subclass constructor or field initializer. It must set tmxFile, bg
	 * and numCoinsToFinish, and a field the subclass declares with an initializer is reset after
	 * it.
	 */
	public Level() {
		init();
		TiledMap map=new TmxMapLoader().load(tmxFile);
		// Only row 0 of this layer is read.
		TiledMapTileLayer items=(TiledMapTileLayer) map.getLayers().get("items");
		float tile=items.getTileWidth();
		bg.setSize(items.getWidth()*tile, 480);
		addActor(bg);
		
		for(int x=0;x<items.getWidth();x++){
			Cell cell=items.getCell(x, 0);
			if(cell==null)continue;
			// Any tile id other than 1 becomes a jewel.
			String name=cell.getTile().getId()==1?"coin":"jewel";
			Image item=new Image(ChickenWorld.atlas.findRegion(name));
			item.setName(name);
			addThing(item, x*tile);
		}
		for(MapObject object:map.getLayers().get("objects").getObjects()){
			// Every object name must parse as an int, or parseInt throws.
			int id=Integer.parseInt(object.getName());
			float x=object.getProperties().get("x", Float.class);
			// An object of any other type, or of none, becomes a helper.
			if("sign".equals(object.getProperties().get("type"))){
				Sign sign=new Sign();
				setupSign(sign, id);
				addThing(sign, x);
			}else{
				Helper helper=new Helper();
				helper.conversation=setupConversation(helper, id);
				addThing(helper, x);
			}
		}
		map.dispose();
		
		hero=new Image(ChickenWorld.atlas.findRegion("hero"));
		// The hero and all things stand at GROUND, so whether they overlap depends on x alone.
		// Added last, the hero draws above them.
		hero.setPosition(0, GROUND);
		addActor(hero);
	}
	
	private void addThing(Actor thing, float x) {
		thing.setPosition(x, GROUND);
		addActor(thing);
		things.add(thing);
	}
	
	protected abstract void init();
	
	protected void setupSign(Sign sign, int id) {
	}
	
	protected Array<Conversation> setupConversation(Helper helper, int id) {
		return new Array<Conversation>();
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// The hero stands still while a box is open or after the level is finished.
		if(box!=null||finished)return;
		
		boolean touched=Gdx.input.isTouched();
		// A touch counts for one half of the screen. Pressing both directions cancels out.
		boolean left=Gdx.input.isKeyPressed(Keys.LEFT)||touched&&Gdx.input.getX()<Gdx.graphics.getWidth()/2;
		boolean right=Gdx.input.isKeyPressed(Keys.RIGHT)||touched&&Gdx.input.getX()>=Gdx.graphics.getWidth()/2;
		// For example, holding right for a delta of 3 moves 3 * 200 = 600.
		float x=hero.getX()+((right?1:0)-(left?1:0))*SPEED*delta;
		// Clamped so the hero stays within the background.
		hero.setX(Math.max(0, Math.min(x, bg.getWidth()-hero.getWidth())));
		// Shifts the group so the hero sits mid-stage, but never right of 0, so the left edge
		// never scrolls in. On an 800-wide stage with the hero at 600 this gives -200.
		setX(Math.min(0, getStage().getWidth()/2-hero.getX()));
		
		// Each thing is met once when the hero reaches it, and again only after leaving it.
		for(Actor thing:new Array<Actor>(things)){
			// Hidden things are never met.
			boolean over=thing.isVisible()&&hero.getX()<thing.getRight()&&thing.getX()<hero.getRight();
			if(!over){
				touching.removeValue(thing, true);
			}else if(!touching.contains(thing, true)){
				touching.add(thing);
				meet(thing);
				// Stops at the first box or at the finish, so one frame opens at most one box. A
				// finished level may already be off the stage.
				if(box!=null||finished)return;
			}
		}
	}
	
	private void meet(Actor thing) {
		if(thing instanceof Sign){
			Sign sign=(Sign) thing;
			// The title, a blank line, then the content; a null part shows as empty.
			lines.add((sign.title==null?"":sign.title+"\n\n")+(sign.content==null?"":sign.content));
			next(false);
		}else if(thing instanceof Helper){
			Helper helper=(Helper) thing;
			if(!helper.enabled)return;
			// Fired before the lines and the question are read, so a listener on the helper can
			// still change them.
			helper.fire(new MessageEvent("meet_hero"));
			for(Conversation c:helper.conversation){
				lines.add((c.spokenByHero?"Chicken: ":"Helper: ")+c.text);
			}
			// Replaces any question that has not been asked yet.
			question=helper.question;
			next(false);
		}else{
			// Coins and jewels leave the level and the list, so each is collected once.
			thing.remove();
			things.removeValue(thing, true);
			if(thing.getName().equals("jewel")){
				numJewels++;
			}else if(++numCoins==numCoinsToFinish){
				finishLevel();
			}
		}
	}
	
	/**
	 * Closes the open box and shows the next line, then the question; a shown question is
	 * answered yes or no.
	 */
	private void next(boolean yes) {
		if(box!=null)box.remove();
		box=null;
		// Answering ends this call: no further line or question is shown until the next meeting.
		Question answered=asked;
		asked=null;
		if(answered!=null){
			if(yes)answered.onYes();
			else answered.onNo();
		}else if(lines.size>0){
			showBox(lines.removeIndex(0), null, null);
		}else if(question!=null){
			asked=question;
			question=null;
			showBox(asked.question, asked.yes, asked.no);
		}
	}
	
	/**
	 * A touch on the left half or Y answers yes; any touch or key moves the box on.
	 */
	private void showBox(String text, String yes, String no) {
		LabelStyle style=new LabelStyle(ChickenWorld.font, Color.BLACK);
		Table panel=new Table();
		panel.setBackground(ChickenWorld.drawable("box"));
		panel.pad(20);
		Label label=new Label(text, style);
		label.setWrap(true);
		// Text wraps at 500. Colspan 2 puts the two answer labels side by side below it.
		panel.add(label).width(500).colspan(2);
		if(yes!=null){
			panel.row().padTop(20);
			panel.add(new Label(yes, style));
			panel.add(new Label(no, style));
		}
		box=new Table();
		box.setFillParent(true);
		// Tables default to childrenOnly; enabled makes the whole screen-filling box take touches.
		box.setTouchable(Touchable.enabled);
		box.add(panel);
		box.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The left half answers yes. When no question is open the flag has no effect.
				next(x<event.getStage().getWidth()/2);
				return true;
			}
			
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				// Y or LEFT answers yes; any other key answers no or moves on.
				next(keycode==Keys.Y||keycode==Keys.LEFT);
				return true;
			}
		});
		// Added to the stage root, not the level, so setX does not shift it and ChickenWorld's
		// clearChildren removes it.
		getStage().addActor(box);
		// Keyboard focus lets keyDown reach the box.
		getStage().setKeyboardFocus(box);
	}
	
	/**
	 * Runs once: a level saves its result and tells the game, a sub-level gives its place back to
	 * the level that started it.
	 */
	protected boolean finishLevel() {
		if(finished)return false;
		finished=true;
		if(parentLevel!=null){
			// The parent level is added before remove(), because getParent() is null afterwards.
			getParent().addActor(parentLevel);
			remove();
		}else{
			// Integer percentage: 40 of 80 coins gives 50. A finish reached through coins always
			// saves 100, and numCoinsToFinish must not be 0.
			ChickenWorld.data.saveLevel(levelId, numCoins*100/numCoinsToFinish, numJewels);
			fire(new MessageEvent(FINISHED));
		}
		return true;
	}
	
	protected void startSubLevel(Level subLevel) {
		// When the sub-level finishes it puts this level back, with its state as it was. While it
		// is off the stage, this level does not act.
		subLevel.parentLevel=this;
		getParent().addActor(subLevel);
		remove();
	}
}
