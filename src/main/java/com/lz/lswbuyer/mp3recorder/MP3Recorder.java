/*
 * Wraps one MediaRecorder per recording, bound to a single output file fixed at construction.
 * start creates and prepares a fresh recorder and ignores calls while a recording is running. stop
 * releases the recorder. cancel stops and raises a flag that the caller reads through
 * isCancelRecord to decide whether to keep the file or call delete.
 */
package com.lz.lswbuyer.mp3recorder;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone into the given file for a voice note. No MP3 encoder is at hand, so the audio
 * is AAC in an MPEG-4 container (MediaRecorder), written to the file the caller names.
 */
public class MP3Recorder {

    private final File mFile;
    private MediaRecorder mRecorder;
    private boolean mRecording;
    private boolean mCancel;

    public MP3Recorder(File outFile) {
        mFile = outFile;
    }

    public void start() throws IOException {
        if (mRecording) {
            return;
        }
        // The cancel flag is cleared on every start, so it only ever describes the latest
        // recording.
        mCancel = false;
        File dir = mFile.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        mRecorder = new MediaRecorder();
        // MediaRecorder needs this order: audio source, then output format, then encoder and
        // output file, all before prepare.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setOutputFile(mFile.getAbsolutePath());
        mRecorder.prepare();
        mRecorder.start();
        // mRecording becomes true only after start succeeds, so an exception from prepare or start
        // leaves it false.
        mRecording = true;
    }

    public void stop() {
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException ignored) {
                // stopped before any audio was captured
            }
            // The recorder is released even when stop threw, so its resources are freed either
            // way.
            mRecorder.release();
            mRecorder = null;
        }
        mRecording = false;
    }

    /**
     * Stops and marks the recording as cancelled.
     */
    public void cancel() {
        stop();
        // The file is not deleted here; it stays until the caller calls delete.
        mCancel = true;
    }

    public void delete() {
        if (mFile.exists()) {
            mFile.delete();
        }
    }

    public boolean isCancelRecord() {
        return mCancel;
    }

    public boolean isRecording() {
        return mRecording;
    }

    /**
     * @return the file the recording is written to
     */
    public File getRecordDir() {
        return mFile;
    }
}
