/*
 * Names why an interstitial ad was requested, or none when idle.
 */
package com.caldetec;

public enum InterstitialState
{
    none, winGameInterstitial, backInterstitial,
}
