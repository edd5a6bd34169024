/*
 * Compresses a local video by running an FFmpeg command through the libffmpeg wrapper and reports
 * the outcome to a CompressListener. The constructor loads the FFmpeg binary. startCompress then
 * reads the source's metadata into fields, prepares an output path under the external storage
 * compress folder and hands the command to execCommand. The asynchronous handler turns FFmpeg's
 * progress messages into a percentage using the duration stored by getVideoInfo, so getProgress
 * depends on that field having been set for the current video. destory stops a command that is
 * still running.
 */
package cn.aldenix.platform.utils;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.TextUtils;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 视频压缩类
 */

public class VideoCompressUtil {

    /**
     * Prefix for every log line written by this class.
     */
    private final String TAG = "FFMPEG:";

    private Activity mContext;
    /**
     * Obtained once in the constructor; loading, executing and killing all go through this
     * instance.
     */
    private FFmpeg ffmpeg;

    /**
     * Source path of the current compression; startCompress sets it before getVideoInfo reads it.
     */
    private String mVideoPath;

    /**
     * The same folder that startCompress builds the output file path in; it is created there if
     * missing.
     */
    private String currentOutputVideoFolderPath = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + File.separator
            + "touming" + File.separator + "compress" + File.separator;

    private String videoTime = "";
    private int videoWidth = 0;
    private int videoHeight = 0;
    private int videoGotation = 0;
    /**
     * Duration in seconds, derived from videoTime in getVideoInfo; getProgress divides by it, and
     * 0.0 means no duration is known.
     */
    private Double videoLength = 0.0;

    /**
     * The FFmpeg binary is loaded as soon as the instance is built; a load failure is only logged,
     * so the caller is not told of it here.
     */
    public VideoCompressUtil(Activity context) {
        mContext = context;
        ffmpeg = FFmpeg.getInstance(context);

        //加载动态库
        loadBinary();
    }

    /**
     * 开始压缩视频
     */
    public void startCompress(String videoPath, CompressListener listener) {
        mVideoPath = videoPath;
        // Any exception here is logged and reported to the listener as a failure. That includes
        // metadata that cannot be parsed in getVideoInfo.
        try {
            if (TextUtils.isEmpty(videoPath)) {
                listener.onExecFail("视频有误");
            } else {
                // 获取视频信息

                getVideoInfo();

                // The output name comes from FileTool.getVideoFileName() inside the same folder as
                // currentOutputVideoFolderPath, and any existing file with that name is deleted
                // first.
                String vpath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "touming" + File.separator + "compress" + File.separator + FileTool.getVideoFileName();

                File mCurrentSaveFile = new File(vpath);
                if (mCurrentSaveFile.exists()) {
                    mCurrentSaveFile.delete();
                }

                // The folder is created after the path is built but before FFmpeg runs, because
                // FFmpeg writes the output into it.
                File currentOutputPath = new File(currentOutputVideoFolderPath);
                if (!currentOutputPath.exists()) {
                    currentOutputPath.mkdirs();
                }

                MLog.i(TAG + "startCompress=mVideoPath=" + videoPath);

                // Encodes video with libx264 at CRF 30 and the superfast preset on one thread,
                // re-encodes audio with libmp3lame, and -y lets FFmpeg overwrite the output file.
                String command[] = {"-threads", "1", "-i", videoPath, "-c:v", "libx264", "-crf", "30", "-preset", "superfast", "-y", "-acodec", "libmp3lame", vpath};

                execCommand(command, listener, vpath);
            }
        } catch (Exception e) {
            MLog.i(TAG + "startCompress=e=" + e.getMessage());
            listener.onExecFail("视频压缩失败");
        }
    }

