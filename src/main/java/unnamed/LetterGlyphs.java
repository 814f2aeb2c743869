package unnamed;

/**
 * Bitmaps of the small font: each glyph is its width, then five rows, the leftmost pixel in the
 * highest bit. BigFont draws the same bitmaps at twice the size.
 */
public final class LetterGlyphs {
  public static final int[] GLYPH_97 = { 3, 2, 5, 7, 5, 5 }; // 'a'
  public static final int[] GLYPH_98 = { 3, 6, 5, 6, 5, 6 }; // 'b'
  public static final int[] GLYPH_99 = { 3, 3, 4, 4, 4, 3 }; // 'c'
  public static final int[] GLYPH_100 = { 3, 6, 5, 5, 5, 6 }; // 'd'
  public static final int[] GLYPH_101 = { 3, 7, 4, 6, 4, 7 }; // 'e'
  public static final int[] GLYPH_102 = { 3, 7, 4, 6, 4, 4 }; // 'f'
  public static final int[] GLYPH_103 = { 3, 3, 4, 5, 5, 3 }; // 'g'
  public static final int[] GLYPH_104 = { 3, 5, 5, 7, 5, 5 }; // 'h'
  public static final int[] GLYPH_105 = { 3, 7, 2, 2, 2, 7 }; // 'i'
  public static final int[] GLYPH_106 = { 3, 1, 1, 1, 5, 2 }; // 'j'
  public static final int[] GLYPH_107 = { 3, 5, 5, 6, 5, 5 }; // 'k'
  public static final int[] GLYPH_108 = { 3, 4, 4, 4, 4, 7 }; // 'l'
  public static final int[] GLYPH_109 = { 5, 17, 27, 21, 17, 17 }; // 'm'
  public static final int[] GLYPH_110 = { 4, 9, 13, 11, 9, 9 }; // 'n'
  public static final int[] GLYPH_111 = { 3, 2, 5, 5, 5, 2 }; // 'o'
  public static final int[] GLYPH_112 = { 3, 6, 5, 6, 4, 4 }; // 'p'
  public static final int[] GLYPH_113 = { 4, 6, 9, 9, 10, 5 }; // 'q'
  public static final int[] GLYPH_114 = { 3, 6, 5, 6, 5, 5 }; // 'r'
  public static final int[] GLYPH_115 = { 3, 3, 4, 2, 1, 6 }; // 's'
  public static final int[] GLYPH_116 = { 3, 7, 2, 2, 2, 2 }; // 't'
  public static final int[] GLYPH_117 = { 3, 5, 5, 5, 5, 7 }; // 'u'
  public static final int[] GLYPH_118 = { 3, 5, 5, 5, 5, 2 }; // 'v'
  public static final int[] GLYPH_119 = { 5, 17, 17, 21, 27, 17 }; // 'w'
  public static final int[] GLYPH_120 = { 3, 5, 5, 2, 5, 5 }; // 'x'
  public static final int[] GLYPH_121 = { 3, 5, 5, 2, 2, 2 }; // 'y'
  public static final int[] GLYPH_122 = { 3, 7, 1, 2, 4, 7 }; // 'z'
  public static final int[] GLYPH_448 = { 4, 4, 10, 14, 10, 11 }; // a ogonek
  public static final int[] GLYPH_450 = { 4, 5, 8, 8, 8, 6 }; // c acute
  public static final int[] GLYPH_452 = { 4, 14, 8, 12, 8, 13 }; // e ogonek
  public static final int[] GLYPH_459 = { 4, 4, 6, 12, 4, 7 }; // l stroke
  public static final int[] GLYPH_461 = { 5, 19, 26, 22, 18, 18 }; // n acute
  public static final int[] GLYPH_462 = { 4, 5, 10, 10, 10, 4 }; // o acute
  public static final int[] GLYPH_466 = { 4, 5, 8, 4, 2, 12 }; // s acute
  public static final int[] GLYPH_471 = { 4, 15, 2, 4, 8, 14 }; // z acute
  public static final int[] GLYPH_473 = { 4, 14, 2, 5, 8, 14 }; // z dot
  public static final int[] GLYPH_48 = { 3, 7, 5, 5, 5, 7 }; // '0'
  public static final int[] GLYPH_49 = { 3, 2, 6, 2, 2, 7 }; // '1'
  public static final int[] GLYPH_50 = { 3, 6, 1, 2, 4, 7 }; // '2'
  public static final int[] GLYPH_51 = { 3, 6, 1, 2, 1, 6 }; // '3'
  public static final int[] GLYPH_52 = { 3, 5, 5, 7, 1, 1 }; // '4'
  public static final int[] GLYPH_53 = { 3, 7, 4, 6, 1, 6 }; // '5'
  public static final int[] GLYPH_54 = { 3, 3, 4, 7, 5, 7 }; // '6'
  public static final int[] GLYPH_55 = { 3, 7, 1, 2, 2, 2 }; // '7'
  public static final int[] GLYPH_56 = { 3, 7, 5, 7, 5, 7 }; // '8'
  public static final int[] GLYPH_57 = { 3, 7, 5, 7, 1, 6 }; // '9'
  public static final int[] GLYPH_58 = { 1, 0, 1, 0, 1, 0 }; // ':'
  public static final int[] GLYPH_46 = { 1, 0, 0, 0, 0, 1 }; // '.'
  public static final int[] GLYPH_45 = { 3, 0, 0, 7, 0, 0 }; // '-'
  public static final int[] GLYPH_44 = { 2, 0, 0, 0, 1, 2 }; // ','
  public static final int[] GLYPH_42 = { 3, 0, 5, 2, 5, 0 }; // '*'
  public static final int[] GLYPH_35 = { 5, 10, 31, 10, 31, 10 }; // '#'
  public static final int[] GLYPH_63 = { 3, 6, 1, 2, 0, 2 }; // '?'
  public static final int[] GLYPH_47 = { 3, 1, 1, 2, 4, 4 }; // '/'
}
