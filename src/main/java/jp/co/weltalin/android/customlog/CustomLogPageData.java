package jp.co.weltalin.android.customlog;

import unnamed.AbstractLogData;

/**
 * ページに対する情報を表したクラスです。<br/>
 */
public class CustomLogPageData extends AbstractLogData {

}
