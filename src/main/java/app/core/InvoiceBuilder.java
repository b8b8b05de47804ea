/*
 * Builds one complete HTML page for an invoice, estimate or quote from values read through the
 * application's data store. The constructor resolves style, fonts, padding, number format and
 * currency once. It uses print sizes in mode 1 and screen sizes otherwise, and writes the currency
 * code and symbol back into the shared settings. buildDocument emits the head with per-style CSS,
 * the header from the party, detail and payment builders, and the line items. It then appends
 * buildTotals and buildFooter, which close what it left open. buildTotals reads the subtotal that
 * buildDocument sets, and in mode 0 most fragments pass through AppContext.decorate.
 */
package app.core;

import app.invoice2.InvoiceFormDefaults;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * One instance keeps the layout values resolved for a single mode and style, plus the running
 * amounts of the last build. A builder reused for several documents therefore holds the previous
 * subtotal, tax and total until buildDocument and buildTotals reset them.
 */
@SuppressWarnings({"UnnecessaryUnicodeEscape", "ParameterCanBeLocal"})
public final class InvoiceBuilder {

    // Rendering mode. 0 is the on-screen layout: fragments are decorated, the body is grey and the
    // page is a fixed 210 by 297 mm table. 1 reads the print sizes and emits an @page rule. Any
    // other value uses the screen sizes with the full-width body, no @page rule and no decoration.
    public final int mode;
    // Fallback CSS lengths. Both branches of the constructor assign every one of these and the
    // font fields below, so these initial values are replaced before any build method reads them.
    public String paddingLeft = "19mm";
    public String paddingRight = "19mm";
    public String paddingTop = "10mm";
    public String paddingBottom = "19mm";
    public String bigFontSize = "14.0pt";
    public String fontFamily = "Serif";
    public String fontSize = "13pt";
    public String titleFontSize = "40pt";
    public String smallFontSize = "12pt";
    // Height of the signature image row in buildTotals, taken from the tab's signature height in
    // millimetres.
    public String rowHeight = "25mm;";
    // Shared data store from AppContext. The build methods read their text and number values from
    // it. The constructor also writes currency, currencyCode and currencySymbol into it, so other
    // readers of the store see the resolved currency.
    public final DocumentData settings;
    // Index into the form defaults' tabs and into the background image list in buildDocument; an
    // empty stored value gives 1. That list has four entries, so a build needs a value from 0 to
    // 3. In the CSS switch, 1 shares the default branch with 3; in the header switch it has its
    // own case.
    public final int styleNumber;
    // Recomputed from item_type on each buildDocument. It is true only for the exact text Goods,
    // and it selects the goods or services keys, the column captions and whether units of measure
    // show.
    public boolean isGoods = true;
    // Number of line items, 1 to 10, found by buildDocument's scan of the add_item or add_serv
    // flags.
    public int itemCount = 1;
    // Unrounded sum of price times quantity over the shown items. buildDocument sets it and
    // buildTotals reads it, so buildTotals called on its own works from 0 or from the previous
    // build's sum.
    public double subtotal = 0;
    // True only when sum_format is exactly the space-grouped, comma-decimal pattern; the
    // formatters then swap separators after US formatting.
    public final boolean commaDecimal;
    // Symbol placement code read by every amount formatter. The constructor sets 4 when
    // symbol_location asks to hide the symbol, and 1 for any other value.
    public final int symbolPosition;
    // First tax in currency units, rounded to cents; buildTotals resets it to 0 on each call
    // before checking whether that tax applies.
    public double tax1Amount = 0;
    // Grand total written by buildTotals: subtotal minus discount, plus both taxes and shipping.
    public double total = 0;
    // Colour of the top rule over the footer contact strip; the constructor sets it to lightgrey.
    public String borderColor = "";


    // Reads everything that stays fixed for the builder's life. settings and styleNumber are
    // assigned before the tabs are indexed and before the format and currency values are read, and
    // that order is needed because the later steps use them.
    public InvoiceBuilder(int mode) {
        this.mode = mode;
        settings = AppContext.dataStore();
        String style = AppContext.dataStore().getSetting("styleNumber");
        // Integer.parseInt throws NumberFormatException for any non-empty text that is not a whole
        // number, so the stored styleNumber must be digits or empty.
        styleNumber = style.isEmpty() ? 1 : Integer.parseInt(style);
        String sumFormat = settings.getText("sum_format");
        // Exact string match; any other format, including an empty one, keeps the US point
        // decimal.
        commaDecimal = sumFormat.equals("9 999 999,99");
        String symbolLocation = settings.getText("symbol_location");
        // Only this exact text hides the symbol; every other location value puts it in front of
        // the amount.
        if (symbolLocation.equals("Hide the currency symbol")) {
            symbolPosition = 4;
        } else {
            symbolPosition = 1;
        }


        borderColor = "lightgrey";
        InvoiceFormDefaults formDefaults = settings.defaults;

        // Mode 1 reads the print fields of the chosen tab and every other mode reads the screen
        // fields. Both branches set the same ten fields, so later code takes its sizes from these
        // fields without checking the mode.
        if (mode != 1) {
            fontFamily = formDefaults.tabs[styleNumber].fontFamily;
            fontSize = formDefaults.tabs[styleNumber].textSize + "pt";
            titleFontSize = formDefaults.tabs[styleNumber].titleSize + "pt";
            // Because + groups left to right, textSize + 2.0F is summed as a float before the text
            // is appended, so a textSize of 12 yields "14.0pt".
            bigFontSize = formDefaults.tabs[styleNumber].textSize + 2.0F + "pt";
            // The small size drops more for large text: above 18 it is 3 points less, above 14 two
            // less, otherwise one less. A size of 16 gives 14, 20 gives 17, and 12 gives 11.
            int smallTextInc = 1;
            if (formDefaults.tabs[styleNumber].textSize > 18) {
                smallTextInc = 3;
            } else if (formDefaults.tabs[styleNumber].textSize > 14) {
                smallTextInc = 2;
            }
            smallFontSize = (formDefaults.tabs[styleNumber].textSize - smallTextInc) + "pt";

            // Padding values are millimetres from the tab. They become the padding of the outer
            // body table in buildDocument.
            paddingLeft = formDefaults.tabs[styleNumber].paddingStart + "mm";
            paddingRight = formDefaults.tabs[styleNumber].paddingEnd + "mm";
            paddingTop = formDefaults.tabs[styleNumber].paddingTop + "mm";
            paddingBottom = formDefaults.tabs[styleNumber].paddingBottom + "mm";
            rowHeight = formDefaults.tabs[styleNumber].signatureHeight + "mm";

        } else {

            // Same derivation as the screen branch but from the print fields, so printed output
            // can size text and margins apart from the on-screen layout.
            fontFamily = formDefaults.tabs[styleNumber].fontFamily;
            fontSize = formDefaults.tabs[styleNumber].printTextSize + "pt";
            titleFontSize = formDefaults.tabs[styleNumber].printTitleSize + "pt";
            bigFontSize = formDefaults.tabs[styleNumber].printTextSize + 2.0F + "pt";
            int smallTextInc = 1;
            if (formDefaults.tabs[styleNumber].printTextSize > 18) {
                smallTextInc = 3;
            } else if (formDefaults.tabs[styleNumber].printTextSize > 14) {
                smallTextInc = 2;
            }
            smallFontSize = (formDefaults.tabs[styleNumber].printTextSize - smallTextInc) + "pt";

            paddingLeft = formDefaults.tabs[styleNumber].printPaddingStart + "mm";
            paddingRight = formDefaults.tabs[styleNumber].printPaddingEnd + "mm";
            paddingTop = formDefaults.tabs[styleNumber].printPaddingTop + "mm";
            paddingBottom = formDefaults.tabs[styleNumber].printPaddingBottom + "mm";
            rowHeight = formDefaults.tabs[styleNumber].printSignatureHeight + "mm";
        }



        // The stored currency name picks a fixed code and symbol. Matching is exact, so an unknown
        // or empty name falls to the default of USD and a dollar sign.
        String curr = settings.getText("currency");
        settings.currency = curr;
        switch (curr) {
            case "Australian Dollars":
                settings.currencyCode = "AUD";
                settings.currencySymbol = "$";
                break;
            case "United Kingdom Pounds":
                settings.currencyCode = "GBP";
                settings.currencySymbol = "\u00A3";
                break;
            case "Canadian Dollars":
                settings.currencyCode = "CAD";
                settings.currencySymbol = "$";
                break;
            // For Other, the symbol and code come straight from the two user fields and may be
            // empty. An empty code drops the bracketed code from the Total caption in buildTotals.
            case "Other":
                settings.currencySymbol = settings.getText("other_currency");
                settings.currencyCode = settings.getText("other_currency_abbr");
                if (settings.currency.isEmpty()) {
                    settings.currency = "_______________";
                }
                break;
            case "Euro":
                settings.currencyCode = "EUR";
                settings.currencySymbol = "\u20AC";
                break;
            default:
                settings.currencyCode = "USD";
                settings.currencySymbol = "$";
                break;
        }
    }

    // Builds a blank one-row table used as vertical space of the given height in millimetres. The
    // cell's non-breaking space is set at 1pt so its text does not make the row taller than size.
    // For example, spacer(5) gives a 5 mm gap.
    public static String spacer(int size) {
        return "<table cellspacing='0' cellpadding='0'>" +
                "<tr style='height:" + size + "mm;'>" +
                "<td style='font-size:1pt;'>&nbsp;</td>" +
                "</tr>" +
                "</table>";
    }

