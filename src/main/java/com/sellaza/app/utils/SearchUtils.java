/*
 * Keeps two comma-joined recent lists, search terms and browsed items, as strings in the
 * "search_file" SharedPreferences file. setNewHistory puts a new entry at the front, skips empty
 * and already stored values, and trims the list to ten entries. The getters return the raw joined
 * string, and the clear methods either blank one key or wipe the whole file.
 */
package com.sellaza.app.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 更新搜索历史
 */

public class SearchUtils {
    public static final String SEARCH_SEPERATOR=",";
    public static final String SEARCH_HISTORY_FILE_NAME="search_file";
    public static final String SEARCH_HISTORY="search_history";
    public static final String SEARCH_BROWSE="search_browse";
    public static void setSearchHistory(Context context,String data){
        setNewHistory(context,SEARCH_HISTORY,data);
    }

    public static void setBrowse(Context context,String data){
        setNewHistory(context,SEARCH_BROWSE,data);
    }


    public static void setNewHistory(Context context,String key,String data){
        String history =getHistoryRecord(context,key);
        if(TextUtils.isEmpty(data)){
            return;
        }
        if(TextUtils.isEmpty(history)){
            SharedPreferencesTool.putValue(context,SEARCH_HISTORY_FILE_NAME,key,data);
            return;
        }else{
            String[] mBuyBookIds = history.split(SEARCH_SEPERATOR);
            List<String> historyList=Arrays.asList(mBuyBookIds);
            // Duplicates match whole comma-separated entries, so adding a stored term leaves its
            // position unchanged rather than moving it to the front.
            if(historyList.contains(data)){
                return;
            }else{
               // With ten or more stored entries the last (oldest) one is cut, e.g. ten entries
               // a..j plus k give "k,a,...,i", keeping the list at ten.
               if(mBuyBookIds.length>=10){
                   data=data+","+history.substring(0,history.lastIndexOf(SEARCH_SEPERATOR));
               }else{
                   data=data+","+history;
               }
                SharedPreferencesTool.putValue(context,SEARCH_HISTORY_FILE_NAME,key,data);
                return;
            }

        }

    }

    public static void clearSearchHistory(Context context){
        SharedPreferencesTool.putValue(context,SEARCH_HISTORY_FILE_NAME,SEARCH_HISTORY,"");
    }

    public static void clearBrowse(Context context){
        SharedPreferencesTool.putValue(context,SEARCH_HISTORY_FILE_NAME,SEARCH_BROWSE,"");
    }

    public static String getSearchHistory(Context context){
        return getHistoryRecord(context,SEARCH_HISTORY);
    }
    public static String getSearchBrowse(Context context){
        return getHistoryRecord(context,SEARCH_BROWSE);
    }

    private static String getHistoryRecord(Context context,String key){
        return SharedPreferencesTool.getStringValue(context,SEARCH_HISTORY_FILE_NAME,key);
    }

    /**
     * Removes both keys from the file, unlike the two clear methods, which store empty strings.
     */
    public static void clearHistory(Context context) {
        SharedPreferencesTool.clearPreferences(context,SEARCH_HISTORY_FILE_NAME);
    }
}
