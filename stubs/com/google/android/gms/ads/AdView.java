/*
 * Stand-in for the Google Mobile Ads library's banner AdView: a plain, empty view that a layout
 * can inflate. No ad service is reached; see README.md.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
