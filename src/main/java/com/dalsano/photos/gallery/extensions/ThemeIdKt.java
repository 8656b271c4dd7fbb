/*
 * Turns a packed int color into the style resource id of the matching AppTheme variant. getThemeId
 * switches on the exact color value, and each case label picks one color family and shade. Inside
 * each case, a chain of conditional expressions compares themeStyle with the ids of
 * ThemeStyle.DARK, AMOLED, MATERIAL and RETRO, in that order, to choose the _Dark, _Amoled,
 * _Material or _Retro style, and falls back to the unsuffixed style when none of them match.
 * Colors with no case label go to the Pink_300 family. The class has no fields, so it keeps no
 * state between calls and needs no call order.
 */
package com.dalsano.photos.gallery.extensions;

import android.app.Activity;

import com.dalsano.photos.gallery.R;

/**
 * Holds the single static lookup, so callers use it without creating an instance.
 */
public final class ThemeIdKt
{
    /**
     * The style id is chosen by exact int equality on color, then by themeStyle. A color one unit
     * away from a listed label gets no nearby match and drops to the default branch. Each R.style
     * reference is checked when the code compiles, so removing any of these styles from the
     * resources stops the build rather than failing at run time.
     */
    public static final int getThemeId(Activity activity, int color, int themeStyle)
    {
        // Java's definite-assignment rule is met because every case and the default assign colorId
        // before break. Deleting the default branch would leave colorId possibly unassigned at the
        // return, and the file would not compile.
        int colorId;
        ColorUtils.darkenColor(color);

        // Map the primary color to its AppTheme style variant for the chosen theme style
        switch (color)
        {
            // The case labels appear in ascending numeric order, from this one up to -1. A switch
            // matches by equality, so the order has no effect on the result, but it helps in
            // finding where a new label belongs. Duplicate labels do not compile.
            case -16777216:
            {
                // Conditional operators group to the right, so this chain behaves like if /
                // else-if: DARK is tested first, then AMOLED, MATERIAL and RETRO. A themeStyle
                // equal to none of the four ids ends at R.style.AppTheme_Grey_900. If two
                // ThemeStyle ids were ever equal, the earlier test would always win.
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Grey_900_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Grey_900_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Grey_900_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Grey_900_Retro: R.style.AppTheme_Grey_900;
                // Without this break, control would fall into the Teal_900 case and overwrite
                // colorId, so the Grey_900 choice would be lost.
                break;
            }


            // Picks the Teal_900 family. With themeStyle equal to ThemeStyle.AMOLED.getId(), the
            // DARK test fails and the second test matches, giving
            // R.style.AppTheme_Teal_900_Amoled.
            case -16757440:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Teal_900_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Teal_900_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Teal_900_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Teal_900_Retro: R.style.AppTheme_Teal_900;
                break;
            }


            // Picks the Cyan_900 family. Because the labels are sorted by value rather than by
            // family, shades of one hue are scattered through the switch; search by style name to
            // find them all.
            case -16752540:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Cyan_900_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Cyan_900_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Cyan_900_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Cyan_900_Retro: R.style.AppTheme_Cyan_900;
                break;
            }


