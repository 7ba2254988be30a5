/*
 * Stand-in for AdMob's AdRequest. Ads are not served here, so a request carries nothing.
 */
package com.google.ads;

public class AdRequest {
}
