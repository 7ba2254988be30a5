/*
 * Runs the libGDX application loop. create sets up the camera, batch, coordinate scale factors,
 * input capture and asset manager, render draws each frame, and dispose frees the shared assets.
 * Touches are converted from real pixels into virtual coordinates and stored in Setting, where the
 * renderers poll them instead of receiving events. Each frame also updates the current room's
 * pause state before choosing which layers to draw.
 */
package nl.obleren.fourinarow;

import android.os.Looper;
import android.util.Log;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Game extends MainActivity implements ApplicationListener, InputProcessor, AssetErrorListener {
	private OrthographicCamera camera;
	static SpriteBatch batch;
	private Texture texture;
	static GoogleInterface platformInterface;

	public Game(GoogleInterface platformInterface) {
        this.platformInterface = platformInterface;
    }
	
	@Override
	public void create() {
		// Gives this thread an Android message loop so Handlers can be built on it; Looper.prepare
		// throws if the thread already has one, so create must run only once per thread.
		Looper.prepare();
		
		camera = new OrthographicCamera(Setting.screenHorizontal, Setting.screenVertical);
		batch = new SpriteBatch();
		
		//get the real screensize and set the factors
		float SCREEN_WIDTH = Gdx.graphics.getWidth();
		float SCREEN_HEIGHT = Gdx.graphics.getHeight();
		
		// Factors map real pixels to virtual units; for example, a virtual width of 800 on a
		// 400-pixel-wide screen gives factor_X 2.
		Setting.factor_X = Setting.screenHorizontal/SCREEN_WIDTH;
		Setting.factor_Y = Setting.screenVertical/SCREEN_HEIGHT;
		
		// Routes all input to this object and keeps Back and Menu presses inside the app instead
		// of letting the system act on them.
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setCatchMenuKey(true);
		Gdx.input.setOnscreenKeyboardVisible(false);
		
		Basis.renderTeller=1;
		Setting.manager = new AssetManager();
		
        ResolutionFileResolver.Resolution[] res = {
                new ResolutionFileResolver.Resolution(800, 1280, ".8001280"),
        };

        // With a single resolution entry, that entry is always the one chosen for textures loaded
        // through the manager.
        ResolutionFileResolver resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), res);
        Setting.manager.setLoader(Texture.class, new TextureLoader(resolver));
        Setting.manager.setErrorListener(this);
        Texture.setAssetManager(Setting.manager);
		// load reads sprites from Assets, which triggers its static loading if nothing has touched
		// it yet.
		load();

		//get current player ID
		if(platformInterface.getGamesClient().isConnected() && platformInterface.getSignedIn())
			Setting.myID = platformInterface.getGamesClient().getCurrentPlayerId();
		
		Setting.loadDefaults();
	}
	
	private void load(){
		//set position background
		Assets.background0.setPosition(Basis.calcX(0),Basis.calcY(0,Assets.background0.getHeight()));
		Assets.background1.setPosition(Basis.calcX(0),Basis.calcY(0,Assets.background1.getHeight()));
		Assets.background2.setPosition(Basis.calcX(0),Basis.calcY(925,Assets.background2.getHeight()));
		
		//set position lines
		Assets.redLine.setPosition(Basis.calcX(400-Math.round(Assets.redLine.getWidth()/2)),Basis.calcY(883,Assets.redLine.getHeight()));
		Assets.yellowLine.setPosition(Basis.calcX(400-Math.round(Assets.redLine.getWidth()/2)),Basis.calcY(883,Assets.redLine.getHeight()));
		
		Assets.logo.setPosition(Basis.calcX(400-Math.round(Assets.logo.getWidth()/2)),Basis.calcY(300,Assets.logo.getHeight()));

	}
	
	@Override
	public void dispose() {
		batch.dispose();
		if (texture != null)
			texture.dispose();
	    Assets.tick.dispose();
	    Assets.ok.dispose();
	    Assets.error.dispose();
	    Assets.connected.dispose();
	    Assets.beep.dispose();
	    Assets.falling.dispose();
	    Assets.font.dispose();
	    Assets.fontBig.dispose();
	    // Disposing the atlas frees the textures behind all atlas sprites, including the button
	    // slices, so none may be drawn afterwards.
	    Assets.atlas.dispose();
	    Setting.manager.dispose();
	    if (Assets.myPictureTexture != null)
	    	Assets.myPictureTexture.dispose();
	}

	@Override
	public void render() {		

		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		batch.setProjectionMatrix(camera.combined);

		batch.begin();
	
		//pause a running or waiting game when the room is no longer active
				if ((Setting.roomActive[Setting.roomNumber] == false) && (Setting.state[Setting.roomNumber] == Setting.GameState.running || Setting.state[Setting.roomNumber] == Setting.GameState.waiting)){
					// This check runs first, so a game paused here already has an inactive room.
					// The next check only clears the flag for a game paused while its room was
					// active, so paused and active never stay set together.
					Setting.state[Setting.roomNumber] = Setting.GameState.paused;
				}
				
				//remove connected state when gone to ready/pause state
				if ((Setting.roomActive[Setting.roomNumber] == true) && (Setting.state[Setting.roomNumber] == Setting.GameState.paused)){
					Setting.roomActive[Setting.roomNumber] = false;
				}

		Assets.background0.draw(batch);
        // The overlay shows only on the paused and About screens, the same states that skip
        // RenderGame below.
        if (Setting.state[Setting.roomNumber] == Setting.GameState.paused || Setting.state[Setting.roomNumber] == Setting.GameState.About) {
		Assets.background1.draw(batch);
        }
		Assets.background2.draw(batch, 0.05f);
		//render all text and menu elements
		RenderMenu.render();
		
		if (Setting.state[Setting.roomNumber] == Setting.GameState.paused || Setting.state[Setting.roomNumber] == Setting.GameState.About) {
			//Do Nothing
		} else {
		RenderGame.render();
		}
		batch.end();
		
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public boolean keyDown(int keycode) {		
		return false;
	}

	@Override
	public boolean keyTyped(char character) {	
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {	
		return false;
	}

	public boolean mouseMoved(int screenX, int screenY) {	
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Converts to virtual units: for example, screenX 300 with factor_X 1.5 gives TouchX 450.
		// Every pointer writes the same fields, so only the latest event is kept, and returning
		// false leaves the event unconsumed.
		Setting.TouchX = Math.round(screenX*Setting.factor_X);
		Setting.TouchY = Math.round(screenY*Setting.factor_Y);
		Setting.TouchStatus = Setting.touchStatus.Down;
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		Setting.TouchX = Math.round(screenX*Setting.factor_X);
		Setting.TouchY = Math.round(screenY*Setting.factor_Y);
		Setting.TouchStatus = Setting.touchStatus.Up;
		return false;
	}

	@Override
	public boolean touchDragged(	int screenX, int screenY, int pointer) {
		Setting.TouchX = Math.round(screenX*Setting.factor_X);
		Setting.TouchY = Math.round(screenY*Setting.factor_Y);
		Setting.TouchStatus = Setting.touchStatus.Dragged;
		return false;
	}
	
	@Override
	public boolean touchMoved(int screenX, int screenY) {
		return false;
	}

	/**
	 * Asset load errors are reported in the log.
	 */
	@Override
	public void error(String fileName, Class type, Throwable throwable) {
		Log.e("FOURINAROW", "Could not load " + fileName, throwable);
	}

	
}
