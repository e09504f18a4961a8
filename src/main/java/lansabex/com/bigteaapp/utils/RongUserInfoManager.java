/*
 * Supplies names and avatars of chat users to the RongIM SDK and opens chat screens after a login
 * check. installUserInfoProvider registers a provider that answers the logged-in user from
 * UserPrefs and other users through fetchShopInfo. fetchShopInfo first scans a static cache shared
 * by all instances and otherwise posts the id to the server. Network answers arrive later through
 * a callback, so the provider first returns null and then pushes the result with
 * refreshUserInfoCache. queryUserInfo and loadShopInfo reach the same lookups directly.
 */
package lansabex.com.bigteaapp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import lansabex.com.bigteaapp.modules.chat.ConversationListActivity;
import lansabex.com.bigteaapp.modules.chat.FragmentConversationList;
import lansabex.com.bigteaapp.modules.net.HttpClient;
import lansabex.com.bigteaapp.modules.net.callback.JsonCallback;
import lansabex.com.bigteaapp.modules.net.model.ApiResponse;

import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RongUserInfoManager {
    Context context;

    private class ShopInfo implements Serializable {
        String id;
        String name;
        String url;

        public ShopInfo(String id, String name, String url) {
            this.id = id;
            this.name = name;
            this.url = url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    private class ShopInfoWrapper implements Serializable {
        List<ShopInfo> infos;

        public List<ShopInfo> getInfos() {
            return infos;
        }

        public void setInfos(List<ShopInfo> infos) {
            this.infos = infos;
        }
    }

    /**
     * The cache is static, so it outlives any instance and is emptied only by clearShopInfoCache.
     * Each entry is a whole server response whose first item's id was overwritten with the
     * requested id.
     */
    private static List<ShopInfoWrapper> shopInfoCache = new ArrayList<>();

    public void clearShopInfoCache() {
        shopInfoCache.clear();
    }

    /**
     * Stays null until installUserInfoProvider runs, so queryUserInfo returns null before that.
     */
    RongIM.UserInfoProvider userInfoProvider;

    public RongUserInfoManager(Context context) {
        this.context = context;
    }

    public UserInfo queryUserInfo(String userId) {
        if (userInfoProvider != null) {
            UserInfo userInfo = userInfoProvider.getUserInfo(userId);
            LogUtils.log("queryUserInfo", userId + "," + new Gson().toJson(userInfo));
            return userInfo;
        }
        return null;
    }

    public void loadShopInfo(String userId, FragmentConversationList.UserInfoCallback callback) {
        fetchShopInfo(userId, callback);
    }


    public void installUserInfoProvider(final String currentUserId) {
        RongIM.setUserInfoProvider(userInfoProvider = new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                Log.e("currentUserInfo", currentUserId + "," + userId);
                // The logged-in user is answered at once from stored preferences, with no network
                // call.
                if (currentUserId.equals(userId)) {
                    //当前登陆的用户信息
                    UserInfo currentUserInfo = new UserInfo(userId, StringUtils.formatNickname(UserPrefs.getUserName(context)), Uri.parse(UserPrefs.getIconUrl(context)));
                    Log.e("currentUserInfo", new Gson().toJson(currentUserInfo));
                    return currentUserInfo;
                } else {
                    // 网络请求是异步的，这里先返回已有的结果
                    final UserInfo[] loaded = new UserInfo[1];
                    // The one-element arrays let the callback share state with this frame. A cache
                    // hit calls back synchronously and fills loaded[0] before the return below; a
                    // network answer arrives after returned[0] is set and goes to
                    // refreshUserInfoCache instead.
                    final boolean[] returned = new boolean[1];
                    fetchShopInfo(userId, new FragmentConversationList.UserInfoCallback() {
                        @Override
                        public void onUserInfoLoaded(String userId, String name, String photo) {
                            UserInfo info = new UserInfo(userId, StringUtils.formatNickname(name), Uri.parse(photo));
                            Log.e("userInfo_getShopInfo", new Gson().toJson(info));
                            // Locking on the same array as the return block makes the two steps
                            // exclusive. A late answer either lands in loaded[0] before it is read
                            // or is pushed as a refresh, and is never lost between them.
                            synchronized (loaded) {
                                if (returned[0]) {
                                    RongIM.getInstance().refreshUserInfoCache(info);
                                } else {
                                    loaded[0] = info;
                                }
                            }
                        }
                    });
                    synchronized (loaded) {
                        returned[0] = true;
                        // This is null while the info is still loading over the network.
                        return loaded[0];
                    }
                }
            }
        }, false);
    }


    public static void startPrivateChat2(Context context, String id, String name) {
        if (UserUtils.isLoggedIn(context)) {
            // An empty id ends the call silently, without opening a chat or asking for login.
            if (StringUtils.isEmpty(id)) {
                return;
            }
            RongIM.getInstance().startPrivateChat(context, id, StringUtils.formatNickname(name));
        } else {
            UserUtils.requireLogin(context);
        }
    }

    public static void openConversationList(Context context) {
        if (UserUtils.isLoggedIn(context)) {
            context.startActivity(new Intent(context, ConversationListActivity.class));
        } else {
            UserUtils.requireLogin(context);
        }
    }

    private void fetchShopInfo(final String id, final FragmentConversationList.UserInfoCallback callback) {
        LogUtils.log("userInfoshops", new Gson().toJson(shopInfoCache));
        boolean has = false;
        for (int i = 0; i < shopInfoCache.size(); i++) {
            // Matches only on each entry's first info, and the loop does not stop at a match, so
            // every matching entry fires the callback. Cached names are passed on as stored,
            // without formatNickname.
            if (shopInfoCache.get(i).getInfos().get(0).getId().equals(id)) {
                callback.onUserInfoLoaded(id, shopInfoCache.get(i).getInfos().get(0).getName(), shopInfoCache.get(i).getInfos().get(0).getUrl());
                has = true;
                Log.e("userInfo local", "id:" + id + ",name:" + shopInfoCache.get(i).getInfos().get(0).getName() + ",photo:" + shopInfoCache.get(i).getInfos().get(0).getUrl());
            }

        }
        if (has) return;
        String params = new JsonParams.Builder()
                .addParam("ids", id)
                .build()
                .toJson();
        HttpClient.post("https://www.teashop.example/teas/api/msg/info")
                .params("params", params)
                .execute(new JsonCallback<ApiResponse<ShopInfoWrapper>>(context) {
                    @Override
                    public void onSuccess(ApiResponse<ShopInfoWrapper> response, Call call, Response response2) {

                        // A code other than 200, or a 200 with no infos, reports an empty name and
                        // photo. Those answers are not cached, so the next lookup asks the server
                        // again.
                        if (response.code == 200) {

                            if (response.data.getInfos().size() == 0) {
                                callback.onUserInfoLoaded(id, "", "");
                            } else {
                                callback.onUserInfoLoaded(id, StringUtils.formatNickname(response.data.getInfos().get(0).getName()), (response.data.getInfos().get(0).getUrl()));
                                // The id is overwritten after the callback so that the entry
                                // matches the requested id in later cache scans, which read only
                                // get(0).
                                response.data.getInfos().get(0).setId(id);
                                shopInfoCache.add(response.data);
                                Log.e("userInfo net", "id:" + id + ",name:" + response.data.getInfos().get(0).getName() + ",photo:" + response.data.getInfos().get(0).getUrl());

                            }
                        } else {
                            callback.onUserInfoLoaded(id, "", "");
                        }
                    }
                });
    }
}
