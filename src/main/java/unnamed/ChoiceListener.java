/*
 * Receives a selected value, alone or paired with a key.
 */
package unnamed;

public interface ChoiceListener {
    public void onSelect(String value);

    public void onSelect(String key, String value);
}
