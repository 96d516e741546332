/*
 * Builds the nested map that describes one module and its links. moduleMap holds "_cl_module",
 * either as a plain name or as a map of name and params. linksList collects one map per link, each
 * with "name" and sometimes "params". Setters and addLinks return this so calls can be chained,
 * and get() attaches the list under "links". For example, new
 * CustomLogLinkModuleCreator("news").addLinks("title", "1").get() yields {"_cl_module": "news",
 * "links": [{"name": "title", "params": {"_cl_position": "1"}}]}.
 */
package jp.co.weltalin.android.customlog;

import unnamed.AnalyticsUtils;

/**
 * CustomLog上でmodule単位で計測したい指標を追加、設定、出力するためのクラスです。
 */
public class CustomLogLinkModuleCreator {

    /**
     * Result map returned by get(); it gains "links" only when get() runs.
     */
    public CustomLogMap moduleMap = new CustomLogMap();
    /**
     * Link entries in the order addLinks added them; duplicates are kept.
     */
    public CustomLogList<CustomLogMap> linksList = new CustomLogList<CustomLogMap>();

    /**
     * modulesArrayにカスタムパラメータを追加するようのクラスの初期化。<br/>
     *
     */
    public CustomLogLinkModuleCreator() {

    }

    /**
     * modulesArrayにカスタムパラメータを追加するようのクラスの初期化。<br/>
     *
     */
    public CustomLogLinkModuleCreator(String module) {
        // Goes through setModule, so an empty module leaves moduleMap without "_cl_module".
        setModule(module);
    }

    /**
     * modulesArrayにカスタムパラメータを追加するようのクラスの初期化。<br/>
     *
     */
    public CustomLogLinkModuleCreator(String module, CustomLogMap params) {
        setModule(module, params);
    }

    /**
     * linksに内包させるlinkを追加します。
     *
     * @param componentName link名
     * @return CustomLogLinkModuleCreatorクラス
     */
    public CustomLogLinkModuleCreator addLinks(String componentName) {
        try {

            // An empty componentName adds nothing and still returns this, so a chain keeps going.
            if(!AnalyticsUtils.isNotEmpty(componentName)) {
                return this;
            }

            CustomLogMap itemsMap = new CustomLogMap();
            itemsMap.put("name", componentName);
            linksList.add(itemsMap);

        } catch (Throwable t) {
            AnalyticsUtils.logException("CustomLogLinkModuleCreator.addLinks", t);
        }
        return this;
    }

    /**
     * linksに内包させるlinkを追加します。
     *
     * @param componentName link名
     * @param position 位置情報
     * @return CustomLogLinkModuleCreatorクラス
     */
    public CustomLogLinkModuleCreator addLinks(String componentName, String position) {
        try {

            if(!AnalyticsUtils.isNotEmpty(componentName)) {
                return this;
            }

            CustomLogMap itemsMap = new CustomLogMap();
            itemsMap.put("name", componentName);

            // Here "params" appears only when a position is given, and it holds just
            // "_cl_position".
            if(AnalyticsUtils.isNotEmpty(position)) {
                CustomLogMap paramsMap = new CustomLogMap();
                paramsMap.put("_cl_position", position);
                itemsMap.put("params", paramsMap);
            }

            linksList.add(itemsMap);

        } catch (Throwable t) {
            AnalyticsUtils.logException("CustomLogLinkModuleCreator.addLinks", t);
        }
        return this;
    }


    /**
     * linksに内包させるlinkを追加します。
     *
     * @param componentName link名
     * @param position 位置情報
     * @param data カスタムデータ
     * @return CustomLogLinkModuleCreatorクラス
     */
    public CustomLogLinkModuleCreator addLinks(String componentName, String position, CustomLogMap data) {
        try {

            if(!AnalyticsUtils.isNotEmpty(componentName)) {
                return this;
            }

            CustomLogMap itemsMap = new CustomLogMap();
            itemsMap.put("name", componentName);

            // Unlike the two-argument form, this one always sets "params", using an empty map when
            // both data and position are absent.
            if(data == null) {
                data = new CustomLogMap();
            }

            if(AnalyticsUtils.isNotEmpty(position)) {
                // Writes "_cl_position" into the caller's own data map, so that map changes too.
                data.put("_cl_position", position);
            }

            itemsMap.put("params", data);

            linksList.add(itemsMap);

        } catch (Throwable t) {
            AnalyticsUtils.logException("CustomLogLinkModuleCreator.addLinks", t);
        }
        return this;
    }

    /**
     * linksに内包させるlinkを追加します。
     *
     * @param componentName link名
     * @param data カスタムデータ
     * @return CustomLogLinkModuleCreatorクラス
     */
    public CustomLogLinkModuleCreator addLinks(String componentName, CustomLogMap data) {
        try {

            if(!AnalyticsUtils.isNotEmpty(componentName)) {
                return this;
            }

            CustomLogMap itemsMap = new CustomLogMap();
            itemsMap.put("name", componentName);

            // A null data map leaves the entry with "name" only.
            if(data != null) {
                itemsMap.put("params", data);
            }
            linksList.add(itemsMap);

        } catch (Throwable t) {
            AnalyticsUtils.logException("CustomLogLinkModuleCreator.addLinks", t);
        }
        return this;
    }

    /**
     * module情報とlinksを内包したマップを取得します。
     *
     * @return CustomLogMap
     */
    public CustomLogMap get() {
        try {

            // Runs on every call, writing linksList under "links" again. It returns moduleMap
            // itself, so later addLinks or setModule calls alter the same object the caller holds.
            moduleMap.put("links", linksList);

        } catch (Throwable t) {
            AnalyticsUtils.logException("CustomLogLinkModuleCreator.get", t);
        }

        return moduleMap;
    }

    /**
     * _cl_moduleを設定します。
     *
     * @param _cl_module
     * @return CustomLogLinkModuleCreatorクラス
     */
    public CustomLogLinkModuleCreator setModule(String _cl_module) {
        try {

            // An empty name keeps whatever "_cl_module" was set before.
            if(!AnalyticsUtils.isNotEmpty(_cl_module)) {
                return this;
            }

            moduleMap.put("_cl_module", _cl_module);

        } catch (Throwable t) {
            AnalyticsUtils.logException("CustomLogLinkModuleCreator.setModule", t);
        }
        return this;
    }

    /**
     * _cl_moduleを設定します。
     *
     * @param _cl_module
     * @param data
     *
     * @return CustomLogLinkModuleCreatorクラス
     */
    public CustomLogLinkModuleCreator setModule(String _cl_module, CustomLogMap data) {
        try {

            if(!AnalyticsUtils.isNotEmpty(_cl_module)) {
                return this;
            }

            // Without data the module is stored as a plain string; with data it becomes a map of
            // "name" and "params". Either way it replaces any earlier "_cl_module".
            if(data == null) {
                moduleMap.put("_cl_module", _cl_module);
                return this;
            }

            CustomLogMap itemsMap = new CustomLogMap();
            itemsMap.put("name", _cl_module);
            itemsMap.put("params", data);

            moduleMap.put("_cl_module", itemsMap);

        } catch (Throwable t) {
            AnalyticsUtils.logException("CustomLogLinkModuleCreator.setModule", t);
        }
        return this;
    }

}
