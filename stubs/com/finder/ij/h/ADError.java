package com.finder.ij.h;

/**
 * Stand-in for the ad SDK's error, which the app only prints. The stand-in's ads never fail.
 */
public class ADError {
}
