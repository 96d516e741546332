/*
 * Stand-in for the IAB Open Measurement SDK (OMID), which no registry serves. Only the members the
 * ad SDK calls; it keeps the measurement state in memory and sends nothing.
 */
package com.iab.omid.library.yahoocorpjp;

public final class ScriptInjector {

    private ScriptInjector() {
    }

    /**
     * Puts the script into the head of the HTML (or in front of it when it has no head tag).
     */
    public static String injectScriptContentIntoHtml(String scriptContent, String html) {
        if (scriptContent == null || html == null) {
            throw new IllegalArgumentException("Script content and HTML cannot be null");
        }
        String tag = "<script type=\"text/javascript\">" + scriptContent + "</script>";
        int head = html.toLowerCase().indexOf("<head>");
        if (head < 0) {
            return tag + html;
        }
        int end = head + "<head>".length();
        return html.substring(0, end) + tag + html.substring(end);
    }
}
