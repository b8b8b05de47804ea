/*
 * Tests of DocumentData's rules on the started app's store. Values are set with setValue, and
 * visibility changes only after applyRules. Template strings are resolved against the current
 * values, two InvoiceBuilder instances are rendered and their totals compared, and static helpers
 * map field names to tables and evaluate calculator expressions.
 */
package com.drarerio.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.core.AppContext;
import app.core.DocumentData;
import app.core.InvoiceBuilder;
import app.viewer.ViewerDialog;

import org.junit.Test;

/** The rules of the document's data: conditions, templates, tables of records, calculations. */
public class DocumentRulesTest extends AppTest {
    @Test
    public void conditionsHideRecordsThatThenReadAsEmpty() {
        start();
        DocumentData doc = AppContext.dataStore();
        // A hidden record reads as "" through getText while getValue still returns its placeholder
        // "[Address]".
        assertEquals("", doc.getText("person1.street"));
        assertEquals("[Address]", doc.getValue("person1.street"));
        // setValue alone does not change what is hidden; applyRules must run before getText shows
        // the change.
        doc.setValue("type1", "Individual");
        doc.applyRules();
        assertEquals("[Address]", doc.getText("person1.street"));
        assertEquals("", doc.getText("corp1.name"));
        // parts joined by '~': the record is hidden when any of them holds
        assertEquals("", doc.getText("street3"));
        // Clearing the_same_shipping shows street3; clearing add_ship as well hides it again,
        // because one part of its condition holds once more.
        doc.setValue("the_same_shipping", "");
        doc.applyRules();
        assertEquals("[Address]", doc.getText("street3"));
        doc.setValue("add_ship", "");
        doc.applyRules();
        assertEquals("", doc.getText("street3"));
        // a hidden record reads as "" in the conditions of others
        assertEquals("", doc.getText("due_date"));
        doc.setValue("docname", "Quote");
        doc.applyRules();
        assertEquals("", doc.getText("upon_receipt"));
        // Even when upon_receipt reads as "", the due_date record stays enabled.
        assertTrue(doc.record("due_date").enabled);
    }

    @Test
    public void templatesGiveValuesLiteralsAndChoices() {
        start();
        DocumentData doc = AppContext.dataStore();
        // In a template, _if, _then and _else choose a branch, a bare name gives a field's value
        // and text between bars is literal; with docname at its starting Invoice this gives
        // "Invoice #".
        String number = "{_if docname=Other _then |Document| _else docname} #";
        assertEquals("Invoice #", doc.resolve(number));
        assertEquals("[First Name] [Last Name]", doc.resolve("{person1.first_name\" \"person1.last_name}"));
        assertEquals("Supplier: Supplier", doc.resolve("Supplier: {party2_name}"));
        doc.setValue("docname", "Other");
        assertEquals("Document #", doc.resolve(number));
        doc.setValue("docname", "Quote");
        // The '~' joins alternatives, so docname=Quote matches the second one and gives "Quote
        // valid until".
        String due = "{_if docname=Estimate~docname=Quote _then docname | valid until| _else |Due Date|}";
        assertEquals("Quote valid until", doc.resolve(due));
        doc.setValue("docname", "Invoice");
        assertEquals("Due Date", doc.resolve(due));
    }

    @Test
    public void aSecondRenderOfTheSameBuilderDropsATaxSwitchedOff() {
        start();
        DocumentData doc = AppContext.dataStore();
        InvoiceBuilder builder = new InvoiceBuilder(0);
        builder.buildDocument();
        doc.setValue("add_tax0", "");
        InvoiceBuilder untaxed = new InvoiceBuilder(0);
        untaxed.buildDocument();
        assertTrue(untaxed.total < builder.total);
        // Building the same builder again recomputes the total from the current values, so it
        // matches the fresh untaxed builder to within 0.001.
        builder.buildDocument();
        assertEquals(untaxed.total, builder.total, 0.001);
    }

    @Test
    public void fieldsKeepTheirRecordsInTheTableOfTheirKind() {
        // The table is the part before the digits and the dot: "goods3.record" gives "goods", and
        // "services.price", which has no digit, gives "services".
        assertEquals("corp", AppContext.tableOf("corp1.city"));
        assertEquals("person", AppContext.tableOf("person2.first_name"));
        assertEquals("goods", AppContext.tableOf("goods3.record"));
        assertEquals("services", AppContext.tableOf("services.price"));
    }

    @Test
    public void theCalculatorTakesProductsBeforeSums() {
        // 3*4 is taken first, then 2+12 gives 14; 10/4 is 2.5 and 2-2.5 is -0.5; division by zero
        // and a malformed number both give null.
        assertEquals("14", ViewerDialog.Helper.evaluate("2+3*4"));
        assertEquals("-0.5", ViewerDialog.Helper.evaluate("2-10/4"));
        assertNull(ViewerDialog.Helper.evaluate("5/0"));
        assertNull(ViewerDialog.Helper.evaluate("1..2"));
    }
}
