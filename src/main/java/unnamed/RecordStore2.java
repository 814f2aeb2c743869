/*
 * Keeps string key/value settings in memory and persists them as one RMS record in a store named
 * by the constructor argument, serialized as comma-separated key:value pairs. The constructor
 * loads record 1 if the store exists; the put methods only change memory until save writes it
 * back. The activation part decodes a ten-digit code with a rotation and a checksum digit, checks
 * a date window held in the decoded digits, and checks a period counted from a timestamp. activate
 * and validate store and refresh the "code", "stamp" and "last" entries.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordStore2 {


    private String storeName;
    private Hashtable values;

    public RecordStore2(String name) {
        this.storeName = name;
        this.values = new Hashtable();
        String data = readStore();
        if (data.length() > 0) parseAll(data);
    }
    
    /**
     * Keys must not contain ':' or ',' and values must not contain ',', because parsing splits on
     * them; the order of pairs follows the Hashtable enumeration.
     */
    private byte[] serialize() {
        StringBuffer buffer = new StringBuffer();
        Enumeration keys = values.keys();
        boolean first = true;
        while(keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            String value = (String) values.get(key);
            if (!first) {
                buffer.append(',');
            }
            buffer.append(key);
            buffer.append(':');
            buffer.append(value);
            first = false;
        }
        // Encoded with the platform default charset, which readStore also uses when decoding with
        // new String(data).
        return buffer.toString().getBytes();
    }

    private void parsePair(String s) {
        int i = s.indexOf(':');
        // Only a colon after at least one key character counts, so an empty key or a piece without
        // a colon is skipped.
        if (i > 0) {
            values.put(s.substring(0, i), s.substring(i+1));
        }
    }
    private void parseAll(String s) {
        for (;;) {
            // Each pass takes the text before the first comma; for "a:1,b:2" it stores a=1, then
            // the remaining "b:2" has no comma and ends the loop.
            int i = s.indexOf(',');
            if (i > 0) {
                parsePair(s.substring(0, i));
                s = s.substring(i+1);
            } else if (s.length() > 0) {
                parsePair(s);
                return;
            }
        }
    }

    public final void save() {
        try {
            RecordStore rs = RecordStore.openRecordStore(storeName, true);
            try {
                byte[] data = serialize();
                // The first save adds the record, which becomes record 1 in a new store; later
                // saves overwrite record 1.
                if (rs.getNumRecords() == 0) {
                    rs.addRecord(data, 0, data.length);    
                } else {
                    rs.setRecord(1, data, 0, data.length);
                }
            } finally {
                rs.closeRecordStore();
            }
        } catch (RecordStoreException ignore) { }
    }
    
    private String readStore() {
        try {
            // Passing false does not create the store, so a missing store throws
            // RecordStoreException and the method returns "".
            RecordStore rs = RecordStore.openRecordStore(storeName, false);
            try {
                byte[] data = rs.getRecord(1);
                return new String(data);
            } finally {
                rs.closeRecordStore();
            }
        } catch (RecordStoreException ignore) {
        }
        return "";
    }

    public final int getInt(String key, int defValue) {
        if (values.get(key) != null) {
            // Non-numeric stored text makes parseInt throw NumberFormatException to the caller.
            return Integer.parseInt((String) values.get(key));
        }
        return defValue;
    }

    private long getLong(String key, long defValue) {
        if (values.get(key) != null) {
            return Long.parseLong((String) values.get(key));
        }
        return defValue;
    }
    public final String getString(String key, String defValue) {
        if (values.get(key) != null) {
            return (String) values.get(key);
        }
        return defValue;
    }
    
    private void putLong(String key, long value) {
        values.put(key, String.valueOf(value));    
    }

     public final void putString(String key, String value) {
        values.put(key, value);    
    }

    // activation

    private static int checksum(String s) {
        // Adds each character's digit value and keeps the last decimal digit, so "123" gives 6.
        int cs = 0;
        for(int i=0;i<s.length();i++) { cs = cs + (s.charAt(i)-'0'); }
        return cs % 10;
    }


    /** Decodes an activation code: reads its ten digits rotated by pos,
     * checks the last one as checksum of the other nine and subtracts an offset.
     * Returns null when the checksum does not match.
    */

    private String decodeKey(String code, int pos) {
        // The code is read as a ring of ten characters starting at (100 - pos) % 10; for pos 3 the
        // nine digits come from indexes 7, 8, 9, 0 to 5 and the checksum digit from index 6. A pos
        // above 100 gives negative indexes and throws.
        int start = 100 - pos;
        String f = new StringBuffer()
            .append(code.charAt(start%10))
            .append(code.charAt((start+1)%10))
            .append(code.charAt((start+2)%10))
            .append(code.charAt((start+3)%10))
            .append(code.charAt((start+4)%10))
            .append(code.charAt((start+5)%10))
            .append(code.charAt((start+6)%10))
            .append(code.charAt((start+7)%10))
            .append(code.charAt((start+8)%10))
            .toString();

        // The checksum digit is the character right after the nine data digits in the same
        // rotation.
        int cs = Integer.parseInt(new StringBuffer().append(code.charAt((start+9)%10)).toString());
        if (checksum(f) != cs) return null;

        // Subtracts a fixed offset plus pos + 1 from the nine digits, then left-pads with zeros so
        // the decoded string always has at least nine characters for the substring reads.
        StringBuffer result = new StringBuffer().append(Long.parseLong(f) - (long) (730830123+pos+1));
        while (result.length() < 9) result.insert(0, '0');

        return result.toString();
    }

    /**
     * Moves the calendar by a period chosen by code: 0 is one day, 1 three days, 2 seven, 3
     * fourteen, 4 thirty, 8 four thousand, and -1 one day back; any other code leaves it
     * unchanged.
     */
    private static Calendar shiftDate(Calendar c, int days) {
        switch (days) {
            case 4: c.setTime(new Date(c.getTime().getTime()+30L*24*3600*1000)); break;
            case 3: c.setTime(new Date(c.getTime().getTime()+14*24*3600*1000)); break;
            case 2: c.setTime(new Date(c.getTime().getTime()+7*24*3600*1000)); break;
            case 1: c.setTime(new Date(c.getTime().getTime()+3*24*3600*1000)); break;
            case 0: c.setTime(new Date(c.getTime().getTime()+24*3600*1000)); break;
            case -1: c.setTime(new Date(c.getTime().getTime()-24*3600*1000)); break;
            case 8: c.setTime(new Date(c.getTime().getTime()+4000L*24*3600*1000)); break;
        };
        return c;
    }

    private boolean isCodeCurrent(String code, int pos) {
        String s = decodeKey(code, pos);
        if (s == null) return false; 
        Calendar c = Calendar.getInstance();

        // Decoded digit 0 is the year after 2010, digits 1 to 2 the month and 3 to 4 the day; a
        // decoded "410153..." means 15 October 2014 with period code 3.
        c.set(Calendar.YEAR, 2010 + Integer.parseInt(s.substring(0, 1)));
        c.set(Calendar.MONTH, Integer.parseInt(s.substring(1, 3))-1);
        c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(s.substring(3, 5)));
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        // Copies are shifted so c keeps the base date; the window runs from one day before it to
        // the end of the period, 14 October to 29 October in the example above.
        Calendar c2 = Calendar.getInstance();
        c2.setTime(c.getTime());
        shiftDate(c2, -1);

        long startMillis = c2.getTime().getTime();

        c2 = Calendar.getInstance();
        c2.setTime(c.getTime());
        shiftDate(c2, Integer.parseInt(s.substring(5, 6)));
        long endMillis = c2.getTime().getTime();

        long now = System.currentTimeMillis();

        if (now >= startMillis && now <= endMillis) return true;
        return false;
    }

    /** Returns true unless now lies between one day before lastMillis and the
     * end of the code's period counted from lastMillis. */
    private boolean isExpired(String code, int pos, long lastMillis) {
        // Same decoding as isCodeCurrent, but the period code is decoded digit 6 and the base is
        // lastMillis instead of the encoded date.
        String s = decodeKey(code, pos);
        if (s == null) return true;

        Calendar c = Calendar.getInstance();
        c.setTime(new Date(lastMillis));

        Calendar c2 = Calendar.getInstance();
        c2.setTime(c.getTime());
        shiftDate(c2, -1);

        long startMillis = c2.getTime().getTime();

        c2 = Calendar.getInstance();
        c2.setTime(c.getTime());
        shiftDate(c2, Integer.parseInt(s.substring(6, 7)));
        long endMillis = c2.getTime().getTime();

        long now = System.currentTimeMillis();

        if (now >= startMillis && now <= endMillis) return false;
        return true;
    }

    public final boolean activate(String code, String loc) {
        try {
            // Any exception, such as a non-numeric loc, a short code or non-digit characters, ends
            // in the catch and returns false.
            int pos = Integer.parseInt(loc);
            // The code must lie in its date window and within its period counted from now before
            // anything is stored.
            if (!isCodeCurrent(code, pos)) return false;
            if (isExpired(code, pos, System.currentTimeMillis())) return false;
            
            putString("code", code);
            // The first activation time and the last check time both start as now.
            putLong("stamp", System.currentTimeMillis());
            putLong("last", System.currentTimeMillis());
            save();
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    private static String readCodeResource() {
        // Returns the first entry the finder reports under the path, or null when it reports none.
        ResourceFinder finder = new ResourceFinder();
        Vector resources = finder.find("/alex/sample/core/data");
        if (resources.size() > 0) {
            String s = (String) resources.elementAt(0);
            return s;
        }
        return null;
    }

    /** Checks the stored activation code; when none is stored, tries the bundled
     * one first. Returns true if valid, false otherwise. */
    public final boolean validate(String loc) { 
        try {
            int pos = Integer.parseInt(loc);
            String code = getString("code", "");
            // With no stored code the bundled one is tried; activate may fail without notice, so
            // the code is read again afterwards.
            if (code.length() < 1) {
                String s = readCodeResource();
                if (s != null) activate(s, loc);
                code = getString("code", "");
            }

            long start = getLong("stamp", -1);
            long last = getLong("last", -1);

            // A valid state needs a ten-character code and both timestamps, which default to -1
            // when absent.
            if (code.length() != 10 || start <= 0 || last <= 0) return false;
            // The period is counted from the first activation stamp, not from the last check.
            if (isExpired(code, pos, start)) return false;
            long now = System.currentTimeMillis();
            // Fails when the clock is not later than the last successful check.
            if (last >= now) return false;
            // A successful check records the current time and persists it at once.
            putLong("last", System.currentTimeMillis());
            save();
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }
}
