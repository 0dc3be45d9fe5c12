package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sellaza.base.activity.AddicationActivity;

import java.util.Map;

/**
 * Route group userCenter, in the form ARouter's compiler writes it: the identity authentication that the
 * voice-room authorisation asks for (TabMenuActivity) is the app's real-name form.
 */
public class ARouter$$Group$$userCenter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/userCenter/identityAuthentication", RouteMeta.build(RouteType.ACTIVITY, AddicationActivity.class, "/usercenter/identityauthentication", "userCenter", null, -1, -2147483648));
  }
}
