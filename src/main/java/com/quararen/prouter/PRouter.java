package com.quararen.prouter;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

/**
 * Navigation by path on ARouter.
 */
public class PRouter {

    /**
     * The route roots: ARouter's own and the app's modules'. ARouter finds them by scanning the
     * APK's dex (or the arouter-register plugin lists them at build time); where there is no dex
     * to scan (the JVM) it finds none, so init registers them by name. A root not built yet is
     * skipped.
     */
    private static final String[] ROOTS = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$c2cmsg",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$living",
    };

    /**
     * Initialises ARouter; call once from Application.onCreate, before any ARouter.getInstance().
     * The routes go in first: ARouter's init already navigates to its interceptor service.
     */
    public static void init(Application application) {
        for (String name : ROOTS) {
            Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
            try {
                ((IRouteRoot) Class.forName(name).getConstructor().newInstance()).loadInto(groups);
                for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                    LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().getConstructor().newInstance());
                }
            } catch (Exception e) {
                Log.w("PRouter", "route root not loaded: " + name, e);
            }
        }
        ARouter.init(application);
    }

    public static Object navigate(Context context, Postcard postcard) {
        return postcard.navigation(context);
    }

    public static Object navigate(Context context, String path) {
        return navigate(context, ARouter.getInstance().build(path));
    }
}
