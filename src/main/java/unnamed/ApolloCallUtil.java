/*
 * Static helpers that forward to an Apollo query call's own clone, cache-header and builder
 * methods, and return the results as the general ApolloCall or ApolloCall.Builder type.
 */
package unnamed;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloQueryCall;
import com.apollographql.apollo.cache.CacheHeaders;

import org.jetbrains.annotations.NotNull;

public final class ApolloCallUtil<T> {
   @Deprecated
   @NotNull
   public static ApolloCall cloneQuery(ApolloQueryCall call) {
      return call.clone();
   }

   @Deprecated
   @NotNull
   public static ApolloCall withCacheHeaders(ApolloQueryCall call, @NotNull CacheHeaders cacheHeaders) {
      return call.cacheHeaders(cacheHeaders);
   }

   @NotNull
   public static ApolloCall.Builder toBuilder(ApolloQueryCall call) {
      return call.toBuilder();
   }
}