    // Assembles the page in order: head and CSS, body and outer table, header block, line items,
    // then totals and footer. It computes subtotal before calling buildTotals, which depends on
    // it. It also leaves the outer table's first cell open, and buildFooter closes that cell along
    // with body and html.
    public String buildDocument() {

        // Background images indexed by styleNumber; the four entries cover styles 0 to 3, and a
        // larger index throws ArrayIndexOutOfBoundsException.
        String[] imagePaths = {
                "/cherry.png",
                "/empty.png",
                "/green_grey.png",
                "/blue_black.png",
        };
        // File URI under the application base path, used as the background of the outer table in
        // mode 0 and of the body otherwise.
        String bgUri = "file://" + AppContext.getBasePath() + imagePaths[styleNumber];

        String itemType = settings.getText("item_type");
        isGoods = itemType.equals("Goods");
        String itemsCode = isGoods ? "add_item" : "add_serv";
        // Reset here because the field keeps the previous build's count.
        itemCount = 1;
        // Flags for items 2 to 10 are read in order, and the scan stops at the first one not set
        // to on, so the count is one plus the unbroken run. With items 2 and 3 on, 4 off and 5 on,
        // itemCount is 3 and item 5 is not shown. The first item is always included.
        for (int i = 2; i < 11; i++) {
            if (settings.getText(itemsCode + i).equals("on")) {
                itemCount = i;
            } else {
                break;
            }
        }

        final String html_open = "<html>";
        final String head_open = "<head>";
        final String head_close = "</head>";
        String html = html_open + head_open;



        // Three font faces load TTF files from the base path, named after fontFamily with no
        // suffix, with -Bold and with -SemiBold. The classes below refer to them as regularFont,
        // boldFont and semiFont.
        html += "<style> @font-face { font-family:regularFont; src: url('file://" + AppContext.getBasePath() + "/" +  fontFamily + ".ttf');} ";
        html += "@font-face { font-family:boldFont; src: url('file://" + AppContext.getBasePath() + "/" +  fontFamily + "-Bold.ttf');} ";
        html += "@font-face { font-family:semiFont; src: url('file://" + AppContext.getBasePath() + "/" +  fontFamily + "-SemiBold.ttf');} ";

        // Only mode 1 emits a print page size: paperType 1 is Letter, 2 a fixed 203 by 267 mm sheet,
        // 3 Legal, and anything else A4. Margins are zero because the body table carries its own
        // padding.
        if (mode == 1) {
            if (settings.defaults.tabs[styleNumber].paperType == 1) {
                html += " @media print { @page { size: Letter portrait; margin: 0mm 0mm 0mm 0mm; } }\n ";
            } else if (settings.defaults.tabs[styleNumber].paperType == 2) {
                html += " @media print { @page { size: 203mm 267mm; margin: 0mm 0mm 0mm 0mm; } }\n ";
            } else if (settings.defaults.tabs[styleNumber].paperType == 3) {
                html += " @media print { @page { size: Legal portrait; margin: 0mm 0mm 0mm 0mm; } }\n ";
            } else {
                html += " @media print { @page { size: A4 portrait; margin: 0mm 0mm 0mm 0mm; } }\n ";
            }
        }


        //  css classes ----------------------------------------------------------------------------------------

        html += ".prime { font-family:regularFont; font-size:" + fontSize + ";} ";
        // Base classes shared by every style: prime and primebig are regular text at the normal
        // and big sizes, and fat is bold text at the normal size.
        html += ".primebig { font-family:regularFont; font-size:" + bigFontSize + ";} ";
        html += ".fat { font-family:boldFont; font-size:" + fontSize + ";} ";

        html += ".cell0x5 { vertical-align:top; padding: 5mm 5mm 5mm 0mm; } ";

        // Title class for the document name, sized by titleFontSize from the constructor.
        html += ".prime.documentName {  font-family:boldFont; font-size: " + titleFontSize + "; valign:top;  text-transform:" + "_uppercase;} ";




        // Per-style CSS for the class names that the header, item table and totals use. Only the
        // style 0 and style 2 branches define the inverse class, which their item header and Total
        // caption rely on.
        switch (styleNumber) {
            // cherry style
            case 0:
                // Cherry style: zero-width borders on table text, a 2 px rule under column
                // captions, and a bgtable class with its own background image.
                html += "        .prime.thankYou { " +
                        "            font-size:20pt; " +
                        "            text-align:right; " +
                        "            vertical-align:bottom; " +
                        "            border-right:0px solid black; " +
                        "        } " +
                        "        .prime.smallText {\n" +
                        "            font-size:" + smallFontSize + ";\n" +
                        "        }\n" +
                        "        .prime.smallBoldText {\n" +
                        "            font-size:" + smallFontSize + ";\n" +
                        "            font-family: boldFont;\n" +
                        "        }\n" +
                        "        .prime.bigBoldText {\n" +
                        "            font-size:" + bigFontSize + ";\n" +
                        "            font-family: boldFont;\n" +
                        "        }\n" +
                        "        .prime.captionBlock {\n" +
                        "            font-family: boldFont;\n" +
                        "        }\n" +
                        "        .prime.tableText {\n" +
                        "            font-size:" + fontSize + ";\n" +
                        "            border-top: 0px solid darkgrey;\n" +
                        "        }\n" +
                        "        .prime.rightTableText {\n" +
                        "            font-size:" + fontSize + ";\n" +
                        "            text-align:right;\n" +
                        "            border-top: 0px solid darkgrey;\n" +
                        "        }\n" +
                        "        .prime.boldTableText {\n" +
                        "            font-size:" + fontSize + ";\n" +
                        "            font-family: boldFont;\n" +
                        "        }\n" +
                        "        .prime.rightBoldTableText {\n" +
                        "            font-size:" + fontSize + ";\n" +
                        "            text-align:right;\n" +
                        "            font-family: boldFont;\n" +
                        "        }\n" +
                        "        .prime.captionColumn {\n" +
                        "            font-size:" + fontSize + ";\n" +
                        "            font-family: boldFont;\n" +
                        "            border-top: 0px solid black;\n" +
                        "            border-bottom: 2px solid black;\n" +
                        "        }\n" +
                        "        .prime.rightCaptionColumn {\n" +
                        "            font-size:" + fontSize + ";\n" +
                        "            font-family: boldFont;\n" +
                        "            text-align:right;\n" +
                        "            border-top: 0px solid black;\n" +
                        "            border-bottom: 2px solid black;\n" +
                        "        }\n" +
                        "        .inverse { " +
                        "            text-align: center;\n" +
                        "            background-color:grey;\n" +
                        "            color: white;\n" +
                        "            text-transform: uppercase; " +
                        "            font-family: boldFont;\n" +
                        "        }" +
                        "        .bgtable0 {\n" +
                        "            background: url(\"green_grey.png\") repeat-x;\n" +
                        "            background-position: -25px -33px;\n" +
                        "            background-size: 178% 128%;\n" +
                        "        }\n" +
                        "\n" +
                        "        .bgtable {\n" +
                        "            background: url(\"bg/cherry.png\") repeat-x;\n" +
                        "            background-position: -1px -1px;\n" +
                        "            background-size: 101% 101%;\n" +
                        "        }\n";
                break;
            // green_grey style
            case 2:
                // Green-grey style: adds the brd and grey classes and draws 1 px rules above and
                // below column captions.
                html += ".prime.thankYou { font-size: 20pt; font-family: boldFont;\n" +
                        "text-align:right; vertical-align:bottom; border-right:0px solid black; }" +
                        " .prime.smallText { font-size:" + smallFontSize + "; }" +
                        " .prime.smallBoldText { font-size:" + smallFontSize + "; font-family: boldFont;\n" +
                        "} " +
                        "        .prime.bigBoldText {\n" +
                        "            font-size:" + bigFontSize + ";\n" +
                        "            font-family: boldFont;\n" +
                        "        }\n" +
                        ".prime.captionBlock {\n" +
                        "            font-family: boldFont;\n" +
                        "}\n" +
                        ".prime.tableText {\n" +
                        "font-size:" + fontSize + ";\n" +
                        "}\n" +
                        ".prime.rightTableText {\n" +
                        "font-size:" + fontSize + ";\n" +
                        "text-align:right;\n" +
                        "}\n" +
                        ".prime.boldTableText {\n" +
                        "font-size:" + fontSize + ";\n" +
                        "font-family: boldFont;\n" +
                        "}\n" +
                        ".prime.rightBoldTableText {\n" +
                        "font-size:" + fontSize + ";\n" +
                        "font-family: boldFont;\n" +
                        "text-align:right;\n" +
                        "}\n" +
                        ".prime.captionColumn {\n" +
                        "font-size:" + fontSize + ";\n" +
                        "font-family: boldFont;\n" +
                        "border-top: 1px solid black;\n" +
                        "border-bottom: 1px solid black;\n" +
                        "}\n" +
                        ".prime.rightCaptionColumn {\n" +
                        "font-size:" + fontSize + ";\n" +
                        "font-family: boldFont;\n" +
                        "text-align:right;\n" +
                        "border-top: 1px solid black;\n" +
                        "border-bottom: 1px solid black;\n" +
                        "}\n" +
                        ".brd {\n" +
                        "border: 1px solid grey;\n" +
                        "text-align: center;\n" +
                        "}\n" +
                        ".inverse {\n" +
                        "text-align: center;\n" +
                        "background-color:grey;\n" +
                        "color: white;\n" +
                        "font-family: boldFont;\n" +
                        "}\n" +
                        ".grey {\n" +
                        "background-color: lightgrey;\n" +
                        "}\n" +
                        ".bgtable {\n" +
                        "background: url(\"bg/green_grey.png\") repeat-x;\n" +
                        "background-position: -1px -1px;\n" +
                        "background-size: 101% 101%;\n" +
                        "} ";
                break;
            // blue_black style and all others
            case 3:
            default:
                // Default rules, used by style 3 and by style 1: the same text classes without
                // inverse, with 1 px caption rules.
                html += "        .prime.thankYou {\n" +
                        "            font-size:20pt;\n" +
                        "            font-family: boldFont;\n" +
                        "            text-align:right;\n" +
                        "            vertical-align:bottom;\n" +
                        "            border-right:0px solid black;\n" +
                        "        }\n" +
                        "        .prime.smallText {\n" +
                        "            font-size:" + smallFontSize + ";\n" +
                        "            font-weight: 400;\n" +
                        "        }\n" +
                        "        .prime.smallBoldText {\n" +
                        "            font-size:" + smallFontSize + ";\n" +
                        "            font-family: boldFont;\n" +
                        "        }\n" +
                        "        .prime.bigBoldText {\n" +
                        "            font-size:" + bigFontSize + ";\n" +
                        "            font-family: boldFont;\n" +
                        "        }\n" +
                        "        .prime.captionBlock {\n" +
                        "            font-family: boldFont;            font-family: boldFont;\n" +
                        "        }\n" +
                        "        .prime.tableText {\n" +
                        "            font-size:" + fontSize + ";\n" +
                        "        }\n" +
                        "        .prime.rightTableText {\n" +
                        "            font-size:" + fontSize + ";\n" +
                        "            text-align:right;\n" +
                        "        }\n" +
                        "        .prime.boldTableText {\n" +
                        "            font-size:" + fontSize + ";\n" +
                        "            font-family: boldFont;\n" +
                        "        }\n" +
                        "        .prime.rightBoldTableText {\n" +
                        "            font-size:" + fontSize + ";\n" +
                        "            font-family: boldFont;\n" +
                        "            text-align:right;\n" +
                        "        }\n" +
                        "        .prime.captionColumn {\n" +
                        "            font-size:" + fontSize + ";\n" +
                        "            font-family: boldFont;\n" +
                        "            border-top: 1px solid black;\n" +
                        "            border-bottom: 1px solid black;\n" +
                        "        }\n" +
                        "        .prime.rightCaptionColumn {\n" +
                        "            font-size:" + fontSize + ";\n" +
                        "            font-family: boldFont;\n" +
                        "            text-align:right;\n" +
                        "            border-top: 1px solid black;\n" +
                        "            border-bottom: 1px solid black;\n" +
                        "        }\n" +
                        "\n" +
                        "        .bgtable {\n" +
                        "            !background: url(\"bg/blue_angle.png\") repeat-x;\n" +
                        "            background: url(\"bg/blue_black_800.jpg\") repeat-x;\n" +
                        "            background-position: -1px -0px;\n" +
                        "            background-size: 103% 101%;\n" +
                        "        }\n";

                break;
        }


        html += "</style>";

        html += head_close;

        // Mode 0 lays the page out as a fixed 210 by 297 mm table over a grey body, with the
        // background image on the table. Other modes put the background on the body and stretch
        // the table to the page. Both branches stop inside the table's style attribute.
        if (mode == 0) {
            html += "<body style='background-color:grey;margin-left:10px;margin-right:10px;'>" +
                    "<table style='background: url(" + bgUri + ") no-repeat;"
                    + "table-layout: fixed;background-position: 0px 0px;background-size: 99% 100%;height:297.0mm;width:210.0mm";
        } else {
            html += "<body style='background: url(" + bgUri + ") repeat-x;background-position: 0px 0px; background-size: 100% 100%;'>";
            html += "<table border='0' style='table-layout: fixed;width:100%;height:100%;";
        }

        // Completes the style attribute left open by either branch with the constructor's padding,
        // then closes the table tag; the markup depends on this following directly.
        html += ";padding-left:" + paddingLeft + ";padding-right:" + paddingRight + ";padding-top:" + paddingTop + ";padding-bottom:" + paddingBottom + ";'>";

        //================ top header table
        html += "<tr><td style='vertical-align:top;'>";

        String logo = buildImageCell(0);
        // buildImageCell returns "&nbsp;" when no logo state matched, and that string is how a
        // missing logo is detected here.
        boolean isLogo = !logo.equals("&nbsp;");
        // colSpanText is only used by the style 0 header, where a missing logo makes the details
        // cell span two columns.
        int colSpan = 2;
        String colSpanText = "";
        colSpanText = isLogo ? "" : "colspan='" + colSpan + "'";
        // Ship-to is shown only when add_ship is exactly on. buildBillTo reads the same flag to
        // decide whether the bill-to contacts go in its own block.
        boolean isShipTo = settings.getText("add_ship").equals("on");

        String documentName = documentTitle();

        // Header layout by style. Style 0 puts logo, sender and details on one row, with bill-to,
        // optional ship-to and payment methods on the next. Style 2 puts logo, title with number
        // and details first, then sender, bill-to and ship-to. The remaining styles put title and
        // logo over the sender, then bill-to, ship-to and details.
        switch (styleNumber) {
            case 0:
                html += "<table width='100%' cellpadding='0' cellspacing='0'>";
                if (isLogo) {
                    html += "<tr><td style='width:33%;text-align:center;vertical-align:middle;padding-right:5mm;" +
                            "padding-bottom:5mm;" + "'>" + logo + "</td>";
                } else {
                    html += "<tr><td style='width:33%;text-align:center;vertical-align:middle;padding-right:5mm;" +
                            "padding-bottom:5mm;" + "'>&#160;</td>";
                }

                // 100 / 3 is integer division, so the sender cell gets width 33%.
                html += "<td class='prime cell0x5' style='width:" + 100 / 3 + "%'>" + buildFrom() + "</td>";

                html += "<td " + colSpanText + " class='cell0x5' style='width:34%'>" + buildInvoiceDetails() + "</td>";

                html += "</tr>";
                html += "<tr>";

                // Without ship-to, the bill-to cell spans two columns so the row still fills the
                // same width.
                if (isShipTo) {

                    html += "<td class='prime cell0x5' style='vertical-align:top;width:35%;border-top:1px dashed grey; border-bottom:2px solid grey;'>" +
                            buildBillTo() + "</td>";

                    html += "<td class='prime cell0x5' style='width:35%;border-top:1px dashed grey; border-bottom:2px solid grey;'>" +
                            buildShipTo() + "</td>";
                } else {

                    html += "<td colspan='2' class='prime cell0x5' style='vertical-align:top;width:35%;border-top:1px dashed grey; border-bottom:2px solid grey;'>" +
                            buildBillTo() + "</td>";
                }

                // Style 0 shows payment methods here, which is why buildTotals leaves them out for
                // this style.
                html += "<td class='prime cell0x5' style='width:30%;border-top:1px dashed grey; border-bottom:2px solid grey;'>" +
                        buildPaymentMethods() + "</td>";

                html += "</tr>";
                html += "</table>";
                break;

            // Style 1: title over sender on the left, logo centred on the right across both rows,
            // then bill-to, ship-to and details under a grey rule, with a 3 mm gap under the
            // sender.
            case 1:
                html += "<table width='100%' cellspacing='0'>";
                html += "<tr><td colspan='2' class='prime documentName' style='vertical-align:top;'>";
                // Only mode 0 passes the title through AppContext.decorate; the other modes insert
                // it as plain text. The same split is repeated in the style 2 and default cases.
                if (mode == 0) {
                    html += AppContext.decorate(0, documentName);
                } else {
                    html += documentName;
                }
                html += "</td><td rowspan='2' colspan='2' style='text-align:center;vertical-align:middle;'>" + logo + "</td></tr>";
                html += "<tr>";
                html += "<td colspan='2' class='prime' style='padding-bottom:" + 3 + "mm;'>" + buildFrom() + "</td>";
                html += "</tr>";

                if (isShipTo) {

                    html += "<tr><td class='prime' style='vertical-align:top;padding-top:3mm;border-top:1px solid grey;width:" + 35 + "%;" +
                            "'>" +
                            buildBillTo() + "</td>";
                    html += "<td class='prime'  style='vertical-align:top;padding-top:3mm;border-top:1px solid grey;width:" + 35 + "%;" +
                            "'>" +
                            buildShipTo() + "</td>";
                } else {

                    html += "<td colspan='2' class='prime' style='vertical-align:top;width:" + 2 * 35 + "%;border-top:1px solid grey; " +
                            "'>" +
                            buildBillTo() + "</td>";
                }

                html += "<td style='vertical-align:top;padding-top:3mm;border-top:1px solid grey;width:" + 30 + "%;" +
                        "'>" +
                        buildInvoiceDetails() + "</td></tr>";
                html += "</table>";
                break;

            case 2:
                html += "<table width='100%' cellspacing='0'>";
                html += "<tr><td style='text-align:middle;border:0px solid grey;padding-bottom:3mm;'>" + buildImageCell(0) + "</td>" +
                        "<td class='prime documentName' style='width:33%;vertical-align:top;'>";
                if (mode == 0) {
                    html += AppContext.decorate(0, documentName);
                } else {
                    html += documentName;
                }
                // Style 2 shows the number under the title in the header. For this style,
                // buildInvoiceDetails builds no title or number rows of its own.
                html += "&#160;<br /><span class='prime tableText'>" + "#" + settings.getText("number") + "</span></td>" +
                        "<td style='vertical-align:top;padding-top:2mm;padding-bottom:4mm;'>" + buildInvoiceDetails() + "</td>" +
                        "</tr>";
                html += "<tr>";
                html += "<td class='prime' style='vertical-align:top;padding-top:3mm;border-top:1px solid grey;width:33%;'>" + buildFrom() + "</td>";

                if (isShipTo) {

                    html += "<td class='prime' style='vertical-align:top;padding-top:3mm;border-top:1px solid grey;width:33%;'>" +
                            buildBillTo() + "</td>";
                    html += "<td class='prime' style='vertical-align:top;padding-top:3mm;border-top:1px solid grey;width:33%;'>" +
                            buildShipTo() + "</td>";
                } else {

                    html += "<td colspan='2' class='prime' style='vertical-align:top;padding-top:3mm;border-top:1px solid grey;width:33%;'>" +
                            buildBillTo() + "</td>";
                }

                html += "</tr>";
                html += "</table>";
                // Style 2 adds a 5 mm gap of its own before the 2 mm spacer that every style gets
                // below.
                html += spacer(5);
                break;

            // Style 3 layout: like style 1, but with the logo right-aligned and a 5 mm gap under
            // the sender.
            default:
                html += "<table width='100%' cellcpacing='0'>" +
                        "<tr><td colspan='2' class='prime documentName' style='vertical-align:top;'>";
                if (mode == 0) {
                    html += AppContext.decorate(0, documentName);
                } else {
                    html += documentName;
                }
                html += "</td><td rowspan='2' colspan='2' style='text-align:right;vertical-align:middle;'>" + logo + "</td></tr>";
                html += "<tr>";
                html += "<td colspan='2' class='prime' style='padding-bottom:" + 5 + "mm;'>" + buildFrom() + "</td>";
                html += "</tr>";

                if (isShipTo) {

                    html += "<tr><td class='prime' style='vertical-align:top;padding-top:3mm;border-top:1px solid grey;width:" + 35 + "%;" +
                            "'>" +
                            buildBillTo() + "</td>";
                    html += "<td class='prime'  style='vertical-align:top;padding-top:3mm;border-top:1px solid grey;width:" + 35 + "%;'>" +
                            buildShipTo() + "</td>";
                } else {

                    html += "<td colspan='2' class='prime ' style='vertical-align:top;width:70%;border-top:1px solid grey;'>" +
                            buildBillTo() + "</td>";
                }

                html += "<td style='vertical-align:top;padding-top:3mm;border-top:1px solid grey;width:30%;'>" +
                        buildInvoiceDetails() + "</td></tr>";
                html += "</table>";
                break;
        }

        html += spacer(2);

        //===================================Line Items
        final String table1_open_closed = "<table width=100% cellpadding=0 cellspacing=0>";
        int row_capacity = itemCount;

        //======== init arrays ========================================================================
        ArrayList<String> prod = new ArrayList<>(row_capacity);
        // The five lists are parallel: index i holds item i+1's description, price, quantity,
        // amount and unit, and the row loop reads them by the same index.
        ArrayList<Double> price = new ArrayList<>(row_capacity);
        ArrayList<Double> qty = new ArrayList<>(row_capacity);
        ArrayList<Double> amount = new ArrayList<>(row_capacity);
        ArrayList<String> measure = new ArrayList<>(row_capacity);
        int i;

        // Key prefix for item fields. The first item uses keys such as goods.price, and item n
        // from 2 on uses the prefix followed by n, such as goods2.price, built in the loop below.
        String item1 = isGoods ? "goods" : "services";
        String itemsName1 = settings.getText((item1 + ".name"));
        // A non-empty name is set in the semi-bold face with a line break, so the description cell
        // shows the name over the inv_no text. An empty name leaves just the inv_no text.
        if (!itemsName1.isEmpty()) {
            itemsName1 = "<span style='font-family:semiFont;'>" + settings.getText((item1 + ".name")) + "</span><br>";
        }
        prod.add(0, itemsName1 + settings.getText((item1 + ".inv_no")));
        price.add(0, settings.getNumber((item1 + ".price")));
        qty.add(0, settings.getNumber((item1 + ".qty")));
        measure.add(0, settings.getText((item1 + ".measure")));
        // Amounts are price times quantity with no rounding, and two decimals are applied only at
        // display, so subtotal can carry fractions of a cent. Price 19.99 times quantity 3 gives
        // 59.97 within double precision.
        amount.add(0, price.get(0) * qty.get(0));
        // Assigning instead of adding drops the subtotal left by a previous build.
        subtotal = amount.get(0);

        for (i = 1; i < itemCount; i++) {
            // For i = 1 this builds the prefix for the second item, for example services2 followed
            // by a point.
            String item2 = item1 + (i + 1) + ".";
            String itemsName2 = settings.getText((item2 + "name"));
            if (!itemsName2.isEmpty()) {
                itemsName2 = "<span style='font-family:semiFont;'>" + itemsName2 + "</span><br>";
            }
            prod.add(i, itemsName2 + settings.getText((item2 + "inv_no")));
            price.add(i, settings.getNumber((item2 + "price")));
            qty.add(i, settings.getNumber((item2 + "qty")));
            // Later items trim their unit text; the first item's unit is used as read.
            measure.add(i, settings.getText((item2 + "measure")).trim());
            amount.add(i, price.get(i) * qty.get(i));
            subtotal += amount.get(i);
        }

        // Column captions: goods use Unit Price and QTY, services use Rate and Hours.
        String quantity = "QTY";
        String price_col = "Unit Price";
        final int inv_padding = 2;
        String inv_last_style;

        //================= header row
        String table_open_closed;
        // Styles 1 and 3 use a light grey header row with rules above and below. Other styles use
        // the inverse class from the style CSS.
        if (styleNumber == 1 || styleNumber == 3) {
            table_open_closed =
                    "<table width=100% cellpadding=0 cellspacing=0 style='margin-top:4mm;'>" +
                            "<tr>" +
                            "<td class='fat' style='background:#E0E0E1;padding-top:2mm;padding-bottom:2mm;border-top:1px solid grey;border-bottom:1px solid grey;'>&#160;Description" + "</td>" +
                            "<td class='fat' style='background:#E0E0E1;padding-top:2mm;padding-bottom:2mm;border-top:1px solid grey;border-bottom:1px solid grey;text-align:center;'>" + (isGoods ? price_col : "Rate") + "</td>" +
                            "<td class='fat' style='background:#E0E0E1;padding-top:2mm;padding-bottom:2mm;border-top:1px solid grey;border-bottom:1px solid grey;text-align:center;'>" + (isGoods ? quantity : "Hours") + "</td>" +
                            "<td class='fat' style='background:#E0E0E1;padding-top:2mm;padding-bottom:2mm;border-top:1px solid grey;border-bottom:1px solid grey;text-align:center;'>Amount" + "</td>" +
                            "</tr>";
        } else {
            table_open_closed = table1_open_closed +
                    "<tr>" +
                    "<td class='fat inverse' style='padding-top:" + inv_padding + "mm;padding-bottom:" + inv_padding + "mm;'>Description" + "</td>" +
                    "<td class='fat inverse' style='padding-top:" + inv_padding + "mm;padding-bottom:" + inv_padding + "mm;'>" + (isGoods ? price_col : "Rate") + "</td>" +
                    "<td class='fat inverse' style='padding-top:" + inv_padding + "mm;padding-bottom:" + inv_padding + "mm;'>" + (isGoods ? quantity : "Hours") + "</td>" +
                    "<td class='fat inverse' style='padding-top:" + inv_padding + "mm;padding-bottom:" + inv_padding + "mm;'>Amount" + "</td>" +
                    "</tr>";
        }

        //================= rows
        for (i = 0; i < row_capacity; i++) {

            // The last row gets bottom padding and a grey rule that closes the table; other rows
            // get only top padding.
            if (i == row_capacity - 1)
                inv_last_style = " style='padding-top:" + inv_padding + "mm;padding-bottom:" +
                        inv_padding + "mm;border-bottom:1px solid grey;'";
            else
                inv_last_style = "style='padding-top:" + inv_padding + "mm;'";
            // Price and amount go through formatAmount, so they get the separator swap and the
            // currency symbol placement.
            String price_row = formatAmount(price.get(i));
            String qty_row = qty.get(i).toString();
            // Double.toString always gives a point and at least one decimal, such as 3.0. The
            // regex strips a trailing point and zeros, so 3.0 becomes 3, 10.0 becomes 10, and 2.5
            // stays 2.5.
            if (qty_row.contains("."))
                qty_row = qty_row.replaceAll("\\.?0*$", "");
            String amount_row = formatAmount(amount.get(i));

            String measure_row = measure.get(i);
            // Units show only for goods and only when given, padded with non-breaking spaces so
            // they sit apart from the quantity. Services never show a unit.
            if (isGoods && !measure_row.isEmpty()) {
                measure_row = "&#160;" + measure_row + "&#160;";
            } else {
                measure_row = "";
            }

            // The quantity text has no grouping, so only the point needs swapping for comma
            // decimals: 2.5 becomes 2,5.
            if (commaDecimal) {
                qty_row = qty_row.replace('.', ',');
            }

            // Four cells per item: description, price, quantity with unit, and amount.
            table_open_closed += "<tr>" +
                    "<td class='prime tableText'" + inv_last_style + ">" +
                    prod.get(i) +
                    "</td>" +
                    "<td class='prime rightTableText'" + inv_last_style + ">" +
                    price_row +
                    "&#160;" +
                    "</td>" +
                    "<td class='prime rightTableText'" + inv_last_style + ">" +
                    qty_row +
                    measure_row +
                    "</td>" +
                    "<td class='prime rightTableText'" + inv_last_style + ">&#160;&#160;" + amount_row + "</td>" +
                    "</tr>";
        }

        //============ end table
        table_open_closed += "</table>";
        // Only mode 0 decorates the whole item table, with argument 3.
        if (mode == 0) {
            table_open_closed = AppContext.decorate(3, table_open_closed);
        }
        html += table_open_closed;

        // buildTotals reads the subtotal summed above, so it must come after the item loop.
        // buildFooter then closes the tags opened at the body.
        html += buildTotals();
        html += buildFooter();

        return html;
    }

