/*
 * Extends the logger configuration so that debug builds log at every level and other builds only
 * at WARN and above, and also saves every WARN-or-higher message to CSV files. The log method
 * posts each such message to SaveLogHandler, which runs on a background HandlerThread that this
 * instance starts. For each message the handler picks a target file named logs_N.csv in the log
 * directory and appends the message text as one line. A new file is started once the newest one
 * reaches 500 KB.
 */
package com.sellaza.base.config;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.quararen.logger.LogUtil;
import com.quararen.ut.constans.Constants;
import com.quararen.ut.constans.FileConstants;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class SavaLogConfig extends LogUtil.LogConfig {

    /**
     * Bound to this instance's own background looper, so file writes run one at a time, off the
     * caller's thread, in the order they were posted.
     */
    private Handler handler;
    private static String sFileSuffix=".csv";
    /**
     * Size at which the newest log file counts as full; the check runs before the write, so one
     * message can push a file past this size.
     */
    private final static int MAX_BYTES = 500 * 1024; // each log file is at most 500 KB;

    public SavaLogConfig() {
        HandlerThread handlerThread = new HandlerThread("LogUtil:savelog");
        handlerThread.start();
        handler = new SaveLogHandler(handlerThread.getLooper());
    }

    @Override
    protected boolean isLoggable(@NonNull String tag, int level) {
        return Constants.isDebug || level >= Log.WARN;
    }

    @Override
    protected void log(int priority, String tag, @NonNull String msg, Throwable tr) {
        super.log(priority, tag, msg, tr);
        // The priority goes into what and the text into obj; only the text reaches the file, so
        // tag, level and throwable are not saved.
        if (priority >= Log.WARN && null != handler) {
            Message message = handler.obtainMessage(priority, msg);
            handler.sendMessage(message);
        }
    }

    class SaveLogHandler extends Handler {

        public SaveLogHandler(Looper looper) {
            super(looper);
        }

        /**
         * get a file to write to;
         *
         * @param dirPath  directory path to cache log files;
         * @param filename file name of the log file;
         * @return the last existing log file, or the next unused one if that file is full or none exists
         */
        private File createLogFile(@NonNull String dirPath, @NonNull String filename) {
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File fileTobeUsed = null;
            File file = null;
            int fileCounter = 0;
            // Probes logs_0, logs_1, and so on until the first missing name. On exit, fileTobeUsed
            // is the last existing file and file is the first missing one.
            do {
                file = new File(dir, String.format("%s_%s" + sFileSuffix, filename, fileCounter));
                fileCounter++;
                if (file.exists()) {
                    fileTobeUsed = file;
                } else {
                    break;
                }

            } while (true);
            // Example: logs_0 and logs_1 exist and logs_1 is 100 KB, so logs_1 is used. At 500 KB
            // it would be logs_2. With no files at all, logs_0 is used.
            if (null != fileTobeUsed) {
                if (fileTobeUsed.length() >= MAX_BYTES) {
                    fileTobeUsed = file;
                }
            } else {
                fileTobeUsed = file;
            }
            return fileTobeUsed;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String logMsg = (String) msg.obj;
            // The file is chosen again for every message, which is how rotation happens without
            // any stored state.
            File logFile = createLogFile(FileConstants.logDir, "logs");
            FileWriter fileWriter = null;
            try {
                fileWriter = new FileWriter(logFile, true);
                fileWriter.append(logMsg).append(System.lineSeparator());
                fileWriter.flush();
                fileWriter.close();
            } catch (IOException e) {
                // The message is dropped; closing the writer is still attempted, and a second
                // failure is ignored.
                Log.e("SavaLogConfig", "could not write log file", e);
                if (null != fileWriter) {
                    try {
                        try {
                            fileWriter.flush();
                        } finally {
                            fileWriter.close();
                        }
                    } catch (IOException ioException) {
                    }
                }
            }
        }
    }
}
