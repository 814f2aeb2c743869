/*
 * Checks that string values written to a named RecordStore2 and saved can be read back through a
 * new instance of the same name, including values that contain colons, and that activate refuses
 * malformed codes.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class RecordStore2Test {

  @Before
  public void start() throws Exception {
    Host.midlet();
  }

  @Test
  public void valuesSurviveASaveAndValuesMayHoldColons() {
    RecordStore2 store = new RecordStore2("values");
    store.putString("a", "1:2");
    store.putString("b", "x");
    store.save();
    RecordStore2 again = new RecordStore2("values");
    assertEquals("1:2", again.getString("a", ""));
    assertEquals("x", again.getString("b", ""));
  }

  @Test
  public void activationRefusesBadCodesAndStoresNothing() {
    RecordStore2 store = new RecordStore2("activation");
    assertFalse(store.activate("1234567890", "67"));
    assertFalse(store.activate("12345", "67"));
    assertFalse(store.activate("", "67"));
    assertFalse(store.activate("123456789x", "67"));
    // A fresh instance reads only persisted state, so an empty code shows that none of the refused
    // activations wrote anything.
    assertEquals("", new RecordStore2("activation").getString("code", ""));
    assertFalse(store.validate("67"));
  }
}
