/*
 * Wraps a platform LocaleList (API 24 and up) behind the LocaleListAccessor interface and
 * delegates every query to it. Equality and hashing come from the wrapped list, so two wrappers
 * around equal lists are equal and hash alike.
 */
package unnamed;

import android.os.LocaleList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Locale;

@RequiresApi(24)
public final class LocaleListWrapper implements LocaleListAccessor {

   @NonNull
   public final LocaleList localeList;

   public LocaleListWrapper(@NonNull LocaleList localeList) {
      this.localeList = localeList;
   }

   @Override
   public int indexOf(Locale locale) {
      return this.localeList.indexOf(locale);
   }

   @Override
   public String toLanguageTags() {
      return this.localeList.toLanguageTags();
   }

   @Override
   public Object getLocaleList() {
      return this.localeList;
   }

   /**
    * Compares against any LocaleListAccessor by its getLocaleList() result, so an accessor of
    * another class holding an equal LocaleList also counts as equal.
    */
   @Override
   public boolean equals(Object obj) {
      if (!(obj instanceof LocaleListAccessor)) {
         return false;
      }
      return this.localeList.equals(((LocaleListAccessor) obj).getLocaleList());
   }

   @Override
   public Locale get(int i) {
      return this.localeList.get(i);
   }

   @Override
   public int hashCode() {
      return this.localeList.hashCode();
   }

   @Override
   public boolean isEmpty() {
      return this.localeList.isEmpty();
   }

   @Override
   public int size() {
      return this.localeList.size();
   }

   @Override
   public String toString() {
      return this.localeList.toString();
   }

   /**
    * Returns the platform's best match from supportedLocales, which may be null as annotated.
    */
   @Nullable
   @Override
   public Locale getFirstMatch(@NonNull String[] supportedLocales) {
      return localeList.getFirstMatch(supportedLocales);
   }
}
