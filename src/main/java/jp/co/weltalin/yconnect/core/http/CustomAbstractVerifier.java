/*
 * Checks an SSL host name against a certificate and rejects a wildcard common name that would
 * cover more than one label. For "*.example.com" and host "a.b.example.com", the suffix pattern
 * matches at index 3, the prefix "a.b" splits into two parts and an SSLException is thrown;
 * "a.example.com" gives one part and passes. The usual non-strict check of AbstractVerifier then
 * runs.
 */
package jp.co.weltalin.yconnect.core.http;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLException;

import jp.co.weltalin.yconnect.core.util.YConnectLogger;

import org.apache.http.conn.ssl.AbstractVerifier;

/**
 * Java API のSSLチェック処理のカスタマイズ。
 */
public class CustomAbstractVerifier extends AbstractVerifier {

    private static final String logTag = CustomAbstractVerifier.class.getSimpleName();

    @Override
    public void verify(String host, String[] cns, String[] subjectAlts) throws SSLException {
        // Only the common names go through this depth test; subject alternative names reach the
        // base check unchanged.
        for (String cn : cns) {
            if (cn.startsWith("*.")) {
                // 共通部分の抽出
                Pattern pattern = Pattern.compile("\\." + Pattern.quote(cn.substring(2)) + "$");
                Matcher matcher = pattern.matcher(host);
                if(matcher.find()) {
                    String sub = host.substring(0, matcher.start());
                    String[] split = sub.split("\\.");
                    YConnectLogger.debug(logTag, "sub domains : " + Arrays.asList(split));
                    // サブドメインの階層数判定
                    if (split.length > 1) {
                        throw new SSLException(
                            "SSL certificates is a wildcard, and there is more than one subdomain. [be thrown by "+logTag+"]"
                        );
                    }
                }
            }
        }
        // ホスト名と証明書のCN/SubjectAltNameの照合
        verify(host, cns, subjectAlts, false);
    }
}
