// Stand-in for Google Mobile Ads, which no registry here serves: only the members the app calls.
package com.google.android.gms.ads.rewarded;

/**
 * The reward of a watched video.
 */
public class RewardItem {
}
