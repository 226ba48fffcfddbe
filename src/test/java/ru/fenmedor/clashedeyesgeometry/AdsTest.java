/*
 * Launches Main through Play and reads counters that the ad classes keep in plain fields. Without
 * the purchase, passing levels sets the schedule: nothing after level 3, one interstitial loaded
 * and shown after 4, Unity Ads initialised after 9 and shown only after 111, and destroying the
 * activity destroys banner and interstitial. With "remove_ads" owned, no ad object is set up or
 * shown.
 */
package ru.fenmedor.clashedeyesgeometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void adsShownAndDestroyedWithoutRemoveAds() {
        ActivityController<Main> controller = Play.launch();
        Main main = controller.get();
        MoPubView banner = main.findViewById(R.id.adview);
        assertEquals("YOUR_MOPUB_BANNER_AD_UNIT_ID", banner.adUnitId);
        assertEquals(1, banner.loads);
        MoPubInterstitial interstitial = MoPubInterstitial.created.get(0);
        assertEquals("YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID", interstitial.adUnitId);
        // Set the same in both tests, so any difference comes from the purchase alone.
        MoPubInterstitial.ads = 1;
        UnityAds.ads = 1;
        Play.pass(main, 3);
        assertEquals(0, interstitial.loads);
        Play.pass(main, 4);
        assertEquals(1, interstitial.loads);
        assertEquals(1, interstitial.shows);
        Play.pass(main, 9);
        assertEquals(1, UnityAds.initializations);
        assertEquals("YOUR_UNITY_GAME_ID", UnityAds.gameId);
        Play.pass(main, 10);
        assertEquals(0, UnityAds.shows);
        // Level 111 is the bonus round that follows level 10.
        Play.pass(main, 111);
        assertEquals(1, UnityAds.shows);
        assertEquals(1, MoPubInterstitial.created.size());
        controller.pause().stop().destroy();
        assertTrue(banner.destroyed);
        assertTrue(interstitial.destroyed);
    }

    @Test
    public void removeAdsStopsEveryAd() {
        ActivityController<Main> controller = Play.launch("remove_ads");
        Main main = controller.get();
        MoPubInterstitial.ads = 1;
        UnityAds.ads = 1;
        MoPubView banner = main.findViewById(R.id.adview);
        for (int level : new int[] {4, 9, 10, 111}) Play.pass(main, level);
        controller.pause().stop().destroy();
        assertNull(banner.adUnitId);
        assertEquals(0, banner.loads);
        // The banner was never set up, so destroying the activity does not destroy it either.
        assertFalse(banner.destroyed);
        assertTrue(MoPubInterstitial.created.isEmpty());
        assertEquals(0, UnityAds.initializations);
        assertEquals(0, UnityAds.shows);
    }
}
