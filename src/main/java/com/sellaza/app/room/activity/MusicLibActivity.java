/*
 * Hosts a two-page music picker and a small playback bar, both driven by one MediaPlayer.
 * initViewData creates the player once, wires the views, and puts two MusicFragment pages into a
 * ViewPager with separate tab titles. It registers this activity as the listener of the first page
 * only. When a track is picked, onItemSelected loads its URL asynchronously and starts it once
 * prepared. The play button then toggles pause and resume through the shared isPlay flag, which
 * also decides whether the bar shows after a page change, and onDestroy stops and releases the
 * player.
 */
package com.sellaza.app.room.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sellaza.app.R;
import com.quararen.base.BaseActivity;
import com.quararen.base.been.MusicBean;
import com.quararen.base.weigdt.MyTabLayout;
import com.quararen.living.music.MusicFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MusicLibActivity extends BaseActivity implements MusicFragment.OnMusicStatusChange {
    private ViewPager mViewPager;
    private ImageView ivBack;

    /**
     * Single player reused for every track; onItemSelected resets it before each new source and
     * onDestroy releases it.
     */
    MediaPlayer mediaPlayer;      //音乐播放

    MyTabLayout tabTitle;
    private List<Fragment> mFragmentList = new ArrayList<>();
    ImageView albumIv;
    TextView musicArtist, musicTv, playBt;
    ConstraintLayout playLayout;

    /**
     * True while playback runs; set by the play button and by onPrepared, cleared on pause or a
     * failed load, and read on page changes to decide whether the bar is shown.
     */
    boolean isPlay;

    /**
     * Serves pages straight from mFragmentList, so the page count and order follow that list as it
     * is filled in initViewData.
     */
    public class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        /**
         * Titles stay empty because the tab labels are given to tabTitle separately in
         * initViewData.
         */
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MusicLibActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_activity_music;
    }

    @Override
    public void initViewData() {
        super.initViewData();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener((v) -> this.finish());
        albumIv = findViewById(com.qizhou.im.R.id.album_img);
        playBt = findViewById(com.qizhou.im.R.id.play_btn);
        musicTv = findViewById(com.qizhou.im.R.id.music_title);
        musicArtist = findViewById(com.qizhou.im.R.id.music_artist);
        playLayout = findViewById(R.id.play_layout);
        mViewPager = (ViewPager) findViewById(R.id.vp_music);
        tabTitle = findViewById(R.id.title_tab);
        // Only this first page reports picks back through onItemSelected; the second page, created
        // with 3, gets no listener.
        MusicFragment musicFragment = MusicFragment.newInstance(2);
        musicFragment.setOnMusicStatusChange(this);
        mFragmentList.add(musicFragment);
        mFragmentList.add(MusicFragment.newInstance(3));
        mViewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
        // Toggles between pause and resume on the loaded track and swaps the icon to show the
        // action the next tap will take.
        playBt.setOnClickListener(v -> {
            if (isPlay) {
                isPlay = false;
                mediaPlayer.pause();
                playBt.setBackgroundResource(R.drawable.chatting_music_play);
            } else {
                isPlay = true;
                mediaPlayer.start();
                playBt.setBackgroundResource(R.drawable.chatting_music_pause);
            }
        });
        // With a limit of 3 and only two pages, neither fragment is destroyed when it is swiped
        // off screen.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // After a swipe the bar follows isPlay, so a paused track's bar is hidden until
                // playing resumes and the page changes again.
                if (position != 2) {
                    if (isPlay)
                        playLayout.setVisibility(View.VISIBLE);
                    else playLayout.setVisibility(View.GONE);
                } else {
                    playLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        List<String> list = new ArrayList<>();
        list.add("热门曲库");
        list.add("上传音乐");
        tabTitle.setupWithTitles(list, mViewPager);
        // The bar stays hidden until a track is picked in onItemSelected.
        playLayout.setVisibility(View.GONE);
    }

    @Override
    public void observeLiveData() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    @Override
    public void onItemSelected(MusicBean bean) {
        playLayout.setVisibility(View.VISIBLE);
        musicTv.setText(bean.getName());
        musicArtist.setText(bean.getSinger());
        // The pause icon shows at once, but the button stays disabled until prepare finishes, so a
        // tap cannot start a player that is not yet prepared.
        playBt.setBackgroundResource(R.drawable.chatting_music_pause);
        playBt.setEnabled(false);
        try {
            // reset returns the player to its idle state, which setDataSource requires when an
            // earlier track was loaded.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(bean.getUrl());
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPlay = true;
                    playBt.setEnabled(true);
                    mediaPlayer.start();
                }
            });
        } catch (IOException e) {
            // If the URL cannot be set as a source, playback is marked stopped and the bar is
            // hidden.
            e.printStackTrace();
            isPlay = false;
            playLayout.setVisibility(View.GONE);
        }

    }
}
