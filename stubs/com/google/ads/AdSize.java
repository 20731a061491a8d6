// Stand-in for the ad service's banner sizes (com.google.ads): only the two sizes that the tabs pick.
package com.google.ads;

public class AdSize {

	/**
	 * Both sizes carry no dimensions here, unlike the ad service's sizes.
	 */
	public static final AdSize BANNER = new AdSize();
	public static final AdSize SMART_BANNER = new AdSize();
}
