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
import jp.co.weltalin.gyao.android.network.aggregator.type.VmExPackType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Query whose only input is a pack id. The response type fills both the raw and the wrapped data
 * slots, so nothing converts the parsed result before the caller gets it.
 */
public final class SinglePackRepresentedAllQuery implements Query<SinglePackRepresentedAllQuery.Data, SinglePackRepresentedAllQuery.Data, SinglePackRepresentedAllQuery.Variables> {

    public final SinglePackRepresentedAllQuery.Variables variables;

    public static final class Variables extends Operation.Variables {
        /**
         * Insertion-ordered, so valueMap lists variables in the order they were put. Transient
         * keeps the map out of serialized form; the id field holds the same value.
         */
        public final transient Map<String, Object> variables = new LinkedHashMap<>();

        @NotNull
        public final String id;

        public Variables(@NotNull String id) {
            this.id = id;
            // Keep this map in step with the id field and with marshal below. A new variable needs
            // an entry here and a write there, or the two views of the request disagree.
            this.variables.put("id", id);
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
                    // Written as the ID custom type rather than a plain string, so the adapter
                    // registered for CustomType.ID decides the wire form.
                    writer.writeCustom("id", CustomType.ID, id);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Read-only view over the live map, not a copy. Callers cannot add entries, but they
            // see whatever the map holds.
            return Collections.unmodifiableMap(variables);
        }
    }

