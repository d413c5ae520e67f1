package unnamed;

public class StringCodec {

    // hands back what it is given
    public static String decode(String value) {
        return value;
    }
}
