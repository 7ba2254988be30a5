/*
 * Loads every sound, font, texture atlas and sprite the game uses into public static fields, which
 * other classes read directly. All loading happens in the static initializers the first time the
 * class is touched. Those initializers call Gdx.audio and Gdx.files, so the first access must come
 * after the libGDX application has started, as in Game.create. Game.dispose releases these
 * objects.
 */
package nl.obleren.fourinarow;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {
	public static Sound tick = Gdx.audio.newSound(Gdx.files
			.internal("sound/tick.wav"));
	public static Sound beep = Gdx.audio.newSound(Gdx.files
			.internal("sound/beep.mp3"));
	public static Sound connected = Gdx.audio.newSound(Gdx.files
			.internal("sound/connected.mp3"));
	public static Sound ok = Gdx.audio.newSound(Gdx.files
			.internal("sound/ok.mp3"));
	public static Sound error = Gdx.audio.newSound(Gdx.files
			.internal("sound/error.mp3"));
	public static Sound falling = Gdx.audio.newSound(Gdx.files
			.internal("sound/falling.ogg"));
	
	public static BitmapFont font = new BitmapFont(Gdx.files
			.internal("data/font.fnt"), false);
	public static BitmapFont fontBig = new BitmapFont(Gdx.files
			.internal("data/fontBig.fnt"), false);
	
	/**
	 * Every sprite below made by createSprite shares this atlas's texture pages, so it can be
	 * drawn only until atlas.dispose is called.
	 */
	public static TextureAtlas atlas = new TextureAtlas(Gdx.files.internal("data/400.txt"));
	public static Sprite background0 = atlas.createSprite("4-background-0");
	public static Sprite background1 = atlas.createSprite("4-background-1");
	public static Sprite background2 = atlas.createSprite("4-background-1");
	
	public static Sprite buttonChiqueL = atlas.createSprite("4-button");
	/**
	 * Three adjacent slices of the button region, all 122 high: columns 0–18, 19–32 and 33–52.
	 * Together they cover x 0 to 52 with no gap or overlap.
	 */
	public static Sprite buttonChiqueLlarge = new Sprite(new TextureRegion(buttonChiqueL,0,0,19,122));
	public static Sprite buttonChiqueMlarge = new Sprite( new TextureRegion(buttonChiqueL,19,0,14,122));
	public static Sprite buttonChiqueRlarge = new Sprite(new TextureRegion(buttonChiqueL,33,0,20,122));
	
	public static Sprite redLine	= atlas.createSprite("turn_red");
	public static Sprite yellowLine	= atlas.createSprite("turn_yellow");
	public static Sprite redDot     = atlas.createSprite("4-redbutton");
	public static Sprite yellowDot  = atlas.createSprite("4-yellowbutton");
	public static Sprite redGlow    = atlas.createSprite("4-glowred");
	public static Sprite yellowGlow = atlas.createSprite("4-glowyellow");
	public static Sprite redSelect = atlas.createSprite("4-selectred");
	public static Sprite yellowSelect = atlas.createSprite("4-selectyellow");
	public static Sprite led = atlas.createSprite("led");
	public static Sprite logo4 = atlas.createSprite("4-logo");
	public static Sprite logo = atlas.createSprite("4-icon-512");
	public static Sprite star = atlas.createSprite("4-star");
	public static Sprite starRed = atlas.createSprite("4-star-red");
	public static Sprite noStar = atlas.createSprite("4-nostar");
	
	/**
	 * These stay null until assigned elsewhere; Game.dispose checks for null before disposing the
	 * texture.
	 */
	public static Texture myPictureTexture=null;
	public static Sprite myPicture=null;
	
}
