/*
 * Routes string-named commands from the game side to the host AppActivity. init must run first,
 * storing the activity in a static field that both dispatchers cast to AppActivity. sdkCallFunc
 * handles actions and answers with an int code, while callFunc answers queries with a string. Each
 * checks a fixed set of names and forwards any other name to AppActivity.callFunc with all its
 * arguments. Exceptions in either, including a missing activity, are logged and turned into a
 * fallback result rather than thrown.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.Stack;

public class GameHelper {
    private static String TAG = "cocos2dx";

    /**
     * Created lazily by getInstance; the static dispatchers never read it.
     */
    private static GameHelper instance;
    private static Activity sActivity;

    public static GameHelper getInstance() {
        if (instance == null) {
            instance = new GameHelper();
        }
        return instance;
    }

    /**
     * Must be called before either dispatcher; until then every branch that uses sActivity throws
     * a NullPointerException, which the catch turns into -1 or "error".
     */
    public static void init(Activity activity) {
        sActivity = activity;
    }

    /**
     * Only isSwitchAccount and isShowAccountCenter return a real answer, 1 for true and 0 for
     * false. Every other name, a forwarded call and any exception all end at -1, so callers cannot
     * tell success from failure by the code.
     */
    public static int sdkCallFunc(String func, String arg1, int arg2, float f, String arg4) {
        Log.d(TAG, "== sdkCallFunc ==" + func + ",arg1:" + arg1 + ",arg2:" + arg2 + ",arg3:" + f + ",arg4:" + arg4);
        try {
            //渠道必备接口
            if (func.equals("login")) {
                ((AppActivity) sActivity).login();//登录
            } else if (func.equals("logout")) {
                ((AppActivity) sActivity).logout();//注销
            } else if (func.equals("onLogout")) {
                ((AppActivity) sActivity).onLogout();
            } else if (func.equals("sdkInit")) {
                ((AppActivity) sActivity).sdkInit();	//sdk初始化接口
            } else if (func.equals("checkPlatform")) {
                ((AppActivity) sActivity).checkPlatform();
            } else if (func.equals("showCS")) {
                ((AppActivity) sActivity).showCS(arg1, arg4);	//弹出客服页面
            } else if (func.equals("switchAccount")) {
                ((AppActivity) sActivity).switchAccount();//切换账号
            } else if (func.equals("isSwitchAccount")) {
                boolean hasButton = ((AppActivity) sActivity).isSwitchAccount();//判断是否有切换账号此类按钮
                if (hasButton) return 1;
                return 0;
            } else if (func.equals("isShowAccountCenter")) {
                boolean hasButton = ((AppActivity) sActivity).isShowAccountCenter();//判断是否有个人中心此类按钮。
                if (hasButton) return 1;
                return 0;
            } else if (func.equals("showAccountCenter")) {
                ((AppActivity) sActivity).showAccountCenter();//显示个人中心
            } else if (func.equals("exit")) {
                ((AppActivity) sActivity).exit();//退出接口
            } else if (func.equals("sdkexit")) {
                ((AppActivity) sActivity).sdkexit();//SDK退出接口
            } else if (func.equals("submitExtraData")) {
                ((AppActivity) sActivity).submitExtraData(arg1);
            } else if (func.equals("pay")) {
                ((AppActivity) sActivity).pay(arg1);
            } else if (func.equals("TrackingIO_event")) {
                ((AppActivity) sActivity).trackingIOEvent(arg1, arg2);
            } else if (func.equals("openUrl")) {
                // If no installed app can view the URI, startActivity throws, and the catch below
                // logs it and returns -1.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(arg1));
                sActivity.startActivity(intent);
            } else if (func.equals("exitAPP")) {
                ((AppActivity) sActivity).exit();
            } else {
                ((AppActivity) sActivity).callFunc(func, arg1, arg2, f, arg4);
            }
        } catch (Exception e) {
            Log.i(TAG, "Exception===" + func + "msg:" + e.getMessage());
        }
        return -1;
    }

    /**
     * Unlike sdkCallFunc, the result of the forwarded AppActivity.callFunc is passed back to the
     * caller.
     */
    public static String callFunc(String func, String arg1, int arg2, float f, String arg4) {
        Log.d("gamecore", "== callFunc ==" + func + ",arg1:" + arg1 + ",arg2:" + arg2 + ",arg3:" + f + ",arg4:" + arg4);
        try {
            if (func.equals("idfa")) {
                TelephonyManager telManager = (TelephonyManager) sActivity.getSystemService(Context.TELEPHONY_SERVICE);
                //没有设备号时改用ANDROID_ID
                String imei = Stack.getDeviceId(telManager);
                // Falls back to the ANDROID_ID secure setting when the first lookup yields null or
                // an empty string.
                if (imei == null || imei.equals("")) {
                    imei = Stack.secureGetString(sActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
                return imei;
            } else if (func.equals("getuiId")) {
                return "";
            } else if (func.equals("getDeviceName")) {
                String brand = Build.BRAND;		//品牌
                String device = Build.DEVICE;			//工业产品
                String model = Build.MODEL;				//型号
                // For example, brand "acme", device "d1" and model "M2" give "acme_d1(M2)".
                return brand + "_" + device + "(" + model + ")";
            } else if (func.equals("ip")) {
                return "";
            } else if (func.equals("app_name")) {
                return "";
            } else if (func.equals("package_name")) {
                return sActivity.getPackageName();
            } else if (func.equals("package_version")) {
                // getPackageInfo throws a checked exception if the package is not found; that
                // lands in the catch and yields "error".
                return sActivity.getPackageManager().getPackageInfo(sActivity.getPackageName(), 0).versionName;
            } else if (func.equals("system_version")) {
                return "android_" + Build.VERSION.RELEASE;
            } else if (func.equals("channel")) {
                return ((AppActivity) sActivity).getChannel();
            } else if (func.equals("bindPhone")) {
                ((AppActivity) sActivity).bindPhone(arg1, arg4);
                return "";	 
            } else if (func.equals("getBindPhone")) {
                return ((AppActivity) sActivity).getBindPhone();
            } else {
                return ((AppActivity) sActivity).callFunc(func, arg1, arg2, f, arg4);
            }
        } catch (Exception e) {
            Log.i(TAG, "Exception===" + func);
            // Callers get the literal "error", which differs from the empty string that several
            // branches return for unsupported values.
            return "error";
        }
    }
}