    // Closes the cell that holds header, items and totals, then opens a bottom-aligned row for the
    // greeting and the contact strip. It finishes by closing every tag buildDocument left open, so
    // its output is only well-formed when appended after that body.
    public String buildFooter() {
        StringBuilder html = new StringBuilder();
        html.append("</td></tr>");
        html.append("<tr><td style='vertical-align:bottom;'><table width='100%' border='0' cellspacing='0' cellpadding='0'><tr><td " +
                "style='vertical-align:bottom;'>");



        // Greeting and additional text pick one of three layouts. The greeting alone is centred in
        // the thankYou class, the text alone is centred in smallText, and both share a row split
        // at m_width percent with a grey divider. With neither, nothing is added. The text is
        // tested after trimming but inserted untrimmed.
        String message1 = settings.getText("Greeting_Message").trim();
        final int m_width = 50; //%
        boolean thanks = !message1.isEmpty();
        String addText = settings.getText("additional_text");
        boolean isAddText = !addText.trim().isEmpty();
        String footer_bottom = "";
        if (thanks && !isAddText) {
            footer_bottom = "<table style='width:100%;' cellspacing='0' cellpadding='0' border='0'><tr><td class='prime thankYou'" +
                    " style='vertical-align:top;text-align:center;'>" + message1 + "</td></tr></table>";
        } else if (!thanks && isAddText) {
            footer_bottom = "<table style='width:100%;' cellspacing='0' cellpadding='0' border='0'><tr><td class='prime " +
                    "smallText'" +  " style='vertical-align:top;text-align:center;'>" +
                    addText + "</td></tr></table>";
        } else if (thanks) {
            footer_bottom = "<table style='width:100%;' cellspacing='0' cellpadding='0' border='0'><tr><td class='prime thankYou'" +
                    " style='width:" + m_width + "%;padding-right:30px; vertical-align:bottom;text-align:right;border-right:1px solid grey;'>" + message1 + "</td>" +
                    "<td class='prime smallText' style='vertical-align:bottom;padding-left:30px;text-align:left;'>"+ addText + "</td></tr></table>";
        }

        // An empty block is appended as is in every mode; only a non-empty one is decorated in
        // mode 0.
        if (mode == 0 && !footer_bottom.isEmpty()) {
            footer_bottom = AppContext.decorate(5, footer_bottom);
        }
        html.append(footer_bottom);

        // footer contacts
        String field = "<img height='30mm' src='file://" + AppContext.getBasePath();
        String phone1;
        String email1;
        String web1;
        // Sender contacts come from person1 only when type1 is exactly Individual; any other
        // value, including empty, reads corp1.
        if (settings.getText("type1").equals("Individual")) {
            phone1 = settings.getText("person1.phone").trim();
            email1 = settings.getText("person1.email").trim();
            web1 = settings.getText("person1.website").trim();
        } else {
            phone1 = settings.getText("corp1.phone").trim();
            email1 = settings.getText("corp1.email").trim();
            web1 = settings.getText("corp1.website").trim();
        }
        String footer = "";

        // The contact strip appears only if at least one of phone, email and website is non-empty
        // after trimming.
        if (!phone1.isEmpty() || !email1.isEmpty() || !web1.isEmpty()) {
            // Every cell in the strip shares this top border, which draws one rule across it in
            // borderColor.
            final String border_style = "style='border-top:1px " + borderColor + " solid;'";
            final String td_style = "<td class='prime' ";
            final String td_style_sm = "<td class='prime smallText' ";
            final String table_open =
                    "<table cellpading='0' cellspacing='0' width='100%' style='vertical-align:bottom;'>" +
                            "<tr style='height:12mm;'>";
            final String td_open = "<td ";
            String table_closed = "</tr></table>";
            final String td_closed = "</td>";

            // Each combination of present contacts has its own layout. With all three, icon and
            // text pairs fill the row at 38, 31 and 31 percent. With two, the pairs are centred
            // between 30 percent blank cells, and with one, between 40 percent blank cells.
            if (!phone1.isEmpty() && !email1.isEmpty() && !web1.isEmpty()) {
                field = "<table cellpading='0' cellspacing='0' width='100%' style='vertical-align:bottom;'>" +
                        "<tr style='height:12mm;'>" + td_style + "width='1%' " + border_style + ">" +
                        "<img height='30mm' src='file://" + AppContext.getBasePath() + "/phone.png' />" + "</td>" +
                        "<td class='prime smallText' width='38%' " + border_style + ">" + "&#160;<span style='vertical-align:top;'>&#160;" +
                        phone1 + "</span>" + td_closed +
                        td_style + "width='1%' " + border_style + ">" +
                        "<img height='30mm' src='file://" + AppContext.getBasePath() + "/email.png' />" + "</td>" +
                        "<td class='prime smallText' width='31%' " + border_style + ">" + "&#160;<span style='vertical-align:top;'>&#160;" +
                        email1 + "</span>" + td_closed +
                        td_style + "width='1%' " + border_style + ">" +
                        "<img height='30mm' src='file://" + AppContext.getBasePath() + "/planet3.png' />" + "</td>" +
                        "<td class='prime smallText' width='31%' " + border_style + ">" + "&#160;<span style='vertical-align:top;'>" +
                        web1 + "</span>" + td_closed;
            } else if (!phone1.isEmpty() && !email1.isEmpty() && web1.isEmpty()) {
                field = "<table cellpading='0' cellspacing='0' width='100%' style='vertical-align:bottom;'><tr style='height:12mm;'>" +
                        td_open + "width='30%' " + border_style + ">" + "&nbsp;" + td_closed +
                        td_style + "width='1%' " + border_style + ">" +
                        "<img height='30mm' src='file://" + AppContext.getBasePath() + "/phone.png' />" + "</td>" +
                        "<td class='prime smallText' width='20%' " + border_style + ">" + "&#160;<span style='vertical-align:top;'>&#160;" +
                        phone1 + "</span>" + td_closed +
                        td_open + "width='1%' " + border_style + ">" + "&nbsp;&nbsp;" + td_closed +
                        td_style + "width='1%' " + border_style + ">" +
                        "<img height='30mm' src='file://" + AppContext.getBasePath() + "/email.png' />" + "</td>" +
                        "<td class='prime smallText' width='20%' " + border_style + ">" + "&#160;<span style='vertical-align:top;'>&#160;" +
                        email1 + "</span>" + td_closed +
                        td_open + "width='30%' " + border_style + ">" + "&nbsp;" + td_closed;

            } else if (!phone1.isEmpty() && email1.isEmpty() && !web1.isEmpty()) {
                field = "<table cellpading='0' cellspacing='0' width='100%' style='vertical-align:bottom;'><tr style='height:12mm;'>" +
                        td_open + "width='30%' " + border_style + ">" + "&nbsp;" + td_closed +
                        td_style + "width='1%' " + border_style + ">" +
                        "<img height='30mm' src='file://" + AppContext.getBasePath() + "/phone.png' />" + "</td>" +
                        "<td class='prime smallText' width='20%' " + border_style + ">" + "&#160;<span style='vertical-align:top;'>&#160;" +
                        phone1 + "</span>" + td_closed +
                        td_open + "width='1%' " + border_style + ">" + "&nbsp;&nbsp;" + td_closed +
                        td_style + "width='1%' " + border_style + ">" +
                        "<img height='30mm' src='file://" + AppContext.getBasePath() + "/planet3.png' />" + "</td>" +
                        "<td class='prime smallText' width='20%' " + border_style + ">" + "&#160;<span style='vertical-align:top;'>" +
                        web1 + "</span>" + td_closed +
                        td_open + "width='30%' " + border_style + ">" + "&nbsp;" + td_closed;

            } else if (phone1.isEmpty() && !email1.isEmpty() && !web1.isEmpty()) {
                field = "<table cellpading='0' cellspacing='0' width='100%' style='vertical-align:bottom;'>" +
                        "<tr style='height:12mm;'>" + td_open + "width='30%' " + border_style + ">" + "&nbsp;" + td_closed +
                        td_style + "width='1%' " + border_style + ">" +
                        "<img height='30mm' src='file://" + AppContext.getBasePath() + "/email.png' />" + "</td>" +
                        "<td class='prime smallText' width='20%' " + border_style + ">" + "&#160;<span style='vertical-align:top;'>&#160;" +
                        email1 + "</span>" + td_closed +
                        td_open + "width='1%' " + border_style + ">" + "&nbsp;&nbsp;" + td_closed +
                        td_style + "width='1%' " + border_style + ">" +
                        "<img height='30mm' src='file://" + AppContext.getBasePath() + "/planet3.png' />" + "</td>" +
                        td_style_sm + "width='20%'>" + "&#160;<span style='vertical-align:top;'>" +
                        web1 + "</span>" + td_closed +
                        td_open + "width='30%' " + border_style + ">" + "&nbsp;" + td_closed;

            } else if (!phone1.isEmpty() && email1.isEmpty() && web1.isEmpty()) {
                field = "<table cellpading='0' cellspacing='0' width='100%' style='vertical-align:bottom;'><tr style='height:12mm;'>" +
                        td_open + "width='40%' " + border_style + ">" + "&nbsp;" + td_closed +
                        td_style + "width='1%' " + border_style + ">" +
                        "<img height='30mm' src='file://" + AppContext.getBasePath() + "/phone.png' />" + "</td>" +
                        td_style_sm + "width='20%' " + border_style + ">" + "&#160;<span style='vertical-align:top;'>&#160;" +
                        phone1 + "</span>" + td_closed +
                        td_open + "width='40%' " + border_style + ">" + "&nbsp;" + td_closed;

            } else if (phone1.isEmpty() && !email1.isEmpty() && web1.isEmpty()) {
                field = "<table cellpading='0' cellspacing='0' width='100%' style='vertical-align:bottom;'><tr style='height:12mm;'>" +
                        td_open + "width='40%' " + border_style + ">" + "&nbsp;" + td_closed +
                        td_style + "width='1%' " + border_style + ">" +
                        "<img height='30mm' src='file://" + AppContext.getBasePath() + "/email.png' />" + "</td>" +
                        td_style_sm + "width='20%' " + border_style + ">" + "&#160;<span style='vertical-align:top;'>&#160;" +
                        email1 + "</span>" + td_closed +
                        td_open + "width='40%' " + border_style + ">" + "&nbsp;" + td_closed;
            } else if (phone1.isEmpty() && email1.isEmpty() && !web1.isEmpty()) {
                field = "<table cellpading='0' cellspacing='0' width='100%' style='vertical-align:bottom;'>" +
                        "<tr style='height:12mm;'>" + td_open + "width='40%' " + border_style + ">" + "&nbsp;" + td_closed +
                        td_style + "width='1%' " + border_style + ">" +
                        "<img height='30mm' src='file://" + AppContext.getBasePath() + "/planet3.png' />" + td_closed +
                        td_style_sm + "width='20%' " + border_style + ">" + "&#160;<span style='vertical-align:top;'>" +
                        web1 + "</span>" + td_closed +
                        td_open + "width='40%' " + border_style + ">" + "&nbsp;" + td_closed;
            } else {
                field = table_open;
            }
            // Each branch leaves the row and table open, and this closes both.
            field += table_closed;

            // Mode 0 decorates the strip with argument 1.
            if (mode == 0) {
                field = AppContext.decorate(1, field);
            }

            footer = field;
        }
        html.append(footer);
        // Closes, in order, the inner footer cell, its row and table, the outer bottom cell and
        // row, the outer page table from buildDocument, then body and html.
        html.append("</td></tr></table></td></tr></table></body></html>");

        return html.toString();
    }

