/*
 * Registers the large glyph set in the shared glyph table under "big" and creates font objects
 * that use it with an 11-pixel line height. The static block runs once, when the class is first
 * initialized, so every BigFont shares the same entries. The constructor only sets per-instance
 * metrics.
 */
package unnamed;

import java.util.Hashtable;

public final class BigFont extends BitmapFont {

  /**
   * Whatever the superclass constructor does with its arguments, this.lineHeight ends at 11 for
   * every instance.
   */
  public BigFont(int lineWidth, int lineHeight) {
    super(lineWidth, lineHeight);
    this.lineHeight = 11;
    fontName = "big";
  }

  static {
    // Keys are Integer character codes, and each appears only once here. Putting the same key
    // again would replace the earlier glyph.
    Hashtable h = BitmapFont.glyphTable("big");

    // alphabet
    h.put(new Integer(97), BigLetterGlyphs.GLYPH_97);
    // Codes 97 to 122 are lowercase a to z. The larger codes placed among them get their own
    // glyphs from the same class.
    h.put(new Integer(448), BigLetterGlyphs.GLYPH_448);
    h.put(new Integer(98), BigLetterGlyphs.GLYPH_98);
    h.put(new Integer(450), BigLetterGlyphs.GLYPH_450);
    h.put(new Integer(99), BigLetterGlyphs.GLYPH_99);
    h.put(new Integer(100), BigLetterGlyphs.GLYPH_100);
    h.put(new Integer(101), BigLetterGlyphs.GLYPH_101);
    h.put(new Integer(452), BigLetterGlyphs.GLYPH_452);
    h.put(new Integer(102), BigLetterGlyphs.GLYPH_102);
    h.put(new Integer(103), BigLetterGlyphs.GLYPH_103);
    h.put(new Integer(104), BigLetterGlyphs.GLYPH_104);
    h.put(new Integer(105), BigLetterGlyphs.GLYPH_105);
    h.put(new Integer(106), BigLetterGlyphs.GLYPH_106);
    h.put(new Integer(107), BigLetterGlyphs.GLYPH_107);
    h.put(new Integer(108), BigLetterGlyphs.GLYPH_108);
    h.put(new Integer(459), BigLetterGlyphs.GLYPH_459);
    h.put(new Integer(109), BigLetterGlyphs.GLYPH_109);
    h.put(new Integer(110), BigLetterGlyphs.GLYPH_110);
    h.put(new Integer(461), BigLetterGlyphs.GLYPH_461);
    h.put(new Integer(111), BigLetterGlyphs.GLYPH_111);
    h.put(new Integer(113), BigLetterGlyphs.GLYPH_113);
    h.put(new Integer(462), BigLetterGlyphs.GLYPH_462);
    h.put(new Integer(112), BigLetterGlyphs.GLYPH_112);
    h.put(new Integer(114), BigLetterGlyphs.GLYPH_114);
    h.put(new Integer(115), BigLetterGlyphs.GLYPH_115);
    h.put(new Integer(466), BigLetterGlyphs.GLYPH_466);
    h.put(new Integer(116), BigLetterGlyphs.GLYPH_116);
    h.put(new Integer(117), BigLetterGlyphs.GLYPH_117);
    h.put(new Integer(118), BigLetterGlyphs.GLYPH_118);
    h.put(new Integer(119), BigLetterGlyphs.GLYPH_119);
    h.put(new Integer(120), BigLetterGlyphs.GLYPH_120);
    h.put(new Integer(121), BigLetterGlyphs.GLYPH_121);
    h.put(new Integer(122), BigLetterGlyphs.GLYPH_122);
    h.put(new Integer(471), BigLetterGlyphs.GLYPH_471);
    h.put(new Integer(473), BigLetterGlyphs.GLYPH_473);

    // punctuation 1
    h.put(new Integer(37), PunctuationGlyphs.GLYPH_37); // %
    // This set has '%', '>', '+', '=' and '$', which the small font lacks, but it has no '#'.
    h.put(new Integer(62), PunctuationGlyphs.GLYPH_62); // >
    h.put(new Integer(58), PunctuationGlyphs.GLYPH_58); // :
    h.put(new Integer(46), PunctuationGlyphs.GLYPH_46); // .
    h.put(new Integer(44), PunctuationGlyphs.GLYPH_44); // ,
    h.put(new Integer(45), PunctuationGlyphs.GLYPH_45); // -
    h.put(new Integer(47), PunctuationGlyphs.GLYPH_47); // /
    h.put(new Integer(42), PunctuationGlyphs.GLYPH_42); // *
    h.put(new Integer(43), PunctuationGlyphs.GLYPH_43); // +
    h.put(new Integer(61), PunctuationGlyphs.GLYPH_61); // =
    h.put(new Integer(63), PunctuationGlyphs.GLYPH_63); // ?

    // numbers 1
    h.put(new Integer(48), PunctuationGlyphs.GLYPH_48);
    // Digits 0 to 9 use codes 48 to 57 and take their glyphs from PunctuationGlyphs rather than
    // the letter class.
    h.put(new Integer(49), PunctuationGlyphs.GLYPH_49);
    h.put(new Integer(50), PunctuationGlyphs.GLYPH_50);
    h.put(new Integer(51), PunctuationGlyphs.GLYPH_51);
    h.put(new Integer(52), PunctuationGlyphs.GLYPH_52);
    h.put(new Integer(53), PunctuationGlyphs.GLYPH_53);
    h.put(new Integer(54), PunctuationGlyphs.GLYPH_54);
    h.put(new Integer(55), PunctuationGlyphs.GLYPH_55);
    h.put(new Integer(56), PunctuationGlyphs.GLYPH_56);
    h.put(new Integer(57), PunctuationGlyphs.GLYPH_57);

    // punctuation 2
    h.put(new Integer(36), PunctuationGlyphs.GLYPH_36); // $
  }

}
