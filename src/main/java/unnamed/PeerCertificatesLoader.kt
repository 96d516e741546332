/*
 * Returns the peer certificates from the connection's handshake as X509 certificates; it throws if
 * there is no handshake or if any certificate is not X509.
 */
package unnamed

import java.security.cert.Certificate
import java.security.cert.X509Certificate
import okhttp3.internal.connection.RealConnection

class PeerCertificatesLoader(private val connection: RealConnection) : () -> List<X509Certificate> {

        override fun invoke(): List<X509Certificate> {
            return (connection.handshake()!!.peerCertificates as List<Certificate>).map { it as X509Certificate }
        }
    }
