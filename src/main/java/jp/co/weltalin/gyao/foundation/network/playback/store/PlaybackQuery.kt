/*
 * Defines a GraphQL query that asks for the playback resource of one story on one device within
 * one transaction, plus the nested models that read and write each part of the answer. The three
 * constructor values are exposed both as a plain variables map and as wire-written variables.
 * composeRequestBody sends them together with the minified query document. parse hands the
 * response bytes to SimpleOperationResponseParser, which builds Data through responseFieldMapper.
 * Data then reads VmPlayback, which reads License, User, Content and Tracking through their
 * companion invoke functions, each indexing its own FIELDS array in the same order its marshaller
 * writes them.
 */
package jp.co.weltalin.gyao.foundation.network.playback.store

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

/**
 * Only the three constructor values take part in the generated equals, hashCode and copy, so two
 * queries with the same story, device and transaction compare equal.
 */
data class PlaybackQuery(val fullStoryId: String, val vmDevice: VmDevice, val transactionId: String) : Query<PlaybackQuery.Data, PlaybackQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object: Operation.Variables() {
            // A new mutable map is built on every call, holding vmDevice as the enum object itself
            // rather than its raw string.
            override fun valueMap(): Map<String, Any> {
                val result = mutableMapOf<String, Any>()
                result["fullStoryId"] = fullStoryId
                result["vmDevice"] = vmDevice
                result["transactionId"] = transactionId
                return result
            }

