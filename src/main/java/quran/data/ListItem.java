package quran.data;

/**
 * A row of the chapter, juz or topic lists
 */
public final class ListItem {
    public final int number;
    public final String name;

    public ListItem(int number, String name) {
        this.number = number;
        this.name = name;
    }
}
