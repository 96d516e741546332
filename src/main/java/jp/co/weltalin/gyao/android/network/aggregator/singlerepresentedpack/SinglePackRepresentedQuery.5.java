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
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.gyao.android.network.aggregator.type.CustomType;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmQualityConsent;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmSubtitleDubType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Query typed on Data for both of its data parameters. Its only variable is the id held in
 * Variables.
 */
public final class SinglePackRepresentedQuery implements Query<SinglePackRepresentedQuery.Data, SinglePackRepresentedQuery.Data, SinglePackRepresentedQuery.Variables> {

    public final SinglePackRepresentedQuery.Variables variables;

    /**
     * Holds the single id variable. values keeps insertion order and is transient, so it is left
     * out of Java serialisation.
     */
    public static final class Variables extends Operation.Variables {
        public final transient Map<String, Object> values = new LinkedHashMap<String, Object>();

        @NotNull
        public final String id;

        /**
         * id is stored both as a field and in values, and both are set only here. The marshaller
         * reads the field, while valueMap reads the map.
         */
        public Variables(@NotNull String id) {
            this.id = id;
            values.put("id", id);
        }

        @NotNull
        public String id() {
            return id;
        }

        /**
         * Returns a read-only view of values, so callers cannot change the map through it.
         */
        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(values);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            // Writes id using the ID custom type, the same type the response fields use for IDs.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeCustom("id", CustomType.ID, id);
                }
            };
        }
    }

    public static class Story {
        /**
         * marshaller and Mapper address these entries by position, so the order must not change.
         * Index 1 is cast to CustomTypeField and must stay a forCustomType entry.
         */
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("fullStoryId", "fullStoryId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("subtitleDubType", "subtitleDubType", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final String fullStoryId;

        @NotNull
        public final VmSubtitleDubType subtitleDubType;

        public Story(@NotNull String typename, @NotNull String fullStoryId, @NotNull VmSubtitleDubType subtitleDubType) {
            // Every field is required. A null argument makes checkNotNull throw with the quoted
            // message.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fullStoryId = Utils.checkNotNull(fullStoryId, "fullStoryId == null");
            this.subtitleDubType = Utils.checkNotNull(subtitleDubType, "subtitleDubType == null");
        }

        @NotNull
        public String __typename() {
            return this.typename;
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
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], fullStoryId);
                    // The enum is written as its raw value, which is the same string Mapper passes
                    // to safeValueOf on read.
                    writer.writeString(fields[2], subtitleDubType.rawValue());
                }
            };
        }

        public transient volatile String stringCache;

        /**
         * Built on the first call and kept. All fields are final, so the cached text stays
         * correct. Concurrent first calls may each build it, and they produce the same string.
         */
        public String toString() {
            if (this.stringCache == null) {
                StringBuilder sb = new StringBuilder("Story{");
                stringCache = sb
                        .append("__typename=").append(this.typename).append(", ")
                        .append("fullStoryId=").append(this.fullStoryId).append(", ")
                        .append("subtitleDubType=").append(this.subtitleDubType)
                        .append("}")
                        .toString();

            }

            return this.stringCache;
        }

        public volatile transient int hashCode;
        public volatile transient boolean $hashCode$Mutable;

        /**
         * Cached hash. It starts at 1, then for each field multiplies by 1000003 and XORs in that
         * field's hash, with int overflow wrapping around. It covers the same three fields that
         * equals compares, so equal Storys hash alike.
         */
        public int hashCode() {
            if (!this.$hashCode$Mutable) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fullStoryId.hashCode();
                h *= 1000003;
                h ^= subtitleDubType.hashCode();
                this.hashCode = h;
                // The flag is set only after hashCode has been stored. Both are volatile, so a
                // thread that sees the flag true also sees the stored value. With the two writes
                // swapped, another thread could see the flag and return 0. Threads racing on a
                // first call all compute the same value, since every field is final.
                $hashCode$Mutable = true;
            }

            return this.hashCode;
        }

        /**
         * Compares the same fields that hashCode combines. Any field added to one must be added to
         * the other.
         */
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (other instanceof Story) {
                Story that = (Story) other;
                return (this.typename.equals(that.typename))
                        && (this.fullStoryId.equals(that.fullStoryId))
                        && (this.subtitleDubType.equals(that.subtitleDubType));
            } else {
                return false;
            }
        }

        public static final class Mapper implements ResponseFieldMapper<Story> {

            public Story map(ResponseReader reader) {
                String typename = reader.readString(Story.fields[0]);
                // The cast assumes the ID custom type is read back as a String; any other type
                // would fail here with a ClassCastException.
                String fullStoryId = (String) reader.readCustomType((ResponseField.CustomTypeField) Story.fields[1]);
                String subtitleDubType = reader.readString(Story.fields[2]);
                // A missing subtitleDubType becomes null here, and the constructor then rejects
                // it. A response without this field therefore fails to map instead of yielding a
                // Story.
                return new Story(
                        typename,
                        fullStoryId,
                        subtitleDubType != null ? VmSubtitleDubType.safeValueOf(subtitleDubType) : null
                );
            }
        }
    }

    public interface PurchaseTransaction {
        @NotNull
        String __typename();

        ResponseFieldMarshaller marshaller();

        final class Mapper implements ResponseFieldMapper<PurchaseTransaction> {
            public final SinglePackRepresentedQuery.AsVmExRentalTransaction.Mapper asVmExRentalTransactionFieldMapper = new SinglePackRepresentedQuery.AsVmExRentalTransaction.Mapper();
            public final SinglePackRepresentedQuery.AsVmExSubscriptionTransaction.Mapper asVmExSubscriptionTransactionFieldMapper = new SinglePackRepresentedQuery.AsVmExSubscriptionTransaction.Mapper();
            /**
             * Built once per Mapper and reused for every object read, like the two fragment
             * mappers above. It is used only after both fragment reads return null.
             */
            public final SinglePackRepresentedQuery.AsPurchaseTransaction.Mapper asPurchaseTransactionFieldMapper =
                    new SinglePackRepresentedQuery.AsPurchaseTransaction.Mapper();
            /**
             * Both entries share the response name __typename and differ only in their type
             * condition. map addresses them by index, so index 0 must stay the rental condition
             * and index 1 the subscription condition.
             */
            public static final ResponseField[] fields = new ResponseField[]{
                    ResponseField.forFragment("__typename", "__typename",
                            Arrays.asList(new ResponseField.Condition[]{ResponseField.Condition.typeCondition(new String[]{"VmExRentalTransaction"})})),
                    ResponseField.forFragment("__typename", "__typename",
                            Arrays.asList(new ResponseField.Condition[]{ResponseField.Condition.typeCondition(new String[]{"VmExSubscriptionTransaction"})})),
            };

            /**
             * Tries the type conditions in the order of fields: rental first, then subscription. A
             * null result from readFragment is treated as no match and the next condition is
             * tried. The first non-null result is returned, and later conditions are not read.
             */
            @Override
            public PurchaseTransaction map(ResponseReader reader) {
                SinglePackRepresentedQuery.AsVmExRentalTransaction asVmExRentalTransaction =
                        reader.readFragment(fields[0], new ResponseReader.ObjectReader<AsVmExRentalTransaction>() {
                            @Override
                            public AsVmExRentalTransaction read(ResponseReader reader) {
                                return asVmExRentalTransactionFieldMapper.map(reader);
                            }
                        });
                if (asVmExRentalTransaction != null) {
                    return asVmExRentalTransaction;
                }
                SinglePackRepresentedQuery.AsVmExSubscriptionTransaction asVmExSubscriptionTransaction =
                        reader.readFragment(fields[1], new ResponseReader.ObjectReader<AsVmExSubscriptionTransaction>() {
                            @Override
                            public AsVmExSubscriptionTransaction read(ResponseReader reader) {
                                return asVmExSubscriptionTransactionFieldMapper.map(reader);
                            }
                        });
                if (asVmExSubscriptionTransaction != null) {
                    return asVmExSubscriptionTransaction;
                }

                // Neither fragment matched: fall back to the plain __typename-only form
                return asPurchaseTransactionFieldMapper.map(reader);
            }
        }
    }

    /**
     * stories and __typename are required. transactionId and purchaseTransaction are optional, as
     * marked by the true flag in fields, and the constructor null-checks only the required ones.
     */
    public static class PlayablePack {
        public static final ResponseField[] fields = {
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

        public PlayablePack(@NotNull String typename, @NotNull List<Story> stories, @Nullable String transactionId,
                            @Nullable PurchaseTransaction purchaseTransaction) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // The list is kept as passed in. The cached hash and string assume it is not changed
            // afterwards.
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

        /**
         * トランザクションID
         */
        @Nullable
        public String transactionId() {
            return this.transactionId;
        }

        /**
         * トランザクション情報
         */
        @Nullable
        public PurchaseTransaction purchaseTransaction() {
            return this.purchaseTransaction;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    // Each Story is written through its own marshaller. Every item is cast to
                    // Story, so the list must hold only Story objects.
                    writer.writeList(fields[1], stories, new ResponseWriter.ListWriter() {
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            Iterator iterator = items.iterator();

                            while (iterator.hasNext()) {
                                Story item = (Story) iterator.next();
                                listItemWriter.writeObject(item.marshaller());
                            }

                        }
                    });
                    writer.writeCustom((ResponseField.CustomTypeField) fields[2], transactionId);
                    // A null purchaseTransaction is written as a null object. Otherwise the
                    // concrete subtype's marshaller writes its own fields.
                    writer.writeObject(fields[3], purchaseTransaction != null ? purchaseTransaction.marshaller() : null);
                }
            };
        }

        public transient volatile String stringCache;

        public String toString() {
            if (this.stringCache == null) {
                StringBuilder stringBuilder = new StringBuilder("PlayablePack{");
                this.stringCache = stringBuilder
                        .append("__typename=").append(this.typename).append(", ")
                        .append("stories=").append(this.stories).append(", ")
                        .append("transactionId=").append(this.transactionId).append(", ")
                        .append("purchaseTransaction=").append(this.purchaseTransaction)
                        .append("}")
                        .toString();
            }

            return this.stringCache;
        }

        public volatile transient int hashCode;
        public volatile transient boolean $hashCode$Mutable;

        public int hashCode() {
            if (!this.$hashCode$Mutable) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= stories.hashCode();
                h *= 1000003;
                // An optional field adds 0 to the hash when it is null. This mirrors equals, which
                // treats two nulls as equal.
                h ^= (transactionId == null) ? 0 : transactionId.hashCode();
                h *= 1000003;
                h ^= (purchaseTransaction == null) ? 0 : purchaseTransaction.hashCode();
                this.hashCode = h;
                $hashCode$Mutable = true;
            }

            return this.hashCode;
        }

        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (other instanceof PlayablePack) {
                PlayablePack that = (PlayablePack) other;
                return (this.typename.equals(that.typename))
                        && (this.stories.equals(that.stories))
                        && ((this.transactionId == null) ? (that.transactionId == null)
                        : this.transactionId.equals(that.transactionId))
                        && ((this.purchaseTransaction == null) ? (that.purchaseTransaction == null)
                        : this.purchaseTransaction.equals(that.purchaseTransaction));
            } else {
                return false;
            }
        }

        public static final class Mapper implements ResponseFieldMapper<PlayablePack> {
            public final SinglePackRepresentedQuery.Story.Mapper storyFieldMapper = new Story.Mapper();
            public final SinglePackRepresentedQuery.PurchaseTransaction.Mapper purchaseTransactionFieldMapper = new PurchaseTransaction.Mapper();

            /**
             * Arguments are read in field order. A null __typename or stories list makes the
             * constructor throw. purchaseTransaction is decoded by PurchaseTransaction.Mapper, so
             * it comes back as one of the three As types.
             */
            public PlayablePack map(ResponseReader reader) {
                return new PlayablePack(
                        reader.readString(PlayablePack.fields[0]),
                        reader.readList(PlayablePack.fields[1], new ResponseReader.ListReader<Story>() {
                            @Override
                            public Story read(ResponseReader.ListItemReader listItemReader) {
                                return listItemReader.readObject(new ResponseReader.ObjectReader<Story>() {
                                    @Override
                                    public Story read(ResponseReader reader) {
                                        return storyFieldMapper.map(reader);
                                    }
                                });
                            }
                        }),
                        (String) reader.readCustomType((ResponseField.CustomTypeField) PlayablePack.fields[2]),
                        reader.readObject(PlayablePack.fields[3], new ResponseReader.ObjectReader<PurchaseTransaction>() {
                            @Override
                            public PurchaseTransaction read(ResponseReader reader) {
                                return purchaseTransactionFieldMapper.map(reader);
                            }
                        })
                );
            }
        }
    }

    /**
     * Chosen by PurchaseTransaction.Mapper when __typename meets the VmExRentalTransaction
     * condition. That condition is checked before the subscription one.
     */
    public static class AsVmExRentalTransaction implements PurchaseTransaction {
        /**
         * viewExpirationDate is the only optional field. rentalExpirationDate and all the other
         * fields are required.
         */
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("titleName", "titleName", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("packName", "packName", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("qualityConsent", "qualityConsent", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("viewDays", "viewDays", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("rentalExpirationDate", "rentalExpirationDate", null, false, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("viewExpirationDate", "viewExpirationDate", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;//__typename

        @NotNull
        public final String titleName;//作品名

        @NotNull
        public final String packName;//パック名

        @NotNull
        public final VmQualityConsent qualityConsent;//VOD画質条件

        public final int viewDays;//視聴日数

        @NotNull
        public final String rentalExpirationDate;//レンタル有効期限

        @Nullable
        public final String viewExpirationDate;//視聴期限

        public AsVmExRentalTransaction(@NotNull String typename, @NotNull String titleName, @NotNull String packName,
                                       @NotNull VmQualityConsent qualityConsent, int viewDays, @NotNull String rentalExpirationDate,
                                       @Nullable String viewExpirationDate) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.titleName = Utils.checkNotNull(titleName, "titleName == null");
            this.packName = Utils.checkNotNull(packName, "packName == null");
            this.qualityConsent = Utils.checkNotNull(qualityConsent, "qualityConsent == null");
            // viewDays is a primitive and is not checked. Any int, including 0 or a negative
            // value, is stored as given.
            this.viewDays = viewDays;
            this.rentalExpirationDate = Utils.checkNotNull(rentalExpirationDate, "rentalExpirationDate == null");
            this.viewExpirationDate = viewExpirationDate;
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public String titleName() {
            return this.titleName;
        }

        /**
         * パック名
         */
        @NotNull
        public String packName() {
            return this.packName;
        }

        /**
         * VOD画質条件
         */
        @NotNull
        public VmQualityConsent qualityConsent() {
            return this.qualityConsent;
        }

        /**
         * 視聴日数
         */
        public int viewDays() {
            return this.viewDays;
        }

        /**
         * レンタル有効期限
         */
        @NotNull
        public String rentalExpirationDate() {
            return this.rentalExpirationDate;
        }

        /**
         * 視聴期限
         */
        @Nullable
        public String viewExpirationDate() {
            return this.viewExpirationDate;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeString(fields[1], titleName);
                    writer.writeString(fields[2], packName);
                    // The enum is written as its raw value, the same form the Mapper reads back.
                    writer.writeString(fields[3], qualityConsent.rawValue());
                    writer.writeInt(fields[4], viewDays);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[5], rentalExpirationDate);
                    // viewExpirationDate may be null and is then written as null.
                    writer.writeCustom((ResponseField.CustomTypeField) fields[6], viewExpirationDate);
                }
            };
        }

        public transient volatile String stringCache;

        public String toString() {
            if (this.stringCache == null) {
                StringBuilder sb = new StringBuilder("AsVmExRentalTransaction{");
                sb.append("__typename=").append(this.typename).append(", ");
                sb.append("titleName=").append(this.titleName).append(", ");
                sb.append("packName=").append(this.packName).append(", ");
                sb.append("qualityConsent=").append(this.qualityConsent).append(", ");
                sb.append("viewDays=").append(this.viewDays).append(", ");
                sb.append("rentalExpirationDate=").append(this.rentalExpirationDate).append(", ");
                sb.append("viewExpirationDate=").append(this.viewExpirationDate);
                sb.append("}");
                this.stringCache = sb.toString();
            }

            return this.stringCache;
        }

        public volatile transient int hashCode;
        public volatile transient boolean $hashCode$Mutable;

        public int hashCode() {
            if (!this.$hashCode$Mutable) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= titleName.hashCode();
                h *= 1000003;
                h ^= packName.hashCode();
                h *= 1000003;
                h ^= qualityConsent.hashCode();
                h *= 1000003;
                // The int is XORed in directly, with no hashing of its own. For example, viewDays
                // 7 flips the low three bits of the running value.
                h ^= viewDays;
                h *= 1000003;
                h ^= rentalExpirationDate.hashCode();
                h *= 1000003;
                h ^= (viewExpirationDate == null) ? 0 : viewExpirationDate.hashCode();
                this.hashCode = h;
                $hashCode$Mutable = true;
            }

            return this.hashCode;
        }

        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (other instanceof AsVmExRentalTransaction) {
                AsVmExRentalTransaction that = (AsVmExRentalTransaction) other;
                return (this.typename.equals(that.typename))
                        && (this.titleName.equals(that.titleName))
                        && (this.packName.equals(that.packName))
                        && (this.qualityConsent.equals(that.qualityConsent))
                        && (this.viewDays == that.viewDays)
                        && (this.rentalExpirationDate.equals(that.rentalExpirationDate))
                        && ((this.viewExpirationDate == null) ? (that.viewExpirationDate == null)
                        : this.viewExpirationDate.equals(that.viewExpirationDate));
            } else {
                return false;
            }
        }

        public static final class Mapper implements ResponseFieldMapper<AsVmExRentalTransaction> {

            public AsVmExRentalTransaction map(ResponseReader reader) {
                String typename = reader.readString(AsVmExRentalTransaction.fields[0]);
                String titleName = reader.readString(AsVmExRentalTransaction.fields[1]);
                String packName = reader.readString(AsVmExRentalTransaction.fields[2]);
                // A missing qualityConsent becomes null and is then rejected by the constructor's
                // null check, in the same way as Story.subtitleDubType.
                String qualityConsent = reader.readString(AsVmExRentalTransaction.fields[3]);
                // viewDays is unboxed with intValue(), so a null viewDays throws before the
                // constructor runs. Both dates are cast to String, which assumes the DATETIME
                // custom type reads back as a String.
                return new AsVmExRentalTransaction(
                        typename,
                        titleName,
                        packName,
                        qualityConsent != null ? VmQualityConsent.safeValueOf(qualityConsent) : null,
                        reader.readInt(AsVmExRentalTransaction.fields[4]).intValue(),
                        (String) reader.readCustomType((ResponseField.CustomTypeField) AsVmExRentalTransaction.fields[5]),
                        (String) reader.readCustomType((ResponseField.CustomTypeField) AsVmExRentalTransaction.fields[6])
                );
            }
        }
    }

    /**
     * Read only when __typename meets the VmExSubscriptionTransaction condition and the rental
     * condition did not match first.
     */
    public static class AsVmExSubscriptionTransaction implements PurchaseTransaction {
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("subscriptionPackId", "subscriptionPackId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;// __typename

        @NotNull
        public final String subscriptionPackId;// サブスクリプションパックID

        public AsVmExSubscriptionTransaction(@NotNull String typename, @NotNull String subscriptionPackId) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.subscriptionPackId = Utils.checkNotNull(subscriptionPackId, "subscriptionPackId == null");
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public String subscriptionPackId() {
            return this.subscriptionPackId;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], subscriptionPackId);
                }
            };
        }

        public transient volatile String stringCache;

        public String toString() {
            if (this.stringCache == null) {
                StringBuilder sb = new StringBuilder("AsVmExSubscriptionTransaction{");
                sb.append("__typename=").append(this.typename).append(", ");
                sb.append("subscriptionPackId=").append(this.subscriptionPackId);
                sb.append("}");
                this.stringCache = sb.toString();
            }

            return this.stringCache;
        }

        public volatile transient int hashCode;
        public volatile transient boolean $hashCode$Mutable;

        public int hashCode() {
            if (!this.$hashCode$Mutable) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= subscriptionPackId.hashCode();
                this.hashCode = h;
                $hashCode$Mutable = true;
            }

            return this.hashCode;
        }

        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (other instanceof AsVmExSubscriptionTransaction) {
                AsVmExSubscriptionTransaction that = (AsVmExSubscriptionTransaction) other;
                return (this.typename.equals(that.typename)) && (this.subscriptionPackId.equals(that.subscriptionPackId));
            } else {
                return false;
            }
        }

        public static final class Mapper implements ResponseFieldMapper<AsVmExSubscriptionTransaction> {

            /**
             * Both fields are required. If either is missing from the response, the constructor
             * throws instead of returning a partial object.
             */
            public AsVmExSubscriptionTransaction map(ResponseReader reader) {
                return new AsVmExSubscriptionTransaction(
                        reader.readString(AsVmExSubscriptionTransaction.fields[0]),
                        (String) reader.readCustomType((ResponseField.CustomTypeField) AsVmExSubscriptionTransaction.fields[1])
                );
            }
        }
    }

    /**
     * The fallback used when neither fragment condition matched. Only __typename is kept, so any
     * other fields of that object are not read.
     */
    public static class AsPurchaseTransaction implements PurchaseTransaction {
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        public AsPurchaseTransaction(@NotNull String typename) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                }
            };
        }

        public transient volatile String stringCache;

        public String toString() {
            if (this.stringCache == null) {
                StringBuilder sb = new StringBuilder("AsPurchaseTransaction{");
                sb.append("__typename=").append(this.typename);
                sb.append("}");
                this.stringCache = sb.toString();
            }

            return this.stringCache;
        }

        public volatile transient int hashCode;
        public volatile transient boolean $hashCode$Mutable;

        /**
         * With a single field the hash is 1000003 ^ typename.hashCode(). For a typename of "A"
         * (hash 65) that gives 999938.
         */
        public int hashCode() {
            if (!this.$hashCode$Mutable) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                this.hashCode = h;
                $hashCode$Mutable = true;
            }

            return this.hashCode;
        }

        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (other instanceof AsPurchaseTransaction) {
                AsPurchaseTransaction that = (AsPurchaseTransaction) other;
                return this.typename.equals(that.typename);
            } else {
                return false;
            }
        }

        public static final class Mapper implements ResponseFieldMapper<AsPurchaseTransaction> {

            public AsPurchaseTransaction map(ResponseReader reader) {
                return new AsPurchaseTransaction(reader.readString(AsPurchaseTransaction.fields[0]));
            }
        }
    }

}
