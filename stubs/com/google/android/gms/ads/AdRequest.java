/*
 * Stand-in for the Google Mobile Ads library's AdRequest, with the members that QuizActivity
 * calls. No ad service is reached; see README.md.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
