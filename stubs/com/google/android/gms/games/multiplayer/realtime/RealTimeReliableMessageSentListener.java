/*
 * Stand-in for Google Play Games' RealTimeReliableMessageSentListener. The game sends without one
 * (null), so the type is all it needs.
 */
package com.google.android.gms.games.multiplayer.realtime;

public interface RealTimeReliableMessageSentListener {
}
