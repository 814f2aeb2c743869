/*
 * Registers the small glyph set in the shared glyph table under "small" and creates font objects
 * with a 6-pixel line height. As with the large font, the static initializer fills the entries
 * once, so every SmallFont instance draws from the same table. All letter, digit and punctuation
 * glyphs come from LetterGlyphs.
 */
package unnamed;

import java.util.Hashtable;

public final class SmallFont extends BitmapFont {

  /**
   * The single argument is passed as both superclass parameters, and this.lineHeight is then set
   * to 6 whatever it was.
   */
  public SmallFont(int lineHeight) {
    super(lineHeight, lineHeight);
    this.lineHeight = 6;
    fontName = "small";
  }

  static {
    // Keys are Integer character codes, each added once. A code with no entry here has no glyph in
    // this table.
    Hashtable h = BitmapFont.glyphTable("small");

    // alphabet
    h.put(new Integer(97), LetterGlyphs.GLYPH_97);
    // Codes 97 to 122 are a to z. The codes above 400 placed among them also take their glyphs
    // from LetterGlyphs.
    h.put(new Integer(448), LetterGlyphs.GLYPH_448);
    h.put(new Integer(98), LetterGlyphs.GLYPH_98);
    h.put(new Integer(99), LetterGlyphs.GLYPH_99);
    h.put(new Integer(450), LetterGlyphs.GLYPH_450);
    h.put(new Integer(100), LetterGlyphs.GLYPH_100);
    h.put(new Integer(101), LetterGlyphs.GLYPH_101);
    h.put(new Integer(452), LetterGlyphs.GLYPH_452);
    h.put(new Integer(102), LetterGlyphs.GLYPH_102);
    h.put(new Integer(103), LetterGlyphs.GLYPH_103);
    h.put(new Integer(104), LetterGlyphs.GLYPH_104);
    h.put(new Integer(105), LetterGlyphs.GLYPH_105);
    h.put(new Integer(106), LetterGlyphs.GLYPH_106);
    h.put(new Integer(107), LetterGlyphs.GLYPH_107);
    h.put(new Integer(108), LetterGlyphs.GLYPH_108);
    h.put(new Integer(459), LetterGlyphs.GLYPH_459);
    h.put(new Integer(109), LetterGlyphs.GLYPH_109);
    h.put(new Integer(110), LetterGlyphs.GLYPH_110);
    h.put(new Integer(461), LetterGlyphs.GLYPH_461);
    h.put(new Integer(111), LetterGlyphs.GLYPH_111);
    h.put(new Integer(462), LetterGlyphs.GLYPH_462);
    h.put(new Integer(113), LetterGlyphs.GLYPH_113);
    h.put(new Integer(112), LetterGlyphs.GLYPH_112);
    h.put(new Integer(114), LetterGlyphs.GLYPH_114);
    h.put(new Integer(115), LetterGlyphs.GLYPH_115);
    h.put(new Integer(466), LetterGlyphs.GLYPH_466);
    h.put(new Integer(116), LetterGlyphs.GLYPH_116);
    h.put(new Integer(117), LetterGlyphs.GLYPH_117);
    h.put(new Integer(118), LetterGlyphs.GLYPH_118);
    h.put(new Integer(119), LetterGlyphs.GLYPH_119);
    h.put(new Integer(120), LetterGlyphs.GLYPH_120);
    h.put(new Integer(121), LetterGlyphs.GLYPH_121);
    h.put(new Integer(122), LetterGlyphs.GLYPH_122);
    h.put(new Integer(471), LetterGlyphs.GLYPH_471);
    h.put(new Integer(473), LetterGlyphs.GLYPH_473);

    // numbers
    h.put(new Integer(48), LetterGlyphs.GLYPH_48);
    // Codes 48 to 57 are the digits 0 to 9.
    h.put(new Integer(49), LetterGlyphs.GLYPH_49);
    h.put(new Integer(50), LetterGlyphs.GLYPH_50);
    h.put(new Integer(51), LetterGlyphs.GLYPH_51);
    h.put(new Integer(52), LetterGlyphs.GLYPH_52);
    h.put(new Integer(53), LetterGlyphs.GLYPH_53);
    h.put(new Integer(54), LetterGlyphs.GLYPH_54);
    h.put(new Integer(55), LetterGlyphs.GLYPH_55);
    h.put(new Integer(56), LetterGlyphs.GLYPH_56);
    h.put(new Integer(57), LetterGlyphs.GLYPH_57);

    // punctuation
    h.put(new Integer(58), LetterGlyphs.GLYPH_58);
    h.put(new Integer(46), LetterGlyphs.GLYPH_46);
    h.put(new Integer(45), LetterGlyphs.GLYPH_45);
    h.put(new Integer(44), LetterGlyphs.GLYPH_44);

    // meta-punctuation
    h.put(new Integer(42), LetterGlyphs.GLYPH_42);
    // '#' has a glyph only in this font. '*', '?' and '/' exist in both fonts, while '%', '>',
    // '+', '=' and '$' are only in the large one.
    h.put(new Integer(35), LetterGlyphs.GLYPH_35);
    h.put(new Integer(63), LetterGlyphs.GLYPH_63);
    h.put(new Integer(47), LetterGlyphs.GLYPH_47);
  }

}
