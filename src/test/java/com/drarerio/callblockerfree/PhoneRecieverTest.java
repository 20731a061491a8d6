/*
 * Broadcasts a ringing PHONE_STATE intent carrying an incoming number, then checks that number's
 * blockList counter and how often the telephony service was told to end the call. A proxy is
 * installed as TelephonyManager's ITelephony before each test and removed afterwards.
 */
package com.drarerio.callblockerfree;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.telephony.TelephonyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Proxy;

public class PhoneRecieverTest extends AppTestBase {

	int callsEnded;

	/** The device's telephony service is the host's: this stand-in counts the calls it is told to end. */
	@Before
	public void telephony() {
		// The proxy implements both the platform's ITelephony, which setupITelephonyForTest takes,
		// and the app's own, so it can be cast to either.
		Object service = Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { com.android.internal.telephony.ITelephony.class, ITelephony.class },
				(proxy, method, args) -> {
					if (method.getName().equals("endCall")) {
						callsEnded++;
					}
					return null;
				});
		TelephonyManager.setupITelephonyForTest((com.android.internal.telephony.ITelephony) service);
	}

	@After
	public void resetTelephony() {
		TelephonyManager.setupITelephonyForTest(null);
	}

	void ring(String number) {
		app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE")
				.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
				.putExtra("incoming_number", number));
		idle();
	}

	@Test
	public void aBlockedCallerIsCountedAndTheCallEnded() {
		row("5551234", "true", 4);
		ring("5551234");
		// A blocked caller's counter goes from 4 to 5.
		assertEquals("5", stored("counter", "5551234"));
		assertEquals(1, callsEnded);
	}

	@Test
	public void anUnblockedCallerOrASwitchedOffBlockerLetsTheCallRing() {
		row("5551234", "false", 0);
		ring("5551234");
		assertEquals("0", stored("counter", "5551234"));

		row("5559876", "true", 2);
		// Flag 0 switches the blocker off, so even a blocked row's counter stays at 2.
		MainActivity.setPreferenceInt(app, "Call", "flag", 0);
		ring("5559876");
		assertEquals("2", stored("counter", "5559876"));
		assertEquals(0, callsEnded);
	}
}
