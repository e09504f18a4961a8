/*
 * One Application object holds state shared across the process. onCreate stores the singleton and
 * registers a lifecycle callback that drops each destroyed screen from all four activity lists, so
 * those lists only ever hold screens not yet destroyed. Screens join a group through the add
 * methods, and the remove methods and exit finish a whole group at once through finishAll. SDK
 * startup runs from onCreate only when the "guide_showed" preference already holds that value;
 * otherwise initOther has to be called later. The static refresh markers and the two public flags
 * are plain values with setters and getters, and nothing in this class reads them.
 */
package lansabex.com.bigteaapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import lansabex.com.bigteaapp.modules.chat.message.ChatExtensionModule;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

/**
 * The Application: keeps the live screens, the login / forget-password / apply-result screens that close
 * together, the list refresh markers, and starts the third-party SDKs once the privacy policy is accepted.
 */
public class TeaApp extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null until the Application has been created.
     */
    private static TeaApp instance;
    /**
     * Public and static, so any code can change it directly; exit finishes every entry, and the
     * lifecycle callback removes each screen as it is destroyed.
     */
    public static List<Activity> activities = new ArrayList<>();
    /**
     * One int marker per list, stored as passed with no range check; the collect and search-goods
     * markers have only a setter here.
     */
    private static int refreshHomeList, refreshCollectList, refreshMeList, refreshSearchBrandList,
            refreshSearchGoodsList, refreshShopcartList, refreshShopList;

    /**
     * Screens finished together by removeLoginActivity: BindingPwdActivity and
     * RegisterVertifyActivity add themselves here and call it after a successful bind or register.
     */
    private final List<Activity> loginActivities = new ArrayList<>();
    private final List<Activity> forgetActivities = new ArrayList<>();
    private final List<Activity> applyResultActivities = new ArrayList<>();
    public boolean isRefresh;
    public boolean isShopCarActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Entries leave the lists when the screen is destroyed, whether finishAll closed it or the
        // user went back, so a later finishAll never calls finish on a screen that was already
        // destroyed.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
            public void onActivityStarted(Activity activity) {}
            public void onActivityResumed(Activity activity) {}
            public void onActivityPaused(Activity activity) {}
            public void onActivityStopped(Activity activity) {}
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
                loginActivities.remove(activity);
                forgetActivities.remove(activity);
                applyResultActivities.remove(activity);
            }
        });
        // The SDKs start only after the privacy policy was accepted in AppGuideActivity.
        if ("guide_showed".equals(getSharedPreferences("user", Context.MODE_PRIVATE).getString("guide_showed", ""))) {
            // On a first start the stored value is "" and nothing is initialised here.
            initOther();
        }
    }

    public static TeaApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * RongIM and its extension module are set up only when getCurProcessName equals the package
     * name, which is the name of the main process by default, so any other process of the app
     * skips them; a null process name also fails equals and skips them. JPushInterface.init runs
     * in every process.
     */
    public void initOther() {
        if (getApplicationInfo().packageName.equals(getCurProcessName(this))) {
            RongIM.init(this);
            RongExtensionManager.getInstance().registerExtensionModule(new ChatExtensionModule());
        }
        JPushInterface.init(this);
    }

    /**
     * Finds this process by matching its pid against ActivityManager.getRunningAppProcesses;
     * returns null when that list is null or has no matching entry.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    public void addActivities(Activity activity) {
        activities.add(activity);
    }

    public void addLoginActivity(Activity activity) {
        loginActivities.add(activity);
    }

    public void removeLoginActivity() {
        finishAll(loginActivities);
    }

    public void addForgetActivity(Activity activity) {
        forgetActivities.add(activity);
    }

    public void removeForgetActivity() {
        finishAll(forgetActivities);
    }

    public void addApplyResultActivity(Activity activity) {
        applyResultActivities.add(activity);
    }

    public void removeApplyResultActivity() {
        finishAll(applyResultActivities);
    }

    /**
     * Loops over a copy so the loop is not disturbed if the list changes while screens are
     * finishing; clearing the list right away means the later onActivityDestroyed removals find
     * nothing left to remove.
     */
    private static void finishAll(List<Activity> list) {
        for (Activity activity : new ArrayList<>(list)) {
            activity.finish();
        }
        list.clear();
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public void setShopCarActivity(boolean shopCarActivity) {
        isShopCarActivity = shopCarActivity;
    }

    /**
     * Finishes every screen; the caller goes on (ChangeLoginPwdActivity opens the login next).
     */
    public void exit() {
        // Empties only the activities list; the login, forget and apply-result lists keep their
        // entries until those screens are destroyed.
        finishAll(activities);
    }

    public static int getRefreshHomeList() { return refreshHomeList; }
    public static void setRefreshHomeList(int isNew) { refreshHomeList = isNew; }
    public static void setRefreshCollectList(int isNew) { refreshCollectList = isNew; }
    public static int getRefreshMeList() { return refreshMeList; }
    public static void setRefreshMeList(int isNew) { refreshMeList = isNew; }
    public static int getRefreshSearchBrandList() { return refreshSearchBrandList; }
    public static void setRefreshSearchBrandList(int isNew) { refreshSearchBrandList = isNew; }
    public static void setRefreshSearchGoodsList(int isNew) { refreshSearchGoodsList = isNew; }
    public static int getRefreshShopcartList() { return refreshShopcartList; }
    public static void setRefreshShopcartList(int isNew) { refreshShopcartList = isNew; }
    public static int getRefreshShopList() { return refreshShopList; }
    public static void setRefreshShopList(int isNew) { refreshShopList = isNew; }
}
