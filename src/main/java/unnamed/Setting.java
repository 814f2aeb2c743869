package unnamed;

/**
 * Holds one key/value setting, enabled from construction.
 */
public class Setting {
    public String key;
    public String value;
    public boolean enabled;

    public Setting(String k, String v) {
        this.key = k;
        this.value = v;
        this.enabled = true;
    }
}
