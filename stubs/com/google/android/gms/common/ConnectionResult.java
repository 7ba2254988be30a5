/*
 * Stand-in for Google Play services' ConnectionResult; the game only names the type.
 */
package com.google.android.gms.common;

public class ConnectionResult {
}
