/*
 * Hosts the libGDX game inside a RelativeLayout and turns integer codes from the game into ad and
 * banner actions on the UI thread. The game and AdsManager call sendMessage, which queues each
 * code on the Handler, and handleMessage then calls AdsManager or moves the banner container
 * within mainLayout. Banner loading is a chain: code 111 calls AdsManager.loadBanner, which sends
 * LOAD_ADMOB back here, and that branch calls loadAdmobBanner. The container comes from
 * AdsManager.getBannerView and is null until an AdMob banner has loaded, so the show methods only
 * log until then.
 */
package com.dranevan.superworld;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.fendeto.games.chickenworld.ChickenWorld;
import com.fendeto.games.chickenworld.IHandler;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ChickenWorldActivity extends AndroidApplication implements IHandler {
	
	/**
	 * handleMessage tests only LOAD_ADMOB from this set; its other branches compare literal codes
	 * in the 111 to 118 range.
	 */
	public static final int SHOW_BANNER_CENTER=1;
	public static final int HIDE_BANNER=2;
	public static final int SHOW_BANNER_BOTTOM=3;
	public static final int SHOW_BANNER_TOP=4;
	public static final int INIT_BANNER=5;
	public static final int LOAD_REVMOB=6;
	public static final int LOAD_ADMOB=7;
	
	private AdsManager adsManager;
	private View bannerView;
	private RelativeLayout mainLayout;

	/**
	 * Created on the thread that constructs the activity, so codes sent from the game thread are
	 * handled there, where views can be added and removed.
	 */
	private Handler handler = new Handler() {

		 public void handleMessage(Message msg)
         {
			// Code 111 starts loading: loadBanner sends LOAD_ADMOB back through sendMessage, so
			// the AdMob request is made on a later pass of this handler.
			if (msg.what == 111) {
				Gdx.app.log("MrTocAndroid", "init banner");
				adsManager.loadBanner();
			}else if(msg.what==112){
				// hideBanner nulls bannerView first, so showBannerTop fetches the container again,
				// finds it has no parent and adds it at the top; without the hide, its toggle
				// would remove a banner that is already shown.
				hideBanner();
				showBannerTop();
			}else if(msg.what==113){
				hideBanner();
			}else if(msg.what==115){
				hideBanner();
			}else if(msg.what==117){
				// Unlike code 112 there is no hide first, so a banner already in the layout is
				// removed rather than moved to the bottom.
				showBannerBottom();
			}else if(msg.what==118){
				mInterstitialAd.show();
			}else if(msg.what==116){
				// Sent by onDestroy; destroys the AdView if one has been built.
				adsManager.dispose();
			}else if(msg.what==LOAD_ADMOB){
				adsManager.loadAdmobBanner();
			}
		        
         }
	};
	/**
	 * Built once in onCreate; each is WRAP_CONTENT and centred horizontally, differing only in
	 * vertical placement.
	 */
	private RelativeLayout.LayoutParams bannerTopParams;
	private RelativeLayout.LayoutParams bannerBottomParams;
	private RelativeLayout.LayoutParams bannerCenterParams;
	private Tracker tracker;
	private InterstitialAd mInterstitialAd;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is the interstitial shown by code 118; it is loaded once here with an empty
		// request.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
		
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
        // Window features have to be requested before setContentView, which runs below.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        
        mInterstitialAd.show();

        // The game view is added to the inflated layout rather than set as the content directly,
        // so the banner container can later be laid over it as a sibling.
        mainLayout= (RelativeLayout) (getLayoutInflater().inflate(R.layout.main, null));
        setContentView(mainLayout);
        View gameView=initializeForView(new ChickenWorld(this));
        mainLayout.addView(gameView);
        

        // The activity is its own IHandler for both the game and AdsManager, so both send their
        // codes through sendMessage.
        adsManager=new AdsManager(this, this);
        
        bannerBottomParams=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bannerBottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerBottomParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        
        bannerCenterParams=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bannerCenterParams.addRule(RelativeLayout.CENTER_VERTICAL);
        bannerCenterParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        
        bannerTopParams=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bannerTopParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        bannerTopParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        
        setupTracker();
	}
	
	@Override
	protected void onDestroy() {	
		// The code is only queued, so dispose runs on a later pass of the main loop, after
		// super.onDestroy has returned.
		sendMessage(116);
		super.onDestroy();
	}
	
	private void setupTracker(){
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
	    // trackScreen depends on tracker, which is assigned here at the end of onCreate.
	    tracker = analytics.getTracker(getString(R.string.google_analytics));
	}
	
	/**
	 * Toggles: adds the container at the top when it has no parent, otherwise removes it.
	 * bannerView keeps the fetched value either way, even null.
	 */
	private void showBannerTop(){
		Gdx.app.log("MrTocAndroid", "showing banner top");
		 bannerView=adsManager.getBannerView();
	    if(bannerView!=null){
	       	if(bannerView.getParent()==null)mainLayout.addView(bannerView,bannerTopParams);
	       	else mainLayout.removeView(bannerView);
		}else{
			Gdx.app.log("MrTocAndroid", "not loaded yet");
		}
	}
	
	private void showBannerCenter(){
		Gdx.app.log("MrTocAndroid", "showing banner center");
		 bannerView=adsManager.getBannerView();
	    if(bannerView!=null){
	       	if(bannerView.getParent()==null)mainLayout.addView(bannerView,bannerCenterParams);
	       	else mainLayout.removeView(bannerView);
		}else{
			Gdx.app.log("MrTocAndroid", "not loaded yet");
		}
	}
	
	private void showBannerBottom(){
		Gdx.app.log("MrTocAndroid", "showing banner bottom");
		 bannerView=adsManager.getBannerView();
	    if(bannerView!=null){
	       	if(bannerView.getParent()==null)mainLayout.addView(bannerView,bannerBottomParams);
	       	else mainLayout.removeView(bannerView);
		}else{
			Gdx.app.log("MrTocAndroid", "not loaded yet");
		}
	}
	
	/**
	 * Removes only the container last fetched by a show method; nulling bannerView makes a second
	 * call do nothing.
	 */
	private void hideBanner(){
		Gdx.app.log("MrTocAndroid", "removing banner");
		if(bannerView!=null){
			mainLayout.removeView(bannerView);
			bannerView=null;
		}
	}

	@Override
	public void sendMessage(int message) {
		// Callable from any thread; the code becomes msg.what of an empty message.
		handler.sendEmptyMessage(message);
	}

	@Override
	public void sendEvent(String label) {
	}

	@Override
	public void trackScreen(String name) {
		// &cd is the Analytics screen-name field; each call sends one app-view hit.
		tracker.send(MapBuilder
				.createAppView()
				.set("&cd", name)
				.build());
	}

}
