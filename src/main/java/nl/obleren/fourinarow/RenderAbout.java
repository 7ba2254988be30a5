/*
 * Draws the About screen into Game.batch, so it must run between its begin and end. It places the
 * logo centred at x=400 and a fixed paragraph wrapped to 640 units from x=80, so the text is also
 * centred on x=400.
 */
package nl.obleren.fourinarow;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class RenderAbout {
	public static void render(){
		
		Assets.logo4.setScale(1.0f);
		Assets.logo4.setPosition(Basis.calcX(400-Math.round(Assets.logo4.getWidth()/2)),Basis.calcY(40,Assets.logo4.getHeight()));
		Assets.logo4.draw(Game.batch);
		
		//current position
		int textY = 260;
		String text = "Four in a row for Android is brought to you free by gamestudio.example. This game will only work when you connect to Google+. Thanks to it's new game network, we are able to connect you to your friends! Check out our other great games as well at Google Play. Do you like this game? Please share!";
		
		Assets.font.setColor(1f,1f,1f,1f);
		Assets.font.setScale(1f);
		BitmapFont.TextBounds tb = 
				Assets.font.getWrappedBounds(text, 640);
		Assets.font.drawWrapped(Game.batch,text,Basis.calcX(80),Basis.calcY(textY,tb.height),640);
		
	}
	
	
}
