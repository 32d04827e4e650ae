/*
 * A button that records from the microphone while it is held. ACTION_DOWN starts a MediaRecorder
 * writing an AAC .m4a file into the cache's voice folder. ACTION_UP or ACTION_CANCEL ends the
 * recording through finishRecording, which either hands the file and its whole seconds to the
 * listener or deletes it. mRecorder, mFilePath and mStartTime are shared between start and finish.
 * A null mRecorder means nothing is recording, so finishing after a failed start, or finishing
 * twice, returns at once.
 */
package com.ralvanix.fish.widgets;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.ralvanix.fish.R;

import java.io.File;

/**
 * Hold to record a voice message. Releasing the button reports the file and its length in seconds;
 * sliding up off the button or a hold shorter than one second cancels.
 */
public class RecordButton extends AppCompatButton {

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath, long time);
    }

    /**
     * Milliseconds; a shorter recording is deleted and the too-short toast is shown.
     */
    private static final long MIN_TIME = 1000;

    private OnFinishedRecordListener mListener;
    private MediaRecorder mRecorder;
    private String mFilePath;
    private long mStartTime;

    public RecordButton(Context context) {
        super(context);
        init();
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setText(R.string.record_hold);
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                setText(R.string.record_release);
                startRecording();
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                setText(R.string.record_hold);
                // Y is measured from the button's top. A release more than one button height above
                // it counts as a cancel, e.g. height 120 and y -150.
                finishRecording(event.getY() >= -getHeight());
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                setText(R.string.record_hold);
                finishRecording(false);
                return true;
            // Move and other events are consumed too, so the button keeps the gesture until it
            // ends.
            default:
                return true;
        }
    }

    private void startRecording() {
        File dir = new File(getContext().getCacheDir(), "voice");
        dir.mkdirs();
        // A millisecond timestamp names each file.
        mFilePath = new File(dir, "voice_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        // The clock starts before the recorder is set up, so setup time counts toward the length.
        mStartTime = SystemClock.elapsedRealtime();
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            Log.e("RecordButton", "record failed", e);
            // After any setup error the recorder is nulled, so the coming finishRecording returns
            // with no callback and no toast.
            releaseRecorder();
        }
    }

    /**
     * @param send false drops the recording (cancelled)
     */
    private void finishRecording(boolean send) {
        if (mRecorder == null) return;
        // The length is taken before stop and release.
        long duration = SystemClock.elapsedRealtime() - mStartTime;
        boolean stopped = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded (a very short hold)
            stopped = false;
        }
        // The recorder is released whatever the outcome.
        releaseRecorder();
        // A 900 ms hold released on the button deletes the file and shows the toast. A slide-up
        // cancel deletes it silently, because send is false.
        if (!send || !stopped || duration < MIN_TIME) {
            new File(mFilePath).delete();
            if (send) Toast.makeText(getContext(), R.string.record_too_short, Toast.LENGTH_SHORT).show();
            return;
        }
        // The length is cut to whole seconds, so 2700 ms reports 2.
        if (mListener != null) mListener.onFinishedRecord(mFilePath, duration / 1000);
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window mid-recording discards the file without a toast.
        if (mRecorder != null) finishRecording(false);
    }
}
