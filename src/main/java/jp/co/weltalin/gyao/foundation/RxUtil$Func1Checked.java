package jp.co.weltalin.gyao.foundation;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * May throw these checked exceptions; uncheckedFunc rewraps them as RuntimeException.
 */
public interface RxUtil$Func1Checked {
    Object call(Object t) throws GooglePlayServicesNotAvailableException, IOException, ParserConfigurationException, SAXException;
}
