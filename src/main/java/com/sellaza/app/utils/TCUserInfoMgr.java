/*
 * Looks up user profiles through the IM SDK's V2TIMManager and keeps them in a shared map of soft
 * references, so the garbage collector may drop cached entries under memory pressure.
 * getUserProfile answers from the map while an entry is still alive. Otherwise it fetches the
 * single user, converts the result to a UserinfoBean and caches it under the requested id before
 * calling back. getUserCacha and putUserCacha read and write the same map directly.
 */
package com.sellaza.app.utils;

import com.sellaza.base.bean.UserinfoBean;
import com.quararen.logger.LogUtil;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TCUserInfoMgr {
    private String TAG = TCUserInfoMgr.class.getName();
    private static TCUserInfoMgr instance = new TCUserInfoMgr();
    /**
     * The constructor assigns this during class initialization, through instance. Because the
     * field has no initializer of its own, nothing overwrites it afterwards, so the static methods
     * can use it without calling getInstance.
     */
    private static Map<String, SoftReference<UserinfoBean>> userCache;

    private TCUserInfoMgr(){
        userCache = new HashMap<>();
    }

    public static TCUserInfoMgr getInstance(){
        return instance;
    }

    /**
     * A live cache hit calls back at once on the caller's thread; a miss answers from inside the
     * SDK callback.
     */
    public static void getUserProfile(String userId, V2TIMValueCallback<UserinfoBean> callBack){

        SoftReference<UserinfoBean> userinfoBeanSoftReference = userCache.get(userId);
        if (userinfoBeanSoftReference!=null&&userinfoBeanSoftReference.get()!=null){
            LogUtil.d("im--缓存获取用户信息 ");
            if (callBack!=null){
                callBack.onSuccess(userinfoBeanSoftReference.get());
            }
        }else {

            V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(userId), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                @Override
                public void onError(int i, String s) {
                    // On error the caller's callback, if any, receives the error.
                    LogUtil.i("getUsersProfile failed: " + i + " desc" + s);
                    if (callBack!=null){
                        callBack.onError(i,s);
                    }
                }

                @Override
                public void onSuccess(List<V2TIMUserFullInfo> timUserProfiles) {
                    if (callBack!=null){
                        // The bean is built and cached only when a callback was passed, so a call
                        // with a null callback fetches but stores nothing. An empty result list is
                        // reported as error -1.
                        if (!timUserProfiles.isEmpty()){

                            V2TIMUserFullInfo v2TIMUserFullInfo = timUserProfiles.get(0);
                            String faceUrl ="";
                            faceUrl = v2TIMUserFullInfo.getFaceUrl();
                            String Onuse = "";
                            if (v2TIMUserFullInfo.getCustomInfo()!=null){
                                // The Onuse custom field is decoded with the platform default
                                // charset. It stays an empty string when the custom map or the
                                // field is absent.
                                byte[] bytes = v2TIMUserFullInfo.getCustomInfo().get("Onuse");
                                if (bytes!=null){
                                    Onuse = new String(bytes);
                                }
                            }
                            UserinfoBean userinfoBean = new UserinfoBean(v2TIMUserFullInfo.getUserID(),faceUrl,v2TIMUserFullInfo.getNickName(),Onuse);

                            // The entry is keyed by the requested userId, not by the id the SDK
                            // returned.
                            userCache.put(userId,new SoftReference<>(userinfoBean));
                            callBack.onSuccess(userinfoBean);
                        }else {
                            callBack.onError(-1,"UsersProfile fetch error");
                            LogUtil.i( "getUsersProfile failed:timUserProfiles.isEmpty()");
                        }
                    }

                }
            });
        }
    }

    /**
     * An http URL containing "com/" is rebased onto baseUrl using the text after the first "com/". For example,
     * "p/q.png" becomes baseUrl + "/p/q.png". Paths starting with "/" are appended, and anything
     * else is returned unchanged.
     */
    public static String replaceFaceUrl(String url,String baseUrl){
        if (url.startsWith("http") && url.contains("com/")){
            // Splitting with limit 2 drops only the text up to the first com/ and keeps any later
            // com/ in the path. url must be non-null, since startsWith is called on it directly.
            String replace = baseUrl+"/"+url.split("com/", 2)[1];

            return replace;
        }else if (url.startsWith("/")){
            return baseUrl+url;
        }else {
            return url;
        }
    }
    /**
     * Returns null both for an unknown id and for an entry whose referent has been cleared.
     */
    public UserinfoBean getUserCacha(String id){
        SoftReference<UserinfoBean> userinfoBeanSoftReference = userCache.get(id);
        if (userinfoBeanSoftReference!=null&&userinfoBeanSoftReference.get()!=null){
            return userinfoBeanSoftReference.get();
        }else {
            return null;
        }
    }

    /**
     * Stores the given reference as it is, replacing any entry for id; a reference whose referent
     * is null reads back as a miss.
     */
    public void putUserCacha(String id,SoftReference<UserinfoBean> bean){
        userCache.put(id,bean);
    }
}
