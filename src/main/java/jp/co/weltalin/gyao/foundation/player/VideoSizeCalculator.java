/*
 * Fits a video frame inside a view's size while keeping the video's aspect ratio.
 */
package jp.co.weltalin.gyao.foundation.player;

import android.view.View;

public class VideoSizeCalculator {

  public static Size calculate(int videoWidth, int videoHeight, int viewWidth, int viewHeight) {
    // viewWidth and viewHeight are read as MeasureSpecs: in UNSPECIFIED mode the video's own size
    // is kept, otherwise the spec's size is taken.
    int width = View.getDefaultSize(videoWidth, viewWidth);
    int height = View.getDefaultSize(videoHeight, viewHeight);
    if (videoWidth > 0 && videoHeight > 0) {
      // Cross-multiplying compares aspect ratios without division; e.g. a 1920x1080 video in
      // 1000x1000 gives 1920*1000 > 1000*1080, so height becomes 1000*1080/1920 = 562. Equal
      // ratios, or a zero video side, leave the size unchanged.
      if (videoWidth * height > width * videoHeight) {
        height = width * videoHeight / videoWidth;
      } else if (videoWidth * height < width * videoHeight) {
        width = height * videoWidth / videoHeight;
      }
    }
    return new Size(width, height);
  }

  public static class Size {
    private int width;
    private int height;

    public int getWidth() {
      return width;
    }

    public int getHeight() {
      return height;
    }

    public Size(int width, int height) {
      this.width = width;
      this.height = height;
    }
  }
}
