/*
 * Draws the menu layer for one frame into Game.batch. It picks the screen from the login flag, the
 * platform's sign-in state and the current room's GameState and activity flag. The screens are
 * sign-in, main menu, About, replay prompt and score view. Large buttons are stacked down a fixed
 * 800-wide layout. renderLogo animates a shared logo through two static fields, so its pulse and
 * spin advance once for each frame that reaches it. An alert string in Setting, when set, is drawn
 * on top and hides the title image.
 */
package nl.obleren.fourinarow;

public class RenderMenu
{
	/**
	 * Logo scale. Its value in thousandths also carries the pulse direction: even means growing,
	 * odd means shrinking. Starting at 0.02 (20, even) makes the first frames grow.
	 */
	private static float logoScale = 0.02f;
	private static float logoRotate = 0;

    public static void render()
    {
  		int textx;
		// A non-empty alert is drawn in amber, centered on x 400 near the top. The font colour is
		// then set back to white because later text this frame reuses the same font.
		if (!Setting.showAlert.equals(""))
		{
			Assets.font.setColor(1.0f, 0.8f, 0.0f, 1.0f);
			Assets.font.setScale(1.0f);
			textx = 400 - Math.round(Assets.font.getBounds(Setting.showAlert).width / 2);
			Assets.font.draw(Game.batch, Setting.showAlert, Basis.calcX(textx), Basis.calcY(50, Assets.font.getBounds(Setting.showAlert).height));
			Assets.font.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}

  		// Button layout: the first row is at y 250 and each next row is 130 lower, centered on
  		// half the screen width (400 at the default 800), 800 wide, alpha 0.85. With seven rows
  		// the y values are 250, 380, 510, 640, 770, 900 and 1030.
  		int y = 250;
  		int h = 130;
		int x = Math.round(Setting.screenHorizontal/2);
		int w = 800;
		float a = 0.85f;

		if (Setting.loggedIn)
		{
			// If the platform reports signed-out, loggedIn is cleared and only the alert is drawn
			// this frame; the next frame takes the sign-in branch.
			if (Game.platformInterface.getSignedIn())
	  		{
	  		    if (Setting.state[Setting.roomNumber] == Setting.GameState.Hold)
				{
					renderLogo();
		  		}
  				else
  				{
        			if (!Setting.roomActive[Setting.roomNumber])
        			{
						renderLogo();

						if (Setting.state[Setting.roomNumber] != Setting.GameState.About)
						{
							if (Setting.showAlert.equals(""))
							{
					  			Assets.logo4.setScale(0.35f);
					    		Assets.logo4.setPosition(Basis.calcX(400 - Math.round(Assets.logo4.getWidth()/2)), Basis.calcY(-55, Assets.logo4.getHeight()));
					    		Assets.logo4.draw(Game.batch);
							}

				    		// Each RenderButtonLarge call is followed by a TouchedButtonLarge call
				    		// with the same y and button value; keep each pair together when
				    		// moving or removing a button.
				    		Basis.RenderButtonLarge("Quick match", x, y, Setting.buttonTouched.Quickgame, w, a);
				    		Basis.TouchedButtonLarge(Setting.leftTop, y, Setting.buttonTouched.Quickgame);
				    		y = y + h;
				    		Basis.RenderButtonLarge("Invite a friend", x, y, Setting.buttonTouched.Invite, w, a);
				    		Basis.TouchedButtonLarge(Setting.leftTop, y, Setting.buttonTouched.Invite);
				    		y = y + h;
				    		Basis.RenderButtonLarge("Invitations", x, y, Setting.buttonTouched.Invitations, w, a);
				    		Basis.TouchedButtonLarge(Setting.leftTop, y, Setting.buttonTouched.Invitations);
				    		y = y + h;
				    		Basis.RenderButtonLarge("Share", x, y, Setting.buttonTouched.Share, w, a);
				    		Basis.TouchedButtonLarge(Setting.leftTop, y, Setting.buttonTouched.Share);
				    		y = y + h;
				    		Basis.RenderButtonLarge("About", x, y, Setting.buttonTouched.About, w, a);
				    		Basis.TouchedButtonLarge(Setting.leftTop, y, Setting.buttonTouched.About);
				    		y = y + h;
				      		// Sign out and Exit use alpha 0.5 instead of 0.85. Sign out shares the
				      		// Login button value with the sign-in screen.
				      		Basis.RenderButtonLarge("Sign out", x, y, Setting.buttonTouched.Login, w, 0.5f);
				      		Basis.TouchedButtonLarge(Setting.leftTop, y, Setting.buttonTouched.Login);
				    		y = y + h;
				    		Basis.RenderButtonLarge("Exit", x, y, Setting.buttonTouched.Exit, w, 0.5f);
				    		Basis.TouchedButtonLarge(Setting.leftTop, y, Setting.buttonTouched.Exit);
						}
						else
						{
							RenderAbout.render();

							// Five steps move y from 250 to 900, so Share and Menu land in the
							// rows Sign out and Exit use on the main menu.
							y = y + h;
							y = y + h;
							y = y + h;
							y = y + h;
							y = y + h;
				    		Basis.RenderButtonLarge("Share", x, y, Setting.buttonTouched.Share, w, a);
				    		Basis.TouchedButtonLarge(Setting.leftTop, y, Setting.buttonTouched.Share);
				    		y = y + h;
				    		Basis.RenderButtonLarge("Menu", x, y, Setting.buttonTouched.Menu, w, a);
				    		Basis.TouchedButtonLarge(Setting.leftTop, y, Setting.buttonTouched.Menu);
						}
	  				}
	  				else
	  				{
	    				// With a room active, y jumps to 900: the replay button or score line sits
	    				// there and Leave sits at 1030.
	    				y = y + h;
	    				y = y + h;
	    				y = y + h;
	    				y = y + h;
	    				y = y + h;
	        			if ((Setting.state[Setting.roomNumber] == Setting.GameState.VierOpEenRij) || (Setting.state[Setting.roomNumber] == Setting.GameState.GameOver))
	        			{
	    					renderLogo();
							// The same Replay button reads "Play again" until noReplayReceivedYet
							// turns false, then "Accept invitation".
							if (Setting.noReplayReceivedYet)
							{
								Basis.RenderButtonLarge("Play again", x, y, Setting.buttonTouched.Replay, w, a);
							}
							else
							{
								Basis.RenderButtonLarge("Accept invitation", x, y, Setting.buttonTouched.Replay, w, a);
							}
			    			Basis.TouchedButtonLarge(Setting.leftTop, y, Setting.buttonTouched.Replay);
	        			}
	        			else
	        			{
	        				// Score line on row 900: wins centered at x 200, losses at 600, game
	        				// count at 400.
	        				Assets.font.setScale(1.0f);
	        				Assets.font.setColor(1.0f, 1.0f, 1.0f, 1.0f);

	        				String text = "WIN : " + Setting.playerScoreWins;
	        				textx = 200 - Math.round(Assets.font.getBounds(text).width / 2);
	        				Assets.font.draw(Game.batch, text, Basis.calcX(textx), Basis.calcY(y, Assets.font.getBounds(text).height));
	        				text = "LOOSE : " + Setting.playerScoreLoss;
	        				textx = 600 - Math.round(Assets.font.getBounds(text).width / 2);
	        				Assets.font.draw(Game.batch, text, Basis.calcX(textx), Basis.calcY(y, Assets.font.getBounds(text).height));
	        				text = "GAMES : " + Setting.playerGameCount;
	        				textx = 400 - Math.round(Assets.font.getBounds(text).width / 2);
	        				Assets.font.draw(Game.batch, text, Basis.calcX(textx), Basis.calcY(y, Assets.font.getBounds(text).height));

	        				Assets.star.setScale(1.0f);
	        				Assets.starRed.setScale(1.0f);
	        				Assets.noStar.setScale(1.0f);
	            			// Five local-player stars along y 965, with left edges 275, 325, …,
	            			// 475. Slot i is filled when playerAchievement is at least i; for
	            			// example, 3 fills the first three. Filled stars are red when this
	            			// room's iAmPlayer is 0.
	            			for (int i = 1; i <= 5; i++)
	            			{
	            	    		int xx = 275 + ((i-1) * 50);
	            	    		if (Setting.playerAchievement >= i)
	            	    		{
	            	    			if (Setting.iAmPlayer[Setting.roomNumber] == 0)
	            	    			{
	            	    				Assets.starRed.setPosition(Basis.calcX(xx), Basis.calcY(965, Assets.starRed.getHeight()));
	            	    				Assets.starRed.draw(Game.batch);
	            	    			}
	            	    			else
	            	    			{
	            	    				Assets.star.setPosition(Basis.calcX(xx), Basis.calcY(965, Assets.star.getHeight()));
	            	    				Assets.star.draw(Game.batch);
	            	    			}
	            	    		}
	            	    		else
	            	    		{
	                	    		Assets.noStar.setPosition(Basis.calcX(xx), Basis.calcY(965, Assets.noStar.getHeight()));
	                	    		Assets.noStar.draw(Game.batch);
	            	    		}
	            			}

	        				// Opponent stars are half size at y 60, stepping 25 from 328 to 428,
	        				// and take the other colour: plain when iAmPlayer is 0, red otherwise.
	        				Assets.star.setScale(0.5f);
	        				Assets.starRed.setScale(0.5f);
	        				Assets.noStar.setScale(0.5f);
	            			for (int i = 1; i <= 5; i++)
	            			{
	            	    		int xx = 328 + ((i-1) * 25);
	            	    		if (Setting.otherPlayerAchievement[Setting.roomNumber] >= i)
	            	    		{
	            	    			if (Setting.iAmPlayer[Setting.roomNumber] == 0)
	            	    			{
	            	    				Assets.star.setPosition(Basis.calcX(xx), Basis.calcY(60, Assets.star.getHeight()));
	            	    				Assets.star.draw(Game.batch);
	            	    			}
	            	    			else
	            	    			{
	            	    				Assets.starRed.setPosition(Basis.calcX(xx), Basis.calcY(60, Assets.starRed.getHeight()));
	            	    				Assets.starRed.draw(Game.batch);
	            	    			}
	            	    		}
	            	    		else
	            	    		{
	                	    		Assets.noStar.setPosition(Basis.calcX(xx), Basis.calcY(60, Assets.noStar.getHeight()));
	                	    		Assets.noStar.draw(Game.batch);
	            	    		}
	            			}
	        			}

	        			y = y + h;
	        			Basis.RenderButtonLarge("Leave this game", x, y, Setting.buttonTouched.Leave, w, 0.5f);
	        			Basis.TouchedButtonLarge(Setting.leftTop, y, Setting.buttonTouched.Leave);
	  				}
  				}
	  		}
	  		else
	  		{
	  			Setting.loggedIn = false;
	  		}
		}
		else
		{
    		renderLogo();

			// Full-size title image at y 40 on the sign-in screen, against 0.35 scale on the main
			// menu; both are skipped while an alert shows.
			if (Setting.showAlert.equals(""))
			{
	  			Assets.logo4.setScale(1.0f);
	    		Assets.logo4.setPosition(Basis.calcX(400 - Math.round(Assets.logo4.getWidth()/2)), Basis.calcY(40, Assets.logo4.getHeight()));
	    		Assets.logo4.draw(Game.batch);
			}

    		y = y + h;
    		y = y + h;
    		y = y + h;
    		y = y + h;
    		y = y + h;
    		Basis.RenderButtonLarge("Sign in", x, y, Setting.buttonTouched.Login, w, a);
    		Basis.TouchedButtonLarge(Setting.leftTop, y, Setting.buttonTouched.Login);
    		y = y + h;
    		Basis.RenderButtonLarge("Exit", x, y, Setting.buttonTouched.Exit, w, a);
    		Basis.TouchedButtonLarge(Setting.leftTop, y, Setting.buttonTouched.Exit);
		}

  		// After all buttons are handled, a touch outside them puts touchDown back to None.
  		if (Setting.outsideButtonTouched)
		{
			Setting.touchDown = Setting.buttonTouched.None;
		}
	}

