/*
 * Describes a nested skin configuration read from JSON with Gson: a top object with an int skin
 * and version, start and end times as text, and a data tree of bottom, livetop and yylisttag
 * sections plus a yyroombg list of strings. Each section reaches its leaf objects through an img
 * holder, and bottom and livetop also through a fontcolor holder; every leaf carries one default
 * and one selected string. Callers walk the tree through getters from getData() downward. No
 * method checks or fills in values, so an absent JSON key leaves its field null, or 0 for the
 * ints.
 */
package com.sellaza.base.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Every field is private with a public getter and setter. Gson fills the fields by reflection,
 * callers go through the accessors, and the setters store whatever is passed, including null.
 */
public class SkinModel {

    /**
     * Root of the nested tree. It is null when the payload has no data key, and then every chained
     * getter below it throws.
     */
    private DataBean data;
    /**
     * Kept as raw text together with starttime. Nothing in this class parses or compares the two,
     * so any format check falls to the caller.
     */
    private String endtime;
    /**
     * Stays 0 when the key is absent, which cannot be told apart from a payload that sends 0.
     */
    private int skin;
    private String starttime;
    /**
     * Plain int with no range check. A fractional or out-of-int-range JSON number makes Gson throw
     * instead of rounding.
     */
    private int version;

    /**
     * Returns the stored reference itself, so changes made through it alter this model's tree.
     */
    public DataBean getData() {
        return data;
    }

    public String getEndtime() {
        return endtime;
    }

    public int getSkin() {
        return skin;
    }

    public String getStarttime() {
        return starttime;
    }

