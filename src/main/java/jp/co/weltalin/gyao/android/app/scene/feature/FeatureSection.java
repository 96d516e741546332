/*
 * Names the sections of the feature screen; toString converts the constant name to lowerCamelCase.
 */
package jp.co.weltalin.gyao.android.app.scene.feature;

/**
 * toString() returns the constant name in lowerCamelCase
 */
public enum FeatureSection {
    JUMBOTRON,
    PICKUPS,
    UPDATES,
    RANKING,
    SUB_CATEGORIES,
    NOTICE,
    HISTORY,
    THEMED_PICKUPS,
    CATEGORY,
    SPECIALS,
    ANNOUNCEMENTS,
    INFORMATION;

    @Override
    public String toString() {
        String[] array = name().split("_");
        StringBuilder snakeCase = new StringBuilder();
        for(int i=0,len=array.length;i<len;i++){
            if(i==0){
                snakeCase.append(array[0].toLowerCase());
                continue;
            }
            // Later words keep their first letter and lowercase the rest, so SUB_CATEGORIES gives
            // "sub", "C" and "ategories", i.e. "subCategories".
            snakeCase.append(array[i].substring(0,1));
            snakeCase.append(array[i].substring(1).toLowerCase());
        }
        return snakeCase.toString();
    }
}