    // Builds the BILL TO block from person2 or corp2 fields. Name, street and the city line always
    // appear, even when empty. The address2, country, tax and VAT, reserve and contact rows appear
    // only when they have a value.
    public String buildBillTo() {
        String billTo = settings.getText("type2");
        // Any type2 other than exactly Individual is treated as a company, including an empty
        // value.
        final boolean corp = !billTo.equals("Individual");
        String nickname = (corp) ? settings.getText("corp2.name") : settings.getText("person2.first_name") + " " + settings.getText("person2.last_name");
        String address1 = (corp) ? settings.getText("corp2.street") : settings.getText("person2.street");
        String address2 = (corp) ? settings.getText("corp2.address2") : settings.getText("person2.address2");
        String city = (corp) ? settings.getText("corp2.city") : settings.getText("person2.city");
        String state = (corp) ? settings.getText("corp2.state") : settings.getText("person2.state");
        String zip = (corp) ? settings.getText("corp2.zip") : settings.getText("person2.zip");
        String country = (corp) ? settings.getText("corp2.country") : settings.getText("person2.country");
        String tax = (corp) ? settings.getText("corp2.tax_id") : settings.getText("person2.tax_id");
        String vat = (corp) ? settings.getText("corp2.vat_id") : settings.getText("person2.vat_id");
        String address3 = (corp) ? settings.getText("corp2.reserve1") : settings.getText("person2.reserve1");

        String bill = "";
        // State and zip merge onto the city line. Both present give state, comma, zip, and a zip
        // alone replaces the state. City C with state S and zip Z gives "C S, Z".
        if (!state.isEmpty() && !zip.isEmpty()) {
            state += ", " + zip;
        } else if (state.isEmpty()) {
            state = zip;
        }
        bill = "<table width='100%' cellpadding='0' cellspacing='0'>" +
                "<tr><td class='fat'><u>BILL TO</u></td></tr>";
        bill += "<tr><td class='prime' style='padding-top:1mm;'>" + nickname + "</td></tr>";
        bill += "<tr><td class='prime' >" + address1 + "</td></tr>";
        if (!address2.isEmpty()) {
            bill += "<tr><td class='prime'>" + address2 + "</td></tr>";
        }
        bill += "<tr><td class='prime'>" + city + " " + state + "</td></tr>";

        if (!country.isEmpty())
            bill += "<tr><td class='prime'>" + country + "</td></tr>";
        // Tax id and VAT id share one row, with the tax id in the semi-bold face. The row shows
        // when either is set.
        if (!vat.isEmpty() || !tax.isEmpty()) {
            bill += "<tr><td class='prime'>" + "<span style='font-family:semiFont;'>" + tax + "</span>" + " " + vat + "</td></tr>";
        }

        if (!address3.isEmpty()) {
            bill += "<tr><td class='prime'>" + address3 + "</td></tr>";
        }
        // contacts go to the ship-to block when shipping is shown
        if (!settings.getText("add_ship").equals("on")) {
            String bill_phone, bill_email;
            bill_phone = (corp) ? settings.getText("corp2.phone").trim() : settings.getText("person2.phone").trim();
            bill_email = (corp) ? settings.getText("corp2.email").trim() : settings.getText("person2.email").trim();

            if (!bill_phone.isEmpty()) {
                bill += "<tr><td class='prime'>" + bill_phone + "</td></tr>";
            }
            if (!bill_email.isEmpty()) {
                bill += "<tr><td class='prime'>" + bill_email + "</td></tr>";
            }

        }
        bill += "</table>";

        // Mode 0 decorates the block with argument 2, as buildShipTo does.
        if (mode == 0) {
            bill = AppContext.decorate(2, bill);
        }
        return bill;
    }

