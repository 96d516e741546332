/*
 * Checks how OkHttpResponseChecker maps the "X-Z-Chihaya" response header to an AreaType. It does
 * this first with only a ResponseHeaderParser, then with a DebugAvailabilityInterceptor whose
 * simulated area, while set, decides the result regardless of the header.
 */
package jp.co.weltalin.android.yrequiredcondition;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import jp.co.weltalin.android.yrequiredcondition.areachecker.AreaType;
import jp.co.weltalin.android.yrequiredcondition.areachecker.OkHttpResponseChecker;
import jp.co.weltalin.android.yrequiredcondition.infra.DebugAvailabilityInterceptor;
import jp.co.weltalin.android.yrequiredcondition.infra.ResponseHeaderParser;
import okhttp3.Headers;

public class AreaCheckTest {

    /**
     * Headers.of takes names and values in alternating order, so no varargs gives an empty header
     * set and two give one header.
     */
    private static AreaType area(OkHttpResponseChecker checker, String... header) {
        return checker.getAvailableAreaType(Headers.of(header));
    }

    @Test
    public void headerValuesMapToAreaTypes() {
        OkHttpResponseChecker checker = new OkHttpResponseChecker(new ResponseHeaderParser(), null);
        // A response without the header counts as AVAILABLE, the same as r=0.
        assertEquals(AreaType.AVAILABLE, area(checker));
        assertEquals(AreaType.AVAILABLE, area(checker, "X-Z-Chihaya", "r=0"));
        assertEquals(AreaType.GDPR, area(checker, "X-Z-Chihaya", "r=1"));
        // Codes outside those the checker knows, non-numeric text and a number past the int range
        // (2147483647) all come back UNKNOWN instead of throwing.
        assertEquals(AreaType.UNKNOWN, area(checker, "X-Z-Chihaya", "r=7"));
        assertEquals(AreaType.UNKNOWN, area(checker, "X-Z-Chihaya", "r=abc"));
        assertEquals(AreaType.UNKNOWN, area(checker, "X-Z-Chihaya", "r=99999999999"));
    }

    @Test
    public void simulatedAreaOverridesTheHeader() {
        DebugAvailabilityInterceptor debugger = new DebugAvailabilityInterceptor();
        OkHttpResponseChecker checker = new OkHttpResponseChecker(new ResponseHeaderParser(), debugger);
        // The simulated area outlasts single calls and holds until it is reset, so r=0 reads as
        // GDPR here and as AVAILABLE only after the reset.
        debugger.simulateAreaType(AreaType.GDPR);
        assertEquals(AreaType.GDPR, area(checker, "X-Z-Chihaya", "r=0"));
        debugger.resetSimulatedAreaType();
        assertEquals(AreaType.AVAILABLE, area(checker, "X-Z-Chihaya", "r=0"));
    }
}
