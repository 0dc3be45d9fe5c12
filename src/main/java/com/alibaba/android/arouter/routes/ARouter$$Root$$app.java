package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route root of the app module, in the form ARouter's compiler writes it: each group name to its
 * group class.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("diamond", ARouter$$Group$$diamond.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("zs", ARouter$$Group$$zs.class);
    routes.put("userCenter", ARouter$$Group$$userCenter.class);
  }
}
