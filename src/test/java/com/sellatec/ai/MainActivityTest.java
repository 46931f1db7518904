/*
 * Robolectric tests that check how MainActivity launches and handles the back key. The back key
 * runs a script in the bridge WebView, and the script's result picks the outcome: "true" means the
 * page went back, while "false" means the app moves its task to the background without finishing.
 */
package com.sellatec.ai;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsMainActivity() {
        // The manifest's launcher entry resolves to this intent; if none exists the call returns
        // null and the next line fails.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.sellatec.ai");
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertEquals(R.style.AppTheme_NoActionBarLaunch, (int) shadowOf(activity).callGetThemeResId());
        // An enabled back callback must be registered, or back presses never reach the page
        // script.
        assertTrue(activity.getOnBackPressedDispatcher().hasEnabledCallbacks());
    }

    @Test
    public void backKeyLetsThePageHandleItElseBackgroundsTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        var webView = shadowOf(activity.getBridge().getWebView());
        pressBack(activity);
        assertTrue(webView.getLastEvaluatedJavascript().contains("history.back()"));
        // Answering "true" acts as the page having history to go back through.
        webView.getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        pressBack(activity);
        webView.getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
    }

    private static void pressBack(MainActivity activity) {
        // Android only treats back as pressed on key up after a tracked key down, so both events
        // are sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
