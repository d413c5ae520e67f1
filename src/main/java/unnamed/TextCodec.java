package unnamed;

public class TextCodec {

    // hands back what it is given
    public static String decode(String value) {
        return value;
    }
}
