/*
 * Supplies one named Crashlytics report file, either as a payload file or as a raw stream. Either
 * may be null, but the name may not.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.InputStream;

public interface ReportFileSource {

  @Nullable
  CrashlyticsReport.FilesPayload.File getFile();

  @Nullable
  InputStream getStream();

  @NonNull
  String getFileName();
}
