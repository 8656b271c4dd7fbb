/*
 * Five theme styles with integer ids 1 to 5. fromId maps an id back to its style. Any id outside 2
 * to 5, such as 1, 0, 6 or a negative, returns WHITE, so an unknown id never causes an error.
 */
package com.dalsano.photos.gallery.extensions;

public enum ThemeStyle {
    WHITE(1),
    RETRO(2),
    DARK(3),
    MATERIAL(4),
    AMOLED(5);

    public static final Companion Companion = new Companion();
    private final int id;

    ThemeStyle(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }

    public static final class Companion {
        private Companion() {}

        public final ThemeStyle fromId(int id) {
            switch (id) {
                case 2:
                    return ThemeStyle.RETRO;
                case 3:
                    return ThemeStyle.DARK;
                case 4:
                    return ThemeStyle.MATERIAL;
                case 5:
                    return ThemeStyle.AMOLED;
                default:
                    return ThemeStyle.WHITE;
            }
        }
    }
}
