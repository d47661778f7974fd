package com.facebook.ads;

/**
 * Stand-in for Audience Network's Ad (its ads come from servers these machines can't reach): the
 * type every ad is reported to its listener as.
 */
public interface Ad {
}
