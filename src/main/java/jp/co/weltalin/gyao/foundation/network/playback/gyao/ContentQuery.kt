package jp.co.weltalin.gyao.foundation.network.playback.gyao

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

class ContentQuery {
    /**
     * Parses the root response. Each nested type is built by its own companion invoke from a
     * reader scoped to that object.
     */
    fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
    }

    data class Data(
        val content: Content?
    ) {
        companion object {
            /**
             * Only "content" is requested at the root. It is optional, so a null or absent value
             * yields Data with content = null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("content", "content", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = reader.run {
                // readObject returns null when the field is null, and the nested reader is scoped
                // to the content object.
                val content = readObject<Content>(RESPONSE_FIELDS[0]) { reader ->
                    Content(reader)
                }
                Data(content = content)
            }
        }
    }

    data class Content(
        val __typename: String
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Content = reader.run {
                // The field is declared non-optional, so a response without "__typename" throws a
                // NullPointerException here instead of building a Content.
                val __typename = readString(RESPONSE_FIELDS[0])!!
                Content(__typename = __typename)
            }
        }
    }

    data class Demographic(
        val __typename: String
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Demographic = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                Demographic(__typename = __typename)
            }

            fun Mapper(): ResponseFieldMapper<Demographic> = ResponseFieldMapper.invoke {
                Demographic(it)
            }
        }
    }

    data class Image(
        val __typename: String
    ) {
        /**
         * Writes only __typename, the single field Image reads, so the marshalled output can be
         * read back by invoke.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Image.__typename)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Image = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                Image(__typename = __typename)
            }

            fun Mapper(): ResponseFieldMapper<Image> = ResponseFieldMapper.invoke {
                Image(it)
            }
        }
    }

    data class InStreamAd(
        val __typename: String,
        val source: Source?
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("source", "source", null, true, null)
            )

            /**
             * Reads __typename first, then the optional source. The order follows the
             * RESPONSE_FIELDS indexes.
             */
            operator fun invoke(reader: ResponseReader): InStreamAd = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // A null "source" yields null without calling the Source builder.
                val source = readObject<Source>(RESPONSE_FIELDS[1]) { reader ->
                    Source(reader)
                }
                InStreamAd(__typename = __typename, source = source)
            }

            fun Mapper(): ResponseFieldMapper<InStreamAd> = ResponseFieldMapper.invoke {
                InStreamAd(it)
            }
        }
    }

    data class RecTppInfo(
        val __typename: String
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): RecTppInfo = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                RecTppInfo(__typename = __typename)
            }

            fun Mapper(): ResponseFieldMapper<RecTppInfo> = ResponseFieldMapper.invoke {
                RecTppInfo(it)
            }
        }
    }

    data class Source(
        val __typename: String,
        val asCatchupVmap: AsCatchupVmap?,
        val asYjAds: AsYjAds?
    ) {
        companion object {
            /**
             * Both fragment entries reuse the "__typename" key and differ only by type condition.
             * The indexes 1 and 2 in invoke depend on this order, so reordering these entries
             * silently swaps asCatchupVmap and asYjAds.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(arrayOf("CatchupVmap"))
                )),
                ResponseField.forFragment("__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(arrayOf("YjAds"))
                ))
            )

            operator fun invoke(reader: ResponseReader): Source = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                // Each concrete source type is read as an inline fragment; only the matching one is set
                val asCatchupVmap = readFragment<AsCatchupVmap>(RESPONSE_FIELDS[1]) { reader ->
                    AsCatchupVmap(reader)
                }
                // At most one of asCatchupVmap and asYjAds can match a given __typename. Both stay
                // null for any other source type, so callers must handle that case.
                val asYjAds = readFragment<AsYjAds>(RESPONSE_FIELDS[2]) { reader ->
                    AsYjAds(reader)
                }
                Source(__typename = __typename, asCatchupVmap = asCatchupVmap, asYjAds = asYjAds)
            }

            fun Mapper(): ResponseFieldMapper<Source> = ResponseFieldMapper.invoke {
                Source(it)
            }
        }
    }

    data class AsCatchupVmap(
        val __typename: String
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AsCatchupVmap = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                AsCatchupVmap(__typename = __typename)
            }
        }
    }

    data class AsYjAds(
        val __typename: String
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AsYjAds = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                AsYjAds(__typename = __typename)
            }
        }
    }

    data class Tracking(
        val __typename: String
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Tracking = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                Tracking(__typename = __typename)
            }

            fun Mapper(): ResponseFieldMapper<Tracking> = ResponseFieldMapper.invoke {
                Tracking(it)
            }
        }
    }

    data class Delivery(
        val __typename: String
    ) {
        /**
         * Mirrors invoke by writing only __typename, which Video's marshaller nests under
         * "delivery".
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Delivery.__typename)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Delivery = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                Delivery(__typename = __typename)
            }
        }
    }

    data class Video(
        val __typename: String,
        val delivery: Delivery?,
        val images: List<Image>?
    ) {
        /**
         * Writes under the same RESPONSE_FIELDS keys that invoke reads, so marshalling then
         * reading a Video keeps __typename, delivery and images.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Video.__typename)
            // A null delivery is passed on as a null object instead of being skipped.
            writer.writeObject(RESPONSE_FIELDS[1], this@Video.delivery?.marshaller())
            // When images is null, the lambda writes no items. Each Image is written through its
            // own marshaller, so its fields must stay in step with Image.RESPONSE_FIELDS.
            writer.writeList(RESPONSE_FIELDS[2], this@Video.images) { value, listItemWriter ->
                value?.forEach { image ->
                    listItemWriter.writeObject(image.marshaller())
                }
            }
        }

        companion object {
            /**
             * Each index here is referenced by position in both marshaller and invoke. Adding or
             * reordering a field means updating both.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("delivery", "delivery", null, true, null),
                ResponseField.forList("images", "images", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Video = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val delivery = readObject<Delivery>(RESPONSE_FIELDS[1]) { reader ->
                    Delivery(reader)
                }
                // A missing or null "images" field leaves images null. Any null element inside a
                // present list fails the `it!!` check with a NullPointerException, so every item
                // the list holds is non-null.
                val images = readList<Image>(RESPONSE_FIELDS[2]) { reader ->
                    reader.readObject<Image> { reader ->
                        Image(reader)
                    }
                }?.map { it!! }
                Video(__typename = __typename, delivery = delivery, images = images)
            }

            fun Mapper(): ResponseFieldMapper<Video> = ResponseFieldMapper.invoke {
                Video(it)
            }
        }
    }
}
