/*
 * Decides which game, entry-effect and licence resources to fetch by comparing the versions in a
 * ResourcesModel with those last stored under the LOCALGAME preferences. Each resource whose
 * server version is higher triggers its viewModel download, and all versions are then written
 * back, so the same versions are not requested again. The SenseAR licence is checked separately
 * against a version kept in SpUtil's resources store. When the two differ, a download is set up
 * with TabMenuSensearlicDownloadListener, which stores the version and calls initBeauty; otherwise
 * initBeauty runs at once.
 */
package com.sellaza.app.outroom.menu

import androidx.lifecycle.Observer
import com.sellaza.app.utils.SharedPreferencesTool
import com.sellaza.base.bean.ResourcesModel
import com.quararen.renovace2.request.download.DownloadRequest
import com.quararen.ut.SpUtil
import java.io.File

class TabMenuResourcesObserver(val activity : TabMenuActivity) :
    Observer<ResourcesModel> {
    override fun onChanged(t: ResourcesModel?) {
        // Without resource data no version checks run, but beauty setup still goes ahead.
        t?: let{
            activity.initBeauty()
            return}
        // All stored versions are read here, before any of them are overwritten below, so each
        // comparison uses the previous values.
        val lastGameBee = SharedPreferencesTool.getIntValue(activity, "LOCALGAME", "gameBee")
        val lastGameEggy = SharedPreferencesTool.getIntValue(activity, "LOCALGAME", "gameEggy")
        val lastGameDog = SharedPreferencesTool.getIntValue(activity, "LOCALGAME", "gameDog")
        val lastGameSanGuo = SharedPreferencesTool.getIntValue(activity, "LOCALGAME", "gameSanGuo")
        val lastGameBlindBox = SharedPreferencesTool.getIntValue(activity, "LOCALGAME", "gameBlindBox")
        val lastEffect = SharedPreferencesTool.getIntValue(activity, "LOCALGAME", "effect")

        // The comparison is strictly greater. For example, stored 3 with server 3 downloads
        // nothing, while server 4 downloads littleBee's url.
        if (t.littleBee.version > lastGameBee ){
            activity.viewModel.getGameBeeResources(t.littleBee.data.url)
        }
        if (t.smashEggs.version > lastGameEggy ){
            activity.viewModel.getGameEggyResources(t.smashEggs.data.url)
        }
        if (t.dogGame.version > lastGameDog ){
            activity.viewModel.getGameDogResources(t.dogGame.data.url)
        }
        if (t.sanguo.version > lastGameSanGuo ){
            activity.viewModel.getGameSanGuoResources(t.sanguo.data.url)
        }
        // Each entry effect gets one getPagResources call, passing its url and name.
        if (t.entry_effects.version > lastEffect ){
            if (t.entry_effects.data.size > 0){
                for (index in 0 until t.entry_effects.data.size){
                    activity.viewModel.getPagResources(t.entry_effects.data[index].url, t.entry_effects.data[index].name)
                }
            }
        }
        //更新本地存储数据
        SharedPreferencesTool.putValue(activity, "LOCALGAME", "gameBee", t.littleBee.version)
        SharedPreferencesTool.putValue(activity, "LOCALGAME", "gameEggy", t.smashEggs.version)
        SharedPreferencesTool.putValue(activity, "LOCALGAME", "gameDog", t.dogGame.version)
        SharedPreferencesTool.putValue(activity, "LOCALGAME", "gameSanGuo", t.sanguo.version)
        SharedPreferencesTool.putValue(activity, "LOCALGAME", "effect", t.entry_effects.version)
        //盲行箱游戏接口
        t.blindBox?.let { blindBox ->
            if (blindBox.version > lastGameBlindBox){
                activity.viewModel.getGameBlindBoxResources(blindBox.data.url)
            }
            // The blind box version is stored only when the server sends a blindBox entry;
            // otherwise the stored value stays as it was.
            SharedPreferencesTool.putValue(activity, "LOCALGAME", "gameBlindBox", blindBox.version)
        }

        // This is a string equality test, so any difference, not only a newer version, leads to a
        // new licence download.
        if (!t.sensearlic.version.equals(SpUtil.getInstance("resources").getString("sensearlic_version"))){
            val request = DownloadRequest(t.sensearlic.data.androidUrl)
            // The target path is cacheDir/sensearlic/SenseAR_Android.lic.
            val file =  activity.cacheDir.absolutePath +File.separator + "sensearlic" + File.separator + "SenseAR_Android.lic"
            request.setFilePath(File(file).absolutePath)
                .setDownloadListener(TabMenuSensearlicDownloadListener(this, t.sensearlic))
        }else activity.initBeauty()
    }
}
