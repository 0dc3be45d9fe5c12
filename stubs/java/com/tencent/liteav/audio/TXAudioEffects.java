// Stand-in for the Tencent LiteAV SDK: its audio effect manager. No audio device is here: it keeps the
// settings, and starting a music file reports onStart (0, or -1 for a file that isn't there) to its observer.
package com.tencent.liteav.audio;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TXAudioEffects implements TXAudioEffectManager {
    private TXVoiceChangerType voiceChanger = TXVoiceChangerType.TXLiveVoiceChangerType_0;
    private int voiceCaptureVolume = 100;
    private final Map<Integer, Integer> publishVolumes = new HashMap<>();
    private final Map<Integer, Integer> playoutVolumes = new HashMap<>();
    private final Map<Integer, TXMusicPlayObserver> observers = new HashMap<>();
    private final Set<Integer> playing = new HashSet<>();
    private final Set<Integer> paused = new HashSet<>();

    @Override
    public void setVoiceChangerType(TXVoiceChangerType type) {
        voiceChanger = type;
    }

    @Override
    public void setVoiceCaptureVolume(int volume) {
        voiceCaptureVolume = volume;
    }

    @Override
    public void setMusicPublishVolume(int id, int volume) {
        publishVolumes.put(id, volume);
    }

    @Override
    public void setMusicPlayoutVolume(int id, int volume) {
        playoutVolumes.put(id, volume);
    }

    @Override
    public void setMusicObserver(int id, TXMusicPlayObserver observer) {
        observers.put(id, observer);
    }

    @Override
    public boolean startPlayMusic(AudioMusicParam param) {
        boolean found = param.path != null && (param.path.startsWith("http") || new File(param.path).isFile());
        if (found) {
            playing.add(param.id);
        }
        // This stub reports only onStart, whereas the real SDK also calls onPlayProgress while the
        // file plays and onComplete when it ends.
        TXMusicPlayObserver o = observers.get(param.id);
        if (o != null) {
            new Handler(Looper.getMainLooper()).post(() -> o.onStart(param.id, found ? 0 : -1));
        }
        return true;
    }

    @Override
    public void stopPlayMusic(int id) {
        playing.remove(id);
        paused.remove(id);
    }

    @Override
    public void pausePlayMusic(int id) {
        if (playing.contains(id)) {
            paused.add(id);
        }
    }

    @Override
    public void resumePlayMusic(int id) {
        paused.remove(id);
    }
}
