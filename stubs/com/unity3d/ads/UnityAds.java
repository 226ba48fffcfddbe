// Stand-in for Unity Ads (the Unity Ads service is not rebuilt here). There is no ad inventory:
// initialize reports that no ad was filled and nothing is ready, unless a test has given the
// stand-in an ad (ads), which then is ready and shows once. It keeps the game id, the
// initializations and the shows.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INTERNAL_ERROR }

    private static final String PLACEMENT = "video";
    public static int ads;
    public static String gameId;
    public static int initializations;
    public static int shows;
    private static boolean ready;
    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    public static void initialize( Activity activity, String gameId, IUnityAdsListener listener ) {
        UnityAds.gameId = gameId;
        UnityAds.listener = listener;
        initializations++;
        if ( ads > 0 ) {
            ads--;
            ready = true;
            listener.onUnityAdsReady( PLACEMENT );
        } else {
            listener.onUnityAdsError( UnityAdsError.INTERNAL_ERROR, "No ad filled" );
        }
    }

    public static void setListener( IUnityAdsListener listener ) {
        UnityAds.listener = listener;
    }

    public static void setDebugMode( boolean debugMode ) {
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show( Activity activity ) {
        if ( !ready ) {
            listener.onUnityAdsError( UnityAdsError.NOT_INITIALIZED, "No ad ready" );
            return;
        }
        ready = false;
        shows++;
        listener.onUnityAdsStart( PLACEMENT );
        listener.onUnityAdsFinish( PLACEMENT, FinishState.COMPLETED );
    }
}
