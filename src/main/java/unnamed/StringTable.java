package unnamed;

public class StringTable {

    // hands back what it is given
    public static String decode(String value) {
        return value;
    }
}
