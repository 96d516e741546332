/*
 * Builds the GraphQL "Content" query for one content ID and maps its JSON reply into nested
 * immutable Kotlin objects describing the video, its in-stream ad setup and tracking data. Request
 * variables live in the ContentQuery constructor, and operationVariables serializes them;
 * composeRequestBody hands them to OperationRequestBodyComposer, and the parse overloads pass the
 * reply to SimpleOperationResponseParser. The parser calls responseFieldMapper, which starts at
 * Data.invoke and descends through Content into Video, InStreamAd and Tracking. Each nested type
 * keeps a RESPONSE_FIELDS array whose index order is shared by its invoke reader and its
 * marshaller writer. Union results are held in a wrapper with one nullable field per concrete
 * type, filled only when the object's __typename matches that type.
 */
package jp.co.weltalin.gyao.foundation.network.playback.gyao

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import jp.co.weltalin.gyao.foundation.network.playback.gyao.type.AdLocation
import jp.co.weltalin.gyao.foundation.network.playback.gyao.type.CustomType
import jp.co.weltalin.gyao.foundation.network.playback.gyao.type.Device
import jp.co.weltalin.gyao.foundation.network.playback.gyao.type.GamTargetSDK
import jp.co.weltalin.gyao.foundation.network.playback.gyao.type.LogicaAgent
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only contentId and logicaAgent are required. The four Input parameters default to
 * Input.absent(), which leaves their keys out of the request entirely, so the server or the
 * query's own default decides. Because this is a data class, two queries built with equal
 * arguments compare equal.
 */