    // Empty stored text is returned as is. Otherwise the method looks for an enabled type-3 field
    // whose title equals the key. Under the two named formats it prints that field's date
    // instead of the stored text; any other format, or no match, keeps the text. Spaces become
    // non-breaking so the date does not wrap.
    public String formatDateField(String whichDate) {
        String date = settings.getText(whichDate).trim();
        if (!date.isEmpty()) {
            DateFormat df = null;
            Date month_date = null;
            int ti, ts;
            // break leaves only the inner loop, so later sections are still searched, and the last
            // section holding a match decides the date.
            for (ti = 0; ti < settings.defaults.sections.length; ti++) {
                for (ts = 0; ts < settings.defaults.fieldsBySection[ti].length; ts++) {
                    // A field counts only if it is enabled, of type 3, and titled exactly as the
                    // key, such as date or due_date.
                    if (settings.defaults.fieldsBySection[ti][ts].enabled && settings.defaults.fieldsBySection[ti][ts].type == 3 && whichDate.equals(settings.defaults.fieldsBySection[ti][ts].title)) {
                        month_date = settings.defaults.fieldsBySection[ti][ts].date;
                        break;
                    }
                }
            }
            // Locale.US fixes English month abbreviations. The first pattern prints month,
            // two-digit day, a comma and a four-digit year; the second prints day, month and year.
            String dateFormat = settings.getText("date_format");
            if (dateFormat.equals("[Month] [Day], [Year]")) {
                df = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
                if (month_date != null) {
                    date = df.format(month_date);
                }
            } else if (dateFormat.equals("[Day] [Month] [Year]")) {
                df = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                if (month_date != null) {
                    date = df.format(month_date);
                }
            }
            // Applies to both the stored and the formatted text.
            date = date.replace(" ", "&#160;");
        }
        return date;
    }





