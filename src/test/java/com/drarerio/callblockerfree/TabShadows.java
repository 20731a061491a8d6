/*
 * Holds four Robolectric shadows. The three tab shadows define no @Implementation methods, so
 * calls on those classes run the real framework code, and the fourth answers one hidden check.
 */
package com.drarerio.callblockerfree;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own shadows of TabActivity, TabHost and TabSpec are fakes that start no tab: these
 * empty ones take their place, so that the app's own tab host runs for real.
 */
public class TabShadows {

	@Implements(TabActivity.class)
	public static class TabActivityShadow extends ShadowActivity {
	}

	@Implements(TabHost.class)
	public static class TabHostShadow extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class TabSpecShadow {
	}

	/** API 35's ActivityThread asks this hidden class before it launches a tab's activity. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false, minSdk = 34)
	public static class SandboxAuthorityShadow {
		/**
		 * This shadow applies only from SDK 34 on; answering false for every intent makes each
		 * tab's activity launch as an ordinary one.
		 */
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
