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
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.gyao.android.network.aggregator.type.CustomType;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmExPackType;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmSubtitleDubType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Apollo query that fetches one trailer pack page by representative full pack ID. Data serves as
 * both the raw and the wrapped result type, and Variables carries the single "id" argument.
 */
public final class TrailerPackRepresentedAllQuery implements Query<TrailerPackRepresentedAllQuery.Data, TrailerPackRepresentedAllQuery.Data, TrailerPackRepresentedAllQuery.Variables> {
    /**
     * Holds the "id" value that Data's field arguments refer to by variable name.
     */
    public final TrailerPackRepresentedAllQuery.Variables variables;

    /**
     * Thumbnail with its typename, URL and pixel size. The response must supply all four fields.
     */
    public static class Thumbnail {
        /**
         * Order matters here: the marshaller and the Mapper address these entries by index, so
         * inserting or reordering one shifts every later read and write. The false flag marks a
         * field as non-null in the response.
         */
        public static final ResponseField[] $responseFields = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
                , ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.emptyList())
                , ResponseField.forInt("width", "width", null, false, Collections.emptyList())
                , ResponseField.forInt("height", "height", null, false, Collections.emptyList())
        };

        @NotNull
        public final String __typename;

        @NotNull
        public final String url;

        public final int width;

        public final int height;

        /**
         * These cache toString and hashCode. All fields are final, so each value only needs
         * computing once. volatile makes a finished value visible to other threads, and a race
         * only repeats the same computation.
         */
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * A null __typename or url fails at once with the given message. width and height are
         * primitives and accept any int, zero included.
         */
        public Thumbnail(@NotNull String __typename, @NotNull String url, int width, int height) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.url = Utils.checkNotNull(url, "url == null");
            this.width = width;
            this.height = height;
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        /**
         *  サムネイル画像のURL
         */
        @NotNull
        public String url() {
            return this.url;
        }

        /**
         *  画像の幅サイズ
         */
        public int width() {
            return this.width;
        }

        /**
         *  画像の高さサイズ
         */
        public int height() {
            return this.height;
        }

        /**
         * Writes the fields in the same index order the Mapper reads them. A round trip through
         * writer and Mapper therefore rebuilds an equal Thumbnail.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // url is declared as CustomType.URL, so it goes through the custom-type path.
                    // The cast matches the forCustomType entry at index 1.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], url);
                    writer.writeInt($responseFields[2], width);
                    writer.writeInt($responseFields[3], height);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Thumbnail{"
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
            if (o instanceof Thumbnail) {
                Thumbnail that = (Thumbnail) o;
                return this.__typename.equals(that.__typename)
                        && this.url.equals(that.url)
                        && this.width == that.width
                        && this.height == that.height;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // This tests a separate flag rather than comparing the hash with zero, because zero is
            // a valid hash result.
            if (!$hashCodeMemoized) {
                // Each field is folded in by multiplying, then xoring; int overflow wraps, which
                // is harmless for hashing. Field order counts, so swapping width and height
                // changes the hash.
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= url.hashCode();
                h *= 1000003;
                h ^= width;
                h *= 1000003;
                h ^= height;
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Builds a Thumbnail from the reader. A null __typename or url makes the constructor
         * throw.
         */
        public static final class Mapper implements ResponseFieldMapper<Thumbnail> {
            @Override
            public Thumbnail map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String url = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                final int width = reader.readInt($responseFields[2]);
                final int height = reader.readInt($responseFields[3]);
                return new Thumbnail(__typename, url, width, height);
            }
        }
    }

    /**
     * Page wrapper. trailerPackRepresented may be absent, but pageTracking is required.
     */
    public static class VmTrailerRepresentedPackPage {
        /**
         * The pageTracking entry carries a fixed "pageType" argument that is sent with every
         * request. The index order is shared with the marshaller and the Mapper.
         */
        public static final ResponseField[] $responseFields = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
                , ResponseField.forObject("trailerPackRepresented", "trailerPackRepresented", null, true, Collections.emptyList())
                , ResponseField.forObject("pageTracking", "pageTracking", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("pageType", "st_episode")
                        .build(), false, Collections.emptyList())
        };

        @NotNull
        public final String __typename;

        @Nullable
        public final TrailerPackRepresented trailerPackRepresented;

        @NotNull
        public final PageTracking pageTracking;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public VmTrailerRepresentedPackPage(@NotNull String __typename, @Nullable TrailerPackRepresented trailerPackRepresented, @NotNull PageTracking pageTracking) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.trailerPackRepresented = trailerPackRepresented;
            this.pageTracking = Utils.checkNotNull(pageTracking, "pageTracking == null");
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @Nullable
        public TrailerPackRepresented trailerPackRepresented() {
            return this.trailerPackRepresented;
        }

        /**
         *  トラッキング情報
         */
        @NotNull
        public PageTracking pageTracking() {
            return this.pageTracking;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // A null trailerPackRepresented is written as a null object instead of calling
                    // its marshaller.
                    writer.writeObject($responseFields[1], trailerPackRepresented != null ? trailerPackRepresented.marshaller() : null);
                    writer.writeObject($responseFields[2], pageTracking.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "VmTrailerRepresentedPackPage{"
                        + "__typename=" + __typename + ", "
                        + "trailerPackRepresented=" + trailerPackRepresented + ", "
                        + "pageTracking=" + pageTracking
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof VmTrailerRepresentedPackPage) {
                VmTrailerRepresentedPackPage that = (VmTrailerRepresentedPackPage) o;
                // The nullable field is compared with null in mind, so two absent packs count as
                // equal.
                return this.__typename.equals(that.__typename)
                        && ((this.trailerPackRepresented == null) ? (that.trailerPackRepresented == null) : this.trailerPackRepresented.equals(that.trailerPackRepresented))
                        && this.pageTracking.equals(that.pageTracking);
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
                // An absent pack contributes 0, which stays consistent with equals treating two
                // nulls as equal.
                h ^= (trailerPackRepresented == null) ? 0 : trailerPackRepresented.hashCode();
                h *= 1000003;
                h ^= pageTracking.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<VmTrailerRepresentedPackPage> {
            /**
             * Child mappers are created once per Mapper and reused for every nested read.
             */
            public final TrailerPackRepresented.Mapper trailerPackRepresentedFieldMapper = new TrailerPackRepresented.Mapper();

            public final PageTracking.Mapper pageTrackingFieldMapper = new PageTracking.Mapper();

            @Override
            public VmTrailerRepresentedPackPage map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final TrailerPackRepresented trailerPackRepresented = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<TrailerPackRepresented>() {
                    @Override
                    public TrailerPackRepresented read(ResponseReader reader) {
                        return trailerPackRepresentedFieldMapper.map(reader);
                    }
                });
                final PageTracking pageTracking = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<PageTracking>() {
                    @Override
                    public PageTracking read(ResponseReader reader) {
                        return pageTrackingFieldMapper.map(reader);
                    }
                });
                return new VmTrailerRepresentedPackPage(__typename, trailerPackRepresented, pageTracking);
            }
        }
    }

    /**
     * Root result. The only top-level field is nullable, so a response without the page yields a
     * Data holding null.
     */
    public static class Data implements Operation.Data {
        /**
         * The "representativeFullPackId" argument is not a literal. The nested map with kind
         * "Variable" and variableName "id" tells Apollo to substitute the value of the "id"
         * variable when the request is sent. "device" is a fixed literal and is sent with every
         * request.
         */
        public static final ResponseField[] $responseFields = new ResponseField[] {
                ResponseField.forObject("vmTrailerRepresentedPackPage", "vmTrailerRepresentedPackPage", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("representativeFullPackId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "id")
                                .build())
                        .put("device", "SMT")
                        .build(), true, Collections.emptyList())
        };

        @Nullable
        public final VmTrailerRepresentedPackPage vmTrailerRepresentedPackPage;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * There is no null check, which matches the nullable response field.
         */
        public Data(@Nullable VmTrailerRepresentedPackPage vmTrailerRepresentedPackPage) {
            this.vmTrailerRepresentedPackPage = vmTrailerRepresentedPackPage;
        }

        @Nullable
        public VmTrailerRepresentedPackPage vmTrailerRepresentedPackPage() {
            return this.vmTrailerRepresentedPackPage;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeObject($responseFields[0], vmTrailerRepresentedPackPage != null ? vmTrailerRepresentedPackPage.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "vmTrailerRepresentedPackPage=" + vmTrailerRepresentedPackPage
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                return ((this.vmTrailerRepresentedPackPage == null) ? (that.vmTrailerRepresentedPackPage == null) : this.vmTrailerRepresentedPackPage.equals(that.vmTrailerRepresentedPackPage));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // Worked number: with a null page, h = 1 * 1000003 = 1000003, and xor with 0
                // leaves 1000003.
                h ^= (vmTrailerRepresentedPackPage == null) ? 0 : vmTrailerRepresentedPackPage.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            public final VmTrailerRepresentedPackPage.Mapper vmTrailerRepresentedPackPageFieldMapper = new VmTrailerRepresentedPackPage.Mapper();

            @Override
            public Data map(ResponseReader reader) {
                final VmTrailerRepresentedPackPage vmTrailerRepresentedPackPage = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<VmTrailerRepresentedPackPage>() {
                    @Override
                    public VmTrailerRepresentedPackPage read(ResponseReader reader) {
                        return vmTrailerRepresentedPackPageFieldMapper.map(reader);
                    }
                });
                return new Data(vmTrailerRepresentedPackPage);
            }
        }
    }

    /**
     * Trailer pack details. The thumbnail, story outline and playable packs are optional; every
     * other field is required.
     */
    public static class TrailerPackRepresented {
        /**
         * The thumbnail entry carries a fixed "resolution" argument that is sent with every
         * request. packType and subtitleDubType travel as plain strings. The Mapper turns them
         * into enums and the marshaller writes them back as raw strings. Indices are shared with
         * the marshaller and the Mapper.
         */
        public static final ResponseField[] $responseFields = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
                , ResponseField.forCustomType("representativeFullPackId", "representativeFullPackId", null, false, CustomType.ID, Collections.emptyList())
                , ResponseField.forString("packName", "packName", null, false, Collections.emptyList())
                , ResponseField.forString("packType", "packType", null, false, Collections.emptyList())
                , ResponseField.forObject("thumbnail", "thumbnail", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("resolution", "R4X3_H960")
                        .build(), true, Collections.emptyList())
                , ResponseField.forString("subtitleDubType", "subtitleDubType", null, false, Collections.emptyList())
                , ResponseField.forString("storyOutlineSentence", "storyOutlineSentence", null, true, Collections.emptyList())
                , ResponseField.forList("packPrices", "packPrices", null, false, Collections.emptyList())
                , ResponseField.forObject("title", "title", null, false, Collections.emptyList())
                , ResponseField.forList("playablePacks", "playablePacks", null, true, Collections.emptyList())
        };

        @NotNull
        public final String __typename;

        /**
         *  Representative Full Pack ID
         */
        @NotNull
        public final String representativeFullPackId;

        /**
         *  Pack Name
         */
        @NotNull
        public final String packName;

        @NotNull
        public final VmExPackType packType;

        /**
         *  サムネイル画像
         */
        @Nullable
        public final Thumbnail thumbnail;

        @NotNull
        public final VmSubtitleDubType subtitleDubType;

        /**
         *  あらすじ
         */
        @Nullable
        public final String storyOutlineSentence;

        /**
         *  Pack料金
         */
        @NotNull
        public final List<PackPrice> packPrices;

        /**
         *  トレイラーTitle
         */
        @NotNull
        public final Title title;

        /**
         *  再生可能パック情報
         */
        @Nullable
        public final List<PlayablePack> playablePacks;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public TrailerPackRepresented(@NotNull String __typename, @NotNull String representativeFullPackId,
                @NotNull String packName, @NotNull VmExPackType packType, @Nullable Thumbnail thumbnail,
                @NotNull VmSubtitleDubType subtitleDubType, @Nullable String storyOutlineSentence,
                @NotNull List<PackPrice> packPrices, @NotNull Title title,
                @Nullable List<PlayablePack> playablePacks) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.representativeFullPackId = Utils.checkNotNull(representativeFullPackId, "representativeFullPackId == null");
            this.packName = Utils.checkNotNull(packName, "packName == null");
            this.packType = Utils.checkNotNull(packType, "packType == null");
            this.thumbnail = thumbnail;
            this.subtitleDubType = Utils.checkNotNull(subtitleDubType, "subtitleDubType == null");
            this.storyOutlineSentence = storyOutlineSentence;
            this.packPrices = Utils.checkNotNull(packPrices, "packPrices == null");
            this.title = Utils.checkNotNull(title, "title == null");
            this.playablePacks = playablePacks;
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        /**
         *  Representative Full Pack ID
         */
        @NotNull
        public String representativeFullPackId() {
            return this.representativeFullPackId;
        }

        /**
         *  Pack Name
         */
        @NotNull
        public String packName() {
            return this.packName;
        }

        @NotNull
        public VmExPackType packType() {
            return this.packType;
        }

        /**
         *  サムネイル画像
         */
        @Nullable
        public Thumbnail thumbnail() {
            return this.thumbnail;
        }

        @NotNull
        public VmSubtitleDubType subtitleDubType() {
            return this.subtitleDubType;
        }

        /**
         *  あらすじ
         */
        @Nullable
        public String storyOutlineSentence() {
            return this.storyOutlineSentence;
        }

        /**
         *  Pack料金
         */
        @NotNull
        public List<PackPrice> packPrices() {
            return this.packPrices;
        }

        /**
         *  トレイラーTitle
         */
        @NotNull
        public Title title() {
            return this.title;
        }

        /**
         *  再生可能パック情報
         */
        @Nullable
        public List<PlayablePack> playablePacks() {
            return this.playablePacks;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], representativeFullPackId);
                    writer.writeString($responseFields[2], packName);
                    // Enums are written as their raw string values, the reverse of safeValueOf in
                    // the Mapper.
                    writer.writeString($responseFields[3], packType.rawValue());
                    writer.writeObject($responseFields[4], thumbnail != null ? thumbnail.marshaller() : null);
                    writer.writeString($responseFields[5], subtitleDubType.rawValue());
                    writer.writeString($responseFields[6], storyOutlineSentence);
                    // Each price is written as a nested object, in list order.
                    writer.writeList($responseFields[7], packPrices, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Object item : items) {
                                listItemWriter.writeObject(((PackPrice) item).marshaller());
                            }
                        }
                    });
                    writer.writeObject($responseFields[8], title.marshaller());
                    // playablePacks is the nullable list field and may be null here.
                    writer.writeList($responseFields[9], playablePacks, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Object item : items) {
                                listItemWriter.writeObject(((PlayablePack) item).marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "TrailerPackRepresented{"
                        + "__typename=" + __typename + ", "
                        + "representativeFullPackId=" + representativeFullPackId + ", "
                        + "packName=" + packName + ", "
                        + "packType=" + packType + ", "
                        + "thumbnail=" + thumbnail + ", "
                        + "subtitleDubType=" + subtitleDubType + ", "
                        + "storyOutlineSentence=" + storyOutlineSentence + ", "
                        + "packPrices=" + packPrices + ", "
                        + "title=" + title + ", "
                        + "playablePacks=" + playablePacks
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof TrailerPackRepresented) {
                TrailerPackRepresented that = (TrailerPackRepresented) o;
                return this.__typename.equals(that.__typename)
                        && this.representativeFullPackId.equals(that.representativeFullPackId)
                        && this.packName.equals(that.packName)
                        && this.packType.equals(that.packType)
                        && ((this.thumbnail == null) ? (that.thumbnail == null) : this.thumbnail.equals(that.thumbnail))
                        && this.subtitleDubType.equals(that.subtitleDubType)
                        && ((this.storyOutlineSentence == null) ? (that.storyOutlineSentence == null) : this.storyOutlineSentence.equals(that.storyOutlineSentence))
                        && this.packPrices.equals(that.packPrices)
                        && this.title.equals(that.title)
                        && ((this.playablePacks == null) ? (that.playablePacks == null) : this.playablePacks.equals(that.playablePacks));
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
                h ^= representativeFullPackId.hashCode();
                h *= 1000003;
                h ^= packName.hashCode();
                h *= 1000003;
                h ^= packType.hashCode();
                h *= 1000003;
                h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
                h *= 1000003;
                h ^= subtitleDubType.hashCode();
                h *= 1000003;
                h ^= (storyOutlineSentence == null) ? 0 : storyOutlineSentence.hashCode();
                h *= 1000003;
                h ^= packPrices.hashCode();
                h *= 1000003;
                h ^= title.hashCode();
                h *= 1000003;
                h ^= (playablePacks == null) ? 0 : playablePacks.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<TrailerPackRepresented> {
            public final Thumbnail.Mapper thumbnailFieldMapper = new Thumbnail.Mapper();

            public final PackPrice.Mapper packPriceFieldMapper = new PackPrice.Mapper();

            public final Title.Mapper titleFieldMapper = new Title.Mapper();

            public final PlayablePack.Mapper playablePackFieldMapper = new PlayablePack.Mapper();

            @Override
            public TrailerPackRepresented map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String representativeFullPackId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                final String packName = reader.readString($responseFields[2]);
                final String packType = reader.readString($responseFields[3]);
                final Thumbnail thumbnail = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Thumbnail>() {
                    @Override
                    public Thumbnail read(ResponseReader reader) {
                        return thumbnailFieldMapper.map(reader);
                    }
                });
                final String subtitleDubType = reader.readString($responseFields[5]);
                final String storyOutlineSentence = reader.readString($responseFields[6]);
                final List<PackPrice> packPrices = reader.readList($responseFields[7], new ResponseReader.ListReader<PackPrice>() {
                    @Override
                    public PackPrice read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<PackPrice>() {
                            @Override
                            public PackPrice read(ResponseReader reader) {
                                return packPriceFieldMapper.map(reader);
                            }
                        });
                    }
                });
                final Title title = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<Title>() {
                    @Override
                    public Title read(ResponseReader reader) {
                        return titleFieldMapper.map(reader);
                    }
                });
                final List<PlayablePack> playablePacks = reader.readList($responseFields[9], new ResponseReader.ListReader<PlayablePack>() {
                    @Override
                    public PlayablePack read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<PlayablePack>() {
                            @Override
                            public PlayablePack read(ResponseReader reader) {
                                return playablePackFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // A null packType or subtitleDubType is passed on as null rather than looked up.
                // The constructor's checkNotNull then rejects the response, so both enums are
                // always present on a built object.
                return new TrailerPackRepresented(__typename, representativeFullPackId, packName,
                        packType != null ? VmExPackType.safeValueOf(packType) : null,
                        thumbnail,
                        subtitleDubType != null ? VmSubtitleDubType.safeValueOf(subtitleDubType) : null,
                        storyOutlineSentence,
                        packPrices,
                        title,
                        playablePacks);
            }
        }
    }

    /**
     * The valueMap is a LinkedHashMap, so it keeps insertion order. It is only exposed as an
     * unmodifiable view, and transient keeps it out of Java serialization.
     */
    public static final class Variables extends Operation.Variables {
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        @NotNull
        public final String id;

        /**
         * This constructor does not check id. Builder.build is the path that rejects a null id.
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
        public Map<String, Object> valueMap() {
            // Callers get a read-only view of the map. Writing through it throws
            // UnsupportedOperationException.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) {
                    // id is sent as CustomType.ID, the same scalar the response uses for
                    // representativeFullPackId.
                    writer.writeCustom("id", CustomType.ID, id);
                }
            };
        }
    }

    /**
     * Builder for the query. id must be set before build is called.
     */
    public static final class Builder {
        @NotNull
        public String id;

        public Builder id(@NotNull String id) {
            this.id = id;
            return this;
        }

        public TrailerPackRepresentedAllQuery build() {
            // Throws if id was never set, before any query is created.
            Utils.checkNotNull(id, "id == null");
            return new TrailerPackRepresentedAllQuery(id);
        }
    }
}
