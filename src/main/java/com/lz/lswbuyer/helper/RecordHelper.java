/*
 * Drives an MP3Recorder through the Recordable calls, creating a fresh recorder on every start
 * that writes to a new timestamp-named .mp3 file in the given directory. start must come first:
 * stop, cancel and isCancel use the recorder without a null check, while delete, getRecordFile and
 * isRecording handle a helper that was never started.
 */
package com.lz.lswbuyer.helper;

import android.util.Log;

import com.lz.lswbuyer.App;
import com.lz.lswbuyer.mp3recorder.MP3Recorder;
import com.lz.lswbuyer.utils.ToastUtil;

import java.io.File;
import java.io.IOException;

public class RecordHelper implements Recordable {
    private static final String TAG = "RecordHelper";
    private MP3Recorder mp3Recorder;

    /**
     * 设置录音文件目录
     *
     * @param fileDir
     */
    private void setRecordDir(File fileDir) {
        mp3Recorder = new MP3Recorder(makeRecordFile(fileDir));
    }

    @Override
    public void start(File fileDir) {
        setRecordDir(fileDir);
        try {
            // On IOException the new recorder stays assigned and a centered toast reports the
            // failure; nothing is rethrown to the caller.
            mp3Recorder.start();

        } catch (IOException e) {

            e.printStackTrace();
            ToastUtil.showCenter(App.getContext(), "开启录音失败");
        }
    }

    @Override
    public void stop() {
        mp3Recorder.stop();
    }

    @Override
    public void cancel() {
        mp3Recorder.cancel();
    }

    @Override
    public void delete() {
        try {
            mp3Recorder.delete();
        } catch (NullPointerException e) {
            Log.e(TAG, "mp3Recorder录音没初始化");
        }
    }

    public boolean isCancel() {
        return mp3Recorder.isCancelRecord();
    }

    public File getRecordFile() {
        return mp3Recorder == null ? null : mp3Recorder.getRecordDir();
    }

    /**
     * 创建包含当前时间戳的文件名称(可避免覆盖原文件的问题)。
     *
     * @param audioDir
     * @return
     */
    private File makeRecordFile(File audioDir) {
        // A directory d at millisecond 1234 yields d/1234.mp3, so recordings started at different
        // milliseconds get distinct names.
        return new File(audioDir, System.currentTimeMillis() + ".mp3");
    }

    public boolean isRecording() {
        return mp3Recorder == null ? false : mp3Recorder.isRecording();
    }

}
