/*
 * Drives GameHelper's sdkCallFunc and callFunc the way the game's JS does, against a
 * GameSdkActivity built afresh before each test, and checks return codes, the scripts that reach
 * JS, log lines, dialogs and started intents. Scripts are read back from the log under the
 * bridge's tag. Callbacks bound for the GL thread wait on the main looper, since the
 * Cocos2dxActivity under stubs posts runOnGLThread work there, so sdkCall idles that looper before
 * a test reads anything.
 */
package com.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.javascript.GameHelper;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

/** The game's JS calling GameHelper while GameSdkActivity runs. */
@RunWith(RobolectricTestRunner.class)
public class GameHelperTest {
    private static final String LOGOUT_JS = "SDK.sdkBackLogout(\"\")";

    private GameSdkActivity activity;

    @Before
    public void startGameWithNobodySignedIn() throws Exception {
        // The cached user is static and would otherwise carry over from an earlier test.
        Field cachedUser = GameSdkActivity.class.getDeclaredField("qk_user_info");
        // The field is static, which is why set takes a null target; setAccessible lets the test
        // write it whatever its access.
        cachedUser.setAccessible(true);
        cachedUser.set(null, null);
        activity = Robolectric.buildActivity(GameSdkActivity.class).setup().get();
    }

    /** Calls GameHelper, then lets the callbacks queued for the GL thread run. */
    private static int sdkCall(String func, String arg1) {
        int result = GameHelper.sdkCallFunc(func, arg1, 0, 0f, "");
        // Without idling, callbacks posted for the GL thread would still be queued and js() would
        // come back empty or short.
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private static String call(String func, String otherMsg) {
        return GameHelper.callFunc(func, "", 0, 0f, otherMsg);
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** The scripts that reached the game's JS. */
    private static List<String> js() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    private static JSONObject loginUser(String script) throws JSONException {
        String prefix = "SDK.sdkBackLogin(";
        assertTrue(script, script.startsWith(prefix) && script.endsWith(")"));
        String literal = script.substring(prefix.length(), script.length() - 1);
        // The substring is the JS string literal that JSONObject.quote made of the user's JSON;
        // nextValue reads it back to the unquoted JSON text, which is then parsed into an object
        // with uid, token and username.
        return new JSONObject((String) new JSONTokener(literal).nextValue());
    }

    @Test
    public void loginSendsTheUserAndASecondLoginReplaysIt() throws Exception {
        sdkCall("login", "");
        sdkCall("login", "");
        List<String> js = js();
        assertEquals(2, js.size());
        JSONObject user = loginUser(js.get(0));
        assertFalse(user.getString("uid").isEmpty());
        assertFalse(user.getString("token").isEmpty());
        assertFalse(user.getString("username").isEmpty());
        assertTrue(user.has("channel_code"));
        // The SDK gives a new token to each login, so an equal script is the cached user.
        assertEquals(js.get(0), js.get(1));
    }

    @Test
    public void logoutClearsTheCachedUserAndTellsJs() throws Exception {
        sdkCall("login", "");
        sdkCall("logout", "");
        sdkCall("login", "");
        List<String> js = js();
        // Index 0 is the first login and index 2 the second, so the logout's script must sit
        // between them.
        assertEquals(LOGOUT_JS, js.get(1));
        // The User under stubs makes a new token on each login, so differing tokens show the
        // second login went to the SDK, not to the cached user the logout dropped.
        assertNotEquals(loginUser(js.get(0)).getString("token"), loginUser(js.get(2)).getString("token"));
    }

    @Test
    public void loginCallbackKeepsItsUserWhenALogoutRunsFirst() throws Exception {
        // The logout succeeds before the GL thread runs the login's callback.
        GameHelper.sdkCallFunc("login", "", 0, 0f, "");
        // The first login's callback is still queued when this logout runs; idling here runs it
        // only after the logout has succeeded.
        sdkCall("logout", "");
        List<String> js = js();
        // The login script still carries a uid although the cached user was cleared before it ran,
        // so the callback has to hold its own user rather than read the cache.
        assertFalse(loginUser(js.get(0)).getString("uid").isEmpty());
        assertEquals(LOGOUT_JS, js.get(1));
    }

    @Test
    public void switchAccountFromJsLogsOutOnlyWhenSignedIn() {
        sdkCall("switchAccount", "");
        assertTrue(js().isEmpty());
        sdkCall("login", "");
        sdkCall("switchAccount", "");
        assertEquals(LOGOUT_JS, js().get(1));
    }

    @Test
    public void switchInsideTheSdkIsReplayedByTheNextLogin() throws Exception {
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "t2", "name2"));
        sdkCall("login", "");
        List<String> js = js();
        // Expected order: the switch's logout first, then the login, which replays the switched-to
        // user u2, t2, name2 instead of signing in a new guest.
        assertEquals(LOGOUT_JS, js.get(0));
        JSONObject user = loginUser(js.get(1));
        assertEquals("u2", user.getString("uid"));
        assertEquals("t2", user.getString("token"));
        assertEquals("name2", user.getString("username"));
    }

