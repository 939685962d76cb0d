/*
 * Bridges the Cocos2d-x JavaScript game to the QuickSDK channel SDK. Game calls such as login,
 * logout, pay, switchAccount, submitExtraData and exit are posted to the UI thread and passed on
 * to the SDK. SDK results come back through notifiers registered in onCreate and are posted to the
 * GL thread as calls to SDK.sdkBackLogin or SDK.sdkBackLogout. The logged-in user is kept in a
 * static field that login success and account switch set and logout clears, so a repeat login
 * request replays the cached user instead of opening the SDK login again. Lifecycle events go to
 * the SDK after the superclass handles them, and the Back key and exit requests share one exit
 * path.
 */
package com.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.Date;
import java.util.Map;

import org.cocos2d.client_h5.R;
import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class GameSdkActivity extends AppActivity {
    public static String TAG = "GameSdkActivity";
    private static boolean isSwitch = false;

    private static boolean isLogOut = false;

    /**
     * Holds this activity so the Runnables in logout and switchAccount can pass it to the SDK,
     * because inside a Runnable the keyword this refers to the Runnable.
     */
    private Activity activity = this;

    /**
     * Last user reported by login or account switch, cleared by a successful logout; null means no
     * one is logged in. Because it is static it outlives a recreated activity in the same process,
     * and both sdkLogin and switchAccount branch on it.
     */
    private static UserInfo qk_user_info = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //设置屏幕竖向显示
        QuickSDK.getInstance().setIsLandScape(false);
        String qkProductCode = getResources().getString(R.string.qk_product_code);
        String qkProductKey = getResources().getString(R.string.qk_product_key);

        // The notifiers are set before init so that the init result and any later login, logout,
        // switch, pay and exit events already have a listener.
        initQkNotifiers();
        //SDK初始化
        Sdk.getInstance().init(this, qkProductCode, qkProductKey);

        //        onRestart、onStart、Resume接口务必在游戏主Activity的对应接口中进行回调
        Log.d(TAG, "===================onCreate()=======end====");
        // The SDK receives onCreate only after init, and like the other lifecycle methods below,
        // only after the superclass call.
        Sdk.getInstance().onCreate(this);
    }

    /**
     * Registers one listener per SDK event on the QuickSDK singleton through chained setters.
     * Init, logout and pay results are only logged, and login, switch and exit failures or cancels
     * do nothing, so in those cases the game gets no callback.
     */
    private void initQkNotifiers() {
        QuickSDK.getInstance()
            .setInitNotifier(new InitNotifier() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "sdk init success");
                }

                @Override
                public void onFailed(String code, String message) {
                    Log.d(TAG, "sdk init failed");
                }
            })
            .setLoginNotifier(new LoginNotifier() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    GameSdkActivity.this.onQKSdkLoginSuccess(userInfo);
                }

                @Override
                public void onFailed(String code, String message) {

                }

                @Override
                public void onCancel() {

                }
            })
            .setLogoutNotifier(new LogoutNotifier() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "注销成功");
                    // Clearing the cache first means the next login request opens the SDK login
                    // instead of replaying the user who just logged out.
                    qk_user_info = null;
                    // Posting to the GL thread runs the script callback on the engine's thread
                    // rather than on the thread that delivered the SDK callback.
                    GameSdkActivity.this.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            GameSdkActivity.this.callbackToJsFunction("SDK.sdkBackLogout", "");
                        }
                    });
                }

                @Override
                public void onFailed(String code, String message) {
                    Log.d(TAG, "注销失败");
                }
            })
            .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    // An account switch stores the new user and then sends the same sdkBackLogout
                    // signal as a logout. Because the new user is already cached, the game's next
                    // login call replays that user through onQKSdkLoginSuccess without a new SDK
                    // login.
                    qk_user_info = userInfo;
                    GameSdkActivity.this.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            GameSdkActivity.this.callbackToJsFunction("SDK.sdkBackLogout", "");
                        }
                    });
                }

                @Override
                public void onFailed(String code, String message) {

                }

                @Override
                public void onCancel() {

                }
            })
            .setPayNotifier(new PayNotifier() {
                // Payment results only go to the log; nothing is sent to the game from this
                // notifier.
                @Override
                public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                    Log.d(TAG, String.format("充值成功:%s\n%s\n%s\n", sdkOrderID, cpOrderID, extrasParams));
                }

                @Override
                public void onFailed(String cpOrderID, String message, String trace) {
                    Log.d(TAG, String.format("充值失败:%s\n%s\n%s\n", cpOrderID, message, trace));
                }

                @Override
                public void onCancel(String cpOrderID) {
                    Log.d(TAG, String.format("充值取消:%s\n", cpOrderID));
                }
            })
            .setExitNotifier(new ExitNotifier() {
                @Override
                public void onSuccess() {
                    // A confirmed exit lands here, and finishAffinity finishes this activity and
                    // every activity below it in the same task.
                    GameSdkActivity.this.finishAffinity();
                }

                @Override
                public void onFailed(String code, String message) {

                }
            });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    private String mapToJsonStr(Map<String, String> map) {
        return new JSONObject(map).toString();
    }

    /**
     * Caches the user, then builds a JSON object holding uid, token, username and the channel type
     * from Extend, and passes its string to SDK.sdkBackLogin on the GL thread. A JSONException
     * from put is rethrown unchecked.
     */
    private void onQKSdkLoginSuccess(final UserInfo userInfo) {
        qk_user_info = userInfo;
        this.runOnGLThread(new Runnable() {

            @Override
            public void run() {
                JSONObject message = new JSONObject();
                try {
                    // Reads the userInfo argument, so a logout or switch in between does not change
                    // the user that is sent.
                    message.put("uid", userInfo.getUID());
                    message.put("token", userInfo.getToken());
                    message.put("username", userInfo.getUserName());
                    message.put("channel_code", Extend.getInstance().getChannelType());
                    GameSdkActivity.this.callbackToJsFunction("SDK.sdkBackLogin", message.toString());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });

    }

    /**
     * Runs on the UI thread through login(). With a cached user it skips the SDK and sends that
     * user again, so two login calls give two sdkBackLogin callbacks from one SDK login. With no
     * cached user it opens the SDK login, whose success arrives through the login notifier.
     */
    public void sdkLogin() {
        if (qk_user_info != null) {
            onQKSdkLoginSuccess(qk_user_info);
        } else {
            User.getInstance().login(this);
        }
    }

    @Override
    public void checkPlatform() {
    }

    @Override
    public String getChannel() {
        // The channel reported here is fixed; the SDK's channel type reaches the game as
        // channel_code in the login message instead.
        return "default";
    }

    @Override
    public void login() {
        Log.d(TAG, "login");
        // sdkLogin may open SDK login UI, so it is started from the UI thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSdkActivity.this.sdkLogin();
            }
        });
    }

    @Override
    public void logout() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Success comes back through the logout notifier, which clears the cached user and
                // sends SDK.sdkBackLogout.
                User.getInstance().logout(activity);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(this);
        if (isTaskRoot()) {

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(this);
    }

    /**
     * Posts to the UI thread. If the SDK shows its own exit dialog, exit is called at once;
     * otherwise a local dialog asks first, and its Cancel button has a null listener so it only
     * dismisses. In both cases the app closes only in the exit notifier's onSuccess.
     */
    private void showSdkExitAlert() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (QuickSDK.getInstance().isShowExitDialog()) {
                    Sdk.getInstance().exit(GameSdkActivity.this);
                } else {
                    new AlertDialog.Builder(GameSdkActivity.this)
                        .setTitle("退出")
                        .setMessage("是否退出游戏?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Sdk.getInstance().exit(GameSdkActivity.this);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                }

            }
        });


    }

    @Override
    public void onBackPressed() {
        showSdkExitAlert();
    }

    @Override
    public void exit() {
        // showSdkExitAlert already posts to the UI thread itself, so this extra post only delays
        // it by one more message.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSdkExitAlert();
            }
        });
    }

    @Override
    public void showCS(String s, String s1) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true and opens the same exit path as onBackPressed; every
        // other key goes to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showSdkExitAlert();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Sdk.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(this);
    }

    @Override
    public void trackingIOEvent(String payId, int money) {

    }

    @Override
    public boolean isShowAccountCenter() {
        return false;
    }

    /**
     * Every listed key must be present, since getString throws JSONException for a missing one and
     * that is rethrown unchecked. buyNum must also parse as an int and price as a double, or
     * parseInt or parseDouble throws.
     */
    @Override
    public void pay(String jsonData) {
        try {
            JSONObject message = new JSONObject(jsonData);
            String productId = message.getString("productId");
            String productName = message.getString("productName");
            String productDesc = message.getString("productDesc");
            String price = message.getString("price");
            String buyNum = message.getString("buyNum");
            String coinNum = message.getString("coinNum");
            String serverID = message.getString("serverID");
            String serverName = message.getString("serverName");
            String roleID = message.getString("roleID");
            String roleName = message.getString("roleName");
            String roleLevel = message.getString("roleLevel");
            String vip = message.getString("vip");
            String extension = message.getString("extension");
            String host = message.getString("host");
            String channel = message.getString("channel");
            String payId = message.getString("payId");
            String roleCTime = message.getString("roleCTime");
            String guildName = message.getString("guildName");
            // split takes a regex, so the dollar signs are escaped to split on the literal $$. The
            // result needs at least five parts because parts 1 and 4 are read; fewer parts throw
            // ArrayIndexOutOfBoundsException.
            String[] exts = extension.split("\\$\\$");
            String gold = exts[4];
            // Joins role ID, extension part 1, server ID, channel, gold, product name and the
            // current time in milliseconds with $$, then strips every underscore and hyphen from
            // the whole string. For example roleID r_1, extension a$$b$$c$$d$$50, serverID s-2,
            // channel ch and productName Gem at time 1000 give r1$$b$$s2$$ch$$50$$Gem$$1000.
            String orderId = String.format("%s$$%s$$%s$$%s$$%s$$%s$$%s", roleID, exts[1], serverID, channel, gold,
                productName, new Date().getTime()).replace("_", "").replace("-", "");

            GameRoleInfo gameRole = new GameRoleInfo();
            gameRole.setServerID(serverID);
            gameRole.setServerName(serverName);
            gameRole.setGameRoleName(roleName);
            gameRole.setRoleCreateTime(roleCTime);
            gameRole.setGameRoleID(roleID);
            gameRole.setGameUserLevel(roleLevel);
            gameRole.setVipLevel(vip);
            gameRole.setGameBalance(coinNum);
            gameRole.setPartyName(guildName);

            OrderInfo order = new OrderInfo();
            order.setCpOrderID(orderId);
            order.setGoodsDesc(productDesc);
            order.setGoodsName(productName);
            order.setCount(Integer.parseInt(buyNum));
            order.setAmount(Double.parseDouble(price));
            order.setGoodsID(productId);
            // The same order ID is sent as both the CP order ID and the extras, and the host value
            // becomes the order's callback URL.
            order.setExtrasParams(orderId);
            order.setCallbackUrl(host);

            // order and gameRole are effectively final locals captured by the Runnable. The
            // payment UI opens on the UI thread, and its result reaches the pay notifier.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Payment.getInstance().pay(GameSdkActivity.this, order, gameRole);
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean isSwitchAccount() {
        return false;
    }

    @Override
    public void switchAccount() {
        if (qk_user_info == null) {
            return;
        }
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().logout(activity);
            }
        });
    }

    @Override
    public void showAccountCenter() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }


    /**
     * Reports role data to the SDK. All thirteen keys must be present, because each getString or
     * getBoolean throws JSONException when its key is missing, and that is rethrown unchecked.
     */
    @Override
    public void submitExtraData(String jsonData) {
        try {
            JSONObject message = new JSONObject(jsonData);
            String dataType = message.getString("dataType");
            String serverId = message.getString("serverId");
            String serverName = message.getString("serverName");
            String roleId = message.getString("roleId");
            String roleName = message.getString("roleName");
            String roleCTime = message.getString("roleCTime");
            String roleLev = message.getString("roleLev");
            String gold = message.getString("gold");
            String vipLev = message.getString("vipLev");
            String power = message.getString("power");
            String account = message.getString("account");
            String guildName = message.getString("guildName");
            Boolean is_create = message.getBoolean("is_create");

            // A role ID of exactly "0" returns early, so nothing is sent to the SDK for it.
            if (roleId.equals("0")) {
                return;
            }
            GameRoleInfo gameRole = new GameRoleInfo();
            gameRole.setServerID(serverId); //游戏区服ID,必要参数
            gameRole.setServerName(serverName); //游戏区服名称,必要参数
            gameRole.setGameRoleName(roleName); //游戏角色名称,必要参数
            gameRole.setGameRoleID(roleId); //游戏角色ID,必要参数
            gameRole.setGameUserLevel(roleLev); //游戏角色等级,必要参数
            gameRole.setVipLevel(vipLev); //VIP等级,必要参数
            gameRole.setGameBalance(gold); //角色所拥有的游戏币,必要参数
            gameRole.setGameUserLevel(roleLev);
            gameRole.setPartyName(guildName);
            gameRole.setRoleCreateTime(roleCTime);

            // Optional fields are set to empty strings rather than left unset.
            gameRole.setPartyId(""); //角色所属公会ID,可选参数
            gameRole.setGameRoleGender(""); //游戏角色性别,可选参数
            gameRole.setGameRolePower(""); //角色战力，可选参数
            gameRole.setPartyRoleId(""); //角色所属公会的角色ID,可选参数
            gameRole.setPartyRoleName(""); //角色所属公会的角色名称,可选参数
            gameRole.setProfessionId(""); //角色职业ID,可选参数
            gameRole.setProfession(""); //角色职业名称,可选参数
            gameRole.setFriendlist(""); //当前角色的游戏好友关系数据,可选参数

            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    User.getInstance().setGameRoleInfo(GameSdkActivity.this, gameRole, is_create);
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * For paySuccess, otherMsg must hold at least seven #-separated fields: product ID, order ID,
     * server ID, count, currency, extra and pay type. For example, p1#o1#s1#2#60#x#card gives
     * count 2 and currency 60. Fewer fields, or a count or currency that is not an integer,
     * throws. Every call, paySuccess or not, returns the superclass result.
     */
    @Override
    public String callFunc(String funcName, String ip, int port, float time, String otherMsg) {
        if(funcName.equals("paySuccess")) {
            String[] exts = otherMsg.split("#");
            String productId = exts[0];
            String orderId = exts[1];
            String serverId = exts[2];
            int count = Integer.parseInt(exts[3]);
            int currency = Integer.parseInt(exts[4]);
            String extra = exts[5];
            String payType = exts[6];

            switch (port) {
                case 1:
                case 2:
                    break;
                case 3: {
                    Bundle data = new Bundle();
                    data.putString("orderId", orderId);
                    data.putString("productId", productId);
                    data.putString("payType", payType);

                    break;
                }
                default:
                    Bundle data = new Bundle();
                    data.putString("orderId", orderId);
                    data.putString("productId", productId);
                    data.putString("payType", payType);
                    break;
            }
        }

        return super.callFunc(funcName, ip, port, time, otherMsg);
    }
}
