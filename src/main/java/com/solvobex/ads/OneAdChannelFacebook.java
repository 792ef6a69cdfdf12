package com.solvobex.ads;

/**
 * Facebook Audience Network native ads. The network's SDK is not part of this project.
 */
public class OneAdChannelFacebook extends OneAdChannel {
}
