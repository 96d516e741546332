/*
 * Holds a category id and a color code for Gson mapping; the constructor takes a CategoryIdType
 * but stores only its string id.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jp.cyrerix.android.alphalibrary.player.commonApi.types.CategoryIdType;

public class Category implements Serializable {
    // カテゴリID
    @SerializedName("id")
    public String id;

    // カラーコード
    @SerializedName("colorCode")
    public String colorCode;

    /**
     * @param id CategoryIdType カテゴリID
     * @param colorCode String カラーコード
     */
    public Category(CategoryIdType id, String colorCode) {
        this.id = id.id;
        this.colorCode = colorCode;
    }

    /**
     * 空のコンストラクタを生成する
     *
     * @return 空データ
     */
    public static Category empty() {
        // The empty value uses CategoryIdType.Other, not a null id, so its id field holds Other's
        // string and its color code is empty.
        return new Category(CategoryIdType.Other, "");
    }
}
