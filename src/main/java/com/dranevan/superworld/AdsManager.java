package com.dranevan.superworld;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.fendeto.games.chickenworld.ChickenWorld;
import com.fendeto.games.chickenworld.IHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.revmob.ads.banner.RevMobBanner;

/**
 * Owns the banner and interstitial ads for one activity. IHandler relays requests to the
 * activity's main-thread handler.
 */
public class AdsManager {
	private IHandler handler;
	private Activity activity;
	private RelativeLayout bannerView;

	
	private RevMobBanner revmobBanner;

	private AdView adView;
	
	private InterstitialAd interstitial;
	private final String admobId="YOUR_ADMOB_BANNER_UNIT_ID";

	public AdsManager(Activity activity, IHandler handler) {
			this.activity = activity;
		this.handler = handler;
		
		interstitial=new InterstitialAd(activity);
	}

	/**
	 * Loading is routed through IHandler as LOAD_ADMOB, so game-thread callers reach
	 * loadAdmobBanner on the main thread. bannerLoaded stays false until onAdLoaded builds the
	 * view.
	 */
	public void loadBanner() {		
		handler.sendMessage(ChickenWorldActivity.LOAD_ADMOB);
		ChickenWorld.bannerLoaded=false;
	}

	public RelativeLayout getBannerView() {
		return bannerView;
	}

	

	public void loadAdmobBanner() {
		AdmobBannerTask task=new AdmobBannerTask();
		task.execute();
		
		Gdx.app.log("AdsManager", "loadAdmobBanner");
	}
	
	/**
	 * On success the loaded AdView is put in the banner container. On failure bannerLoaded stays
	 * false and getBannerView keeps returning the previous container, or null.
	 */
	private AdListener admobListener=new AdListener(){
		

		public void onAdLoaded() {
			Gdx.app.log("AdsManager", "admob loaded");
			createAdmobBanerView(adView);
			super.onAdLoaded();
		}

		public void onAdFailedToLoad(int errorCode) {
			Gdx.app.log("AdsManager", "admob not loaded");
			
			super.onAdFailedToLoad(errorCode);
		}
		
	};

	/**
	 * Builds the RelativeLayout on the first load and reuses it, so a refreshed or reloaded AdView
	 * takes the old one's place in the same container.
	 */
	private void createAdmobBanerView(AdView adView) {
		if(bannerView==null) bannerView = new RelativeLayout(activity);

		RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		rlParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		bannerView.removeAllViews();
		bannerView.addView(adView, rlParams);
		
		ChickenWorld.bannerLoaded=true;
	}
	
	private class AdmobBannerTask extends AsyncTask<Void, Void, AdView> {

		@Override
		protected AdView doInBackground(Void... params) {
			Gdx.app.log("AdsManager", "inside asynctask , loadAdmobBanner");

			return null;
		}
		
		/**
		 * Runs on the main thread, where the AdView must be built. The same request is reused for
		 * the interstitial, which is shown as soon as it finishes loading.
		 */
		protected void onPostExecute(AdView result) {
			adView=new AdView(activity);
			adView.setAdSize(AdSize.BANNER);
			
			adView.setAdUnitId(admobId);
			
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			
			adView.setAdListener(admobListener);
			
			interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
			
			interstitial.loadAd(adRequest);
			interstitial.setAdListener(new AdListener() {
		        public void onAdLoaded() {
		        	interstitial.show();
		        }
		    });
		 }
	}
	
	/**
	 * Safe to call before any banner has loaded, because adView is null until onPostExecute runs.
	 */
	public void dispose(){
		if(adView!=null){
			adView.destroy();
			Gdx.app.log("AdsManager", "admob destroyed");
		}
	}

	
	
}
