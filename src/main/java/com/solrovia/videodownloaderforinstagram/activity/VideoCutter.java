/*
 * Plays a saved video described by the VideoDetail extra. Two seek bars in milliseconds set the
 * start and end of the range, and each also moves the player. On the cut button, copyRange uses
 * MediaExtractor and MediaMuxer to copy that range of every track into a new .mp4 whose name
 * carries a timestamp. On success the file is scanned, RESULT_OK is set and the activity finishes;
 * on failure the partial file is deleted and a toast is shown.
 */
package com.solrovia.videodownloaderforinstagram.activity;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMuxer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.solrovia.videodownloaderforinstagram.R;
import com.solrovia.videodownloaderforinstagram.model.VideoDetail;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import unnamed.PrefsHelper;
import unnamed.StorageUtil;

/**
 * Cuts a saved video: the user picks the start and the end of the part to keep, which is copied
 * sample by sample into a new .mp4 in the download folder.
 */
public class VideoCutter extends AppCompatActivity {
    private VideoDetail detail;
    private SeekBar seekStart;
    private SeekBar seekEnd;
    private TextView txtRange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_cutter);
        detail = getIntent().getParcelableExtra("insta_video_detail");
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setVideoURI(Uri.fromFile(new File(detail.getPath())));
        seekStart = findViewById(R.id.seek_start);
        seekEnd = findViewById(R.id.seek_end);
        txtRange = findViewById(R.id.txt_range);
        // Both bars run from 0 to the duration in milliseconds. The end bar starts at the full
        // length, so the first range covers the whole video.
        int duration = (int) detail.getDuration();
        seekStart.setMax(duration);
        seekEnd.setMax(duration);
        seekEnd.setProgress(duration);
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showRange();
                videoView.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        seekStart.setOnSeekBarChangeListener(listener);
        seekEnd.setOnSeekBarChangeListener(listener);
        findViewById(R.id.btn_cut).setOnClickListener(view -> cut());
        showRange();
    }

    private void showRange() {
        txtRange.setText(getString(R.string.cut_range, PrefsHelper.formatDuration(seekStart.getProgress()),
                PrefsHelper.formatDuration(seekEnd.getProgress())));
    }

    private void cut() {
        // Bar positions are in milliseconds; multiplying by 1000 gives the microseconds that
        // MediaExtractor uses, e.g. 2500 ms becomes 2,500,000 µs.
        long startUs = seekStart.getProgress() * 1000L;
        long endUs = seekEnd.getProgress() * 1000L;
        // An equal or reversed range would copy nothing, so the cut is refused before any file is
        // created.
        if (endUs <= startUs) {
            Toast.makeText(this, R.string.cut_invalid_range, Toast.LENGTH_SHORT).show();
            return;
        }
        // The current time in the name keeps repeated cuts of the same video from overwriting each
        // other.
        File out = new File(StorageUtil.getDownloadDir(this),
                detail.getFileName() + "_cut_" + System.currentTimeMillis() + ".mp4");
        try {
            copyRange(detail.getPath(), out.getAbsolutePath(), startUs, endUs);
        } catch (IOException | RuntimeException e) {
            out.delete();
            Toast.makeText(this, R.string.cut_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // Scanning adds the new file to the media store, where LoadVideosTask later looks up its
        // id.
        MediaScannerConnection.scanFile(this, new String[]{out.getAbsolutePath()}, null, null);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Copies every track's samples from startUs (from the sync sample before it) up to endUs.
     */
    private static void copyRange(String source, String target, long startUs, long endUs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = new MediaMuxer(target, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        try {
            extractor.setDataSource(source);
            int trackCount = extractor.getTrackCount();
            int[] tracks = new int[trackCount];
            for (int i = 0; i < trackCount; i++) {
                // Every track is selected and added to the muxer. tracks maps each extractor index
                // to its muxer index, because writeSampleData needs the muxer's index.
                extractor.selectTrack(i);
                tracks[i] = muxer.addTrack(extractor.getTrackFormat(i));
            }
            // All addTrack calls must come before start, and start must come before any sample is
            // written.
            muxer.start();
            // Seeking to the previous sync sample lets the output open on a key frame, so it may
            // begin slightly before startUs.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            // Each sample is read whole into this one 1 MiB buffer, which is reused for every
            // sample.
            ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                int size = extractor.readSampleData(buffer, 0);
                long time = extractor.getSampleTime();
                // A negative size marks the end of the stream. The loop also stops at the first
                // sample past endUs in any track, since samples from all tracks arrive
                // interleaved.
                if (size < 0 || time > endUs) {
                    break;
                }
                // Times are shifted so the output starts at zero. A key frame read before startUs
                // would get a negative time and is clamped, e.g. start 5,000,000 µs and a key
                // frame at 4,800,000 µs gives 0.
                info.set(0, size, Math.max(0, time - startUs), extractor.getSampleFlags());
                muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            // stop writes out the finished file; the finally block then releases both objects,
            // even when copying threw.
            muxer.stop();
        } finally {
            muxer.release();
            extractor.release();
        }
    }
}
