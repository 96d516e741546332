/*
 * Saves and loads a user dictionary as a text file in the app's private storage, one entry per
 * line as transcription, tab, pronunciation. init must run first to store the context the other
 * calls use. The read and write calls check arguments on the calling thread, returning 0, -110 or
 * -102 at once, then run a ReadTask or WriteTask on a new thread that reports to the listener from
 * there; delete works synchronously.
 */
package jp.co.weltalin.android.yjvoice;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class YJVOUserDicText {

    /**
     * Set by init; while null, the tasks and deleteUserDicText catch the resulting exception and
     * fail.
     */
    public Context context = null;

    // Carries the caller's listener to the worker thread.
    public interface ReadCallback {
        YJVOUserDicTextReadListener getListener();
    }

    // Carries the caller's listener to the worker thread.
    public interface WriteCallback {
        YJVOUserDicTextWriteListener getListener();
    }

    /**
     * Loads the whole file into memory, then parses each line into a word pair and reports the
     * parsed data or -32768.
     */
    public static final class ReadTask implements Runnable {

        public final String fileName;
        public final Context context;
        public ReadCallback callback = null;

        public ReadTask(@NonNull final String file, @NonNull final Context ctx, @Nullable final ReadCallback cb) {
            fileName = file;
            context = ctx;
            callback = cb;
        }

        @Override
        public final void run() {
            FileInputStream fileInputStream = null;
            StringBuilder stringBuilder = null;
            int md = -5003;
            try {
                // A missing file throws here and ends up as failure -32768.
                fileInputStream = context.openFileInput(fileName);
                InputStreamReader internalFileReader = new InputStreamReader(fileInputStream);
                BufferedReader reader = new BufferedReader(internalFileReader);
                int ch;
                stringBuilder = new StringBuilder();
                while((ch = reader.read()) != -1) {
                    stringBuilder.append((char)ch);
                }
                md = 0;
            } catch(Exception e) {
                md = -32768;
            } finally {
                // A failure to close turns even a completed read into a failure.
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                } catch(Exception e2) {
                    md = -32768;
                }
            }

            // Without a callback the result is dropped; readUserDicText always supplies one, but
            // its listener may be null.
            if (callback != null) {
                YJVOUserDicTextReadListener listener = callback.getListener();
                // Every read failure reaches the listener as -32768, whatever went wrong.
                if (md == 0 && stringBuilder != null) {
                    YJVOUserDicData userDicData = new YJVOUserDicData();
                    // With limit DIC_DATA_MAX (500), every line after the 499th stays in the last
                    // element. A trailing newline leaves an empty last element, which has no tab
                    // and is skipped.
                    String[] lines = stringBuilder.toString().split("\n", YJVOUserDicData.DIC_DATA_MAX);
                    if (lines == null) {
                        if (listener != null) {
                            listener.onUserDicTextReadFailure(-32768);
                        }
                    } else {
                        // Drops the newlines of the overflow lines held in the last element, so
                        // "a\tb\nc\td" becomes one pair, "a" and "bc\td".
                        lines[lines.length - 1] = lines[lines.length - 1].replace("\n", "");
                        for (int i = 0; i < lines.length; ++i) {
                            // Limit 2 splits only at the first tab, so "w\tx\ty" gives "w" and
                            // "x\ty"; lines without a tab are skipped silently.
                            String[] pair = lines[i].split("\t", 2);
                            if (pair.length == 2) {
                                userDicData.addWord(pair[0], pair[1]);
                            }
                        }
                        if (listener != null) {
                            // Success is reported even when no line parsed, for example for an
                            // empty file, with an empty dictionary.
                            listener.onUserDicTextReadSuccess(userDicData);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onUserDicTextReadFailure(-32768);
                    }
                }
            }
        }
    }

    public static final class WriteTask implements Runnable {

        public final String fileName;
        public final String content;
        public final Context context;
        public WriteCallback callback = null;

        public WriteTask(@NonNull final String file, @NonNull final String text, @NonNull final Context ctx, @Nullable final WriteCallback cb) {
            this.fileName = file;
            this.content = text;
            this.context = ctx;
            this.callback = cb;
        }

        @Override
        public final void run() {
            FileOutputStream fileOutputStream = null;
            int md = -5003;
            try {
                // MODE_PRIVATE replaces any existing file of this name rather than appending.
                fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                OutputStreamWriter writer = new OutputStreamWriter(fileOutputStream);
                BufferedWriter bufferedWriter = new BufferedWriter(writer);
                bufferedWriter.write(content);
                // Only the file stream is closed below, so this flush is what moves the buffered
                // text into the file.
                bufferedWriter.flush();
                md = 0;
            } catch (Exception e) {
                md = -32768;
            } finally {
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch(Exception e) {
                    md = -32768;
                }
            }

            if (callback != null) {
                YJVOUserDicTextWriteListener listener = callback.getListener();
                if (listener != null) {
                    if (md != 0) {
                        // md here is always -32768, the only failure value the paths above set.
                        listener.onUserDicTextWriteFailure(md);
                    } else {
                        listener.onUserDicTextWriteSuccess();
                    }
                }
            }
        }
    }

    public int init(@NonNull final Context ctx) {
        if (ctx == null) {
            return -110;
        }
        // Keeps the application context, not ctx itself, so no Activity is held.
        context = ctx.getApplicationContext();
        return 0;
    }

    public int readUserDicText(@NonNull String fileName, @Nullable final YJVOUserDicTextReadListener listener) {
        if (fileName == null) {
            return -110;
        }
        // Names must be 1 to 32 characters long; a return of 0 below only means the read thread
        // was started.
        if ((fileName.length() > 32) || (fileName.length() == 0)) {
            return -102;
        }
        ReadCallback callback = new ReadCallback() {
            @Override
            public YJVOUserDicTextReadListener getListener() {
                return listener;
            }
        };
        final Thread thread = new Thread(new ReadTask(fileName, context, callback));
        thread.start();
        return 0;
    }

    /**
     * Builds the text on the calling thread; an empty dictionary is rejected with -110 like a null
     * argument.
     */
    public int writeUserDicText(@NonNull String fileName, @NonNull final YJVOUserDicData userDicData, @Nullable final YJVOUserDicTextWriteListener listener) {
        if ((fileName == null) || (userDicData == null)) {
            return -110;
        }
        if ((fileName.length() > 32) || (fileName.length() == 0)) {
            return -102;
        }
        int uwNum = userDicData.getRegistNum();
        if (uwNum == 0) {
            return -110;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Entries with a null part are left out, and spaces in a transcription become underscores,
        // so "New York" is written and later read back as "New_York".
        for (int i = 0; i < uwNum; ++i) {
            String uw = userDicData.getTranscribe(i);
            String dw = userDicData.getPronounce(i);
            if ((uw == null) || (dw == null)) {
                continue;
            }
            stringBuilder.append(uw.replace(" ", "_"));
            stringBuilder.append("\t");
            stringBuilder.append(dw);
            stringBuilder.append("\n");
        }
        WriteCallback callback = new WriteCallback() {
            @Override
            public YJVOUserDicTextWriteListener getListener() {
                return listener;
            }
        };
        final Thread thread = new Thread(new WriteTask(fileName, stringBuilder.toString(), context, callback));
        thread.start();
        return 0;
    }

    /**
     * No name check; returns 0 when the file existed, even if delete fails, and -5003 when it is
     * missing or the lookup throws.
     */
    public int deleteUserDicText(@NonNull String fileName) {
        int rv = -5003;
        try {
            File file = context.getFileStreamPath(fileName);
            if (file.exists()) {
                file.delete();
                rv = 0;
            }
        } catch (Exception e) {
        }
        return rv;
    }
}
