package com.drarerio.callblockerfree;

/**
 * The device's telephony service as PhoneReciever reaches it through TelephonyManager's hidden
 * getITelephony(). The service itself is the host's.
 */
public interface ITelephony {

	/**
	 * Ends the ringing call.
	 */
	void endCall();
}
