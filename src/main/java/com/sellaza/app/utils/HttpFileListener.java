package com.sellaza.app.utils;

import java.io.File;

/**
 * 文件下载Http完成事件.
 */
public interface HttpFileListener {

    /**
     * 完成事件.
     */
    void onProcessEnd();

    /**
     * 保存成功.
     */
    void onSaveSuccess(File file);

    /**
     * 保存失败.
     */
    void onSaveFailed(File file, Exception ioe);

    /**
     * 更新进度
     */
    void onProgressUpdate(int percent);
}
