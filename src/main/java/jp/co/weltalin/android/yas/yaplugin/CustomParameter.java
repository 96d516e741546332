/*
 * Carries campaign, item and conversion values plus a custom dimension map, assembled through
 * Builder and fixed in final fields. Builder collects values in public fields and can read the
 * five campaign values from a URL query. build() hands its current map and list to the new object
 * without copying, so later edits through the same Builder show up in objects already built unless
 * clear() has swapped in fresh collections. ItemDetailBuilder separately collects one item's
 * fields, and createItem turns the non-null ones into an insertion-ordered map with short keys.
 */
package jp.co.weltalin.android.yas.yaplugin;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ErrorLogger;

public class CustomParameter {
    /**
     * Keys are "cud" followed by the number given to setCustomDimension.
     */
    public final Map<String, String> customDimension;
    public final ArrayList<Object> items;
    public final String campaignSource;
    public final String campaignName;
    public final String campaignMedia;
    public final String campaignKeyword;
    public final String campaignContent;
    public final String itemName;
    public final String itemListName;
    public final String conversionName;
    public final Integer conversionValue;

    /**
     * Private, so instances come only from Builder.build. The map and list are stored as given, so
     * their contents can still change even though the fields are final.
     */
    private CustomParameter(Map customDimension, String campaignSource, String campaignName, String campaignMedia, String campaignKeyword, String campaignContent, ArrayList<Object> items, String itemName, String itemListName, String conversionName, Integer conversionValue) {
        this.customDimension = customDimension;
        this.campaignSource = campaignSource;
        this.campaignName = campaignName;
        this.campaignMedia = campaignMedia;
        this.campaignKeyword = campaignKeyword;
        this.campaignContent = campaignContent;
        this.items = items;
        this.itemName = itemName;
        this.itemListName = itemListName;
        this.conversionName = conversionName;
        this.conversionValue = conversionValue;
    }

    public String getCampaignContent() {
        return campaignContent;
    }

    public String getCampaignKeyword() {
        return campaignKeyword;
    }