            override fun marshaller(): InputFieldMarshaller {
                // The IDs go through the custom ID scalar so that scalar adapters can encode them,
                // while vmDevice is written as its rawValue; the key names must match the $
                // variables declared in QUERY_DOCUMENT.
                return InputFieldMarshaller.invoke { writer ->
                    writer.writeCustom("fullStoryId", CustomType.ID, this@PlaybackQuery.fullStoryId)
                    writer.writeString("vmDevice", this@PlaybackQuery.vmDevice.rawValue)
                    writer.writeCustom("transactionId", CustomType.ID, this@PlaybackQuery.transactionId)
                }
            }
        }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Returns the same companion constant for every instance, whatever the variable values are.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * This mapper is what the response parser calls to turn the top-level reader into Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

    /**
     * Data already serves as the operation's result type, so no wrapping or conversion takes
     * place.
     */
    override fun  wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * The parse overloads form a chain: a ByteString is copied into an okio Buffer and handed to
     * the BufferedSource version, and the overloads without adapters fall back to
     * ScalarTypeAdapters.DEFAULT for the ID and STREAMLOG custom scalars.
     */
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * The default body always includes the full query document and turns automatic persisted
     * queries off.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * Unlike the two overloads above, both flags are passed through exactly as the caller gives
     * them.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )

    override fun toString(): String = """PlaybackQuery(fullStoryId=${this.fullStoryId}, vmDevice=${this.vmDevice}, transactionId=${this.transactionId})"""

    /**
     * Both fields are required. If the response lacks either one or sends null, the !! in invoke
     * throws, and the __typename default only applies when the class is built directly.
     */
    data class License(val __typename: String = "License", val playToken: String) {
        /**
         * Writes the fields at the same FIELDS positions that invoke reads from.
         */
        fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(FIELDS[0], __typename)
                    writer.writeString(FIELDS[1], playToken)
                }
            }

        override fun toString(): String {
            return ("License(__typename=$__typename, playToken=$playToken)")
        }

        companion object {
            /**
             * invoke and marshaller index this array by position, so reordering entries would
             * mismatch the fields.
             */
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("playToken", "playToken", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<License> = ResponseFieldMapper { invoke(it) }

            /**
             * Reads with the nested reader that VmPlayback supplies for its license object.
             */
            operator fun invoke(reader: ResponseReader): License {
                val __typename = reader.readString(FIELDS[0])!!
                val playToken = reader.readString(FIELDS[1])!!
                return License(__typename, playToken)
            }
        }
    }

    /**
     * Both fields are required inside a User, although VmPlayback allows the User itself to be
     * missing.
     */
    data class User(val __typename: String = "User", val userId: String) {
        fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(FIELDS[0], __typename)
                    writer.writeString(FIELDS[1], userId)
                }
            }

        override fun toString(): String {
            return ("User(__typename=$__typename, userId=$userId)")
        }

        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("userId", "userId", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper { invoke(it) }

            operator fun invoke(reader: ResponseReader): User {
                val __typename = reader.readString(FIELDS[0])!!
                val userId = reader.readString(FIELDS[1])!!
                return User(__typename, userId)
            }
        }
    }

    /**
     * fullPackId is the only nullable field here; encodeVersion and maxQualityConsent must be
     * present or invoke throws.
     */
    data class Content(
        val __typename: String = "VmContent",
        val fullPackId: String?,
        val encodeVersion: Int,
        val maxQualityConsent: VmQualityConsent
    ) {
        fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(FIELDS[0], __typename)
                    // FIELDS is typed as plain ResponseField, so the cast is needed; index 1 is
                    // built with forCustomType, which is why the cast holds.
                    writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, fullPackId)
                    writer.writeInt(FIELDS[2], encodeVersion)
                    // The enum goes back out as its rawValue string, the same form invoke reads.
                    writer.writeString(FIELDS[3], maxQualityConsent.rawValue)
                }
            }

        override fun toString(): String {
            return ("Content(__typename=$__typename, fullPackId=$fullPackId, encodeVersion=$encodeVersion, maxQualityConsent=$maxQualityConsent)")
        }

        companion object {
            /**
             * The fullPackId entry is marked nullable and has no !! in invoke, which matches its
             * String? type.
             */
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("fullPackId", "fullPackId", null, true, CustomType.ID, null),
                ResponseField.forInt("encodeVersion", "encodeVersion", null, false, null),
                ResponseField.forEnum("maxQualityConsent", "maxQualityConsent", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Content> = ResponseFieldMapper { invoke(it) }

            operator fun invoke(reader: ResponseReader): Content {
                val __typename = reader.readString(FIELDS[0])!!
                // The ID custom scalar is read as a String through the adapters given to the
                // parser, and null is kept rather than rejected.
                val fullPackId = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)
                val encodeVersion = reader.readInt(FIELDS[2])!!
                val maxQualityConsent = reader.readString(FIELDS[3])!!
                // maxQualityConsent arrives as a string and is converted with
                // VmQualityConsent.safeValueOf instead of being read as an enum directly.
                return Content(__typename, fullPackId, encodeVersion, VmQualityConsent.safeValueOf(maxQualityConsent))
            }
        }
    }

    /**
     * streamLog is a STREAMLOG custom scalar held as a String and is required by the !! in invoke.
     */
    data class Tracking(val __typename: String = "Tracking", val streamLog: String) {
        fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(FIELDS[0], __typename)
                    writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, streamLog)
                }
            }

        override fun toString(): String {
            return ("Tracking(__typename=$__typename, streamLog=$streamLog)")
        }

        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("streamLog", "streamLog", null, false, CustomType.STREAMLOG, null)
            )

            fun Mapper(): ResponseFieldMapper<Tracking> = ResponseFieldMapper { invoke(it) }

            operator fun invoke(reader: ResponseReader): Tracking {
                val __typename = reader.readString(FIELDS[0])!!
                val streamLog = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                return Tracking(__typename, streamLog)
            }
        }
    }

    /**
     * license and content are required (their reads end in !!), while user and tracking may be
     * null.
     */
    data class VmPlayback(
        val __typename: String = "vmPlaybackResource",
        val license: License,
        val user: User?,
        val content: Content,
        val tracking: Tracking?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(FIELDS[0], __typename)
                    writer.writeObject(FIELDS[1], license.marshaller())
                    // A missing user passes a null marshaller, so the field is written as null
                    // rather than skipped.
                    writer.writeObject(FIELDS[2], user?.marshaller())
                    writer.writeObject(FIELDS[3], content.marshaller())
                    writer.writeObject(FIELDS[4], tracking?.marshaller())
                }
            }

        override fun toString(): String {
            return ("VmPlayback(__typename=$__typename, license=$license, user=$user, content=$content, tracking=$tracking)")
        }

        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("license", "license", null, false, null),
                ResponseField.forObject("user", "user", null, true, null),
                ResponseField.forObject("content", "content", null, false, null),
                ResponseField.forObject("tracking", "tracking", null, true, null)
            )

            fun Mapper(): ResponseFieldMapper<VmPlayback> = ResponseFieldMapper { invoke(it) }

            operator fun invoke(reader: ResponseReader): VmPlayback {
                val __typename = reader.readString(FIELDS[0])!!
                // readObject hands the lambda a reader scoped to the nested license object, and
                // License.invoke reads its own FIELDS from it.
                val license = reader.readObject<License>(FIELDS[1]) {
                    License.invoke(it)
                }!!
                val user = reader.readObject<User>(FIELDS[2]) {
                    User.invoke(it)
                }
                val content = reader.readObject<Content>(FIELDS[3]) {
                    Content.invoke(it)
                }!!
                // tracking has no !!, so an absent or null tracking object yields null instead of
                // an exception.
                val tracking = reader.readObject<Tracking>(FIELDS[4]) {
                    Tracking.invoke(it)
                }
                return VmPlayback(__typename, license, user, content, tracking)
            }
        }
    }

    /**
     * vmPlayback is nullable, so a response whose vmPlayback is null produces Data(null) rather
     * than failing.
     */
    data class Data(val vmPlayback: VmPlayback?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer -> writer.writeObject(FIELDS[0], vmPlayback?.marshaller()) }
        }

        override fun toString(): String {
            return ("Data(vmPlayback=$vmPlayback)")
        }

        companion object {
            /**
             * The arguments refer to the query variables by name instead of holding values; each
             * variableName must match a key in the variables valueMap.
             */
            val FIELDS = arrayOf(
                ResponseField.forObject("vmPlayback", "vmPlayback", mapOf(
                    "fullStoryId" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "fullStoryId"
                    ),
                    "vmDevice" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "vmDevice"
                    ),
                    "transactionId" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "transactionId"
                    )
                ), true, null)
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }

            operator fun invoke(reader: ResponseReader): Data {
                // This is the top of the read chain, and each nested object is built from here
                // downward.
                val vmPlayback = reader.readObject<VmPlayback>(FIELDS[0]) { VmPlayback.invoke(it) }
                return Data(vmPlayback)
            }
        }
    }

    companion object {
        /**
         * A fixed identifier shared by every PlaybackQuery instance.
         */
        const val OPERATION_ID: String = "da1053d3602f58c9a2e8de8acee5c5d6a6ac5d9156247ca787715b8824882b54"

        /**
         * ${'$'} inserts a literal dollar sign, because a bare $ would start a Kotlin string
         * template; the document is minified once when the companion object is initialised.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query Playback(${'$'}fullStoryId: ID!, ${'$'}vmDevice: vmDevice!, ${'$'}transactionId: ID!) {\n  vmPlayback(fullStoryId: ${'$'}fullStoryId, vmDevice: ${'$'}vmDevice, transactionId: ${'$'}transactionId) {\n    __typename\n    license {\n      __typename\n      playToken\n    }\n    user {\n      __typename\n      userId\n    }\n    content {\n      __typename\n      fullPackId\n      encodeVersion\n      maxQualityConsent\n    }\n    tracking {\n      __typename\n      streamLog\n    }\n  }\n}")

        /**
         * The name "Playback" is the same as the operation name declared at the start of
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Playback"
        }
    }
}