    public int getVersion() {
        return version;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setSkin(int skin) {
        this.skin = skin;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Groups the three sections and the yyroombg list. Each is independent, so one section can be
     * present while another is null.
     */
    public static class DataBean {
        private BottomBean bottom;
        private LivetopBean livetop;
        private YylisttagBean yylisttag;
        /**
         * Gson builds this list from a JSON array of strings. Elements keep the payload's order,
         * and a null in the array becomes a null element.
         */
        private List<String> yyroombg;

        public BottomBean getBottom() {
            return bottom;
        }

        public LivetopBean getLivetop() {
            return livetop;
        }

        public YylisttagBean getYylisttag() {
            return yylisttag;
        }

        public List<String> getYyroombg() {
            return yyroombg;
        }

        public void setBottom(BottomBean bottom) {
            this.bottom = bottom;
        }

        public void setLivetop(LivetopBean livetop) {
            this.livetop = livetop;
        }

        public void setYylisttag(YylisttagBean yylisttag) {
            this.yylisttag = yylisttag;
        }

        /**
         * Keeps the caller's list object, so later edits to that list show up through
         * getYyroombg().
         */
        public void setYyroombg(List<String> yyroombg) {
            this.yyroombg = yyroombg;
        }

        /**
         * One of two sections shaped as fontcolor plus img. It has the same layout as LivetopBean,
         * but its nested types differ, so code written for one section cannot take the other.
         */
        public static class BottomBean {
            private FontcolorBeanX fontcolor;
            private ImgBeanX img;

            public FontcolorBeanX getFontcolor() {
                return fontcolor;
            }

            public ImgBeanX getImg() {
                return img;
            }

            public void setFontcolor(FontcolorBeanX fontcolor) {
                this.fontcolor = fontcolor;
            }

            public void setImg(ImgBeanX img) {
                this.img = img;
            }

            /**
             * Holds a pair of strings under the keys default and selected, copied as given with no
             * format check.
             */
            public static class FontcolorBeanX {
                /**
                 * default is a reserved word in Java, so the field takes another name and this
                 * annotation binds it to the JSON key "default". Without the annotation, defaultX
                 * would stay unfilled.
                 */
                @SerializedName("default")
                private String defaultX;
                private String selected;

                public String getDefaultX() {
                    return defaultX;
                }

                public String getSelected() {
                    return selected;
                }

                public void setDefaultX(String defaultX) {
                    this.defaultX = defaultX;
                }

                public void setSelected(String selected) {
                    this.selected = selected;
                }
            }

            /**
             * Holds five sibling leaves, one per JSON key: home, live, me, msg and msg_r. Each
             * leaf has its own class although all share one layout.
             */
            public static class ImgBeanX {
                private HomeBean home;
                private LiveBean live;
                private MeBean me;
                private MsgBean msg;
                /**
                 * The field keeps the underscore because, under Gson's default naming, it must
                 * equal the JSON key msg_r exactly. Renaming it would leave it null.
                 */
                private MsgRBean msg_r;

                public HomeBean getHome() {
                    return home;
                }

                public LiveBean getLive() {
                    return live;
                }

                public MeBean getMe() {
                    return me;
                }

                public MsgBean getMsg() {
                    return msg;
                }

                public MsgRBean getMsg_r() {
                    return msg_r;
                }

                public void setHome(HomeBean home) {
                    this.home = home;
                }

                public void setLive(LiveBean live) {
                    this.live = live;
                }

                public void setMe(MeBean me) {
                    this.me = me;
                }

                public void setMsg(MsgBean msg) {
                    this.msg = msg;
                }

                public void setMsg_r(MsgRBean msg_r) {
                    this.msg_r = msg_r;
                }

                /**
                 * Reached by getData().getBottom().getImg().getHome(). Any null link on that path
                 * throws NullPointerException before the string is read.
                 */
                public static class HomeBean {
                    @SerializedName("default")
                    private String defaultX;
                    private String selected;

                    public String getDefaultX() {
                        return defaultX;
                    }

                    public String getSelected() {
                        return selected;
                    }

                    public void setDefaultX(String defaultX) {
                        this.defaultX = defaultX;
                    }

                    public void setSelected(String selected) {
                        this.selected = selected;
                    }
                }

                /**
                 * Has the same fields as HomeBean but is a separate type, so a helper written for
                 * one cannot accept the other without overloading.
                 */
                public static class LiveBean {
                    /**
                     * A JSON object that lacks "default" leaves this field null while selected may
                     * still be set.
                     */
                    @SerializedName("default")
                    private String defaultX;
                    private String selected;

                    public String getDefaultX() {
                        return defaultX;
                    }

                    public String getSelected() {
                        return selected;
                    }

                    public void setDefaultX(String defaultX) {
                        this.defaultX = defaultX;
                    }

                    public void setSelected(String selected) {
                        this.selected = selected;
                    }
                }

                /**
                 * Either string may be null on its own, because Gson sets only the keys present in
                 * the payload object.
                 */
                public static class MeBean {
                    @SerializedName("default")
                    private String defaultX;
                    private String selected;

                    public String getDefaultX() {
                        return defaultX;
                    }

                    public String getSelected() {
                        return selected;
                    }

                    public void setDefaultX(String defaultX) {
                        this.defaultX = defaultX;
                    }

                    public void setSelected(String selected) {
                        this.selected = selected;
                    }
                }

                /**
                 * Filled from the msg key, while msg_r fills MsgRBean. The types differ, so one
                 * object can never serve both fields.
                 */
                public static class MsgBean {
                    @SerializedName("default")
                    private String defaultX;
                    private String selected;

                    public String getDefaultX() {
                        return defaultX;
                    }

                    public String getSelected() {
                        return selected;
                    }

                    public void setDefaultX(String defaultX) {
                        this.defaultX = defaultX;
                    }

                    public void setSelected(String selected) {
                        this.selected = selected;
                    }
                }

                /**
                 * Like the other leaves it declares no constructor, so Gson builds it through the
                 * implicit no-arg constructor and then sets the fields.
                 */
                public static class MsgRBean {
                    @SerializedName("default")
                    private String defaultX;
                    private String selected;

                    public String getDefaultX() {
                        return defaultX;
                    }

                    public String getSelected() {
                        return selected;
                    }

                    public void setDefaultX(String defaultX) {
                        this.defaultX = defaultX;
                    }

                    public void setSelected(String selected) {
                        this.selected = selected;
                    }
                }
            }
        }

        /**
         * Second fontcolor-plus-img section, read through getData().getLivetop(). Its img holder
         * uses the keys cylist, kllist, pklist, rmlist and xxlist, where bottom uses home to
         * msg_r.
         */
        public static class LivetopBean {
            private FontcolorBean fontcolor;
            private ImgBean img;

            public FontcolorBean getFontcolor() {
                return fontcolor;
            }

            public ImgBean getImg() {
                return img;
            }

            public void setFontcolor(FontcolorBean fontcolor) {
                this.fontcolor = fontcolor;
            }

            public void setImg(ImgBean img) {
                this.img = img;
            }

            /**
             * Has the same two fields as FontcolorBeanX under BottomBean. Gson matches fields, not
             * class names, so both parse the same JSON shape.
             */
            public static class FontcolorBean {
                @SerializedName("default")
                private String defaultX;
                private String selected;

                public String getDefaultX() {
                    return defaultX;
                }

                public String getSelected() {
                    return selected;
                }

                public void setDefaultX(String defaultX) {
                    this.defaultX = defaultX;
                }

                public void setSelected(String selected) {
                    this.selected = selected;
                }
            }

            /**
             * Holds five leaves keyed cylist, kllist, pklist, rmlist and xxlist. A missing key
             * leaves only that leaf null.
             */
            public static class ImgBean {
                private CylistBean cylist;
                private KllistBean kllist;
                private PklistBean pklist;
                private RmlistBean rmlist;
                private XxlistBean xxlist;

                public CylistBean getCylist() {
                    return cylist;
                }

                public KllistBean getKllist() {
                    return kllist;
                }

                public PklistBean getPklist() {
                    return pklist;
                }

                public RmlistBean getRmlist() {
                    return rmlist;
                }

                public XxlistBean getXxlist() {
                    return xxlist;
                }

                public void setCylist(CylistBean cylist) {
                    this.cylist = cylist;
                }

                public void setKllist(KllistBean kllist) {
                    this.kllist = kllist;
                }

                public void setPklist(PklistBean pklist) {
                    this.pklist = pklist;
                }

                public void setRmlist(RmlistBean rmlist) {
                    this.rmlist = rmlist;
                }

                public void setXxlist(XxlistBean xxlist) {
                    this.xxlist = xxlist;
                }

                /**
                 * Reached by getData().getLivetop().getImg().getCylist(). Fields are copied
                 * verbatim, so empty strings pass through unchanged.
                 */
                public static class CylistBean {
                    @SerializedName("default")
                    private String defaultX;
                    private String selected;

                    public String getDefaultX() {
                        return defaultX;
                    }

                    public String getSelected() {
                        return selected;
                    }

                    public void setDefaultX(String defaultX) {
                        this.defaultX = defaultX;
                    }

                    public void setSelected(String selected) {
                        this.selected = selected;
                    }
                }

                /**
                 * A JSON null for either key leaves that field null, the same as an absent key.
                 */
                public static class KllistBean {
                    @SerializedName("default")
                    private String defaultX;
                    private String selected;

                    public String getDefaultX() {
                        return defaultX;
                    }

                    public String getSelected() {
                        return selected;
                    }

                    public void setDefaultX(String defaultX) {
                        this.defaultX = defaultX;
                    }

                    public void setSelected(String selected) {
                        this.selected = selected;
                    }
                }

                /**
                 * A separate class with the same layout as its siblings. Adding a field here does
                 * not change the other leaves, so a shape change must be made in each class.
                 */
                public static class PklistBean {
                    @SerializedName("default")
                    private String defaultX;
                    private String selected;

                    public String getDefaultX() {
                        return defaultX;
                    }

                    public String getSelected() {
                        return selected;
                    }

                    public void setDefaultX(String defaultX) {
                        this.defaultX = defaultX;
                    }

                    public void setSelected(String selected) {
                        this.selected = selected;
                    }
                }

                /**
                 * Filled from livetop.img.rmlist. The yylisttag section has its own rmlist key,
                 * read into RmlistBeanX, so the two sections never share this type.
                 */
                public static class RmlistBean {
                    @SerializedName("default")
                    private String defaultX;
                    private String selected;

                    public String getDefaultX() {
                        return defaultX;
                    }

                    public String getSelected() {
                        return selected;
                    }

                    public void setDefaultX(String defaultX) {
                        this.defaultX = defaultX;
                    }

                    public void setSelected(String selected) {
                        this.selected = selected;
                    }
                }

                /**
                 * The values are Strings, so a JSON number here is kept as its text, while a JSON
                 * object or array for either key makes Gson throw.
                 */
                public static class XxlistBean {
                    @SerializedName("default")
                    private String defaultX;
                    private String selected;

                    public String getDefaultX() {
                        return defaultX;
                    }

                    public String getSelected() {
                        return selected;
                    }

                    public void setDefaultX(String defaultX) {
                        this.defaultX = defaultX;
                    }

                    public void setSelected(String selected) {
                        this.selected = selected;
                    }
                }
            }
        }

        /**
         * Unlike the other two sections it has no fontcolor holder, only img, so there is no
         * fontcolor getter on this path.
         */
        public static class YylisttagBean {
            private ImgBeanXX img;

            public ImgBeanXX getImg() {
                return img;
            }

            public void setImg(ImgBeanXX img) {
                this.img = img;
            }

            /**
             * Holds five leaves keyed dclist, nanylist, nvylist, qglist and rmlist, reached by
             * getData().getYylisttag().getImg().
             */
            public static class ImgBeanXX {
                private DclistBean dclist;
                private NanylistBean nanylist;
                private NvylistBean nvylist;
                private QglistBean qglist;
                /**
                 * Uses the same JSON key as ImgBean.rmlist in the livetop section but is typed
                 * RmlistBeanX, so the two values come from different parts of the payload.
                 */
                private RmlistBeanX rmlist;

                public DclistBean getDclist() {
                    return dclist;
                }

                public NanylistBean getNanylist() {
                    return nanylist;
                }

                public NvylistBean getNvylist() {
                    return nvylist;
                }

                public QglistBean getQglist() {
                    return qglist;
                }

                public RmlistBeanX getRmlist() {
                    return rmlist;
                }

                public void setDclist(DclistBean dclist) {
                    this.dclist = dclist;
                }

                public void setNanylist(NanylistBean nanylist) {
                    this.nanylist = nanylist;
                }

                public void setNvylist(NvylistBean nvylist) {
                    this.nvylist = nvylist;
                }

                public void setQglist(QglistBean qglist) {
                    this.qglist = qglist;
                }

                public void setRmlist(RmlistBeanX rmlist) {
                    this.rmlist = rmlist;
                }

                /**
                 * Holds two optional strings. Callers must handle null for each, since nothing
                 * here supplies a fallback.
                 */
                public static class DclistBean {
                    @SerializedName("default")
                    private String defaultX;
                    private String selected;

                    public String getDefaultX() {
                        return defaultX;
                    }

                    public String getSelected() {
                        return selected;
                    }

                    public void setDefaultX(String defaultX) {
                        this.defaultX = defaultX;
                    }

                    public void setSelected(String selected) {
                        this.selected = selected;
                    }
                }

                /**
                 * The setters accept any String, including null, and replace the previous value
                 * without checks.
                 */
                public static class NanylistBean {
                    @SerializedName("default")
                    private String defaultX;
                    private String selected;

                    public String getDefaultX() {
                        return defaultX;
                    }

                    public String getSelected() {
                        return selected;
                    }

                    public void setDefaultX(String defaultX) {
                        this.defaultX = defaultX;
                    }

                    public void setSelected(String selected) {
                        this.selected = selected;
                    }
                }

                /**
                 * The getters return exactly the parsed value, with no trimming or case folding.
                 */
                public static class NvylistBean {
                    @SerializedName("default")
                    private String defaultX;
                    private String selected;

                    public String getDefaultX() {
                        return defaultX;
                    }

                    public String getSelected() {
                        return selected;
                    }

                    public void setDefaultX(String defaultX) {
                        this.defaultX = defaultX;
                    }

                    public void setSelected(String selected) {
                        this.selected = selected;
                    }
                }

                /**
                 * There is no equals or hashCode override, so two instances with the same strings
                 * compare unequal and act as distinct set keys.
                 */
                public static class QglistBean {
                    @SerializedName("default")
                    private String defaultX;
                    private String selected;

                    public String getDefaultX() {
                        return defaultX;
                    }

                    public String getSelected() {
                        return selected;
                    }

                    public void setDefaultX(String defaultX) {
                        this.defaultX = defaultX;
                    }

                    public void setSelected(String selected) {
                        this.selected = selected;
                    }
                }

                /**
                 * There is no toString override, so logging an instance prints only the class name
                 * and hash, not the two strings.
                 */
                public static class RmlistBeanX {
                    @SerializedName("default")
                    private String defaultX;
                    private String selected;

                    public String getDefaultX() {
                        return defaultX;
                    }

                    public String getSelected() {
                        return selected;
                    }

                    public void setDefaultX(String defaultX) {
                        this.defaultX = defaultX;
                    }

                    public void setSelected(String selected) {
                        this.selected = selected;
                    }
                }
            }
        }
    }
}
