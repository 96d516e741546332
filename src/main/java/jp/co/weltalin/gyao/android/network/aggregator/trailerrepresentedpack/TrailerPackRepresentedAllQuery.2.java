package jp.co.weltalin.gyao.android.network.aggregator.trailerrepresentedpack;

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
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.gyao.android.network.aggregator.type.CustomType;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmSubtitleDubType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * GraphQL query keyed by a single id. Every nested class pairs a $fields schema with a Marshaller
 * and a Mapper that must stay in the same field order.
 */
public final class TrailerPackRepresentedAllQuery implements Query<TrailerPackRepresentedAllQuery.Data, TrailerPackRepresentedAllQuery.Data, TrailerPackRepresentedAllQuery.Variables> {

  public final TrailerPackRepresentedAllQuery.Variables variables;

  /**
   * Variables of this query: a single required id, which is passed both as a map entry and through
   * the marshaller.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists variables in the order they are
     * put. The map is transient and not serialized.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public final @NotNull String id;

    public Variables(@NotNull String id) {
      this.id = id;
      // The key must match the name "id" that marshaller() writes, so both views of the variables
      // agree.
      this.valueMap.put("id", id);
    }

    @NotNull
    public String id() {
      return id;
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override public void marshal(InputFieldWriter writer) throws IOException {
          // id is written as the ID custom type, not as a plain string, so the configured
          // custom-type adapter for ID applies.
          writer.writeCustom("id", CustomType.ID, id);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // This is an unmodifiable view over the live map, not a snapshot, so any later put into
      // valueMap would be visible through it.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Story {
    /**
     * Marshaller and Mapper look fields up by array position, so the order here must match the
     * indices 0..2 used below. The false flag marks each field as non-optional.
     */
    public static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("fullStoryId", "fullStoryId", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("subtitleDubType", "subtitleDubType", null, false, Collections.emptyList())
    };

    public final @NotNull String __typename;

    public final @NotNull String fullStoryId;

    public final @NotNull VmSubtitleDubType subtitleDubType;

    /**
     * The cached string and hash are transient, so they are not serialized and get recomputed
     * after deserialization. Two threads racing here may both compute them. This is harmless
     * because every input field is final.
     */
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Story(@NotNull String __typename, @NotNull String fullStoryId,
        @NotNull VmSubtitleDubType subtitleDubType) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fullStoryId = Utils.checkNotNull(fullStoryId, "fullStoryId == null");
      this.subtitleDubType = Utils.checkNotNull(subtitleDubType, "subtitleDubType == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public String fullStoryId() {
      return this.fullStoryId;
    }

    @NotNull
    public VmSubtitleDubType subtitleDubType() {
      return this.subtitleDubType;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[1], fullStoryId);
          // The enum is written back as its rawValue(), the same string form that Mapper reads at
          // $fields[2], so a write-then-read round trip yields an equal Story.
          writer.writeString($fields[2], subtitleDubType.rawValue());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Story{"
          + "__typename=" + __typename + ", "
          + "fullStoryId=" + fullStoryId + ", "
          + "subtitleDubType=" + subtitleDubType
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // The instanceof check lets a subclass instance compare equal when all fields match, since
      // Story is not final.
      if (o instanceof Story) {
        Story that = (Story) o;
        return this.__typename.equals(that.__typename)
         && this.fullStoryId.equals(that.fullStoryId)
         && this.subtitleDubType.equals(that.subtitleDubType);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // The hash alternates multiply-by-1000003 and XOR for each field. For example, h starts at
        // 1, becomes 1000003, and is then XORed with __typename's hash before the next multiply.
        // Field order therefore changes the result.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fullStoryId.hashCode();
        h *= 1000003;
        h ^= subtitleDubType.hashCode();
        $hashCode = h;
        // The flag is set after $hashCode. Because both are volatile, a thread that sees true also
        // sees the stored hash. Swapping these two lines would let a reader return a stale 0.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Builds a Story from one response object. Fields are read in $fields order.
     */
    public static final class Mapper implements ResponseFieldMapper<Story> {
      @Override
      public Story map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final String fullStoryId = reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
        final String subtitleDubType = reader.readString($fields[2]);
        // The raw string is converted with safeValueOf. A null raw value is passed on as null, and
        // the constructor's checkNotNull then throws a NullPointerException.
        return new Story(__typename, fullStoryId, subtitleDubType != null ? VmSubtitleDubType.safeValueOf(subtitleDubType) : null);
      }
    }
  }

  public static class PlayablePack {
    public static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("stories", "stories", null, false, Collections.emptyList()),
      ResponseField.forCustomType("transactionId", "transactionId", null, true, CustomType.ID, Collections.emptyList()),
      ResponseField.forObject("purchaseTransaction", "purchaseTransaction", null, true, Collections.emptyList())
    };

    public final @NotNull String __typename;

    public final @NotNull List<TrailerPackRepresentedAllQuery.Story> stories;

    public final @Nullable String transactionId;

