package unnamed;

public class Key {

    // hands back what it is given
    public static String decodeText(String value) {
        return value;
    }

    // hands back what it is given
    public static String unscramble(String value) {
        return value;
    }
}