    public String getCampaignMedia() {
        return campaignMedia;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getCampaignSource() {
        return campaignSource;
    }

    public String getConversionName() {
        return conversionName;
    }

    public Integer getConversionValue() {
        return conversionValue;
    }

    /**
     * Returns the stored map itself, so changes made through it are visible to every holder of
     * this object.
     */
    public Map<String, String> getCustomDimension() {
        return customDimension;
    }

    public String getItemListName() {
        return itemListName;
    }

    public String getItemName() {
        return itemName;
    }

    /**
     * Returns the stored list itself, with the same sharing as the custom dimension map.
     */
    public ArrayList<Object> getItems() {
        return items;
    }

    public static class Builder {
        /**
         * The collections start empty rather than null, so build() with nothing set yields an
         * empty map and list, while every string and the conversion value stay null.
         */
        public Map<String, String> customDimension = new HashMap<>();
        public ArrayList<Object> items = new ArrayList<>();
        public String campaignSource;
        public String campaignName;
        public String campaignMedia;
        public String campaignKeyword;
        public String campaignContent;
        public String itemName;
        public String itemListName;
        public String conversionName;
        public Integer conversionValue;

        /**
         * Building twice without clear() in between gives two objects that share one map and one
         * list.
         */
        public CustomParameter build() {
            return new CustomParameter(customDimension, campaignSource, campaignName, campaignMedia, campaignKeyword, campaignContent, items, itemName, itemListName, conversionName, conversionValue);
        }

        /**
         * Replaces the collections rather than emptying them, so objects built earlier keep their
         * contents.
         */
        public Builder clear() {
            customDimension = new HashMap<>();
            campaignSource = null;
            campaignName = null;
            campaignMedia = null;
            campaignKeyword = null;
            campaignContent = null;
            items = new ArrayList<>();
            itemName = null;
            itemListName = null;
            conversionName = null;
            conversionValue = null;
            return this;
        }

        /**
         * Returns unchanged for a null or empty URL or one without a query. Otherwise all five
         * campaign fields are reassigned, and a key missing from the query sets its field to null.
         * Example: query "cpt_s=news&cpt_n=spring%20sale" gives source "news", name "spring sale"
         * and the other three null.
         */
        public Builder setCampaignFromUrl(String urlString) {
            if (urlString == null || urlString.isEmpty()) return this;

            Uri uri;
            try {
                uri = Uri.parse(urlString);
            } catch (NullPointerException e) {
                return this;
            }
            // The encoded query keeps values percent-encoded until decodeParam, so an escaped "&"
            // or "=" inside a value does not split it.
            String query = uri.getEncodedQuery();
            if (query == null || query.isEmpty()) return this;

            // split the query into key/value pairs, skipping malformed ones
            Map<String, String> values = null;
            String[] pairs = query.split("&");
            // String.split drops trailing empty strings, so a query of only "&" yields no pairs
            // and the builder is returned unchanged.
            if (pairs.length != 0) {
                values = new HashMap<>();
                for (String pair : pairs) {
                    // The -1 limit keeps empty values, so "cpt_k=" stores an empty string. "a=b=c"
                    // (three parts) and "flag" (one part) are skipped, and for a repeated key the
                    // last pair wins.
                    String[] keyValue = pair.split("=", -1);
                    if (keyValue.length == 2) {
                        values.put(keyValue[0], keyValue[1]);
                    }
                }
            }
            // values is null only when there were no pairs. A query with no valid pairs still
            // reaches the assignments with an empty map and sets all five fields to null.
            if (values == null) return this;
            campaignSource = decodeParam(values.get("cpt_s"));
            campaignName = decodeParam(values.get("cpt_n"));
            campaignMedia = decodeParam(values.get("cpt_m"));
            campaignKeyword = decodeParam(values.get("cpt_k"));
            campaignContent = decodeParam(values.get("cpt_c"));
            return this;
        }

        public Builder setCustomDimension(int type, String value) {
            // Example: type 3 writes key "cud3"; setting the same type again replaces the earlier
            // value.
            customDimension.put("cud" + type, value);
            return this;
        }

        public Builder setItemParameter(ArrayList<Object> items, String name, String listName, String conversionName, Integer conversionValue) {
            // Stores the caller's list itself, so later changes to it appear in objects built from
            // this builder.
            this.items = items;
            this.itemName = name;
            this.itemListName = listName;
            this.conversionName = conversionName;
            this.conversionValue = conversionValue;
            return this;
        }

        /**
         * Returns null for null input. URLDecoder also turns "+" into a space, so "a+b%21" decodes
         * to "a b!".
         */
        public final String decodeParam(String value) {
            if (value == null) return null;
            try {
                // UTF-8 support is required of every Java platform; a malformed percent escape
                // makes this return null.
                return URLDecoder.decode(value, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                ErrorLogger.logError("デコードできません");
            }
            return null;
        }
    }

    /**
     * All fields start null, including itemExtraInfo; only clear() sets the extra-info field to an
     * empty map.
     */
    public static class ItemDetailBuilder {
        public String itemId;
        public String itemName;
        public String itemType;
        public String itemBrand;
        public String itemCategory1;
        public String itemCategory2;
        public String itemCategory3;
        public String itemCategory4;
        public String itemCategory5;
        public Integer itemPrice;
        public Integer itemDiscount;
        public Integer itemQuantity;
        public String itemVariant;
        public Integer itemPosition;
        public String itemProvider;
        public String itemState;
        public Map<String, String> itemExtraInfo;

        public ItemDetailBuilder clear() {
            itemId = null;
            itemName = null;
            itemType = null;
            itemBrand = null;
            itemCategory1 = null;
            itemCategory2 = null;
            itemCategory3 = null;
            itemCategory4 = null;
            itemCategory5 = null;
            itemPrice = null;
            itemDiscount = null;
            itemQuantity = null;
            itemVariant = null;
            itemPosition = null;
            itemProvider = null;
            itemState = null;
            // Because this is an empty map rather than null, createItem after clear() always emits
            // an "exinfo" entry.
            itemExtraInfo = new HashMap<>();
            return this;
        }

        /**
         * LinkedHashMap keeps insertion order, so keys come out in the fixed order of the checks
         * below and null fields are left out. Example: only id "A1" and price 500 give {id=A1,
         * price=500}.
         */
        public Map<String, Object> createItem() {
            Map<String, Object> item = new LinkedHashMap<>();
            if (itemId != null) {
                item.put("id", itemId);
            }
            if (itemName != null) {
                item.put("name", itemName);
            }
            if (itemType != null) {
                item.put("type", itemType);
            }
            if (itemBrand != null) {
                item.put("brand", itemBrand);
            }
            if (itemCategory1 != null) {
                item.put("cat1", itemCategory1);
            }
            if (itemCategory2 != null) {
                item.put("cat2", itemCategory2);
            }
            if (itemCategory3 != null) {
                item.put("cat3", itemCategory3);
            }
            if (itemCategory4 != null) {
                item.put("cat4", itemCategory4);
            }
            if (itemCategory5 != null) {
                item.put("cat5", itemCategory5);
            }
            if (itemPrice != null) {
                item.put("price", itemPrice);
            }
            if (itemDiscount != null) {
                item.put("disc", itemDiscount);
            }
            if (itemQuantity != null) {
                item.put("qty", itemQuantity);
            }
            if (itemVariant != null) {
                item.put("var", itemVariant);
            }
            if (itemPosition != null) {
                item.put("pos", itemPosition);
            }
            if (itemProvider != null) {
                item.put("prov", itemProvider);
            }
            if (itemState != null) {
                item.put("state", itemState);
            }
            if (itemExtraInfo != null) {
                // The extra-info map is placed by reference, so later edits to it change items
                // already created.
                item.put("exinfo", itemExtraInfo);
            }

            return item;
        }

        public String getItemBrand() {
            return itemBrand;
        }

        public String getItemCategory1() {
            return itemCategory1;
        }

        public String getItemCategory2() {
            return itemCategory2;
        }

        public String getItemCategory3() {
            return itemCategory3;
        }

        public String getItemCategory4() {
            return itemCategory4;
        }

        public String getItemCategory5() {
            return itemCategory5;
        }

        public Integer getItemDiscount() {
            return itemDiscount;
        }

        public Map<String, String> getItemExtraInfo() {
            return itemExtraInfo;
        }

        public String getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public Integer getItemPosition() {
            return itemPosition;
        }

        public Integer getItemPrice() {
            return itemPrice;
        }

        public String getItemProvider() {
            return itemProvider;
        }

        public Integer getItemQuantity() {
            return itemQuantity;
        }

        public String getItemState() {
            return itemState;
        }

        public String getItemType() {
            return itemType;
        }

        public String getItemVariant() {
            return itemVariant;
        }

        /**
         * Overwrites every field, including with null, so any argument passed as null drops that
         * key from the next createItem.
         */
        public void setItem(String itemId,
                            String itemName,
                            String itemType,
                            String itemBrand,
                            String itemCategory1,
                            String itemCategory2,
                            String itemCategory3,
                            String itemCategory4,
                            String itemCategory5,
                            Integer itemPrice,
                            Integer itemDiscount,
                            Integer itemQuantity,
                            String itemVariant,
                            Integer itemPosition,
                            String itemProvider,
                            String itemState,
                            Map<String, String> itemExtraInfo) {

            this.itemId = itemId;
            this.itemName = itemName;
            this.itemType = itemType;
            this.itemBrand = itemBrand;
            this.itemCategory1 = itemCategory1;
            this.itemCategory2 = itemCategory2;
            this.itemCategory3 = itemCategory3;
            this.itemCategory4 = itemCategory4;
            this.itemCategory5 = itemCategory5;
            this.itemPrice = itemPrice;
            this.itemDiscount = itemDiscount;
            this.itemQuantity = itemQuantity;
            this.itemVariant = itemVariant;
            this.itemPosition = itemPosition;
            this.itemProvider = itemProvider;
            this.itemState = itemState;
            this.itemExtraInfo = itemExtraInfo;

        }

        /**
         * This and the other setters return void, so unlike clear() they cannot be chained.
         */
        public void setItemBrand(String itemBrand) {
            this.itemBrand = itemBrand;
        }

        public void setItemCategory1(String itemCategory1) {
            this.itemCategory1 = itemCategory1;
        }

        public void setItemCategory2(String itemCategory2) {
            this.itemCategory2 = itemCategory2;
        }

        public void setItemCategory3(String itemCategory3) {
            this.itemCategory3 = itemCategory3;
        }

        public void setItemCategory4(String itemCategory4) {
            this.itemCategory4 = itemCategory4;
        }

        public void setItemCategory5(String itemCategory5) {
            this.itemCategory5 = itemCategory5;
        }

        public void setItemDiscount(Integer itemDiscount) {
            this.itemDiscount = itemDiscount;
        }

        public void setItemExtraInfo(Map<String, String> itemExtraInfo) {
            this.itemExtraInfo = itemExtraInfo;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setItemPosition(Integer itemPosition) {
            this.itemPosition = itemPosition;
        }

        public void setItemPrice(Integer itemPrice) {
            this.itemPrice = itemPrice;
        }

        public void setItemProvider(String itemProvider) {
            this.itemProvider = itemProvider;
        }

        public void setItemQuantity(Integer itemQuantity) {
            this.itemQuantity = itemQuantity;
        }

        public void setItemState(String itemState) {
            this.itemState = itemState;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public void setItemVariant(String itemVariant) {
            this.itemVariant = itemVariant;
        }
    }
}
