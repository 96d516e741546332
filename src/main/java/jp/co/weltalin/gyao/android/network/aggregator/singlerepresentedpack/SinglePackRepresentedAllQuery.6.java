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
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.gyao.android.network.aggregator.type.CustomType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ReportUtils;
import unnamed.StringBuilderFactory;
import unnamed.ToStringHelper;

/**
 * Query with a single "id" variable. Each nested class is an immutable response object with a
 * FIELDS table, a marshaller that writes it back, and a Mapper that reads it.
 */
public final class SinglePackRepresentedAllQuery implements Query<SinglePackRepresentedAllQuery.Data, SinglePackRepresentedAllQuery.Data, SinglePackRepresentedAllQuery.Variables> {
  public final SinglePackRepresentedAllQuery.Variables variables;

  /**
   * Holds the one query variable. The field and the map entry are both set in the constructor and
   * never change afterwards.
   */
  public static final class Variables extends Operation.Variables {
    @NotNull
    public final String id;

    /**
     * A LinkedHashMap keeps variables in insertion order. The map is filled only by the
     * constructor.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public Variables(@NotNull String id) {
      this.id = id;
      // The key must match the name written in marshaller(). Otherwise valueMap() and the
      // serialized input would disagree.
      this.valueMap.put("id", id);
    }

    @NotNull
    public String id() {
      return id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view, so callers cannot add or remove variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Sent through the CustomType.ID adapter rather than as a plain string.
          writer.writeCustom("id", CustomType.ID, id);
        }
      };
    }
  }

  public static class PlayablePack {
    /**
     * Every reader, writer and constructor refers to these entries by index. Reordering or
     * inserting an entry means updating every FIELDS[n] use in this class. The boolean flag marks
     * a field as optional; only the non-optional ones are null-checked in the constructor.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("stories", "stories", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("transactionId", "transactionId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("purchaseTransaction", "purchaseTransaction", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String typename;

    @NotNull
    public final List<Story> stories;

    @Nullable
    public final String transactionId;

    @Nullable
    public final PurchaseTransaction purchaseTransaction;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public PlayablePack(@NotNull String typename, @NotNull List<Story> stories,
        @Nullable String transactionId, @Nullable PurchaseTransaction purchaseTransaction) {
      // checkNotNull throws with the given message when the value is null. The nullable fields
      // below are stored as given.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // The list is stored as passed. Mutating it after construction would leave the cached
      // toString and hashCode stale, because both are computed once.
      this.stories = Utils.checkNotNull(stories, "stories == null");
      this.transactionId = transactionId;
      this.purchaseTransaction = purchaseTransaction;
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    @NotNull
    public List<Story> stories() {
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
          writer.writeString(FIELDS[0], typename);
          writer.writeList(FIELDS[1], stories, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Unchecked cast. The list handed to writeList is always stories, so every item is a
              // Story.
              for (Story $item : (List<Story>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], transactionId);
          // A null purchaseTransaction is written as an explicit null field rather than omitted.
          writer.writeObject(FIELDS[3], purchaseTransaction != null ? purchaseTransaction.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Computed once and cached. Races between threads only rebuild the same text, because the
      // fields are final.
      if ($toString == null) {
        $toString = StringBuilderFactory.create("PlayablePack{__typename=").append(typename)
          .append(", stories=").append(stories)
          .append(", transactionId=").append(transactionId)
          .append(", purchaseTransaction=").append(purchaseTransaction)
          .append("}").toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // A null argument fails the instanceof test and returns false. Nullable fields compare equal
      // when both are null.
      if (o instanceof PlayablePack) {
        PlayablePack that = (PlayablePack) o;
        return this.typename.equals(that.typename)
         && this.stories.equals(that.stories)
         && (this.transactionId == null ? that.transactionId == null : this.transactionId.equals(that.transactionId))
         && (this.purchaseTransaction == null ? that.purchaseTransaction == null : this.purchaseTransaction.equals(that.purchaseTransaction));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each racing thread computes the same value from final fields. $hashCode is written before
      // the volatile flag, so a thread that sees the flag set also sees the hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Multiply by 1000003, then XOR in the next field's hash, with int overflow wrapping.
        // Example: h starts at 1, so after this line h is 1000003, and the next line XORs in the
        // typename's hash. A null nullable field contributes 0.
        h *= 1000003;
        h ^= typename.hashCode();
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
       * Nested mappers are created once per Mapper and reused for every list item and object read.
       */
      public final Story.Mapper storyFieldMapper = new Story.Mapper();

