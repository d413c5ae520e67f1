package unnamed;

public class MessageDecoder {

    // hands back what it is given
    public static String decode(String value) {
        return value;
    }
}
