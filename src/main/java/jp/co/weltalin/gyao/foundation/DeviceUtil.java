package jp.co.weltalin.gyao.foundation;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Facts about the device the players need: the screen size in pixels and whether two videos can
 * be decoded at once, which playing an ad over a paused main video requires.
 */
public final class DeviceUtil {

    private static final String VIDEO_MIME_TYPE = "video/avc";

    private DeviceUtil() {
    }

    /** Width and height of the screen in pixels. */
    public static final class Size {
        private final int width;
        private final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /** The size of the whole display, system bars included, in its current orientation. */
    public static Size getDeviceSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * True when the decoders for H.264 video allow two instances at once, either one decoder that
     * takes two or two decoders.
     */
    public static boolean hasMultiDecoders() {
        int instances = 0;
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(VIDEO_MIME_TYPE)) {
                    instances += info.getCapabilitiesForType(type).getMaxSupportedInstances();
                }
            }
        }
        return instances >= 2;
    }
}
