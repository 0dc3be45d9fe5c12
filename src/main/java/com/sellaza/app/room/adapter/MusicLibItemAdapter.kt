/*
 * Shows the music library in a RecyclerView, with each row giving the title, the size with the
 * singer, the uploader, and either a playing marker or its 1-based position. Each row is checked
 * against MusicManager's current music. Tapping a row hands it to TXAudioManager.handleBGM. Delete
 * removes the song from storage and then from the shared list, and after either action every row
 * is redrawn.
 */
package com.sellaza.app.room.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sellaza.app.R
import com.sellaza.base.manage.TXAudioManager
import com.quararen.base.been.MusicBean
import com.quararen.living.music.MusicManager
import com.quararen.living.util.MusicUtil

class MusicLibItemAdapter : RecyclerView.Adapter<MusicLibItemAdapter.ViewHolder> {

    /**
     * This is the caller's list object itself, so removals made here also change it for the
     * caller.
     */
    private var mList: ArrayList<MusicBean>

    constructor(list: ArrayList<MusicBean>) {
        mList = list
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(mList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_music_library, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(bean: MusicBean, position: Int) {
            itemView.findViewById<TextView>(R.id.music_title).setText(bean.name)
            itemView.findViewById<TextView>(R.id.music_artist).setText(bean.size.toString() + "MB" + "  " + bean.singer)
            itemView.findViewById<TextView>(R.id.music_album).setText(bean.uploader)

            val musicBean = MusicManager.getInstance().getCurrentMusic()
            // The current song's row shows the icon with empty position text, and any other row
            // shows its index plus one, so the third row reads 3.
            if (musicBean != null && musicBean.id == bean.id) {
                itemView.findViewById<ImageView>(R.id.iv_isplaying).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_position).text = ""
            } else {
                itemView.findViewById<ImageView>(R.id.iv_isplaying).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_position).text = (position + 1).toString()
            }


            itemView.findViewById<TextView>(R.id.delete_btn).setOnClickListener {
                // A positive musicId goes to MusicUtil, while zero or negative ids go to
                // TXAudioManager.
                if (bean.musicId > 0) {
                    MusicUtil.deleteMusic(bean.musicId)
                } else {
                    TXAudioManager.removeMusic(bean)
                }
                // The position was captured at bind time; notifyDataSetChanged rebinds every row,
                // so later clicks use the shifted indexes.
                mList.removeAt(position)
                notifyDataSetChanged()
            }

            itemView.findViewById<LinearLayout>(R.id.item_content).setOnClickListener {
                TXAudioManager.handleBGM(position, bean)
                // Redraws all rows so that each one checks the current music again after
                // handleBGM.
                notifyDataSetChanged()
            }

        }
    }
}
