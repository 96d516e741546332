/*
 * Reads JSON settings files into a JSONObject and writes them back. It also hosts helpers
 * unrelated to settings behind several interfaces. readJsonFile and writeJsonFile are static
 * synchronized, so they serialize on the class lock and never overlap. Failures are logged through
 * AnalyticsUtils2 and are not thrown: reads then return null, and writes simply end. The other
 * helpers cover byte escaping, a factory for an empty ArrayDeque, and builders of fixed thread
 * pools whose idle threads time out.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.zas;
import com.google.android.gms.internal.base.zam;
import com.google.android.gms.internal.cast.zzqp;
import com.google.android.gms.internal.common.zze;
import com.google.android.gms.internal.pal.zzyz;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 設定ファイル(JSON形式)をストレージから読み込むためのクラス。
 * 設定ファイルは以下の2種類の何れかである。
 *  - プライベート領域のファイル
 *  - アプリのアセットファイル
 * このクラスでの設定ファイルの書き込みは、プライベート領域へのみ行う。
 */
public class JsonConfigStore implements ObjectConstructor, zas, zam, zzqp, zze {

    public JsonConfigStore() {}

    /**
     * The ConstructorConstructor is ignored; both constructors leave the instance without state.
     */
    public JsonConfigStore(ConstructorConstructor constructor) {}

    /**
     * 設定ファイルを読み込んでJSONObjectを生成する。
     * 対象ファイルはプライベート領域、アセットの何れかを選択できる。
     *
     * @param context       コンテキスト
     * @param jsonFileName  設定ファイル名
     * @param dirType       ストレージの領域（private or assets）
     * @return              成功時 JSONObject インスタンス、失敗時 null
     */
    @Nullable
    public static synchronized JSONObject readJsonFile(@NonNull Context context,
                                                       @NonNull String jsonFileName,
                                                       @NonNull String dirType) {
        // Only these two literal values are accepted. Any other dirType returns null before a
        // stream is opened.
        final String
                DIR_TYPE_ASSETS = "assets",   // アセット領域
                DIR_TYPE_PRIVATE = "private"; // プライベート領域

        JSONObject jsonObject = null;
        // readLine drops line terminators and they are not re-added, so the whole file is parsed
        // as one line of text.
        StringBuilder sb = new StringBuilder();

        // These are declared outside the try so the finally block can close whichever were opened;
        // null means the stream was never opened.
        InputStream inputStream = null;
        FileInputStream fileInputStream = null;
        BufferedReader bufferedReader = null;

        // 設定ファイル読み込み
        boolean readFailed = false;
        try {
            // JSONファイル読み込みに使用するバッファを生成
            String line;
            // A switch on a String throws NullPointerException for a null dirType, and neither
            // catch below handles it.
            switch (dirType) {
                case DIR_TYPE_PRIVATE:
                    // プライベート領域のJSONファイルを取得
                    fileInputStream = context.openFileInput(jsonFileName);
                    // Looking up a charset by name can throw UnsupportedEncodingException, which
                    // is an IOException and so reaches the second catch.
                    bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream, "UTF-8"));
                    break;
                case DIR_TYPE_ASSETS:
                    // アセットのJSONファイルを取得
                    inputStream = context.getAssets().open(jsonFileName);
                    bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                    break;
                // This return still passes through finally, which finds all three streams null.
                default:
                    // 対象ファイルがどの領域にも指定されなかった場合
                    return null;
            }

