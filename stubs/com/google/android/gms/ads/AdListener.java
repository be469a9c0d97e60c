/*
 * Stand-in for the Google Mobile Ads library's AdListener, with the one member that QuizActivity
 * overrides. No ad service is reached; see README.md.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
