package unnamed;

/** The big font's letters: LetterGlyphs' bitmaps, drawn at twice the size. */
public final class BigLetterGlyphs {
  public static final int[] GLYPH_97 = LetterGlyphs.GLYPH_97; // 'a'
  public static final int[] GLYPH_98 = LetterGlyphs.GLYPH_98; // 'b'
  public static final int[] GLYPH_99 = LetterGlyphs.GLYPH_99; // 'c'
  public static final int[] GLYPH_100 = LetterGlyphs.GLYPH_100; // 'd'
  public static final int[] GLYPH_101 = LetterGlyphs.GLYPH_101; // 'e'
  public static final int[] GLYPH_102 = LetterGlyphs.GLYPH_102; // 'f'
  public static final int[] GLYPH_103 = LetterGlyphs.GLYPH_103; // 'g'
  public static final int[] GLYPH_104 = LetterGlyphs.GLYPH_104; // 'h'
  public static final int[] GLYPH_105 = LetterGlyphs.GLYPH_105; // 'i'
  public static final int[] GLYPH_106 = LetterGlyphs.GLYPH_106; // 'j'
  public static final int[] GLYPH_107 = LetterGlyphs.GLYPH_107; // 'k'
  public static final int[] GLYPH_108 = LetterGlyphs.GLYPH_108; // 'l'
  public static final int[] GLYPH_109 = LetterGlyphs.GLYPH_109; // 'm'
  public static final int[] GLYPH_110 = LetterGlyphs.GLYPH_110; // 'n'
  public static final int[] GLYPH_111 = LetterGlyphs.GLYPH_111; // 'o'
  public static final int[] GLYPH_112 = LetterGlyphs.GLYPH_112; // 'p'
  public static final int[] GLYPH_113 = LetterGlyphs.GLYPH_113; // 'q'
  public static final int[] GLYPH_114 = LetterGlyphs.GLYPH_114; // 'r'
  public static final int[] GLYPH_115 = LetterGlyphs.GLYPH_115; // 's'
  public static final int[] GLYPH_116 = LetterGlyphs.GLYPH_116; // 't'
  public static final int[] GLYPH_117 = LetterGlyphs.GLYPH_117; // 'u'
  public static final int[] GLYPH_118 = LetterGlyphs.GLYPH_118; // 'v'
  public static final int[] GLYPH_119 = LetterGlyphs.GLYPH_119; // 'w'
  public static final int[] GLYPH_120 = LetterGlyphs.GLYPH_120; // 'x'
  public static final int[] GLYPH_121 = LetterGlyphs.GLYPH_121; // 'y'
  public static final int[] GLYPH_122 = LetterGlyphs.GLYPH_122; // 'z'
  public static final int[] GLYPH_448 = LetterGlyphs.GLYPH_448; // a ogonek
  public static final int[] GLYPH_450 = LetterGlyphs.GLYPH_450; // c acute
  public static final int[] GLYPH_452 = LetterGlyphs.GLYPH_452; // e ogonek
  public static final int[] GLYPH_459 = LetterGlyphs.GLYPH_459; // l stroke
  public static final int[] GLYPH_461 = LetterGlyphs.GLYPH_461; // n acute
  public static final int[] GLYPH_462 = LetterGlyphs.GLYPH_462; // o acute
  public static final int[] GLYPH_466 = LetterGlyphs.GLYPH_466; // s acute
  public static final int[] GLYPH_471 = LetterGlyphs.GLYPH_471; // z acute
  public static final int[] GLYPH_473 = LetterGlyphs.GLYPH_473; // z dot
}
