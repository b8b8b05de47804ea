package app.invoice2;

import android.content.res.Configuration;

import app.core.AppContext;
import app.core.FieldView;

import java.util.Date;

public class Models {

    public static final class MessageRecord {
        public int type;
        public String title;
        public final String condition;
        public final String channel;
        public boolean enabled;
        public String value;

        /**
         * enabled is unboxed on assignment, so a null argument throws NullPointerException.
         * date and index keep their defaults, null and 0.
         */
        public MessageRecord(int type, Boolean enabled, String condition, String title, String label, String value, String channel) {
            this.type = type;
            this.title = title;
            this.label = label;
            this.condition = condition;
            this.value = value;
            this.channel = channel;
            this.enabled = enabled;
            this.recordId = 0;
            this.fieldView = null;
        }

        public Date date;
        public int index;
        public long recordId;
        public FieldView fieldView;
        public String label;
    }

    public static final class NamedCode {
        public int code;
        public String label;
        public NamedCode(final int code, final String label) {
            this.code = code;
            this.label = label;
        }
    }

    /**
     * Metrics are picked by screen-width bracket first, then partly replaced according to
     * styleKind.
     */
    public static final class LayoutMetrics {
        public LayoutMetrics(int styleKind) {
            // Dereferences AppContext.appContext, so it must be set before any instance is built.
            final Configuration cfg = AppContext.appContext.getResources().getConfiguration();
            final int sw = cfg.screenWidthDp;

            // Base metrics depend on the screen width in dp
            if (sw < 401) {
                textSize = 20f;
                touchTarget = 44f;
                margin = 8;
                spacing = 15;
                paddingStart = 10; paddingEnd = 10;
                lineSpacing = 10;
                topOffset = 30; bottomOffset = 35;
            } else if (sw < 601) {
                textSize = 16f;
                touchTarget = 44f;
                margin = 6;
                spacing = 15;
                paddingStart = 15; paddingEnd = 15;
                lineSpacing = 15;
                topOffset = 30; bottomOffset = 35;
            } else if (sw < 801) {
                textSize = 14f;
                touchTarget = 44f;
                margin = 6;
                spacing = 15;
                paddingStart = 15; paddingEnd = 15;
                lineSpacing = 15;
                topOffset = 30; bottomOffset = 35;
            } else {
                // From 801 dp up, spacing, lineSpacing and both offsets are not set here and stay
                // 0. Only styleKind 0 to 3 fills them.
                textSize = 12f;
                touchTarget = 44f;
                margin = 5;
                paddingStart = 10; paddingEnd = 10;
            }

            // Must run between the width brackets and the style overrides so the overrides win.
            // For example, 500 dp with styleKind 1 gives textSize 16, touchTarget 48 and spacing
            // 8.
            iconSize   = 19;
            iconPadding= 19;
            variant    = 1;

            // Per-style overrides
            if (styleKind == 0) {
                fontFamily   = "Source Serif";
                touchTarget  = 36f;
                spacing      = 15;
                paddingStart = 10; paddingEnd = 10;
                lineSpacing  = 12;
                topOffset    = 45; bottomOffset = 35;

                captionSize  = 12f;
                titleSize    = 32f;
                strokeWidth  = 15;
                tracking     = 8;
                headerHeight = 35;
                footerHeight = 30;
            } else if (styleKind == 1) {
                fontFamily   = "Open Sans Condensed Light";
                touchTarget  = 48f;
                spacing      = 8;
                paddingStart = 10; paddingEnd = 10;
                lineSpacing  = 7;
                topOffset    = 45; bottomOffset = 35;

                captionSize  = 12f;
                titleSize    = 44f;
                strokeWidth  = 10;
                tracking     = 4;
                headerHeight = 35;
                footerHeight = 28;
            } else if (styleKind == 2) {
                fontFamily   = "Nunito";
                touchTarget  = 40f;
                spacing      = 15;
                paddingStart = 10; paddingEnd = 10;
                lineSpacing  = 15;
                topOffset    = 35; bottomOffset = 35;

                captionSize  = 12f;
                titleSize    = 32f;
                strokeWidth  = 15;
                tracking     = 8;
                headerHeight = 35;
                footerHeight = 30;
            } else if (styleKind == 3) {
                fontFamily   = "PT Sans Narrow";
                touchTarget  = 48f;
                spacing      = 15;
                paddingStart = 10; paddingEnd = 10;
                lineSpacing  = 17;
                topOffset    = 45; bottomOffset = 35;

                captionSize  = 12f;
                titleSize    = 44f;
                strokeWidth  = 15;
                tracking     = 15;
                headerHeight = 35;
                footerHeight = 28;
            }
        }

        // Common
        public float textSize;
        public float touchTarget;
        public int margin;
        public int spacing;
        public int paddingStart;
        public int paddingEnd;
        public int lineSpacing;
        public int topOffset;
        public int bottomOffset;
        public int iconSize;
        public int iconPadding;
        public int variant;
        /**
         * indent, rowGap, columnGap and elevation are never assigned and are always 0.
         */
        public int indent;
        public int rowGap;
        public int columnGap;
        public int elevation;

        // Style-specific metrics
        public float captionSize;
        public float titleSize;
        public int strokeWidth;
        public int tracking;
        /**
         * For a styleKind outside 0 to 3 this stays null and the other style metrics stay 0.
         */
        public String fontFamily;
        public int headerHeight;
        public int footerHeight;
    }

}