    // Builds a two-column table. The left cell spans two rows and holds payment methods and terms;
    // the right column holds the amounts on top and the signature below. The discount, taxes,
    // shipping and total are computed from subtotal, so buildDocument must have set it first.
    public String buildTotals() {

        StringBuilder footer = new StringBuilder();
        footer.append("<table width='100%' cellpadding='0' cellspacing='0' border='0'>")
                .append("<tr><td rowspan='2' style='width:55%;vertical-align:top;border-top:0px solid grey;'>");

        String footer1 = "";
        // Style 0 already shows payment methods in the header, so only other styles add them here.
        if (styleNumber != 0)
            footer1 = buildPaymentMethods(); //rowspan left

        String addTerms = settings.getText("add_terms");

        // Terms appear only when add_terms is on. The caption row is emitted even if all three
        // notes are empty, and each non-empty note gets its own small-text row.
        if (addTerms.equals("on")) {
            footer1 += spacer(10);
            String terms1 = settings.getText("Term/Condition/Note1").trim();
            String terms2 = settings.getText("Term/Condition/Note2").trim();
            String terms3 = settings.getText("Term/Condition/Note3").trim();

            String header = "<table width='100%' cellpadding='2' cellspacing='0' _bgcolor='lightgray'>" +
                    "<tr><td class='fat' style='vertical-align:bottom;'>TERMS & CONDITIONS</td></tr>";
            if (!terms1.isEmpty())
                header += "<tr><td class='prime smallText'>" + terms1 + "</tr></td>";

            if (!terms2.isEmpty())
                header += "<tr><td class='prime smallText'>" + terms2 + "</tr></td>";

            if (!terms3.isEmpty())
                header += "<tr><td class='prime smallText'>" + terms3 + "</tr></td>";

            header += "</table>";

            if (mode == 0) {
                header = AppContext.decorate(5, header);
            }

            footer1 += header;
        }
        footer.append(footer1);

        footer.append("</td><td rowspan='2' style='width:1%;border-top:0px solid grey;'>&nbsp;&nbsp;&nbsp;&nbsp;</td>")
                .append("<td style='border-top:0px solid grey;'>");


        // Any non-empty add_discount enables the discount, not only the text on; add_tax0, add_tax
        // and add_shipping below are tested the same way.
        boolean isDiscount = !settings.getText("add_discount").isEmpty();
        double disc_amount = 0;
        String discount = "";
        //	discounts
        if (isDiscount) {
            // Fixed Amount takes the number as given; any other discount type is treated as a
            // percentage of the subtotal.
            if (settings.getText("discount_type").equals("Fixed Amount")) {
                disc_amount = settings.getNumber("discount_amount");
                String discFormatted = String.format(Locale.US, "%,.2f", disc_amount);
                if (commaDecimal) {
                    discFormatted = discFormatted.replace(",", "&#160;").replace('.', ',');
                }
                if (symbolPosition == 1){
                    discFormatted = settings.currencySymbol + discFormatted;
                } else if (symbolPosition == 2){
                    discFormatted += settings.currencySymbol;
                } else if (symbolPosition == 3){
                    discFormatted += " " + settings.currencySymbol; }

                discount += "<tr><td class='prime tableText' style='padding-top:3mm;'>" + "Discount " + "</td>" +
                        "<td class='prime rightTableText' style='padding-top:3mm;'>" + "-" + discFormatted + "</td></tr>";
            } else {
                double double_rate = settings.getNumber("discount_rate");
                if (double_rate != 0) {
                    // The rate is a percentage, so subtotal times rate is in cents before
                    // Math.round. Subtotal 1234.56 at rate 10 gives 12345.6, which rounds to 12346
                    // and becomes 123.46.
                    disc_amount = Math.round(subtotal * double_rate);
                    disc_amount = disc_amount / 100;
                }
                String fomattedDiscAmount = String.format(Locale.US, "%,.2f", disc_amount);
                if (commaDecimal) {
                    // In this branch group commas become plain spaces, not the &#160; the other
                    // totals use, so 1234.5 shows as "1 234,50".
                    fomattedDiscAmount = fomattedDiscAmount.replace(',', ' ').replace('.', ',');
                }
                if (symbolPosition == 1){
                    fomattedDiscAmount = settings.currencySymbol + fomattedDiscAmount;
                } else if (symbolPosition == 2){
                    fomattedDiscAmount += settings.currencySymbol;
                } else if (symbolPosition == 3){
                    fomattedDiscAmount += " " + settings.currencySymbol;
                }
                // The rate goes into the label as a double, so a rate of 10 shows as Discount
                // (10.0%).
                discount += "<tr><td class='prime tableText' style='padding-top:3mm;'>" + "Discount " + "(" + double_rate + "%)" + "</td>" +
                        "<td class='prime rightTableText' style='padding-top:3mm;'>" + "-" + fomattedDiscAmount + "</td></tr>";
            }
        }


        String tax0 = "";
        String tax1 = "";
        boolean isTax = false;

        //	tax0
        String taxLabel0 = settings.getText("other_tax");
        String taxRate0 = "";
        // Reset on each call so that a run without the first tax leaves 0 in total.
        tax1Amount = 0;
        isTax = !settings.getText("add_tax0").isEmpty();
        if (isTax) {
            double double_rate = settings.getNumber("tax_rate");
            if (double_rate != 0) {
                // The tax base is subtotal minus discount, rounded to cents. Subtotal 1000 and
                // discount 100 at 8.5 percent give round(7650) = 7650, so 76.50. Shipping is added
                // later and is not taxed.
                tax1Amount = Math.round((subtotal - disc_amount) * double_rate);
                tax1Amount = tax1Amount / 100;
            } else {
                tax1Amount = 0;
            }
            taxRate0 = String.format(Locale.US, "%,.2f", tax1Amount);
            if (commaDecimal) {
                taxRate0 = taxRate0.replace(",", "&#160;").replace('.', ',');
            }
            if (symbolPosition == 1){
                taxRate0 = settings.currencySymbol + taxRate0;
            } else if (symbolPosition == 2){
                taxRate0 += settings.currencySymbol;
            } else if (symbolPosition == 3){
                taxRate0 += " " + settings.currencySymbol; }
            tax0 = "<tr><td class='prime tableText' style='padding-top:3mm;'>" + taxLabel0 + " (" + double_rate + "%)</td>" +
                    "<td class='prime rightTableText' style='padding-top:3mm;'>" + taxRate0 + "</td></tr>";
        }

        //	tax1
        String taxLabel1 = settings.getText("other_tax2");
        String taxRate1 = "";
        double tax2Amount = 0;
        // The second tax uses the same base as the first and excludes the first tax, so the two
        // never compound.
        isTax = !settings.getText("add_tax").isEmpty();
        if (isTax) {
            double double_rate = settings.getNumber("second_tax_rate");
            if (double_rate != 0) {
                tax2Amount = Math.round((subtotal - disc_amount) * double_rate);
                tax2Amount = tax2Amount / 100;
            }
            taxRate1 = String.format(Locale.US, "%,.2f", tax2Amount);
            if (commaDecimal) {
                taxRate1 = taxRate1.replace(",", "&#160;").replace('.', ',');
            }
            if (symbolPosition == 1){
                taxRate1 = settings.currencySymbol + taxRate1;
            } else if (symbolPosition == 2){
                taxRate1 += settings.currencySymbol;
            } else if (symbolPosition == 3){
                taxRate1 += " " + settings.currencySymbol; }
            tax1 = "<tr><td class='prime tableText' style='padding-top:3mm;'>" + taxLabel1 + " (" + double_rate + "%)</td>" +
                    "<td class='prime rightTableText' style='padding-top:3mm;'>" + taxRate1 + "</td></tr>";
        }


        //	shipping
        String shipping = "";
        double shippingAmount = 0;
        // Shipping is a flat amount added to the total as read.
        if (!settings.getText("add_shipping").isEmpty()) {
            shippingAmount = settings.getNumber("shipping_amount");
            String shippingFormatted = String.format(Locale.US, "%,.2f", shippingAmount);
            if (commaDecimal) {
                shippingFormatted = shippingFormatted.replace(",", "&#160;").replace('.', ',');
            }
            if (symbolPosition == 1){
                shippingFormatted = settings.currencySymbol + shippingFormatted;
            } else if (symbolPosition == 2){
                shippingFormatted += settings.currencySymbol;
            } else if (symbolPosition == 3){
                shippingFormatted += " " + settings.currencySymbol; }
            shipping = "<tr><td class='prime tableText' style='padding-top:3mm;'>Shipping/Handling</td>" +
                    "<td class='prime rightTableText' style='padding-top:3mm;'>" + shippingFormatted + "</td></tr>";

        }

        // Total in plain double arithmetic: subtotal 1000, discount 100, taxes 76.50 and 0, and
        // shipping 20 give 996.50. Only the taxes and a percentage discount are rounded to cents.
        total = tax1Amount + subtotal + tax2Amount + shippingAmount - disc_amount;
        // Subtotal and total use the same steps as formatAmount, with non-breaking spaces for
        // comma decimals.
        String subtotal_formatted = String.format(Locale.US, "%,.2f", subtotal);
        if (commaDecimal) {
            subtotal_formatted = subtotal_formatted.replace(",", "&#160;").replace('.', ',');
        }
        if (symbolPosition == 1){
            subtotal_formatted = settings.currencySymbol + subtotal_formatted;
        } else if (symbolPosition == 2){
            subtotal_formatted += settings.currencySymbol;
        } else if (symbolPosition == 3){
            subtotal_formatted += " " + settings.currencySymbol; }
        String total_formatted = String.format(Locale.US, "%,.2f", total);
        if (commaDecimal) {
            total_formatted = total_formatted.replace(",", "&#160;").replace('.', ',');
        }
        if (symbolPosition == 1){
            total_formatted = settings.currencySymbol + total_formatted;
        } else if (symbolPosition == 2){
            total_formatted += settings.currencySymbol;
        } else if (symbolPosition == 3){
            total_formatted += " " + settings.currencySymbol; }
        String footer3 = "";
        // Styles 1 and 3 show a bold Total caption beside a grey amount box. Styles 0 and 2 put
        // the caption in the inverse class with a narrow gap cell. The currency code is added in
        // brackets only when it is non-empty.
        footer3 = (styleNumber != 0 && styleNumber != 2) ?
                "<tr><td colspan='2' style='padding-top:2mm;'><table width='100%' cellpadding='0' cellspacing='0'>" +
                        "<tr><td class='fat' style='padding-top:2mm;padding-bottom:2mm;padding-right:4mm;'>" +
                        "Total"
                        + (settings.currencyCode.isEmpty() ? "" : " (" + settings.currencyCode + ")") +
                        "</td>" +
                        "<td class='fat' style='padding-top:2mm;padding-bottom:2mm;padding-left:4mm;padding-right:4mm;background:#E0E0E1;text-align:center;'>" + total_formatted + "</td>" :

                "<tr><td colspan='2' style='padding-top:2mm;'><table width='100%' cellpadding='0' cellspacing='0'>" +
                        "<tr><td class='fat inverse' style='text-align:center;padding-top:2mm;padding-bottom:2mm;padding-left:4mm;padding-right:4mm;'>" +
                        "Total"
                        + (settings.currencyCode.isEmpty() ? "" : "&#160;" + '(' + settings.currencyCode + ')') +
                        "</td>" +
                        "<td width='4px'>&#160;&#160;</td>" +
                        "<td class='fat' style='padding-top:2mm;padding-bottom:2mm;padding-left:4mm;padding-right:4mm;background:#E0E0E1;text-align:center;'>" + total_formatted + "</td>"
                ;
        // Closes the total row, the nested total table, and the cell and row that span both amount
        // columns.
        footer3 += "</tr></table></td></tr>";

        String footer2 = "";

        // Amount rows come in a fixed order: subtotal, discount, first tax, second tax, shipping,
        // total. Unused entries are empty strings and add nothing.
        footer2 = "<table width='100%' cellpadding='0' cellspacing='0'>" +
                "<tr><td class='prime' style='padding-top:3mm;'>" + "Subtotal" + "</td>" +
                "<td class='prime' style='padding-top:3mm;width:120px;text-align:right;'>" + subtotal_formatted + "</td></tr>" + discount + tax0 + tax1 + shipping + footer3 +
                "</table>";

        // Mode 0 decorates the amounts block with argument 4.
        footer.append((mode == 0) ? AppContext.decorate(4, footer2) : footer2);
        footer.append("</td></tr>"); //left column end


        // Second row of the right column, under the amounts, holding the signature image and name.
        footer.append("<tr>")
                .append("<td>"); // table2 row column (cell - right column)

        StringBuilder footerInfo = new StringBuilder();

        // rowHeight from the constructor fixes the image row's height, and the cell's bottom
        // border draws the line the name sits under.
        footerInfo.append("<table style='width:100%;' cellspacing='0' cellpadding='0' border='0'><tr style='height:" + rowHeight +
                ";'><td style='padding-bottom:1px;border-bottom:1px grey solid;vertical-align:top;text-align:right;'>")
                .append(buildImageCell(1))
                .append("</td>")
                .append("</tr>")
                .append("<tr>")
                .append("<td class='prime' style='vertical-align:top;text-align:center;'> ");


        // The signer is always person1, whatever type1 says. A position, when set, goes on a
        // second line in the semi-bold face.
        String signatureName = settings.getText("person1.first_name") + " " + settings.getText("person1.last_name");
        String positionSig = settings.getText("person1.position");
        if (!positionSig.isEmpty()) {
            signatureName += "<br><span style='font-family:semiFont;'>" + positionSig + "</span>";
        }

        footerInfo.append(signatureName)
                .append("<br>&nbsp;")
                .append("</td></tr></table>");
        String signature = footerInfo.toString();
        // Mode 0 decorates the signature block with argument 1.
        footer.append((mode == 0) ? AppContext.decorate(1, signature) : signature);
        footer.append("</td></tr>");
        footer.append("</table>");

        return footer.toString();
    }

