/*
 * Holds three mutable data classes: a message record with type, title, label, value, toggle, date,
 * index, id and view fields; an int code paired with a label; and a set of on-screen and print
 * layout metrics. The classes share no state and call none of each other. LayoutMetrics computes
 * all its values once, in its constructor, from the current screen width in the app resources'
 * configuration and a style number. After construction, callers read or change its public fields
 * directly.
 */
package app.invoice2;

import android.content.res.Configuration;

import app.core.AppContext;
import app.core.FieldView;

import java.util.Date;

public class Models {

    /**
     * All fields are public and can be changed after construction, except condition and channel.
     * Those two are final and get their values only from the constructor.
     */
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
        public MessageRecord(int type, Boolean enabled, String condition, String title, String label,
                             String value, String channel) {
            this.type = type;
            this.title = title;
            this.label = label;
            this.condition = condition;
            this.value = value;
            this.channel = channel;
            this.enabled = enabled;
            // These match the Java defaults of 0 and null, so they change nothing about the new
            // object.
            this.recordId = 0;
            this.fieldView = null;
        }

        public Date date;
        public int index;
        public long recordId;
        public FieldView fieldView;
        public String label;
    }

    /**
     * A plain pair whose code and label can both be reassigned after construction.
     */
    public static final class NamedCode {
        public int code;
        public String label;
        public NamedCode(final int code, final String label) {
            this.code = code;
            this.label = label;
        }
    }

    public static final class LayoutMetrics {
        public LayoutMetrics(int styleKind) {
            // Dereferences AppContext.appContext, so it must be set before any instance is built.
            final Configuration cfg = AppContext.appContext.getResources().getConfiguration();
            // The width brackets are below 401, 401 to 600, 601 to 800, and 801 or more. For
            // example, a width of 600 falls in the second bracket and gives textSize 16, margin 6
            // and side paddings of 15.
            final int sw = cfg.screenWidthDp;

            // Base metrics depend on the screen width in dp
            if (sw < 401) {
                textSize = 20f;
                titleSize = 44f;
                margin = 8;
                paddingTop = 15;
                paddingStart = 10; paddingEnd = 10;
                paddingBottom = 10;
                logoHeight = 30; signatureHeight = 35;
            } else if (sw < 601) {
                textSize = 16f;
                titleSize = 44f;
                margin = 6;
                paddingTop = 15;
                paddingStart = 15; paddingEnd = 15;
                paddingBottom = 15;
                logoHeight = 30; signatureHeight = 35;
            } else if (sw < 801) {
                textSize = 14f;
                titleSize = 44f;
                margin = 6;
                paddingTop = 15;
                paddingStart = 15; paddingEnd = 15;
                paddingBottom = 15;
                logoHeight = 30; signatureHeight = 35;
            } else {
                // From 801 dp up, paddingTop, paddingBottom and both image heights are not set here
                // and stay 0. Only styleKind 0 to 3 fills them.
                textSize = 12f;
                titleSize = 44f;
                margin = 5;
                paddingStart = 10; paddingEnd = 10;
            }

            // Must run between the width brackets and the style overrides so the overrides win.
            // For example, 500 dp with styleKind 1 gives textSize 16, titleSize 48 and paddingTop
            // 8.
            printPaddingStart = 19;
            printPaddingEnd   = 19;
            paperType         = 1;

            // Per-style overrides
            if (styleKind == 0) {
                fontFamily           = "Source Serif";
                titleSize            = 36f;
                paddingTop           = 15;
                paddingStart         = 10; paddingEnd = 10;
                paddingBottom        = 12;
                logoHeight           = 45; signatureHeight = 35;

                printTextSize        = 12f;
                printTitleSize       = 32f;
                printPaddingTop      = 15;
                printPaddingBottom   = 8;
                printLogoHeight      = 35;
                printSignatureHeight = 30;
            } else if (styleKind == 1) {
                fontFamily           = "Open Sans Condensed Light";
                titleSize            = 48f;
                paddingTop           = 8;
                paddingStart         = 10; paddingEnd = 10;
                paddingBottom        = 7;
                logoHeight           = 45; signatureHeight = 35;

                printTextSize        = 12f;
                printTitleSize       = 44f;
                printPaddingTop      = 10;
                printPaddingBottom   = 4;
                printLogoHeight      = 35;
                printSignatureHeight = 28;
            } else if (styleKind == 2) {
                fontFamily           = "Nunito";
                titleSize            = 40f;
                paddingTop           = 15;
                paddingStart         = 10; paddingEnd = 10;
                paddingBottom        = 15;
                logoHeight           = 35; signatureHeight = 35;

                printTextSize        = 12f;
                printTitleSize       = 32f;
                printPaddingTop      = 15;
                printPaddingBottom   = 8;
                printLogoHeight      = 35;
                printSignatureHeight = 30;
            } else if (styleKind == 3) {
                fontFamily           = "PT Sans Narrow";
                titleSize            = 48f;
                paddingTop           = 15;
                paddingStart         = 10; paddingEnd = 10;
                paddingBottom        = 17;
                logoHeight           = 45; signatureHeight = 35;

                printTextSize        = 12f;
                printTitleSize       = 44f;
                printPaddingTop      = 15;
                printPaddingBottom   = 15;
                printLogoHeight      = 35;
                printSignatureHeight = 28;
            }
        }

        // Common
        public float textSize;
        public float titleSize;
        public int margin;
        public int paddingTop;
        public int paddingStart;
        public int paddingEnd;
        public int paddingBottom;
        public int logoHeight;
        public int signatureHeight;
        /**
         * printPaddingStart and printPaddingEnd are 19 and paperType is 1 for every width and
         * style, since the constructor sets them the same way in all cases.
         */
        public int printPaddingStart;
        public int printPaddingEnd;
        public int paperType;
        /**
         * indent, rowGap, columnGap and elevation are never assigned and are always 0.
         */
        public int indent;
        public int rowGap;
        public int columnGap;
        public int elevation;

        // Style-specific metrics
        public float printTextSize;
        public float printTitleSize;
        public int printPaddingTop;
        public int printPaddingBottom;
        public String fontFamily;
        public int printLogoHeight;
        public int printSignatureHeight;
    }

}
