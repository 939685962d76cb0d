/*
 * Follows one cold start as the launcher runs it, building each activity from the intent the
 * previous one started, so the whole hand-off from splash to privacy prompt to game is checked in
 * order.
 */
package com.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.cocos2dx.javascript.GameHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The launcher intent carried through the splash and the privacy prompt into the game. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherRunsSplashThenPrivacyThenGame() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher entry must be the splash activity.
        assertEquals(GameSplashActivity.class.getName(), launch.getComponent().getClassName());

        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class, launch).setup().get();
        // The splash under stubs calls onSplashStop after 1000 ms, so idling for one second lets
        // it start the privacy step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent privacyIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacyIntent.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the intent the splash started, so whatever the splash put in it carries on.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, privacyIntent).setup().get();
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Agreeing stores the consent under UserPrefs, which a later launch reads to skip the
        // prompt.
        assertTrue(app.getSharedPreferences("UserPrefs", Context.MODE_PRIVATE).getBoolean("user_privacy_agree", false));
        Intent gameIntent = shadowOf(privacy).getNextStartedActivity();
        assertEquals(GameSdkActivity.class.getName(), gameIntent.getComponent().getClassName());
        assertTrue(privacy.isFinishing());

        Robolectric.buildActivity(GameSdkActivity.class, gameIntent).setup();
        // The Sdk under stubs reports init success only when product code and key are both
        // non-empty, so this line shows the game activity got that far.
        assertTrue(ShadowLog.getLogsForTag(GameSdkActivity.TAG).stream().anyMatch(log -> log.msg.equals("sdk init success")));
        assertEquals("default", GameHelper.callFunc("channel", "", 0, 0f, ""));
    }
}