            // Picks the Teal_800 family. A themeStyle equal to ThemeStyle.MATERIAL.getId() passes
            // the DARK and AMOLED tests as false and yields R.style.AppTheme_Teal_800_Material.
            case -16750244:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Teal_800_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Teal_800_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Teal_800_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Teal_800_Retro: R.style.AppTheme_Teal_800;
                break;
            }


            // Picks the Cyan_800 family. A themeStyle equal to ThemeStyle.RETRO.getId() reaches
            // the fourth test and returns R.style.AppTheme_Cyan_800_Retro.
            case -16743537:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Cyan_800_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Cyan_800_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Cyan_800_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Cyan_800_Retro: R.style.AppTheme_Cyan_800;
                break;
            }


            // Picks the Teal_500 family. If themeStyle matches none of the four ids, the final
            // else gives R.style.AppTheme_Teal_500.
            case -16738680:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Teal_500_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Teal_500_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Teal_500_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Teal_500_Retro: R.style.AppTheme_Teal_500;
                break;
            }

             // Picks the Cyan_700 family. This block's extra indentation changes nothing at run
             // time. With themeStyle equal to ThemeStyle.DARK.getId(), the first test matches and
             // the result is R.style.AppTheme_Cyan_700_Dark.
             case -16738393:
             {
                 colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Cyan_700_Dark:
                         themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Cyan_700_Amoled:
                         themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Cyan_700_Material:
                         themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Cyan_700_Retro: R.style.AppTheme_Cyan_700;
                 break;
             }



            // Picks the Cyan_600 family. An AMOLED themeStyle returns
            // R.style.AppTheme_Cyan_600_Amoled.
            case -16732991:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Cyan_600_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Cyan_600_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Cyan_600_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Cyan_600_Retro: R.style.AppTheme_Cyan_600;
                break;
            }

            // Picks the Cyan_500 family. The MATERIAL id leads to
            // R.style.AppTheme_Cyan_500_Material after the two earlier tests fail.
            case -16728876:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Cyan_500_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Cyan_500_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Cyan_500_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Cyan_500_Retro: R.style.AppTheme_Cyan_500;
                break;
            }


            // Picks the Light_Blue_900 family, whose style names carry the two-word hue as
            // Light_Blue. A RETRO themeStyle gives R.style.AppTheme_Light_Blue_900_Retro.
            case -16689253:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Light_Blue_900_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Light_Blue_900_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Light_Blue_900_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Light_Blue_900_Retro: R.style.AppTheme_Light_Blue_900;
                break;
            }


            // Picks the Light_Blue_800 family. A themeStyle outside the four known ids falls
            // through every test to R.style.AppTheme_Light_Blue_800.
            case -16615491:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Light_Blue_800_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Light_Blue_800_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Light_Blue_800_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Light_Blue_800_Retro: R.style.AppTheme_Light_Blue_800;
                break;
            }



            // Picks the Light_Blue_700 family. The DARK id matches first and yields
            // R.style.AppTheme_Light_Blue_700_Dark.
            case -16611119:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Light_Blue_700_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Light_Blue_700_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Light_Blue_700_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Light_Blue_700_Retro: R.style.AppTheme_Light_Blue_700;
                break;
            }


            // Picks the Light_Blue_600 family. An AMOLED themeStyle returns
            // R.style.AppTheme_Light_Blue_600_Amoled.
            case -16540699:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Light_Blue_600_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Light_Blue_600_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Light_Blue_600_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Light_Blue_600_Retro: R.style.AppTheme_Light_Blue_600;
                break;
            }


            // Picks the Light_Blue_500 family. MATERIAL leads to
            // R.style.AppTheme_Light_Blue_500_Material.
            case -16537100:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Light_Blue_500_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Light_Blue_500_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Light_Blue_500_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Light_Blue_500_Retro: R.style.AppTheme_Light_Blue_500;
                break;
            }

            // Picks the Blue_900 family. This label sits between the last Light_Blue label above
            // and the Blue_800 label below only because of numeric order. A RETRO themeStyle
            // yields R.style.AppTheme_Blue_900_Retro.
            case -15906911:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Blue_900_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Blue_900_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Blue_900_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Blue_900_Retro: R.style.AppTheme_Blue_900;
                break;
            }



            // Picks the Blue_800 family. An unknown themeStyle gives the plain
            // R.style.AppTheme_Blue_800.
            case -15374912:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Blue_800_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Blue_800_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Blue_800_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Blue_800_Retro: R.style.AppTheme_Blue_800;
                break;
            }


            // Picks the Blue_700 family. The DARK id returns R.style.AppTheme_Blue_700_Dark.
            case -15108398:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Blue_700_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Blue_700_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Blue_700_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Blue_700_Retro: R.style.AppTheme_Blue_700;
                break;
            }


            // Picks the Indigo_900 family. An AMOLED themeStyle yields
            // R.style.AppTheme_Indigo_900_Amoled.
            case -15064194:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Indigo_900_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Indigo_900_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Indigo_900_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Indigo_900_Retro: R.style.AppTheme_Indigo_900;
                break;
            }


            // Picks the Green_900 family. With the MATERIAL id, the third test matches and gives
            // R.style.AppTheme_Green_900_Material.
            case -14983648:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Green_900_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Green_900_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Green_900_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Green_900_Retro: R.style.AppTheme_Green_900;
                break;
            }

            // Picks the Blue_600 family. A RETRO themeStyle returns
            // R.style.AppTheme_Blue_600_Retro.
            case -14776091:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Blue_600_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Blue_600_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Blue_600_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Blue_600_Retro: R.style.AppTheme_Blue_600;
                break;
            }


            // Picks the Blue_500 family. When themeStyle matches no id, the result is
            // R.style.AppTheme_Blue_500.
            case -14575885:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Blue_500_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Blue_500_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Blue_500_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Blue_500_Retro: R.style.AppTheme_Blue_500;
                break;
            }

            // Picks the Blue_Grey_900 family, a hue distinct from both Blue and Grey in these
            // style names. The DARK id gives R.style.AppTheme_Blue_Grey_900_Dark.
            case -14273992:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Blue_Grey_900_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Blue_Grey_900_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Blue_Grey_900_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Blue_Grey_900_Retro: R.style.AppTheme_Blue_Grey_900;
                break;
            }



            // Picks the Teal_400 family. An AMOLED themeStyle yields
            // R.style.AppTheme_Teal_400_Amoled.
            case -14244198:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Teal_400_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Teal_400_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Teal_400_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Teal_400_Retro: R.style.AppTheme_Teal_400;
                break;
            }


            // Picks the Cyan_400 family. The MATERIAL id returns
            // R.style.AppTheme_Cyan_400_Material.
            case -14235942:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Cyan_400_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Cyan_400_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Cyan_400_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Cyan_400_Retro: R.style.AppTheme_Cyan_400;
                break;
            }


            // Picks the Indigo_800 family. RETRO leads to R.style.AppTheme_Indigo_800_Retro after
            // three failed tests.
            case -14142061:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Indigo_800_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Indigo_800_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Indigo_800_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Indigo_800_Retro: R.style.AppTheme_Indigo_800;
                break;
            }

            // Picks the Light_Blue_400 family. An unmatched themeStyle gives
            // R.style.AppTheme_Light_Blue_400.
            case -14043396:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Light_Blue_400_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Light_Blue_400_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Light_Blue_400_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Light_Blue_400_Retro: R.style.AppTheme_Light_Blue_400;
                break;
            }

            // Picks the Green_800 family. The DARK id yields R.style.AppTheme_Green_800_Dark.
            case -13730510:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Green_800_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Green_800_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Green_800_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Green_800_Retro: R.style.AppTheme_Green_800;
                break;
            }

            // Picks the Grey_800 family. An AMOLED themeStyle returns
            // R.style.AppTheme_Grey_800_Amoled.
            case -13619152:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Grey_800_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Grey_800_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Grey_800_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Grey_800_Retro: R.style.AppTheme_Grey_800;
                break;
            }

            // Picks the Indigo_700 family. Its label differs from the Grey_800 label above by only
            // a few thousand, so a typo in either value could silently swap families. MATERIAL
            // gives R.style.AppTheme_Indigo_700_Material.
            case -13615201:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Indigo_700_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Indigo_700_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Indigo_700_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Indigo_700_Retro: R.style.AppTheme_Indigo_700;
                break;
            }



            // Picks the Deep_Purple_900 family. RETRO yields
            // R.style.AppTheme_Deep_Purple_900_Retro.
            case -13558894:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Deep_Purple_900_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Deep_Purple_900_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Deep_Purple_900_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Deep_Purple_900_Retro: R.style.AppTheme_Deep_Purple_900;
                break;
            }


            // Picks the Light_Green_900 family. The narrower spacing before the first ? is only
            // layout. An unknown themeStyle gives R.style.AppTheme_Light_Green_900.
            case -13407970:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()   ? R.style.AppTheme_Light_Green_900_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Light_Green_900_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Light_Green_900_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Light_Green_900_Retro: R.style.AppTheme_Light_Green_900;
                break;
            }

            // Picks the Teal_700 family. The DARK id returns R.style.AppTheme_Teal_700_Dark.
            case -13277095:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Teal_700_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Teal_700_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Teal_700_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Teal_700_Retro: R.style.AppTheme_Teal_700;
                break;
            }

            // Picks the Blue_Grey_800 family. An AMOLED themeStyle yields
            // R.style.AppTheme_Blue_Grey_800_Amoled.
            case -13154481:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Blue_Grey_800_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Blue_Grey_800_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Blue_Grey_800_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Blue_Grey_800_Retro: R.style.AppTheme_Blue_Grey_800;
                break;
            }


            // Picks the Green_700 family. MATERIAL gives R.style.AppTheme_Green_700_Material.
            case -13070788:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Green_700_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Green_700_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Green_700_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Green_700_Retro: R.style.AppTheme_Green_700;
                break;
            }


            // Picks the Indigo_600 family. RETRO returns R.style.AppTheme_Indigo_600_Retro.
            case -13022805:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Indigo_600_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Indigo_600_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Indigo_600_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Indigo_600_Retro: R.style.AppTheme_Indigo_600;
                break;
            }


            // Picks the Brown_900 family. A themeStyle matching none of the four ids gives
            // R.style.AppTheme_Brown_900.
            case -12703965:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Brown_900_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Brown_900_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Brown_900_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Brown_900_Retro: R.style.AppTheme_Brown_900;
                break;
            }

            // Picks the Indigo_500 family. The DARK id yields R.style.AppTheme_Indigo_500_Dark.
            case -12627531:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Indigo_500_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Indigo_500_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Indigo_500_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Indigo_500_Retro: R.style.AppTheme_Indigo_500;
                break;
            }

            // Picks the Teal_600 family. An AMOLED themeStyle returns
            // R.style.AppTheme_Teal_600_Amoled.
            case -12418192:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Teal_600_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Teal_600_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Teal_600_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Teal_600_Retro: R.style.AppTheme_Teal_600;
                break;
            }

            // Picks the Blue_400 family. MATERIAL leads to R.style.AppTheme_Blue_400_Material.
            case -12409355:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Blue_400_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Blue_400_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Blue_400_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Blue_400_Retro: R.style.AppTheme_Blue_400;
                break;
            }


            // Picks the Green_600 family. RETRO yields R.style.AppTheme_Green_600_Retro.
            case -12345273:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Green_600_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Green_600_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Green_600_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Green_600_Retro: R.style.AppTheme_Green_600;
                break;
            }


            // Picks the Deep_Purple_800 family. An unmatched themeStyle gives
            // R.style.AppTheme_Deep_Purple_800.
            case -12245088:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Deep_Purple_800_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Deep_Purple_800_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Deep_Purple_800_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Deep_Purple_800_Retro: R.style.AppTheme_Deep_Purple_800;
                break;
            }


            // Picks the Blue_Grey_700 family. The DARK id returns
            // R.style.AppTheme_Blue_Grey_700_Dark.
            case -12232092:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()    ? R.style.AppTheme_Blue_Grey_700_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Blue_Grey_700_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Blue_Grey_700_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Blue_Grey_700_Retro: R.style.AppTheme_Blue_Grey_700;
                break;
            }


            // Picks the Purple_900 family, which is separate from Deep_Purple. An AMOLED
            // themeStyle gives R.style.AppTheme_Purple_900_Amoled.
            case -11922292:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId() ? R.style.AppTheme_Purple_900_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Purple_900_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Purple_900_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Purple_900_Retro: R.style.AppTheme_Purple_900;
                break;
            }



            // Picks the Green_500 family. MATERIAL yields R.style.AppTheme_Green_500_Material.
            case -11751600:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()  ? R.style.AppTheme_Green_500_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Green_500_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Green_500_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Green_500_Retro: R.style.AppTheme_Green_500;
                break;
            }


            // Picks the Teal_300 family. RETRO returns R.style.AppTheme_Teal_300_Retro.
            case -11684180:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Teal_300_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Teal_300_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Teal_300_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Teal_300_Retro: R.style.AppTheme_Teal_300;
                break;
            }


            // Picks the Cyan_300 family. Its label is close to the Teal_300 label above, but only
            // exact equality matters. An unknown themeStyle gives R.style.AppTheme_Cyan_300.
            case -11677471:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Cyan_300_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Cyan_300_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Cyan_300_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Cyan_300_Retro: R.style.AppTheme_Cyan_300;
                break;
            }


            // Picks the Brown_800 family. The DARK id yields R.style.AppTheme_Brown_800_Dark.
            case -11652050:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()    ? R.style.AppTheme_Brown_800_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Brown_800_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Brown_800_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Brown_800_Retro: R.style.AppTheme_Brown_800;
                break;
            }


            // Picks the Light_Blue_300 family. An AMOLED themeStyle returns
            // R.style.AppTheme_Light_Blue_300_Amoled.
            case -11549705:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()    ? R.style.AppTheme_Light_Blue_300_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Light_Blue_300_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Light_Blue_300_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Light_Blue_300_Retro: R.style.AppTheme_Light_Blue_300;
                break;
            }


            // Picks the Deep_Purple_700 family. MATERIAL gives
            // R.style.AppTheme_Deep_Purple_700_Material.
            case -11457112:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Deep_Purple_700_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Deep_Purple_700_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Deep_Purple_700_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Deep_Purple_700_Retro: R.style.AppTheme_Deep_Purple_700;
                break;
            }


            // Picks the Blue_Grey_600 family. RETRO yields R.style.AppTheme_Blue_Grey_600_Retro.
            case -11243910:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()    ? R.style.AppTheme_Blue_Grey_600_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Blue_Grey_600_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Blue_Grey_600_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Blue_Grey_600_Retro: R.style.AppTheme_Blue_Grey_600;
                break;
            }


            // Picks the Light_Green_800 family. A themeStyle matching no id gives
            // R.style.AppTheme_Light_Green_800.
            case -11171025:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Light_Green_800_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Light_Green_800_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Light_Green_800_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Light_Green_800_Retro: R.style.AppTheme_Light_Green_800;
                break;
            }


            // Picks the Indigo_400 family. The DARK id returns R.style.AppTheme_Indigo_400_Dark.
            case -10720320:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Indigo_400_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Indigo_400_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Indigo_400_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Indigo_400_Retro: R.style.AppTheme_Indigo_400;
                break;
            }


            // Picks the Brown_700 family. An AMOLED themeStyle yields
            // R.style.AppTheme_Brown_700_Amoled.
            case -10665929:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Brown_700_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Brown_700_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Brown_700_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Brown_700_Retro: R.style.AppTheme_Brown_700;
                break;
            }


            // Picks the Deep_Purple_600 family. MATERIAL gives
            // R.style.AppTheme_Deep_Purple_600_Material.
            case -10603087:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Deep_Purple_600_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Deep_Purple_600_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Deep_Purple_600_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Deep_Purple_600_Retro: R.style.AppTheme_Deep_Purple_600;
                break;
            }


            // Picks the Blue_Grey_500 family. RETRO returns R.style.AppTheme_Blue_Grey_500_Retro.
            case -10453621:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Blue_Grey_500_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Blue_Grey_500_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Blue_Grey_500_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Blue_Grey_500_Retro: R.style.AppTheme_Blue_Grey_500;
                break;
            }


            // Picks the Grey_700 family. An unknown themeStyle gives R.style.AppTheme_Grey_700.
            case -10395295:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Grey_700_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Grey_700_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Grey_700_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Grey_700_Retro: R.style.AppTheme_Grey_700;
                break;
            }


            // Picks the Blue_300 family. The DARK id yields R.style.AppTheme_Blue_300_Dark.
            case -10177034:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Blue_300_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Blue_300_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Blue_300_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Blue_300_Retro: R.style.AppTheme_Blue_300;
                break;
            }


            // Picks the Green_400 family. An AMOLED themeStyle returns
            // R.style.AppTheme_Green_400_Amoled.
            case -10044566:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Green_400_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Green_400_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Green_400_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Green_400_Retro: R.style.AppTheme_Green_400;
                break;
            }


            // Picks the Deep_Purple_500 family. MATERIAL gives
            // R.style.AppTheme_Deep_Purple_500_Material.
            case -10011977:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Deep_Purple_500_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Deep_Purple_500_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Deep_Purple_500_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Deep_Purple_500_Retro: R.style.AppTheme_Deep_Purple_500;
                break;
            }



            // Picks the Light_Green_700 family. RETRO yields
            // R.style.AppTheme_Light_Green_700_Retro.
            case -9920712:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Light_Green_700_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Light_Green_700_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Light_Green_700_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Light_Green_700_Retro: R.style.AppTheme_Light_Green_700;
                break;
            }


            // Picks the Purple_800 family. An unmatched themeStyle gives
            // R.style.AppTheme_Purple_800.
            case -9823334:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Purple_800_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Purple_800_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Purple_800_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Purple_800_Retro: R.style.AppTheme_Purple_800;
                break;
            }


            // Picks the Brown_600 family. The DARK id returns R.style.AppTheme_Brown_600_Dark.
            case -9614271:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()    ? R.style.AppTheme_Brown_600_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Brown_600_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Brown_600_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Brown_600_Retro: R.style.AppTheme_Brown_600;
                break;
            }


            // Picks the Grey_600 family. An AMOLED themeStyle yields
            // R.style.AppTheme_Grey_600_Amoled.
            case -9079435:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Grey_600_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Grey_600_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Grey_600_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Grey_600_Retro: R.style.AppTheme_Grey_600;
                break;
            }


            // Picks the Blue_Grey_400 family. MATERIAL gives
            // R.style.AppTheme_Blue_Grey_400_Material.
            case -8875876:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Blue_Grey_400_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Blue_Grey_400_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Blue_Grey_400_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Blue_Grey_400_Retro: R.style.AppTheme_Blue_Grey_400;
                break;
            }


            // Picks the Brown_500 family. RETRO returns R.style.AppTheme_Brown_500_Retro.
            case -8825528:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Brown_500_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Brown_500_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Brown_500_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Brown_500_Retro: R.style.AppTheme_Brown_500;
                break;
            }


            // Picks the Indigo_300 family. A themeStyle matching none of the ids gives
            // R.style.AppTheme_Indigo_300.
            case -8812853:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Indigo_300_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Indigo_300_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Indigo_300_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Indigo_300_Retro: R.style.AppTheme_Indigo_300;
                break;
            }


            // Picks the Purple_700 family. The DARK id yields R.style.AppTheme_Purple_700_Dark.
            case -8708190:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Purple_700_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Purple_700_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Purple_700_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Purple_700_Retro: R.style.AppTheme_Purple_700;
                break;
            }


            // Picks the Light_Green_600 family. An AMOLED themeStyle returns
            // R.style.AppTheme_Light_Green_600_Amoled.
            case -8604862:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Light_Green_600_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Light_Green_600_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Light_Green_600_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Light_Green_600_Retro: R.style.AppTheme_Light_Green_600;
                break;
            }

            // Picks the Deep_Purple_400 family. MATERIAL gives
            // R.style.AppTheme_Deep_Purple_400_Material.
            case -8497214:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()    ? R.style.AppTheme_Deep_Purple_400_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Deep_Purple_400_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Deep_Purple_400_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Deep_Purple_400_Retro: R.style.AppTheme_Deep_Purple_400;
                break;
            }


            // Picks the Teal_200 family. RETRO yields R.style.AppTheme_Teal_200_Retro.
            case -8336444:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Teal_200_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Teal_200_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Teal_200_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Teal_200_Retro: R.style.AppTheme_Teal_200;
                break;
            }


            // Picks the Cyan_200 family. The wider gap before the first ? is only layout. An
            // unknown themeStyle gives R.style.AppTheme_Cyan_200.
            case -8331542:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()       ? R.style.AppTheme_Cyan_200_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Cyan_200_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Cyan_200_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Cyan_200_Retro: R.style.AppTheme_Cyan_200;
                break;
            }


            // Picks the Green_300 family. The DARK id returns R.style.AppTheme_Green_300_Dark.
            case -8271996:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Green_300_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Green_300_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Green_300_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Green_300_Retro: R.style.AppTheme_Green_300;
                break;
            }


            // Picks the Light_Blue_200 family. An AMOLED themeStyle yields
            // R.style.AppTheme_Light_Blue_200_Amoled.
            case -8268550:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Light_Blue_200_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Light_Blue_200_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Light_Blue_200_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Light_Blue_200_Retro: R.style.AppTheme_Light_Blue_200;
                break;
            }

            // Picks the Lime_900 family. MATERIAL gives R.style.AppTheme_Lime_900_Material.
            case -8227049:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Lime_900_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Lime_900_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Lime_900_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Lime_900_Retro: R.style.AppTheme_Lime_900;
                break;
            }


            // Picks the Pink_900 family. The Pink families reached by case labels are 900, 800,
            // 700, 600, 500, 400, 200 and 100. Pink_300 has no label and is reached only through
            // the default branch. RETRO yields R.style.AppTheme_Pink_900_Retro.
            case -7860657:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Pink_900_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Pink_900_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Pink_900_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Pink_900_Retro: R.style.AppTheme_Pink_900;
                break;
            }


            // Picks the Light_Green_500 family. An unmatched themeStyle gives
            // R.style.AppTheme_Light_Green_500.
            case -7617718:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Light_Green_500_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Light_Green_500_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Light_Green_500_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Light_Green_500_Retro: R.style.AppTheme_Light_Green_500;
                break;
            }


            // Picks the Brown_400 family. The DARK id returns R.style.AppTheme_Brown_400_Dark.
            case -7508381:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()    ? R.style.AppTheme_Brown_400_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Brown_400_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Brown_400_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Brown_400_Retro: R.style.AppTheme_Brown_400;
                break;
            }


            // Picks the Purple_600 family. An AMOLED themeStyle yields
            // R.style.AppTheme_Purple_600_Amoled.
            case -7461718:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Purple_600_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Purple_600_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Purple_600_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Purple_600_Retro: R.style.AppTheme_Purple_600;
                break;
            }


            // Picks the Blue_Grey_300 family. MATERIAL gives
            // R.style.AppTheme_Blue_Grey_300_Material.
            case -7297874:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Blue_Grey_300_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Blue_Grey_300_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Blue_Grey_300_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Blue_Grey_300_Retro: R.style.AppTheme_Blue_Grey_300;
                break;
            }


            // Picks the Blue_200 family. RETRO returns R.style.AppTheme_Blue_200_Retro.
            case -7288071:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()    ? R.style.AppTheme_Blue_200_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Blue_200_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Blue_200_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Blue_200_Retro: R.style.AppTheme_Blue_200;
                break;
            }


            // Picks the Deep_Purple_300 family. A themeStyle matching no id gives
            // R.style.AppTheme_Deep_Purple_300.
            case -6982195:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()    ? R.style.AppTheme_Deep_Purple_300_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Deep_Purple_300_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Deep_Purple_300_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Deep_Purple_300_Retro: R.style.AppTheme_Deep_Purple_300;
                break;
            }


            // Picks the Purple_500 family. The DARK id yields R.style.AppTheme_Purple_500_Dark.
            case -6543440:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Purple_500_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Purple_500_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Purple_500_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Purple_500_Retro: R.style.AppTheme_Purple_500;
                break;
            }


            // Picks the Light_Green_400 family. An AMOLED themeStyle returns
            // R.style.AppTheme_Light_Green_400_Amoled.
            case -6501275:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId() ? R.style.AppTheme_Light_Green_400_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Light_Green_400_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Light_Green_400_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Light_Green_400_Retro: R.style.AppTheme_Light_Green_400;
                break;
            }

            // Picks the Lime_800 family. Its label differs from the Grey_500 label just below by a
            // few hundred, so any edit to either value needs care. MATERIAL gives
            // R.style.AppTheme_Lime_800_Material.
            case -6382300:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Lime_800_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Lime_800_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Lime_800_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Lime_800_Retro: R.style.AppTheme_Lime_800;
                break;
            }

            // Picks the Grey_500 family. RETRO yields R.style.AppTheme_Grey_500_Retro.
            case -6381922:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Grey_500_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Grey_500_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Grey_500_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Grey_500_Retro: R.style.AppTheme_Grey_500;
                break;
            }


            // Picks the Indigo_200 family. An unknown themeStyle gives
            // R.style.AppTheme_Indigo_200.
            case -6313766:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Indigo_200_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Indigo_200_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Indigo_200_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Indigo_200_Retro: R.style.AppTheme_Indigo_200;
                break;
            }

            // Picks the Brown_300 family. The DARK id returns R.style.AppTheme_Brown_300_Dark.
            case -6190977:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()    ? R.style.AppTheme_Brown_300_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Brown_300_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Brown_300_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Brown_300_Retro: R.style.AppTheme_Brown_300;
                break;
            }

            // Picks the Lime_700 family. An AMOLED themeStyle yields
            // R.style.AppTheme_Lime_700_Amoled.
            case -5983189:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Lime_700_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Lime_700_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Lime_700_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Lime_700_Retro: R.style.AppTheme_Lime_700;
                break;
            }

            // Picks the Green_200 family. MATERIAL gives R.style.AppTheme_Green_200_Material.
            case -5908825:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Green_200_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Green_200_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Green_200_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Green_200_Retro: R.style.AppTheme_Green_200;
                break;
            }

            // Picks the Purple_400 family. RETRO returns R.style.AppTheme_Purple_400_Retro.
            case -5552196:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()    ? R.style.AppTheme_Purple_400_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Purple_400_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Purple_400_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Purple_400_Retro: R.style.AppTheme_Purple_400;
                break;
            }

            // Picks the Pink_800 family. An unmatched themeStyle gives R.style.AppTheme_Pink_800.
            case -5434281:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Pink_800_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Pink_800_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Pink_800_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Pink_800_Retro: R.style.AppTheme_Pink_800;
                break;
            }


            // Picks the Light_Green_300 family. The DARK id yields
            // R.style.AppTheme_Light_Green_300_Dark.
            case -5319295:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Light_Green_300_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Light_Green_300_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Light_Green_300_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Light_Green_300_Retro: R.style.AppTheme_Light_Green_300;
                break;
            }


            // Picks the Blue_Grey_200 family. An AMOLED themeStyle returns
            // R.style.AppTheme_Blue_Grey_200_Amoled.
            case -5194811:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Blue_Grey_200_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Blue_Grey_200_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Blue_Grey_200_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Blue_Grey_200_Retro: R.style.AppTheme_Blue_Grey_200;
                break;
            }

            // Picks the Teal_100 family. MATERIAL gives R.style.AppTheme_Teal_100_Material.
            case -5054501:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Teal_100_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Teal_100_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Teal_100_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Teal_100_Retro: R.style.AppTheme_Teal_100;
                break;
            }

            // Picks the Cyan_100 family. Its label lies only a few thousand above the Teal_100
            // label, so a change to either value must keep both distinct. RETRO yields
            // R.style.AppTheme_Cyan_100_Retro.
            case -5051406:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()    ? R.style.AppTheme_Cyan_100_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Cyan_100_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Cyan_100_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Cyan_100_Retro: R.style.AppTheme_Cyan_100;
                break;
            }

            // Picks the Deep_Purple_200 family. A themeStyle matching none of the four ids gives
            // R.style.AppTheme_Deep_Purple_200.
            case -5005861:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Deep_Purple_200_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Deep_Purple_200_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Deep_Purple_200_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Deep_Purple_200_Retro: R.style.AppTheme_Deep_Purple_200;
                break;
            }

            // Picks the Light_Blue_100 family. The DARK id returns
            // R.style.AppTheme_Light_Blue_100_Dark.
            case -4987396:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Light_Blue_100_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Light_Blue_100_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Light_Blue_100_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Light_Blue_100_Retro: R.style.AppTheme_Light_Blue_100;
                break;
            }


            // Picks the Red_900 family. An AMOLED themeStyle yields
            // R.style.AppTheme_Red_900_Amoled.
            case -4776932:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Red_900_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Red_900_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Red_900_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Red_900_Retro: R.style.AppTheme_Red_900;
                break;
            }


            // Picks the Purple_300 family. MATERIAL gives R.style.AppTheme_Purple_300_Material.
            case -4560696:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Purple_300_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Purple_300_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Purple_300_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Purple_300_Retro: R.style.AppTheme_Purple_300;
                break;
            }

            // Picks the Blue_100 family. RETRO returns R.style.AppTheme_Blue_100_Retro.
            case -4464901:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Blue_100_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Blue_100_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Blue_100_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Blue_100_Retro: R.style.AppTheme_Blue_100;
                break;
            }


            // Picks the Brown_200 family. An unknown themeStyle gives R.style.AppTheme_Brown_200.
            case -4412764:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Brown_200_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Brown_200_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Brown_200_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Brown_200_Retro: R.style.AppTheme_Brown_200;
                break;
            }

            // Picks the Grey_400 family. The DARK id yields R.style.AppTheme_Grey_400_Dark.
            case -4342339:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Grey_400_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Grey_400_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Grey_400_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Grey_400_Retro: R.style.AppTheme_Grey_400;
                break;
            }

            // Picks the Deep_Orange_900 family, which is separate from Orange. An AMOLED
            // themeStyle returns R.style.AppTheme_Deep_Orange_900_Amoled.
            case -4246004:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Deep_Orange_900_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Deep_Orange_900_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Deep_Orange_900_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Deep_Orange_900_Retro: R.style.AppTheme_Deep_Orange_900;
                break;
            }


            // Picks the Lime_600 family. MATERIAL gives R.style.AppTheme_Lime_600_Material.
            case -4142541:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Lime_600_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Lime_600_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Lime_600_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Lime_600_Retro: R.style.AppTheme_Lime_600;
                break;
            }


            // Picks the Pink_700 family. RETRO yields R.style.AppTheme_Pink_700_Retro.
            case -4056997:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Pink_700_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Pink_700_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Pink_700_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Pink_700_Retro: R.style.AppTheme_Pink_700;
                break;
            }

            // Picks the Indigo_100 family. An unmatched themeStyle gives
            // R.style.AppTheme_Indigo_100.
            case -3814679:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Indigo_100_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Indigo_100_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Indigo_100_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Indigo_100_Retro: R.style.AppTheme_Indigo_100;
                break;
            }

            // Picks the Light_Green_200 family. The DARK id returns
            // R.style.AppTheme_Light_Green_200_Dark.
            case -3808859:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Light_Green_200_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Light_Green_200_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Light_Green_200_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Light_Green_200_Retro: R.style.AppTheme_Light_Green_200;
                break;
            }


            // Picks the Red_800 family. An AMOLED themeStyle yields
            // R.style.AppTheme_Red_800_Amoled.
            case -3790808:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Red_800_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Red_800_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Red_800_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Red_800_Retro: R.style.AppTheme_Red_800;
                break;
            }

            // Picks the Green_100 family. MATERIAL gives R.style.AppTheme_Green_100_Material.
            case -3610935:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Green_100_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Green_100_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Green_100_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Green_100_Retro: R.style.AppTheme_Green_100;
                break;
            }


            // Picks the Lime_500 family. RETRO returns R.style.AppTheme_Lime_500_Retro.
            case -3285959:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Lime_500_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Lime_500_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Lime_500_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Lime_500_Retro: R.style.AppTheme_Lime_500;
                break;
            }

            // Picks the Purple_200 family. A themeStyle matching no id gives
            // R.style.AppTheme_Purple_200.
            case -3238952:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Purple_200_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Purple_200_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Purple_200_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Purple_200_Retro: R.style.AppTheme_Purple_200;
                break;
            }


            // Picks the Blue_Grey_100 family. The DARK id yields
            // R.style.AppTheme_Blue_Grey_100_Dark.
            case -3155748:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Blue_Grey_100_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Blue_Grey_100_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Blue_Grey_100_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Blue_Grey_100_Retro: R.style.AppTheme_Blue_Grey_100;
                break;
            }

            // Picks the Deep_Purple_100 family. An AMOLED themeStyle returns
            // R.style.AppTheme_Deep_Purple_100_Amoled.
            case -3029783:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Deep_Purple_100_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Deep_Purple_100_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Deep_Purple_100_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Deep_Purple_100_Retro: R.style.AppTheme_Deep_Purple_100;
                break;
            }


            // Picks the Red_700 family. MATERIAL gives R.style.AppTheme_Red_700_Material.
            case -2937041:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Red_700_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Red_700_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Red_700_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Red_700_Retro: R.style.AppTheme_Red_700;
                break;
            }

            // Picks the Lime_400 family. RETRO yields R.style.AppTheme_Lime_400_Retro.
            case -2825897:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Lime_400_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Lime_400_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Lime_400_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Lime_400_Retro: R.style.AppTheme_Lime_400;
                break;
            }

            // Picks the Brown_100 family. An unknown themeStyle gives R.style.AppTheme_Brown_100.
            case -2634552:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Brown_100_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Brown_100_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Brown_100_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Brown_100_Retro: R.style.AppTheme_Brown_100;
                break;
            }

            // Picks the Pink_600 family. The DARK id returns R.style.AppTheme_Pink_600_Dark.
            case -2614432:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Pink_600_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Pink_600_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Pink_600_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Pink_600_Retro: R.style.AppTheme_Pink_600;
                break;
            }


            // Picks the Deep_Orange_800 family. An AMOLED themeStyle yields
            // R.style.AppTheme_Deep_Orange_800_Amoled.
            case -2604267:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Deep_Orange_800_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Deep_Orange_800_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Deep_Orange_800_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Deep_Orange_800_Retro: R.style.AppTheme_Deep_Orange_800;
                break;
            }

            // Picks the Lime_300 family. Its label is very close to the Light_Green_100 label
            // below, and exact equality keeps the two apart. MATERIAL gives
            // R.style.AppTheme_Lime_300_Material.
            case -2300043:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Lime_300_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Lime_300_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Lime_300_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Lime_300_Retro: R.style.AppTheme_Lime_300;
                break;
            }

            // Picks the Light_Green_100 family. RETRO returns
            // R.style.AppTheme_Light_Green_100_Retro.
            case -2298424:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Light_Green_100_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Light_Green_100_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Light_Green_100_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Light_Green_100_Retro: R.style.AppTheme_Light_Green_100;
                break;
            }

            // Picks the Grey_300 family. An unmatched themeStyle gives R.style.AppTheme_Grey_300.
            case -2039584:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()    ? R.style.AppTheme_Grey_300_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Grey_300_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Grey_300_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Grey_300_Retro: R.style.AppTheme_Grey_300;
                break;
            }

            // Picks the Purple_100 family. The DARK id yields R.style.AppTheme_Purple_100_Dark.
            case -1982745:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Purple_100_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Purple_100_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Purple_100_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Purple_100_Retro: R.style.AppTheme_Purple_100;
                break;
            }


            // Picks the Lime_100 family. An AMOLED themeStyle returns
            // R.style.AppTheme_Lime_100_Amoled.
            case -1774375:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Lime_100_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Lime_100_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Lime_100_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Lime_100_Retro: R.style.AppTheme_Lime_100;
                break;
            }


            // Picks the Red_600 family. MATERIAL gives R.style.AppTheme_Red_600_Material.
            case -1754827:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Red_600_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Red_600_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Red_600_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Red_600_Retro: R.style.AppTheme_Red_600;
                break;
            }

            // Picks the Red_300 family. It sits right after Red_600 because of numeric order, not
            // shade order. RETRO yields R.style.AppTheme_Red_300_Retro.
            case -1739917:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Red_300_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Red_300_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Red_300_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Red_300_Retro: R.style.AppTheme_Red_300;
                break;
            }


            // Picks the Deep_Orange_700 family. A themeStyle matching none of the ids gives
            // R.style.AppTheme_Deep_Orange_700.
            case -1684967:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Deep_Orange_700_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Deep_Orange_700_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Deep_Orange_700_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Deep_Orange_700_Retro: R.style.AppTheme_Deep_Orange_700;
                break;
            }


            // Picks the Orange_900 family. Its label is close to the Deep_Orange_700 label above,
            // so edits to either must keep them distinct. The DARK id returns
            // R.style.AppTheme_Orange_900_Dark.
            case -1683200:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Orange_900_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Orange_900_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Orange_900_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Orange_900_Retro: R.style.AppTheme_Orange_900;
                break;
            }


            // Picks the Lime_200 family. An AMOLED themeStyle yields
            // R.style.AppTheme_Lime_200_Amoled.
            case -1642852:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Lime_200_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Lime_200_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Lime_200_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Lime_200_Retro: R.style.AppTheme_Lime_200;
                break;
            }


            // Picks the Pink_500 family. MATERIAL gives R.style.AppTheme_Pink_500_Material.
            case -1499549:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Pink_500_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Pink_500_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Pink_500_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Pink_500_Retro: R.style.AppTheme_Pink_500;
                break;
            }

            // Picks the Pink_400 family. RETRO returns R.style.AppTheme_Pink_400_Retro.
            case -1294214:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Pink_400_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Pink_400_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Pink_400_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Pink_400_Retro: R.style.AppTheme_Pink_400;
                break;
            }


            // Picks the Grey_200 family. An unknown themeStyle gives R.style.AppTheme_Grey_200.
            case -1118482:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Grey_200_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Grey_200_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Grey_200_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Grey_200_Retro: R.style.AppTheme_Grey_200;
                break;
            }


            // Picks the Red_400 family. The DARK id yields R.style.AppTheme_Red_400_Dark.
            case -1092784:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Red_400_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Red_400_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Red_400_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Red_400_Retro: R.style.AppTheme_Red_400;
                break;
            }


            // Picks the Orange_800 family. An AMOLED themeStyle returns
            // R.style.AppTheme_Orange_800_Amoled.
            case -1086464:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Orange_800_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Orange_800_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Orange_800_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Orange_800_Retro: R.style.AppTheme_Orange_800;
                break;
            }


            // Picks the Red_200 family. MATERIAL gives R.style.AppTheme_Red_200_Material.
            case -1074534:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Red_200_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Red_200_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Red_200_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Red_200_Retro: R.style.AppTheme_Red_200;
                break;
            }

            // Picks the Red_500 family. RETRO yields R.style.AppTheme_Red_500_Retro.
            case -769226:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()   ? R.style.AppTheme_Red_500_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Red_500_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Red_500_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Red_500_Retro: R.style.AppTheme_Red_500;
                break;
            }


            // Picks the Deep_Orange_600 family. An unmatched themeStyle gives
            // R.style.AppTheme_Deep_Orange_600.
            case -765666:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Deep_Orange_600_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Deep_Orange_600_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Deep_Orange_600_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Deep_Orange_600_Retro: R.style.AppTheme_Deep_Orange_600;
                break;
            }


            // Picks the Pink_200 family. The DARK id returns R.style.AppTheme_Pink_200_Dark.
            case -749647:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Pink_200_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Pink_200_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Pink_200_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Pink_200_Retro: R.style.AppTheme_Pink_200;
                break;
            }


            // Picks the Orange_700 family. An AMOLED themeStyle yields
            // R.style.AppTheme_Orange_700_Amoled.
            case -689152:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Orange_700_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Orange_700_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Orange_700_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Orange_700_Retro: R.style.AppTheme_Orange_700;
                break;
            }


            // Picks the Yellow_900 family. Its label is within a few hundred of the Orange_700
            // label above. MATERIAL gives R.style.AppTheme_Yellow_900_Material.
            case -688361:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Yellow_900_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Yellow_900_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Yellow_900_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Yellow_900_Retro: R.style.AppTheme_Yellow_900;
                break;
            }


            // Picks the Pink_100 family. RETRO returns R.style.AppTheme_Pink_100_Retro.
            case -476208:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Pink_100_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Pink_100_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Pink_100_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Pink_100_Retro: R.style.AppTheme_Pink_100;
                break;
            }


            // Picks the Yellow_800 family. A themeStyle matching no id gives
            // R.style.AppTheme_Yellow_800.
            case -415707:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Yellow_800_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Yellow_800_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Yellow_800_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Yellow_800_Retro: R.style.AppTheme_Yellow_800;
                break;
            }

            // Picks the Orange_600 family. The DARK id yields R.style.AppTheme_Orange_600_Dark.
            case -291840:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Orange_600_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Orange_600_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Orange_600_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Orange_600_Retro: R.style.AppTheme_Orange_600;
                break;
            }


            // Picks the Yellow_700 family. An AMOLED themeStyle returns
            // R.style.AppTheme_Yellow_700_Amoled.
            case -278483:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()   ? R.style.AppTheme_Yellow_700_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Yellow_700_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Yellow_700_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Yellow_700_Retro: R.style.AppTheme_Yellow_700;
                break;
            }

            // Picks the Yellow_600 family. MATERIAL gives R.style.AppTheme_Yellow_600_Material.
            case -141259:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Yellow_600_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Yellow_600_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Yellow_600_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Yellow_600_Retro: R.style.AppTheme_Yellow_600;
                break;
            }


            // Picks the Deep_Orange_500 family. RETRO yields
            // R.style.AppTheme_Deep_Orange_500_Retro.
            case -43230:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Deep_Orange_500_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Deep_Orange_500_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Deep_Orange_500_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Deep_Orange_500_Retro: R.style.AppTheme_Deep_Orange_500;
                break;
            }

            // Picks the Amber_900 family. An unknown themeStyle gives R.style.AppTheme_Amber_900.
            case -37120:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId() ? R.style.AppTheme_Amber_900_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Amber_900_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Amber_900_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Amber_900_Retro: R.style.AppTheme_Amber_900;
                break;
            }


            // Picks the Deep_Orange_400 family. Its label is only a few hundred from the Amber_900
            // label above. The DARK id returns R.style.AppTheme_Deep_Orange_400_Dark.
            case -36797:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Deep_Orange_400_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Deep_Orange_400_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Deep_Orange_400_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Deep_Orange_400_Retro: R.style.AppTheme_Deep_Orange_400;
                break;
            }

            // Picks the Deep_Orange_300 family. An AMOLED themeStyle yields
            // R.style.AppTheme_Deep_Orange_300_Amoled.
            case -30107:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()    ? R.style.AppTheme_Deep_Orange_300_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Deep_Orange_300_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Deep_Orange_300_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Deep_Orange_300_Retro: R.style.AppTheme_Deep_Orange_300;
                break;
            }


            // Picks the Amber_800 family. MATERIAL gives R.style.AppTheme_Amber_800_Material.
            case -28928:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Amber_800_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Amber_800_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Amber_800_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Amber_800_Retro: R.style.AppTheme_Amber_800;
                break;
            }


            // Picks the Orange_500 family. RETRO returns R.style.AppTheme_Orange_500_Retro.
            case -26624:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()   ? R.style.AppTheme_Orange_500_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Orange_500_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Orange_500_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Orange_500_Retro: R.style.AppTheme_Orange_500;
                break;
            }

            // Picks the Amber_700 family. An unmatched themeStyle gives
            // R.style.AppTheme_Amber_700.
            case -24576:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Amber_700_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Amber_700_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Amber_700_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Amber_700_Retro: R.style.AppTheme_Amber_700;
                break;
            }


            // Picks the Orange_400 family. The DARK id yields R.style.AppTheme_Orange_400_Dark.
            case -22746:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Orange_400_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Orange_400_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Orange_400_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Orange_400_Retro: R.style.AppTheme_Orange_400;
                break;
            }

            // Picks the Deep_Orange_200 family. An AMOLED themeStyle returns
            // R.style.AppTheme_Deep_Orange_200_Amoled.
            case -21615:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Deep_Orange_200_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Deep_Orange_200_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Deep_Orange_200_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Deep_Orange_200_Retro: R.style.AppTheme_Deep_Orange_200;
                break;
            }



            // Picks the Amber_600 family. MATERIAL gives R.style.AppTheme_Amber_600_Material.
            case -19712:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Amber_600_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Amber_600_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Amber_600_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Amber_600_Retro: R.style.AppTheme_Amber_600;
                break;
            }


            // Picks the Orange_300 family. RETRO yields R.style.AppTheme_Orange_300_Retro.
            case -18611:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Orange_300_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Orange_300_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Orange_300_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Orange_300_Retro: R.style.AppTheme_Orange_300;
                break;
            }

            // Picks the Amber_500 family. A themeStyle matching none of the ids gives
            // R.style.AppTheme_Amber_500.
            case -16121:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Amber_500_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Amber_500_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Amber_500_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Amber_500_Retro: R.style.AppTheme_Amber_500;
                break;
            }


            // Picks the Amber_400 family. The DARK id returns R.style.AppTheme_Amber_400_Dark.
            case -13784:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Amber_400_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Amber_400_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Amber_400_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Amber_400_Retro: R.style.AppTheme_Amber_400;
                break;
            }

            // Picks the Orange_200 family. Its label and the Deep_Orange_100 label below are only
            // 60 apart, so both values need care when edited. An AMOLED themeStyle yields
            // R.style.AppTheme_Orange_200_Amoled.
            case -13184:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Orange_200_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Orange_200_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Orange_200_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Orange_200_Retro: R.style.AppTheme_Orange_200;
                break;
            }

            // Picks the Deep_Orange_100 family. MATERIAL gives
            // R.style.AppTheme_Deep_Orange_100_Material.
            case -13124:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Deep_Orange_100_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Deep_Orange_100_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Deep_Orange_100_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Deep_Orange_100_Retro: R.style.AppTheme_Deep_Orange_100;
                break;
            }


            // Picks the Red_100 family. RETRO returns R.style.AppTheme_Red_100_Retro.
            case -12846:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Red_100_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Red_100_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Red_100_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Red_100_Retro: R.style.AppTheme_Red_100;
                break;
            }


            // Picks the Amber_300 family. An unknown themeStyle gives R.style.AppTheme_Amber_300.
            case -10929:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Amber_300_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Amber_300_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Amber_300_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Amber_300_Retro: R.style.AppTheme_Amber_300;
                break;
            }


            // Picks the Amber_200 family. The DARK id yields R.style.AppTheme_Amber_200_Dark.
            case -8062:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Amber_200_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Amber_200_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Amber_200_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Amber_200_Retro: R.style.AppTheme_Amber_200;
                break;
            }

            // Picks the Orange_100 family. Unlike its neighbours, this case has no braces. It
            // behaves the same because it declares no local, but a local declared here would be in
            // scope for the rest of the switch block.
            case -8014:
                // Assigns through the same DARK, AMOLED, MATERIAL, RETRO order. An AMOLED
                // themeStyle yields R.style.AppTheme_Orange_100_Amoled.
                colorId = themeStyle == ThemeStyle.DARK.getId()    ? R.style.AppTheme_Orange_100_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Orange_100_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Orange_100_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Orange_100_Retro: R.style.AppTheme_Orange_100;
                // This break ends the brace-less case. Without it, control would run into the
                // Yellow_500 case and replace the Orange_100 style.
                break;

            // Picks the Yellow_500 family. MATERIAL gives R.style.AppTheme_Yellow_500_Material.
            case -5317:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Yellow_500_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Yellow_500_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Yellow_500_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Yellow_500_Retro: R.style.AppTheme_Yellow_500;
                break;
            }


            // Picks the Amber_100 family. RETRO yields R.style.AppTheme_Amber_100_Retro.
            case -4941:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Amber_100_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Amber_100_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Amber_100_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Amber_100_Retro: R.style.AppTheme_Amber_100;
                break;
            }


            // Picks the Yellow_400 family. An unmatched themeStyle gives
            // R.style.AppTheme_Yellow_400.
            case -4520:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Yellow_400_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Yellow_400_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Yellow_400_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Yellow_400_Retro: R.style.AppTheme_Yellow_400;
                break;
            }


            // Picks the Yellow_300 family. The DARK id returns R.style.AppTheme_Yellow_300_Dark.
            case -3722:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Yellow_300_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Yellow_300_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Yellow_300_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Yellow_300_Retro: R.style.AppTheme_Yellow_300;
                break;
            }



            // Picks the Yellow_200 family. An AMOLED themeStyle yields
            // R.style.AppTheme_Yellow_200_Amoled.
            case -2672:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Yellow_200_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Yellow_200_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Yellow_200_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Yellow_200_Retro: R.style.AppTheme_Yellow_200;
                break;
            }


            // Picks the Yellow_100 family. MATERIAL gives R.style.AppTheme_Yellow_100_Material.
            case -1050:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Yellow_100_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Yellow_100_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Yellow_100_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Yellow_100_Retro: R.style.AppTheme_Yellow_100;
                break;
            }


            // Picks the Grey_100 family and is the highest label. An int color of -1 therefore
            // never reaches the default. RETRO returns R.style.AppTheme_Grey_100_Retro.
            case -1:
            {
                colorId = themeStyle == ThemeStyle.DARK.getId()     ? R.style.AppTheme_Grey_100_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()  ? R.style.AppTheme_Grey_100_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()  ? R.style.AppTheme_Grey_100_Material:
                        themeStyle == ThemeStyle.RETRO.getId()  ? R.style.AppTheme_Grey_100_Retro: R.style.AppTheme_Grey_100;
                break;
            }


            // Reached by every color without an exact label. Every label is negative, so 0 lands
            // here, and so does -16777215, which is one above the first label. There is no case
            // for the Pink_300 family, so this branch is its only path.
            default:
            {
                // Uses the same test order as the cases. A DARK themeStyle gives
                // R.style.AppTheme_Pink_300_Dark, and a themeStyle matching none of the four ids
                // gives R.style.AppTheme_Pink_300.
                colorId = themeStyle == ThemeStyle.DARK.getId()      ? R.style.AppTheme_Pink_300_Dark:
                        themeStyle == ThemeStyle.AMOLED.getId()   ? R.style.AppTheme_Pink_300_Amoled:
                        themeStyle == ThemeStyle.MATERIAL.getId()   ? R.style.AppTheme_Pink_300_Material:
                        themeStyle == ThemeStyle.RETRO.getId()   ? R.style.AppTheme_Pink_300_Retro: R.style.AppTheme_Pink_300;
                break;
            }
        }
        // colorId is definitely assigned here because every branch sets it. It is returned as-is,
        // a style resource id from R.style, with no further lookup.
        return colorId;
    }
}
