// Stand-in for MoPub's banner view (the MoPub ad service is not rebuilt here). There is no ad
// inventory: a load reports NO_FILL unless a test has given the stand-in an ad (ads). It keeps
// what it was asked: the ad unit id, the loads and whether it was destroyed.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class MoPubView extends View {
    public interface BannerAdListener {
        void onBannerLoaded( MoPubView banner );
        void onBannerFailed( MoPubView banner, MoPubErrorCode errorCode );
        void onBannerClicked( MoPubView banner );
        void onBannerExpanded( MoPubView banner );
        void onBannerCollapsed( MoPubView banner );
    }

    public static int ads;
    public String adUnitId;
    public int loads;
    public boolean destroyed;
    private BannerAdListener listener;

    public MoPubView( Context context, AttributeSet attrs ) {
        super( context, attrs );
    }

    public void setAdUnitId( String adUnitId ) {
        this.adUnitId = adUnitId;
    }

    public void setBannerAdListener( BannerAdListener listener ) {
        this.listener = listener;
    }

    public void loadAd() {
        loads++;
        final boolean filled = ads > 0;
        if ( filled ) {
            ads--;
        }
        new Handler( Looper.getMainLooper() ).post( new Runnable() {
            public void run() {
                if ( listener == null || destroyed ) {
                    return;
                }
                if ( filled ) {
                    listener.onBannerLoaded( MoPubView.this );
                } else {
                    listener.onBannerFailed( MoPubView.this, MoPubErrorCode.NO_FILL );
                }
            }
        } );
    }

    public void destroy() {
        destroyed = true;
    }
}
