/*
 * Defines the Apollo GraphQL query "PlaybackFree". It turns a story id, a device and an optional
 * preview flag into request variables, and builds the request body from them. It then parses the
 * JSON reply into a tree of immutable classes: Data holds VmPlaybackFree, which holds License,
 * User, Content and Tracking. Each nested class keeps a private FIELDS array that drives both its
 * reader-based invoke and its marshaller. Both walk the fields in the same index order, so an
 * entry added to FIELDS must be read and written at the same position.
 */
package jp.co.weltalin.gyao.foundation.network.playback.store

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

import jp.co.weltalin.gyao.foundation.network.playback.store.type.CustomType
import jp.co.weltalin.gyao.foundation.network.playback.store.type.VmDevice
import jp.co.weltalin.gyao.foundation.network.playback.store.type.VmQualityConsent

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class PlaybackFreeQuery(
    val fullStoryId: String,
    val vmDevice: VmDevice,
    val isPreview: Input<Boolean> = Input.absent()
) : Query<PlaybackFreeQuery.Data, PlaybackFreeQuery.Data, Operation.Variables> {

    /**
     * Kept out of serialization. It is also not a constructor property, so it plays no part in the
     * data class's equals, hashCode or copy; copy builds a fresh instance from the three
     * properties.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call. isPreview is left out entirely when absent, so the server
        // sees no key rather than a null.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["fullStoryId"] = fullStoryId
            this["vmDevice"] = vmDevice
            if (isPreview.defined) this["isPreview"] = isPreview.value
        }

        // Writes the same variables as valueMap, in the order fullStoryId, vmDevice, isPreview.
        // fullStoryId goes through the ID custom-scalar adapter, while vmDevice is sent as its raw
        // enum string.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeCustom("fullStoryId", CustomType.ID, this@PlaybackFreeQuery.fullStoryId)
            writer.writeString("vmDevice", this@PlaybackFreeQuery.vmDevice.rawValue)
            // A defined Input is written even when its value is null, which sends an explicit
            // null; only an absent Input skips the key.
            if (this@PlaybackFreeQuery.isPreview.defined) {
                writer.writeBoolean("isPreview", this@PlaybackFreeQuery.isPreview.value)
            }
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The operation's data type and the wrapped type are the same class, so no conversion is
     * needed.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Entry point the response parser uses to build the root object; Data(it) resolves to the
     * companion's invoke(reader).
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data(it)
    }

    /**
     * SimpleOperationResponseParser reads the response envelope and builds the data part through
     * responseFieldMapper(), using the given adapters for ID and STREAMLOG scalars.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into an okio Buffer so the BufferedSource overload does the parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses the default scalar adapters, so any custom scalar mapping must come from the overload
     * that takes adapters.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * false/true asks the composer to include the query document and to leave out automatic
     * persisted-query data.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets callers choose persisted-query and document inclusion themselves; the fixed overloads
     * above pass false and true.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * vmPlaybackFree is nullable because its ResponseField below is marked optional (true).
     */
    data class Data(
        val vmPlaybackFree: VmPlaybackFree?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(
                Data.FIELDS[0],
                this@Data.vmPlaybackFree?.marshaller()
            )
        }

        companion object {
            /**
             * Each argument is a variable reference rather than a literal, so the field's
             * arguments resolve to the values in variables(). The trailing true marks the field as
             * nullable, and null means there are no conditions.
             */
            private val FIELDS = arrayOf(
                ResponseField.forObject(
                    "vmPlaybackFree",
                    "vmPlaybackFree",
                    mapOf(
                        "fullStoryId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "fullStoryId"
                        ),
                        "vmDevice" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "vmDevice"
                        ),
                        "isPreview" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "isPreview"
                        )
                    ),
                    true,
                    null
                )
            )

            /**
             * readObject yields null when the reply has no object, which gives Data(null);
             * otherwise the nested reader is handed to VmPlaybackFree.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    reader.readObject<VmPlaybackFree>(FIELDS[0]) { reader ->
                        VmPlaybackFree(reader)
                    }
                )
            }

            /**
             * Same mapping as responseFieldMapper(), exposed for reading a Data on its own.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
                Data(it)
            }
        }
    }

    /**
     * The __typename default only applies when an instance is built by hand; the reader always
     * passes the value from the response.
     */
    data class VmPlaybackFree(
        val __typename: String = "vmPlaybackResource",
        val license: License,
        val user: User?,
        val content: Content,
        val tracking: Tracking?
    ) {
        /**
         * user and tracking may be null and are then written as null objects; license and content
         * are always written.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], this@VmPlaybackFree.__typename)
            writer.writeObject(FIELDS[1], this@VmPlaybackFree.license.marshaller())
            writer.writeObject(FIELDS[2], this@VmPlaybackFree.user?.marshaller())
            writer.writeObject(FIELDS[3], this@VmPlaybackFree.content.marshaller())
            writer.writeObject(FIELDS[4], this@VmPlaybackFree.tracking?.marshaller())
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("license", "license", null, false, null),
                ResponseField.forObject("user", "user", null, true, null),
                ResponseField.forObject("content", "content", null, false, null),
                ResponseField.forObject("tracking", "tracking", null, true, null)
            )

            /**
             * The non-null assertions match the fields marked non-optional in FIELDS: a missing
             * __typename, license or content throws a NullPointerException, while user and
             * tracking stay null.
             */
            operator fun invoke(reader: ResponseReader): VmPlaybackFree {
                return VmPlaybackFree(
                    reader.readString(FIELDS[0])!!,
                    reader.readObject<License>(FIELDS[1]) { reader ->
                        License(reader)
                    }!!,
                    reader.readObject<User>(FIELDS[2]) { reader ->
                        User(reader)
                    },
                    reader.readObject<Content>(FIELDS[3]) { reader ->
                        Content(reader)
                    }!!,
                    reader.readObject<Tracking>(FIELDS[4]) { reader ->
                        Tracking(reader)
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<VmPlaybackFree> = ResponseFieldMapper {
                VmPlaybackFree(it)
            }
        }
    }

    /**
     * Nested user object; both fields are required in the response.
     */
    data class User(
        val __typename: String = "User",
        val userId: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], this@User.__typename)
            writer.writeString(FIELDS[1], this@User.userId)
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("userId", "userId", null, false, null)
            )

            /**
             * Both reads are asserted non-null, so a reply without userId fails here.
             */
            operator fun invoke(reader: ResponseReader): User {
                return User(
                    reader.readString(FIELDS[0])!!,
                    reader.readString(FIELDS[1])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper {
                User(it)
            }
        }
    }

    /**
     * fullPackId may be null, but encodeVersion and maxQualityConsent are required.
     */
    data class Content(
        val __typename: String = "VmContent",
        val fullPackId: String?,
        val encodeVersion: Int,
        val maxQualityConsent: VmQualityConsent
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], this@Content.__typename)
            // FIELDS is typed as plain ResponseField, so the entry is cast to CustomTypeField,
            // which writeCustom needs in order to find the ID adapter.
            writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this@Content.fullPackId)
            writer.writeInt(FIELDS[2], this@Content.encodeVersion)
            // The enum goes back out as its raw string, the same form the reader takes in.
            writer.writeString(FIELDS[3], this@Content.maxQualityConsent.rawValue)
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("fullPackId", "fullPackId", null, true, CustomType.ID, null),
                ResponseField.forInt("encodeVersion", "encodeVersion", null, false, null),
                ResponseField.forEnum("maxQualityConsent", "maxQualityConsent", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Content {
                // maxQualityConsent arrives as a plain string and is converted through
                // VmQualityConsent.safeValueOf. fullPackId is read without assertion because its
                // field is optional.
                return Content(
                    reader.readString(FIELDS[0])!!,
                    reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField),
                    reader.readInt(FIELDS[2])!!,
                    VmQualityConsent.safeValueOf(reader.readString(FIELDS[3])!!)
                )
            }

            fun Mapper(): ResponseFieldMapper<Content> = ResponseFieldMapper {
                Content(it)
            }
        }
    }

    /**
     * streamLog is declared as the STREAMLOG custom scalar but held as a String.
     */
    data class Tracking(
        val __typename: String = "Tracking",
        val streamLog: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], this@Tracking.__typename)
            // Same cast as in Content, so the STREAMLOG adapter can serialize the value.
            writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this@Tracking.streamLog)
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("streamLog", "streamLog", null, false, CustomType.STREAMLOG, null)
            )

            /**
             * readCustomType's result is taken as a non-null String, so the adapter used for
             * STREAMLOG must produce a String.
             */
            operator fun invoke(reader: ResponseReader): Tracking {
                return Tracking(
                    reader.readString(FIELDS[0])!!,
                    reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Tracking> = ResponseFieldMapper {
                Tracking(it)
            }
        }
    }

    /**
     * Holds the playToken from the response; both fields are required.
     */
    data class License(
        val __typename: String = "License",
        val playToken: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], this@License.__typename)
            writer.writeString(FIELDS[1], this@License.playToken)
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("playToken", "playToken", null, false, null)
            )

            /**
             * Throws a NullPointerException if the response has no playToken.
             */
            operator fun invoke(reader: ResponseReader): License {
                return License(
                    reader.readString(FIELDS[0])!!,
                    reader.readString(FIELDS[1])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<License> = ResponseFieldMapper {
                License(it)
            }
        }
    }

    companion object {
        /**
         * Matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "PlaybackFree"
        }

        /**
         * Fixed identifier returned by operationId(); kept verbatim.
         */
        const val OPERATION_ID: String =
            "611a98d5081dacbc6843fb55d69b1385eb14e725cd1b5fcfb8a0a9fefd6ed21a"

        /**
         * Minified once, when the class is first initialized. ${"$"} puts a literal dollar sign
         * into the raw string, because a bare $ would start a Kotlin template. The variable types
         * declared here (ID!, vmDevice!, Boolean) line up with how the variables marshaller writes
         * each value.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
        query PlaybackFree(${"$"}fullStoryId: ID!, ${"$"}vmDevice: vmDevice!, ${"$"}isPreview: Boolean) {
          vmPlaybackFree(fullStoryId: ${"$"}fullStoryId, vmDevice: ${"$"}vmDevice, isPreview: ${"$"}isPreview) {
            __typename
            license {
              __typename
              playToken
            }
            user {
              __typename
              userId
            }
            content {
              __typename
              fullPackId
              encodeVersion
              maxQualityConsent
            }
            tracking {
              __typename
              streamLog
            }
          }
        }
        """.trimIndent()
        )
    }
}
