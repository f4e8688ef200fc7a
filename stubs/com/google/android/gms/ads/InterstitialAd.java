// Stand-in for Google Mobile Ads' InterstitialAd (the ads SDK is not served here): once loaded,
// show() opens a plain full-screen dialog standing for the ad; a tap closes it.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class InterstitialAd {
	private final Context context;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Always loads, ignoring the request; the real SDK may call onAdFailedToLoad.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = true;
			if (listener != null) listener.onAdLoaded();
		});
	}

	public void show() {
		if (!loaded) return;
		Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		TextView ad = new TextView(context);
		ad.setText("Ad");
		ad.setTextColor(Color.BLACK);
		ad.setBackgroundColor(Color.rgb(255, 200, 0));
		ad.setOnClickListener(v -> dialog.dismiss());
		dialog.setContentView(ad);
		dialog.show();
	}
}