            // JSONファイルを全行読み込む
            while (true) {
                // Reads until end of stream, at which point readLine returns null.
                line = bufferedReader.readLine();
                if (line == null) break;
                sb.append(line);
            }

        } catch (FileNotFoundException e) {
            // 設定ファイルが見つからない場合
            readFailed = true;
            AnalyticsUtils2.logWarning("設定ファイルが見つかりませんでした。");
            AnalyticsUtils2.logThrowable(e);
        } catch (IOException e) {
            // 読み取り中に失敗した場合
            readFailed = true;
            AnalyticsUtils2.logWarning("設定ファイルの読み込みに失敗しました。");
            AnalyticsUtils2.logThrowable(e);
        } finally {
            // 確実にクローズ処理を行う
            try {
                // Closing the reader also closes the stream it wraps, so the direct stream close
                // that follows acts on a stream that is already closed.
                if (bufferedReader != null) bufferedReader.close();
                if (inputStream != null) inputStream.close();
                if (fileInputStream != null) fileInputStream.close();
            } catch (IOException e) {
                AnalyticsUtils2.logWarning("BufferReaderが正しく終了できませんでした。");
                AnalyticsUtils2.logThrowable(e);
            }
        }

        // Parsing is attempted only after a clean read. An empty file yields empty text, which
        // JSONObject rejects, so the result stays null.
        if (!readFailed) {
            // JSON形式の文字列からJSONObjectを生成
            try {
                jsonObject = new JSONObject(sb.toString());
            } catch (JSONException e) {
                AnalyticsUtils2.logWarning("設定ファイルが正しいJSON形式ではありません。");
                AnalyticsUtils2.logThrowable(e);
            }
        }
        // Null means an unknown dirType, a missing or unreadable file, or text that is not valid
        // JSON.
        return jsonObject;
    }

    /**
     * 指定したファイル名のJSONファイルを出力する。出力先はプライベート領域に設定する。
     *
     * @param context       コンテキスト
     * @param jsonFileName  設定ファイル名
     * @param jsonObject    保存するJSONObject
     */
    public static synchronized void writeJsonFile(@NonNull Context context,
                                                  @NonNull String jsonFileName,
                                                  JSONObject jsonObject) {

        // JSONObjectの中身が存在しない場合
        if (jsonObject.length() == 0) {
            // 警告を表示して処理終了
            AnalyticsUtils2.logWarning("書き込むJSONObjectが不適切です。");
            // Returning before openFileOutput leaves any existing file as it was instead of
            // truncating it.
            return;
        }

        FileOutputStream fileOutputStream = null;
        PrintWriter pw = null;

        // openFileOutput in MODE_PRIVATE truncates an existing file of that name before the new
        // text is written.
        try {
            // JSONObjectからJSONファイルを生成
            fileOutputStream = context.openFileOutput(jsonFileName, Context.MODE_PRIVATE);
            pw = new PrintWriter(new OutputStreamWriter(fileOutputStream, "UTF-8"));
            pw.append(jsonObject.toString());
            // PrintWriter swallows IOExceptions, so checkError is the only way a write error shows
            // here; it flushes first, then reports. The error is only logged.
            if (pw.checkError()) {
                AnalyticsUtils2.logWarning("設定ファイルの書き込みに失敗しました。");
            }

        } catch (FileNotFoundException e) {
            // 設定ファイルがみつからなかった場合
            AnalyticsUtils2.logWarning("設定ファイルが見つかりませんでした。");
            AnalyticsUtils2.logThrowable(e);
        } catch (IOException e) {
            // 書き込みに失敗した場合
            AnalyticsUtils2.logWarning("設定ファイルの書き込みに失敗しました。");
            AnalyticsUtils2.logThrowable(e);
        } finally {
            // 確実にクローズ処理を行う
            try {
                // Closing pw flushes and closes the whole writer chain, including
                // fileOutputStream.
                if (pw != null) pw.close();
                if (fileOutputStream != null) fileOutputStream.close();

            } catch (IOException e) {
                AnalyticsUtils2.logWarning("FileOutputStreamが正しく終了できませんでした。");
                AnalyticsUtils2.logThrowable(e);
            } catch (SecurityException e) {
                AnalyticsUtils2.logWarning("PrintWriterが正しく終了できませんでした。");
                AnalyticsUtils2.logThrowable(e);
            }
        }
    }

    /**
     * Turns zzd() bytes, read one by one via zza(i), into escaped text. Named control bytes become
     * backslash escapes, backslash and both quote marks are escaped, printable ASCII is copied,
     * and every other byte becomes a backslash plus three octal digits.
     */
    public static String escapeBytes(final zzyz input) {
        // The capacity is only a starting size; each escape adds characters beyond it.
        final StringBuilder result = new StringBuilder(input.zzd());
        for (int i = 0; i < input.zzd(); i++) {
            final byte b = input.zza(i);
            switch (b) {
                // Java does not recognize \a or \v, apparently.
                case 0x07: result.append("\\a" ); break;
                case '\b': result.append("\\b" ); break;
                case '\f': result.append("\\f" ); break;
                case '\n': result.append("\\n" ); break;
                case '\r': result.append("\\r" ); break;
                case '\t': result.append("\\t" ); break;
                case 0x0b: result.append("\\v" ); break;
                case '\\': result.append("\\\\"); break;
                case '\'': result.append("\\\'"); break;
                case '\"': result.append("\\\""); break;
                default:
                    // Java bytes are signed, so 0x80 to 0xff arrive negative, fail this range
                    // check and take the octal path.
                    if (b >= 0x20 && b <= 0x7e) {
                        result.append((char) b);
                    } else {
                        result.append('\\');
                        // The int conversion sign-extends, but the masks keep only the low eight
                        // bits; e.g. 0xE9 (-23) yields digits 3, 5, 1, giving \351, and 0x01 gives
                        // \001.
                        result.append((char) ('0' + ((b >>> 6) & 3)));
                        result.append((char) ('0' + ((b >>> 3) & 7)));
                        result.append((char) ('0' + (b & 7)));
                    }
                    break;
            }
        }
        return result.toString();
    }

    /**
     * Supplies a new empty ArrayDeque on each call.
     */
    @Override
    public Object construct() {
        return new ArrayDeque<>();
    }

    /**
     * The priority is dropped: this returns a single-thread pool that uses the given factory.
     */
    @Override
    public ExecutorService zaa(ThreadFactory factory, int priority) {
        return zac(1, factory, 1);
    }

    /**
     * Both arguments are ignored, and each call returns a four-thread pool on the default thread
     * factory.
     */
    @Override
    public ExecutorService zab(int poolSize, int priority) {
        return zac(4, Executors.defaultThreadFactory(), 2);
    }

    /**
     * Core and maximum are both poolSize over an unbounded queue, so the queue never fills and the
     * pool never grows past poolSize. Core threads may end after 60 idle seconds, so an unused
     * pool holds none. The unconfigurable wrapper stops callers from recasting and resizing the
     * pool. A poolSize below 1 makes ThreadPoolExecutor throw IllegalArgumentException.
     */
    @Override
    public ExecutorService zac(int poolSize, ThreadFactory factory, int priority) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(poolSize, poolSize, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), factory);
        executor.allowCoreThreadTimeOut(true);
        return Executors.unconfigurableExecutorService(executor);
    }
}
