/*
 * Small independent static helpers: encoding a drawable resource as a PNG data URI, reading a
 * stream fully into a string, joining words with single spaces, and a null-tolerant list emptiness
 * check.
 */
package jp.co.weltalin.yconnect.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class StringUtil {

    /**
     * Bitmap を String に変換する.
     *
     * @param context アプリケーションのコンテキスト
     * @param drawableId 画像の ID
     * @return String に変換された画像
     */
    public static String convertBitmap2String(@NonNull final Context context, @DrawableRes final int drawableId) {
        final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect. NO_WRAP keeps the Base64 on one
        // line, so the data URI contains no line breaks.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * InputStream を String に変換する.
     *
     * @param fileInputStream String に変換する InputStream
     * @return 変換された String.  エラーの場合は空文字を返す.
     */
    public static String convertInputStream2String(@NonNull final InputStream fileInputStream) {

        String data = "";
        try {
            final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            final byte[] bytes = new byte[4096];
            int length;
            while ((length = fileInputStream.read(bytes)) != -1) {
                buffer.write(bytes, 0, length);
            }
            // toString decodes the bytes with the platform default charset. The stream is read to
            // its end, but closing it is left to the caller.
            data = buffer.toString();
        } catch (IOException e) {
            // 何もしない
        }

        // data is assigned only after the loop finishes, so an IOException yields "" rather than
        // the bytes read so far.
        return data;

    }

    /**
     * Joins the elements with single spaces. For example, {"openid","profile"} gives "openid
     * profile", and an empty array gives "".
     */
    public static String implode(@NonNull final String[] strArray) {
        final StringBuilder builder = new StringBuilder();
        // delim starts empty so there is no leading space; from the second element on, a space is
        // prepended.
        String delim = "";
        for (final String str:strArray) {
            builder.append(delim).append(str);
            delim = " ";
        }
        return builder.toString();
    }

    public static boolean isEmptyList(final List list) {
        // A null list counts as empty.
        return (list == null) || list.isEmpty();
    }

}
