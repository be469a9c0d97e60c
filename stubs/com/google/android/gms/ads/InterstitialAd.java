/*
 * Stand-in for the Google Mobile Ads library's InterstitialAd. No ad service is reached: loadAd
 * makes it loaded, and show() unloads it and closes at once, as if the person closed the ad, so
 * the listener's onAdClosed runs. Each load and show writes one log line. See README.md.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	private static final String TAG = "InterstitialAd";

	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		Log.i(TAG, "load");
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		Log.i(TAG, "show");
		if (adListener != null) {
			adListener.onAdClosed();
		}
	}
}
