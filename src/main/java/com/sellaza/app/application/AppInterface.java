/*
 * Contract with four hooks: database setup by app id and channel, cache directory setup,
 * third-party plugin setup, and teardown.
 */
package com.sellaza.app.application;

import android.content.Context;

import java.util.List;

public interface AppInterface {

    public void initDB(Context app,String appid,int AppChannel);

    /**
     * 初始化app 缓存目录
     */
    public void initDir(List<String> dirs);
    public void initThirdPlugin(Context app);

    //销毁推出
    public void destroy();
}
