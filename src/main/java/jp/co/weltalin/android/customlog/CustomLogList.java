package jp.co.weltalin.android.customlog;

import java.util.ArrayList;

/**
 * A list in view-log data, such as a page's link modules or a module's links.
 */
public class CustomLogList<E> extends ArrayList<E> {
}