      public final PurchaseTransaction.Mapper purchaseTransactionFieldMapper = new PurchaseTransaction.Mapper();

      @Override
      public PlayablePack map(ResponseReader reader) {
        // Fields are read in the same order as FIELDS, matching the marshaller.
        final String typename = reader.readString(FIELDS[0]);
        // Each list element is read as an object and mapped by the shared Story mapper.
        final List<Story> stories = reader.readList(FIELDS[1], new ResponseReader.ListReader<Story>() {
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
        // The ID custom scalar arrives as a String. It may be null because the field is optional.
        final String transactionId = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        // The nested mapper only runs for a present object. The value passed to the constructor
        // may be null.
        final PurchaseTransaction purchaseTransaction = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<PurchaseTransaction>() {
          @Override
          public PurchaseTransaction read(ResponseReader reader) {
            return purchaseTransactionFieldMapper.map(reader);
          }
        });
        return new PlayablePack(typename, stories, transactionId, purchaseTransaction);
      }
    }
  }

  /**
   * Page information. hasNextPage is required, and endCursor is optional.
   */
  public static class PageInfo1 {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("endCursor", "endCursor", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String typename;

    public final boolean hasNextPage;

    @Nullable
    public final String endCursor;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public PageInfo1(@NotNull String typename, boolean hasNextPage, @Nullable String endCursor) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.hasNextPage = hasNextPage;
      this.endCursor = endCursor;
    }

