package com.quararen.http;

import java.util.Map;

/**
 * Supplies per-user request values; HttpHelper keeps one, replaced only through setConfigProvider.
 */
public interface ConfigProvider {
    String getToken();//用户登录token
    String getVersion();//app版本号
    String getChannel();//渠道
    String getUid();//用户ID
    String getDeviceId();//设备id
    String getSecret();//signature
    Map<String,Object> getExtraParams();
}
