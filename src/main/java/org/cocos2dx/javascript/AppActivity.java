package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * The game's cocos2d-x activity. GameHelper hands the game's JS calls to these methods, and a
 * channel activity such as GameSdkActivity gives them their work.
 */
public abstract class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameHelper.init(this);
    }

    /** Evaluates funcName(param) in the game's JS, param as a JS string. Call it on the GL thread. */
    public void callbackToJsFunction(String funcName, String param) {
        Cocos2dxJavascriptJavaBridge.evalString(funcName + "(" + JSONObject.quote(param) + ")");
    }

    public abstract void login();

    public abstract void logout();

    public abstract void checkPlatform();

    public abstract void showCS(String s, String s1);

    public abstract void switchAccount();

    public abstract boolean isSwitchAccount();

    public abstract boolean isShowAccountCenter();

    public abstract void showAccountCenter();

    public abstract void exit();

    public abstract void submitExtraData(String jsonData);

    public abstract void pay(String jsonData);

    public abstract void trackingIOEvent(String payId, int money);

    public abstract String getChannel();

    /** Names that no channel handles answer "". */
    public String callFunc(String funcName, String ip, int port, float time, String otherMsg) {
        return "";
    }

    // Hooks that this channel has no work for.
    public void onLogout() {
    }

    public void sdkInit() {
    }

    public void sdkexit() {
    }

    public void bindPhone(String s, String s1) {
    }

    public String getBindPhone() {
        return "";
    }
}
