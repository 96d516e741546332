/*
 * Groups three unrelated single-method callbacks in one class: a task continuation that always
 * yields 403, a JSON parser that delegates to the crash report transform, and a function that
 * reports whether a SQLite database is inside a transaction. Two shared instances are provided.
 */
package unnamed;

import android.util.JsonReader;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;

import java.io.IOException;

public final class CallbackAdapter2 implements Function, CrashlyticsReportJsonTransform.ObjectParser, Continuation {

  public static final CallbackAdapter2    transformInstance = new CallbackAdapter2();
  public static final CallbackAdapter2 applyInstance = new CallbackAdapter2();

  @Override
  public Object then(Task task) {
    // Ignores the task and its result, returning the boxed Integer 403 whether the task succeeded
    // or failed.
    return 403;
  }

  /**
   * Appends to the caller's builder, so the builder keeps the change, and returns all of its
   * accumulated text, not only the two new parts.
   */
  public static String appendAndToString(StringBuilder builder, String key, char value) {
    builder.append(key);
    builder.append(value);
    return builder.toString();
  }

  @Override
  public Object parse(JsonReader jsonReader) throws IOException {
    return CrashlyticsReportJsonTransform.a(jsonReader);
  }

  @Override
  public Object apply(Object o) {
    // The argument must be a SupportSQLiteDatabase, otherwise the cast throws ClassCastException.
    return Boolean.valueOf(((SupportSQLiteDatabase) o).inTransaction());
  }
}