    public final @Nullable PurchaseTransaction purchaseTransaction;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public PlayablePack(@NotNull String __typename,
        @NotNull List<TrailerPackRepresentedAllQuery.Story> stories, @Nullable String transactionId,
        @Nullable PurchaseTransaction purchaseTransaction) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // The list is stored as given, not copied. Callers must not mutate it afterwards, because
      // hashCode and toString cache results computed from its current contents.
      this.stories = Utils.checkNotNull(stories, "stories == null");
      this.transactionId = transactionId;
      this.purchaseTransaction = purchaseTransaction;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public List<TrailerPackRepresentedAllQuery.Story> stories() {
      return this.stories;
    }

    @Nullable
    public String transactionId() {
      return this.transactionId;
    }

    @Nullable
    public PurchaseTransaction purchaseTransaction() {
      return this.purchaseTransaction;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          // Each Story is written through its own marshaller, in list order. An empty list is
          // written as an empty list.
          writer.writeList($fields[1], stories, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The raw List from the writer callback is cast to List<Story>. This only holds
              // because $fields[1] is always written with the stories field.
              for (Story $item : (List<Story>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeCustom((ResponseField.CustomTypeField) $fields[2], transactionId);
          // purchaseTransaction is optional, so a null value is written as a null object rather
          // than calling marshaller() on it.
          writer.writeObject($fields[3], purchaseTransaction != null ? purchaseTransaction.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PlayablePack{"
          + "__typename=" + __typename + ", "
          + "stories=" + stories + ", "
          + "transactionId=" + transactionId + ", "
          + "purchaseTransaction=" + purchaseTransaction
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PlayablePack) {
        PlayablePack that = (PlayablePack) o;
        return this.__typename.equals(that.__typename)
         && this.stories.equals(that.stories)
         && (this.transactionId == null ? that.transactionId == null : this.transactionId.equals(that.transactionId))
         && (this.purchaseTransaction == null ? that.purchaseTransaction == null : this.purchaseTransaction.equals(that.purchaseTransaction));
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
        h ^= stories.hashCode();
        h *= 1000003;
        h ^= (transactionId == null) ? 0 : transactionId.hashCode();
        h *= 1000003;
        h ^= (purchaseTransaction == null) ? 0 : purchaseTransaction.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PlayablePack> {
      /**
       * One child mapper per PlayablePack.Mapper is reused for every list element and every map
       * call, instead of being built per item.
       */
      public final Story.Mapper storyFieldMapper = new Story.Mapper();

      public final PurchaseTransaction.Mapper purchaseTransactionFieldMapper = new PurchaseTransaction.Mapper();

      @Override
      public PlayablePack map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        // Each list element is read as a nested object through the shared storyFieldMapper. If the
        // reader yields a null list, the constructor rejects it.
        final List<Story> stories = reader.readList($fields[1], new ResponseReader.ListReader<Story>() {
          @Override
          public Story read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Story>() {
              @Override
              public Story read(ResponseReader reader) {
                return storyFieldMapper.map(reader);
              }
            });
          }
        });
        // transactionId is marked optional in $fields, so it may come back null. PlayablePack
        // keeps that null as is.
        final String transactionId = reader.readCustomType((ResponseField.CustomTypeField) $fields[2]);
        final PurchaseTransaction purchaseTransaction = reader.readObject($fields[3], new ResponseReader.ObjectReader<PurchaseTransaction>() {
          @Override
          public PurchaseTransaction read(ResponseReader reader) {
            return purchaseTransactionFieldMapper.map(reader);
          }
        });
        return new PlayablePack(__typename, stories, transactionId, purchaseTransaction);
      }
    }
  }

  public static class PageInfo1 {
    public static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, Collections.emptyList()),
      ResponseField.forString("endCursor", "endCursor", null, true, Collections.emptyList())
    };

    public final @NotNull String __typename;

    public final boolean hasNextPage;

    public final @Nullable String endCursor;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public PageInfo1(@NotNull String __typename, boolean hasNextPage, @Nullable String endCursor) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.hasNextPage = hasNextPage;
      this.endCursor = endCursor;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    public boolean hasNextPage() {
      return this.hasNextPage;
    }

    @Nullable
    public String endCursor() {
      return this.endCursor;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeBoolean($fields[1], hasNextPage);
          writer.writeString($fields[2], endCursor);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PageInfo1{"
          + "__typename=" + __typename + ", "
          + "hasNextPage=" + hasNextPage + ", "
          + "endCursor=" + endCursor
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PageInfo1) {
        PageInfo1 that = (PageInfo1) o;
        return this.__typename.equals(that.__typename)
         && this.hasNextPage == that.hasNextPage
         && (this.endCursor == null ? that.endCursor == null : this.endCursor.equals(that.endCursor));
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
        // Boolean.hashCode() is 1231 for true and 1237 for false, so the two page states feed
        // different values into the hash.
        h ^= Boolean.valueOf(hasNextPage).hashCode();
        h *= 1000003;
        h ^= (endCursor == null) ? 0 : endCursor.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PageInfo1> {
      @Override
      public PageInfo1 map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        // hasNextPage is a primitive boolean. If the reader returns a boxed null, unboxing throws
        // a NullPointerException here.
        final boolean hasNextPage = reader.readBoolean($fields[1]);
        // endCursor is optional. A null cursor is kept and later written back as null by the
        // marshaller.
        final String endCursor = reader.readString($fields[2]);
        return new PageInfo1(__typename, hasNextPage, endCursor);
      }
    }
  }

  public static class Tracking2 {
    public static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.emptyList())
    };

