package quran.data;

/**
 * A verse with its translation and the reader's note, if any
 */
public final class Verse {
    public final int chapter;
    public final int number;
    public final String arabic;
    public final String translation;
    public String note;

    public Verse(int chapter, int number, String arabic, String translation, String note) {
        this.chapter = chapter;
        this.number = number;
        this.arabic = arabic;
        this.translation = translation;
        this.note = note;
    }
}
