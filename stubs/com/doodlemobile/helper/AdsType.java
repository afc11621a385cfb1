// Stand-in for the ad SDK's network names (the real ad SDK is an ad service and is not rebuilt).
package com.doodlemobile.helper;

public enum AdsType {
    Admob, Facebook, FacebookBidder, UnityAds, Vungle, IronSource, AppLovin
}
