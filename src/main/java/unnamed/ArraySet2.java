package unnamed;

public class ArraySet2 {

    // hands back what it is given
    public static String decode(String value) {
        return value;
    }

    // hands back what it is given
    public static String decodeText(String value) {
        return value;
    }
}
