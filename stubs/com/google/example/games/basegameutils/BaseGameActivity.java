/*
 * Stand-in for BaseGameActivity of Google's game samples (basegameutils); the game only names the
 * type.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;

/**
 * Empty here, unlike the sample class, which holds a GameHelper and offers sign-in calls.
 */
public abstract class BaseGameActivity extends Activity {
}