    /**
     * 获取视频信息
     */
    private void getVideoInfo() {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(mVideoPath);
            videoTime = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            videoWidth = Integer.valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = Integer.valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            videoGotation = Integer.valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            // Milliseconds to seconds: a duration of "90500" gives a videoLength of 90.5.
            videoLength = Double.parseDouble(videoTime) / 1000;//获取视频文件时长
        } finally {
            try {
                // The retriever is released even when a metadata value fails to parse; a release
                // error is logged and swallowed so that it does not replace the parse exception.
                retr.release();
            } catch (Exception e) {
                MLog.i(TAG + "release=e=" + e.getMessage());
            }
        }
    }

    /*
     * 加载动态库
     */
    private void loadBinary() {
        try {
            // Success and failure only reach the log; nothing here keeps startCompress from
            // running a command if loading failed.
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFailure() {
                    MLog.e(TAG + "incompatible with this device");
                }

                @Override
                public void onSuccess() {
                    MLog.e(TAG + "success");
                }

                @Override
                public void onFinish() {

                }
            });
        } catch (FFmpegNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs asynchronously and results arrive through the handler. If a command is still running,
     * the exception is printed and the listener is told the compression failed.
     */
    private void execCommand(String[] command, final CompressListener mListener, final String outputPath) {
        try {
            ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(String message) {
                    int unit = 0;
                    // getProgress returns 10000 when no time stamp was found, and that case is
                    // sent as 0. Otherwise its per-mille value is divided by 10 into a percentage,
                    // so 500 becomes 50.
                    if (getProgress(message) == 10000) {
                        unit = 0;
                    } else {
                        unit = (int) (getProgress(message) / 10);
                    }

                    mListener.onExecProgress(unit);
                }

                @Override
                public void onFailure(String message) {
                    MLog.e(TAG + message);
                    mListener.onExecFail("视频压缩失败");
                }

                @Override
                public void onSuccess(String message) {
                    // The listener receives the path chosen in startCompress, not one reported by
                    // FFmpeg.
                    mListener.onExecSuccess(message, outputPath);
                }

                @Override
                public void onFinish() {

                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            e.printStackTrace();
            mListener.onExecFail("视频压缩失败");
        }
    }

    public interface CompressListener {
        void onExecSuccess(String message, String outputPath);

        void onExecProgress(int unit);

        void onExecFail(String reason);
    }


    /**
     * 获取压缩进度
     */
    private double getProgressNum = 0;

    /**
     * The result is in thousandths of the video's duration: with a videoLength of 180 seconds, a
     * message stamped 00:01:30 gives 90 / 180 * 1000 = 500. The last such value is kept in
     * getProgressNum and returned again for "too large" messages.
     */
    private double getProgress(String message) {
        if (message.contains("too large")) {
            MLog.i(TAG + "too large");
            return getProgressNum;
        }
        // Reads the hour, minute and second fields of the time stamp.
        // "00:01:30" gives 90 seconds.
        Pattern p = Pattern.compile("\\d{2}:\\d{2}:\\d{2}");
        Matcher m = p.matcher(message);
        if (m.find()) {
            String videoTime = m.group(0);
            String[] times = videoTime.split(":");
            double compressTime = Double.parseDouble(times[0]) * 3600 + Double.parseDouble(times[1]) * 60 + Double.parseDouble(times[2]);
            if (0.0 != videoLength) {
                getProgressNum = (compressTime / videoLength) * 1000;

                return (compressTime / videoLength) * 1000;
            } else if (compressTime == videoLength) {
                return 1000;
            }
        }
        // The message has no time stamp, and 10000 marks that case for onProgress.
        return 10000;
    }

    /**
     * 获取文件大小
     */
    private String getFileSize(String filePath) {

        File file = new File(filePath);
        if (!file.exists()) {
            return "0 MB";
        }

        // Bytes to megabytes: 1048576 bytes gives "1.0MB", while a missing file gives "0 MB".
        float mbSize = file.length() / 1024f / 1024f;
        return mbSize + "MB";
    }

    /**
     * Kills the FFmpeg processes only while a command is running; otherwise the call does nothing.
     */
    public void destory() {
        if (null != ffmpeg) {
            if (ffmpeg.isFFmpegCommandRunning()) {
                ffmpeg.killRunningProcesses();
            }
        }
    }
}