data class ContentQuery(
    /** 番組ID */
    val contentId: String,
    val logicaAgent: LogicaAgent,
    val device: Input<Device> = Input.absent(),
    val osVersion: Input<String> = Input.absent(),
    val gamTargetSdk: Input<GamTargetSDK> = Input.absent(),
    /** RequestDemographics情報をリクエストするかどうか( default: false) */
    val requiresDemographics: Input<Boolean> = Input.absent()
) : com.apollographql.apollo.api.Query<ContentQuery.Data, ContentQuery.Data, Operation.Variables> {
  /**
   * Returns the constant OPERATION_ID, which OperationRequestBodyComposer can put into the request
   * body in place of the query text or beside it.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the minified query text from the companion object. It is built once when the companion
   * is initialised, so this call costs nothing.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The name object returns "Content", the same name the query declares in QUERY_DOCUMENT.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data serves as both the raw and the wrapped result type, so the parsed value passes through
   * unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Every call returns the same operationVariables instance, which reads this query's constructor
   * properties lazily whenever it marshals.
   */
  override fun variables(): Operation.Variables = operationVariables

  /**
   * Builds a new mapper on each call. The parser gives it a reader positioned on the reply's data
   * object, and Data.invoke builds the whole tree from there.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
      Data.invoke(reader)
    }

  @Transient
  private val operationVariables: Operation.Variables = object : Operation.Variables() {
    // Writes the JSON variables object. contentId and logicaAgent are always written. Each
    // optional Input is written only when defined, so Input.absent() omits the key, while a
    // defined Input holding null writes an explicit null. For example, with requiresDemographics
    // absent, the query's own default of false applies on the server.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("contentId", CustomType.ID, contentId)
      // Enums go over the wire as their rawValue strings, not as Kotlin enum names.
      writer.writeString("logicaAgent", logicaAgent.rawValue)
      if (device.defined) {
        // The safe call is needed because a defined Input may still carry a null value, which is
        // then sent as JSON null.
        writer.writeString("device", device.value?.rawValue)
      }
      if (osVersion.defined) {
        writer.writeString("osVersion", osVersion.value)
      }
      if (gamTargetSdk.defined) {
        // The variable is named gamTargetSdk here. The query maps it to the server argument
        // gamTargetSdkForAndroidTv.
        writer.writeString("gamTargetSdk", gamTargetSdk.value?.rawValue)
      }
      if (requiresDemographics.defined) {
        writer.writeBoolean("requiresDemographics", requiresDemographics.value)
      }
    }

    // Uses the same defined-only rule and the same keys as marshaller, but stores the enum objects
    // themselves rather than their rawValue strings. Absent inputs have no key at all, which is
    // different from a key mapped to null.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["contentId"] = contentId
      result["logicaAgent"] = logicaAgent
      if (device.defined) {
        result["device"] = device.value
      }
      if (osVersion.defined) {
        result["osVersion"] = osVersion.value
      }
      if (gamTargetSdk.defined) {
        result["gamTargetSdk"] = gamTargetSdk.value
      }
      if (requiresDemographics.defined) {
        result["requiresDemographics"] = requiresDemographics.value
      }
      return result
    }
  }

  /**
   * Convenience overload: no automatic persisted query, query text included, default scalar
   * adapters.
   */
  override fun composeRequestBody(): ByteString =
      composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Same defaults as the no-argument overload, but the caller supplies the adapters used for the
   * ID custom scalar written by the variables marshaller.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  /**
   * Every composeRequestBody overload ends here. The composer combines operationId, queryDocument,
   * name and the marshalled variables according to the two flags.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Uses the default scalar adapters for the custom scalars ID, URL and STREAMLOG, which the
   * readers below request as String.
   */
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in an okio Buffer so that the ByteString and BufferedSource paths share one
   * parser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Stream overload with default adapters. It reads from the given source rather than from an
   * in-memory copy.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Every parse overload ends here. The parser reads the JSON envelope, builds Data through
   * responseFieldMapper, and returns it together with any reported errors inside the Response.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Shared by the concrete Delivery types; in this query only AsBc implements it.
   */
  interface DeliveryDelivery {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Shared by the two concrete ad source types, AsCatchupVmap and AsYjAds.
   */
  interface SourceAdSource {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Shared by the four concrete ad request types: AsYjAdOnePfApp, AsYjAdOnePfProgrammaticApp,
   * AsYjAdAmobee and AsYjAdGam.
   */
  interface AdRequestYjAdPf {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Root of the result. content is nullable because its field is declared nullable in
   * RESPONSE_FIELDS, so a reply with "content": null still parses into a Data holding null.
   */
  data class Data(val content: Content?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      // Writes the tree back in response form. When content is null it writes an explicit null
      // object instead of calling a marshaller.
      return ResponseFieldMarshaller { __writer__ ->
        __writer__.writeObject(RESPONSE_FIELDS[0], if (content !=
            null) content.marshaller() else null)
      }
    }

    companion object {
      /**
       * Besides its name, the content field records its arguments. Each entry of kind "Variable"
       * refers to an operation variable, while "os" and "view" are fixed literals. This map
       * mirrors the content(parameter: ...) call in QUERY_DOCUMENT, so a change to either one must
       * be made in both.
       */
      val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("content", "content",
          mapOf<String, Any>("parameter" to mapOf<String, Any>("contentId" to mapOf<String, Any>(
          "kind" to "Variable", "variableName" to "contentId"), "logicaAgent" to
          mapOf<String, Any>("kind" to "Variable", "variableName" to "logicaAgent"),
          "device" to mapOf<String, Any>("kind" to "Variable", "variableName" to "device"),
          "gamTargetSdkForAndroidTv" to mapOf<String, Any>("kind" to "Variable", "variableName" to
          "gamTargetSdk"), "os" to "ANDROID", "osVersion" to mapOf<String, Any>("kind" to
          "Variable", "variableName" to "osVersion"), "view" to "APP")), true, null))

      /**
       * Reads only the content field. A null or missing object yields null here instead of
       * throwing.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
            content = reader.readObject<Content>(RESPONSE_FIELDS[0]) {
                Content.invoke(it) })
      }

      /**
       * Offers the same reading as invoke in the form of a mapper object, for callers that expect
       * a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { reader ->
            Data.invoke(reader)
          }
      }
    }
  }

  /**
   * video and tracking are non-null and must be present in every reply. inStreamAd is the one
   * nullable child.
   */
  data class Content(
    val __typename: String = "Content",
    val video: Video,
    val inStreamAd: InStreamAd?,
    val tracking: Tracking
  ) {
    /**
     * Writes the four fields in RESPONSE_FIELDS order, writing null for inStreamAd when it is
     * absent.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { __writer__ ->
        __writer__.writeString(RESPONSE_FIELDS[0], __typename)
        __writer__.writeObject(RESPONSE_FIELDS[1], video.marshaller())
        __writer__.writeObject(RESPONSE_FIELDS[2], if (inStreamAd !=
            null) inStreamAd.marshaller() else null)
        __writer__.writeObject(RESPONSE_FIELDS[3], tracking.marshaller())
      }
    }

    companion object {
      /**
       * Indexes 0 to 3 are used both by invoke and by marshaller. Inserting a field in the middle
       * shifts every later index, so both must be updated together.
       */
      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forObject("video", "video", null, false, null),
          ResponseField.forObject("inStreamAd", "inStreamAd", null, true, null),
          ResponseField.forObject("tracking", "tracking", null, false, null))

      /**
       * The !! operators turn a null __typename, video or tracking into a NullPointerException, so
       * such a reply fails to map rather than producing a partial Content. A null inStreamAd is
       * kept as null.
       */
      operator fun invoke(reader: ResponseReader): Content {
        return Content(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            video = reader.readObject<Video>(RESPONSE_FIELDS[1]) {
                Video.invoke(it) }!!,
            inStreamAd = reader.readObject<InStreamAd>(RESPONSE_FIELDS[2]) {
                InStreamAd.invoke(it) },
            tracking = reader.readObject<Tracking>(RESPONSE_FIELDS[3]) {
                Tracking.invoke(it) }!!)
      }

      fun Mapper(): ResponseFieldMapper<Content> {
        return ResponseFieldMapper { reader ->
            Content.invoke(reader)
          }
      }
    }
  }

  /**
   * id is an ID custom scalar, and duration is read as a Double. Both images and delivery are
   * required.
   */
  data class Video(
    val __typename: String = "Video",
    /** 番組ID */
    val id: String,
    val title: String,
    /** 番組の再生時間 */
    val duration: Double,
    /** 番組のサムネイル画像リスト */
    val images: List<Image>,
    /** 番組の配信方法について */
    val delivery: Delivery
  ) {
    /**
     * Writes fields in index order. images is written element by element, each through its own
     * Image marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { __writer__ ->
        __writer__.writeString(RESPONSE_FIELDS[0], __typename)
        // The cast holds only while RESPONSE_FIELDS[1] is built with forCustomType. Changing that
        // entry's factory would make this line throw ClassCastException.
        __writer__.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        __writer__.writeString(RESPONSE_FIELDS[2], title)
        __writer__.writeDouble(RESPONSE_FIELDS[3], duration)
        __writer__.writeList(RESPONSE_FIELDS[4], images) { list1, listItemWriter ->
          list1?.forEach { item1 ->
              listItemWriter.writeObject(item1.marshaller()) }
        }
        __writer__.writeObject(RESPONSE_FIELDS[5], delivery.marshaller())
      }
    }

    companion object {
      /**
       * Index 1 uses CustomType.ID, and index 4 is a list whose element reading is defined in
       * invoke.
       */
      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forDouble("duration", "duration", null, false, null),
          ResponseField.forList("images", "images", null, false, null),
          ResponseField.forObject("delivery", "delivery", null, false, null))

      /**
       * All six fields are required. For images, both the list and every element pass through !!,
       * so an empty JSON array gives an empty list, but a single null element makes the read
       * throw.
       */
      operator fun invoke(reader: ResponseReader): Video {
        return Video(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as
                ResponseField.CustomTypeField)!!,
            title = reader.readString(RESPONSE_FIELDS[2])!!,
            duration = reader.readDouble(RESPONSE_FIELDS[3])!!,
            images = reader.readList(RESPONSE_FIELDS[4]) { reader1 -> reader1.readObject<Image> {
                Image.invoke(it) } }!!.map { it!! },
            delivery = reader.readObject<Delivery>(RESPONSE_FIELDS[5]) {
                Delivery.invoke(it) }!!)
      }

      fun Mapper(): ResponseFieldMapper<Video> {
        return ResponseFieldMapper { reader ->
            Video.invoke(reader)
          }
      }
    }
  }

  /**
   * url is read through the URL custom scalar and kept as a String. width and height must be JSON
   * integers.
   */
  data class Image(
    val __typename: String = "Image",
    /** 番組サムネイルのURL */
    val url: String,
    /** 番組サムネイルの幅 */
    val width: Int,
    /** 番組サムネイルの高さ */
    val height: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { __writer__ ->
        __writer__.writeString(RESPONSE_FIELDS[0], __typename)
        // Like the id field in Video, this cast relies on index 1 being a custom-type field.
        __writer__.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, url)
        __writer__.writeInt(RESPONSE_FIELDS[2], width)
        __writer__.writeInt(RESPONSE_FIELDS[3], height)
      }
    }

    companion object {
      /**
       * Index 1 is declared as CustomType.URL, so whatever adapter the parser has for URL is used
       * to read it as a String.
       */
      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forCustomType("url", "url", null, false, CustomType.URL, null),
          ResponseField.forInt("width", "width", null, false, null),
          ResponseField.forInt("height", "height", null, false, null))

      /**
       * Every field is required, so a missing width, height or url throws instead of yielding a
       * partial Image.
       */
      operator fun invoke(reader: ResponseReader): Image {
        return Image(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            url = reader.readCustomType<String>(RESPONSE_FIELDS[1] as
                ResponseField.CustomTypeField)!!,
            width = reader.readInt(RESPONSE_FIELDS[2])!!,
            height = reader.readInt(RESPONSE_FIELDS[3])!!)
      }

      fun Mapper(): ResponseFieldMapper<Image> {
        return ResponseFieldMapper { reader ->
            Image.invoke(reader)
          }
      }
    }
  }

  /**
   * Holds the delivery method. Only the "Bc" case is modelled, so asBc is null whenever __typename
   * names any other type.
   */
  data class Delivery(
    val __typename: String = "Delivery",
    val asBc: AsBc?
  ) {
    /**
     * Writes __typename first and then the fragment fields straight into the same object, not as a
     * nested object.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { __writer__ ->
        __writer__.writeString(RESPONSE_FIELDS[0], __typename)
        // A null fragment marshaller writes nothing, so a non-Bc delivery round-trips as just its
        // __typename.
        __writer__.writeFragment(if (asBc != null) asBc.marshaller() else null)
      }
    }

    companion object {
      /**
       * The fragment entry is keyed on __typename, and its type condition is checked against the
       * __typename just read at index 0. For example, __typename "Bc" fills asBc from the same
       * JSON object, while any other value leaves it null.
       */
      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf("Bc"))))
          )

      /**
       * __typename is read before the fragment because the fragment's type condition is decided
       * from it.
       */
      operator fun invoke(reader: ResponseReader): Delivery {
        return Delivery(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            asBc = reader.readFragment<AsBc>(RESPONSE_FIELDS[1]) {
                AsBc.invoke(it) })
      }

      fun Mapper(): ResponseFieldMapper<Delivery> {
        return ResponseFieldMapper { reader ->
            Delivery.invoke(reader)
          }
      }
    }
  }

  /**
   * Built from the same JSON object as its parent Delivery, so its __typename and the parent's are
   * the same value.
   */
  data class AsBc(
    val __typename: String = "Bc",
    /** BCID */
    val id: String,
    val drm: Boolean
  ) : DeliveryDelivery {
    /**
     * Writes id through the ID adapter and drm as a JSON boolean, into the parent's object.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { __writer__ ->
        __writer__.writeString(RESPONSE_FIELDS[0], __typename)
        __writer__.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        __writer__.writeBoolean(RESPONSE_FIELDS[2], drm)
      }
    }

    companion object {
      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forBoolean("drm", "drm", null, false, null))

      /**
       * id and drm are required once the "Bc" type condition has matched. If either is null, the
       * read throws.
       */
      operator fun invoke(reader: ResponseReader): AsBc {
        return AsBc(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as
                ResponseField.CustomTypeField)!!,
            drm = reader.readBoolean(RESPONSE_FIELDS[2])!!)
      }

      fun Mapper(): ResponseFieldMapper<AsBc> {
        return ResponseFieldMapper { reader ->
            AsBc.invoke(reader)
          }
      }
    }
  }

  /**
   * streamLog is read through the STREAMLOG custom scalar and kept as a String.
   */
  data class Tracking(
    val __typename: String = "Tracking",
    /** 配信ログ用パラメータ */
    val streamLog: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { __writer__ ->
        __writer__.writeString(RESPONSE_FIELDS[0], __typename)
        // The cast relies on index 1 being built with forCustomType and CustomType.STREAMLOG.
        __writer__.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, streamLog)
      }
    }

    companion object {
      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forCustomType("streamLog", "streamLog", null, false, CustomType.STREAMLOG,
          null))

      /**
       * Both fields are required. Because Content.invoke also applies !! to tracking, any failure
       * here fails the whole Content.
       */
      operator fun invoke(reader: ResponseReader): Tracking {
        return Tracking(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            streamLog = reader.readCustomType<String>(RESPONSE_FIELDS[1] as
                ResponseField.CustomTypeField)!!)
      }

      fun Mapper(): ResponseFieldMapper<Tracking> {
        return ResponseFieldMapper { reader ->
            Tracking.invoke(reader)
          }
      }
    }
  }

  /** 広告再生設定 */
  data class InStreamAd(
    val __typename: String = "InStreamAd",
    val forcePlayback: Boolean,
    /** 広告リクエスト先 */
    val source: Source
  ) {
    /**
     * Writes forcePlayback, then the nested source object, in RESPONSE_FIELDS order.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { __writer__ ->
        __writer__.writeString(RESPONSE_FIELDS[0], __typename)
        __writer__.writeBoolean(RESPONSE_FIELDS[1], forcePlayback)
        __writer__.writeObject(RESPONSE_FIELDS[2], source.marshaller())
      }
    }

    companion object {
      /**
       * All three fields are non-null. The optional part of the ad setup is the InStreamAd object
       * itself, seen as nullable in Content.
       */
      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forBoolean("forcePlayback", "forcePlayback", null, false, null),
          ResponseField.forObject("source", "source", null, false, null))

      /**
       * forcePlayback and source must both be present whenever an inStreamAd object is returned.
       */
      operator fun invoke(reader: ResponseReader): InStreamAd {
        return InStreamAd(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            forcePlayback = reader.readBoolean(RESPONSE_FIELDS[1])!!,
            source = reader.readObject<Source>(RESPONSE_FIELDS[2]) {
                Source.invoke(it) }!!)
      }

      fun Mapper(): ResponseFieldMapper<InStreamAd> {
        return ResponseFieldMapper { reader ->
            InStreamAd.invoke(reader)
          }
      }
    }
  }

  /**
   * 広告リクエスト先
   *
   * VAST(CatchupVmap) もしくは YJAd の union type。
   */
  data class Source(
    val __typename: String = "AdSource",
    val asCatchupVmap: AsCatchupVmap?,
    val asYjAds: AsYjAds?
  ) {
    /**
     * Both fragment writes run, but a Source built by invoke has at most one of them non-null, so
     * at most one set of fragment fields is written.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { __writer__ ->
        __writer__.writeString(RESPONSE_FIELDS[0], __typename)
        __writer__.writeFragment(if (asCatchupVmap !=
            null) asCatchupVmap.marshaller() else null)
        __writer__.writeFragment(if (asYjAds != null) asYjAds.marshaller() else null)
      }
    }

    companion object {
      /**
       * Index 1 matches only "CatchupVmap" and index 2 only "YjAds". Because the two names differ,
       * a single __typename can satisfy no more than one of them.
       */
      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forFragment("__typename", "__typename",
          listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf("CatchupVmap"))))
          , ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf("YjAds"))))
          )

      /**
       * For example, __typename "YjAds" leaves asCatchupVmap null and fills asYjAds. An unknown
       * type name leaves both null, while __typename itself is still kept.
       */
      operator fun invoke(reader: ResponseReader): Source {
        return Source(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            asCatchupVmap = reader.readFragment<AsCatchupVmap>(RESPONSE_FIELDS[1]) {
                AsCatchupVmap.invoke(it) },
            asYjAds = reader.readFragment<AsYjAds>(RESPONSE_FIELDS[2]) {
                AsYjAds.invoke(it) })
      }

      fun Mapper(): ResponseFieldMapper<Source> {
        return ResponseFieldMapper { reader ->
            Source.invoke(reader)
          }
      }
    }
  }

  /** VAST(CatchupVmap) */
  data class AsCatchupVmap(
    val __typename: String = "CatchupVmap",
    /** VAST リクエストの URL */
    val url: String,
    val siteId: String,
    /** デモグラフィック */
    val demographic: Demographic?,
    val recTppInfo: RecTppInfo?,
    /** サービスID */
    val serviceId: String
  ) : SourceAdSource {
    /**
     * Writes six fields into the parent Source object. demographic and recTppInfo are written as
     * null when absent.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { __writer__ ->
        __writer__.writeString(RESPONSE_FIELDS[0], __typename)
        __writer__.writeString(RESPONSE_FIELDS[1], url)
        __writer__.writeString(RESPONSE_FIELDS[2], siteId)
        __writer__.writeObject(RESPONSE_FIELDS[3], if (demographic !=
            null) demographic.marshaller() else null)
        __writer__.writeObject(RESPONSE_FIELDS[4], if (recTppInfo !=
            null) recTppInfo.marshaller() else null)
        __writer__.writeString(RESPONSE_FIELDS[5], serviceId)
      }
    }

    companion object {
      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forString("url", "url", null, false, null),
          ResponseField.forString("siteId", "siteId", null, false, null),
          ResponseField.forObject("demographic", "demographic", null, true,
          listOf<ResponseField.Condition>(ResponseField.Condition.booleanCondition("requiresDemographics", false))),
          ResponseField.forObject("recTppInfo", "recTppInfo", null, true,
          listOf<ResponseField.Condition>(ResponseField.Condition.booleanCondition("requiresDemographics", false))),
          ResponseField.forString("serviceId", "serviceId", null, false, null))

      /**
       * url, siteId and serviceId are required. The two conditional objects are read without !!,
       * so their absence is allowed.
       */
      operator fun invoke(reader: ResponseReader): AsCatchupVmap {
        return AsCatchupVmap(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            url = reader.readString(RESPONSE_FIELDS[1])!!,
            siteId = reader.readString(RESPONSE_FIELDS[2])!!,
            demographic = reader.readObject<Demographic>(RESPONSE_FIELDS[3]) {
                Demographic.invoke(it) },
            recTppInfo = reader.readObject<RecTppInfo>(RESPONSE_FIELDS[4]) {
                RecTppInfo.invoke(it) },
            serviceId = reader.readString(RESPONSE_FIELDS[5])!!)
      }

      fun Mapper(): ResponseFieldMapper<AsCatchupVmap> {
        return ResponseFieldMapper { reader ->
            AsCatchupVmap.invoke(reader)
          }
      }
    }
  }

  data class Demographic(
    val __typename: String = "CatchupVmapDemographic",
    /** 性別 ID */
    val genderId: String,
    /** 年齢グループ ID */
    val ageGroupId: String
  ) {
    /**
     * Writes the two IDs in index order after __typename.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { __writer__ ->
        __writer__.writeString(RESPONSE_FIELDS[0], __typename)
        __writer__.writeString(RESPONSE_FIELDS[1], genderId)
        __writer__.writeString(RESPONSE_FIELDS[2], ageGroupId)
      }
    }

    companion object {
      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forString("genderId", "genderId", null, false, null),
          ResponseField.forString("ageGroupId", "ageGroupId", null, false, null))

      /**
       * If the object is present, both IDs are required and a null makes the read throw.
       */
      operator fun invoke(reader: ResponseReader): Demographic {
        return Demographic(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            genderId = reader.readString(RESPONSE_FIELDS[1])!!,
            ageGroupId = reader.readString(RESPONSE_FIELDS[2])!!)
      }

      fun Mapper(): ResponseFieldMapper<Demographic> {
        return ResponseFieldMapper { reader ->
            Demographic.invoke(reader)
          }
      }
    }
  }

  /**
   * Shares the same requiresDemographics condition as Demographic, so the two are returned or
   * omitted together.
   */
  data class RecTppInfo(
    val __typename: String = "RecTppInfo",
    val caseId: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { __writer__ ->
        __writer__.writeString(RESPONSE_FIELDS[0], __typename)
        __writer__.writeString(RESPONSE_FIELDS[1], caseId)
      }
    }

    companion object {
      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forString("caseId", "caseId", null, false, null))

      /**
       * caseId is required whenever the object is present.
       */
      operator fun invoke(reader: ResponseReader): RecTppInfo {
        return RecTppInfo(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            caseId = reader.readString(RESPONSE_FIELDS[1])!!)
      }

      fun Mapper(): ResponseFieldMapper<RecTppInfo> {
        return ResponseFieldMapper { reader ->
            RecTppInfo.invoke(reader)
          }
      }
    }
  }

  /** YJ広告に関する設定情報 */
  data class AsYjAds(
    val __typename: String = "YjAds",
    val ads: List<Ad>
  ) : SourceAdSource {
    /**
     * Writes ads element by element, each through its own Ad marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { __writer__ ->
        __writer__.writeString(RESPONSE_FIELDS[0], __typename)
        __writer__.writeList(RESPONSE_FIELDS[1], ads) { list1, listItemWriter ->
          list1?.forEach { item1 ->
              listItemWriter.writeObject(item1.marshaller()) }
        }
      }
    }

    companion object {
      /**
       * The ads list is declared non-null, and invoke also forbids null elements.
       */
      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forList("ads", "ads", null, false, null))

      /**
       * An empty ads array gives an empty list. A null array, or a null element inside it, makes
       * the read throw.
       */
      operator fun invoke(reader: ResponseReader): AsYjAds {
        return AsYjAds(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            ads = reader.readList(RESPONSE_FIELDS[1]) { reader1 ->
                reader1.readObject<Ad> {
                Ad.invoke(it) } }!!.map { it!! })
      }

      fun Mapper(): ResponseFieldMapper<AsYjAds> {
        return ResponseFieldMapper { reader ->
            AsYjAds.invoke(reader)
          }
      }
    }
  }

  /** YJ広告に関する設定情報 */
  data class Ad(
    val __typename: String = "YjAd",
    /** 広告再生タイミング */
    val location: AdLocation,
    val time: Double,
    /** 広告リクエスト情報 */
    val adRequests: List<AdRequest>
  ) {
    /**
     * location is written as its rawValue string, the same form in which it arrives.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { __writer__ ->
        __writer__.writeString(RESPONSE_FIELDS[0], __typename)
        __writer__.writeString(RESPONSE_FIELDS[1], location.rawValue)
        __writer__.writeDouble(RESPONSE_FIELDS[2], time)
        __writer__.writeList(RESPONSE_FIELDS[3], adRequests) { list1, listItemWriter ->
          list1?.forEach { item1 ->
              listItemWriter.writeObject(item1.marshaller()) }
        }
      }
    }

    companion object {
      /**
       * location is declared as an enum field but read as a string. time is read as a Double.
       */
      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forEnum("location", "location", null, false, null),
          ResponseField.forDouble("time", "time", null, false, null),
          ResponseField.forList("adRequests", "adRequests", null, false, null))

      /**
       * The location string goes through AdLocation.safeValueOf before being stored. time and
       * adRequests are required, and as with ads, a null element inside adRequests throws.
       */
      operator fun invoke(reader: ResponseReader): Ad {
        return Ad(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            location = AdLocation.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!),
            time = reader.readDouble(RESPONSE_FIELDS[2])!!,
            adRequests = reader.readList(RESPONSE_FIELDS[3]) { reader1 ->
                reader1.readObject<AdRequest> {
                AdRequest.invoke(it) } }!!.map { it!! })
      }

      fun Mapper(): ResponseFieldMapper<Ad> {
        return ResponseFieldMapper { reader ->
            Ad.invoke(reader)
          }
      }
    }
  }

  /**
   * 広告リクエスト情報
   *
   * YJ 広告(YjAdPf) の union type
   */
  data class AdRequest(
    val __typename: String = "YjAdPf",
    val asYjAdOnePfApp: AsYjAdOnePfApp?,
    val asYjAdOnePfProgrammaticApp: AsYjAdOnePfProgrammaticApp?,
    val asYjAdAmobee: AsYjAdAmobee?,
    val asYjAdGam: AsYjAdGam?
  ) {
    /**
     * Writes up to four fragments into the same object. Those left null write nothing.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { __writer__ ->
        __writer__.writeString(RESPONSE_FIELDS[0], __typename)
        __writer__.writeFragment(if (asYjAdOnePfApp !=
            null) asYjAdOnePfApp.marshaller() else null)
        __writer__.writeFragment(if (asYjAdOnePfProgrammaticApp !=
            null) asYjAdOnePfProgrammaticApp.marshaller() else null)
        __writer__.writeFragment(if (asYjAdAmobee != null) asYjAdAmobee.marshaller() else null)
        __writer__.writeFragment(if (asYjAdGam != null) asYjAdGam.marshaller() else null)
      }
    }

    companion object {
      /**
       * Indexes 1 to 4 match, in order, YjAdOnePfApp, YjAdOnePfProgrammaticApp, YjAdAmobee and
       * YjAdGam. The same index order is used by invoke.
       */
      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forFragment("__typename", "__typename",
          listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf("YjAdOnePfApp"))))
          , ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf("YjAdOnePfProgrammaticApp"
          )))), ResponseField.forFragment("__typename", "__typename",
          listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf("YjAdAmobee"))))
          , ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf("YjAdGam"))))
          )

      /**
       * Each fragment is filled only if __typename equals its type name. For example, "YjAdGam"
       * fills only asYjAdGam, and an unlisted type leaves all four null.
       */
      operator fun invoke(reader: ResponseReader): AdRequest {
        return AdRequest(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            asYjAdOnePfApp = reader.readFragment<AsYjAdOnePfApp>(RESPONSE_FIELDS[1]) {
                AsYjAdOnePfApp.invoke(it) },
            asYjAdOnePfProgrammaticApp =
                reader.readFragment<AsYjAdOnePfProgrammaticApp>(RESPONSE_FIELDS[2]) {
                AsYjAdOnePfProgrammaticApp.invoke(it) },
            asYjAdAmobee = reader.readFragment<AsYjAdAmobee>(RESPONSE_FIELDS[3]) {
                AsYjAdAmobee.invoke(it) },
            asYjAdGam = reader.readFragment<AsYjAdGam>(RESPONSE_FIELDS[4]) {
                AsYjAdGam.invoke(it) })
      }

      fun Mapper(): ResponseFieldMapper<AdRequest> {
        return ResponseFieldMapper { reader ->
            AdRequest.invoke(reader)
          }
      }
    }
  }

  /** YJ 広告(YjAdPf) */
  data class AsYjAdOnePfApp(
    val __typename: String = "YjAdOnePfApp",
    /** Ad Unit Id */
    val adUnitId: String,
    /** 広告カテゴリーid */
    val placementCategoryId: String
  ) : AdRequestYjAdPf {
    /**
     * Writes the unit ID and the category ID after __typename, into the parent AdRequest object.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { __writer__ ->
        __writer__.writeString(RESPONSE_FIELDS[0], __typename)
        __writer__.writeString(RESPONSE_FIELDS[1], adUnitId)
        __writer__.writeString(RESPONSE_FIELDS[2], placementCategoryId)
      }
    }

    companion object {
      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forString("adUnitId", "adUnitId", null, false, null),
          ResponseField.forString("placementCategoryId", "placementCategoryId", null, false, null
          ))

      /**
       * Both IDs are required once the type condition has matched.
       */
      operator fun invoke(reader: ResponseReader): AsYjAdOnePfApp {
        return AsYjAdOnePfApp(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            adUnitId = reader.readString(RESPONSE_FIELDS[1])!!,
            placementCategoryId = reader.readString(RESPONSE_FIELDS[2])!!)
      }

      fun Mapper(): ResponseFieldMapper<AsYjAdOnePfApp> {
        return ResponseFieldMapper { reader ->
            AsYjAdOnePfApp.invoke(reader)
          }
      }
    }
  }

  /** YJ 広告(YjAdPf) */
  data class AsYjAdOnePfProgrammaticApp(
    val __typename: String = "YjAdOnePfProgrammaticApp",
    /** Ad Unit Id */
    val adUnitId: String
  ) : AdRequestYjAdPf {
    /**
     * Carries only adUnitId. Unlike AsYjAdOnePfApp, it has no placement category.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { __writer__ ->
        __writer__.writeString(RESPONSE_FIELDS[0], __typename)
        __writer__.writeString(RESPONSE_FIELDS[1], adUnitId)
      }
    }

    companion object {
      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forString("adUnitId", "adUnitId", null, false, null))

      /**
       * adUnitId is required, and a null makes the read throw.
       */
      operator fun invoke(reader: ResponseReader): AsYjAdOnePfProgrammaticApp {
        return AsYjAdOnePfProgrammaticApp(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            adUnitId = reader.readString(RESPONSE_FIELDS[1])!!)
      }

      fun Mapper(): ResponseFieldMapper<AsYjAdOnePfProgrammaticApp> {
        return ResponseFieldMapper { reader ->
            AsYjAdOnePfProgrammaticApp.invoke(reader)
          }
      }
    }
  }

  /** YJ 広告(YjAdPf) */
  data class AsYjAdAmobee(
    val __typename: String = "YjAdAmobee",
    /** VAST リクエスト先 URL */
    val url: String
  ) : AdRequestYjAdPf {
    /**
     * Writes the single url field after __typename.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { __writer__ ->
        __writer__.writeString(RESPONSE_FIELDS[0], __typename)
        __writer__.writeString(RESPONSE_FIELDS[1], url)
      }
    }

    companion object {
      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forString("url", "url", null, false, null))

      /**
       * url is a plain String field here, not the URL custom scalar used by Image.
       */
      operator fun invoke(reader: ResponseReader): AsYjAdAmobee {
        return AsYjAdAmobee(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            url = reader.readString(RESPONSE_FIELDS[1])!!)
      }

      fun Mapper(): ResponseFieldMapper<AsYjAdAmobee> {
        return ResponseFieldMapper { reader ->
            AsYjAdAmobee.invoke(reader)
          }
      }
    }
  }

  /** YJ 広告(YjAdPf) */
  data class AsYjAdGam(
    val __typename: String = "YjAdGam",
    /** Google Ad Manager へのリクエストURL */
    val url: String
  ) : AdRequestYjAdPf {
    /**
     * Same shape as AsYjAdAmobee: one plain String url field.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { __writer__ ->
        __writer__.writeString(RESPONSE_FIELDS[0], __typename)
        __writer__.writeString(RESPONSE_FIELDS[1], url)
      }
    }

    companion object {
      val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forString("url", "url", null, false, null))

      /**
       * url is required, and a null makes the read throw.
       */
      operator fun invoke(reader: ResponseReader): AsYjAdGam {
        return AsYjAdGam(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            url = reader.readString(RESPONSE_FIELDS[1])!!)
      }

      fun Mapper(): ResponseFieldMapper<AsYjAdGam> {
        return ResponseFieldMapper { reader ->
            AsYjAdGam.invoke(reader)
          }
      }
    }
  }

  companion object {
    /**
     * Returned by operationId().
     */
    const val OPERATION_ID: String =
        "877b84a1178ca385d823482bf99b725d95283dd309a051c78429decb6ce3da4b"

    /**
     * In a Kotlin string, a bare $ would start a template, so ${'$'} inserts a literal dollar
     * sign: ${'$'}contentId becomes $contentId. trimMargin drops everything up to and including
     * each leading '|', and minify then compacts the result. Field names and nesting here must
     * match every RESPONSE_FIELDS array above, or the reader will not find what it asks for.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query Content(${'$'}contentId: ID!, ${'$'}logicaAgent: LogicaAgent!, ${'$'}device: Device, ${'$'}osVersion: String, ${'$'}gamTargetSdk: GamTargetSDK, ${'$'}requiresDemographics: Boolean = false) {
        |  content(parameter: {contentId: ${'$'}contentId, logicaAgent: ${'$'}logicaAgent, device: ${'$'}device, gamTargetSdkForAndroidTv: ${'$'}gamTargetSdk, os: ANDROID, osVersion: ${'$'}osVersion, view: APP}) {
        |    __typename
        |    video {
        |      __typename
        |      id
        |      title
        |      duration
        |      images {
        |        __typename
        |        url
        |        width
        |        height
        |      }
        |      delivery {
        |        __typename
        |        ... on Bc {
        |          id
        |          drm
        |        }
        |      }
        |    }
        |    inStreamAd {
        |      __typename
        |      forcePlayback
        |      source {
        |        __typename
        |        ... on CatchupVmap {
        |          url
        |          siteId
        |          demographic @include(if: ${'$'}requiresDemographics) {
        |            __typename
        |            genderId
        |            ageGroupId
        |          }
        |          recTppInfo @include(if: ${'$'}requiresDemographics) {
        |            __typename
        |            caseId
        |          }
        |          serviceId
        |        }
        |        ... on YjAds {
        |          ads {
        |            __typename
        |            location
        |            time
        |            adRequests {
        |              __typename
        |              ... on YjAdOnePfApp {
        |                adUnitId
        |                placementCategoryId
        |              }
        |              ... on YjAdOnePfProgrammaticApp {
        |                adUnitId
        |              }
        |              ... on YjAdAmobee {
        |                url
        |              }
        |              ... on YjAdGam {
        |                url
        |              }
        |            }
        |          }
        |        }
        |      }
        |    }
        |    tracking {
        |      __typename
        |      streamLog
        |    }
        |  }
        |}
        """.trimMargin()
    )

    /**
     * Built once in the companion object, and returned by name().
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "Content"
      }
    }
  }
}
