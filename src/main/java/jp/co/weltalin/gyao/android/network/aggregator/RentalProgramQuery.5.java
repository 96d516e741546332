package jp.co.weltalin.gyao.android.network.aggregator;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.weltalin.gyao.android.network.aggregator.type.CustomType;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmDevice;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Query for a rental program, keyed by id and device. Data serves as both the raw and the wrapped
 * result type.
 */
public final class RentalProgramQuery implements Query<RentalProgramQuery.Data, RentalProgramQuery.Data, RentalProgramQuery.Variables> {

  public final RentalProgramQuery.Variables variables;

  public static final class Variables extends Operation.Variables {
    /**
     * Mirrors both arguments into valueMap under the same names the marshaller writes, so keys and
     * marshaller must stay in step. Nulls are not rejected here; a null device only fails when
     * marshal calls rawValue().
     */
    public Variables(@NotNull String id, @NotNull VmDevice device) {
      this.id = id;
      this.device = device;
      this.valueMap.put("id", id);
      this.valueMap.put("device", device);
    }

    @NotNull public String id() {
      return id;
    }

    @NotNull public VmDevice device() {
      return device;
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override public void marshal(InputFieldWriter writer) {
          // id goes out as the ID custom scalar, and device as its raw enum string.
          writer.writeCustom("id", CustomType.ID, id);
          writer.writeString("device", device.rawValue());
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, which still reflects later changes to the backing map.
      return Collections.unmodifiableMap(valueMap);
    }

    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @NotNull public final String id;

    @NotNull public final VmDevice device;

  }

  /**
   * Cast entry as read from the response. Instances are immutable and cache their string and hash.
   */
  public static class TitleCast {
    /**
     * Field order is positional. The marshaller and Mapper address entries by index, so reordering
     * or inserting here shifts what each one reads and writes. The fourth argument marks a field
     * optional: __typename is required, and the two names may be null.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("titleCastName", "titleCastName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("titleActorName", "titleActorName", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String __typename;

    @Nullable
    public final String titleCastName;

    @Nullable
    public final String titleActorName;

    public TitleCast(@NotNull String __typename, @Nullable String titleCastName,
        @Nullable String titleActorName) {
      // Only __typename is checked. A null from the response fails here with this message, while
      // the two names may stay null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.titleCastName = titleCastName;
      this.titleActorName = titleActorName;
    }

    @NotNull public String __typename() {
      return this.__typename;
    }

    @Nullable public String titleCastName() {
      return this.titleCastName;
    }

    @Nullable public String titleActorName() {
      return this.titleActorName;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeString(FIELDS[1], titleCastName);
          writer.writeString(FIELDS[2], titleActorName);
        }
      };
    }

    @Override
    public String toString() {
      // Caching is sound because every field is final. Two threads may both build the string, with
      // equal results.
      if ($toString == null) {
        $toString = "TitleCast{"
          + "__typename=" + __typename + ", "
          + "titleCastName=" + titleCastName + ", "
          + "titleActorName=" + titleActorName
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TitleCast) {
        TitleCast that = (TitleCast) o;
        // __typename is part of equality, so entries with the same names but a different type name
        // are unequal. Nullable fields are compared null-safely.
        return this.__typename.equals(that.__typename)
         && ((this.titleCastName == null) ? (that.titleCastName == null) : this.titleCastName.equals(that.titleCastName))
         && ((this.titleActorName == null) ? (that.titleActorName == null) : this.titleActorName.equals(that.titleActorName));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Every class here uses this scheme. Start at 1, then for each field multiply by 1000003
        // and XOR in its hash, with null as 0. Int overflow wraps silently. For example, a single
        // field whose hash is 5 gives (1 × 1000003) ^ 5 = 1000006.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (titleCastName == null) ? 0 : titleCastName.hashCode();
        h *= 1000003;
        h ^= (titleActorName == null) ? 0 : titleActorName.hashCode();
        // Stores the hash before raising the flag. Both fields are volatile, so a thread that sees
        // the flag set also sees the hash. Swapping these two writes could let another thread
        // return 0. Racing threads may both compute the hash, but they get the same value.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Reads fields in FIELDS order and builds a TitleCast; the constructor enforces the not-null
     * rules.
     */
    public static final class Mapper implements ResponseFieldMapper<TitleCast> {
      @Override
      public TitleCast map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String titleCastName = reader.readString(FIELDS[1]);
        final String titleActorName = reader.readString(FIELDS[2]);
        return new TitleCast(__typename, titleCastName, titleActorName);
      }
    }
  }

  /**
   * Price entry carrying only its required subscription pack ID.
   */
  public static class SubscriptionPackPrice {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("subscriptionPackId", "subscriptionPackId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String __typename;

    @NotNull
    public final String subscriptionPackId;

    public SubscriptionPackPrice(@NotNull String __typename, @NotNull String subscriptionPackId) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Both values are required, and a null from the response throws here.
      this.subscriptionPackId = Utils.checkNotNull(subscriptionPackId, "subscriptionPackId == null");
    }

    @NotNull public String __typename() {
      return this.__typename;
    }

