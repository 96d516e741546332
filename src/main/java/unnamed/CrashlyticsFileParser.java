/*
 * Bundles unrelated callbacks behind one shared INSTANCE. One is a JSON reader that builds a
 * report file entry, and another is a Function that runs an update or delete statement and returns
 * its affected-row count. There are also static helpers, including one that names the step codes 1
 * to 3.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonReader;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.encoders.DataEncoder;

import java.io.IOException;

public final class CrashlyticsFileParser implements Function, CrashlyticsReportJsonTransform.a_2 {
   public static final CrashlyticsFileParser INSTANCE = new CrashlyticsFileParser();

   /**
    * Unknown keys are skipped, so extra fields do not break parsing. The contents arrive as Base64
    * text with no line wrapping and are decoded to bytes.
    */
   @Override
   public Object a(JsonReader in) throws IOException {
      DataEncoder jsonEncoder = CrashlyticsReportJsonTransform.a;
      CrashlyticsReport.FilesPayload.File.Builder builder = CrashlyticsReport.FilesPayload.File.builder();
      in.beginObject();
      while (in.hasNext()) {
         String name = in.nextName();
         switch (name) {
            case "filename":
               builder.setFilename(in.nextString());
               break;
            case "contents":
               builder.setContents(Base64.decode(in.nextString(), Base64.NO_WRAP));
               break;
            default:
               in.skipValue();
               break;
         }
      }
      in.endObject();
      return builder.build();
   }

   public static int[] createTypeCodes() {
      return IntEnums.values(3);
   }

   /**
    * Any code other than 1, 2 or 3, including 0, yields the string "null" rather than a null
    * reference.
    */
   public static String toStepName(int i) {
      if (i == 1) {
         return "INITIALIZE";
      }
      if (i == 2) {
         return "SWITCH_TO_SOURCE_SERVICE";
      }
      if (i == 3) {
         return "DECODE_DATA";
      }
      return "null";
   }

   @Override
   public Object apply(Object obj) {
      return ((SupportSQLiteStatement) obj).executeUpdateDelete();
   }
}
