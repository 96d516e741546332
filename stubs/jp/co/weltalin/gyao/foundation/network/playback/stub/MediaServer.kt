/*
 * Stand-in for Brightcove's video delivery (its CDN, not available): a small local HTTPS server
 * (com.sun.net.httpserver.HttpsServer), since the player takes only https sources. Its certificate is
 * self-signed for 127.0.0.1, made by the JDK's keytool at the first start of the process and kept in
 * the key store that the gyao.media.keystore property names, so every later start serves with the same
 * one; a client trusts it through certificate(), the app's own checks stay as they are.
 * It serves each video as HLS, the way the Brightcove answer of the playback stand-in hands it on:
 * GET /media/<video id>.m3u8 is a VOD media playlist of 4-second segments over the video's duration,
 * GET /media/<video id>/<n>.aac is segment n, packed audio (an ID3 tag with its start time, then ADTS
 * frames, AAC-LC 32 kHz mono, with a constant minimal payload: there is no real picture or sound to give).
 * It serves the ad server's video creatives too, progressive as their VAST MediaFile names them:
 * GET /media/ad/<ad id>.mp4 is an MP4 file (one AAC track of the same frames) of AD_SECONDS.
 */
package jp.co.weltalin.gyao.foundation.network.playback.stub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.UUID
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object MediaServer {
    const val KEYSTORE_PROPERTY = "gyao.media.keystore"
    private const val SEGMENT_SECONDS = 4
    private const val FRAMES_PER_SECOND = 32000 / 1024.0
    /** The length of every ad creative. */
    const val AD_SECONDS = 6

    private var baseUrl: String? = null

    /** Starts the server once; [durations] gives a video's duration in seconds, null for an unknown video. */
    @JvmStatic
    @Synchronized
    fun start(durations: (String) -> Double?): String = baseUrl ?: run {
        val https = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val tls = SSLContext.getInstance("TLS", "SunJSSE")
        tls.init(KeyManagerFactory.getInstance("SunX509", "SunJSSE").apply { init(keyStore(), password()) }.keyManagers, null, null)
        // The JDK's TLS. An engine made now sets up its classes with the JDK's providers, before a test host
        // (Robolectric's Conscrypt) puts its own first: they fail to load under that one, and stay failed for the process.
        tls.createSSLEngine()
        https.httpsConfigurator = HttpsConfigurator(tls)
        https.createContext("/media/") { exchange -> handle(exchange, durations) }
        https.executor = Executors.newCachedThreadPool { Thread(it, "media-server").apply { isDaemon = true } }
        https.start()
        "https://127.0.0.1:${https.address.port}/".also { baseUrl = it }
    }

    /** The https URL of the creative of ad [id], on the running server. */
    @JvmStatic
    fun adUrl(id: String): String = checkNotNull(baseUrl) { "the media server is not started" } + "media/ad/$id.mp4"

    /** The certificate that the server presents. */
    @JvmStatic
    fun certificate(): X509Certificate = keyStore().getCertificate(ALIAS) as X509Certificate

    private const val ALIAS = "media"

    private fun password(): CharArray = (System.getProperty("$KEYSTORE_PROPERTY.password") ?: "").toCharArray()

    /** The process's key store, made with keytool on first use. */
    @Synchronized
    private fun keyStore(): KeyStore {
        val path = System.getProperty(KEYSTORE_PROPERTY) ?: File.createTempFile("media-server", ".p12").let { file ->
            file.delete()
            file.deleteOnExit()
            val password = UUID.randomUUID().toString()
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            val process = ProcessBuilder(keytool, "-genkeypair", "-alias", ALIAS, "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=IP:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", file.path, "-storepass", password, "-keypass", password)
                .redirectErrorStream(true).start()
            val output = process.inputStream.readBytes().decodeToString()
            check(process.waitFor() == 0 && file.isFile) { "keytool failed: $output" }
            System.setProperty("$KEYSTORE_PROPERTY.password", password)
            System.setProperty(KEYSTORE_PROPERTY, file.path)
            file.path
        }
        return KeyStore.getInstance("PKCS12").apply { File(path).inputStream().use { load(it, password()) } }
    }

    private fun handle(exchange: HttpExchange, durations: (String) -> Double?) {
        val name = exchange.requestURI.path.removePrefix("/media/")
        if (Regex("ad/[^/]+\\.mp4").matches(name)) {
            return send(exchange, "video/mp4", mp4(AD_SECONDS))
        }
        val playlist = Regex("([^/]+)\\.m3u8").matchEntire(name)
        val segment = Regex("([^/]+)/(\\d+)\\.aac").matchEntire(name)
        val duration = (playlist ?: segment)?.groupValues?.get(1)?.let(durations)
        val segments = duration?.let { Math.ceil(it / SEGMENT_SECONDS).toInt() } ?: 0
        val (type, body) = when {
            duration == null -> "text/plain" to null
            playlist != null -> "application/vnd.apple.mpegurl" to playlist(playlist.groupValues[1], duration, segments).toByteArray()
            segment!!.groupValues[2].toInt() < segments ->
                "audio/aac" to segment.groupValues[2].toInt().let {
                    id3(it * SEGMENT_SECONDS) + adts(Math.min(SEGMENT_SECONDS.toDouble(), duration - it * SEGMENT_SECONDS))
                }
            else -> "text/plain" to null
        }
        send(exchange, type, body)
    }

    private fun send(exchange: HttpExchange, type: String, body: ByteArray?) {
        val bytes = body ?: "not found".toByteArray()
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun playlist(id: String, duration: Double, segments: Int): String = buildString {
        append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:$SEGMENT_SECONDS\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n")
        for (n in 0 until segments) {
            append("#EXTINF:%.3f,\n%s/%d.aac\n".format(Math.min(SEGMENT_SECONDS.toDouble(), duration - n * SEGMENT_SECONDS), id, n))
        }
        append("#EXT-X-ENDLIST\n")
    }

    /** A minimal AAC-LC frame (one raw data block). */
    private val payload = byteArrayOf(0x00, 0xC8.toByte(), 0x00, 0x80.toByte(), 0x23, 0x80.toByte())

    /** The ID3 tag that opens a packed-audio segment (HLS): the time of its first frame, in 90 kHz units, in a PRIV frame. */
    private fun id3(startSeconds: Int): ByteArray {
        val frame = "com.apple.streaming.transportStreamTimestamp".toByteArray() + 0 +
            java.nio.ByteBuffer.allocate(8).putLong(startSeconds * 90000L).array()
        val size = { n: Int -> ByteArray(4) { ((n shr (21 - 7 * it)) and 0x7F).toByte() } }
        return "ID3".toByteArray() + byteArrayOf(4, 0, 0) + size(10 + frame.size) + "PRIV".toByteArray() + size(frame.size) +
            byteArrayOf(0, 0) + frame
    }

    /** ADTS frames for [seconds] of AAC-LC at 32 kHz, mono: 7-byte headers without CRC, each before a minimal payload. */
    private fun adts(seconds: Double): ByteArray {
        val length = 7 + payload.size
        val out = ByteArrayOutputStream()
        repeat(Math.round(seconds * FRAMES_PER_SECOND).toInt()) {
            // syncword, MPEG-4, layer 0, no CRC; profile LC (1), sampling index 5 (32 kHz), channel configuration 1
            out.write(byteArrayOf(0xFF.toByte(), 0xF1.toByte(), (0x40 or (5 shl 2)).toByte(), (0x40 or (length shr 11)).toByte(),
                ((length shr 3) and 0xFF).toByte(), (((length and 7) shl 5) or 0x1F).toByte(), 0xFC.toByte()))
            out.write(payload)
        }
        return out.toByteArray()
    }

    /**
     * An MP4 file of [seconds] of AAC-LC at 32 kHz, mono: ftyp, the moov with one sound track whose samples
     * (the same minimal frames) lie in one chunk, and the mdat that holds them.
     */
    private fun mp4(seconds: Int): ByteArray {
        val samples = Math.round(seconds * FRAMES_PER_SECOND).toInt()
        val ftyp = box("ftyp", "isom".toByteArray(), ints(0x200), "isommp41".toByteArray())
        val moov = { offset: Int -> moov(samples, offset) }
        val offset = ftyp.size + moov(0).size + 8
        return ftyp + moov(offset) + box("mdat", *Array(samples) { payload })
    }

    private fun moov(samples: Int, offset: Int): ByteArray {
        val millis = samples * 1024 * 1000 / 32000
        val matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
        // AudioSpecificConfig: object type 2 (LC), sampling index 5 (32 kHz), channel configuration 1
        val decoderInfo = byteArrayOf(5, 2, 0x12, 0x88.toByte())
        val decoderConfig = byteArrayOf(4, (13 + decoderInfo.size).toByte(), 0x40, 0x15, 0, 0, 0) + ints(0, 0) + decoderInfo
        val esDescriptor = byteArrayOf(3, (3 + decoderConfig.size + 3).toByte(), 0, 1, 0) + decoderConfig + byteArrayOf(6, 1, 2)
        val mp4a = box("mp4a", ByteArray(6), byteArrayOf(0, 1), ByteArray(8), byteArrayOf(0, 1, 0, 16), ints(0, 32000 shl 16),
            box("esds", ints(0), esDescriptor))
        val stbl = box("stbl", box("stsd", ints(0, 1), mp4a), box("stts", ints(0, 1, samples, 1024)),
            box("stsc", ints(0, 1, 1, samples, 1)), box("stsz", ints(0, payload.size, samples)), box("stco", ints(0, 1, offset)))
        val minf = box("minf", box("smhd", ints(0, 0)), box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))), stbl)
        val mdia = box("mdia", box("mdhd", ints(0, 0, 0, 32000, samples * 1024), byteArrayOf(0x55, 0xC4.toByte(), 0, 0)),
            box("hdlr", ints(0, 0), "soun".toByteArray(), ints(0, 0, 0), "sound\u0000".toByteArray()), minf)
        val tkhd = box("tkhd", ints(7, 0, 0, 1, 0, millis, 0, 0, 0), byteArrayOf(1, 0, 0, 0), matrix, ints(0, 0))
        val mvhd = box("mvhd", ints(0, 0, 0, 1000, millis, 0x10000), byteArrayOf(1, 0, 0, 0), ints(0, 0), matrix, ints(0, 0, 0, 0, 0, 0, 2))
        return box("moov", mvhd, box("trak", tkhd, mdia))
    }

    private fun box(type: String, vararg parts: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        DataOutputStream(out).apply {
            writeInt(8 + parts.sumOf { it.size })
            writeBytes(type)
            parts.forEach { write(it) }
        }
        return out.toByteArray()
    }

    private fun ints(vararg values: Int): ByteArray =
        ByteArrayOutputStream().also { out -> DataOutputStream(out).apply { values.forEach { writeInt(it) } } }.toByteArray()
}
