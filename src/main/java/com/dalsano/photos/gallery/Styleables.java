package com.dalsano.photos.gallery;

/**
 * Attribute arrays of the setting rows, as aapt builds them from res/values/attrs.xml. The views
 * read them by index: MySettingSwitchNoIcon 0 caption, 1 default, 2 key, 3 title; MySettingNoIcon
 * 0 caption, 1 title.
 */
public final class Styleables {
    public static final int[] MySettingSwitchNoIcon = R.styleable.MySettingSwitchNoIcon;
    public static final int[] MySettingNoIcon = R.styleable.MySettingNoIcon;
}
