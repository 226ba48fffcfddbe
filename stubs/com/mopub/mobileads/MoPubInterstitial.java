// Stand-in for MoPub's interstitial (the MoPub ad service is not rebuilt here). There is no ad
// inventory: a load reports NO_FILL and nothing is ready, unless a test has given the stand-in an
// ad (ads), which then loads, is ready and shows once. It keeps the created interstitials
// (created) with their ad unit ids, loads, shows and whether each was destroyed.
package com.mopub.mobileads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class MoPubInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialLoaded( MoPubInterstitial interstitial );
        void onInterstitialFailed( MoPubInterstitial interstitial, MoPubErrorCode errorCode );
        void onInterstitialShown( MoPubInterstitial interstitial );
        void onInterstitialClicked( MoPubInterstitial interstitial );
        void onInterstitialDismissed( MoPubInterstitial interstitial );
    }

    public static final List<MoPubInterstitial> created = new ArrayList<MoPubInterstitial>();
    public static int ads;
    public final String adUnitId;
    public int loads;
    public int shows;
    public boolean destroyed;
    private boolean ready;
    private InterstitialAdListener listener;

    public MoPubInterstitial( Activity activity, String adUnitId ) {
        this.adUnitId = adUnitId;
        created.add( this );
    }

    public void setInterstitialAdListener( InterstitialAdListener listener ) {
        this.listener = listener;
    }

    public void load() {
        loads++;
        if ( ads > 0 ) {
            ads--;
            ready = true;
            listener.onInterstitialLoaded( this );
        } else {
            listener.onInterstitialFailed( this, MoPubErrorCode.NO_FILL );
        }
    }

    public boolean isReady() {
        return ready;
    }

    public boolean show() {
        if ( !ready ) {
            return false;
        }
        ready = false;
        shows++;
        listener.onInterstitialShown( this );
        listener.onInterstitialDismissed( this );
        return true;
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }
}