    /**
     * Most keys are "1"; the ones that shape the cp order id get values that can be told apart in
     * the result.
     */
    private static JSONObject order() throws JSONException {
        JSONObject order = new JSONObject();
        for (String key : new String[] {"productId", "productDesc", "buyNum", "coinNum", "serverName", "roleName",
            "roleLevel", "vip", "host", "payId", "roleCTime", "guildName"}) {
            order.put(key, "1");
        }
        return order.put("price", "6.0").put("roleID", "r_1").put("extension", "a$$b$$c$$d$$9")
            .put("serverID", "s-2").put("channel", "c").put("productName", "P");
    }

    @Test
    public void payHandsTheOrderToPaymentWithTheCpOrderId() throws Exception {
        sdkCall("pay", order().toString());
        List<String> logs = logs(GameSdkActivity.TAG);
        String result = logs.get(logs.size() - 1);
        // Payment under stubs fails every order, so the last line under GameSdkActivity.TAG is the
        // failure log; its id traces from order(): r_1 becomes r1, then the extension's second
        // part b, s-2 becomes s2, then c, the extension's last part 9 and productName P, joined by
        // $$.
        assertTrue(result, result.startsWith("充值失败:r1$$b$$s2$$c$$9$$P$$"));
    }

    @Test
    public void payWithAKeyMissingReachesNoPayment() throws Exception {
        JSONObject order = order();
        order.remove("guildName");
        // Removing just guildName makes pay return -1 before anything is paid: no line starting
        // with 充值, and an exception logged under cocos2dx.
        assertEquals(-1, sdkCall("pay", order.toString()));
        assertTrue(logs(GameSdkActivity.TAG).stream().noneMatch(log -> log.startsWith("充值")));
        assertTrue(logs("cocos2dx").stream().anyMatch(log -> log.startsWith("Exception===pay")));
    }

    @Test
    public void roleDataIsReportedUnlessTheRoleIdIsZero() throws Exception {
        JSONObject role = new JSONObject();
        for (String key : new String[] {"dataType", "serverId", "serverName", "roleName", "roleCTime", "roleLev",
            "gold", "vipLev", "power", "account", "guildName"}) {
            role.put(key, "1");
        }
        sdkCall("submitExtraData", role.put("roleId", "0").put("is_create", true).toString());
        assertTrue(logs("QuickSDK").isEmpty());
        // put changes the same object, so is_create is still true and the report for role 42 must
        // read as a created role.
        sdkCall("submitExtraData", role.put("roleId", "42").toString());
        List<String> reported = logs("QuickSDK");
        assertEquals(1, reported.size());
        assertTrue(reported.get(0), reported.get(0).startsWith("role created:") && reported.get(0).contains("gameRoleID=42"));
    }

    private static void click(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exitAsksFirstAndClosesTheGameOnlyWhenConfirmed() {
        sdkCall("exit", "");
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        // The back key must be reported as handled; the confirming click then goes to the latest
        // exit prompt.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void queriesAnswerTheChannelsSettings() {
        assertEquals(0, sdkCall("isSwitchAccount", ""));
        assertEquals(0, sdkCall("isShowAccountCenter", ""));
        assertEquals("default", call("channel", ""));
    }

    @Test
    public void deviceAndAppInfo() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", call("idfa", ""));
        ShadowBuild.setBrand("abc");
        ShadowBuild.setDevice("x1");
        ShadowBuild.setModel("M2");
        // The device name joins brand and device with an underscore and puts the model in
        // brackets: abc, x1 and M2 give abc_x1(M2).
        assertEquals("abc_x1(M2)", call("getDeviceName", ""));
        assertEquals("org.cocos2d.client_h5", call("package_name", ""));
        assertEquals("1.0", call("package_version", ""));
        assertEquals("android_15", call("system_version", ""));
        for (String empty : new String[] {"getuiId", "ip", "app_name"}) {
            assertEquals("", call(empty, ""));
        }
    }

    @Test
    public void callsBeforeGameHelperIsReadyFail() {
        // After init with null, both entry points report failure: "error" from callFunc, -1 from
        // sdkCallFunc.
        GameHelper.init(null);
        assertEquals("error", call("package_name", ""));
        assertEquals(-1, sdkCall("isSwitchAccount", ""));
    }

    @Test
    public void openUrlStartsAViewIntent() {
        sdkCall("openUrl", "https://example.com/notice");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/notice"), intent.getData());
    }

    @Test
    public void paySuccessAndOtherNamesArePassedOnToAppActivity() {
        // Seven fields joined by # are accepted and the answer is AppActivity.callFunc's default
        // ""; with only two fields the call gives "error".
        assertEquals("", call("paySuccess", "p1#o1#s1#1#60#x#card"));
        assertEquals("error", call("paySuccess", "p1#o1"));
        assertEquals("", call("somethingElse", ""));
    }

    @Test
    public void remainingChannelHooksReturnWithoutError() {
        for (String hook : new String[] {"onLogout", "sdkInit", "checkPlatform", "showCS", "showAccountCenter", "sdkexit",
            "TrackingIO_event"}) {
            assertEquals(hook, -1, sdkCall(hook, ""));
        }
        assertEquals("", call("bindPhone", ""));
        assertEquals("", call("getBindPhone", ""));
        // The -1 results above come without a thrown exception: nothing starting with Exception
        // was logged under cocos2dx.
        assertTrue(logs("cocos2dx").stream().noneMatch(log -> log.startsWith("Exception")));
    }
}
