/*
 * Estimates network speed by timing one HTTPS download of a small sample image and mapping the
 * elapsed milliseconds to a speed tier. getBandWidth builds a randomized URL with buildSampleUrl
 * and times the connect plus the full read. It releases the stream and connection through
 * closeConnection on every path and passes the time to selectBandWidth. A result of -1 means no
 * measurement was made.
 */
package jp.co.weltalin.android.ads.sharedlib.util;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;


/**
 * 通信速度計測のクラス。
 */
public final class Bandwidth {
    /**
     * Checks ascending upper bounds in order, so the first bound that diff does not exceed wins.
     * For example, 150 ms passes 120 but not 175 and yields 2048, while anything over 3800 ms
     * yields 0.
     */
    public static int selectBandWidth(long diff) {
        if (diff <= 85) {
            return 8192;
        }
        if (diff <= 100) {
            return 4096;
        }
        if (diff <= 120) {
            return 3072;
        }
        if (diff <= 175) {
            return 2048;
        }
        if (diff <= 220) {
            return 1024;
        }
        if (diff <= 230) {
            return 1000;
        }
        if (diff <= 250) {
            return 900;
        }
        if (diff <= 280) {
            return 800;
        }
        if (diff <= 325) {
            return 700;
        }
        if (diff <= 350) {
            return 600;
        }
        if (diff <= 450) {
            return 512;
        }
        if (diff <= 480) {
            return 500;
        }
        if (diff <= 525) {
            return 400;
        }
        if (diff <= 830) {
            return 256;
        }
        if (diff <= 1700) {
            return 128;
        }
        return diff <= 3800 ? 56 : 0;
    }

    /**
     * Appends eight random decimal digits as the r query value, such as r=04918273. The digits are
     * appended as characters, so leading zeros are kept and the value always has eight digits.
     */
    public static String buildSampleUrl() {
        Random rnd = new SecureRandom();
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            id.append(rnd.nextInt(10));
        }
        return new StringBuilder("https://cdn.adsdk.example/bdv/javascript/sample.gif?r=")
                .append(id.toString())
                .toString();
    }

    /**
     * Either argument may be null. The stream is closed before the connection is disconnected, and
     * a close failure is only printed, so disconnect still runs.
     */
    public static void closeConnection(HttpsURLConnection connection, InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * 端末の通信速度を計測します。
     *
     * @return 通信速度 (0~8192) -1は通信速度を計測できなかった場合の値。
     */
    public static int getBandWidth() {
        InputStream inputStream = null;
        byte[] readBuffer = new byte[1024];
        // The clock starts before the connection is opened, so the measured time covers
        // connecting, the response and reading the whole body.
        long startTime = System.currentTimeMillis();
        HttpsURLConnection connection = null;
        try {
            long endTime;
            long elapsedTime;
            connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(new URL(buildSampleUrl()).openConnection());
            connection.setConnectTimeout(700);
            connection.setReadTimeout(700);
            inputStream = connection.getInputStream();
            // Any status other than 200 counts as no measurement.
            if (connection.getResponseCode() != 200) {
                closeConnection(connection, inputStream);
                return -1;
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            while (true) {
                int length = inputStream.read(readBuffer, 0, readBuffer.length);
                if (length == -1) {
                    break;
                }
                byteArrayOutputStream.write(readBuffer, 0, length);
            }
            endTime = System.currentTimeMillis();
            elapsedTime = endTime - startTime;
            closeConnection(connection, inputStream);
            // An empty body also yields -1, so a time with no data read is never turned into a
            // tier.
            return byteArrayOutputStream.size() <= 0 ? -1 : selectBandWidth(elapsedTime);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            closeConnection(connection, inputStream);
            return -1;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            closeConnection(connection, inputStream);
            return -1;
        } catch (IOException e) {
            e.printStackTrace();
            closeConnection(connection, inputStream);
            return -1;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            closeConnection(connection, inputStream);
            return -1;
        } catch (Throwable t) {
            closeConnection(connection, inputStream);
            throw t;
        }
    }
}
