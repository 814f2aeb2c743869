package unnamed;

/**
 * Receives a picked option, either as one value or as a key with its value.
 */
public interface ChoiceListener {
    public void onSelect(java.lang.String value);

    public void onSelect(java.lang.String key, java.lang.String value);
}
