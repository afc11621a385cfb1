// Stand-in for the ad SDK's video listener (the real ad SDK is an ad service and is not rebuilt).
package com.doodlemobile.helper;

public interface VideoAdListener {
    /** A video adapter of that order has played to its end. */
    void onAdFinished(int order);
}
