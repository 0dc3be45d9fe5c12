/*
 * Groups downloadable resource entries: an entry-effects list, a Sensearlic entry with two
 * platform URLs, and five game entries that share the GameBean shape of a version and one URL.
 * Each nested class is static and holds only its data, with getters and setters. Nothing here
 * compares versions or fetches URLs.
 */
package com.sellaza.base.bean;

import java.util.List;

public class ResourcesModel {

    private EntryEffectsBean entry_effects;
    private SensearlicBean sensearlic;

    /**
     * littleBeeNew and smashEggsNew are reached through getLittleBee/setLittleBee and
     * getSmashEggs/setSmashEggs. The bean property names are therefore littleBee and smashEggs
     * while the field names keep the New suffix, so code that maps by field name and code that
     * maps by accessor name see different keys.
     */
    private GameBean littleBeeNew;
    private GameBean smashEggsNew;
    private GameBean dogGame;
    private GameBean blindBox;
    private GameBean sanguo;

    public EntryEffectsBean getEntry_effects() {
        return entry_effects;
    }


    public SensearlicBean getSensearlic() {
        return sensearlic;
    }



    /**
     * Returns the littleBeeNew field. Any of the five game entries may be null if its data was
     * never set.
     */
    public GameBean getLittleBee() {
        return littleBeeNew;
    }



    public GameBean getSmashEggs() {
        return smashEggsNew;
    }

    public GameBean getDogGame() {
        return dogGame;
    }


    public GameBean getBlindBox() {
        return blindBox;
    }

    public GameBean getSanguo() {
        return sanguo;
    }

    public void setEntry_effects(EntryEffectsBean entry_effects) {
        this.entry_effects = entry_effects;
    }


    public void setSensearlic(SensearlicBean sensearlic) {
        this.sensearlic = sensearlic;
    }


    public void setLittleBee(GameBean littleBeeNew) {
        this.littleBeeNew = littleBeeNew;
    }


    public void setSmashEggs(GameBean smashEggsNew) {
        this.smashEggsNew = smashEggsNew;
    }

    public void setDogGame(GameBean dogGame) {
        this.dogGame = dogGame;
    }


    public void setBlindBox(GameBean blindBox) {
        this.blindBox = blindBox;
    }

    public void setSanguo(GameBean sanguo) {
        this.sanguo = sanguo;
    }

    /**
     * Holds an int version and a list of name and URL pairs, and the list is null until set.
     */
    public static class EntryEffectsBean {

        private int version;
        private List<DataBean> data;

        public int getVersion() {
            return version;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * This DataBean is a different type from SensearlicBean.DataBean despite sharing its
         * simple name, so refer to it through its enclosing class.
         */
        public static class DataBean {

            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * Shared by all five game fields, it holds an int version plus a DataBeanX that wraps a single
     * URL. Reading a game URL takes getX().getData().getUrl(), with a null check at each step.
     */
    public static class GameBean {

        private int version;
        private DataBeanX data;

        public int getVersion() {
            return version;
        }

        public DataBeanX getData() {
            return data;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public void setData(DataBeanX data) {
            this.data = data;
        }

        public static class DataBeanX {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    public static class SensearlicBean {

        private DataBean data;
        /**
         * version here is a String, unlike the int version of EntryEffectsBean and GameBean. As
         * text, "10" sorts before "9", so compare it numerically only after parsing.
         */
        private String version;

        public DataBean getData() {
            return data;
        }

        public String getVersion() {
            return version;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * Holds one URL for Android and one for iOS, and choosing between them is left to the
         * caller.
         */
        public static class DataBean {

            private String androidUrl;
            private String iosUrl;

            public String getAndroidUrl() {
                return androidUrl;
            }

            public String getIosUrl() {
                return iosUrl;
            }

            public void setAndroidUrl(String androidUrl) {
                this.androidUrl = androidUrl;
            }

            public void setIosUrl(String iosUrl) {
                this.iosUrl = iosUrl;
            }
        }
    }

}
