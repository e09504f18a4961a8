/*
 * Reads and clears the signed-in user's data in the SharedPreferences file "user", opened with
 * mode 0 (Context.MODE_PRIVATE). Each getter returns an empty string when its key is missing.
 * Login state depends only on whether "accesstoken" is non-empty. requireLogin opens LoginActivity
 * when that check fails; resetSessionFields blanks the session keys; clearUserPreferences wipes
 * the whole file; createAuthParams copies the token and the user id into request parameters.
 */
package lansabex.com.bigteaapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import lansabex.com.bigteaapp.modules.authentication.LoginActivity;
import lansabex.com.bigteaapp.modules.net.response.RequestParams;

public class UserUtils {

	public static final String loginInfoFileName = "login_info.xml";

	/**
	 * Any non-empty stored token counts as logged in; the token is not checked against a server or
	 * for expiry.
	 */
	public static boolean isLoggedIn(Context context) {
	    SharedPreferences prefs = context.getSharedPreferences("user", 0);
		String token = prefs.getString("accesstoken","");
		return !TextUtils.isEmpty(token);
	}

	/**
	 * Gives the same result as TextUtils.isEmpty: true for null or "", false otherwise.
	 */
	public static boolean isEmptyString(String mid){
		if(TextUtils.isEmpty(mid)){
			return true;
		}
		else{
			return false;
		}

	}

	public static String getUserId(Context context){
		SharedPreferences prefs = context.getSharedPreferences("user", 0);
		String id = prefs.getString("id","");
		return id;
	}

	public static void requireLogin(Context context) {
		if (!isLoggedIn(context)) {
		    Intent intent = new Intent(context, LoginActivity.class);
		    // A context that is not an Activity, such as the application context, has no task to
		    // start into, so FLAG_ACTIVITY_NEW_TASK is needed to launch LoginActivity.
		    if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    context.startActivity(intent);
		}
	}

	public static String getRyToken(Context context) {
		return context.getSharedPreferences("user", 0).getString("ry_token","");
	}

	public static String getAccessToken(Context context) {
		return context.getSharedPreferences("user", 0).getString("accesstoken","");
	}

	public static String getAvatar(Context context) {
		return context.getSharedPreferences("user",0).getString("avatar","");
	}
	public static String getNickname(Context context) {
		return context.getSharedPreferences("user",0).getString("nickname","");
	}
	public static String getMobile(Context context) {
		return context.getSharedPreferences("user",0).getString("mobile","");
	}
	public static String getIsSpread(Context context) {
		return context.getSharedPreferences("user",0).getString("is_spread","");
	}

	public static String getIsAgency(Context context) {
		return context.getSharedPreferences("user",0).getString("is_agency","");
	}

	public static String getAgencyStatus(Context context) {
		return context.getSharedPreferences("user",0).getString("agency_status","");
	}

    public static String getAgencyPayAmt(Context context) {
        return context.getSharedPreferences("user",0).getString("agency_pay_amt","");
    }
	public static String getRegistrationId(Context context) {
		return context.getSharedPreferences("user",0).getString("registrationId","");
	}
	/**
	 * 清除用户相关的内容
	 */
	public static void clearUserPreferences(Context context) {
		SharedPreferences userPrefs = context.getSharedPreferences("user",0);
		// clear() removes every key, unlike resetSessionFields, and commit() writes synchronously,
		// so the file is empty once this returns.
		userPrefs.edit().clear().commit();
	}

	public static String getIsNew(Context context) {
		return context.getSharedPreferences("user",0).getString("is_new","");
	}

    public static String getClassifyAgencyIdFromH5(Context context) {
        return context.getSharedPreferences("user",0).getString("classify_agency_id_from_h5","");
    }

	/**
	 * 重置Session相关的字段
	 */
	public static void resetSessionFields(Context context) {
	    SharedPreferences prefs = context.getSharedPreferences("user", 0);
	    SharedPreferences.Editor editor = prefs.edit();

	    // These keys are set to "" rather than removed, so isLoggedIn turns false. "id" is not
	    // among them, so getUserId still returns the previous id afterwards.
	    editor.putString("accesstoken", "");
	    editor.putString("name", "");
	    editor.putString("uid", "");
	    editor.putString("iconurl", "");
	    editor.putString("has_deal_pwd", "");
	    editor.putString("ry_token", "");
	    // apply() writes to disk asynchronously, but the in-memory values change at once, so an
	    // isLoggedIn call right after this in the same process already returns false.
	    editor.apply();
	}

	/**
	 * When no user is logged in, both values are "", and the params still carry both keys, with
	 * empty values.
	 */
	public static RequestParams createAuthParams(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("user",0);
		String accessToken = prefs.getString("accesstoken","");
		String userId = prefs.getString("id","");
		RequestParams params = new RequestParams();
		params.put("accesstoken",accessToken);
		params.put("id",userId);
		return params;
	}


}
