package unnamed;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.customlog.CustomLogPageData;

/**
 * Builds one link module of a view log (CustomLogSenderImpl.logView): the module's name and
 * parameters in module, its links in links.
 */
public class Builder {
    public final LogEventData module = new LogEventData();
    public final List<AbstractLogData> links = new ArrayList<>();

    public void setModule(String name, CustomLogPageData params) {
        module.data.put("_cl_module", name);
        if (params != null) {
            module.data.put("params", params);
        }
    }

    public void addLink(String name, CustomLogPageData params) {
        LogEventData link = new LogEventData();
        link.data.put("_cl_link", name);
        if (params != null) {
            link.data.put("params", params);
        }
        links.add(link);
    }
}
