/*
 * Builds PrivacyActivity without a launch intent and checks the two paths where no consent is
 * given in the prompt: refusing it, and consent already stored in UserPrefs.
 */
package com.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The privacy prompt's other branches: declining the prompt, and a consent given before. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    @Test
    public void decliningClosesTheTaskWithoutStartingTheGame() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs anything the click posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(privacy.isFinishing());
        // Refusing finishes without starting anything, so the game never launches.
        assertNull(shadowOf(privacy).getNextStartedActivity());
    }

    @Test
    public void storedConsentGoesStraightToTheGame() {
        RuntimeEnvironment.getApplication().getSharedPreferences("UserPrefs", Context.MODE_PRIVATE)
            .edit().putBoolean("user_privacy_agree", true).commit();
        // commit writes synchronously, so the flag is in place before the activity reads it during
        // setup.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // With consent already stored, no prompt is shown at all and the game is started at once.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(GameSdkActivity.class.getName(), shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());
    }
}