    // Type 0 is the logo and type 1 the signature; any other type yields "&nbsp;". Heights come
    // from the tab at AppContext.layoutIndex, not from styleNumber, and differ between mode 0 and
    // the other modes.
    public String buildImageCell(int type) {
        String field_open = "<img src='file://";
        final String field_closed = "/>";

        // The height comes from logoHeight or signatureHeight in mode 0 and from the print fields
        // otherwise. For any other type the value goes unused, because img keeps its placeholder.
        String height_mm = type == 0 ? ((mode == 0) ? "style='height:" + settings.defaults.tabs[AppContext.layoutIndex].logoHeight +
                "mm;'" : "style='height:" + settings.defaults.tabs[AppContext.layoutIndex].printLogoHeight +
                "mm;'") : type == 1 ? ((mode == 0) ? "style='height:" + settings.defaults.tabs[AppContext.layoutIndex].signatureHeight +
                "mm;'" : "style='height:" + settings.defaults.tabs[AppContext.layoutIndex].printSignatureHeight + "mm;'") : "25";

        String img = "&nbsp;";

        if (type == 0) {//logo

            String logoUsed = settings.getSetting("stateLogo");
            // "default" uses the bundled image. "chosen" and "previous" both load the file named
            // by chosenLogo under the base path. Any other state leaves "&nbsp;", which callers
            // take to mean no logo.
            if (logoUsed.equals("default")) {

                String imgPath = AppContext.getBasePath() + "/defaultLogo.png";
                img = field_open + imgPath + "' " + height_mm + field_closed;

            } else if (logoUsed.equals("chosen") || logoUsed.equals("previous")) {

                String img_path = settings.getSetting("chosenLogo");
                String imgPath = AppContext.getBasePath() + "/" + img_path;
                img = field_open + imgPath + "' " + height_mm + field_closed;
            }

        } else if (type == 1) {
            // Signatures use the same states as logos, with defaultSignature.png and the
            // chosenSignature setting.
            String signatureUsed = settings.getSetting("stateSignature");
            if (signatureUsed.equals("default")) {
                String imgPath = AppContext.getBasePath() + "/defaultSignature.png";
                img = field_open + imgPath + "' " + height_mm + field_closed;
            } else if (signatureUsed.equals("chosen") || signatureUsed.equals("previous")) {
                String img_path = settings.getSetting("chosenSignature");
                String imgPath = AppContext.getBasePath() + "/" + img_path;
                img = field_open + imgPath + "' " + height_mm + field_closed;
            }
        }
        String imgTag = img;
        if (mode == 0)
            imgTag = AppContext.decorate(1, imgTag);

        return imgTag;
    }

    // Builds the number, date, due-date, P.O. and custom-detail rows. Styles 0 and 2 use one
    // column with inline labels, and style 0 also heads it with the title and number. Other styles
    // use two columns with right-aligned labels.
    public String buildInvoiceDetails() {
        String invoiceNo = settings.getText("number").trim();
        String invoiceDate = formatDateField("date");
        boolean isUponReceiptStr = settings.getText("upon_receipt").equals("Due Upon Receipt");
        String dueDateStr = formatDateField("due_date");
        // The P.O. value also goes through formatDateField, so its spaces become non-breaking, and
        // a matching enabled type-3 field titled po would replace it with a date.
        String poStr = formatDateField("po").trim();
        String customName1 = "", customValue1 = "";
        // Custom detail pairs are read only when their add_details flag is exactly on; otherwise
        // both stay empty and no row is added.
        if (settings.getText("add_details1").equals("on")) {
            customName1 = settings.getText("custom_name1").trim();
            customValue1 = settings.getText("custom_value1").trim();
        }
        String customName2 = "", customValue2 = "";
        if (settings.getText("add_details2").equals("on")) {
            customName2 = settings.getText("custom_name2").trim();
            customValue2 = settings.getText("custom_value2").trim();
        }

        String details = "<table border='0' width='100%' cellpadding='0' cellspacing='0'>";

        // The label for the number comes from AppContext.getDocumentName, lowercased. Any name
        // containing invoice, estimate or quote maps to that word. Otherwise the last
        // space-separated word is kept and capitalised, so pro forma bill gives Bill.
        String docName = AppContext.getDocumentName().trim().toLowerCase(Locale.ROOT);
        String invName = docName;

        if (docName.contains("invoice")) {
            invName = "Invoice";
        } else if (docName.contains("estimate")) {
            invName = "Estimate";
        } else if (docName.contains("quote")) {
            invName = "Quote";
        } else {
            int s = docName.lastIndexOf(' ');
            if (s != -1) {
                invName = docName.substring(s + 1);
            }
            // An empty document name throws StringIndexOutOfBoundsException here at substring(0,
            // 1).
            invName = invName.substring(0, 1).toUpperCase() + invName.substring(1);
        }
        invName = invName.trim().replace(" ", "&#160;");
        String docOut = invName;

        final String dueDateWord = "Due&#160;Upon&#160;";
        final String dueDateDefWord = "Due Date&#160;";
        String invOrDue = "";
        // Estimate and Quote read Valid Until, even when due upon receipt is set. Otherwise due
        // upon receipt replaces the date with the word Receipt, and every other case keeps Due
        // Date with the formatted due_date.
        invOrDue = dueDateDefWord;
        if (invName.equals("Estimate") || invName.equals("Quote")) {
            invOrDue = "Valid&#160;Until&#160;";
        } else if (isUponReceiptStr) {
            invOrDue = dueDateWord;
            dueDateStr = "<span style='font-family:semiFont;'>" + "Receipt" + "</span>";
        }


        if (styleNumber == 0 || styleNumber == 2) {

            String doc = styleNumber == 0 ?
                    "<tr><td class='prime documentName' style='line-height:1.0;vertical-align:top;padding-right:0mm;'>" +
                            documentTitle() +
                            "</td></tr>" +
                            "<tr><td class='primebig' style='vertical-align:top;padding-top:0px;'>#" + invoiceNo + "</td></tr>"
                    : "";

            details += doc + "<tr><td class='prime' style='vertical-align:top;padding-top:0px;'><span style='font-family:semiFont;'>Issue Date</span> " + invoiceDate + "</td></tr>";
            // Each row is skipped when its value is empty. Under upon receipt the due row still
            // shows, because dueDateStr then holds the Receipt span.
            if (!dueDateStr.isEmpty()) {
                details += "<tr><td class='prime' style='vertical-align:top;padding-top:0px;'><span style='font-family:semiFont;'>" + invOrDue + "</span> " + dueDateStr + "</td></tr>";
            }
            if (!poStr.isEmpty()) {
                details += "<tr><td class='prime' style='vertical-align:top;padding-top:0px;'><span style='font-family:semiFont;'>P.O.&nbsp;#</span> " + poStr + "</td></tr>";
            }

            if (!customName1.isEmpty() || !customValue1.isEmpty()) {
                // A custom row shows when either part is set, and the name gets a trailing
                // non-breaking space only when present.
                details += "<tr><td class='prime' style='vertical-align:top;padding-top:0px;'><span style='font-family:semiFont;'>" + (customName1.isEmpty() ? customName1 : customName1 + "&#160;") + "</span> " + customValue1 + "</td></tr>";
            }
            if (!customName2.isEmpty() || !customValue2.isEmpty()) {
                details += "<tr><td class='prime' style='vertical-align:top;padding-top:0px;'><span style='font-family:semiFont;'>" + (customName2.isEmpty() ? customName2 : customName2 + "&#160;") + "</span> " + customValue2 + "</td></tr>";
            }

            details += "</table>";

        } else {
            // This assignment replaces the opening tag set above and adds the number row, labelled
            // with the short name, as in Invoice # followed by the number.
            details = "<table border='0' width='100%' cellpadding='0' cellspacing='0'>" +

                            "<tr><td class='prime' style='vertical-align:top;padding-top:0px;text-align:right;'><span style='font-family:semiFont;'>" + docOut + "&#160;#&#160;" + "</span></td><td class='prime' style='vertical-align:top;padding-top:0px;'>" + invoiceNo + "</td></tr>";

            details += "<tr><td class='prime' style='vertical-align:top;padding-top:0px;text-align:right;'><span style='font-family:semiFont;'>Issue&#160;Date</span>&#160;</td><td class='prime' style='vertical-align:top;padding-top:0px;'>" + invoiceDate + "</td></tr>";
            if (!dueDateStr.isEmpty()) {
                details += "<tr><td class='prime' style='vertical-align:top;padding-top:0px;text-align:right;'><span style='font-family:semiFont;'>" + invOrDue + "</span></td><td class='prime' style='vertical-align:top;padding-top:0px;'>" + dueDateStr + "</td></tr>";
            }
            if (!poStr.isEmpty()) {
                details += "<tr><td class='prime' style='vertical-align:top;padding-top:0px;text-align:right;'><span style='font-family:semiFont;'>P.O.&nbsp;#&#160;</span></td><td class='prime' style='vertical-align:top;padding-top:0px;'>" + poStr + "</td></tr>";
            }
            if (!customName1.isEmpty() || !customValue1.isEmpty()) {
                details += "<tr><td class='prime' style='vertical-align:top;padding-top:0px;text-align:right;'><span style='font-family:semiFont;'>" + (customName1.isEmpty() ? customName1 : customName1 + "&#160;") + "</span>&#160;</td><td class='prime' style='vertical-align:top;padding-top:0px;'>" + customValue1 + "</td></tr>";
            }
            if (!customName2.isEmpty() || !customValue2.isEmpty()) {
                details += "<tr><td class='prime' style='vertical-align:top;padding-top:0px;text-align:right;'><span style='font-family:semiFont;'>" + (customName2.isEmpty() ? customName2 : customName2 + "&#160;") + "</span>&#160;</td><td class='prime' style='vertical-align:top;padding-top:0px;'>" + customValue2 + "</td></tr>";
            }
            details += "</table>";
        }

        // Mode 0 decorates the details with argument 0.
        if (mode == 0) {
            details = AppContext.decorate(0, details);
        }
        return details;
    }

//	------

