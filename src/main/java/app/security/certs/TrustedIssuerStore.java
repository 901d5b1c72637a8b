/*
 * Indexes CA certificates by subject name so that OkHttp's trust root lookup can find the CA that
 * issued a certificate. The constructor groups the given CAs into a map from subject to a set of
 * certificates. findByIssuerAndSignature looks up the certificate's issuer name in that map, then
 * checks each candidate's public key against the certificate's signature. Equality and hash code
 * depend on the map alone.
 */
package app.security.certs;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.tls.TrustRootIndex;

public final class TrustedIssuerStore implements TrustRootIndex {

    public final Map<X500Principal, Set<X509Certificate>> caCertsBySubject;

    public TrustedIssuerStore(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        // Insertion order is kept, so findByIssuerAndSignature tries CAs in the order they were passed. A
        // repeated certificate is stored once per subject.
        Map map = new LinkedHashMap();
        for (X509Certificate caCert : caCerts) {
            // Several CAs can share one subject name, for example a renewed CA with a new key, so
            // each subject maps to a set rather than to a single certificate.
            X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            Set set = (Set) map.get(subjectX500Principal);
            if (set == null) {
                set = new LinkedHashSet();
                map.put(subjectX500Principal, set);
            }
            set.add(caCert);
        }
        this.caCertsBySubject = map;
    }

    // Returns the first CA with the certificate's issuer as subject whose key verifies the certificate
    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        boolean verified;
        X500Principal issuerX500Principal = cert.getIssuerX500Principal();
        Set<X509Certificate> candidates = this.caCertsBySubject.get(issuerX500Principal);
        // No CA has this issuer as its subject, so null is returned without trying any signature.
        if (candidates == null) {
            return null;
        }
        Object obj = null;
        for (X509Certificate candidate : candidates) {
            try {
                // verify throws on a wrong key or a bad signature. Any exception counts as no
                // match, and the next candidate is tried.
                cert.verify(candidate.getPublicKey());
                verified = true;
            } catch (Exception unused) {
                verified = false;
            }
            if (verified) {
                obj = candidate;
                break;
            }
        }
        // Null when every candidate failed to verify.
        return (X509Certificate) obj;
    }

    public boolean equals(Object obj) {
        // Stores holding the same CAs under the same subjects are equal whatever order they were
        // added in, because map and set equality ignore order.
        return obj == this || ((obj instanceof TrustedIssuerStore) && Intrinsics.areEqual(((TrustedIssuerStore) obj).caCertsBySubject, this.caCertsBySubject));
    }

    public int hashCode() {
        return this.caCertsBySubject.hashCode();
    }
}
