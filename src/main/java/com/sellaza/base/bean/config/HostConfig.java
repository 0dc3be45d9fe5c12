/*
 * Holds the server address configuration: strings for api, gurl, web, static and the two payment
 * return prefixes, plus nested objects for push, IM, zhichi and live settings. It is a Gson-mapped
 * bean, so under Gson's default naming each JSON key matches a field name unless a SerializedName
 * annotation says otherwise. A missing key leaves objects null and ints 0. HostConfig and every
 * nested class implement Serializable, so the whole configuration serializes as one graph. Getters
 * return fields as they are and do no null checks.
 */
package com.sellaza.base.bean.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 服务地址配置对象
 */

public class HostConfig implements Serializable {

    /**
     * Non-null nested beans are serialized along with HostConfig, so each nested class must keep
     * implementing Serializable, or writing the config throws NotSerializableException.
     */
    private AndroidPushCertBean android_push_cert;
    private String api;
    private String gurl;
    private ImBean im;
    /**
     * static is a Java keyword and cannot name a field, so the JSON key "static" is bound to
     * staticX here. Renaming the field keeps the mapping as long as the annotation stays.
     */
    @SerializedName("static")
    private String staticX;
    private String web;
    private ZhichiBean zhichi;
    private LiveBean live;
    //支付成功自动回跳的域名前缀
    private String pay_return_domain;
    //首次支付成功自动回跳域名
    private String first_pay_return_domin;

    public AndroidPushCertBean getAndroid_push_cert() {
        return android_push_cert;
    }

    public String getApi() {
        return api;
    }

    /**
     * Returns the field named first_pay_return_domin. Gson fills it only from a JSON key spelled
     * exactly that way, since no SerializedName annotation covers it.
     */
    public String getFirst_pay_return_domin() {
        return first_pay_return_domin;
    }

    public String getGurl() {
        return gurl;
    }

    public ImBean getIm() {
        return im;
    }

    public LiveBean getLive() {
        return live;
    }

    public String getPay_return_domain() {
        return pay_return_domain;
    }

    public String getStaticX() {
        return staticX;
    }

    public String getWeb() {
        return web;
    }

    public ZhichiBean getZhichi() {
        return zhichi;
    }

    public void setAndroid_push_cert(AndroidPushCertBean android_push_cert) {
        this.android_push_cert = android_push_cert;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setFirst_pay_return_domin(String first_pay_return_domin) {
        this.first_pay_return_domin = first_pay_return_domin;
    }

    public void setGurl(String gurl) {
        this.gurl = gurl;
    }

    public void setIm(ImBean im) {
        this.im = im;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    public void setPay_return_domain(String pay_return_domain) {
        this.pay_return_domain = pay_return_domain;
    }

    public void setStaticX(String staticX) {
        this.staticX = staticX;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public void setZhichi(ZhichiBean zhichi) {
        this.zhichi = zhichi;
    }

    /**
     * Holds one int per push vendor. A vendor absent from the JSON reads as 0, which is
     * indistinguishable from an explicit 0.
     */
    public static class AndroidPushCertBean implements Serializable {
        /**
         * huawei : 0
         * xiaomi : 0
         * oppo : 0
         * vivo : 0
         * meizu : 0
         */

        private int huawei;
        private int xiaomi;
        private int oppo;
        private int vivo;
        private int meizu;

        public int getHuawei() {
            return huawei;
        }

        public int getMeizu() {
            return meizu;
        }

        public int getOppo() {
            return oppo;
        }

        public int getVivo() {
            return vivo;
        }

        public int getXiaomi() {
            return xiaomi;
        }

        public void setHuawei(int huawei) {
            this.huawei = huawei;
        }

        public void setMeizu(int meizu) {
            this.meizu = meizu;
        }

        public void setOppo(int oppo) {
            this.oppo = oppo;
        }

        public void setVivo(int vivo) {
            this.vivo = vivo;
        }

        public void setXiaomi(int xiaomi) {
            this.xiaomi = xiaomi;
        }
    }

    /**
     * The group id stays a String while app_id is an int, so a numeric JSON app_id above
     * 2147483647 cannot be parsed into it.
     */
    public static class ImBean implements Serializable {

        private String big_group_id;
        private int app_id;

        public int getApp_id() {
            return app_id;
        }

        public String getBig_group_id() {
            return big_group_id;
        }

        public void setApp_id(int app_id) {
            this.app_id = app_id;
        }

        public void setBig_group_id(String big_group_id) {
            this.big_group_id = big_group_id;
        }
    }

    /**
     * Groups four string settings under the zhichi key. Because they are Strings, a value such as
     * a sysNum of "007" keeps its leading zeros.
     */
    public static class ZhichiBean implements Serializable {

        private String groupId;
        private String sysNum;
        private String appKey;
        private String channelFlg;

        public String getAppKey() {
            return appKey;
        }

        public String getChannelFlg() {
            return channelFlg;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getSysNum() {
            return sysNum;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public void setChannelFlg(String channelFlg) {
            this.channelFlg = channelFlg;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setSysNum(String sysNum) {
            this.sysNum = sysNum;
        }
    }

    /**
     * Keeps separate key and licence pairs for Android and for iOS. Android code should read
     * getKey and getLicence, not the _ios pair.
     */
    public static class LiveBean implements Serializable {
        private String key; //android
        private String licence;//android
        private String key_ios;
        private String licence_ios;

        public String getKey() {
            return key;
        }

        public String getKey_ios() {
            return key_ios;
        }

        public String getLicence() {
            return licence;
        }

        public String getLicence_ios() {
            return licence_ios;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setKey_ios(String key_ios) {
            this.key_ios = key_ios;
        }

        public void setLicence(String licence) {
            this.licence = licence;
        }

        public void setLicence_ios(String licence_ios) {
            this.licence_ios = licence_ios;
        }
    }
}
