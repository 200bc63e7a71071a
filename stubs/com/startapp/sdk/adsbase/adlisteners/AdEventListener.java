/*
 * Stand-in for the Start.io (StartApp) load listener (an ad service with no ad server here). It is
 * Java, like the SDK's, so implementations may take the ad as Ad or Ad?.
 */
package com.startapp.sdk.adsbase.adlisteners;

import com.startapp.sdk.adsbase.Ad;

public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