    public static class UpcomingPackPrice {
        /**
         * Position in this array is a contract: marshaller and Mapper address fields by index, so
         * inserting or reordering an entry means updating both. The fourth argument marks a field
         * optional; here only saleFromDatetime may be absent.
         */
        public static final ResponseField[] RESPONSE_FIELDS = {
          ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forCustomType("saleFromDatetime", "saleFromDatetime", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forCustomType("packPriceId", "packPriceId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @Nullable
        public final String saleFromDatetime;

        @NotNull
        public final String packPriceId;

        /**
         * Lazily filled caches. The fields they read are final, so threads that race to fill them
         * all store the same result.
         */
        public transient volatile String description;

        public transient volatile int hashValue;

        public transient volatile boolean hashCalculated;

        /**
         * __typename and packPriceId are required and a null for either throws with the given
         * message. saleFromDatetime stays null when the response omits it.
         */
        public UpcomingPackPrice(@NotNull String typename, @Nullable String saleFromDatetime, @NotNull String packPriceId) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.saleFromDatetime = saleFromDatetime;
            this.packPriceId = Utils.checkNotNull(packPriceId, "packPriceId == null");
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @Nullable
        public String saleFromDatetime() {
            return this.saleFromDatetime;
        }

        @NotNull
        public String packPriceId() {
            return this.packPriceId;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], typename);
                    // The CustomTypeField cast lets the writer look up the adapter for the
                    // declared scalar. A null saleFromDatetime is passed through as is.
                    writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], saleFromDatetime);
                    writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[2], packPriceId);
                }
            };
        }

        @Override
        public String toString() {
            if (this.description == null) {
                this.description = "UpcomingPackPrice{"
                  + "__typename=" + typename + ", "
                  + "saleFromDatetime=" + saleFromDatetime + ", "
                  + "packPriceId=" + packPriceId
                  + "}";
            }
            return this.description;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UpcomingPackPrice) {
                UpcomingPackPrice that = (UpcomingPackPrice) o;
                return this.typename.equals(that.typename)
                 && ((this.saleFromDatetime == null) ? (that.saleFromDatetime == null) : this.saleFromDatetime.equals(that.saleFromDatetime))
                 && this.packPriceId.equals(that.packPriceId);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // hashCalculated is written only after hashValue. Both are volatile, so a thread that
            // sees the flag set also sees the stored hash.
            if (!hashCalculated) {
                // Each field is folded in after a multiply by 1000003, and int overflow wraps
                // silently. This makes field order part of the value, and a null field contributes
                // 0.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (saleFromDatetime == null) ? 0 : saleFromDatetime.hashCode();
                h *= 1000003;
                h ^= packPriceId.hashCode();
                hashValue = h;
                hashCalculated = true;
            }
            return hashValue;
        }

        /**
         * Reads by the same indices the marshaller writes, so a response written by marshal maps
         * back to an equal object.
         */
        public static final class Mapper implements ResponseFieldMapper<UpcomingPackPrice> {
            @Override
            public UpcomingPackPrice map(ResponseReader reader) {
                final String __typename = reader.readString(RESPONSE_FIELDS[0]);
                // The String cast holds only while the adapter for DATETIME yields a String; any
                // other type fails here with ClassCastException.
                final String saleFromDatetime = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
                final String packPriceId = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[2]);
                return new UpcomingPackPrice(__typename, saleFromDatetime, packPriceId);
            }
        }
    }

    /**
     * Both fields are required. A response without url fails construction instead of producing a
     * link with no target.
     */
    public static class Link4 {
        public static final ResponseField[] RESPONSE_FIELDS = {
          ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final String url;

        public transient volatile String description;

        public transient volatile int hashValue;

        public transient volatile boolean hashCalculated;

        public Link4(@NotNull String typename, @NotNull String url) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = Utils.checkNotNull(url, "url == null");
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public String url() {
            return this.url;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], url);
                }
            };
        }

        @Override
        public String toString() {
            if (this.description == null) {
                this.description = "Link4{"
                  + "__typename=" + typename + ", "
                  + "url=" + url
                  + "}";
            }
            return this.description;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Link4) {
                Link4 that = (Link4) o;
                return this.typename.equals(that.typename)
                 && this.url.equals(that.url);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= url.hashCode();
                hashValue = h;
                hashCalculated = true;
            }
            return hashValue;
        }

        public static final class Mapper implements ResponseFieldMapper<Link4> {
            @Override
            public Link4 map(ResponseReader reader) {
                final String __typename = reader.readString(RESPONSE_FIELDS[0]);
                // Same String cast rule as the other custom scalars, here for CustomType.URL.
                final String url = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
                return new Link4(__typename, url);
            }
        }
    }

    /**
     * ultLink is the TRACKINGPARAMETERS custom scalar, carried as a String and required.
     */
    public static class Tracking6 {
        public static final ResponseField[] RESPONSE_FIELDS = {
          ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final String ultLink;

        public transient volatile String description;

        public transient volatile int hashValue;

        public transient volatile boolean hashCalculated;

        public Tracking6(@NotNull String typename, @NotNull String ultLink) {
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
                    writer.writeString(RESPONSE_FIELDS[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], ultLink);
                }
            };
        }

        @Override
        public String toString() {
            if (this.description == null) {
                this.description = "Tracking6{"
                  + "__typename=" + typename + ", "
                  + "ultLink=" + ultLink
                  + "}";
            }
            return this.description;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Tracking6) {
                Tracking6 that = (Tracking6) o;
                return this.typename.equals(that.typename)
                 && this.ultLink.equals(that.ultLink);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= ultLink.hashCode();
                hashValue = h;
                hashCalculated = true;
            }
            return hashValue;
        }

        public static final class Mapper implements ResponseFieldMapper<Tracking6> {
            @Override
            public Tracking6 map(ResponseReader reader) {
                final String __typename = reader.readString(RESPONSE_FIELDS[0]);
                final String ultLink = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
                return new Tracking6(__typename, ultLink);
            }
        }
    }

    /**
     * Link with optional tracking data. typename and url must be present; tracking may be absent.
     */
    public static class PurchaseLink3 {
        public static final ResponseField[] RESPONSE_FIELDS = {
          ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forObject("tracking", "tracking", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final String url;

        @Nullable
        public final Tracking6 tracking;

        public transient volatile String description;

        public transient volatile int hashValue;

        public transient volatile boolean hashCalculated;

        public PurchaseLink3(@NotNull String typename, @NotNull String url, @Nullable Tracking6 tracking) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = Utils.checkNotNull(url, "url == null");
            this.tracking = tracking;
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public String url() {
            return this.url;
        }

        @Nullable
        public Tracking6 tracking() {
            return this.tracking;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], url);
                    // tracking is optional. When it is absent a null marshaller is written, so the
                    // field appears as null instead of dereferencing a missing object.
                    writer.writeObject(RESPONSE_FIELDS[2], tracking != null ? tracking.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.description == null) {
                this.description = "PurchaseLink3{"
                  + "__typename=" + typename + ", "
                  + "url=" + url + ", "
                  + "tracking=" + tracking
                  + "}";
            }
            return this.description;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PurchaseLink3) {
                PurchaseLink3 that = (PurchaseLink3) o;
                return this.typename.equals(that.typename)
                 && this.url.equals(that.url)
                 && ((this.tracking == null) ? (that.tracking == null) : this.tracking.equals(that.tracking));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= url.hashCode();
                h *= 1000003;
                h ^= (tracking == null) ? 0 : tracking.hashCode();
                hashValue = h;
                hashCalculated = true;
            }
            return hashValue;
        }

        public static final class Mapper implements ResponseFieldMapper<PurchaseLink3> {
            /**
             * One nested mapper per outer mapper, reused for every object this mapper reads.
             */
            public final Tracking6.Mapper trackingFieldMapper = new Tracking6.Mapper();

            @Override
            public PurchaseLink3 map(ResponseReader reader) {
                final String __typename = reader.readString(RESPONSE_FIELDS[0]);
                final String url = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
                // A null tracking in the response comes back as null here, which the constructor
                // accepts.
                final Tracking6 tracking = reader.readObject(RESPONSE_FIELDS[2], new ResponseReader.ObjectReader<Tracking6>() {
                    @Override
                    public Tracking6 read(ResponseReader reader) {
                        return trackingFieldMapper.map(reader);
                    }
                });
                return new PurchaseLink3(__typename, url, tracking);
            }
        }
    }

    public static class Price1 {
        /**
         * price and tax are non-optional ints read into Java int, so they have no null state.
         * Absence is not representable once mapped.
         */
        public static final ResponseField[] RESPONSE_FIELDS = {
          ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forInt("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forInt("tax", "tax", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        public final int price;

        public final int tax;

        public transient volatile String description;

        public transient volatile int hashValue;

        public transient volatile boolean hashCalculated;

        /**
         * No range check: zero or negative values pass through unchanged.
         */
        public Price1(@NotNull String typename, int price, int tax) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.price = price;
            this.tax = tax;
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        public int price() {
            return this.price;
        }

        public int tax() {
            return this.tax;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], typename);
                    writer.writeInt(RESPONSE_FIELDS[1], price);
                    writer.writeInt(RESPONSE_FIELDS[2], tax);
                }
            };
        }

        @Override
        public String toString() {
            if (this.description == null) {
                this.description = "Price1{"
                  + "__typename=" + typename + ", "
                  + "price=" + price + ", "
                  + "tax=" + tax
                  + "}";
            }
            return this.description;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Price1) {
                Price1 that = (Price1) o;
                return this.typename.equals(that.typename)
                 && this.price == that.price
                 && this.tax == that.tax;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                // Ints are folded in directly, without hashCode. Order matters: price 100 with tax
                // 10 is folded as ((T*1000003) ^ 100)*1000003 ^ 10, and price 10 with tax 100
                // takes a different path through the same steps.
                h ^= price;
                h *= 1000003;
                h ^= tax;
                hashValue = h;
                hashCalculated = true;
            }
            return hashValue;
        }

        public static final class Mapper implements ResponseFieldMapper<Price1> {
            @Override
            public Price1 map(ResponseReader reader) {
                final String __typename = reader.readString(RESPONSE_FIELDS[0]);
                final int price = reader.readInt(RESPONSE_FIELDS[1]);
                final int tax = reader.readInt(RESPONSE_FIELDS[2]);
                return new Price1(__typename, price, tax);
            }
        }
    }

    /**
     * Eight response fields. Indices 0 to 7 are shared by marshaller and Mapper, and only
     * purchased is optional.
     */
    public static class SubscriptionPackPrice2 {
        public static final ResponseField[] RESPONSE_FIELDS = {
          ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forCustomType("subscriptionPackId", "subscriptionPackId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forString("packType", "packType", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forString("packName", "packName", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forObject("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forObject("purchaseLink", "purchaseLink", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forObject("link", "link", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forBoolean("purchased", "purchased", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final String subscriptionPackId;

        @NotNull
        public final VmExPackType packType;

        @NotNull
        public final String packName;

        @NotNull
        public final Price1 price;

        @NotNull
        public final PurchaseLink3 purchaseLink;

        @NotNull
        public final Link4 link;

        @Nullable
        public final Boolean purchased;

        public transient volatile String description;

        public transient volatile int hashValue;

        public transient volatile boolean hashCalculated;

        /**
         * Every argument except purchased must be non-null. A missing price, purchaseLink or link
         * makes construction throw rather than yield a partial pack.
         */
        public SubscriptionPackPrice2(@NotNull String typename, @NotNull String subscriptionPackId, @NotNull VmExPackType packType, @NotNull String packName, @NotNull Price1 price, @NotNull PurchaseLink3 purchaseLink, @NotNull Link4 link, @Nullable Boolean purchased) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.subscriptionPackId = Utils.checkNotNull(subscriptionPackId, "subscriptionPackId == null");
            this.packType = Utils.checkNotNull(packType, "packType == null");
            this.packName = Utils.checkNotNull(packName, "packName == null");
            this.price = Utils.checkNotNull(price, "price == null");
            this.purchaseLink = Utils.checkNotNull(purchaseLink, "purchaseLink == null");
            this.link = Utils.checkNotNull(link, "link == null");
            this.purchased = purchased;
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public String subscriptionPackId() {
            return this.subscriptionPackId;
        }

        @NotNull
        public VmExPackType packType() {
            return this.packType;
        }

        @NotNull
        public String packName() {
            return this.packName;
        }

        @NotNull
        public Price1 price() {
            return this.price;
        }

        @NotNull
        public PurchaseLink3 purchaseLink() {
            return this.purchaseLink;
        }

        @NotNull
        public Link4 link() {
            return this.link;
        }

        @Nullable
        public Boolean purchased() {
            return this.purchased;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], subscriptionPackId);
                    // packType goes out as its raw string, the same form the Mapper reads at index
                    // 2, so a round trip converts it through safeValueOf again.
                    writer.writeString(RESPONSE_FIELDS[2], packType.rawValue());
                    writer.writeString(RESPONSE_FIELDS[3], packName);
                    writer.writeObject(RESPONSE_FIELDS[4], price.marshaller());
                    writer.writeObject(RESPONSE_FIELDS[5], purchaseLink.marshaller());
                    writer.writeObject(RESPONSE_FIELDS[6], link.marshaller());
                    // purchased may be null. It is written as null and stays distinct from false,
                    // in equals and in hashCode alike.
                    writer.writeBoolean(RESPONSE_FIELDS[7], purchased);
                }
            };
        }

        @Override
        public String toString() {
            if (this.description == null) {
                this.description = "SubscriptionPackPrice2{"
                  + "__typename=" + typename + ", "
                  + "subscriptionPackId=" + subscriptionPackId + ", "
                  + "packType=" + packType + ", "
                  + "packName=" + packName + ", "
                  + "price=" + price + ", "
                  + "purchaseLink=" + purchaseLink + ", "
                  + "link=" + link + ", "
                  + "purchased=" + purchased
                  + "}";
            }
            return this.description;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SubscriptionPackPrice2) {
                SubscriptionPackPrice2 that = (SubscriptionPackPrice2) o;
                // typename takes part in equality, so two packs with identical data but different
                // __typename values are not equal.
                return this.typename.equals(that.typename)
                 && this.subscriptionPackId.equals(that.subscriptionPackId)
                 && this.packType.equals(that.packType)
                 && this.packName.equals(that.packName)
                 && this.price.equals(that.price)
                 && this.purchaseLink.equals(that.purchaseLink)
                 && this.link.equals(that.link)
                 && ((this.purchased == null) ? (that.purchased == null) : this.purchased.equals(that.purchased));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= subscriptionPackId.hashCode();
                h *= 1000003;
                h ^= packType.hashCode();
                h *= 1000003;
                h ^= packName.hashCode();
                h *= 1000003;
                h ^= price.hashCode();
                h *= 1000003;
                h ^= purchaseLink.hashCode();
                h *= 1000003;
                h ^= link.hashCode();
                h *= 1000003;
                h ^= (purchased == null) ? 0 : purchased.hashCode();
                hashValue = h;
                hashCalculated = true;
            }
            return hashValue;
        }

        /**
         * Nested mappers are created once per Mapper and reused for each pack it reads.
         */
        public static final class Mapper implements ResponseFieldMapper<SubscriptionPackPrice2> {
            public final Price1.Mapper priceFieldMapper = new Price1.Mapper();

            public final PurchaseLink3.Mapper purchaseLinkFieldMapper = new PurchaseLink3.Mapper();

            public final Link4.Mapper link4FieldMapper = new Link4.Mapper();

            @Override
            public SubscriptionPackPrice2 map(ResponseReader reader) {
                final String __typename = reader.readString(RESPONSE_FIELDS[0]);
                final String subscriptionPackId = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
                // Read as a plain string here and converted to VmExPackType only when the object
                // is built.
                final String packType = reader.readString(RESPONSE_FIELDS[2]);
                final String packName = reader.readString(RESPONSE_FIELDS[3]);
                final Price1 price = reader.readObject(RESPONSE_FIELDS[4], new ResponseReader.ObjectReader<Price1>() {
                    @Override
                    public Price1 read(ResponseReader reader) {
                        return priceFieldMapper.map(reader);
                    }
                });
                final PurchaseLink3 purchaseLink = reader.readObject(RESPONSE_FIELDS[5], new ResponseReader.ObjectReader<PurchaseLink3>() {
                    @Override
                    public PurchaseLink3 read(ResponseReader reader) {
                        return purchaseLinkFieldMapper.map(reader);
                    }
                });
                final Link4 link = reader.readObject(RESPONSE_FIELDS[6], new ResponseReader.ObjectReader<Link4>() {
                    @Override
                    public Link4 read(ResponseReader reader) {
                        return link4FieldMapper.map(reader);
                    }
                });
                final Boolean purchased = reader.readBoolean(RESPONSE_FIELDS[7]);
                // A missing packType reaches the constructor as null and throws there with
                // "packType == null". The ternary only keeps null out of safeValueOf.
                return new SubscriptionPackPrice2(__typename, subscriptionPackId, packType != null ? VmExPackType.safeValueOf(packType) : null, packName, price, purchaseLink, link, purchased);
            }
        }
    }
}
