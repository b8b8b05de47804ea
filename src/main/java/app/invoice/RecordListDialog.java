/*
 * The dialog links a form field record, target, to rows of a local SQLite table. The constructor
 * picks the table from target.title and the caption from target.label. onCreate, which Android
 * runs on the first show, writes the pending entry before the store is reloaded and read. Row
 * captions in listItems keep the order of recordStore.records, so the tap handler and the Delete
 * handler both use the list position to index records. A tap copies the chosen row into the
 * current page of the shared FormHost, in its page models and field views. Deleting a row clears
 * recordId on every type-7 entry of that table that pointed at it, across all pages.
 */
package app.invoice;

import static app.core.LogUtils.equalsConcat;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.core.AppContext;
import app.core.FieldView;
import app.core.FormHost;
import app.invoice2.Models;

import com.drarerio.invoice.R;

/**
 * Dialog listing the rows of the table that the target's title maps to. Creating it first saves
 * the given entry (insert or update) when its caption is not blank, then lists record captions. A
 * tap copies the chosen record into the current form page and stores its id in target.recordId.
 * A long press offers Delete.
 */
public final class RecordListDialog extends Dialog {
    /**
     * Caption shown above the list: the resolved label when the label contains '{', otherwise the
     * label as given.
     */
    public final String title;
    /**
     * Derived by AppContext.tableOf from the target's title; it also names the RecordStore table
     * and is copied into the entry's label.
     */
    public final String tableName;
    /**
     * Pending row taken from the form; its id is replaced only after an insert that returns a real
     * row id.
     */
    public final RecordEntry entry;
    /**
     * true makes onCreate insert the entry, false makes it update the row whose _id equals
     * entry.id; in both cases a blank caption skips the write.
     */
    public final boolean isNew;
    /**
     * Shared form state: its current page and field views receive a tapped record, and all its
     * pages are scanned for links after a delete.
     */
    public final FormHost formState;
    /**
     * Field record linked to a table row through recordId, which is set after an insert and on a
     * tap of a different row.
     */
    public final Models.MessageRecord target;
    public ListView recordList;
    /**
     * Captions in the same order as recordStore.records, or a single message entry when the table
     * is empty, so a list position indexes both.
     */
    public String[] listItems;
    /**
     * Created in onCreate, so it is null until the dialog has been shown.
     */
    public app.invoice.RecordStore recordStore;
    /**
     * Default TextView size in pixels, measured in onCreate; it stays 0 until then.
     */
    public float textSize;
    /**
     * false only while the list shows the single message entry; taps then only dismiss, and Delete
     * does nothing.
     */
    public boolean hasRecords;
    public final Context context;

    /**
     * rec.label supplies the caption text and rec.title selects the table. Both must be non-null,
     * since they are used without checks.
     */
    public RecordListDialog(FragmentActivity context, FormHost viewModel, Models.MessageRecord rec, app.invoice.RecordEntry rec_base, boolean isNew) {
        super(context);
        this.textSize = 0.0f;
        this.context = context;
        this.formState = viewModel;
        this.target = rec;
        // Starts true and is set again in onCreate once the row count is known.
        this.hasRecords = true;
        String text = rec.label;
        if(text.contains("{")){
            title = AppContext.dataStore().resolve(text);
        }else{
            title = text;
        }
        tableName = AppContext.tableOf(rec.title);
        // The caller's entry object itself is changed here, so the caller also sees the table name
        // in its label.
        rec_base.label = tableName;
        entry = rec_base;
        this.isNew = isNew;
    }