    public final @NotNull String __typename;

    public final @NotNull String ultLink;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Tracking2(@NotNull String __typename, @NotNull String ultLink) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.ultLink = Utils.checkNotNull(ultLink, "ultLink == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public String ultLink() {
      return this.ultLink;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[1], ultLink);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Tracking2{"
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
      if (o instanceof Tracking2) {
        Tracking2 that = (Tracking2) o;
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Tracking2> {
      @Override
      public Tracking2 map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        // ultLink is read through the TRACKINGPARAMETERS custom type and kept as a String. It is
        // required, so a null fails in the constructor.
        final String ultLink = reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
        return new Tracking2(__typename, ultLink);
      }
    }
  }

  public static class Link2 {
    public static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("tracking", "tracking", null, true, Collections.emptyList())
    };

    public final @NotNull String __typename;

    public final @Nullable Tracking2 tracking;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Link2(@NotNull String __typename, @Nullable Tracking2 tracking) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.tracking = tracking;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public Tracking2 tracking() {
      return this.tracking;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          // tracking is optional. A null is written as a null object instead of calling
          // marshaller() on it.
          writer.writeObject($fields[1], tracking != null ? tracking.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Link2{"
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
      if (o instanceof Link2) {
        Link2 that = (Link2) o;
        return this.__typename.equals(that.__typename)
         && (this.tracking == null ? that.tracking == null : this.tracking.equals(that.tracking));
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Link2> {
      public final Tracking2.Mapper tracking2FieldMapper = new Tracking2.Mapper();

      @Override
      public Link2 map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final Tracking2 tracking = reader.readObject($fields[1], new ResponseReader.ObjectReader<Tracking2>() {
          @Override
          public Tracking2 read(ResponseReader reader) {
            return tracking2FieldMapper.map(reader);
          }
        });
        return new Link2(__typename, tracking);
      }
    }
  }

  public static class Title2 {
    public static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("link", "link", null, false, Collections.emptyList())
    };

    public final @NotNull String __typename;

    public final @NotNull Link2 link;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Title2(@NotNull String __typename, @NotNull Link2 link) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.link = Utils.checkNotNull(link, "link == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public Link2 link() {
      return this.link;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          // link is guaranteed non-null by the constructor, so its marshaller is called without a
          // null check, unlike Link2's optional tracking.
          writer.writeObject($fields[1], link.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Title2{"
          + "__typename=" + __typename + ", "
          + "link=" + link
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Title2) {
        Title2 that = (Title2) o;
        return this.__typename.equals(that.__typename)
         && this.link.equals(that.link);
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
        h ^= link.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Title2> {
      public final Link2.Mapper link2FieldMapper = new Link2.Mapper();

      @Override
      public Title2 map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        // link is non-optional in $fields. A null read result is rejected by Title2's constructor.
        final Link2 link = reader.readObject($fields[1], new ResponseReader.ObjectReader<Link2>() {
          @Override
          public Link2 read(ResponseReader reader) {
            return link2FieldMapper.map(reader);
          }
        });
        return new Title2(__typename, link);
      }
    }
  }

  public static class Thumbnail3 {
    public static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.emptyList()),
      ResponseField.forInt("width", "width", null, false, Collections.emptyList()),
      ResponseField.forInt("height", "height", null, false, Collections.emptyList())
    };

    public final @NotNull String __typename;

    public final @NotNull String url;

    public final int width;

    public final int height;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Thumbnail3(@NotNull String __typename, @NotNull String url, int width, int height) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = Utils.checkNotNull(url, "url == null");
      this.width = width;
      this.height = height;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public String url() {
      return this.url;
    }

    public int width() {
      return this.width;
    }

    public int height() {
      return this.height;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[1], url);
          writer.writeInt($fields[2], width);
          writer.writeInt($fields[3], height);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Thumbnail3{"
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
      if (o instanceof Thumbnail3) {
        Thumbnail3 that = (Thumbnail3) o;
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
        // An int's own value is its hash, so width and height are XORed in directly. For example,
        // width 320 XORs 320 into the running value.
        h ^= width;
        h *= 1000003;
        h ^= height;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Thumbnail3> {
      @Override
      public Thumbnail3 map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        // url is read as the URL custom type into a String, and the marshaller writes it back
        // through the same field.
        final String url = reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
        // width and height are primitive ints. A null from the reader would fail on unboxing, not
        // in the constructor.
        final int width = reader.readInt($fields[2]);
        final int height = reader.readInt($fields[3]);
        return new Thumbnail3(__typename, url, width, height);
      }
    }
  }
}
