/*
 * Builds a menu of region groups. Each group lists countries labelled by the first string
 * Strings.getAll returns for the country key and ends with an other item; two top-level entries
 * follow, both carrying other. A selection from either ChoiceListener callback is written along
 * with a firsttime value of no and saved. The screen then leaves through the ScreenStack when one
 * was given; otherwise it dismisses itself and closes the canvas menu.
 */
package unnamed;

/**
 * Region and country selection screen; the choice is stored in the settings.
 */
public final class RegionScreen extends MenuScreen implements ChoiceListener {
    private GameCanvas owner;
    private ScreenStack navigator;
    private RecordStore2 settings;
    
    public RegionScreen(GameCanvas game, ScreenStack navigator, RecordStore2 settings) {
        // Passes no parent and sets root to this screen itself.
        super(null, "~Region and country~");
        this.root = this;
        this.owner = game;
        this.navigator = navigator;
        this.settings = settings;
        // Each country label is the first entry of the localised strings for its key, and every
        // group ends with an other item.
        OptionList rList = addGroup("Western Europe", "ewest");
        rList.addItem(Strings.getAll("aus")[0], "aus");
        rList.addItem(Strings.getAll("bel")[0], "bel");
        rList.addItem(Strings.getAll("fr")[0], "fr");
        rList.addItem(Strings.getAll("gr")[0], "gr");
        rList.addItem(Strings.getAll("gre")[0], "gre");
        rList.addItem(Strings.getAll("ir")[0], "ir");
        rList.addItem(Strings.getAll("net")[0], "net");
        rList.addItem(Strings.getAll("por")[0], "por");
        rList.addItem(Strings.getAll("spa")[0], "spa");
        rList.addItem(Strings.getAll("sw")[0], "sw");
        rList.addItem(Strings.getAll("uk")[0], "uk");
        rList.addItem("other", "other");
        OptionList enList = addGroup("Northern Europe", "enorth");
        enList.addItem(Strings.getAll("est")[0], "est");
        enList.addItem(Strings.getAll("fin")[0], "fin");
        enList.addItem(Strings.getAll("lat")[0], "lat");
        enList.addItem(Strings.getAll("lit")[0], "lit");
        enList.addItem(Strings.getAll("nor")[0], "nor");
        enList.addItem(Strings.getAll("se")[0], "se");
        enList.addItem("other", "other");
        OptionList ecList = addGroup("Central Europe", "ecentral");
        ecList.addItem(Strings.getAll("bah")[0], "bah");
        ecList.addItem(Strings.getAll("bl")[0], "bl");
        ecList.addItem(Strings.getAll("cr")[0], "cr");
        ecList.addItem(Strings.getAll("cz")[0], "cz");
        ecList.addItem(Strings.getAll("pl")[0], "pl");
        ecList.addItem(Strings.getAll("ro")[0], "ro");
        ecList.addItem(Strings.getAll("sr")[0], "sr");
        ecList.addItem(Strings.getAll("sl")[0], "sl");
        ecList.addItem(Strings.getAll("sle")[0], "sle");
        ecList.addItem("other", "other");
        OptionList eeList = addGroup("Eastern Europe", "eeast");
        eeList.addItem(Strings.getAll("rus")[0], "rus");
        eeList.addItem("other", "other");
        OptionList afList = addGroup("Africa", "africa");
        afList.addItem(Strings.getAll("saf")[0], "saf");
        afList.addItem("other", "other");
        OptionList aspacific = addGroup("Asia Pacific", "aspa");
        aspacific.addItem(Strings.getAll("hok")[0], "hok");
        aspacific.addItem(Strings.getAll("ind")[0], "ind");
        aspacific.addItem(Strings.getAll("mal")[0], "mal");
        aspacific.addItem(Strings.getAll("tai")[0], "tai");
        aspacific.addItem("other", "other");        
        // Both top-level entries pass other as their second argument.
        addEntry("USA", "other");
        addEntry("other", "other");
    }

    /**
     * OK shows this same screen again through the owner canvas.
     */
    public void onOk() {
        owner.showMenu(this);
    }

    /**
     * An empty OK label leaves only the cancel label with text.
     */
    public String getOkLabel() {
        return "";
    }
    
    public final void onShow() {
        // do nothing
    }

    public String getCancelLabel() {
        return Strings.get("cancel");
    }

    /**
     * Leaving without a choice takes the same exit path as saveChoice but writes nothing.
     */
    public void onHide() {
        if (navigator != null) {
            navigator.back();
        } else {
            dismiss();
            owner.closeMenu();
        }
    }

    /**
     * Region and country are stored under separate keys and saved in one call.
     */
    private void saveChoice(String region, String country) {
        settings.putString("region", region);
        settings.putString("country", country);
        // turn off
        settings.putString("firsttime", "no");
        settings.save();
        // With a navigator the screen steps back once; without one it dismisses itself and the
        // canvas menu is closed.
        if (navigator != null) {
            navigator.back();
        } else {
            dismiss();
            owner.closeMenu();
        }
    }

    public void onSelect(String region, String country) {
        saveChoice(region, country);
    }

    /**
     * A single choice is stored as both the region and the country.
     */
    public void onSelect(String choice) {
        saveChoice(choice, choice);
    }

    public boolean isCancellable() {
        return true;
    }
}