    /**
     * Android runs this once, on the first show. The write and reload must finish before
     * recordStore.records is read to build the list; the adapter, tap listener and context menu
     * registration come after that.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        int idx = 0;
        super.onCreate(bundle);
        Context context = this.context;
        // Measures a throwaway TextView so rows and caption use the theme's default size;
        // getTextSize returns pixels, which is why every size below is set with COMPLEX_UNIT_PX.
        textSize = new TextView(context).getTextSize();
        setContentView(R.layout.snippet_listview);
        recordList = findViewById(R.id.listView);
        // A new store is built on each onCreate, and its database field is used directly for the
        // write below.
        RecordStore store = new RecordStore(context, this.tableName);
        this.recordStore = store;

        String table_name = store.tableName;
        SQLiteDatabase database = store.database;
        boolean isNew = this.isNew;
        RecordEntry entry = this.entry;
        if (isNew) {
            // trim() makes a caption of only spaces count as blank, so nothing is written and the
            // store is only reloaded; entry.caption must be non-null.
            if (!entry.caption.trim().isEmpty()) {
                ContentValues cv = RecordStore.toValues(entry);
                // setTransactionSuccessful is reached only when the write does not throw, and
                // endTransaction in finally then commits it or rolls it back.
                database.beginTransaction();
                // The list is reloaded only when the write went through.
                boolean saved = false;
                long num = -1L;
                try {
                    // SQLiteDatabase.insert reports failure by returning -1 instead of throwing,
                    // so saved can be true while num is still -1.
                    num = database.insert(table_name, null, cv);
                    database.setTransactionSuccessful();
                    saved = true;
                } catch (Exception localException) {
                    StringBuilder localStringBuilder = new StringBuilder();
                    localStringBuilder.append("Cannot add the record: ");
                    localStringBuilder.append(entry.id);
                    AppContext.logError(localStringBuilder.toString());
                } finally {       
                    database.endTransaction();
                }
                if (saved) {
                    // Only a real row id replaces entry.id; with -1 the entry keeps its prior id,
                    // which then goes into recordId. Example: insert returns 12, so entry.id and
                    // target.recordId both become 12.
                    if (num != -1L) {
                        entry.id = num;
                    }
                    store.reload();
                }
            } else {
                store.reload();
            }
            // This runs even when nothing was inserted, so recordId takes the entry's existing
            // id in that case.
            target.recordId = entry.id;
        } else { 
            if (!entry.caption.trim().isEmpty()) {
                ContentValues cv = RecordStore.toValues(entry);
                database.beginTransaction();
                boolean saved = false;
                try {
                    // The row is matched by _id with a bound argument; when no row has that id,
                    // update changes zero rows without throwing, so saved is still true.
                    database.update(table_name, cv, "_id = ?", new String[] { String.valueOf(entry.id) });
                    database.setTransactionSuccessful();
                    saved = true;
                } catch ( Exception localException) {
                    StringBuilder localStringBuilder = new StringBuilder();
                    localStringBuilder.append("Cannot update the record: ");
                    localStringBuilder.append(entry.id);
                    AppContext.logError(localStringBuilder.toString());
                } finally {
                    database.endTransaction();
                }
                if (saved) {
                    store.reload();
                }
            } else {
                store.reload();
            }
        }
        // Records are read only after the reload calls above, so the list is built after the
        // write.
        int size = recordStore.records.size();
        // An empty table gives a one-entry list holding a notice, and hasRecords false keeps a tap
        // on it from indexing the empty records list.
        if(size == 0){
            hasRecords = false;
            listItems = new String[1];
            listItems[0] = com.appodeal.ads.segments.b_2.b("[There are no records in the '", tableName, "' database.\n\nTo add or update a record, fill boxes below and open the list again.\n\nTo delete a record, long press on the record and tap the Delete menu item.]");
        } else{
            hasRecords = true;
            listItems = new String[size];
            // Copies captions in store order, e.g. records [A, B, C] give listItems {"A", "B",
            // "C"}, so position 1 maps back to records.get(1).
            while(idx<size) {
                listItems[idx] = recordStore.records.get(idx).caption;
                idx++;
            }
        }
        // Styling is applied on each getView call because list rows are recycled across positions;
        // the adapter built after a delete repeats the same styling.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, android.R.id.text1, listItems) {
            @Override
            public final View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(android.R.id.text1);
                textView.setTypeface(AppContext.listFont);
                textView.setPadding(16, 8, 16, 8);
                // Sizes are raw pixels; rows are drawn 2
                // px smaller than the caption. Padding is also in pixels.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 2f);
                textView.setTextColor(Color.DKGRAY);
                return view;
            }
        };
        recordList.setAdapter(adapter);
        // Registering the list makes a long press call onCreateContextMenu, which adds the Delete
        // item.
        registerForContextMenu(recordList);
        // position comes from the adapter built over listItems, so it indexes recordStore.records
        // directly.
        recordList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(android.widget.AdapterView<?> adapterView, android.view.View view, int position, long l) {
                // A tap on the notice row fills nothing; the dialog is still dismissed below.
                if(hasRecords) {
                    long x = recordStore.records.get(position).id;
                    // Tapping the record that is already linked (same id in recordId) fills
                    // nothing, so edits in the form are not overwritten.
                    if(target.recordId!=x) {
                        // The link is set before any field is filled, so the chosen id is stored
                        // even for a table that no branch below matches.
                        target.recordId = x;
                        String title = target.title;
                        RecordEntry record = recordStore.records.get(position);
                        FormHost vs = formState;
                        String table_name = AppContext.tableOf(title);
                        // The title must contain '.', otherwise indexOf gives -1 and substring
                        // throws. For example, a title "seller.name" gives the prefix "seller",
                        // which is passed with each column suffix to equalsConcat below.
                        String field_name = title.substring(0, title.indexOf('.'));
                        int i;
                        // For person records, only the columns listed here are also written into
                        // the page model's value. Other tables update only the field views
                        // below.
                        if(table_name.equals("person")) {
                            // Walks only the current page's entries; in each else-if chain the
                            // first matching suffix wins, and entries that match no suffix keep
                            // their value.
                            for (i = 0; i<vs.pages[vs.currentPage].length; i++) {
                                if(equalsConcat(field_name,".title",vs.pages[vs.currentPage][i].title)){
                                    vs.pages[vs.currentPage][i].value = record.title;
                                } else if(equalsConcat(field_name,".position",vs.pages[vs.currentPage][i].title)){
                                    vs.pages[vs.currentPage][i].value = record.position;
                                } else if(equalsConcat(field_name,".street",vs.pages[vs.currentPage][i].title)){
                                    vs.pages[vs.currentPage][i].value= record.street;
                                } else if(equalsConcat(field_name,".city",vs.pages[vs.currentPage][i].title)){
                                    vs.pages[vs.currentPage][i].value = record.city;
                                } else if(equalsConcat(field_name,".state",vs.pages[vs.currentPage][i].title)){
                                    vs.pages[vs.currentPage][i].value = record.state;
                                } else if(equalsConcat(field_name,".zip",vs.pages[vs.currentPage][i].title)){
                                    vs.pages[vs.currentPage][i].value = record.zip;
                                } else if(equalsConcat(field_name,".country",vs.pages[vs.currentPage][i].title)){
                                    vs.pages[vs.currentPage][i].value = record.country;
                                } else if(equalsConcat(field_name,".phone",vs.pages[vs.currentPage][i].title)){
                                    vs.pages[vs.currentPage][i].value = record.phone;
                                } else if(equalsConcat(field_name,".email",vs.pages[vs.currentPage][i].title)){
                                    vs.pages[vs.currentPage][i].value = record.email;
                                } else if(equalsConcat(field_name,".website",vs.pages[vs.currentPage][i].title)){
                                    vs.pages[vs.currentPage][i].value = record.website;
                                }
                            }
                        }
                        // i indexes both fieldViews and the current page's entries, so the two
                        // must line up and fieldViews must not be longer than that page; null
                        // views are skipped.
                        for (i = 0; i<vs.fieldViews.size(); i++) {
                            FieldView handler = vs.fieldViews.get(i);
                            if(handler!=null) {
                                // table_name is checked again for each view; a table other than
                                // these four leaves every view unchanged.
                                if(table_name.equals("person")) {
                                    if(equalsConcat(field_name,".title",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.title);
                                    } else if(equalsConcat(field_name,".first_name",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.firstName);
                                    } else if(equalsConcat(field_name,".last_name",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.lastName);
                                    } else if(equalsConcat(field_name,".position",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.position);
                                    } else if(equalsConcat(field_name,".street",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.street);
                                    } else if(equalsConcat(field_name,".address2",vs.pages[vs.currentPage][i].title)){    
                                        handler.setValue(record.address2);
                                    } else if(equalsConcat(field_name,".city",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.city);
                                    } else if(equalsConcat(field_name,".state",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.state);
                                    } else if(equalsConcat(field_name,".country",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.country);
                                    } else if(equalsConcat(field_name,".zip",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.zip);
                                    } else if(equalsConcat(field_name,".phone",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.phone);
                                    } else if(equalsConcat(field_name,".email",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.email);
                                    } else if(equalsConcat(field_name,".website",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.website);
                                    } else if(equalsConcat(field_name,".tax_id",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.taxId);
                                    } else if(equalsConcat(field_name,".vat_id",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.vatId);
                                    } else if(equalsConcat(field_name,".account_number",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.accountNumber);
                                    } else if(equalsConcat(field_name,".bank",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.bank);
                                    } else if(equalsConcat(field_name,".bank_routing",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.bankRouting);
                                    } else if(equalsConcat(field_name,".bank_swift",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.bankSwift);
                                    } else if(equalsConcat(field_name,".reserve1",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.reserve1);
                                    } else if(equalsConcat(field_name,".reserve2",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.reserve2);
                                    }
                                } else if(table_name.equals("corp")) {
                                    if(equalsConcat(field_name,".name",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.name);
                                    } else if(equalsConcat(field_name,".street",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.street);
                                    } else if(equalsConcat(field_name,".address2",vs.pages[vs.currentPage][i].title)){    
                                        handler.setValue(record.address2);
                                    } else if(equalsConcat(field_name,".city",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.city);
                                    } else if(equalsConcat(field_name,".state",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.state);
                                    } else if(equalsConcat(field_name,".country",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.country);
                                    } else if(equalsConcat(field_name,".zip",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.zip);
                                    } else if(equalsConcat(field_name,".phone",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.phone);
                                    } else if(equalsConcat(field_name,".email",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.email);
                                    } else if(equalsConcat(field_name,".website",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.website);
                                    } else if(equalsConcat(field_name,".department",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.department);
                                    } else if(equalsConcat(field_name,".tax_id",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.taxId);
                                    } else if(equalsConcat(field_name,".vat_id",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.vatId);
                                    } else if(equalsConcat(field_name,".account_number",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.accountNumber);
                                    } else if(equalsConcat(field_name,".bank",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.bank);
                                    } else if(equalsConcat(field_name,".bank_routing",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.bankRouting);
                                    } else if(equalsConcat(field_name,".bank_swift",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.bankSwift);
                                    } else if(equalsConcat(field_name,".reserve1",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.reserve1);
                                    } else if(equalsConcat(field_name,".reserve2",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.reserve2);
                                    }
                                } else if(table_name.equals("goods")) {
                                    if(equalsConcat(field_name,".name",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.name);
                                    } else if(equalsConcat(field_name,".inv_no",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.invNo);
                                    } else if(equalsConcat(field_name,".taxable",vs.pages[vs.currentPage][i].title)){    
                                        handler.setValue(record.taxable);
                                    } else if(equalsConcat(field_name,".price",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.price);
                                    } else if(equalsConcat(field_name,".measure",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.measure);
                                    } else if(equalsConcat(field_name,".qty",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.qty);
                                    } else if(equalsConcat(field_name,".reserve1",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.reserve1);
                                    } else if(equalsConcat(field_name,".reserve2",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.reserve2);
                                    }
                                } else if(table_name.equals("services")) {
                                    if(equalsConcat(field_name,".name",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.name);
                                    } else if(equalsConcat(field_name,".inv_no",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.invNo);
                                    } else if(equalsConcat(field_name,".taxable",vs.pages[vs.currentPage][i].title)){    
                                        handler.setValue(record.taxable);
                                    } else if(equalsConcat(field_name,".price",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.price);
                                    } else if(equalsConcat(field_name,".measure",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.measure);
                                    } else if(equalsConcat(field_name,".qty",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.qty);
                                    } else if(equalsConcat(field_name,".reserve1",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.reserve1);
                                    } else if(equalsConcat(field_name,".reserve2",vs.pages[vs.currentPage][i].title)){
                                        handler.setValue(record.reserve2);
                                    }
                                }
                            }
                        }
                        // The static FormHost.refresher runs after all views are set, and only
                        // when a different record was picked.
                        if(vs!=null) {
                            FormHost.refresher.refresh();
                        }
                    }
                }
                // Runs for every tap, including the notice row and the record that is already
                // linked.
                dismiss();
            }
        });
        TextView textView = findViewById(R.id.captionOfList);
        // A textSize of 0 keeps the caption at the size the layout gives it.
        if (textSize != 0.0f) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        textView.setTypeface(AppContext.titleFont);
        textView.setText(title);
    }

    /**
     * Adds one Delete item on each long press; the pressed position is captured here and used
     * later, when the item is chosen.
     */
    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        // The cast holds because only recordList is registered for a context menu, and a ListView
        // supplies an AdapterContextMenuInfo.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        int position = info.position;
        android.view.MenuItem deleteItem = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "Delete");
        deleteItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                // Delete on the notice row does nothing except close the menu.
                if(hasRecords){
                    // The id is taken before the reload, because afterwards the position may point
                    // at another row, and the id is still needed to clear links below.
                    final long id = recordStore.records.get(position).id;
                    RecordStore store = recordStore;
                    RecordEntry record = store.records.get(position);
                    SQLiteDatabase database = store.database;
                    database.beginTransaction();
                    boolean deleted = false;
                    try {
                        // The row is matched by appending its numeric id to the where clause; a
                        // thrown error is logged and the store is then not reloaded.
                        database.delete(store.tableName, "_id = " + record.id, null);
                        database.setTransactionSuccessful();
                        deleted = true;
                    } catch (Exception exception) {
                        AppContext.logError("Cannot delete the record: " + record.id);
                    } finally {
                        database.endTransaction();
                    }
                    if (deleted) {
                        store.reload();
                    }
                    // The list is rebuilt from recordStore.records whether or not the delete
                    // worked, so after a failure it shows the same rows again.
                    int l = recordStore.records.size();
                    listItems = new String[l];
                    for( int i = 0; i < l; i++ ){
                        listItems[i] = recordStore.records.get( i ).caption;
                    }
                    // A new adapter replaces the old one because listItems now refers to a new
                    // array; its row styling matches the first adapter.
                    ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, android.R.id.text1, listItems){
                        @Override
                        public final View getView(int position, View convertView, ViewGroup parent) {
                            View view = super.getView(position, convertView, parent);
                            TextView textView = view.findViewById(android.R.id.text1);
                            textView.setTypeface(AppContext.listFont);
                            textView.setPadding(16, 8, 16, 8);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 2f);
                            textView.setTextColor(Color.DKGRAY);
                            return view;
                        }
                    };
                    recordList.setAdapter(adapter2);
                    String table_name = recordStore.tableName;
                    FormHost vs = formState;
                    // Without a table name the link cleanup is skipped and only logged.
                    if(table_name==null){
                        AppContext.logError("tablename is unknouwn");
                    }else{
                        // Clear links from form fields to the deleted record.
                        for(int j = 0; j < vs.pageNames.length; j++) {
                            // pageNames.length bounds the page loop, so pages must hold at least
                            // that many pages; every entry on every page is checked, not only the
                            // current page.
                            for( int k = 0; k < vs.pages[j].length; k++){
                                // Only type-7 entries whose recordId equals the deleted id are
                                // cleared. The table check matters because each table numbers its
                                // _id separately, so the same id can exist in person and corp.
                                if(vs.pages[j][k].type==7){
                                    if(vs.pages[j][k].recordId==id){       
                                        if(AppContext.tableOf(vs.pages[j][k].title).equals(table_name)) {
                                            // 0 marks the entry as unlinked; AUTOINCREMENT ids
                                            // start at 1, so no row has id 0.
                                            vs.pages[j][k].recordId = 0L;
                                            // Only the field's label is restyled; values already
                                            // shown in the field stay as they were.
                                            FieldView handler = vs.pages[j][k].fieldView;
                                            if(handler!=null) {
                                                TextView textView = handler.label;
                                                if (textView != null) {
                                                    AppContext.applyLabelStyle(true, false, textView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Returning true marks the menu click as handled.
                return true;
            }
        });
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
