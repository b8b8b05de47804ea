package app.invoice;

/**
 * One saved record of a table of tables.db: a person, a company, goods or services. caption is
 * what the list shows; label is the table.
 */
public final class RecordEntry {
    public long id;
    public String caption = "";
    public String label = "";
    public String name = "", title = "", firstName = "", lastName = "", position = "", department = "";
    public String street = "", address2 = "", city = "", state = "", country = "", zip = "";
    public String phone = "", email = "", website = "", taxId = "", vatId = "";
    public String accountNumber = "", bank = "", bankRouting = "", bankSwift = "";
    public String invNo = "", taxable = "", price = "", measure = "", qty = "";
    public String reserve1 = "", reserve2 = "";
}