    public String documentTitle() {
        // docname Other uses the free Document_Name as typed, or INVOICE when that is empty. Any
        // other single-word name is uppercased, so Invoice becomes INVOICE, while a name with a
        // space, such as Tax Invoice, is left as is.
        String documentName = settings.getText("docname").trim();
        if (documentName.equals("Other")) {
            documentName = settings.getText("Document_Name");
            if (documentName.isEmpty()) {
                documentName = "INVOICE";
            }
        } else {
            if (documentName.indexOf(' ') == -1) {
                documentName = documentName.toUpperCase(Locale.ROOT);
            }
        }
        return documentName;
    }

    public String buildPaymentMethods() {

        boolean isBank = settings.getText("add_bank_transfer").equals("on");
        boolean isCredit = settings.getText("add_credit_card").equals("on");
        boolean isPaypal = settings.getText("add_paypal").equals("on");
        boolean isOther = settings.getText("add_other_payment").equals("on");

        String payment = "";

        // With no method enabled the result is empty. Otherwise a caption row comes first, then a
        // row for each enabled method's non-empty values, so a method enabled with blank values
        // adds nothing beyond the caption.
        if (isBank || isCredit || isPaypal || isOther) {

            // Other styles place this block in buildTotals' left cell and get a 10 mm spacer above
            // it.
            if (styleNumber != 0) {
                payment += spacer(10);
            }

            String header = "<table width='100%' cellpadding='2' cellspacing='0'>" +
                    "<tr><td colspan='2' class='fat'>PAYMENT&nbsp;METHOD</td><td></td></tr>";
            payment += header;
            // Bank transfer can add up to four rows, for holder, account number, bank name and
            // SWIFT/BIC, each only when non-empty.
            if (isBank) {
                String account_holder = settings.getText("account_holder").trim();
                if (!account_holder.isEmpty()) {
                    payment += "<tr><td class='prime smallText'>" + "<span style='font-family:semiFont;'>Account&nbsp;Holder: </span>" + account_holder + "</td></tr>";
                }

                String account_number = settings.getText("account_number").trim();
                if (!account_number.isEmpty()) {
                    payment += "<tr><td class='prime smallText'>" + "<span style='font-family:semiFont;'>Account&nbsp;No.: </span>" + account_number + "</td></tr>";
                }

                String bank_name = settings.getText("bank_name").trim();
                if (!bank_name.isEmpty()) {
                    payment += "<tr><td class='prime smallText'>" + "<span style='font-family:semiFont;'>Bank&nbsp;Name:</span> " + bank_name + "</td></tr>";
                }

                String bank_bic = settings.getText("bank_bic").trim();
                if (!bank_bic.isEmpty()) {
                    payment += "<tr><td class='prime smallText'>" + "<span style='font-family:semiFont;'>SWIFT/BIC:</span> " + bank_bic + "</td></tr>";
                }
            }

            if (isCredit) {
                String credit_card = settings.getText("Credit_Card").trim();
                if (!credit_card.isEmpty()) {
                    payment += "<tr><td class='prime smallText'><span style='font-family:semiFont;'>Credit Card: </span> " + credit_card + "</td></tr>";
                }
            }

            if (isPaypal) {
                String paypal = settings.getText("PayPal").trim();
                if (!paypal.isEmpty()) {
                    payment += "<tr><td class='prime smallText'><span style='font-family:semiFont;'>PayPal: </span> " + paypal + "</td></tr>";
                }
            }

            // The other payment method has no label; its text is shown alone.
            if (isOther) {
                String other_payment = settings.getText("Payment_Method").trim();
                if (!other_payment.isEmpty()) {
                    payment += "<tr><td class='prime smallText'>" + other_payment + "</td></tr>";
                }
            }
            payment += "</table>";
        }

        // In mode 0, decorate gets argument 5 even when payment is empty.
        if (mode == 0) {
            payment = AppContext.decorate(5, payment);
        }

        return payment;
    }

    public String buildShipTo() {
        // Shipping to the billing address reuses the person2 or corp2 street, address2, city,
        // state, zip and country. Otherwise street3, city3, state3, zip3 and country3 are used,
        // with no second address line.
        boolean addr3 = settings.getText("the_same_shipping").equals("The same as billing address");
        String bill = settings.getText("type2");
        final boolean corp = !bill.equals("Individual");

        // Name, phone and email come from the bill-to party in both cases, so a separate shipping
        // address still shows the billing contact.
        String nickname = (corp) ? settings.getText("corp2.name") : settings.getText("person2.first_name") + " " + settings.getText("person2.last_name");

        String address1 = addr3 ? settings.getText((corp) ? "corp2.street" : "person2.street") : settings.getText("street3");
        String address2 = addr3 ? settings.getText((corp) ? "corp2.address2" : "person2.address2") : "";
        String city = addr3 ? settings.getText((corp) ? "corp2.city" : "person2.city") : settings.getText("city3");
        String state = addr3 ? settings.getText((corp) ? "corp2.state" : "person2.state") : settings.getText("state3");
        String zip = addr3 ? settings.getText((corp) ? "corp2.zip" : "person2.zip") : settings.getText("zip3");
        String country = addr3 ? settings.getText((corp) ? "corp2.country" : "person2.country") : settings.getText("country3");

        String ship_phone = (corp) ? settings.getText("corp2.phone").trim() : settings.getText("person2.phone").trim();
        String ship_email = (corp) ? settings.getText("corp2.email").trim() : settings.getText("person2.email").trim();

        String shipTo = "<table width='100%' cellpadding='0' cellspacing='0'>" +
                "<tr><td class='fat'><u>SHIP TO</u></td></tr>";


        shipTo += "<tr><td class='prime' style='padding-top:1mm;'>" + nickname + "</td></tr><tr><td class='prime'>" + address1
                + "</td></tr>";

        if (!address2.isEmpty()) {
            shipTo += "<tr><td class='prime'>" + address2 + "</td></tr>";
        }

        // The comma goes before zip whenever zip is set: state S and zip Z give "C S, Z", and zip
        // alone gives "C , Z".
        shipTo += "<tr><td class='prime'>" + city + " " + state + (!zip.isEmpty() ? ", " : "") + zip + "</td></tr>";

        if (!country.isEmpty()) {
            shipTo += "<tr><td class='prime'>" + country + "</td></tr>";
        }

        if (!ship_phone.isEmpty()) {
            shipTo += "<tr><td class='prime'>" + ship_phone + "</td></tr>";
        }

        if (!ship_email.isEmpty()) {
            shipTo += "<tr><td class='prime'>" + ship_email + "</td></tr>";
        }

        shipTo += "</table>";

        if (mode == 0) {
            shipTo = AppContext.decorate(2, shipTo);
        }

        return shipTo;
    }

    public String buildFrom() {
        String from = settings.getText("type1");
        // Any type1 other than exactly Individual reads corp1 fields, including an empty value.
        final boolean corp = !from.equals("Individual");
        String nickname = (corp) ? settings.getText("corp1.name") : settings.getText("person1.first_name") + " " + settings.getText("person1.last_name");
        String address1 = (corp) ? settings.getText("corp1.street") : settings.getText("person1.street");
        String address2 = (corp) ? settings.getText("corp1.address2") : settings.getText("person1.address2");
        String city = (corp) ? settings.getText("corp1.city") : settings.getText("person1.city");
        String state = (corp) ? settings.getText("corp1.state") : settings.getText("person1.state");
        String zip = (corp) ? settings.getText("corp1.zip") : settings.getText("person1.zip");
        String country = (corp) ? settings.getText("corp1.country") : settings.getText("person1.country");
        String tax = (corp) ? settings.getText("corp1.tax_id") : settings.getText("person1.tax_id");
        String vat = (corp) ? settings.getText("corp1.vat_id") : settings.getText("person1.vat_id");
        String address3 = (corp) ? settings.getText("corp1.reserve1") : settings.getText("person1.reserve1");

        String top_style1 = "<table width='100%' cellpadding='0' cellspacing='0'>";
        // Only style 2 gets the FROM caption and shows the name in regular text with 1 mm top
        // padding. Other styles show the name in bold with no caption.
        String top_style2 = (styleNumber == 2) ? "<tr><td class='fat'><u>FROM</u></td></tr>" : "";

        String bill = top_style1 + top_style2;
        // Same state and zip merge as buildBillTo.
        if (!state.isEmpty() && !zip.isEmpty()) {
            state += ", " + zip;
        } else if (state.isEmpty()) {
            state = zip;
        }
        bill += "<tr><td class=" + ((styleNumber == 2) ? "'prime' style='padding-top:1mm;'" : "'fat'") + ">" + nickname + "</td></tr>";

        bill += "<tr><td class='prime'>" + address1 + "</td></tr>";
        if (!address2.isEmpty()) {
            bill += "<tr><td class='prime'>" + address2 + "</td></tr>";
        }
        bill += "<tr><td class='prime'>" + city + " " + state + "</td></tr>";

        if (!country.isEmpty()) {
            bill += "<tr><td class='prime'>" + country + "</td></tr>";
        }

        if (!vat.isEmpty() || !tax.isEmpty()) {
            bill += "<tr><td class='prime'>" + "<span style='font-family:semiFont;'>" + tax + "</span>" + " " + vat + "</td></tr>";
        }
        if (!address3.isEmpty()) {
            bill += "<tr><td class='prime'>" + address3 + "</td></tr>";
        }

        bill += "</table>";
        // Mode 0 decorates the sender block with argument 1.
        if (mode == 0) {
            bill = AppContext.decorate(1, bill);
        }
        return bill;
    }

    // US grouping is applied first. With comma decimals, the group commas then become non-breaking
    // spaces and the point becomes a comma: 1234.5 gives "1,234.50", or "1&#160;234,50". Position
    // 1 puts the symbol in front, 2 right after, 3 after a space, and 4 adds none.
    public String formatAmount(double amount) {
        // A negative amount keeps its minus sign after a leading symbol: -5 with a dollar symbol
        // in front gives $-5.00.
        String formatted = String.format(Locale.US, "%,.2f", amount);
        if (commaDecimal) {
            formatted = formatted.replace(",", "&#160;").replace('.', ',');
        }
        if (symbolPosition == 1){
            formatted = settings.currencySymbol + formatted;
        } else if (symbolPosition == 2){
            formatted += settings.currencySymbol;
        } else if (symbolPosition == 3){
            formatted += " " + settings.currencySymbol; }
        return formatted;
    }
}
