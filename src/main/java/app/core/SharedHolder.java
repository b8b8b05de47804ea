package app.core;

import java.util.ArrayList;

// The interview's pages, one for each section of the document, kept while the app runs.
public final class SharedHolder {
    public static SharedHolder instance;
    public final ArrayList<FormHost> displayedPanels = new ArrayList<>();

    public SharedHolder() {
        for (int i = 0; i < AppContext.dataStore().defaults.sections.length; i++) {
            displayedPanels.add(new FormHost(i));
        }
    }
}
