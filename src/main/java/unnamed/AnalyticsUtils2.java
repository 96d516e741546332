/*
 * Groups unrelated static helpers: level-gated logging, angle folding, copying a hint from an
 * ancestor view into an editor's EditorInfo, RxJava shortcuts that resolve a Callable source
 * synchronously, and a lazy one-time build of a cached keyset handle. The three logging methods
 * share the mutable logLevel threshold, and raising it lets more output through.
 * initializeKeysetHandle stores its result in the static keysetHandle, so later calls return true
 * at once. It takes the keyset text from a configuration lookup, or else from a method found by
 * reflection, then checks each listed entry and registers it before the handle is built.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;

import com.google.android.gms.internal.cast.zzqp;
import com.google.android.gms.internal.cloudmessaging.zzb;
import com.google.android.gms.internal.pal.zzbj;
import com.google.android.gms.internal.pal.zzdt;
import com.google.android.gms.internal.pal.zzfq;
import com.google.android.gms.internal.pal.zzgf;
import com.google.android.gms.internal.pal.zzhq;
import com.google.android.gms.internal.pal.zzjo;
import com.google.android.gms.internal.pal.zzjs;
import com.google.android.gms.internal.pal.zzkd;
import com.google.android.gms.internal.pal.zzki;
import com.google.android.gms.internal.pal.zzkv;
import com.google.android.gms.internal.pal.zzmz;
import com.google.android.gms.internal.pal.zznc;
import com.google.android.gms.internal.pal.zzst;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.MaybeSource;
import io.reactivex.Observer;
import io.reactivex.SingleSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.maybe.MaybeToObservable;
import io.reactivex.internal.operators.single.SingleToObservable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.concurrent.Callable;

public class AnalyticsUtils2 implements zzqp, zzb, zzhq {
   /**
    * Threshold compared against fixed levels: errors log when it is at least 1, warnings at 2 and
    * stack traces at 4, so the default of 1 lets only errors through and 0 silences all three.
    */
   public static int logLevel = 1;

   public static void logError(String message) {
      if (1 <= logLevel) {
         Log.e("YahooAnalytics", message);
      }
   }

   /**
    * Prints through printStackTrace only at level 4 or higher, so at the default level throwables
    * are dropped.
    */
   public static void logThrowable(Throwable t) {
      if (4 <= logLevel) {
         t.printStackTrace();
      }
   }

   public static void logWarning(String message) {
      if (2 <= logLevel) {
         Log.w("YahooAnalytics", message);
      }
   }

   /**
    * Folds an angle by 360: -30 gives -30 % 360 + 360 = 330, 725 gives 5, and 360 gives 0, while
    * values in [0, 360) return unchanged. Java's % keeps the dividend's sign, which is why
    * negative results get 360 added.
    */
   public static float normalizeDegrees(float x) {
      return x < 0.0f
              ? x % 360.0f + 360.0f
              : (x >= 360.0f ? x % 360.0f : x);
   }

   /**
    * Fills outAttrs.hintText from the nearest ancestor that implements WithHint and returns the
    * connection unchanged in every case. Nothing is done when the connection is null or a hint is
    * already set, so an explicit hint is never overwritten.
    */
   public static InputConnection applyParentHint(InputConnection connection, EditorInfo outAttrs,
                                                 View rootView) {
      if (connection != null && outAttrs.hintText == null) {
         // The walk stops at the first parent that is not a View, such as the view hierarchy's
         // root.
         for (ViewParent parent = rootView.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof WithHint) {
               outAttrs.hintText = ((WithHint) parent).getHint();
               return connection;
            }
         }

         return connection;
      }

      return connection;
   }

   /**
    * Fast path for a source that is a Callable: it calls the source now and subscribes the
    * observer to the mapped CompletableSource. It returns false only when the source is not a
    * Callable, telling the caller to take the normal subscribe path, and true means the observer
    * has already been handled.
    */
   public static boolean tryCallableCompletable(Object source, Function mapper,
                                                CompletableObserver observer) {
      if (source instanceof Callable) {
         CompletableSource cs;
         try {
            Object obj = ((Callable) source).call();
            // A null result from call() means there is no value, so the observer completes without
            // the mapper being invoked.
            if (obj != null) {
               cs = (CompletableSource) ObjectHelper.requireNonNull(mapper.apply(obj),
                       "The mapper returned a null CompletableSource");
            } else {
               cs = null;
            }
         } catch (Throwable throwable) {
            // Fatal errors are rethrown. Any other failure, including a mapper that returns null,
            // is delivered as onError after an empty disposable has been passed to onSubscribe.
            Exceptions.throwIfFatal(throwable);
            EmptyDisposable.error(throwable, observer);
            return true;
         }

         if (cs == null) {
            EmptyDisposable.complete(observer);
         } else {
            cs.subscribe(observer);
         }

         return true;
      }

      return false;
   }

   /**
    * Same pattern as tryCallableCompletable, except that the mapped MaybeSource is bridged to a
    * plain Observer through MaybeToObservable.create. A null callable result still completes the
    * observer empty.
    */
   public static boolean tryCallableMaybe(Object source, Function mapper, Observer observer) {
      if (source instanceof Callable) {
         MaybeSource ms;
         try {
            Object obj = ((Callable) source).call();
            if (obj != null) {
               ms = (MaybeSource) ObjectHelper.requireNonNull(mapper.apply(obj),
                       "The mapper returned a null MaybeSource");
            } else {
               ms = null;
            }
         } catch (Throwable throwable) {
            Exceptions.throwIfFatal(throwable);
            EmptyDisposable.error(throwable, observer);
            return true;
         }

         if (ms == null) {
            EmptyDisposable.complete(observer);
         } else {
            ms.subscribe(MaybeToObservable.create(observer));
         }

         return true;
      }

      return false;
   }

   /**
    * Single variant of the same fast path: the mapped SingleSource reaches the Observer through
    * SingleToObservable.create.
    */
   public static boolean tryCallableSingle(Object source, Function mapper, Observer observer) {
      if (source instanceof Callable) {
         SingleSource ss;
         try {
            Object obj = ((Callable) source).call();
            if (obj != null) {
               ss = (SingleSource) ObjectHelper.requireNonNull(mapper.apply(obj),
                       "The mapper returned a null SingleSource");
            } else {
               ss = null;
            }
         } catch (Throwable throwable) {
            Exceptions.throwIfFatal(throwable);
            EmptyDisposable.error(throwable, observer);
            return true;
         }

         if (ss == null) {
            EmptyDisposable.complete(observer);
         } else {
            ss.subscribe(SingleToObservable.create(observer));
         }

         return true;
      }

      return false;
   }

   /**
    * Cached once it is built; it also serves as the success marker checked at the start of
    * initializeKeysetHandle.
    */
   public static zzjs keysetHandle;
   /**
    * Returns true when a handle already exists or is built now. It returns false when no keyset
    * text is found, the text fails to decode, or a check throws GeneralSecurityException. Failures
    * from reflective invocation propagate to the caller.
    */
   public static boolean initializeKeysetHandle(zzdt reflectionHelper)
           throws IllegalAccessException, InvocationTargetException {
      String keysetBase64;
      if (keysetHandle != null) {
         return true;
      }
      // The configuration value is the primary source, and an empty string is treated like null so
      // that the reflective fallback runs.
      keysetBase64 = (String) zzfq.zzc().zzb(zzgf.zzbZ);
      if (keysetBase64 == null || keysetBase64.length() == 0) {
         keysetBase64 = null;
         // Fallback: a static method is resolved through the helper and invoked with no arguments.
         // If the helper or the method is missing, the result stays null and false is returned.
         if (reflectionHelper != null) {
            Method keysetGetter = reflectionHelper.zzj("PDJGtr7hH5z8kziZtOwKBHfUklGaxsnuMOcaf4/XJNQXH5uqgOnO+ZxxlrN1G5R2",
                    "8jFByxLLStK1ZA6Q/SQPKITUmXlRJfaQf0bJ+6rt27M=");
            if (keysetGetter != null) {
               keysetBase64 = (String) keysetGetter.invoke(null, new Object[0]);
            }
         }
         if (keysetBase64 == null) {
            return false;
         }
      }
      byte[] decodedKeyset;
      try {
         // Decoding errors arrive as IllegalArgumentException and are turned into a false result
         // rather than thrown.
         decodedKeyset = zzbj.zzb(keysetBase64, true);
      } catch (IllegalArgumentException ignored) {
         return false;
      }
      try {
         zzkd keyset = zzki.zza(decodedKeyset);
         // Each entry must carry a type URL, a primitive name and a catalogue name. Any blank
         // field aborts the whole initialization through the GeneralSecurityException caught
         // below.
         for (zzst entry : (List<zzst>) zzmz.zza.zzd()) {
            if (entry.zzf().isEmpty()) {
               throw new GeneralSecurityException("Missing type_url.");
            }
            if (entry.zze().isEmpty()) {
               throw new GeneralSecurityException("Missing primitive_name.");
            }
            if (entry.zzd().isEmpty()) {
               throw new GeneralSecurityException("Missing catalogue_name.");
            }
            // Built-in catalogues need no explicit registration
            if (!entry.zzd().equals("TinkAead") && !entry.zzd().equals("TinkMac")
                    && !entry.zzd().equals("TinkHybridDecrypt") && !entry.zzd().equals("TinkHybridEncrypt")
                    && !entry.zzd().equals("TinkPublicKeySign") && !entry.zzd().equals("TinkPublicKeyVerify")
                    && !entry.zzd().equals("TinkStreamingAead") && !entry.zzd().equals("TinkDeterministicAead")) {
               // Only catalogue names outside the fixed list above are looked up and registered
               // through zzkv.
               zzjo catalogue = zzkv.zza(entry.zzd());
               zzkv.zzn(catalogue.zza());
               entry.zzf();
               entry.zze();
               entry.zza();
               zzkv.zzl(catalogue.zzb(), entry.zzg());
            }
         }
         // A null handle counts as failure and leaves keysetHandle null, so the next call tries
         // again.
         keysetHandle = zznc.zza(keyset);
         if (keysetHandle != null) {
            return true;
         }
      } catch (GeneralSecurityException ignored) {
      }
      return false;
   }
}
