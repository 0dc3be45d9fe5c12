/*
 * Fills WebActivity's title, url and hideTitle from the launching Intent's extras web_title,
 * web_url and web_hideTitle. When the extras Bundle or a single extra is absent, each field keeps
 * its current value. It also fetches ARouter's SerializationService before reading the extras.
 */
package com.sellaza.app.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebActivity substitute = (WebActivity)target;
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("web_title", substitute.title);
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("web_url", substitute.url);
    substitute.hideTitle = substitute.getIntent().getIntExtra("web_hideTitle", substitute.hideTitle);
  }
}