    @NotNull public String subscriptionPackId() {
      return this.subscriptionPackId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], subscriptionPackId);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SubscriptionPackPrice{"
          + "__typename=" + __typename + ", "
          + "subscriptionPackId=" + subscriptionPackId
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SubscriptionPackPrice) {
        SubscriptionPackPrice that = (SubscriptionPackPrice) o;
        return this.__typename.equals(that.__typename)
         && this.subscriptionPackId.equals(that.subscriptionPackId);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= subscriptionPackId.hashCode();
        // Hash is written before the flag, as in TitleCast.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<SubscriptionPackPrice> {
      @Override
      public SubscriptionPackPrice map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The cast assumes the ID scalar adapter yields a String; any other type throws
        // ClassCastException here. A null id reaches the constructor and fails its not-null check.
        final String subscriptionPackId = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new SubscriptionPackPrice(__typename, subscriptionPackId);
      }
    }
  }

  /**
   * Tracking data of a link. ultLink is a required TRACKINGPARAMETERS custom scalar held as a
   * String.
   */
  public static class Tracking1 {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String __typename;

    @NotNull
    public final String ultLink;

    public Tracking1(@NotNull String __typename, @NotNull String ultLink) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // ultLink is required, and a null from the response throws here.
      this.ultLink = Utils.checkNotNull(ultLink, "ultLink == null");
    }

    @NotNull public String __typename() {
      return this.__typename;
    }

    @NotNull public String ultLink() {
      return this.ultLink;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], ultLink);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Tracking1{"
          + "__typename=" + __typename + ", "
          + "ultLink=" + ultLink
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Tracking1) {
        Tracking1 that = (Tracking1) o;
        return this.__typename.equals(that.__typename)
         && this.ultLink.equals(that.ultLink);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= ultLink.hashCode();
        // Hash is written before the flag, as in TitleCast.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<Tracking1> {
      @Override
      public Tracking1 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The cast assumes the TRACKINGPARAMETERS adapter yields a String.
        final String ultLink = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new Tracking1(__typename, ultLink);
      }
    }
  }

  /**
   * Link whose tracking block may be absent.
   */
  public static class Link1 {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("tracking", "tracking", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String __typename;

    @Nullable
    public final Tracking1 tracking;

    public Link1(@NotNull String __typename, @Nullable Tracking1 tracking) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.tracking = tracking;
    }

    @NotNull public String __typename() {
      return this.__typename;
    }

    @Nullable public Tracking1 tracking() {
      return this.tracking;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // An absent tracking block is written as a null object rather than skipped.
          writer.writeObject(FIELDS[1], tracking != null ? tracking.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Link1{"
          + "__typename=" + __typename + ", "
          + "tracking=" + tracking
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Link1) {
        Link1 that = (Link1) o;
        return this.__typename.equals(that.__typename)
         && ((this.tracking == null) ? (that.tracking == null) : this.tracking.equals(that.tracking));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (tracking == null) ? 0 : tracking.hashCode();
        // Hash is written before the flag, as in TitleCast. A null tracking contributes 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<Link1> {
      /**
       * One Tracking1 mapper is created per Link1 mapper and reused for every nested read.
       */
      public final Tracking1.Mapper tracking1FieldMapper = new Tracking1.Mapper();

      @Override
      public Link1 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The nested reader delegates to the shared mapper, so Tracking1 keeps its own field order
        // and not-null rules.
        final Tracking1 tracking = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Tracking1>() {
          @Override
          public Tracking1 read(ResponseReader reader) {
            return tracking1FieldMapper.map(reader);
          }
        });
        return new Link1(__typename, tracking);
      }
    }
  }

  /**
   * Thumbnail image; all four fields are required.
   */
  public static class Thumbnail2 {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("width", "width", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("height", "height", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String __typename;

    /**
     * サムネイルのURL
     */
    @NotNull
    public final String url;

    /**
     * サムネイルの画像の幅
     */
    public final int width;

    /**
     * サムネイルの画像の高さ
     */
    public final int height;

    public Thumbnail2(@NotNull String __typename, @NotNull String url, int width, int height) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = Utils.checkNotNull(url, "url == null");
      this.width = width;
      this.height = height;
    }

    @NotNull public String __typename() {
      return this.__typename;
    }

    /**
     * サムネイルのURL
     */
    @NotNull public String url() {
      return this.url;
    }

    /**
     * サムネイルの画像の幅
     */
    public int width() {
      return this.width;
    }

    /**
     * サムネイルの画像の高さ
     */
    public int height() {
      return this.height;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], url);
          writer.writeInt(FIELDS[2], width);
          writer.writeInt(FIELDS[3], height);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Thumbnail2{"
          + "__typename=" + __typename + ", "
          + "url=" + url + ", "
          + "width=" + width + ", "
          + "height=" + height
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Thumbnail2) {
        Thumbnail2 that = (Thumbnail2) o;
        return this.__typename.equals(that.__typename)
         && this.url.equals(that.url)
         && this.width == that.width
         && this.height == that.height;
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= url.hashCode();
        h *= 1000003;
        h ^= width;
        h *= 1000003;
        h ^= height;
        // Hash is written before the flag, as in TitleCast. The ints are XORed in directly, so
        // width 0 and height 0 leave only the multiplications.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<Thumbnail2> {
      @Override
      public Thumbnail2 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The cast assumes the URL adapter yields a String.
        final String url = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        // Assigning to int unboxes the read value, so a null width or height fails here rather
        // than in the constructor.
        final int width = reader.readInt(FIELDS[2]);
        final int height = reader.readInt(FIELDS[3]);
        return new Thumbnail2(__typename, url, width, height);
      }
    }
  }

}
