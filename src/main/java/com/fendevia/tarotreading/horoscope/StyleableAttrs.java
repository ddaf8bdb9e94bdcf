/*
 * Groups attribute resource ids into three public int arrays: ten custom attributes with the "ti"
 * prefix, two framework attributes given as raw numbers, and two color control attributes.
 */
package com.fendevia.tarotreading.horoscope;

public final class StyleableAttrs {
    public static final int[] customAttrs = {R.attr.tiDefaultMaxLength, R.attr.tiHint, R.attr.tiHintColor, R.attr.tiIsDescription, R.attr.tiLabel, R.attr.tiLabelColor, R.attr.tiLabelErrorColor, R.attr.tiLight, R.attr.tiSrcImage, R.attr.tiType};
    public static final int[] androidAttrs = {16842828, 16843041};
    public static final int[] colorAttrs = {R.attr.colorControlNormal, R.attr.colorControlNormalError};
}
