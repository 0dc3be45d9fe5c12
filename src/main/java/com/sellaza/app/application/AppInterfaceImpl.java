/*
 * Fills the static lists on App with fixed menu, moderation and share-text entries, creates
 * directories and starts services. initThirdPlugin hands initDB to a pool thread, so the lists are
 * filled after that call returns, not during it. initDB appends without clearing, so each further
 * call adds the same entries again.
 */
package com.sellaza.app.application;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppInterfaceImpl implements AppInterface {

    /**
     * A fixed pool of four threads; in this class only initThirdPlugin submits work to it.
     */
    private ExecutorService pool = Executors.newFixedThreadPool(4);

    @Override
    public void initDB(Context context, String dbName, int private_version) {
        App.repostItem.add("举报");
        App.repostItem.add("加入黑名单");
        App.repostList.add("不喜欢这个直播");
        App.repostList.add("色情违规直播");
        App.repostList.add("政治敏感直播");
        App.repostList.add("直播诈骗垃圾信息");
        App.listReport.add("不喜欢这个直播");
        App.listReport.add("色情违规直播");
        App.listReport.add("政治敏感直播");
        App.listReport.add("直播诈骗垃圾信息");
        App.listMore.add("关闭直播间10分钟");
        App.listMore.add("封号");
        App.listMore.add("全站禁言");
        App.listMore.add("禁言");
        App.listMore.add("加入黑名单");
        App.listMore.add("取消");

        App.listnospeaking.add("永久禁言");
        App.listnospeaking.add("120分钟禁言");
        App.listnospeaking.add("60分钟禁言");
        App.listnospeaking.add("30分钟禁言");
        App.listnospeaking.add("10分钟禁言");

        App.listnoliving.add("60分钟禁播");
        App.listnoliving.add("30分钟禁播");
        App.listnoliving.add("10分钟禁播");
        App.listnoliving.add("解除禁播");

        // Each share template carries exactly one %s slot for a value supplied where the text is
        // used.
        App.listShare.add("刺激、惊喜、无限乐趣！%s正在直播");
        App.listShare.add("独家直播，不容错过，%s正在直播");
        App.listShare.add("直击现场，畅享最真实的体验！%s正在直播");
        App.listShare.add("激情无限，直播即刻开启！%s正在直播");
        App.listShare.add("全新体验，快来感受全新视觉盛宴，%s正在直播");
    }

    @Override
    public void initDir(List<String> list) {
        // Paths that already exist are skipped; mkdirs also creates any missing parent
        // directories, and its boolean result is not checked.
        for (String path : list) {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }


    /**
     * Builds an explicit intent for the given service class, tags it with the action string and
     * starts it through the supplied context.
     */
    public void initService(Context context, Class<? extends Service> service, String action) {
        Intent i = new Intent(context, service);
        i.setAction(action);
        context.startService(i);
    }

    @Override
    public void initThirdPlugin(final Context context) {
        // initDB runs later on a pool thread with a null name and version 0, so callers must not
        // read the App lists right after this returns.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                initDB(context, null, 0);

            }
        });

    }

    @Override
    public void destroy() {
    }
}
