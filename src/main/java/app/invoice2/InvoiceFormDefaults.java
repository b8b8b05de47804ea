/*
 * Builds, in a single constructor, the default tables behind an invoice entry form: a one-entry
 * name map, four tab objects, six section headings, and one array of field rows per heading. The
 * field rows are plain constructor calls with seven arguments each. Rows link to each other only
 * through strings: a row's third argument names other rows' keys, and some seventh arguments name
 * a ".record" key. There is no runtime check on these links, so renaming a key means finding every
 * string that mentions it, including strings in other sections.
 */
package app.invoice2;

import java.util.HashMap;

/**
 * Has no methods of its own. Every field is public and final and is assigned exactly once at the
 * end of the constructor, so a caller sees fully built tables.
 */
public final class InvoiceFormDefaults extends Models {
    /**
     * Declared with a raw HashMap type, but the constructor fills it as a map of strings to
     * strings. It holds a single entry under party2_name. That same name appears in braces as the
     * label of corp2.record and person2.record in the third field array.
     */
    public final HashMap partyNames;
    /**
     * Filled with four LayoutMetrics built from 0, 1, 2 and 3, in that order.
     */
    public final LayoutMetrics[] tabs;
    /**
     * Six headings, whose order matches fieldsBySection by index. Both arrays have length six, so
     * sections[3] "Goods/Services" pairs with fieldsBySection[3]. Only the first heading is built
     * with 1; the other five get 0.
     */
    public final NamedCode[] sections;
    // Form field definitions, one array per section
    public final MessageRecord[][] fieldsBySection;
    /**
     * Every call creates a new map and new arrays, so two instances share no mutable table.
     */
    public InvoiceFormDefaults(){
        // Typed locally as String to String before being stored in the raw field.
        HashMap<String, String> map = new HashMap<>();
        map.put("party2_name", "Supplier");
        this.partyNames = map;
        this.tabs = new LayoutMetrics[] { new LayoutMetrics(0), new LayoutMetrics(1), new LayoutMetrics(2), new LayoutMetrics(3) };
        // Only "Document Details" gets code 1. Reordering this array without reordering
        // fieldsBySection would break the index pairing.
        this.sections = new NamedCode[] { new NamedCode(1, "Document Details"), new NamedCode(0, "Supplier"), new NamedCode(0, "Client"), new NamedCode(0, "Goods/Services"), new NamedCode(0, "Amount Details"), new NamedCode(0, "Payment Method") };
        // The outer array has six slots, and indices 0 through 5 are each assigned below. A slot
        // left unassigned would stay null.
        MessageRecord[][] arrays = new MessageRecord[6][];
        // The size 20 equals the highest index used, 19, plus one. Adding a row without raising
        // the size throws ArrayIndexOutOfBoundsException, and raising it without filling the slot
        // leaves a null row.
        MessageRecord[] array = new MessageRecord[20];
        // Rows 0 to 4 use code 99 with no condition and no label. Their defaults are "1", "",
        // "default", "" and "default".
        array[0] = new MessageRecord(99, false, "", "styleNumber", "", "1", null);
        array[1] = new MessageRecord(99, false, "", "chosenLogo", "", "", null);
        array[2] = new MessageRecord(99, false, "", "stateLogo", "", "default", null);
        array[3] = new MessageRecord(99, false, "", "chosenSignature", "", "", null);
        array[4] = new MessageRecord(99, false, "", "stateSignature", "", "default", null);
        // The default "Invoice" is one of the four options. The option "Other" is the value tested
        // by Document_Name's condition and by the label expressions in the number and date rows.
        array[5] = new MessageRecord(4, true, "", "docname", "Name of Document", "Invoice", "Invoice;Estimate;Quote;Other");
        // A row keyed ad_admob_banner with code 8 appears in every section. Its default is "5" in
        // the first four sections and "3" in the last two, so keys are not unique across sections.
        array[6] = new MessageRecord(8, true, "", "ad_admob_banner", "", "5", null);
        // Its condition tests docname against "Other". With docname defaulting to Invoice, this
        // row is built with false.
        array[7] = new MessageRecord(1, false, "docname!Other", "Document_Name", "Document Name", "", "");
        // The label embeds an _if/_then/_else expression on docname. Its _then branch is the
        // barred literal "Document", and its _else branch names docname itself. The same
        // expression is repeated in the date label and in the first row of text under the supplier
        // section, so changing docname's options touches all three.
        array[8] = new MessageRecord(2, true, "", "number", "{_if docname=Other _then |Document| _else docname} #", "1234", "");
        array[9] = new MessageRecord(3, true, "", "date", "{_if docname=Other _then |Document| _else docname} Date", "", "");
        // The condition holds two clauses joined by "~", both on docname, naming the Estimate and
        // Quote options. The default and the last argument are the same text.
        array[10] = new MessageRecord(5, true, "docname=Estimate~docname=Quote", "upon_receipt", "", "Due Upon Receipt", "Due Upon Receipt");
        // Its condition compares upon_receipt with exactly the text that upon_receipt defaults to,
        // and the row is built with false. The label reuses the Estimate and Quote values from the
        // previous row's condition.
        array[11] = new MessageRecord(3, false, "upon_receipt=Due Upon Receipt", "due_date", "{_if docname=Estimate~docname=Quote _then docname | valid until| _else |Due Date|}", "", "");
        // The default is the first of three options. Two of the options are bracketed patterns,
        // and the third is "As Is".
        array[12] = new MessageRecord(4, true, "", "date_format", "Date Format", "[Month] [Day], [Year]", "[Month] [Day], [Year];[Day] [Month] [Year];As Is");
        array[13] = new MessageRecord(2, true, "", "po", "P.O. #", "", "");
        // Forms a two-level chain. Rows 15 to 17 are conditioned on add_details1!on, and row 17 is
        // itself the add_details2 toggle that rows 18 and 19 name. With add_details1 defaulting to
        // "", all five dependent rows are built with false.
        array[14] = new MessageRecord(6, true, "", "add_details1", "Add Additional Details", "", null);
        array[15] = new MessageRecord(1, false, "add_details1!on", "custom_name1", "Field Name", "", "");
        array[16] = new MessageRecord(1, false, "add_details1!on", "custom_value1", "Value", "", null);
        array[17] = new MessageRecord(6, false, "add_details1!on", "add_details2", "Add Additional Details", "", null);
        array[18] = new MessageRecord(1, false, "add_details2!on", "custom_name2", "Field Name", "", "");
        array[19] = new MessageRecord(1, false, "add_details2!on", "custom_value2", "Value", "", null);

        arrays[0] = array;
        // Supplier section: 33 rows, indices 0 to 32. A company block conditioned on
        // type1=Individual comes first, then a person block.
        arrays[1] = new MessageRecord[33];
        // The default "Corporation/Organization" is the second of the two options. Every condition
        // from index 2 to 32 tests type1 against "Individual".
        arrays[1][0] = new MessageRecord(4, true, "", "type1", "Type of Supplier", "Corporation/Organization", "Individual;Corporation/Organization");
        arrays[1][1] = new MessageRecord(8, true, "", "ad_admob_banner", "", "5", null);
        // Code 7 row whose default is a braced key list, "{corp1.name}". The next row passes
        // "corp1.record" as its last argument, pointing back to this key. The same pairing recurs
        // for every .record row below.
        arrays[1][2] = new MessageRecord(7, true, "type1=Individual", "corp1.record", "Supplier", "{corp1.name}", null);
        arrays[1][3] = new MessageRecord(1, true, "type1=Individual", "corp1.name", "Name", "[Company Name]", "corp1.record");
        arrays[1][4] = new MessageRecord(1, true, "type1=Individual", "corp1.street", "Address", "[Address]", null);
        arrays[1][5] = new MessageRecord(1, true, "type1=Individual", "corp1.address2", "Address 2", "", null);
        arrays[1][6] = new MessageRecord(1, true, "type1=Individual", "corp1.city", "City", "[City]", null);
        arrays[1][7] = new MessageRecord(1, true, "type1=Individual", "corp1.state", "State/Province", "[State]", null);
        // Zip rows use code 2, while the other address, phone and email rows use code 1. Price,
        // quantity, tax rate and account number rows elsewhere also use code 2.
        arrays[1][8] = new MessageRecord(2, true, "type1=Individual", "corp1.zip", "ZIP/Postal Code", "12345", null);
        arrays[1][9] = new MessageRecord(1, true, "type1=Individual", "corp1.country", "Country", "", null);
        arrays[1][10] = new MessageRecord(1, true, "type1=Individual", "corp1.phone", "Phone Number", "[9995555555]", null);
        arrays[1][11] = new MessageRecord(1, true, "type1=Individual", "corp1.email", "Email", "[email@mail.com]", null);
        arrays[1][12] = new MessageRecord(1, true, "type1=Individual", "corp1.website", "Web Site", "[www.website.com]", null);
        arrays[1][13] = new MessageRecord(1, true, "type1=Individual", "corp1.tax_id", "ID Name", "", null);
        arrays[1][14] = new MessageRecord(1, true, "type1=Individual", "corp1.vat_id", "ID Value", "", null);
        arrays[1][15] = new MessageRecord(1, true, "type1=Individual", "corp1.reserve1", "Additional Details", "", null);
        // Code 10 row with an empty key-specific label. Its default text embeds the same docname
        // expression as section 0, so this section reads a key defined in another section.
        arrays[1][16] = new MessageRecord(10, true, "type1=Individual", "delimiter", "", "The Person who signed the {_if docname=Other _then |Document| _else docname} for the Supplier", null);
        // Has no condition. The default joins two keys with a quoted space inside the braces, and
        // both named rows point back here through their last argument.
        arrays[1][17] = new MessageRecord(7, true, "", "person1.record", "Supplier", "{person1.first_name\" \"person1.last_name}", null);
        arrays[1][18] = new MessageRecord(1, true, "", "person1.first_name", "First Name", "[First Name]", "person1.record");
        arrays[1][19] = new MessageRecord(1, true, "", "person1.last_name", "Last Name", "[Last Name]", "person1.record");
        // Unlike the other person1 rows from index 21 on, position is conditioned on
        // type1=Individual, matching the company rows.
        arrays[1][20] = new MessageRecord(1, true, "type1=Individual", "person1.position", "Position/Job Title", "[Position]", null);
        // Traced with type1's default Corporation/Organization: rows whose condition reads
        // type1=Individual are passed true, and the rows from here to index 32, which read
        // type1!Individual, are passed false.
        arrays[1][21] = new MessageRecord(1, false, "type1!Individual", "person1.street", "Address", "[Address]", null);
        arrays[1][22] = new MessageRecord(1, false, "type1!Individual", "person1.address2", "Address 2", "", null);
        arrays[1][23] = new MessageRecord(1, false, "type1!Individual", "person1.city", "City", "[City]", null);
        arrays[1][24] = new MessageRecord(1, false, "type1!Individual", "person1.state", "State/Province", "[State]", null);
        arrays[1][25] = new MessageRecord(2, false, "type1!Individual", "person1.zip", "ZIP/Postal Code", "54321", null);
        arrays[1][26] = new MessageRecord(1, false, "type1!Individual", "person1.country", "Country", "", null);
        arrays[1][27] = new MessageRecord(1, false, "type1!Individual", "person1.phone", "Phone Number", "[9995555555]", null);
        arrays[1][28] = new MessageRecord(1, false, "type1!Individual", "person1.email", "Email", "[email@mail.com]", null);
        arrays[1][29] = new MessageRecord(1, false, "type1!Individual", "person1.website", "Web Site", "[www.website.com]", null);
        arrays[1][30] = new MessageRecord(1, false, "type1!Individual", "person1.tax_id", "ID Name", "", null);
        arrays[1][31] = new MessageRecord(1, false, "type1!Individual", "person1.vat_id", "ID Value", "", null);
        arrays[1][32] = new MessageRecord(1, false, "type1!Individual", "person1.reserve1", "Additional Details", "", null);

        arrays[2] = new MessageRecord[36];
        // Mirrors the supplier section with a "2" suffix on every key, so its conditions test
        // type2, not type1.
        arrays[2][0] = new MessageRecord(4, true, "", "type2", "Type of Client", "Corporation/Organization", "Individual;Corporation/Organization");
        arrays[2][1] = new MessageRecord(8, true, "", "ad_admob_banner", "", "5", null);
        // The label is the braced name that matches the single key stored in partyNames.
        arrays[2][2] = new MessageRecord(7, true, "type2=Individual", "corp2.record", "{party2_name}", "{corp2.name}", null);
        arrays[2][3] = new MessageRecord(1, true, "type2=Individual", "corp2.name", "Name", "[Company Name 2]", "corp2.record");
        arrays[2][4] = new MessageRecord(1, true, "type2=Individual", "corp2.street", "Address", "[Address]", null);
        arrays[2][5] = new MessageRecord(1, true, "type2=Individual", "corp2.address2", "Address 2", "", null);
        arrays[2][6] = new MessageRecord(1, true, "type2=Individual", "corp2.city", "City", "[City]", null);
        arrays[2][7] = new MessageRecord(1, true, "type2=Individual", "corp2.state", "State/Province", "State", null);
        arrays[2][8] = new MessageRecord(2, true, "type2=Individual", "corp2.zip", "ZIP/Postal Code", "67890", null);
        arrays[2][9] = new MessageRecord(1, true, "type2=Individual", "corp2.country", "Country", "", null);
        arrays[2][10] = new MessageRecord(1, true, "type2=Individual", "corp2.phone", "Phone Number", "", null);
        arrays[2][11] = new MessageRecord(1, true, "type2=Individual", "corp2.email", "Email", "", null);
        arrays[2][12] = new MessageRecord(1, true, "type2=Individual", "corp2.tax_id", "ID Name", "", null);
        arrays[2][13] = new MessageRecord(1, true, "type2=Individual", "corp2.vat_id", "ID Value", "", null);
        arrays[2][14] = new MessageRecord(1, false, "type2=Individual", "corp2.reserve1", "Additional Details", "", null);
        // The person2 block is conditioned on type2!Individual throughout, including its .record
        // row and both name rows.
        arrays[2][15] = new MessageRecord(7, false, "type2!Individual", "person2.record", "{party2_name}", "{person2.first_name\" \"person2.last_name}", null);
        arrays[2][16] = new MessageRecord(1, false, "type2!Individual", "person2.first_name", "First Name", "[First Name]", "person2.record");
        arrays[2][17] = new MessageRecord(1, false, "type2!Individual", "person2.last_name", "Last Name", "[Last Name]", "person2.record");
        arrays[2][18] = new MessageRecord(1, false, "type2!Individual", "person2.street", "Address", "[Address]", null);
        arrays[2][19] = new MessageRecord(1, false, "type2!Individual", "person2.address2", "Address 2", "", null);
        arrays[2][20] = new MessageRecord(1, false, "type2!Individual", "person2.city", "City", "[City]", null);
        arrays[2][21] = new MessageRecord(1, false, "type2!Individual", "person2.state", "State/Province", "[State]", null);
        arrays[2][22] = new MessageRecord(2, false, "type2!Individual", "person2.zip", "ZIP/Postal Code", "99999", null);
        arrays[2][23] = new MessageRecord(1, false, "type2!Individual", "person2.country", "Country", "", null);
        arrays[2][24] = new MessageRecord(1, false, "type2!Individual", "person2.phone", "Phone Number", "", null);
        arrays[2][25] = new MessageRecord(1, false, "type2!Individual", "person2.email", "Email", "", null);
        arrays[2][26] = new MessageRecord(1, false, "type2!Individual", "person2.tax_id", "ID Name", "", null);
        arrays[2][27] = new MessageRecord(1, false, "type2!Individual", "person2.vat_id", "ID Value", "", null);
        arrays[2][28] = new MessageRecord(1, false, "type2!Individual", "person2.reserve1", "Additional Details", "", null);
        // The condition names item_type, whose row is defined in fieldsBySection[3]. This makes
        // section 2 depend on a later section's key.
        arrays[2][29] = new MessageRecord(6, true, "item_type!Goods", "add_ship", "Add Shipping Address", "on", null);
        // The text "The same as billing address" appears as this row's default, as its last
        // argument, and inside the conditions of the five rows that follow. All seven copies must
        // stay identical for those clauses to match.
        arrays[2][30] = new MessageRecord(5, true, "add_ship!on", "the_same_shipping", "", "The same as billing address", "The same as billing address");
        arrays[2][31] = new MessageRecord(1, false, "add_ship!on~the_same_shipping=The same as billing address", "street3", "Address", "[Address]", null);
        arrays[2][32] = new MessageRecord(1, false, "add_ship!on~the_same_shipping=The same as billing address", "city3", "City", "[City]", null);
        arrays[2][33] = new MessageRecord(1, false, "add_ship!on~the_same_shipping=The same as billing address", "state3", "State/Province", "[State]", null);
        arrays[2][34] = new MessageRecord(2, false, "add_ship!on~the_same_shipping=The same as billing address", "zip3", "ZIP/Postal Code", "99999", null);
        arrays[2][35] = new MessageRecord(1, false, "add_ship!on~the_same_shipping=The same as billing address", "country3", "Country", "", null);

        // Goods and services section: 65 rows. Goods rows occupy indices 0 to 35 and service rows
        // 36 to 64, split by whether the condition tests item_type!Goods or item_type!Services.
        arrays[3] = new MessageRecord[65];
        // No label. Goods is the first of two options and the default.
        arrays[3][0] = new MessageRecord(4, true, "", "item_type", "", "Goods", "Goods;Services");
        arrays[3][1] = new MessageRecord(8, true, "", "ad_admob_banner", "", "5", null);
        arrays[3][2] = new MessageRecord(7, true, "item_type!Goods", "goods.record", "Items", "{goods.name\" \"goods.inv_no}", null);
        arrays[3][3] = new MessageRecord(1, true, "item_type!Goods", "goods.name", "Item", "Item 1", "goods.record");
        arrays[3][4] = new MessageRecord(1, true, "item_type!Goods", "goods.inv_no", "Description", "[Description]", "goods.record");
        // Price and quantity rows pass "" as the last argument, while most other non-record rows
        // in this file pass null.
        arrays[3][5] = new MessageRecord(2, true, "item_type!Goods", "goods.price", "Unit Price", "55.55", "");
        arrays[3][6] = new MessageRecord(2, true, "item_type!Goods", "goods.qty", "Quantity", "10", "");
        arrays[3][7] = new MessageRecord(1, true, "item_type!Goods", "goods.measure", "Unit Name", "pcs", "");
        // Each add_itemN toggle sits inside the previous item's condition and gates the next item.
        // For example, goods3 rows need both add_item3!on and item_type!Goods. The toggles default
        // to "on" for items 2 and 3 and to "" for items 4 and 5.
        arrays[3][8] = new MessageRecord(6, true, "item_type!Goods", "add_item2", "Add Second Item", "on", null);
        arrays[3][9] = new MessageRecord(7, true, "add_item2!on~item_type!Goods", "goods2.record", "Items", "{goods2.name\" \"goods2.inv_no}", null);
        arrays[3][10] = new MessageRecord(1, true, "add_item2!on~item_type!Goods", "goods2.name", "Item", "Item 2", "goods2.record");
        arrays[3][11] = new MessageRecord(1, true, "add_item2!on~item_type!Goods", "goods2.inv_no", "Description", "", "goods2.record");
        arrays[3][12] = new MessageRecord(2, true, "add_item2!on~item_type!Goods", "goods2.price", "Unit Price", "77.50", "");
        arrays[3][13] = new MessageRecord(2, true, "add_item2!on~item_type!Goods", "goods2.qty", "Quantity", "12", "");
        arrays[3][14] = new MessageRecord(1, true, "add_item2!on~item_type!Goods", "goods2.measure", "Unit Name", "pcs", "");
        arrays[3][15] = new MessageRecord(6, true, "add_item2!on~item_type!Goods", "add_item3", "Add Third Item", "on", null);
        arrays[3][16] = new MessageRecord(7, true, "add_item3!on~item_type!Goods", "goods3.record", "Items", "{goods3.name\" \"goods3.inv_no}", null);
        arrays[3][17] = new MessageRecord(1, true, "add_item3!on~item_type!Goods", "goods3.name", "Item", "Item 3", "goods3.record");
        arrays[3][18] = new MessageRecord(1, true, "add_item3!on~item_type!Goods", "goods3.inv_no", "Description", "", "goods3.record");
        arrays[3][19] = new MessageRecord(2, true, "add_item3!on~item_type!Goods", "goods3.price", "Unit Price", "123", "");
        arrays[3][20] = new MessageRecord(2, true, "add_item3!on~item_type!Goods", "goods3.qty", "Quantity", "25", "");
        arrays[3][21] = new MessageRecord(1, true, "add_item3!on~item_type!Goods", "goods3.measure", "Unit Name", "pcs", "");
        // Traced with the defaults: add_item4 is "", so the goods4 and goods5 rows after it are
        // built with false and carry no name, price or quantity. Only measure keeps "pcs".
        arrays[3][22] = new MessageRecord(6, true, "add_item3!on~item_type!Goods", "add_item4", "Add Forth Item", "", null);
        arrays[3][23] = new MessageRecord(7, false, "add_item4!on~item_type!Goods", "goods4.record", "Items", "{goods4.name\" \"goods4.inv_no}", null);
        arrays[3][24] = new MessageRecord(1, false, "add_item4!on~item_type!Goods", "goods4.name", "Item", "", "goods4.record");
        arrays[3][25] = new MessageRecord(1, false, "add_item4!on~item_type!Goods", "goods4.inv_no", "Description", "", "goods4.record");
        arrays[3][26] = new MessageRecord(2, false, "add_item4!on~item_type!Goods", "goods4.price", "Unit Price", "", "");
        arrays[3][27] = new MessageRecord(2, false, "add_item4!on~item_type!Goods", "goods4.qty", "Quantity", "", "");
        arrays[3][28] = new MessageRecord(1, false, "add_item4!on~item_type!Goods", "goods4.measure", "Unit Name", "pcs", "");
        arrays[3][29] = new MessageRecord(6, false, "add_item4!on~item_type!Goods", "add_item5", "Add Fifth Item", "", null);
        arrays[3][30] = new MessageRecord(7, false, "add_item5!on~item_type!Goods", "goods5.record", "Items", "{goods5.name\" \"goods5.inv_no}", null);
        arrays[3][31] = new MessageRecord(1, false, "add_item5!on~item_type!Goods", "goods5.name", "Item", "", "goods5.record");
        arrays[3][32] = new MessageRecord(1, false, "add_item5!on~item_type!Goods", "goods5.inv_no", "Description", "", "goods5.record");
        arrays[3][33] = new MessageRecord(2, false, "add_item5!on~item_type!Goods", "goods5.price", "Unit Price", "", "");
        arrays[3][34] = new MessageRecord(2, false, "add_item5!on~item_type!Goods", "goods5.qty", "Quantity", "", "");
        arrays[3][35] = new MessageRecord(1, false, "add_item5!on~item_type!Goods", "goods5.measure", "Unit Name", "pcs", "");
        // Every services row is conditioned on item_type!Services. With item_type defaulting to
        // Goods, all services rows from here to index 64 are built with false.
        arrays[3][36] = new MessageRecord(7, false, "item_type!Services", "services.record", "Services", "{services.name\" \"services.inv_no}", null);
        arrays[3][37] = new MessageRecord(1, false, "item_type!Services", "services.name", "Services", "Service 1", "services.record");
        arrays[3][38] = new MessageRecord(1, false, "item_type!Services", "services.inv_no", "Description", "[Description]", "services.record");
        // The labels read Rate and Hours, but the keys still end in .price and .qty. Services
        // blocks have no .measure row.
        arrays[3][39] = new MessageRecord(2, false, "item_type!Services", "services.price", "Rate", "610", "");
        arrays[3][40] = new MessageRecord(2, false, "item_type!Services", "services.qty", "Hours", "2", "");
        arrays[3][41] = new MessageRecord(6, false, "item_type!Services", "add_serv2", "Add Second Service", "on", null);
        arrays[3][42] = new MessageRecord(7, false, "add_serv2!on~item_type!Services", "services2.record", "Services", "{services2.name\" \"services2.inv_no}", null);
        arrays[3][43] = new MessageRecord(1, false, "add_serv2!on~item_type!Services", "services2.name", "Service", "Service 2", "services2.record");
        arrays[3][44] = new MessageRecord(1, false, "add_serv2!on~item_type!Services", "services2.inv_no", "Description", "", "services2.record");
        arrays[3][45] = new MessageRecord(2, false, "add_serv2!on~item_type!Services", "services2.price", "Rate", "55", "");
        // Defaults are strings, so the fractional quantity is written as the text "2.5".
        arrays[3][46] = new MessageRecord(2, false, "add_serv2!on~item_type!Services", "services2.qty", "Hours", "2.5", "");
        arrays[3][47] = new MessageRecord(6, false, "add_serv2!on~item_type!Services", "add_serv3", "Add Third Service", "", null);
        arrays[3][48] = new MessageRecord(7, false, "add_serv3!on~item_type!Services", "services3.record", "Services", "{services3.name\" \"services3.inv_no}", null);
        arrays[3][49] = new MessageRecord(1, false, "add_serv3!on~item_type!Services", "services3.name", "Service", "", "services3.record");
        arrays[3][50] = new MessageRecord(1, false, "add_serv3!on~item_type!Services", "services3.inv_no", "Description", "", "services3.record");
        arrays[3][51] = new MessageRecord(2, false, "add_serv3!on~item_type!Services", "services3.price", "Rate", "", "");
        arrays[3][52] = new MessageRecord(2, false, "add_serv3!on~item_type!Services", "services3.qty", "Hours", "", "");
        // Continues the services chain: add_serv3!on gates this toggle, which in turn gates
        // services4, and add_serv5 follows the same pattern.
        arrays[3][53] = new MessageRecord(6, false, "add_serv3!on~item_type!Services", "add_serv4", "Add Forth Service", "", null);
        arrays[3][54] = new MessageRecord(7, false, "add_serv4!on~item_type!Services", "services4.record", "Services", "{services4.name\" \"services4.inv_no}", null);
        arrays[3][55] = new MessageRecord(1, false, "add_serv4!on~item_type!Services", "services4.name", "Service", "", "services4.record");
        arrays[3][56] = new MessageRecord(1, false, "add_serv4!on~item_type!Services", "services4.inv_no", "Description", "", "services4.record");
        arrays[3][57] = new MessageRecord(2, false, "add_serv4!on~item_type!Services", "services4.price", "Rate", "", "");
        arrays[3][58] = new MessageRecord(2, false, "add_serv4!on~item_type!Services", "services4.qty", "Hours", "", "");
        arrays[3][59] = new MessageRecord(6, false, "add_serv4!on~item_type!Services", "add_serv5", "Add Fifth Service", "", null);
        arrays[3][60] = new MessageRecord(7, false, "add_serv5!on~item_type!Services", "services5.record", "Services", "{services5.name\" \"services5.inv_no}", null);
        arrays[3][61] = new MessageRecord(1, false, "add_serv5!on~item_type!Services", "services5.name", "Service", "", "services5.record");
        arrays[3][62] = new MessageRecord(1, false, "add_serv5!on~item_type!Services", "services5.inv_no", "Description", "", "services5.record");
        arrays[3][63] = new MessageRecord(2, false, "add_serv5!on~item_type!Services", "services5.price", "Rate", "", "");
        arrays[3][64] = new MessageRecord(2, false, "add_serv5!on~item_type!Services", "services5.qty", "Hours", "", "");

        // Amount section: 19 rows, indices 0 to 18. This section and the next begin with the
        // ad_admob_banner row rather than a type selector.
        arrays[4] = new MessageRecord[19];
        arrays[4][0] = new MessageRecord(8, true, "", "ad_admob_banner", "", "3", null);
        // add_tax0 defaults to "on", and its two rows are built with true. The second tax toggle,
        // add_tax, defaults to "", and its rows at indices 5 and 6 are built with false.
        arrays[4][1] = new MessageRecord(6, true, "", "add_tax0", "Add Tax", "on", null);
        arrays[4][2] = new MessageRecord(1, true, "add_tax0!on", "other_tax", "Tax Name", "[Tax]", null);
        arrays[4][3] = new MessageRecord(2, true, "add_tax0!on", "tax_rate", "Tax Rate, %", "5", null);
        arrays[4][4] = new MessageRecord(6, true, "", "add_tax", "Add Second Tax", "", null);
        arrays[4][5] = new MessageRecord(1, false, "add_tax!on", "other_tax2", "Tax Name", "", null);
        arrays[4][6] = new MessageRecord(2, false, "add_tax!on", "second_tax_rate", "Tax Rate, %", "", null);
        arrays[4][7] = new MessageRecord(6, true, "", "add_discount", "Add Discount", "", null);
        // The two options are matched exactly by the next two conditions. Each of those conditions
        // joins add_discount!on with one discount_type clause, so one row tests "Percentage" and
        // the other "Fixed Amount".
        arrays[4][8] = new MessageRecord(4, false, "add_discount!on", "discount_type", "Discount Type", "Percentage", "Percentage;Fixed Amount");
        arrays[4][9] = new MessageRecord(2, false, "add_discount!on~discount_type!Percentage", "discount_rate", "Discount Rate, %", "", null);
        arrays[4][10] = new MessageRecord(2, false, "add_discount!on~discount_type!Fixed Amount", "discount_amount", "Discount Amount", "", null);
        // Like add_ship in the client section, this row is conditioned on item_type from
        // fieldsBySection[3].
        arrays[4][11] = new MessageRecord(6, true, "item_type!Goods", "add_shipping", "Add Shipping Charges", "", null);
        arrays[4][12] = new MessageRecord(2, false, "add_shipping!on", "shipping_amount", "Shipping Costs", "", null);
        // Code 10 again. The heading text is carried as the default value, and the label is left
        // empty.
        arrays[4][13] = new MessageRecord(10, true, "", "delimiter_money", "", "Currency Format", null);
        arrays[4][14] = new MessageRecord(4, true, "", "sum_format", "", "9,999,999.99", "9,999,999.99;9 999 999,99");
        // The option "Other" is the value tested by the two currency-symbol rows that follow.
        // Renaming it means editing their conditions too.
        arrays[4][15] = new MessageRecord(4, true, "", "currency", "", "US Dollars", "US Dollars;Canadian Dollars;Australian Dollars;United Kingdom Pounds;Euro;Other");
        arrays[4][16] = new MessageRecord(1, false, "currency!Other", "other_currency", "Currency Symbol", "", null);
        arrays[4][17] = new MessageRecord(1, false, "currency!Other", "other_currency_abbr", "Currency Abbreviation", "", null);
        // The default is empty, and the last argument is a single text rather than a ";" list, the
        // same shape as upon_receipt and the_same_shipping.
        arrays[4][18] = new MessageRecord(5, true, "", "symbol_location", "", "", "Hide the currency symbol");

        // Payment section: 23 rows, indices 0 to 22.
        arrays[5] = new MessageRecord[23];
        arrays[5][0] = new MessageRecord(8, true, "", "ad_admob_banner", "", "3", null);
        // Bank transfer is the only payment toggle that defaults to "on", so its four detail rows
        // are built with true.
        arrays[5][1] = new MessageRecord(6, true, "", "add_bank_transfer", "Add Bank Transfer", "on", null);
        arrays[5][2] = new MessageRecord(1, true, "add_bank_transfer!on", "account_holder", "Account Holder", "", null);
        arrays[5][3] = new MessageRecord(2, true, "add_bank_transfer!on", "account_number", "Account No.", "01234567890123456789", null);
        arrays[5][4] = new MessageRecord(1, true, "add_bank_transfer!on", "bank_name", "Bank Name", "", null);
        arrays[5][5] = new MessageRecord(1, true, "add_bank_transfer!on", "bank_bic", "SWIFT Code/BIC", "", null);
        // Credit card, PayPal and other payment each follow the same shape: a code 6 toggle
        // defaulting to "", then one code 1 row with no label, conditioned on that toggle.
        arrays[5][6] = new MessageRecord(6, true, "", "add_credit_card", "Add Credit Card", "", null);
        arrays[5][7] = new MessageRecord(1, false, "add_credit_card!on", "Credit_Card", "", "", null);
        arrays[5][8] = new MessageRecord(6, true, "", "add_paypal", "Add PayPal", "", null);
        arrays[5][9] = new MessageRecord(1, false, "add_paypal!on", "PayPal", "", "", null);
        arrays[5][10] = new MessageRecord(6, true, "", "add_other_payment", "Add Other Payment Method", "", null);
        arrays[5][11] = new MessageRecord(1, false, "add_other_payment!on", "Payment_Method", "", "", null);
        // The code 10 heading separates the payment methods from the notes rows below.
        arrays[5][12] = new MessageRecord(10, true, "", "delimiter_terms", "", "Additional Payment Information", null);
        // Forms a three-level chain: add_terms gates note 1 and the add_term2 toggle, and
        // add_term2 gates note 2 and the add_term3 toggle. Only the first level defaults to "on".
        arrays[5][13] = new MessageRecord(6, true, "", "add_terms", "Add Term/Condition/Note", "on", null);
        arrays[5][14] = new MessageRecord(1, true, "add_terms!on", "Term/Condition/Note1", "", "[Your first conditions text can place here.]", null);
        arrays[5][15] = new MessageRecord(6, true, "add_terms!on", "add_term2", "Add Term/Condition/Note", "", null);
        arrays[5][16] = new MessageRecord(1, false, "add_term2!on", "Term/Condition/Note2", "", "", null);
        arrays[5][17] = new MessageRecord(6, false, "add_term2!on", "add_term3", "Add Term/Condition/Note", "", null);
        arrays[5][18] = new MessageRecord(1, false, "add_term3!on", "Term/Condition/Note3", "", "", null);
        // Defaults to "on", with a preset message in the next row.
        arrays[5][19] = new MessageRecord(6, true, "", "add_greeting", "Add Greeting Message", "on", null);
        arrays[5][20] = new MessageRecord(1, true, "add_greeting!on", "Greeting_Message", "", "THANK YOU!", null);
        arrays[5][21] = new MessageRecord(6, true, "", "add_additional_text", "Add Additional text", "", null);
        arrays[5][22] = new MessageRecord(1, true, "add_additional_text!on", "additional_text", "", "", null);
        // Assigned only after all six slots are filled, so the field never holds a partly built
        // table.
        this.fieldsBySection = arrays;
    }
}
