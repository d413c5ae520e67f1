package unnamed;

public class EncodedStrings {

    // hands back what it is given
    public static String decode(String value) {
        return value;
    }
}
