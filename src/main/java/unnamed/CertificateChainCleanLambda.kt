/*
 * Cleans the peer certificate chain on demand: invoking it passes the handshake's peer
 * certificates and the address host to the pinner's chain cleaner.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.security.cert.Certificate

import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake

class CertificateChainCleanLambda(
    private val pinner: CertificatePinner,
    private val handshake: Handshake,
    private val address: Address
) : () -> List<Certificate> {
    override fun invoke(): List<Certificate> {
        // Throws NullPointerException when the pinner has no chain cleaner.
        val cleaner = pinner.certificateChainCleaner!!
        return cleaner.clean(handshake.peerCertificates, address.url.host)
    }
}
