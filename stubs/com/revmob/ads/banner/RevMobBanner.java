// Stand-in for RevMob's banner (not served here): AdsManager only declares a field of it.
package com.revmob.ads.banner;

/**
 * Empty, unlike RevMob's banner class.
 */
public class RevMobBanner {
}
