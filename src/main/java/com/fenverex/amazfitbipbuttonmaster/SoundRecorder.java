/*
 * Handles stopping a sound recording and storing its file. The recorder, the target file name and
 * the recording flag are static fields shared with the rest of the app. Stopping releases the
 * recorder, then copies the temporary file from app storage into a document created in the
 * user-chosen folder tree, using the folder URI saved in default preferences. Static state is
 * cleared afterwards whatever happened, and the watch is told that recording stopped.
 */
package com.fenverex.amazfitbipbuttonmaster;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;
import android.widget.Toast;

import kotlin.io.CloseableKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SoundRecorder {
    /**
     * Static recording state: the active recorder, the name for the saved document, and whether a
     * recording runs.
     */
    public static MediaRecorder mediaRecorder;
    public static String recordFileName;
    public static boolean isRecording;
    /**
     * Record-time choices in minutes, shown in the spinner; there are 11 entries.
     */
    public static final Long[] recordTimeOptions = new Long[]{1L, 3L, 5L, 10L, 30L, 60L, 120L, 180L, 240L, 300L, 360L};
    /**
     * The default is index 3, that is 10 minutes.
     */
    public static long recordTimeMinutes = recordTimeOptions[3];

    public static final class SoundRecordUtils {
        public static Uri getFolderUri(Context context) {
            // Returns null when no folder has ever been chosen under the "SoundRecordFolderUri"
            // key.
            String string = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).getString("SoundRecordFolderUri", null);
            if (string != null) {
                return Uri.parse(string);
            }
            return null;
        }

        /**
         * Creates a document named by the caller, with type audio/mp3, at the root of the saved
         * tree, and opens it for writing; returns null when no document is created.
         */
        public static OutputStream createOutputStream(Context context, Uri uri, String str) throws FileNotFoundException {
            Uri buildDocumentUriUsingTree = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));
            Uri createDocument = null;
            // A failure to create the document is passed on to the caller, which shows it.
            createDocument = DocumentsContract.createDocument(context.getContentResolver(), buildDocumentUriUsingTree, "audio/mp3", str);
            androidx.documentfile.provider.DocumentFile documentFile = createDocument != null ? androidx.documentfile.provider.DocumentFile.fromSingleUri(context, createDocument) : null;
            if (documentFile != null) {
                return context.getContentResolver().openOutputStream(documentFile.getUri());
            }
            return null;
        }

        /**
         * Stops the active recorder and moves its recording into the chosen folder, reporting
         * errors as a toast and a log line.
         */
        public static void stopRecording(Context context, BtButtonController btButtonController) {
            try {
                try {
                    MediaRecorder recorder = SoundRecorder.mediaRecorder;
                    if (recorder != null) {
                        // The recorder is stopped, reset and then released, in that order, and
                        // reset and released even when stop throws. With no recorder, only the
                        // cleanup below runs.
                        try {
                            recorder.stop();
                        } finally {
                            // The static field is read again here; it still holds the same
                            // recorder because nothing clears it before the end of the method.
                            MediaRecorder mediaRecorder2 = SoundRecorder.mediaRecorder;
                            mediaRecorder2.reset();
                            MediaRecorder mediaRecorder3 = SoundRecorder.mediaRecorder;
                            mediaRecorder3.release();
                        }
                        Uri folderUri = getFolderUri(context);
                        if (folderUri == null) {
                            // Without a folder the recording is not copied, and the temporary file
                            // is kept.
                            Toast.makeText(context, "Not selected recording folder", 1).show();
                        } else {
                            String fileName = SoundRecorder.recordFileName;
                            if (fileName != null) {
                                OutputStream outputStream = createOutputStream(context, folderUri, fileName);
                                try {
                                    File tempFile = getTempFile(context);
                                    if (tempFile.exists()) {
                                        InputStream inputStream = new FileInputStream(tempFile);
                                        try {
                                            // The copy below uses its own 4096-byte buffer.
                                            int defaultBufferSize = kotlin.io.ConstantsKt.DEFAULT_BUFFER_SIZE;
                                            byte[] buffer = new byte[4096];
                                            while (true) {
                                                int size = inputStream.read(buffer);
                                                // read returns -1 at end of file; each pass writes
                                                // exactly the bytes just read.
                                                if (-1 == size) {
                                                    break;
                                                }
                                                outputStream.write(buffer, 0, size);
                                            }
                                        } catch (Throwable th) {
                                            // Closes the input and keeps any close failure as a
                                            // suppressed error of the one being rethrown.
                                            CloseableKt.closeFinally(inputStream, th);
                                            throw th;
                                        }
                                        CloseableKt.closeFinally(inputStream, null);
                                        // The temporary file is removed only after the full copy
                                        // and a normal close of the input.
                                        tempFile.delete();
                                    }
                                } catch (Throwable th) {
                                    // The output stream is closed on failure too, before the error
                                    // reaches the outer handler.
                                    CloseableKt.closeFinally(outputStream, th);
                                    throw th;
                                }
                                CloseableKt.closeFinally(outputStream, null);
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Any Exception from stopping or copying ends up here, so the state reset
                    // below still runs.
                    Toast.makeText(context, "Recording error:" + ex, 1).show();
                    Log.i("AmazfitButton", "recording stop:" + ex);
                }
            } catch (Throwable ignored) {
                // other throwables are dropped
            }
            // The temporary file is deleted only after a successful copy above; a failed copy
            // leaves the recording in it until the next recording starts.
            // Static state is cleared in every case, so the next start sees no active recording.
            // The watch is then notified.
            SoundRecorder.isRecording = false;
            SoundRecorder.recordFileName = null;
            SoundRecorder.mediaRecorder = null;
            String string = context.getString(R.string.act_sound_rec_stop);
            AlertNotifier.NotificationHelper.INSTANCE.notifyWatch(context, 2, R.drawable.ic_mic_white_24dp, string, true, btButtonController);
        }

        public static File getTempFile(Context context) {
            // A fixed path in app-private storage, so every recording reuses the same temporary
            // file.
            return new File(context.getFilesDir(), "tmp.mp3");
        }
    }
}
