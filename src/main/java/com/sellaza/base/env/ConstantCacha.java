package com.sellaza.base.env;

/** Switches and values the app keeps for its run. */
public class ConstantCacha {
    /** Version of the API, handed to web pages and games. */
    public static String apiv = "1";
    public static boolean isBeauty;
    public static boolean smallWhisper;
    public static boolean spInvitationCode;
}
