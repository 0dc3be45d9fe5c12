package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route root of the c2cmsg module, in the form ARouter's compiler writes it: each group name to its
 * group class.
 */
public class ARouter$$Root$$c2cmsg implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("c2cmsg", ARouter$$Group$$c2cmsg.class);
  }
}
