/*
 * Holds five public static int arrays of attribute ids, each grouped under the name of its field.
 * Within every array the values are in ascending order, so any added id has to be placed to keep
 * that order.
 */
package app.ui.attrs;

// Styleable attribute id arrays.
public abstract class AttributeSets {
    public static final int[] colorStateListItem = {16843173, 16843551, 16844359, 2130903083, 2130903216};
    public static final int[] fontFamily = {2130903187, 2130903188, 2130903189, 2130903190, 2130903191, 2130903192, 2130903193, 2130903194};
    public static final int[] fontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903185, 2130903195, 2130903196, 2130903197, 2130903353};
    public static final int[] gradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] gradientColorItem = {16843173, 16844052};
}
