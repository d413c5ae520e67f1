package unnamed;

public class NameDecoder {

    // hands back what it is given
    public static String decode(String value) {
        return value;
    }
}
