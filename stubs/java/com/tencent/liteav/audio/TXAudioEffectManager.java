// Stand-in for the Tencent LiteAV SDK: the audio effects (voice changer, volumes, background music).
package com.tencent.liteav.audio;

public interface TXAudioEffectManager {
    void setVoiceChangerType(TXVoiceChangerType type);

    /** 0 to 100 (and more to boost). */
    void setVoiceCaptureVolume(int volume);

    void setMusicPublishVolume(int id, int volume);

    void setMusicPlayoutVolume(int id, int volume);

    void setMusicObserver(int id, TXMusicPlayObserver observer);

    boolean startPlayMusic(AudioMusicParam param);

    void stopPlayMusic(int id);

    void pausePlayMusic(int id);

    void resumePlayMusic(int id);

    enum TXVoiceChangerType {
        TXLiveVoiceChangerType_0, TXLiveVoiceChangerType_1, TXLiveVoiceChangerType_2, TXLiveVoiceChangerType_3,
        TXLiveVoiceChangerType_4, TXLiveVoiceChangerType_5, TXLiveVoiceChangerType_6, TXLiveVoiceChangerType_7,
        TXLiveVoiceChangerType_8, TXLiveVoiceChangerType_9, TXLiveVoiceChangerType_10, TXLiveVoiceChangerType_11
    }

    interface TXMusicPlayObserver {
        void onStart(int id, int errCode);

        void onPlayProgress(int id, long curPtsMS, long durationMS);

        void onComplete(int id, int errCode);
    }

    /**
     * Carries only id, path, loopCount and publish, unlike the SDK's class, which also has
     * isShortFile, startTimeMS and endTimeMS.
     */
    class AudioMusicParam {
        public int id;
        public String path;
        public int loopCount;
        public boolean publish;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }
}
