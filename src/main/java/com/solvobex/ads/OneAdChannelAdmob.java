package com.solvobex.ads;

/**
 * AdMob native ads. The network's SDK is not part of this project.
 */
public class OneAdChannelAdmob extends OneAdChannel {
}