    @NotNull
    public String __typename() {
      return this.typename;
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
          writer.writeString(FIELDS[0], typename);
          writer.writeBoolean(FIELDS[1], hasNextPage);
          writer.writeString(FIELDS[2], endCursor);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = ToStringHelper.appendAndBuild(StringBuilderFactory.create("PageInfo1{__typename=").append(typename)
          .append(", hasNextPage=").append(hasNextPage)
          .append(", endCursor="), endCursor, "}");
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
        return this.typename.equals(that.typename)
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
        h ^= typename.hashCode();
        h *= 1000003;
        // Boxing gives the standard Boolean hash: 1231 for true, 1237 for false.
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
        final String typename = reader.readString(FIELDS[0]);
        // readBoolean's result is unboxed into a primitive, so a null from the reader fails here,
        // before the constructor runs.
        final boolean hasNextPage = reader.readBoolean(FIELDS[1]);
        final String endCursor = reader.readString(FIELDS[2]);
        return new PageInfo1(typename, hasNextPage, endCursor);
      }
    }
  }

  /**
   * Tracking data whose ultLink is required and carried as a TRACKINGPARAMETERS custom scalar.
   */
  public static class Tracking2 {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String typename;

    @NotNull
    public final String ultLink;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Tracking2(@NotNull String typename, @NotNull String ultLink) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.ultLink = Utils.checkNotNull(ultLink, "ultLink == null");
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    @NotNull
    public String ultLink() {
      return this.ultLink;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The custom scalar is written through its CustomTypeField so the TRACKINGPARAMETERS
          // adapter applies.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], ultLink);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = ToStringHelper.appendAndBuild(StringBuilderFactory.create("Tracking2{__typename=").append(typename)
          .append(", ultLink="), ultLink, "}");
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
        return this.typename.equals(that.typename)
         && this.ultLink.equals(that.ultLink);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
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
        final String typename = reader.readString(FIELDS[0]);
        final String ultLink = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new Tracking2(typename, ultLink);
      }
    }
  }

  /**
   * A link whose tracking object is optional.
   */
  public static class Link3 {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("tracking", "tracking", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String typename;

    @Nullable
    public final Tracking2 tracking;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Link3(@NotNull String typename, @Nullable Tracking2 tracking) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.tracking = tracking;
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    @Nullable
    public Tracking2 tracking() {
      return this.tracking;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // A null tracking is written as an explicit null field.
          writer.writeObject(FIELDS[1], tracking != null ? tracking.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = StringBuilderFactory.create("Link3{__typename=").append(typename)
          .append(", tracking=").append(tracking)
          .append("}").toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Link3) {
        Link3 that = (Link3) o;
        return this.typename.equals(that.typename)
         && (this.tracking == null ? that.tracking == null : this.tracking.equals(that.tracking));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (tracking == null) ? 0 : tracking.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Link3> {
      public final Tracking2.Mapper tracking2FieldMapper = new Tracking2.Mapper();

      @Override
      public Link3 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Tracking2 tracking = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Tracking2>() {
          @Override
          public Tracking2 read(ResponseReader reader) {
            return tracking2FieldMapper.map(reader);
          }
        });
        return new Link3(typename, tracking);
      }
    }
  }

  /**
   * A title whose link is required. The constructor rejects null.
   */
  public static class Title2 {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("link", "link", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String typename;

    @NotNull
    public final Link3 link;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Title2(@NotNull String typename, @NotNull Link3 link) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.link = Utils.checkNotNull(link, "link == null");
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    @NotNull
    public Link3 link() {
      return this.link;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // No null check is needed, because the constructor guarantees link is non-null.
          writer.writeObject(FIELDS[1], link.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = StringBuilderFactory.create("Title2{__typename=").append(typename)
          .append(", link=").append(link)
          .append("}").toString();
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
        return this.typename.equals(that.typename)
         && this.link.equals(that.link);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= link.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Title2> {
      public final Link3.Mapper link3FieldMapper = new Link3.Mapper();

      @Override
      public Title2 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Link3 link = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Link3>() {
          @Override
          public Link3 read(ResponseReader reader) {
            return link3FieldMapper.map(reader);
          }
        });
        return new Title2(typename, link);
      }
    }
  }

  /**
   * Thumbnail with a required URL custom scalar and required integer dimensions.
   */
  public static class Thumbnail3 {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("width", "width", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("height", "height", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String typename;

    @NotNull
    public final String url;

    public final int width;

    public final int height;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Thumbnail3(@NotNull String typename, @NotNull String url, int width, int height) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.url = Utils.checkNotNull(url, "url == null");
      this.width = width;
      this.height = height;
    }

    @NotNull
    public String __typename() {
      return this.typename;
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
          writer.writeString(FIELDS[0], typename);
          // The URL custom scalar is held as a String and written through its CustomTypeField.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], url);
          writer.writeInt(FIELDS[2], width);
          writer.writeInt(FIELDS[3], height);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = ReportUtils.appendAndBuild(StringBuilderFactory.create("Thumbnail3{__typename=").append(typename)
          .append(", url=").append(url)
          .append(", width=").append(width)
          .append(", height="), height, "}");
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
        return this.typename.equals(that.typename)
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
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= url.hashCode();
        h *= 1000003;
        // Width and height are XORed in as raw ints, without a separate hash. Example: width 0
        // leaves h at the value produced by the multiply above.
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
        final String typename = reader.readString(FIELDS[0]);
        final String url = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        // readInt's result is unboxed into int, so a null width or height fails here rather than
        // in the constructor.
        final int width = reader.readInt(FIELDS[2]);
        final int height = reader.readInt(FIELDS[3]);
        return new Thumbnail3(typename, url, width, height);
      }
    }
  }
}
