/*
 * Supplies the big font's bitmaps for digits and signs in LetterGlyphs' layout: a width, then five
 * rows.
 */
package unnamed;

/**
 * The big font's digits and signs: LetterGlyphs' bitmaps where the small font has the sign, and
 * the signs only the big font has.
 */
public final class PunctuationGlyphs {
  /**
   * These share LetterGlyphs' arrays rather than copying them, so changing an element here changes
   * the small font's glyph too.
   */
  public static final int[] GLYPH_48 = LetterGlyphs.GLYPH_48; // '0'
  public static final int[] GLYPH_49 = LetterGlyphs.GLYPH_49; // '1'
  public static final int[] GLYPH_50 = LetterGlyphs.GLYPH_50; // '2'
  public static final int[] GLYPH_51 = LetterGlyphs.GLYPH_51; // '3'
  public static final int[] GLYPH_52 = LetterGlyphs.GLYPH_52; // '4'
  public static final int[] GLYPH_53 = LetterGlyphs.GLYPH_53; // '5'
  public static final int[] GLYPH_54 = LetterGlyphs.GLYPH_54; // '6'
  public static final int[] GLYPH_55 = LetterGlyphs.GLYPH_55; // '7'
  public static final int[] GLYPH_56 = LetterGlyphs.GLYPH_56; // '8'
  public static final int[] GLYPH_57 = LetterGlyphs.GLYPH_57; // '9'
  public static final int[] GLYPH_58 = LetterGlyphs.GLYPH_58; // ':'
  public static final int[] GLYPH_46 = LetterGlyphs.GLYPH_46; // '.'
  public static final int[] GLYPH_45 = LetterGlyphs.GLYPH_45; // '-'
  public static final int[] GLYPH_44 = LetterGlyphs.GLYPH_44; // ','
  public static final int[] GLYPH_42 = LetterGlyphs.GLYPH_42; // '*'
  public static final int[] GLYPH_63 = LetterGlyphs.GLYPH_63; // '?'
  public static final int[] GLYPH_47 = LetterGlyphs.GLYPH_47; // '/'
  /**
   * The glyphs below exist only here; each row uses only its low three bits, as the width is 3.
   * BitmapFont advances such a glyph by (3 + 1) * (lineHeight / 5) pixels, for example 8 when
   * lineHeight is 10.
   */
  public static final int[] GLYPH_37 = { 3, 5, 1, 2, 4, 5 }; // '%'
  public static final int[] GLYPH_62 = { 3, 4, 2, 1, 2, 4 }; // '>'
  public static final int[] GLYPH_43 = { 3, 0, 2, 7, 2, 0 }; // '+'
  public static final int[] GLYPH_61 = { 3, 0, 7, 0, 7, 0 }; // '='
  public static final int[] GLYPH_36 = { 3, 3, 6, 2, 3, 6 }; // '$'
}
