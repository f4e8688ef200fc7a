/*
 * Robolectric tests of the Android activity that hosts the game. They cover the window setup,
 * banner and interstitial ads driven by message codes, screen tracking and ad teardown. The
 * helpers find the main layout and pick out a banner container by its RelativeLayout alignment
 * rule.
 */
package com.dranevan.superworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.fendeto.games.chickenworld.ChickenWorld;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChickenWorldActivityTest {

	/**
	 * The content view holds one RelativeLayout, and the tests expect the game's GL view to be its
	 * first child.
	 */
	private static RelativeLayout mainLayout(ChickenWorldActivity activity) {
		return (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * Returns the first child of the main layout whose layout params carry the given rule, or
	 * null. getRule gives 0 for a rule that is not set.
	 */
	private static View banner(ChickenWorldActivity activity, int rule) {
		RelativeLayout main = mainLayout(activity);
		for (int i = 0; i < main.getChildCount(); i++) {
			View child = main.getChildAt(i);
			if (((RelativeLayout.LayoutParams) child.getLayoutParams()).getRule(rule) != 0) return child;
		}
		return null;
	}

	@Test
	public void startsFullScreenWithTheGameInMainLayout() {
		ChickenWorldActivity activity = Device.start().get();
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(mainLayout(activity).getChildAt(0) instanceof GLSurfaceView);
	}

	@Test
	public void bannerLoadsThenShowsAtTopOrBottomAndHides() {
		ChickenWorldActivity activity = Device.start().get();
		// Device.start idles the main looper, so the banner's load has finished before this check.
		assertTrue(ChickenWorld.bannerLoaded);
		activity.sendMessage(112);
		Device.idle();
		// The banner sits in a top-aligned container, and the AdView is that container's first
		// child.
		AdView ad = (AdView) ((ViewGroup) banner(activity, RelativeLayout.ALIGN_PARENT_TOP)).getChildAt(0);
		assertTrue(ad.getMinimumHeight() > 0);
		// Loading again must keep the same AdView in place rather than add another.
		ad.loadAd(new AdRequest.Builder().build()); // a refresh loads it again
		Device.idle();
		assertEquals(ad, ((ViewGroup) banner(activity, RelativeLayout.ALIGN_PARENT_TOP)).getChildAt(0));
		// After code 113 no top banner remains. Code 117 then adds a bottom banner, and a second
		// 117 removes it again, leaving only the game view.
		activity.sendMessage(113);
		Device.idle();
		assertNull(banner(activity, RelativeLayout.ALIGN_PARENT_TOP));
		activity.sendMessage(117);
		Device.idle();
		assertTrue(banner(activity, RelativeLayout.ALIGN_PARENT_BOTTOM) != null);
		activity.sendMessage(117);
		Device.idle();
		assertEquals(1, mainLayout(activity).getChildCount());
	}

	@Test
	public void showBeforeLoadingAttachesNothing() {
		// Built without Device.start, so the game's create never runs and no banner has loaded.
		ChickenWorldActivity activity = Robolectric.buildActivity(ChickenWorldActivity.class).setup().get();
		activity.sendMessage(112);
		Device.idle();
		assertEquals(1, mainLayout(activity).getChildCount());
		assertTrue(Device.logged("not loaded yet"));
	}

	@Test
	public void interstitialsShowOnceLoadedAndOnRequest() {
		ChickenWorldActivity activity = Device.start().get();
		// One dialog is already shown by start, and code 118 must show a second.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		activity.sendMessage(118);
		Device.idle();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void trackScreenSendsAnAppViewHit() {
		Device.start().get().trackScreen("level3");
		// The analytics stub logs each hit map, so the screen name and the hit type both appear in
		// the log text.
		assertTrue(Device.logged("&cd=level3"));
		assertTrue(Device.logged("&t=appview"));
	}

	@Test
	public void destroyDestroysTheAdView() {
		ActivityController<ChickenWorldActivity> controller = Device.start();
		assertFalse(Device.logged("admob destroyed"));
		controller.pause().stop().destroy();
		Device.idle();
		assertTrue(Device.logged("admob destroyed"));
	}
}