	/**
	 * Advances the pulse and spin by one step and draws the logo. Growth steps of 0.004 and 0.002
	 * keep the thousandths even. Reaching 2.0 resets the scale to 1.999 (odd), so it then shrinks
	 * by parity-keeping steps until the 0.02 floor (even) turns it round again.
	 */
	private static void renderLogo()
	{
		if (Math.round(logoScale * 1000) % 2 == 0)
		{
			if (logoScale < 1.6f)
			{
				logoScale += 0.004f;
			}
			else
			{
				// Between 1.6 and 2.0 the logo grows more slowly.
				if (logoScale < 2.0f)
				{
					logoScale += 0.002f;
				}
			}
			if (logoScale >= 2.0f)
			{
				logoScale = 1.999f;
			}
		}
		else
		{
			// Shrinking mirrors growth: 0.004 per frame above 0.4, then 0.002, clamped at 0.02.
			if (logoScale > 0.4f)
			{
				logoScale -= 0.004f;
			}
			else
			{
				if (logoScale > 0.02f)
				{
					logoScale -= 0.002f;
				}
			}
			if (logoScale <= 0.02f)
			{
				logoScale = 0.02f;
			}
		}
		// Alpha fades as the logo grows: 0.7 - scale/3, about 0.69 at 0.02 and about 0.03 at
		// 1.999, floored at 0.01.
		float a = logoScale / 3;
		a = 0.7f - a;
		if (a < 0.01f)
		{
			a = 0.01f;
		}

		// At 0.05 degrees per call, one full turn takes 7200 calls.
		logoRotate += 0.05f;
		if (logoRotate >= 360)
		{
			logoRotate = 0;
		}
		Assets.logo.setScale(logoScale);
		Assets.logo.setRotation(logoRotate);
		Assets.logo.draw(Game.batch, a);
	}
}
