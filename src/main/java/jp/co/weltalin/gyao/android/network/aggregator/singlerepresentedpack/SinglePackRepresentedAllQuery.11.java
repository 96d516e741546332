package jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack;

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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SinglePackRepresentedAllQuery implements Query<SinglePackRepresentedAllQuery.Data, SinglePackRepresentedAllQuery.Data, SinglePackRepresentedAllQuery.Variables> {
  public final SinglePackRepresentedAllQuery.Variables variables;

  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps the variables in insertion order. The map is transient, so it is not
     * serialized with the object.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @NotNull
    public final String id;

    /**
     * id is stored as given, with no null check, and it is also copied into valueMap under the key
     * "id".
     */
    public Variables(@NotNull String id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    @NotNull
    public String id() {
      return id;
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) {
          // The variable is sent as the custom scalar ID rather than as a plain string.
          writer.writeCustom("id", CustomType.ID, Variables.this.id);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so the map can only be filled through the constructor.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * 視聴進捗情報
   */
  public static class PlaybackPosition {
    public static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                    ResponseField.forCustomType("resumePosition", "resumePosition", null, true, CustomType.SECOND, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String typename;

    /**
     * 視聴途中位置（秒）
     */
    @Nullable
    public final Integer resumePosition;

    public transient volatile String cachedString;

    public transient volatile int cachedHashCode;

    public transient volatile boolean hashCodeComputed;

    public PlaybackPosition(@NotNull String typename, @Nullable Integer resumePosition) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.resumePosition = resumePosition;
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    /**
     * 視聴途中位置（秒）
     */
    @Nullable
    public Integer resumePosition() {
      return this.resumePosition;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], resumePosition);
        }
      };
    }

    @Override
    public String toString() {
      // Racy but harmless because every field is final. Two threads may each build the string, but
      // they build the same text.
      if (cachedString == null) {
        cachedString = "PlaybackPosition{"
                + "__typename=" + typename + ", "
                + "resumePosition=" + resumePosition
                + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PlaybackPosition) {
        PlaybackPosition that = (PlaybackPosition) o;
        // typename is never null, because the constructor checks it, so it can be compared
        // directly.
        return this.typename.equals(that.typename)
                && (this.resumePosition == null ? that.resumePosition == null : this.resumePosition.equals(that.resumePosition));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is computed once and cached, which works because the fields never change. Each
      // field is mixed in as h = (h * 1000003) ^ fieldHash, starting from h = 1.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        // A null resumePosition contributes 0, just as the Integer 0 does. The two still differ
        // under equals.
        h ^= (resumePosition == null) ? 0 : resumePosition.hashCode();
        cachedHashCode = h;
        // This flag is set only after cachedHashCode is written, and both are volatile, so a
        // thread that sees it true also sees the finished hash. Writing the flag first could
        // expose a hash of 0 to another thread.
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PlaybackPosition> {
      @Override
      public PlaybackPosition map(ResponseReader reader) {
        // A missing __typename is rejected by the constructor's checkNotNull.
        final String typename = reader.readString(fields[0]);
        // The cast assumes the adapter for CustomType.SECOND yields an Integer. A null value
        // passes through as null, and equals and hashCode handle it.
        final Integer resumePosition = (Integer) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        return new PlaybackPosition(typename, resumePosition);
      }
    }
  }

  /**
   * リンク
   */
  public static class Link {
    /**
     * Index order is relied on by marshaller() and Mapper. Both entries are non-optional, so the
     * constructor rejects a null url.
     */
    public static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                    ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String typename;

    /**
     * URL
     */
    @NotNull
    public final String url;

    public transient volatile String cachedString;

    public transient volatile int cachedHashCode;

    public transient volatile boolean hashCodeComputed;

    public Link(@NotNull String typename, @NotNull String url) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.url = Utils.checkNotNull(url, "url == null");
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    /**
     * URL
     */
    @NotNull
    public String url() {
      return this.url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], url);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Link{"
                + "__typename=" + typename + ", "
                + "url=" + url
                + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Link) {
        Link that = (Link) o;
        return this.typename.equals(that.typename)
                && this.url.equals(that.url);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= url.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Link> {
      @Override
      public Link map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // This casts the CustomType.URL adapter's result to String. A null result makes the
        // constructor throw.
        final String url = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        return new Link(typename, url);
      }
    }
  }

  /**
   * サムネイル
   */
  public static class Thumbnail {
    /**
     * Indexes 0 to 3 are read positionally by marshaller() and Mapper, and only index 1 may be
     * cast to CustomTypeField. width and height are non-optional ints.
     */
    public static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                    ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()),
                    ResponseField.forInt("width", "width", null, false, Collections.<ResponseField.Condition>emptyList()),
                    ResponseField.forInt("height", "height", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String typename;

    /**
     * サムネイルURL
     */
    @NotNull
    public final String url;

    /**
     * サムネイル画像サイズ(横幅)
     */
    public final int width;

    /**
     * サムネイル画像サイズ(縦幅)
     */
    public final int height;

    public transient volatile String cachedString;

    public transient volatile int cachedHashCode;

    public transient volatile boolean hashCodeComputed;

    public Thumbnail(@NotNull String typename, @NotNull String url, int width, int height) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.url = Utils.checkNotNull(url, "url == null");
      this.width = width;
      this.height = height;
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    /**
     * サムネイルURL
     */
    @NotNull
    public String url() {
      return this.url;
    }

    /**
     * サムネイル画像サイズ(横幅)
     */
    public int width() {
      return this.width;
    }

    /**
     * サムネイル画像サイズ(縦幅)
     */
    public int height() {
      return this.height;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], url);
          writer.writeInt(fields[2], width);
          writer.writeInt(fields[3], height);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Thumbnail{"
                + "__typename=" + typename + ", "
                + "url=" + url + ", "
                + "width=" + width + ", "
                + "height=" + height
                + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Thumbnail) {
        Thumbnail that = (Thumbnail) o;
        return this.typename.equals(that.typename)
                && this.url.equals(that.url)
                && this.width == that.width
                && this.height == that.height;
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= url.hashCode();
        h *= 1000003;
        // The int values are XORed in directly. For example, width 320 and height 180 mix in as
        // 320 and 180.
        h ^= width;
        h *= 1000003;
        h ^= height;
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Thumbnail> {
      @Override
      public Thumbnail map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final String url = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        // The value is stored in a primitive int, so a null coming from the reader would fail when
        // unboxed.
        final int width = reader.readInt(fields[2]);
        final int height = reader.readInt(fields[3]);
        return new Thumbnail(typename, url, width, height);
      }
    }
  }
}
