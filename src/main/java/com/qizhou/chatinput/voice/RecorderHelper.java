package com.qizhou.chatinput.voice;

import android.media.MediaRecorder;
import android.os.SystemClock;

import com.quararen.ut.AppCache;

import java.io.File;

/**
 * Records one voice message at a time with MediaRecorder (AAC in an MPEG-4 file under the app's
 * cache); the duration, in whole seconds, is that of the last recording.
 */
public class RecorderHelper {
    private MediaRecorder recorder;
    private String filePath = "";
    private long startTime;
    private int duration;

    public boolean isRecording() {
        return recorder != null;
    }

    public void startRecording() {
        if (recorder != null) {
            return;
        }
        File dir = new File(AppCache.getContext().getCacheDir(), "voice");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".m4a");
        filePath = file.getAbsolutePath();
        duration = 0;
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setOutputFile(filePath);
            r.prepare();
            file.createNewFile();
            r.start();
            recorder = r;
            startTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            r.release();
        }
    }

    public void stopRecording() {
        if (recorder == null) {
            return;
        }
        duration = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped too soon after start: nothing was recorded
            duration = 0;
        }
        recorder.release();
        recorder = null;
    }

    public int getDuration() {
        return duration;
    }

    public String getFilePath() {
        return filePath;
    }
}
